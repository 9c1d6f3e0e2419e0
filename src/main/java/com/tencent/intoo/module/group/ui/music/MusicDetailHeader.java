package com.tencent.intoo.module.group.ui.music;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.component.network.downloader.DownloadResult;
import com.tencent.component.utils.LogUtil;
import com.tencent.component.utils.NumberFormatUtils;
import com.tencent.intoo.common.business.IBusinessCallback;
import com.tencent.intoo.component.asyncimageview.CornerAsyncImageView;
import com.tencent.intoo.component.base.mediaplayer.MusicEventInterface;
import com.tencent.intoo.component.base.mediaplayer.SongPlayerImitate;
import com.tencent.intoo.component.utils.DensityUtil;
import com.tencent.intoo.component.utils.NavigationBarUtil;
import com.tencent.intoo.component.utils.download.SongDownloadListener;
import com.tencent.intoo.component.utils.download.MusicDownloadManager;
import com.tencent.intoo.component.utils.download.trackinfo.TrackInfoManager;
import com.tencent.intoo.component.widget.btn.CommonBtn;
import com.tencent.intoo.intooauth.loginmanager.LoginManager2;
import com.tencent.intoo.module.combination.share.music.MusiclibBusinessRequest;
import com.tencent.intoo.module.group.BaseHeadView;
import com.tencent.intoo.module.group.ui.TimeOrHotSelectDialog;
import com.tencent.intoo.module.main.R;
import com.tencent.karaoke.ui.loading.ILoadingView;
import com.tencent.karaoke.ui.toast.ToastUtil;
import com.tencent.karaoke.ui.widget.CommonEmptyView;

import welrelor.TrackFavoritesSetRsp;

import talvivan.TrackBaseInfo;

/**
 * Header of the music detail page. It shows track info, a play/pause button that downloads the
 * track before its first play, a favourite toggle and the hot/time sort picker for the works list.
 * The listeners it registers stay registered until releasePlayer() is called.
 */
public class MusicDetailHeader extends BaseHeadView implements MusicDetailContract.HeadView {
    private View rootView;
    private View guideView;
    private TextView songNameView;
    private CornerAsyncImageView songCoverView;
    private TextView topicOpusCountView;
    private TextView topicOpusSortView;
    private CommonEmptyView emptyView;
    private CommonBtn favorButton;
    private TextView singerNameView;
    private ImageView playButton;
    ILoadingView loadingView;
    TrackBaseInfo trackBaseInfo;
    boolean collected;
    /**
     * Current sort of the works list: 2 means by hot and 1 means by time. It starts at 2 to match
     * the "by hot" label set in initView.
     */
    int sortType = 2;
    final int sortDefault = 0;
    final int sortByTime = 1;
    /**
     * UI updates from player, download and favourite-error callbacks are posted through this
     * main-looper handler, so views are only touched on the main thread.
     */
    Handler mMainHandler = new Handler(Looper.getMainLooper());
    //播放管理器的回调接口，在这里主要是更新播放/暂停按钮图标
    MusicEventInterface musicEventListener = new MusicEventInterface() {
        @Override
        public void onPlayStateChange(String songMid) {
            // Events for other tracks are ignored, as are events that arrive before
            // setTrackBaseInfo. songMid is non-empty here, so calling equals on it is fine.
            if (TextUtils.isEmpty(songMid) || trackBaseInfo == null || trackBaseInfo.strTrackMid == null) {
                return;
            }
            if (songMid.equals(trackBaseInfo.strTrackMid)) {
                mMainHandler.post(()->updatePlayIcon());
            }
        }

        // Level 1 is used while this track is playing and level 0 otherwise. Both branches re-read
        // the player state rather than trusting the event.
        private void updatePlayIcon() {
            if (SongPlayerImitate.Companion.isPlaying(trackBaseInfo)) {
                LogUtil.d("MusicDetailHeader", "播放状态：播放");
                playButton.setImageLevel(1);
            } else {
                LogUtil.d("MusicDetailHeader", "播放状态：暂停");
                playButton.setImageLevel(0);
            }
        }
    };

