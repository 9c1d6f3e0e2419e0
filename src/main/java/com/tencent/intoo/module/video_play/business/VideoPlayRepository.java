package com.tencent.intoo.module.video_play.business;

import android.content.Intent;
import android.text.TextUtils;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.common.business.IBusinessCallback;
import com.tencent.intoo.component.base.business.dispatch.ToUgcPageUtils;
import com.tencent.intoo.component.base.business.dispatch.UgcDetailRequest;
import com.tencent.intoo.component.base.loaction.CoordinateData;
import com.tencent.intoo.component.base.loaction.LocationProvider;
import com.tencent.intoo.component.recyclerview.page.PassbackPaging.RequestCallback;
import com.tencent.intoo.module.video_play.common.UgcIntentParser;
import com.tencent.intoo.module.video_play.ui.PopUpVideoData;
import com.tencent.intoo.module.videoplayer.request.VideoUrlCache;
import com.tencent.intoo.module.videoplayer.request.VideoUrlCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import torrelin.HashtagUgcListRsp;

import soldafen.HashtagUgcListItem;
import soldafen.TrackDetailUgcItem;

import dorroto.RecommendUgcInfo;

import eltaza.GetRecommendUgcRsp;

import dralalia.GetTrackUgcListRsp;

import norlarex.GetUgcListRsp;
import norlarex.UgcItem;

/**
 * 负责数据的统一拉取和下发
 */
public class VideoPlayRepository {
    private PopUpVideoBusiness dataFetcher;
    private UgcIntentParser intentReader;

    private CoordinateData location;

    // Feed推荐的首个数据处理标记
    private boolean shouldAddToPopUp = true;

    public VideoPlayRepository() {
        this.intentReader = new UgcIntentParser();
        this.dataFetcher = new PopUpVideoBusiness();
        this.location = LocationProvider.getCoordinatePosition();
    }

    public PassingParam buildPassingParam(Intent intent) {
        PassingParam builder = new PassingParam();

        String sourceFrom = intentReader.getSourceFrom(intent);
        String operation = intentReader.getOperation(intent);
        UgcItem ugcItem = intentReader.getUgcItem(intent);
        builder.setSourceFrom(sourceFrom);
        builder.setOperation(operation);
        String shareID = intentReader.getShareId(intent);
        // When the intent carries no share ID, the one from the UgcItem is used instead, so
        // findPositionInUgcList still has something to match against.
        builder.setShareID(TextUtils.isEmpty(shareID) ? UgcConverter.getShareId(ugcItem) : shareID);
        builder.setUgcItem(ugcItem);
        builder.setDetailRsp(intentReader.getUgcDetailRsp(intent));
        builder.setAutoPlay(intentReader.isAutoPlay(intent));
        // Long-photo items are removed before the start position is worked out, so the index
        // returned by resolveStartPosition refers to the filtered list and not to the list in the
        // intent.
        builder.setUgcItems(filterReelUgc(intentReader.getUgcItemList(intent)));
        builder.setHasMore(intentReader.getHasMore(intent));
        builder.setPayload(intentReader.getPassBack(intent));
        builder.setRecommendTrace(intentReader.getRecommendTrace(intent));
        builder.setUserId(intentReader.getUid(intent));
        builder.setTrackType(intentReader.getMusicBgmType(intent));
        builder.setSortType(intentReader.getEmDetailSortType(intent));
        builder.setFromPush(intentReader.isFromPush(intent));
        builder.setTrackId(intentReader.getMusicId(intent));
        builder.setHashtagId(intentReader.getHashTagId(intent));

        // This must run after the ugc list and share ID are set, because the position is looked up
        // from them.
        builder.setCommentPanel(intentReader.getCommentExtra(intent));
        builder.setTargetPosition(resolveStartPosition(builder));

        return builder;
    }

    private ArrayList<UgcItem> filterReelUgc(ArrayList<UgcItem> srcList) {
        ArrayList<UgcItem> destList = new ArrayList<>();

        // Throws NullPointerException if the intent carries no list; an empty list gives an empty
        // result.
        for (int i = 0; i < srcList.size(); i++) {
            UgcItem oriUgc = srcList.get(i);
            if (isReelUgc(oriUgc)) {
                LogUtil.i(TAG, "filterUgcItem, filter of ReelUgc. index: " + i);
                continue;
            }
            destList.add(oriUgc);
        }

        return destList;
    }

