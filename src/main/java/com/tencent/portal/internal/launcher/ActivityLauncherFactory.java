package com.tencent.portal.internal.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;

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
 * Launcher factory registered under the name "activity": builds an explicit intent to the class
 * named by the destination's real path.
 */
public class ActivityLauncherFactory implements Launcher.Factory {


    /**
     * Request codes for delegate-based results start at 500, so they stay apart from the action
     * launcher's range that starts at 100 until that one has run about 400 times.
     */
    private static int nextRequestCode = 500;

    @Override
    @NonNull
    public Launcher newLauncher(@NonNull final Request request) {
        return new ActivityLauncher(request);
    }


    @Override
    @NonNull
    public String name() {
        return "activity";
    }

    private static final class ActivityLauncher implements Launcher {

        @NonNull
        Request request;

        ActivityLauncher(@NonNull Request request) {
            this.request = request;
        }

        @Override
        public Observable<Response> launch() {

            // Both a missing destination and an empty real path return 404 here, so the check that
            // follows never fires on its own.
            if (request.getDestination() == null || TextUtils.isEmpty(request.getDestination().realPath())) {
                return errorResult(404, new PortalException("request.destination() == null"));
            }

            if (TextUtils.isEmpty(request.getDestination().realPath())) {
                return errorResult(404, new PortalException("request.destination().realPath() == null"));
            }

            final String realPath = request.getDestination().realPath();
            final Context context = request.getContext();
            final Bundle params = request.getParams();
            final int flags = request.getFlags();
            final int enterAnim = request.getEnterAnim();
            final int exitAnim = request.getExitAnim();
            // The transition is overridden only when both animations are nonzero; if just one is
            // set, neither is applied.
            final boolean shouldOverridePendingTransition = enterAnim != 0 && exitAnim != 0;
            final Bundle options = request.getActivityOptions() == null ? null : request.getActivityOptions().toBundle();


            // Zero means no delegated result is wanted; this counter still advances even when a
            // normal-start-for-result launch returns before using it.
            final int requestCode = request.isActivityResultEnabled() ? nextRequestCode++ : 0;

            final Class clazz;
            try {
                // An unknown class name yields 500 rather than an exception.
                clazz = Class.forName(realPath);
            } catch (Exception e) {
                return errorResult(500, new PortalException("error while create class from " + realPath));
            }

            if (clazz == null) {
                return errorResult(500, new PortalException("clazz == null, failed to create instance of " + realPath));
            }

            final Intent intent = new Intent(context, clazz);

            if(params != null){
                intent.putExtras(params);
            }
            intent.setFlags(flags);

            final boolean isActivity = context instanceof Activity;
            // A non-Activity context has no task to start into, so Android requires
            // FLAG_ACTIVITY_NEW_TASK here.
            if(!isActivity){
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            // This mode calls startActivityForResult on the caller's own Activity with the
            // caller's request code, so the result goes to that Activity's onActivityResult and is
            // never observed here.
            if(request.isNormalStartForActivityResult()){

                if(!isActivity){
                    return errorResult(500,new PortalException("when use normalStartForActivityResult(), context must be Activity"));
                }

                int mNormalStartActivityForResultRequestCode = 0;
                // This check always holds inside this branch, so the code always comes from the
                // request.
                if(request.isNormalStartForActivityResult()){
                    mNormalStartActivityForResultRequestCode = request.getRequestCode( );
                }

                PortalRouter.getLogger().i("ActivityLauncherFactory", "launch: as normal start for activity result, normalStartActivityForResultRequestCode = " + mNormalStartActivityForResultRequestCode);

                Observable<Intent> intentObservable = Observable.just(intent);
                // Synchronous requests are switched to the main-thread scheduler; asynchronous
                // ones run on whatever thread subscribes.
                if( !request.isAsync()){
                     intentObservable = intentObservable.observeOn(AndroidSchedulers.mainThread());
                }
                final int finalNormalRequestCode = mNormalStartActivityForResultRequestCode;
                return intentObservable.map(new Func1<Intent, Response>() {

                    @Override
                    public Response call(Intent intent) {

                        try {
                            PortalRouter.getLogger().i("ActivityLauncherFactory", "launch: as normal start for activity result : call start activity");

                            // Options are passed only on API 16 and later, where the overloads
                            // that accept a Bundle exist; on older devices they are dropped.
                            if(options == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN){
                                ((Activity)context).startActivityForResult(intent, finalNormalRequestCode);
                            }else{
                                ((Activity)context).startActivityForResult(intent, finalNormalRequestCode, options);
                            }

                            // overridePendingTransition has to run right after the start call for
                            // the animation to apply to this transition.
                            if(context instanceof Activity && shouldOverridePendingTransition){
                                ((Activity)context).overridePendingTransition(enterAnim,exitAnim);
                            }

                            return Response.newBuilder(200).build();
                        } catch (Exception e) {
                            String errorMsg = ErrorUtil.stackTraceString(e);
                            PortalRouter.getLogger().i("ActivityLauncherFactory", "launch: as normal start for activity result : failed: " + errorMsg);
                            return Response.newBuilder(500)
                                    .setMessage(errorMsg)
                                    .build();
                        }
                    }
                });

            }


            if (requestCode > 0) {


                // Results are delivered through a support fragment, so the context must be a
                // FragmentActivity; any other context gets a 500.
                if (!(context instanceof FragmentActivity)) {
                    return errorResult(500, new PortalException("can not call startActivityForResult from non-FragmentActivity"));
                }

                final FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();

                // a headless fragment starts the activity and receives its result
                PortalDelegateFragment fragment =  (PortalDelegateFragment)fragmentManager.findFragmentByTag("PortalDelegateFragment_");

                PortalRouter.getLogger().i("ActivityLauncherFactory", "launch: fragment = " + fragment);

                if(fragment == null){
                    PortalRouter.getLogger().i("ActivityLauncherFactory", "launch: fragment = null, create new instance");
                    fragment = PortalDelegateFragment.newInstance();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.add(fragment,"PortalDelegateFragment_");
                    transaction.commit();
                }else{
                    if(fragment.isDetached()){
                        PortalRouter.getLogger().i("ActivityLauncherFactory", "launch: fragment = isDetached, attach again");
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.attach(fragment);
                        transaction.commit();
                    }
                }

                final PortalDelegateFragment delegate = fragment;

                // The activity is started only after the delegate reports that it is attached,
                // because the fragment commit is asynchronous.
                Observable<Boolean> booleanObservable = delegate.getAttachedSubject()
                        .filter(new Func1<Object, Boolean>() {
                            @Override
                            public Boolean call(Object isAttached) {
                                Log.i("ActivityLauncherFactory","call: isAttached = " + isAttached);
                                return (Boolean) isAttached;
                            }
                        });

                if(!request.isAsync()){
                    booleanObservable = booleanObservable.observeOn(AndroidSchedulers.mainThread());
                }

                return
                        booleanObservable
                        .flatMap(new Func1<Object, Observable<Response>>() {
                            @Override
                            public Observable<Response> call(Object isAttached) {

                                if(options == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN){
                                    delegate.startActivityForResult(intent, requestCode, null);
                                }else{
                                    delegate.startActivityForResult(intent, requestCode, options);
                                }

                                if(context instanceof Activity && shouldOverridePendingTransition){
                                    ((Activity)context).overridePendingTransition(enterAnim,exitAnim);
                                }

                                Log.i("ActivityLauncherFactory","call: startActivityForResult: " + Thread.currentThread());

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


            PortalRouter.getLogger().i("ActivityLauncherFactory", "launch: as normal start");

            // Plain launch: reports 200 once the start call returns, or 500 with the message if
            // the start throws; the started activity's result is never observed.
            Observable<Intent> intentObservable = Observable.just(intent);
            if( !request.isAsync()){
                intentObservable = intentObservable.observeOn(AndroidSchedulers.mainThread());
            }

            return intentObservable.map(new Func1<Intent, Response>()  {


                @Override
                public Response call(Intent intent) {

                    try {
                        PortalRouter.getLogger().i("ActivityLauncherFactory", "launch: as normal : call start activity");

                        if(options == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN){
                            context.startActivity(intent);
                        }else{
                            context.startActivity(intent,options);
                        }

                        if(context instanceof Activity && shouldOverridePendingTransition){
                            ((Activity)context).overridePendingTransition(enterAnim,exitAnim);
                        }

                        return Response.newBuilder(200).build();
                    } catch (Exception e) {
                        String errorMsg =  ErrorUtil.stackTraceString(e);
                        PortalRouter.getLogger().i("ActivityLauncherFactory", "launch: as normal : failed: " + errorMsg);
                        return Response.newBuilder(500)
                                .setMessage(errorMsg)
                                .build();
                    }
                }
            });
        }

        private Observable<Response> errorResult(int errorCode, Throwable throwable){
            return Observable.just(Response.newBuilder(errorCode).setThrowable(throwable).build());
        }


    }// end class


}