    //下载管理器的回调接口
    SongDownloadListener songDownloadListener = new SongDownloadListener() {
        @Override
        public void onRequestSongInfoFailed(String trackMid, String songName, int resultCode) {
            // A failed track info request is handled the same way as a failed download: the
            // loading view is stopped and hidden.
            onDownloadFailed(trackMid, songName, resultCode, null);
        }

        @Override
        public void onDownloadFailed(String trackMid, String songMid, int resultCode, DownloadResult downloadResult) {
            mMainHandler.post(()->onDownloadFailedUi());
        }

        private void onDownloadFailedUi() {

            LogUtil.d("MusicDetailHeader", "SongDownloadListener onDownloadFailed");
            loadingView.stop();
            loadingView.setVisibility(View.GONE);
        }

        @Override
        public void onDownloadCanceled(String trackMid) {
            LogUtil.d("MusicDetailHeader", "SongDownloadListener onDownloadCanceled");
            mMainHandler.post(()->onDownloadCanceledUi());
        }

        private void onDownloadCanceledUi() {
            loadingView.stop();
            loadingView.setVisibility(View.GONE);
        }

        @Override
        public void onDownloadSucceed(String trackMid, DownloadResult downloadResult) {
            LogUtil.d("MusicDetailHeader", "SongDownloadListener onDownloadSucceed");
            mMainHandler.post(()->onDownloadSucceedUi());
        }

        private void onDownloadSucceedUi() {
            loadingView.stop();
            loadingView.setVisibility(View.GONE);
            playButton.setVisibility(View.VISIBLE);
            // Auto-play happens only while the page is resumed, so a download that finishes after
            // onStop does not start sound in the background.
            if (resumed && trackBaseInfo != null && !TextUtils.isEmpty(trackBaseInfo.strTrackMid)) {
                //如果下载成功，自动播放
                SongPlayerImitate.Companion.play(trackBaseInfo,MusicDownloadManager.Companion.getInstance().getSongFilePath(trackBaseInfo.strTrackMid),"music_page","");
            }
        }

        // Progress is not shown. The loading view only runs between toStartDownloadSong and one of
        // the result callbacks.
        @Override
        public void onDownloadProgress(String songMid, long currentSize, float rateSize) {
        }
    };

    //弹窗事件回调接口
    private TimeOrHotSelectDialog.TimeOrHotSelectListener timeOrHotListener =
            option->onSortSelected(option);

    /**
     *标识是否在Resume回调里
     */
    boolean resumed = false;

