/*
 * Pairs a presenter that fetches a profile by uid and remembers the last gender with a view that
 * receives the profile and a works count as text.
 */
package com.tencent.intoo.module.my.userpage.ui;

import com.tencent.intoo.module.my.BasePresenter;
import com.tencent.intoo.module.my.BaseView;

import renvolin.GetProfileRsp;

/**
 * The user page: its presenter loads a user's profile, its view shows it.
 */
public interface UserDetailContract {

    interface Presenter extends BasePresenter {
        /** Loads the profile of uid; the answer goes to {@link View#updateUserProfile}. */
        void getProfile(long uid);

        /** The gender of the last profile loaded, as the follow lists take it. */
        String getGenderFlag();
    }

    interface View extends BaseView<BasePresenter> {
        /** Shows the profile; null when it could not be loaded. */
        void updateUserProfile(GetProfileRsp profile);

        void setOpusCount(String opusCount);
    }
}
