package com.tencent.intoo.module.video_play.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.combination.comment.ui.CommentQuery;

import java.io.Serializable;
import java.util.ArrayList;

import soldafen.MsgClient;
import soldafen.MsgCommentInfo;

import dorroto.RecommendTrace;

import norlarex.GetUgcDetailRsp;
import norlarex.UgcItem;

/**
 * Reads video-play launch parameters from an Intent. Every getter calls intent.getExtras() first,
 * so a null Intent throws; when there are no extras, each one logs and returns its default.
 */
public class UgcIntentParser {

    public String getSourceFrom(Intent intent) {
        return intent.getStringExtra("VideoPlayActivity.from");
    }

    public String getOperation(Intent intent) {
        return intent.getStringExtra("operation");
    }

    public UgcItem getUgcItem(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (null == bundle) {
            LogUtil.i("UgcIntentParser", "getUgcItemFromIntent, bundle is null");
            return null;
        }

        UgcItem ugcItem = (UgcItem) bundle.getSerializable("VideoPlayActivity.ugc_item");
        LogUtil.i("UgcIntentParser", "getUgcItemFromIntent, item is null ?: " + (null == ugcItem));

        return ugcItem;
    }

    public RecommendTrace getRecommendTrace(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (null == bundle) {
            LogUtil.i("UgcIntentParser", "getRecommendTraceFromIntent, bundle is null");
            return null;
        }

        RecommendTrace trace = (RecommendTrace) bundle.getSerializable("VideoPlayActivity.recommend_trace");
        LogUtil.i("UgcIntentParser", "getRecommendTraceFromIntent, RecommendTrace is null ?: " + (null == trace));

        return trace;
    }

    public long getUid(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (null == bundle) {
            LogUtil.i("UgcIntentParser", "getUIDFromIntent, bundle is null");
            return 0L;
        }

        long uid = bundle.getLong("VideoPlayActivity.uid");
        LogUtil.i("UgcIntentParser", "getUIDFromIntent, uid is : " + uid);

        return uid;
    }

    /**
     * Never returns null. Missing extras, or a value that isn't an ArrayList, both give a new
     * empty list. The element type is not checked, so a list holding other types only fails later,
     * when an element is read as UgcItem.
     */
    public ArrayList<UgcItem> getUgcItemList(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (null == bundle) {
            LogUtil.i("UgcIntentParser", "getUgcItemListFromIntent failed, bundle is null");
            return new ArrayList<>();
        }

        // Reads through the Intent and not through the bundle fetched above; that bundle is used
        // only to test that extras exist.
        Serializable serializable = intent.getSerializableExtra("VideoPlayActivity.ugc_item_list");
        if (!(serializable instanceof ArrayList)) {
            LogUtil.i("UgcIntentParser", "getUgcItemListFromIntent failed, transform serializable exception");
            return new ArrayList<>();
        }

        return (ArrayList<UgcItem>)serializable;
    }

    /**
     * False both when there are no extras and when the flag is absent, so callers can't tell the
     * two apart.
     */
    public boolean getHasMore(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (null == bundle) {
            LogUtil.i("UgcIntentParser", "getHasMoreFlagFromIntent failed, bundle is null");
            return false;
        }

        return bundle.getBoolean("VideoPlayActivity.has_more", false);
    }

    public byte[] getPassBack(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (null == bundle) {
            LogUtil.i("UgcIntentParser", "getPassBackFromIntent failed, bundle is null");
            return null;
        }

        return bundle.getByteArray("VideoPlayActivity.pass_back");
    }

    public String getShareId(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (null == bundle) {
            LogUtil.i("UgcIntentParser", "getShareIdFromIntent, bundle is null");
            return null;
        }

        String shareId = bundle.getString("shareId");
        LogUtil.i("UgcIntentParser", "getShareIdFromIntent, shareID: " + shareId);

        return shareId;
    }

    /**
     * Yields a CommentQuery only for a message of an accepted type with a non-empty comment id;
     * any other case gives null.
     */
    public CommentQuery getCommentExtra(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (null == bundle) {
            LogUtil.i("UgcIntentParser", "getCommentExtraFromIntent failed, bundle is null");
            return null;
        }

        MsgClient msgClient = (MsgClient) bundle.getSerializable("VideoPlayActivity.msg_item");
        return buildCommentBasic(msgClient);
    }

