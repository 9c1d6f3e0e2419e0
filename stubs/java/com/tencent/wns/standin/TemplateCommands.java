// Stand-in server handler for the template market (not served): "track_info.template_class_list",
// the classes of StandInStore's templates in seed order, and "track_info.get_template_by_class",
// one class's templates with their details, a page at a time. Template packages go out over the
// music library's loopback HTTP server, as the app's downloader fetches only HTTP.
package com.tencent.wns.standin;

import com.qq.taf.jce.JceStruct;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import selberel.GetTemplateClassListRsp;
import selberel.GetTemplateListByClassIdReq;
import selberel.GetTemplateListByClassIdRsp;
import talvivan.EffectTopicInfo;
import talvivan.TemplateClassInfo;
import talvivan.TemplateExtInfo;

final class TemplateCommands {

    static final int TEMPLATES_PER_PAGE = 10;

    private TemplateCommands() {
    }

    static void register(StandInServer server) {
        server.register("track_info.template_class_list", TemplateCommands::getClassList);
        server.register("track_info.get_template_by_class", TemplateCommands::getTemplatesByClass);
    }

    private static JceStruct getClassList(StandInServer.Call call) {
        Map<Long, TemplateClassInfo> byClass = new LinkedHashMap<>();
        synchronized (call.store) {
            for (StandInStore.Template t : call.store.templates) {
                if (!byClass.containsKey(t.classId)) {
                    TemplateClassInfo info = new TemplateClassInfo(t.classId);
                    info.strClassName = t.className == null ? "" : t.className;
                    byClass.put(t.classId, info);
                }
            }
        }
        GetTemplateClassListRsp rsp = new GetTemplateClassListRsp();
        rsp.vctClassInfoList = new ArrayList<>(byClass.values());
        return rsp;
    }

    private static JceStruct getTemplatesByClass(StandInServer.Call call) throws StandInServer.BizError {
        GetTemplateListByClassIdReq req = (GetTemplateListByClassIdReq) call.request;
        List<EffectTopicInfo> all = new ArrayList<>();
        synchronized (call.store) {
            for (StandInStore.Template t : call.store.templates) {
                if (req != null && t.classId == req.uClassId) {
                    all.add(topic(t));
                }
            }
        }
        int from = Math.min(all.size(), offset(req == null ? null : req.binPassback));
        int to = Math.min(all.size(), from + TEMPLATES_PER_PAGE);
        GetTemplateListByClassIdRsp rsp = new GetTemplateListByClassIdRsp(new ArrayList<>(all.subList(from, to)));
        rsp.bHasMore = to < all.size();
        rsp.binPassback = String.valueOf(to).getBytes(StandardCharsets.UTF_8);
        return rsp;
    }

    private static int offset(byte[] passback) {
        if (passback == null || passback.length == 0) {
            return 0;
        }
        try {
            return Math.max(0, Integer.parseInt(new String(passback, StandardCharsets.UTF_8)));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A template as the make tab and the market list it: its details, its package on the media server. */
    static EffectTopicInfo topic(StandInStore.Template t) throws StandInServer.BizError {
        EffectTopicInfo topic = new EffectTopicInfo();
        topic.uTopicId = t.id;
        topic.strTopicName = t.name;
        topic.strTopicCoverUrl = t.cover;
        topic.strTopicUrl = MusicLibraryCommands.served("template" + t.id, t.pack);
        TemplateExtInfo ext = new TemplateExtInfo();
        ext.uTemplateClassId = t.classId;
        ext.strVideoUrl = t.video == null ? "" : t.video;
        ext.emTemplateType = t.type;
        ext.uPicWidth = t.width;
        ext.uPicHeight = t.height;
        ext.uMinAssetNum = t.minAssets;
        ext.uMaxAssetNum = t.maxAssets;
        ext.vctPartDuration = new ArrayList<>();
        if (t.partDurations != null) {
            for (long d : t.partDurations) {
                ext.vctPartDuration.add(d);
            }
        }
        topic.templateInfo = ext;
        return topic;
    }
}
