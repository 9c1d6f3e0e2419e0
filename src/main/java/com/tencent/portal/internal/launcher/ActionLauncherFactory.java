package com.tencent.portal.internal.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.tencent.portal.Launcher;
import com.tencent.portal.PortalException;
import com.tencent.portal.PortalRouter;
import com.tencent.portal.Request;
import com.tencent.portal.Response;
import com.tencent.portal.internal.ErrorUtil;
import com.tencent.portal.internal.PortalDelegateFragment;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Observable;

/**
 * Launcher factory registered under the name "action": starts an activity by intent action, where
 * the destination's real path is used as the action string.
 */
public class ActionLauncherFactory implements Launcher.Factory {


    /**
     * Shared across all action launches and never reset, so each result-enabled launch gets a
     * distinct request code counting up from 100, e.g. 100, 101, 102.
     */
    private static int nextRequestCode = 100;

    @Override
    @NonNull
    public Launcher newLauncher(@NonNull final Request request) {
        return new ActionLauncher(request);
    }


    @Override
    @NonNull
    public String name() {
        return "action";
    }

    private static final class ActionLauncher implements Launcher {

        @NonNull
        private Request request;

        ActionLauncher(@NonNull Request request) {
            this.request = request;
        }

        @Override
        public Observable<Response> launch() {
            PortalRouter.getLogger().i("action","ActionLauncherFactory.launch() : start");

            // Both a missing destination and an empty real path return 404 here, so the check that
            // follows never fires on its own.
            if (request.getDestination() == null || TextUtils.isEmpty(request.getDestination().realPath())) {
                return errorResult(404, new PortalException("request.destination() == null"));
            }

            if (TextUtils.isEmpty(request.getDestination().realPath())) {
                return errorResult(404, new PortalException("request.destination().realPath() == null"));
            }

            final String path = request.getDestination().realPath();
            final Context context = request.getContext();
            final Bundle params = request.getParams();
            final int flags = request.getFlags();
            // Zero means no result is wanted, and it sends the launch down the plain startActivity
            // path below.
            final int requestCode = request.isActivityResultEnabled() ? nextRequestCode++ : 0;

            final Intent intent = new Intent();
            intent.setAction(path);
            if(params != null){
                intent.putExtras(params);
            }
            intent.setFlags(flags);

            // A non-Activity context has no task to start into, so Android requires
            // FLAG_ACTIVITY_NEW_TASK here.
            if( !(context instanceof  Activity)){
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            if (requestCode > 0) {


                // Results are delivered through a support fragment, so the context must be a
                // FragmentActivity; any other context gets a 500 instead of a launch.
                if (!(context instanceof FragmentActivity)) {
                    return errorResult(500, new PortalException("can not call startActivityForResult from non-FragmentActivity"));
                }

                final FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();

                // a headless fragment starts the activity and receives its result
                PortalDelegateFragment fragment =  (PortalDelegateFragment)fragmentManager.findFragmentByTag("_portal_delegate_fragment_");

                // The delegate fragment is reused by its tag so that repeated launches share one
                // delegate; it is created, or reattached if detached, and the commit is
                // asynchronous.
                if(fragment == null){
                    fragment = PortalDelegateFragment.newInstance();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.add(fragment,"_portal_delegate_fragment_");
                    transaction.commit();
                }else{
                    if(fragment.isDetached()){
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.attach(fragment);
                        transaction.commit();
                    }
                }

                final PortalDelegateFragment delegate = fragment;

                // The activity is started only after the delegate reports that it is attached,
                // because the commit above has not run yet at this point.
                return delegate.getAttachedSubject()
                        .filter(new Func1<Object, Boolean>() {
                            @Override
                            public Boolean call(Object isAttached) {
                                return (Boolean) isAttached;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new Func1<Object, Observable<Response>>() {
                            @Override
                            public Observable<Response> call(Object isAttached) {
                                // The activity is started before the result stream is subscribed,
                                // so the result is observed from the delegate only after the start
                                // call.
                                delegate.startActivityForResult(intent, requestCode, params);
                                final Observable<Response> result = delegate.getResponseSubject();
                                return result;
                            }
                        })
                        .filter(new Func1<Response, Boolean>() {
                            @Override
                            public Boolean call(Response extras) {
                                // The delegate is shared by every launch, so this keeps only the
                                // result whose request code matches this launch.
                                return extras.getRequestCode() == requestCode;
                            }
                        });

            }

            // Plain launch on the main-thread scheduler; a failure to start becomes a 500
            // response with the error message rather than an error signal.
            return Observable
                    .just(intent)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new Func1<Intent, Response>()  {

                        @Override
                        public Response call(Intent intent) {
                            try {
                                context.startActivity(intent);
                                return Response.newBuilder(200).build();
                            } catch (Exception e) {
                                return Response.newBuilder(500)
                                        .setMessage(ErrorUtil.stackTraceString(e))
                                        .build();
                            }
                        }
                    });
        }

        /**
         * Returns an error as a normal Response item carrying the throwable, not as a stream
         * error.
         */
        private Observable<Response> errorResult(int errorCode, Throwable throwable){
            return Observable.just(Response.newBuilder(errorCode).setThrowable(throwable).build());
        }


    }// end class


}
