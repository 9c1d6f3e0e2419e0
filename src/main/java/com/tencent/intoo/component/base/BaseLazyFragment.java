/*
 * Delays a fragment's content until the user first sees it. setUserVisibleHint, onResume and
 * onHiddenChanged each try to load. The load runs once the view exists, the visible hint is true
 * and the fragment is not hidden. The saved state from onViewCreated is kept for that later call.
 */
package com.tencent.intoo.component.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * A fragment that builds its content only when it is first shown: {@link #onLazyLoad(Bundle)}
 * runs once, the first time the view exists and the fragment is visible to the user.
 */
public abstract class BaseLazyFragment extends BaseFragment {

    private boolean mLoaded = false;
    private Bundle mSavedState;

    protected abstract void onLazyLoad(@Nullable Bundle savedInstanceState);

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSavedState = savedInstanceState;
        // Reset with each new view, so a fragment whose view is rebuilt loads again into the new
        // view.
        mLoaded = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint may arrive before the view exists; then this does nothing and onResume tries
        // again.
        tryLazyLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        tryLazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        tryLazyLoad();
    }

    private void tryLazyLoad() {
        if (mLoaded || getView() == null || !getUserVisibleHint() || isHidden()) {
            return;
        }
        mLoaded = true;
        onLazyLoad(mSavedState);
    }
}