    public String getMusicId(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (null == bundle) {
            LogUtil.i("UgcIntentParser", "getMusicId failed, bundle is null");
            return null;
        }

        // A missing key gives null, the same as having no extras.
        String musicId = bundle.getString("VideoPlayActivity.music_id", null);
        LogUtil.i("UgcIntentParser", "getMusicId, music_id: " + musicId);

        return musicId;
    }

    public int getMusicBgmType(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (null == bundle) {
            LogUtil.i("UgcIntentParser", "getMusicBgmType failed, bundle is null");
            return 0;
        }

        int bgmType = bundle.getInt("VideoPlayActivity.music_bgm_type", 0);
        LogUtil.i("UgcIntentParser", "getMusicBgmType, bgm type: " + bgmType);

        return bgmType;
    }

    /**
     * Defaults to 2 both when the extras are missing and when the key is absent, so callers always
     * get a sort type.
     */
    public int getEmDetailSortType(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (null == bundle) {
            LogUtil.i("UgcIntentParser", "getEmDetailSortType failed, bundle is null");
            return 2;
        }

        int sortType = bundle.getInt("VideoPlayActivity.em_detail_sort_type", 2);
        LogUtil.i("UgcIntentParser", "getEmDetailSortType, sort type: " + sortType);

        return sortType;
    }

    /**
     * 0 means no hashtag id was passed.
     */
    public long getHashTagId(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (null == bundle) {
            LogUtil.i("UgcIntentParser", "getHashTagId failed, bundle is null");
            return 0L;
        }

        long hashTagId = bundle.getLong("VideoPlayActivity.hash_tag_id", 0L);
        LogUtil.i("UgcIntentParser", "getHashTagId, hashTagId: " + hashTagId);

        return hashTagId;
    }

    /*
    * Build comment basic info, returns null if any part is missing or invalid.
    * */
    private CommentQuery buildCommentBasic(MsgClient msgClient) {
        if (null == msgClient) {
            LogUtil.i("UgcIntentParser", "buildCommentBasic, MsgClient is null");
            return null;
        }

        if (isInvalidMsgType(msgClient)) {
            LogUtil.i("UgcIntentParser", "buildCommentBasic, is Invalid MsgType");
            return null;
        }

        MsgCommentInfo msgCommentInfo = msgClient.stComment;
        if (null == msgCommentInfo) {
            LogUtil.i("UgcIntentParser", "buildCommentBasic, MsgCommentInfo is null");
            return null;
        }

        // Only the comment id must be non-empty. The level-one id is passed on even if it is null
        // or empty, despite what the log text says.
        if (TextUtils.isEmpty(msgCommentInfo.strCommentID)) {
            LogUtil.i("UgcIntentParser", "buildCommentBasic, strCommentID or strL1CommentID is null");
            return null;
        }

        LogUtil.i("UgcIntentParser", "buildCommentBasic, strCommentID: " + msgCommentInfo.strCommentID +
                " strL1CommentID: " + msgCommentInfo.strL1CommentID);
        return new CommentQuery(msgCommentInfo.strCommentID, msgCommentInfo.strL1CommentID);
    }

    /**
     * Only message types 2 and 3 are accepted; for example, a message of type 1 or 4 yields no
     * comment query.
     */
    private boolean isInvalidMsgType(MsgClient msgClient) {
        long msgType = msgClient.uMsgType;
        LogUtil.i("UgcIntentParser", "checkInvalidMsgType msgType: " + msgType);

        return msgType != 2L && msgType != 3L;
    }

    public GetUgcDetailRsp getUgcDetailRsp(Intent intent) {
        Serializable detail = intent.getSerializableExtra("VideoPlayActivity.ugc_detail");
        return detail instanceof GetUgcDetailRsp ? (GetUgcDetailRsp) detail : null;
    }

    public boolean isAutoPlay(Intent intent) {
        return intent.getBooleanExtra("VideoPlayActivity.auto_play", true);
    }

    public boolean isFromPush(Intent intent) {
        return "push".equals(getSourceFrom(intent));
    }
}
