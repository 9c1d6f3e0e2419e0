package com.tencent.portal.internal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.tencent.portal.PortalRouter;
import com.tencent.portal.Response;

import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * Headless fragment that turns onActivityResult into a Response and reports, through
 * attachedSubject, whether it has been attached.
 */
public class PortalDelegateFragment extends Fragment {

    private final PublishSubject<Response> responseSubject = PublishSubject.create();
    /**
     * Starts as false so there is a value before onAttach; it is set to true there and never back
     * to false in this class.
     */
    private final BehaviorSubject<Boolean> attachedSubject = BehaviorSubject.create(false);

    public static PortalDelegateFragment newInstance() {
        return new PortalDelegateFragment();
    }

    public BehaviorSubject<Boolean> getAttachedSubject() {
        return attachedSubject;
    }

    public PublishSubject<Response> getResponseSubject() {
        return responseSubject;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        PortalRouter.getLogger().i("PortalDelegateFragment", "onAttach to " + context);
        notifyAttached();
    }

    private void notifyAttached() {
        attachedSubject.onNext(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance survives activity recreation, so both subjects and whatever listens
        // to them are kept.
        setRetainInstance(true);
        PortalRouter.getLogger().i("PortalDelegateFragment", "onCreate");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PortalRouter.getLogger().i("PortalDelegateFragment", "onActivityResult requestCode = " + requestCode
                + ", resultCode = " + resultCode + ", data = " + data);
        // Status is always 200 here; the outcome lives in resultCode, so a cancelled activity
        // still yields status 200.
        final Response response = Response.newBuilder(200)
                .setData(data)
                .setRequestCode(requestCode)
                .setResultCode(resultCode)
                .build();
        responseSubject.onNext(response);
    }

}
