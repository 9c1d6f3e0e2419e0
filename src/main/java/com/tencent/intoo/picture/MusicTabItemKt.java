package com.tencent.intoo.picture;

import com.tencent.intoo.compoent_wrap.MusicTabItemInfo;

import kotlin.Metadata;

import dorroto.RecommendTrace;

import eltaza.RecommendTrackItem;

import talvivan.TrackBaseInfo;

@Metadata(mv = {1, 1, 13}, d1 = "\0\u0018\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u001a\u0018\u0010\u0002\u001a\u0004\u0018\u00010\u0003*\u0004\u0018\u00010\u00042\b\u0010\u0005\u001a\u0004\u0018\u00010\u0006\"\u000e\u0010\0\u001a\u00020\u0001X\u0082T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0007", d2 = {"TAG", "", "asMusicTabItemInfo", "Lcom/tencent/intoo/compoent_wrap/MusicTabItemInfo;", "Lproto_recommend_webapp/RecommendTrackItem;", "trace", "Lproto_recommend_base/RecommendTrace;", "module_main_release"})
public final class MusicTabItemKt {
    public static final MusicTabItemInfo asMusicTabItemInfo(RecommendTrackItem item, RecommendTrace trace) {
        TrackBaseInfo stTrackBaseInfo = null;
        if (item != null) {
            stTrackBaseInfo = item.stTrackBaseInfo;
        }
        if (stTrackBaseInfo != null) {
            return new MusicTabItemInfo(stTrackBaseInfo, trace);
        }
        return null;
    }
}
