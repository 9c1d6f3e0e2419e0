/*
 * Builds the page view in onCreateView with a presenter bound to the inflater's context, then
 * starts the first list load once the view exists. The page callbacks are forwarded to the view.
 */
package com.tencent.intoo.module.make.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.intoo.component.base.BaseFragment;
import com.tencent.intoo.module.main.R;

/**
 * The make tab of the home screen (tab 1 of MainTabActivity, loaded by class name): hosts
 * {@link HomeMakePageView} with its presenter, loads the template list when first shown, and
 * passes the page callbacks on to the view.
 */
public class HomeMakeFragment extends BaseFragment {

    private HomeMakePageView mPageView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mPageView = new HomeMakePageView(inflater.getContext(), R.layout.layout_home_make_page_view);
        mPageView.setPresenter(new HomeMakePresenter(inflater.getContext()));
        return mPageView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so mPageView is set here.
        mPageView.refreshList(false, true);
    }

    @Override
    public void onPageEntry() {
        // mPageView stays null until onCreateView runs, so page callbacks that arrive earlier are
        // dropped.
        if (mPageView != null) {
            mPageView.onPageEntry();
        }
    }

    @Override
    public void onPageShow(boolean isBackToFront) {
        if (mPageView != null) {
            mPageView.onPageShow(isBackToFront);
        }
    }

    @Override
    public void onPageLeave() {
        if (mPageView != null) {
            mPageView.onPageLeave();
        }
    }
}