    /**
     * 针对不同的SourceFrom, 返回目标作品所在的位置.
     *
     * @return 作品的位置.
     */
    private int resolveStartPosition(PassingParam playParam) {
        String sourceFrom = playParam.getSourceFrom();
        if (TextUtils.isEmpty(sourceFrom)) {
            return 0;
        }
        int target = 0;
        // Only these list-based sources search for the target item. Every other source, and a null
        // or empty sourceFrom, starts at index 0.
        switch (sourceFrom) {
            case "personal_page":
            case "other_personal_page":
            case "music_page":
            case "hashtag_tab_page_latest":
            case "hashtag_latest_tab":
                target = findPositionInUgcList(playParam);
                break;
        }

        return target;
    }

    private int findPositionInUgcList(PassingParam playParam) {
        String targetID = playParam.getShareID();
        if (TextUtils.isEmpty(targetID)) {
            LogUtil.i(TAG, "findPositionInUgcList, shareID is invalid.");
            return 0;
        }

        List<UgcItem> ugcItems = playParam.getUgcItems();
        if (ugcItems == null || ugcItems.isEmpty()) {
            LogUtil.i(TAG, "findPositionInUgcList, list is null.");
            return 0;
        }

        // Returns the first match; if the list holds the same share ID twice, the earlier index
        // wins. A miss falls back to 0, the same as an empty list or an empty ID, so 0 does not
        // prove a match.
        for (int i = 0; i < ugcItems.size(); i++) {
            if (targetID.equals(UgcConverter.getShareId(ugcItems.get(i)))) {
                return i;
            }
        }

        LogUtil.i(TAG, "findPositionInUgcList, can't find target position.");
        return 0;
    }

    public void fetchFeedRecommendData(String jackJson, PassingParam passingParam,
            byte[] paging, RequestCallback<byte[], PopUpVideoData> popUpCallback) {
        LogUtil.i(TAG, "fetchFeedRecommendData parsePopUpDataFromRec mShouldAddToPopUp: " + shouldAddToPopUp);
        // The first feed request never goes to the network: it answers with just the item that was
        // passed in and no passback, then clears the flag so every later page is fetched remotely.
        // The flag is per repository instance and is never set back to true.
        if (shouldAddToPopUp) {
            List<PopUpVideoData> itemData = buildRecommendItems(passingParam);
            popUpCallback.onSuccess(null, true, itemData);
            shouldAddToPopUp = false;

            return;
        }

        // The location is fetched again only when it was unavailable at construction time; once it
        // is non-null it is reused for every later request.
        if (location == null) {
            location = LocationProvider.getCoordinatePosition();
        }
        dataFetcher.requestFeedData(jackJson, location, passingParam, paging,
                new FeedRecommendCallback(this, popUpCallback, passingParam));
    }

    private static class FeedRecommendCallback implements IBusinessCallback {
        private WeakReference<VideoPlayRepository> repositoryRef;
        private RequestCallback<byte[], PopUpVideoData> popUpCallback;
        private PassingParam playParams;

        public FeedRecommendCallback(VideoPlayRepository repository,
                RequestCallback<byte[], PopUpVideoData> popUpCallback,
                PassingParam playParams) {
            // Only a weak reference to the repository is held, so a pending network reply does not
            // keep it alive; if it has been collected by the time the reply arrives, the reply is
            // dropped and popUpCallback is never called.
            repositoryRef = new WeakReference<>(repository);
            this.popUpCallback = popUpCallback;
            this.playParams = playParams;
        }

        @Override
        public void onSuccess(Object object, Object... params) {
            // Assumes the business layer hands back a GetRecommendUgcRsp here; any other type
            // fails the cast with ClassCastException.
            onRecommendRsp((GetRecommendUgcRsp) object, params);
        }

        public void onRecommendRsp(GetRecommendUgcRsp response, Object... params) {
            VideoPlayRepository repository = repositoryRef.get();
            LogUtil.i(TAG, "MemoryLeakSafeFetchFeedData onSuccess, repository is By GC: " + (repository == null));
            if (repository != null) {
                repository.handleRecommendData(response, popUpCallback, playParams);
            }
        }

        @Override
        public void onError(String errorMsg, Object... params) {
            VideoPlayRepository repository = repositoryRef.get();
            LogUtil.i(TAG, "MemoryLeakSafeFetchFeedData onError, repository is By GC: " + (repository == null));
            if (repository != null) {
                repository.onFetchFeedDataError(errorMsg, popUpCallback);
            }
        }
    }

