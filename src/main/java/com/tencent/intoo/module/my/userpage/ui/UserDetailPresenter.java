/*
 * Requests a profile through UserBusiness and posts the result, or null on failure, to the main
 * handler. There the result reaches the view if the view still exists. The view is held weakly, so
 * a pending request does not keep a closed page alive. Each successful answer that carries user
 * info also records the gender byte, which getGenderFlag turns into decimal text.
 */
package com.tencent.intoo.module.my.userpage.ui;

import android.os.Handler;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.common.business.IBusinessCallback;
import com.tencent.intoo.module.my.request.UserBusiness;

import java.lang.ref.WeakReference;

import renvolin.GetProfileRsp;

/**
 * Loads profiles through {@link UserBusiness} and hands them to the view on the main thread.
 */
public class UserDetailPresenter implements UserDetailContract.Presenter {
    private static final String TAG = "UserDetailPresenter";

    private final Handler mainHandler;
    private final WeakReference<UserDetailContract.View> viewRef;
    private final UserBusiness userBusiness = new UserBusiness();
    private byte gender;

    public UserDetailPresenter(Handler mainHandler, UserDetailContract.View view) {
        this.mainHandler = mainHandler;
        this.viewRef = new WeakReference<>(view);
        // Registers itself with the view during construction, so the view has its presenter as
        // soon as this object exists.
        view.setPresenter(this);
    }

    /** Nothing to start: the page asks for the profile when it shows. */
    @Override
    public void start() {
    }

    @Override
    public void getProfile(long uid) {
        userBusiness.getProfile(uid, new IBusinessCallback<GetProfileRsp>() {
            @Override
            public void onSuccess(GetProfileRsp data, Object... args) {
                if (data.stUserInfo != null) {
                    gender = data.stUserInfo.cGender;
                }
                // The answer is delivered even when it has no user info; the gender then keeps its
                // previous value.
                deliver(data);
            }

            @Override
            public void onError(String errorMessage, Object... args) {
                LogUtil.e(TAG, "getProfile " + uid + " failed: " + errorMessage);
                deliver(null);
            }
        });
    }

    private void deliver(GetProfileRsp profile) {
        mainHandler.post(() -> {
            UserDetailContract.View view = viewRef.get();
            if (view != null) {
                view.updateUserProfile(profile);
            }
        });
    }

    @Override
    public String getGenderFlag() {
        // Before any profile loads, or when no answer carried user info, this returns "0".
        // Example: a gender byte of 1 gives "1".
        return String.valueOf(gender);
    }
}
