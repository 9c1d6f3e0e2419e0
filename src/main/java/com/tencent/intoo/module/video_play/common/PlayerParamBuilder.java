package com.tencent.intoo.module.video_play.common;

import com.tencent.intoo.component.base.intooplayer.report.ReportParam;
import com.tencent.intoo.component.wrap.logupload.ReportUtils;
import com.tencent.intoo.module.video_play.business.UgcConverter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;

import dorlador.HashtagItem;

import dorroto.RecommendTrace;

import norlarex.GetUgcDetailRsp;
import norlarex.UgcItem;

/**
 * Function: 该类用于构建一些参数，如获取某些信息id
 */

@Metadata(mv = {1, 1, 13}, d1 = "\0<\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J0\u0010\u0003\u001a\u00020\u00042\n\b\u0002\u0010\u0005\u001a\u0004\u0018\u00010\u00062\b\u0010\u0007\u001a\u0004\u0018\u00010\b2\b\u0010\t\u001a\u0004\u0018\u00010\n2\b\u0010\u000b\u001a\u0004\u0018\u00010\fJ$\u0010\r\u001a\u00020\u00062\u001a\u0010\u000e\u001a\u0016\u0012\u0004\u0012\u00020\u0010\u0018\u00010\u000fj\n\u0012\u0004\u0012\u00020\u0010\u0018\u0001`\u0011H\u0002J$\u0010\u0012\u001a\u00020\u00062\u001a\u0010\u000e\u001a\u0016\u0012\u0004\u0012\u00020\u0010\u0018\u00010\u000fj\n\u0012\u0004\u0012\u00020\u0010\u0018\u0001`\u0011H\u0002\u00a8\u0006\u0013", d2 = {"Lcom/tencent/intoo/module/video_play/common/PlayerParamBuilder;", "", "()V", "buildReportParam", "Lcom/tencent/intoo/component/base/intooplayer/report/ReportParam;", "sourceFrom", "", "ugcItem", "Lproto_ugc/UgcItem;", "rsp", "Lproto_ugc/GetUgcDetailRsp;", "recommendTrace", "Lproto_recommend_base/RecommendTrace;", "getHashTagIds", "hashTagList", "Ljava/util/ArrayList;", "Lproto_hashtag_base/HashtagItem;", "Lkotlin/collections/ArrayList;", "getHashTagNames", "module_main_release"})
public final class PlayerParamBuilder {
    public static final PlayerParamBuilder INSTANCE = new PlayerParamBuilder();

    private PlayerParamBuilder() {
    }

    /*
    获取播放器参数
    */
    public final ReportParam buildReportParam(String sourceFrom, UgcItem ugcItem, GetUgcDetailRsp rsp, RecommendTrace recommendTrace) {
        String musicId = UgcConverter.getTrackMid(ugcItem);
        String bgmType = String.valueOf(UgcConverter.getBgmType(ugcItem));
        String ugcId = UgcConverter.getUgcId(ugcItem);
        String shareId = UgcConverter.getShareId(ugcItem);
        String commentExtra = UgcConverter.getCommentExtra(ugcItem);
        String coverUrl = UgcConverter.getCoverUrl(UgcConverter.getUgcItem(rsp));
        String musicName = UgcConverter.getTrackName(rsp);
        String hashTagIds = this.getHashTagIds(rsp != null ? rsp.vctHashtagItem : null);
        String hashTagNames = this.getHashTagNames(rsp != null ? rsp.vctHashtagItem : null);
        String traceValue = String.valueOf(UgcConverter.getTraceValue(recommendTrace));
        ReportParam reportParam = new ReportParam();
        reportParam.setMusicId(musicId);
        reportParam.setCoverUrl(coverUrl);
        reportParam.setMusicName(musicName);
        reportParam.setUgcId(ugcId);
        reportParam.setBgmType(bgmType);
        reportParam.setFrom(sourceFrom);
        reportParam.setPlayType("mv_detail");
        reportParam.setHashTagId(hashTagIds);
        reportParam.setHashTagName(hashTagNames);
        reportParam.setMvId(shareId);
        reportParam.setTraceValue(traceValue);
        reportParam.setRecommendTrace(recommendTrace);
        reportParam.setDetailReportInfo(UgcConverter.getDetailReportInfo(rsp));
        reportParam.setCommentExtra(commentExtra);
        reportParam.setUgcType(ReportUtils.INSTANCE.getReportUgcType(ugcItem));
        reportParam.setUgcReportExtra(ReportUtils.INSTANCE.getReportCoverType(ugcItem));

        return reportParam;
    }

    // Joins the hashtag ids with ",", or returns "" when there are none.
    private final String getHashTagIds(ArrayList<HashtagItem> hashTagList) {

        if (hashTagList == null || hashTagList.isEmpty()) {
            return "";
        }
        List<String> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(hashTagList, 10));
        for (HashtagItem item : hashTagList) {
            ids.add(String.valueOf(item.uHashtagId));
        }
        Iterator<String> iterator = ids.iterator();
        if (!iterator.hasNext()) {
            throw new UnsupportedOperationException("Empty collection can't be reduced.");
        }
        String result = iterator.next();
        while (iterator.hasNext()) {
            result = result + "," + iterator.next();
        }
        return result;
    }

    // Joins the hashtag names with ",", or returns "" when there are none.
    private final String getHashTagNames(ArrayList<HashtagItem> hashTagList) {

        if (hashTagList == null || hashTagList.isEmpty()) {
            return "";
        }
        List<String> names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(hashTagList, 10));
        for (HashtagItem item : hashTagList) {
            names.add(item.strHashtagName);
        }
        Iterator<String> iterator = names.iterator();
        if (!iterator.hasNext()) {
            throw new UnsupportedOperationException("Empty collection can't be reduced.");
        }
        String result = iterator.next();
        while (iterator.hasNext()) {
            result = result + "," + iterator.next();
        }
        return result != null ? result : "";
    }
}