    private void handleRecommendData(GetRecommendUgcRsp response, RequestCallback<byte[], PopUpVideoData> popUpCallback,
            PassingParam passingParams) {
        List<PopUpVideoData> itemData = parseRecommendUgcList(response.vctUgcInfo, passingParams);
        // cHasMore is a byte; any value above 0 means there are more pages, while 0 or a negative
        // value means the end.
        popUpCallback.onSuccess(response.vctPassback, hasMore(response.cHasMore), itemData);
    }

    private List<PopUpVideoData> parseRecommendUgcList(ArrayList<RecommendUgcInfo> list, PassingParam passingParams) {
        CopyOnWriteArrayList<PopUpVideoData> popUpDataList = new CopyOnWriteArrayList<>();

        if (list == null) {
            LogUtil.i(TAG, "requestFeedData parsePopUpDataFromRec, list is null.");
            return popUpDataList;
        }

        for (int i = 0; i < list.size(); i++) {
            // Reel items are skipped while i keeps counting, so the index in the log is the
            // position in the response, not in the result.
            if (isReelUgc(list.get(i).stUgcItem)) {
                LogUtil.i(TAG, "requestFeedData filter of ReelUgc. index: " + i);
                continue;
            }

            PopUpVideoData itemData = createPopUpItem(passingParams, list.get(i).stUgcItem);
            itemData.setRecommendTrace(list.get(i).stRecTrace);
            LogUtil.i(TAG, "requestFeedData create PopUpItem. index: " + i);
            popUpDataList.add(itemData);
        }
        LogUtil.i(TAG, "requestFeedData Total: " + list.size());

        return popUpDataList;
    }

    private Boolean isReelUgc(UgcItem stUgcItem) {
        return ToUgcPageUtils.instance.isLongPhotoFeed(stUgcItem);
    }

    private void onFetchFeedDataError(String errorMsg, RequestCallback<byte[], PopUpVideoData> popUpCallback) {
        LogUtil.i(TAG, "onFetchFeedDataError, errorMsg: " + errorMsg);
        popUpCallback.onError(errorMsg);
    }

    /**
     * 构造视频详情页推荐的item
     */
    private List<PopUpVideoData> buildRecommendItems(PassingParam passingParam) {
        // 把视频详情的作品数据添加到数据列表
        List<PopUpVideoData> popUpVideoData = new CopyOnWriteArrayList<>();
        // The item comes straight from the PassingParam without a null check, unlike
        // fetchSingleUgcItem, which reports an error when it is null.
        PopUpVideoData itemData = createPopUpItem(passingParam, passingParam.getUgcItem());
        itemData.setRecommendTrace(passingParam.getRecommendTrace());
        popUpVideoData.add(itemData);

        return popUpVideoData;
    }


    private PopUpVideoData createPopUpItem(PassingParam passingParam, UgcItem ugcItem) {
        PopUpVideoData itemData = new PopUpVideoData();
        itemData.setUgcItem(ugcItem);
        // A detail response from the intent is copied onto every item built with this
        // PassingParam, including list and recommend items, and each of those gets scene status 0.
        if (passingParam.getDetailRsp() != null) {
            LogUtil.i(TAG, "createPopUpItemData has GetUgcDetailRsp,and setSceneStatus STATUS_PORTRAIT_NET.");
            itemData.setUgcDetailRsp(passingParam.getDetailRsp());
            itemData.setListType(0);
        }

        itemData.setSourceFrom(passingParam.getSourceFrom());

        return itemData;
    }

    /**
     * 提取用户ID, 拉取用户的作品列表.
     */
    public void fetchUserUgcList(
            final PassingParam passingParam, byte[] paging, final RequestCallback<byte[], PopUpVideoData> callback) {
        boolean shouldAttach = attachPassingUgcList(passingParam, callback);
        if (shouldAttach) {
            return;
        }

        // If the UgcItem list from the server is null, the callback still gets an empty list along
        // with the response passback and hasMore flag.
        dataFetcher.requestUserListData(passingParam.getUserId(), paging, new IBusinessCallback<GetUgcListRsp>() {
            @Override
            public void onSuccess(GetUgcListRsp rspData, Object... args) {
                List<PopUpVideoData> itemData = parseUserUgcList(rspData.vctUgcItem);
                LogUtil.i(TAG, "FetchUserListData from PassingParam, Total: " + itemData.size());
                callback.onSuccess(rspData.vctPassback, rspData.bHasMore, itemData);
            }

            @Override
            public void onError(String errMsg, Object... args) {
                callback.onError(errMsg);
            }

            private List<PopUpVideoData> parseUserUgcList(List<UgcItem> list) {
                CopyOnWriteArrayList<PopUpVideoData> popUpDataList = new CopyOnWriteArrayList<>();

                if (list == null) {
                    LogUtil.i(TAG, "requestUserListData parsePopUpDataFromUgcList, list is null.");
                    return popUpDataList;
                }

                for (int i = 0; i < list.size(); i++) {
                    UgcItem srcItem = list.get(i);
                    if (isReelUgc(srcItem)) {
                        LogUtil.i(TAG, "FetchUserListData from Response, filter of ReelUgc. index: " + i);
                        continue;
                    }
                    PopUpVideoData popUpData = createPopUpItem(passingParam, list.get(i));
                    LogUtil.i(TAG, "FetchUserListData from Response, create PopUpItem. index: " + i);
                    popUpDataList.add(popUpData);
                }
                return popUpDataList;
            }
        });
    }

