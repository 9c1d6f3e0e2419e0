/*
 * Pairs the music panel's UI with its presenter, which is set up with the template presenter and
 * the tab's start data. The UI renders pages and loading states and refreshes single rows,
 * including the music library's row through notifyMusicHall. The presenter keeps the track in use
 * and the last used one, pages on through loadMoreMusic, and takes results back from the cut and
 * from the music library's activity.
 */
package com.tencent.intoo.template.music;

import android.content.Intent;
import android.view.animation.Animation;

import com.tencent.intoo.common.mvp.IBasePresenter;
import com.tencent.intoo.common.mvp.IBaseUI;
import com.tencent.intoo.compoent_wrap.MusicTabItemInfo;
import com.tencent.intoo.template.EditorParam;
import com.tencent.intoo.template.editor.ITemplateContract;
import com.tencent.intoo.template.music.model.MusicEditorTabInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The template editor's music panel (mode type 13): the list of tracks with the music library's
 * entries, paging of the recommended tracks, the pick that goes to the editor's presenter, and the
 * cut's and the music library's results coming back. Java, so that the panel reads the presenter's
 * getters as properties ({@code presenter.onItemClickListener}, {@code presenter.data}).
 */
public interface IMusicContract {

    /**
     * Unlike the effect and lyric UIs, this one also sets the slogan text and refreshes the music
     * library's row by position.
     */
    interface IMusicUI extends IBaseUI<IMusicPresenter> {
        void initData(ArrayList<MusicTabItemInfo> effectTabList);

        void setSloganText(String text);

        void onLoading();

        void onLoadComplete();

        void loadMoreSuccess();

        void loadMoreFail();

        void updateList(List<MusicTabItemInfo> list, boolean hasMore, String errMsg);

        void notifyDataChanged(int position);

        void notifyMusicHall(int position);

        void notifyDataSetChanged();

        EditorParam getEditorParam();

        void setPanelVisible(boolean visible, Animation.AnimationListener animationListener);

        boolean isShow();
    }

    /**
     * Extends the plain IBasePresenter, not the shared panel presenter, and shows its own panel
     * through setPanelVisible(int).
     */
    interface IMusicPresenter extends IBasePresenter {
        /**
         * Gives this presenter the template editor's presenter, so a picked track can be handed to
         * the editor.
         */
        void setTemplatePresenter(ITemplateContract.ITemplatePresenter presenter);

        void setMusicInfo(MusicEditorTabInfo info);

        void loadMoreMusic();

        MusicTabItemInfo getEffectInfoById(String effectId);

        MusicAdapter.OnItemClickListener getOnItemClickListener();

        void doUseSelect(int position, MusicTabItemInfo info);

        void doSelectLastUsed();

        MusicTabItemInfo getLastUsedInfo();

        void switchMusicComplete();

        boolean isUseAutoEffect();

        void onTabLeave();

        void onTabEntry();

        void setPanelVisible(int panel);

        void onClickCancel();

        void onClickSubmit();

        /**
         * Takes the Intent the music library returns; the boolean tells the caller whether this
         * presenter acted on it.
         */
        boolean doJobWhenResumeFromMusicHall(Intent intent);

        MusicTabItemInfo getMusicItemByMid(String mid);

        boolean isUseRecommendMusic();

        void switchMusicWithReport(String mid, MusicTabItemInfo item, boolean isFromMusicHall, int action);

        void onFinishMusicCut(MusicTabItemInfo info, long musicStartTime, boolean isFromMusicHall);

        /**
         * needToSwitchLastMusic tells whether a cancelled cut must return to the previous track.
         */
        void onCancelMusicCut(boolean needToSwitchLastMusic);

        List<MusicTabItemInfo> getData();
    }
}
