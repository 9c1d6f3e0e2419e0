/*
 * Pairs the effect panel's presenter with its UI. The UI supplies the EditorParam, opens or closes
 * the panel with an animation listener, and takes lists, single-row changes and paging states. The
 * presenter takes the tab's info, answers item clicks through its listener, and keeps apart the
 * effect in use and the last used one, so that cancel and submit can settle which stays.
 */
package com.tencent.intoo.template.effect;

import android.view.animation.Animation;

import com.tencent.intoo.common.mvp.IBaseUI;
import com.tencent.intoo.compoent_wrap.EffectTabItemInfo;
import com.tencent.intoo.template.EditorParam;
import com.tencent.intoo.template.editor.IBasePanelPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The effect (style) panel: the template's effects and the server's recommended ones, their
 * packages, the one in use. Java, so that Kotlin callers read {@code isShow()}, {@code getData()}
 * and {@code getOnItemClickListener()} as properties.
 */
public interface IEffectTabContract {

    /**
     * Extends the shared panel presenter, so the editor can drive this panel like its others.
     */
    interface IEffectTabPresenter extends IBasePanelPresenter {
        void setEffectTabInfo(EffectEditorTabInfo info);

        EffectTabItemInfo getEffectInfoById(String effectId);

        EffectAdapter.OnItemClickListener getOnItemClickListener();

        void onClickEffectTab();

        /**
         * Takes both the row's position and its item, so the UI can refresh that one row by
         * position.
         */
        void doUseSelect(int position, EffectTabItemInfo info);

        void doSelectLastUsed();

        EffectTabItemInfo getLastUsedInfo();

        void onClickCancel();

        void onClickSubmit();

        boolean isUseAutoEffect();

        void onTabLeave();

        void onTabEntry();

        void loadMoreEffect();

        void switchEffectComplete();

        List<EffectTabItemInfo> getData();
    }

    /**
     * Paging reaches the UI in steps: onLoading and onLoadComplete around a request,
     * loadMoreSuccess or loadMoreFail after a next page, and updateList with a whole page, whether
     * more follow and an error message.
     */
    interface IEffectTabUI extends IBaseUI<IEffectTabPresenter> {
        EditorParam getEditorParam();

        boolean isShow();

        void setPanelVisible(boolean visible, Animation.AnimationListener animationListener);

        void updateList(List<EffectTabItemInfo> list, boolean hasMore, String errMsg);

        void loadMoreSuccess();

        void onLoading();

        void loadMoreFail();

        void onLoadComplete();

        void notifyDataChanged(int position);

        void notifyDataSetChanged();

        void initData(ArrayList<EffectTabItemInfo> effectTabList);
    }
}
