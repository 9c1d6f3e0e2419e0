// Stand-in server handler for the template editor's panels (not served):
// "track_info.get_lyrics_motion_list" (the lyric motions of the seed file's "templatePanels" key,
// their packages handed out over the music library's loopback HTTP server) and
// "track_info.check_template_text_safety" (refuses a text holding one of the seed's "blockedWords").
package com.tencent.wns.standin;

import com.qq.taf.jce.JceStruct;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import selberel.CheckTextSafetyReq;
import selberel.GetLyricsMotionListRsp;
import talvivan.LyricsMotionInfo;

final class TemplatePanelCommands {

    /** The refusal of a text that holds a blocked word. */
    static final int BIZ_CODE_TEXT_UNSAFE = -10041;

    static class Motion {
        long id;
        String name;
        long timestamp;
        String pack;
    }

    static class Panels {
        List<Motion> lyricMotions = new ArrayList<>();
        List<String> blockedWords = new ArrayList<>();
    }

    private final Panels panels;

    private TemplatePanelCommands(Panels panels) {
        this.panels = panels;
    }

    static void register(StandInServer server) {
        TemplatePanelCommands c = new TemplatePanelCommands(load(server.getStore()));
        server.register("track_info.get_lyrics_motion_list", c::lyricsMotionList);
        server.register("track_info.check_template_text_safety", c::checkTextSafety);
    }

    /** The seed's "templatePanels" part, the motions' packages as local file URLs. */
    private static Panels load(StandInStore store) {
        Panels p = store.seedPart("templatePanels", Panels.class);
        if (p == null) {
            return new Panels();
        }
        for (Motion m : p.lyricMotions) {
            m.pack = store.seedMedia(m.pack);
        }
        return p;
    }

    private JceStruct lyricsMotionList(StandInServer.Call call) throws StandInServer.BizError {
        GetLyricsMotionListRsp rsp = new GetLyricsMotionListRsp();
        rsp.motionList = new ArrayList<>();
        for (Motion m : panels.lyricMotions) {
            LyricsMotionInfo info = new LyricsMotionInfo();
            info.uMotionId = m.id;
            info.strMotionName = m.name;
            info.uTimestamp = m.timestamp;
            info.strFileUrl = MusicLibraryCommands.served("lyric" + m.id, m.pack);
            info.uSize = new File(java.net.URI.create(m.pack)).length();
            rsp.motionList.add(info);
        }
        return rsp;
    }

    private JceStruct checkTextSafety(StandInServer.Call call) throws StandInServer.BizError {
        CheckTextSafetyReq req = (CheckTextSafetyReq) call.request;
        String text = req.strText == null ? "" : req.strText;
        for (String word : panels.blockedWords) {
            if (!word.isEmpty() && text.contains(word)) {
                throw new StandInServer.BizError(BIZ_CODE_TEXT_UNSAFE, "文字包含敏感内容，请修改后再试");
            }
        }
        return null;
    }
}