    /**
     * 拉取音乐详情页的作品列表.
     *
     * @param passingParam 传递的数据.
     */
    public void fetchMusicUgcList(
            final PassingParam passingParam, byte[] paging, final RequestCallback<byte[], PopUpVideoData> callback) {
        boolean shouldAttach = attachPassingUgcList(passingParam, callback);
        if (shouldAttach) {
            return;
        }

        // Unlike the user and hashtag paths, items from this response produce no per-item log
        // line.
        dataFetcher.getTrackUgcList(passingParam.getTrackId(), passingParam.getTrackType(), passingParam.getSortType(), paging,
                new IBusinessCallback<GetTrackUgcListRsp>() {
                    @Override
                    public void onSuccess(GetTrackUgcListRsp rspData, Object... args) {
                        List<PopUpVideoData> itemData = parseTrackUgcList(rspData.vctTrackDetailUgcList);
                        LogUtil.i(TAG, "fetchMusicListData from PassingParam, Total: " + itemData.size());
                        callback.onSuccess(rspData.vctPassback, rspData.bHasMore, itemData);
                    }

                    @Override
                    public void onError(String errMsg, Object... args) {
                        callback.onError(errMsg);
                    }

                    private List<PopUpVideoData> parseTrackUgcList(List<TrackDetailUgcItem> list) {
                        CopyOnWriteArrayList<PopUpVideoData> popUpDataList = new CopyOnWriteArrayList<>();

                        if (list == null) {
                            LogUtil.i(TAG, "fetchMusicListData parsePopUpDataFromUgcList, list is null.");
                            return popUpDataList;
                        }

                        for (int i = 0; i < list.size(); i++) {
                            UgcItem srcUGCItem = list.get(i).stUgcItem;
                            if (isReelUgc(srcUGCItem)) {
                                LogUtil.i(TAG, "fetchMusicListData from Response, filter of ReelUgc. index: " + i);
                                continue;
                            }
                            PopUpVideoData popUpData = createPopUpItem(passingParam, srcUGCItem);
                            popUpDataList.add(popUpData);
                        }
                        return popUpDataList;
                    }
                });
    }

    /**
     * 拉取Hashtag的列表数据.
     *
     * @param passingParam 传递的数据. 包括id 和 type.
     */
    public void fetchHashtagUgcList(
            final PassingParam passingParam, byte[] paging, final RequestCallback<byte[], PopUpVideoData> callback) {
        boolean shouldAttach = attachPassingUgcList(passingParam, callback);
        if (shouldAttach) {
            return;
        }

        dataFetcher.getHashtagUgcList(passingParam.getHashtagId(), passingParam.getSortType(), paging,
                new IBusinessCallback<HashtagUgcListRsp>() {
                    @Override
                    public void onSuccess(HashtagUgcListRsp rspData, Object... args) {
                        List<PopUpVideoData> itemData = parseHashtagUgcList(rspData.vctHashtagUgcList);
                        LogUtil.i(TAG, "fetchHashtagUgcList from PassingParam, Total: " + itemData.size());
                        callback.onSuccess(rspData.vctPassback, rspData.bHasMore, itemData);
                    }

                    @Override
                    public void onError(String errMsg, Object... args) {
                        callback.onError(errMsg);
                    }

                    private List<PopUpVideoData> parseHashtagUgcList(List<HashtagUgcListItem> list) {
                        CopyOnWriteArrayList<PopUpVideoData> popUpDataList = new CopyOnWriteArrayList<>();

                        if (list == null) {
                            LogUtil.i(TAG, "fetchHashtagUgcList parsePopUpDataFromUgcList, list is null.");
                            return popUpDataList;
                        }

                        for (int i = 0; i < list.size(); i++) {
                            UgcItem srcUGCItem = list.get(i).stUgcItem;
                            if (isReelUgc(srcUGCItem)) {
                                LogUtil.i(TAG, "fetchHashtagUgcList from Response, filter of ReelUgc. index: " + i);
                                continue;
                            }
                            PopUpVideoData popUpData = createPopUpItem(passingParam, srcUGCItem);
                            popUpDataList.add(popUpData);
                        }
                        return popUpDataList;
                    }
                });
    }

