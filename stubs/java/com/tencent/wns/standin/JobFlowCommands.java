// Stand-in server handler for the job flow to the editor (not served): "recommend.track" (the
// store's tracks), "recommend.topic" (the seeded effects as topics), "track_info.topic_mid_get" (the
// effect bound to each asked track) and "track_info.get_font_info" (the asked fonts). Effects and
// fonts come from the seed file's "jobFlow" key; their package and font files are handed out over
// the music library's loopback HTTP server, as the app's downloader fetches only HTTP.
package com.tencent.wns.standin;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import eltaza.GetRecommendTopicRsp;
import eltaza.GetRecommendTrackRsp;
import eltaza.RecommendTopicItem;
import eltaza.RecommendTrackItem;
import selberel.GetFontInfoReq;
import selberel.GetFontInfoRsp;
import selberel.TopicInfoMidReq;
import selberel.TopicInfoMidRsp;
import talvivan.EffectTopicInfo;
import talvivan.FontInfo;
import talvivan.TrackBaseInfo;

final class JobFlowCommands {

    /** An effect package, the topic it stands for and the track it goes with. */
    static class Effect {
        long topicId;
        String name;
        long timestamp;
        String trackMid;
        String pack;
    }

    static class Font {
        long id;
        String name;
        String file;
    }

    static class JobFlow {
        List<Effect> effects = new ArrayList<>();
        List<Font> fonts = new ArrayList<>();
    }

    private final JobFlow flow;

    private JobFlowCommands(JobFlow flow) {
        this.flow = flow;
    }

    static void register(StandInServer server) {
        JobFlowCommands c = new JobFlowCommands(load(server.getStore()));
        server.register("recommend.track", c::recommendTrack);
        server.register("recommend.topic", c::recommendTopic);
        server.register("track_info.topic_mid_get", c::topicByMid);
        server.register("track_info.get_font_info", c::fontInfo);
    }

    /** The seed's "jobFlow" part, its files as local file URLs. */
    private static JobFlow load(StandInStore store) {
        JobFlow flow = store.seedPart("jobFlow", JobFlow.class);
        if (flow == null) {
            return new JobFlow();
        }
        for (Effect e : flow.effects) {
            e.pack = store.seedMedia(e.pack);
        }
        for (Font f : flow.fonts) {
            f.file = store.seedMedia(f.file);
        }
        return flow;
    }

    /** Every track of the store, in seed order. */
    private JceStruct recommendTrack(StandInServer.Call call) {
        GetRecommendTrackRsp rsp = new GetRecommendTrackRsp();
        rsp.vctRecommendTrackInfo = new ArrayList<>();
        rsp.stPassBack = new eltaza.PassBack();
        synchronized (call.store) {
            for (StandInStore.Track t : call.store.tracks) {
                TrackBaseInfo base = new TrackBaseInfo();
                base.strTrackMid = t.mid;
                base.strMediaMid = t.mid;
                base.strTrackName = t.name;
                base.strSingerName = t.singer;
                base.strTrackCoverUrl = t.cover;
                RecommendTrackItem item = new RecommendTrackItem();
                item.stTrackBaseInfo = base;
                rsp.vctRecommendTrackInfo.add(item);
            }
        }
        return rsp;
    }

    private JceStruct recommendTopic(StandInServer.Call call) throws StandInServer.BizError {
        GetRecommendTopicRsp rsp = new GetRecommendTopicRsp();
        rsp.vctRecommendTopic = new ArrayList<>();
        for (Effect e : flow.effects) {
            RecommendTopicItem item = new RecommendTopicItem();
            item.stTopicInfo = topic(e);
            rsp.vctRecommendTopic.add(item);
        }
        return rsp;
    }

    /** The effect seeded for each asked track mid; a track with none is left out. */
    private JceStruct topicByMid(StandInServer.Call call) throws StandInServer.BizError {
        TopicInfoMidReq req = (TopicInfoMidReq) call.request;
        TopicInfoMidRsp rsp = new TopicInfoMidRsp();
        rsp.mapTopicInfo = new LinkedHashMap<>();
        if (req.vctTrackMid != null) {
            for (String mid : req.vctTrackMid) {
                for (Effect e : flow.effects) {
                    if (e.trackMid.equals(mid)) {
                        rsp.mapTopicInfo.put(mid, topic(e));
                    }
                }
            }
        }
        return rsp;
    }

    private JceStruct fontInfo(StandInServer.Call call) throws StandInServer.BizError {
        GetFontInfoReq req = (GetFontInfoReq) call.request;
        GetFontInfoRsp rsp = new GetFontInfoRsp();
        rsp.mapFontInfo = new LinkedHashMap<>();
        if (req.vctFontIdList != null) {
            for (Long id : req.vctFontIdList) {
                for (Font f : flow.fonts) {
                    if (f.id == id) {
                        FontInfo info = new FontInfo();
                        info.uFontId = f.id;
                        info.strFontName = f.name;
                        info.strFileUrl = MusicLibraryCommands.served("font" + f.id, f.file);
                        info.strFileType = "ttf";
                        rsp.mapFontInfo.put(id, info);
                    }
                }
            }
        }
        return rsp;
    }

    private static EffectTopicInfo topic(Effect e) throws StandInServer.BizError {
        EffectTopicInfo info = new EffectTopicInfo();
        info.uTopicId = e.topicId;
        info.strTopicName = e.name;
        info.uTimestamp = e.timestamp;
        info.strTopicUrl = MusicLibraryCommands.served("effect" + e.topicId, e.pack);
        return info;
    }
}
