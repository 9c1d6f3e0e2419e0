package com.tencent.intoo.module.group.ui.music;

import android.content.Context;

import com.tencent.intoo.component.user.BasePresenter;
import com.tencent.intoo.component.user.BaseView;

import talvivan.TrackBaseInfo;

/**
 * Contract between the music detail screen and its presenter.
 */
public interface MusicDetailContract {
    interface Presenter extends BasePresenter {

        /**
         * Loads one track by id and type, matching the tagid and emg_type route parameters.
         */
        void getMusicDetail(String musicId, int musicType);

        void goMusic(Context context);
    }

    interface View extends BaseView<Presenter> {
        void setTitle(String title);

        void setToolbarVisiable();

        void setData(TrackBaseInfo baseInfo);

        void setOpusCount(long opusCount);

        void setMusicCoverUrl(String coverUrl);

        void setMusicName(String musicName);

        void setGoMusicButton(int bgResId, int textResId);

        void setSingerName(String singerName);

        /**
         * Reports the collected state together with a transition type for the change.
         */
        void setCollected(boolean collected, int transitionType);
    }

    /**
     * Header fields, kept separate from View so a header component can take them on its own.
     */
    interface HeadView {
        void setMusicCoverUrl(String coverUrl);

        void setMusicName(String musicName);

        void setSingerName(String singerName);

        void setTitle(String title);
    }
}