    /**
     * 使用PassingParam中的ugc list更新popUp
     */
    private boolean attachPassingUgcList(PassingParam passingParam, final RequestCallback<byte[], PopUpVideoData> callback) {
        // Returns true only the first time a non-empty intent list is seen for this PassingParam,
        // because shouldAttachToPopUp sets the attached flag. That first page is served from the
        // list carried in the intent together with its passback and hasMore, and later pages go to
        // the server using that passback.
        boolean shouldAttach = shouldAttachToPopUp(passingParam);
        if (shouldAttach) {
            CopyOnWriteArrayList<PopUpVideoData> popUpDataList = new CopyOnWriteArrayList<>();

            ArrayList<UgcItem> ugcItems = passingParam.getUgcItems();
            // This path runs only when shouldAttachToPopUp has already seen a non-empty list, so
            // ugcItems cannot be null here.
            for (int i = 0; i < ugcItems.size(); i++) {
                UgcItem srcItem = ugcItems.get(i);
                if (isReelUgc(srcItem)) {
                    LogUtil.i(TAG, "attachPassingUgcListToPopUp from PassingParam, filter of ReelUgc. index: " + i);
                    continue;
                }

                PopUpVideoData popUpData = createPopUpItem(passingParam, ugcItems.get(i));
                LogUtil.i(TAG, "attachPassingUgcListToPopUp from PassingParam, create PopUpItem. index: " + i);
                popUpDataList.add(popUpData);
            }

            byte[] paging = passingParam.getPayload();
            boolean hasMore = passingParam.hasMore();
            LogUtil.i(TAG, "attachPassingUgcListToPopUp from PassingParam, Total: " + popUpDataList.size());
            callback.onSuccess(paging, hasMore, popUpDataList);
        }

        return shouldAttach;
    }

    private boolean shouldAttachToPopUp(PassingParam passingParam) {
        ArrayList<UgcItem> ugcItems = passingParam.getUgcItems();
        if (ugcItems == null || ugcItems.isEmpty()) {
            LogUtil.i(TAG, "shouldAttachToPopUp is false, ugcItems is none.");
            return false;
        }

        if (passingParam.isLoaded()) {
            LogUtil.i(TAG, "shouldAttachToPopUp is false, has already attach.");
            return false;
        }

        // The flag is set before the caller builds the list, so a second call with the same
        // PassingParam always falls through to the network even if the first delivery failed.
        passingParam.setLoaded(true);
        return true;
    }

    /**
     * 仅更新单个UgcItem到ViewPager.
     */
    public void fetchSingleUgcItem(final PassingParam passingParam, byte[] paging,
            final RequestCallback<byte[], PopUpVideoData> callback) {
        // With no UgcItem the caller gets an error and never a success with an empty list.
        if (passingParam.getUgcItem() == null) {
            callback.onError("数据出错了...");
            return;
        }

        CopyOnWriteArrayList<PopUpVideoData> popUpDataList = new CopyOnWriteArrayList<>();

        PopUpVideoData popUpData = createPopUpItem(passingParam, passingParam.getUgcItem());
        popUpDataList.add(popUpData);

        // A single item is always the whole data set: there is no passback and hasMore is false,
        // so no further page is requested.
        callback.onSuccess(null, false, popUpDataList);
    }

    /*
     * Fetch the original url data.
     */
    public void fetchVideoUrl(String url, VideoUrlCallback callback) {
        // Both false flags are passed to the cache as they are; their meaning is defined by
        // VideoUrlCache.
        VideoUrlCache.INSTANCE.loadPlayUrl(url, callback, false, false);
    }

    /**
     * Fetch detailed data of the given ugc.
     */
    public void fetchBusinessData(String ugc, IBusinessCallback callback) {
        // A new request object is created for each call, so nothing is shared between concurrent
        // detail lookups.
        UgcDetailRequest request = new UgcDetailRequest();
        request.requestDetail(ugc, callback);
    }

    /**
     * Accepts a signed byte, so values from -128 to 0 all mean there are no more pages.
     */
    private boolean hasMore(byte hasMore) {
        return hasMore > 0;
    }

    private static final String TAG = "VideoPlayRepository";
}
