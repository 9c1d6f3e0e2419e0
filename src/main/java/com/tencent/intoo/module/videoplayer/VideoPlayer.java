package com.tencent.intoo.module.videoplayer;

import com.tencent.intoo.component.base.intooplayer.report.VideoPlayParam;
import com.tencent.intoo.module.videoplayer.IPlayerContract.IPlayerPresenter;
import com.tencent.intoo.module.videoplayer.presenter.PlayerPresenter;

/**
 * Entry point that owns one presenter, which creates the player as soon as this object is built.
 */
public class VideoPlayer {
    private IPlayerPresenter presenter;

    /**
     * The url given here creates the player; startPlay supplies the url that is actually loaded.
     */
    private VideoPlayer(ICustomPlayerView playerView, String mPlayUrl) {
        if (playerView == null) {
            throw new IllegalArgumentException("Need a playerView to play video");
        }

        presenter = new PlayerPresenter(playerView, mPlayUrl);
    }

    public static VideoPlayer create(ICustomPlayerView playerView, String playUrl) {
        return new VideoPlayer(playerView, playUrl);
    }

    /**
     * Only the first call has effect, because the presenter ignores it once a data source is set.
     */
    public void startPlay(String playUrl, VideoPlayParam param) {
        presenter.startPlay(playUrl, param);
    }

    public void pause(){
        presenter.pause();
    }


    /**
     * After this call the presenter holds no player, so later startPlay or setSoundMute calls will
     * throw.
     */
    public void destory(){
        presenter.destroy();
    }


    public void setSoundMute(boolean mute){
        presenter.setSoundMute(mute);
    }


    public IPlayerPresenter getPresenter() {
        return presenter;
    }
}