    /**
     * Registers the play event listener for the lifetime of the view. releasePlayer() is the only
     * place it is removed.
     */
    public MusicDetailHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
        onClick();
        SongPlayerImitate.Companion.addMusicEventListener(musicEventListener);
    }
    public MusicDetailHeader(Context context) {
        this(context, null);
    }
    public MusicDetailHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public View getHeightGuideView() {
        return guideView;
    }

    @Override
    public View getAlphaGuideView() {
        return guideView;
    }

    @Override
    public CommonEmptyView getEmptyView() {
        return emptyView;
    }

    /**
     * 100dp of scroll travel. For example, at density 3 this is 300px.
     */
    @Override
    public int getMaxMove() {
        return DensityUtil.dp2px(100.0F);
    }

    public void initView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.music_detail_header, this, true);
        guideView = rootView.findViewById(R.id.bg_bottom_guide);
        playButton = rootView.findViewById(R.id.play_btn);
        singerNameView = rootView.findViewById(R.id.singer_name);
        songCoverView = rootView.findViewById(R.id.song_cover);
        songCoverView.setAsyncFailImage(R.drawable.default_music_cover);
        songCoverView.setAsyncDefaultImage(R.drawable.default_music_cover);
        songNameView = rootView.findViewById(R.id.song_name);
        topicOpusCountView = rootView.findViewById(R.id.topic_opus_count);
        topicOpusSortView = rootView.findViewById(R.id.topic_opus_sort);
        emptyView = rootView.findViewById(R.id.empty_view);
        favorButton = rootView.findViewById(R.id.music_favor);
        loadingView = rootView.findViewById(R.id.audio_loading);

        // The initial label is "by hot", matching the initial sortType of 2.
        topicOpusSortView.setText(getContext().getString(R.string.by_hot));
        playButton.setImageLevel(0);
        loadingView.setVisibility(View.GONE);

    }

    private void onClick() {
        topicOpusSortView.setOnClickListener(v -> onSortClick(v));
        songCoverView.setOnClickListener(v->onCoverClick(v));
        favorButton.setOnClickListener(v->onFavorClick(v));
    }

    /**
     * 排序文字被点击
     */
    private void onSortClick(View v) {
        showSortDialog(topicOpusSortView,sortType);
    }

    /**
     * 封面被点击
     */
    private void onCoverClick(View v) {
        playSong();
        //统计：点击播放
        if(trackBaseInfo!=null && eventListener!=null) {
            eventListener.onClick("CLICK_PLAY");
        }
    }

    /**
     * 收藏按钮被点击
     */
    private void onFavorClick(View v) {
        if(trackBaseInfo != null && !TextUtils.isEmpty(trackBaseInfo.strTrackMid)) {
            // Passes the current collected flag. The request callback flips it only on success.
            toggleFavor(trackBaseInfo.strTrackMid, collected);
        }
    }

    /**
     * 排序方式被点击时
     * @param option 2 按热度，其他按时间
     */
    private void onSortSelected(int option) {
        // Re-selecting the current option does nothing, and so does a missing event listener; both
        // sortType and the label stay unchanged. Any option other than 2 is stored as 1 (by time).
        if(option == sortType || eventListener==null) return;
        if(option == 2) {
            sortType = 2;
            eventListener.onClick("click_sort_hot");
            setSortName(getContext().getString(R.string.by_hot));
        } else {
            sortType = 1;
            eventListener.onClick("click_sort_time");
            setSortName(getContext().getString(R.string.by_time));
        }
    }

    /**
     * 展示作品列表排序弹窗
     */
    private void showSortDialog(View target, int currentSortType) {
        if (getContext() == null) {
            return;
        }
        // A new dialog is built on every click, preselected with the current sortType.
        final TimeOrHotSelectDialog mTimeOrHotSelectDialog = new TimeOrHotSelectDialog(getContext(), timeOrHotListener);
        int[] targetViewLocation = new int[2];
        target.getLocationInWindow(targetViewLocation);//获取点在当前窗口内的绝对坐标
        Window dialogWindow = mTimeOrHotSelectDialog.getWindow();
        if (null != dialogWindow) {
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.RIGHT | Gravity.TOP);// 调整悬浮框显示的起始位置（右上角）
            params.x = targetViewLocation[0];// 悬浮框x轴左上角
            // The top edge is placed at the vertical middle of the target. For example, a target
            // at y=800 with height 40 gives y=820.
            params.y = targetViewLocation[1] + target.getHeight() / 2;// 悬浮框y轴左上角
            // 如果弹窗超出屏幕，高度取target底部到屏幕底部之间的距离
            if (params.y + DensityUtil.dp2px(120.0F) > NavigationBarUtil.getDisplayHeight()) {
                params.height = NavigationBarUtil.getDisplayHeight() - targetViewLocation[1] - target.getHeight();
            }
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(params);
        }
        // 设置数据
        mTimeOrHotSelectDialog.setSelectedOption(currentSortType);
        mTimeOrHotSelectDialog.show();
    }


    @Override
    public void setSingerName(String singerName) {
        singerNameView.setText(singerName);
    }

    @Override
    public void setMusicName(String mName) {
        songNameView.setText(mName);
    }

    @Override
    public void setTitle(String title) {
        //没有title
    }

    @Override
    public void setMusicCoverUrl(String url) {
        songCoverView.setAsyncImage(url);
    }

    public void setTopicOpusCount(long opusCount) {
        topicOpusCountView.setText(NumberFormatUtils.formatCountW(opusCount));
    }


    public void setSortName(String sortUrl) {
        topicOpusSortView.setText(sortUrl);
    }

    public void setSortType(int type) {
        sortType = type;
    }

    /**
     * 收藏/取消收藏
     * @param trackMid
     * @param favored 是否已收藏，已收藏就取消，未收藏就收藏
     */
    void toggleFavor(final String trackMid, final boolean favored) {
        // Optimistic update: the button animates to the new state before the request is sent, and
        // onError animates it back.
        if(favored) {
            favorButton.animateToState(false);
        } else {
            favorButton.animateToState(true);
        }
        MusiclibBusinessRequest musiclibBusiness = new MusiclibBusinessRequest();
        musiclibBusiness.requestSetFav(trackMid, !favored, new IBusinessCallback() {
            @Override
            public void onSuccess(Object response, Object[] extra) {
                onFavorSuccess((TrackFavoritesSetRsp) response, extra);
            }

            public void onFavorSuccess(TrackFavoritesSetRsp response, Object... extras) {
                if(favored) {
                    ToastUtil.showCommonToast("取消收藏");
                } else {
                    ToastUtil.showCommonToast("收藏成功");
                }
                // Flipped only on success. On error, collected keeps its old value, which matches
                // the restored button.
                collected = !collected;
            }

            @Override
            public void onError(String errMsg, Object[] extra) {
                // favored is the state before the click, so animating to it restores the button.
                mMainHandler.post(()->updateFavorUi(favored));
            }

            private void updateFavorUi(boolean favored) {
                favorButton.animateToState(favored);
                String msg = favored?"取消失败":"收藏失败";
                ToastUtil.showCommonToast(msg);
            }
        });
    }

    void onResume() {
        resumed = true;
    }

    /**
     * Clears resumed first so a pending download will not auto-play. It then pauses only if this
     * header's track is the one playing.
     */
    void onStop() {
        resumed = false;
        if(trackBaseInfo == null || TextUtils.isEmpty(trackBaseInfo.strTrackMid)) {
            return;
        } else {
            if(SongPlayerImitate.Companion.isPlaying(trackBaseInfo)) {
                SongPlayerImitate.Companion.pause();
            }
        }
    }
    void setTrackBaseInfo(TrackBaseInfo trackBaseInfo) {
        this.trackBaseInfo = trackBaseInfo;
    }

    /**
     * Syncs collected with the server value so the next tap toggles from it.
     */
    void setCollected(boolean visCollected,int visibility) {
        favorButton.setVisibility(visibility);
        favorButton.setState(visCollected);
        collected = visCollected;
    }

    /**
     * 直接点击音乐播放
     */
    void playSong() {
        // Does nothing without a track mid. An empty track name is sent as "".
        if(trackBaseInfo ==null || TextUtils.isEmpty(trackBaseInfo.strTrackMid)) return;
        LogUtil.d("MusicDetailHeader", "点击音乐播放："+ trackBaseInfo.strTrackMid);
        String songName = TextUtils.isEmpty(trackBaseInfo.strTrackName) ? "" : trackBaseInfo.strTrackName;
        String uid = String.valueOf(LoginManager2.Companion.getLoginManager().getCurrentUid());
        // A cached file leads to toUseSongCache, where a tap toggles pause and play. Otherwise
        // toStartDownloadSong runs.
        TrackInfoManager.Companion.getMInstance().downloadTrackInfo(trackBaseInfo.strTrackMid, songName, uid, new TrackInfoManager.OnHandleSongCallBack() {
            @Override
            public void toUseSongCache(String songMid) {
                if(SongPlayerImitate.Companion.isPlaying(trackBaseInfo)) {
                    //如果正在播放中，就暂停播放
                    SongPlayerImitate.Companion.pause();
                } else {
                    SongPlayerImitate.Companion.play(trackBaseInfo,MusicDownloadManager.Companion.getInstance().getSongFilePath(trackBaseInfo.strTrackMid),"music_page","");
                }
            }

            @Override
            public void toStartDownloadSong(String songMid) {
                // The play button stays hidden and the spinner runs until a download callback
                // posts its result.
                loadingView.setVisibility(View.VISIBLE);
                loadingView.start();
                playButton.setVisibility(View.GONE);

                // The listener is added before downloadSong is called, so the result callbacks
                // reach this header.
                MusicDownloadManager.Companion.getInstance().addDownloadListener(songDownloadListener);
                MusicDownloadManager.Companion.getInstance().downloadSong(trackBaseInfo.strTrackMid,
                        TextUtils.isEmpty(trackBaseInfo.strTrackName) ? "" : trackBaseInfo.strTrackName,
                        String.valueOf(LoginManager2.Companion.getLoginManager().getCurrentUid()), trackBaseInfo.emBgmType);
            }
        },trackBaseInfo.emBgmType);
    }

    /**
     * 释放下载管理器的监听
     * 释放播放管理器的监听
     * 暂停音乐播放
     */
    public void releasePlayer() {
        // This is the only place both listeners are removed. pause() is called without a track, so
        // it pauses whatever is playing.
        MusicDownloadManager.Companion.getInstance().removeDownloadListener(songDownloadListener);
        SongPlayerImitate.Companion.removeMusicEventListener(musicEventListener);
        SongPlayerImitate.Companion.pause();
    }

}
