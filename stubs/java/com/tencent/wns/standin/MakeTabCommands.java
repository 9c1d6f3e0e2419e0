// Stand-in server handler for the make tab (not served): "track_info.template_list", the
// templates grouped by their class, a few classes a page, answered from StandInStore's templates
// (each with its details, as the template market gives them: TemplateCommands.topic).
package com.tencent.wns.standin;

import com.qq.taf.jce.JceStruct;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import selberel.GetTemplateListReq;
import selberel.GetTemplateListRsp;
import selberel.TemplateListItem;
import talvivan.TemplateClassInfo;

final class MakeTabCommands {

    static final int CLASSES_PER_PAGE = 5;

    private MakeTabCommands() {
    }

    static void register(StandInServer server) {
        server.register("track_info.template_list", MakeTabCommands::getTemplateList);
    }

    private static JceStruct getTemplateList(StandInServer.Call call) throws StandInServer.BizError {
        GetTemplateListReq req = (GetTemplateListReq) call.request;
        Map<Long, TemplateListItem> byClass = new LinkedHashMap<>();
        synchronized (call.store) {
            for (StandInStore.Template t : call.store.templates) {
                TemplateListItem item = byClass.get(t.classId);
                if (item == null) {
                    TemplateClassInfo classInfo = new TemplateClassInfo(t.classId);
                    classInfo.strClassName = t.className == null ? "" : t.className;
                    item = new TemplateListItem(classInfo, new ArrayList<>());
                    byClass.put(t.classId, item);
                }
                item.vctTemplateInfoList.add(TemplateCommands.topic(t));
            }
        }
        List<TemplateListItem> all = new ArrayList<>(byClass.values());
        int from = offset(req == null ? null : req.binPassback);
        int to = Math.min(all.size(), from + CLASSES_PER_PAGE);
        GetTemplateListRsp rsp = new GetTemplateListRsp();
        rsp.vctTemplateList = new ArrayList<>(all.subList(Math.min(from, to), to));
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
}
