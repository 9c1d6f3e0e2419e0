package com.tencent.intoo.module.video_play.ui;

import com.tencent.intoo.component.base.intooplayer.InTooPlayer;
import com.tencent.intoo.component.recyclerview.page.PassbackPaging;

import java.util.List;

/**
 * Callbacks from the adapter and its item holders to the hosting screen. The adapter drops paging
 * requests when no operator is set, so this must be set before paging starts.
 */
public interface AdapterItemOperator {

    void onPagingRequest(byte[] passback, PassbackPaging.RequestCallback<byte[], PopUpVideoData> callback);

    void onRequestDetailsData(PopUpVideoData data);

    void onOrientationChange(int toOrientation, PopUpVideoData data);

    void onExitFullScreen(PopUpVideoData data);

    void doOnNotInterested(String shareId);

    void onVideoPrepared();

    void onVideoReceivedFirstFrame();

    void onVideoError(InTooPlayer error, int what, int extra, PopUpVideoData data);

    void onClearScreenState(Boolean clear);

    List<String> onPreloadShareIdList(String shareId);

    void onDeleteUgcSuccess(String shareId);

    void onTouchDetailPanel();

    void onClickBackBtn();
}
