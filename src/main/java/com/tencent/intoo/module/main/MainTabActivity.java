package com.tencent.intoo.module.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.base.AppContext;
import com.tencent.base.os.info.NetworkMonitor;
import com.tencent.base.os.info.NetworkState;
import com.tencent.base.os.info.NetworkStateListener;
import com.tencent.component.account.login.LoginBasic;
import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.common.business.IBusinessCallback;
import com.tencent.intoo.common.thread.ThreadUtil;
import com.tencent.intoo.component.logout.LogoutService;
import com.tencent.intoo.component.base.BaseActivity;
import com.tencent.intoo.component.follow.UserBusiness;
import com.tencent.intoo.component.karaoke.KaraokeMakeStruct;
import com.tencent.intoo.component.main.OnActivityEventListener;
import com.tencent.intoo.component.main.OnEventListener;
import com.tencent.intoo.component.main.permission.IntooNotifyPermissionHelper;
import com.tencent.intoo.component.user.UserCacheManager;
import com.tencent.intoo.component.wrap.init.ProgramInitProxy;
import com.tencent.intoo.component.wrap.report.ManufactureReporter;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.component.wrap.sdk.MMKVManager;
import com.tencent.intoo.component.wrap.sdk.ScreenInfo;
import com.tencent.intoo.intooauth.loginmanager.StartAppReporter;
import com.tencent.intoo.intooauth.loginmanager.LoginManager2;
import com.tencent.intoo.intooauth.loginmanager.logic.LoginManager;
import com.tencent.intoo.intoopush.IntooPushBusiness;
import com.tencent.intoo.module.combination.draft.DraftPresenter;
import com.tencent.intoo.module.main.boot.BootManager;
import com.tencent.intoo.module.main.boot.action.GpsPermissionAction;
import com.tencent.intoo.module.main.boot.action.KaraokeSnapshotAction;
import com.tencent.intoo.module.main.boot.action.NewUserNotifyPermissionAction;
import com.tencent.intoo.module.main.boot.action.ReportFloatWindowAction;
import com.tencent.intoo.module.main.boot.action.SchemaAction;
import com.tencent.intoo.module.main.boot.action.SplashAdAction;
import com.tencent.intoo.module.main.boot.action.WaitReadyAction;
import com.tencent.intoo.module.reddot.RedDotBusiness;
import com.tencent.intoo.toproduction.data.UgcParam;
import com.tencent.karaoke.ui.dialog.ICommonDialog;
import com.tencent.karaoke.ui.permission.IntooPermissionUtil;
import com.tencent.portal.PortalRouter;
import com.tencent.portal.annotations.Destination;
import com.tencent.portal.annotations.Parameter;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

import renvolin.GetProfileRsp;

@Destination(
        url = "intoo://intoo.com/feed",
        launcher = "activity",
        description = "首页",
        parameters = {
                @Parameter(
                        name = "bottom_tab_index",
                        type = Integer.class,
                        description = "init bottom tab",
                        optional = true
                ),
                @Parameter(
                        name = "feed_index",
                        type = Integer.class,
                        description = "init top tab",
                        optional = true
                )
        }
)
public class MainTabActivity extends BaseActivity implements NetworkStateListener, OnActivityEventListener, DraftPresenter.DraftListener {

    public static final String TAG_TAB_INDEX = "KEY_TAB_INDEX";

    private static String TAG = MainTabActivity.class.getSimpleName();
    public static final int REQ_CODE = 233;

    /**
     * 二次退出程序的时间间隔 2s
     */
    public static final int BACKPRESS_CLICK_INTERVAL = 2 * 1000;
    /**
     * 二次退出程序时间间隔内的标记
     */
    private long lastBackPressedTime = 0;
    /**
     * 子fragment点击操作防冷却时间
     */
    private static long mSubFragmentClickCooldownTime = 0L;

    private static final int delay = 1500; // 1.5s

    private static final int period = 1000 * 60 * 5; // 5min

    private static final String TIMER_NAME = TAG + "_RequestRedDot_Timer";


    private HashMap<Integer, MainTabListener> mListenerMap;
    private Fragment feedFragment;
    private Fragment userFragment;
    private MainTabView mTabView;

    private final static String TAB_FRAGMENT_TAG_PREFIX = "MAIN_TAB_ACTIVITY_FRAGMENT_TAG_";

    public FragmentManager mFragmentManager;

    int mTabResume = 0;

    private ReentrantLock mFragmentLock = new ReentrantLock();

    private Handler mHandler = new Handler(Looper.myLooper());

    private LinearLayout user_guide;

    public TabViewForRecomendListener mTabViewForRecomendListener = new TabViewForRecomendListener() {
        @Override
        public void changeMainTabBg(boolean isDarkBg) {
            if(null != mTabView) {
                mTabView.setDarkBg(isDarkBg);
            }
        }
    };

    private int tabIndex = 0;

    private BootManager mBootManager = new BootManager(this);

    /**
     * 是否新注册用户
     */
    private boolean isNewRegisterUser = false;

    /**
     * 用于协作{@link NewUserNotifyPermissionAction}，当新用户选择感兴趣的人后，跳转到关注列表
     */
    private boolean isNewRegisterUserJumpFollowTab = false;

    /**
     * 新用户关注的人
     */
    private long[] newRegisterFollowUidList = null;


    private MainTabView.MainTabViewListener mTabViewListener = new MainTabView.MainTabViewListener() {
        @Override
        public void onTabChange(int tabIndex) {
            LogUtil.i(TAG, "onTabChange, mTabIndex: " + tabIndex);
            doChangeFragment(tabIndex, null);
        }

        @Override
        public void onFeedTabRefresh() {
            LogUtil.i(TAG, "onFeedTabRefresh ");
            notifyFeedTabRefresh();
        }

        @Override
        public boolean isRefreshState() {
            OnEventListener onEventListener = getHomePageListener();
            if (onEventListener != null) {
                return onEventListener.isRefreshState();
            }
            return false;
        }
    };

    private TabViewCtrlListener mTabViewCtrlListener = new TabViewCtrlListener() {
        @Override
        public void hideTabView(boolean animation) {
            if (mTabView.getVisibility() != View.GONE) {
                LogUtil.i(TAG, "will hide tabView now, useAnim: " + animation);
                mTabView.setVisibility(View.GONE);
                mTabView.setDisable(true);
            }
        }

        @Override
        public void showTabView(boolean animation) {
            if (mTabView.getVisibility() != View.VISIBLE) {
                LogUtil.i(TAG, "will show tabView now, useAnim: " + animation);
                mTabView.setVisibility(View.VISIBLE);
                mTabView.setDisable(false);
            }
        }

        @Override
        public boolean canClick() {
            if (System.currentTimeMillis() > mSubFragmentClickCooldownTime) {
                return true;
            }
            return false;
        }

        @Override
        public void onRefresh() {
        }
    };

    public MainTabActivity() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d(TAG, "MainTabActivity onActivityResult");
        OnEventListener listener = getHomePageListener();
        if (listener != null) {
            listener.onActivityResultFromMainTab(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 去掉Activity切换时动画
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);

        //启动时上报
        StartAppReporter.INSTANCE.report("flow_homepage", StartAppReporter.EventState.START);
        setContentView(R.layout.main_tab_activity);

        // 监听登出
        new LogoutService().register();

        initView();
        initEvent();

        mFragmentManager = getSupportFragmentManager();

        initBootExtraData();

        // On recreation the fragment manager restores the fragments itself, and
        // onRestoreInstanceState re-selects the saved tab, so the initial tab is chosen only on a
        // first launch.
        if (null == savedInstanceState) {
            // Defaults to 1 when the key was never written, so a fresh install opens on tab 1
            // (make) instead of tab 0.
            boolean toManufacture = (MMKVManager.Companion.getInstance().getMMKV().getInt("launch_to_workshop", 1) == 1);

            LogUtil.i(TAG, "toManufacture = " + toManufacture);
            if (toManufacture) {
                mTabResume = 1;
            }
            // 初始化首页等页面
            doChangeFragment(mTabResume, getIntent().getExtras());
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("logout");
        intentFilter.addAction("guide");
        intentFilter.addAction("wechat.token.expired");
        LocalBroadcastManager.getInstance(AppContextHolder.context).registerReceiver(receiver, intentFilter);

        ProgramInitProxy.INSTANCE.startInitDelay();
        retryTimes = 0;
        fetchUser();

        IntooPushBusiness.Companion.getInstance().openPushService();

        NetworkMonitor.addListener(this);

        initBootManager();
        mBootManager.start();

        initRedDotObserver();
        tryRequestPermissionOnceTime();
    }

    private void tryRequestPermissionOnceTime () {
        // The flag is written before the dialog is shown, so the dialog appears at most once per
        // install even if it is dismissed without pressing the button.
        boolean isRequestPermission = MMKVManager.Companion.getInstance().getMMKV().getBoolean("has_show_permission_req", false);
        if (!isRequestPermission) {
            MMKVManager.Companion.getInstance().getMMKV().putBoolean("has_show_permission_req", true);
            new ICommonDialog.CommonDialogBuilder(this)
                    .setTitleImage(R.drawable.global_permission)
                    .setFixedWidth((int)(ScreenInfo.getScreenWidth() * 0.8))
                    .setTitle("权限申请")
                    .setMessage(Html.fromHtml(getString(R.string.permission_base_desciption)))
                    .setPositiveButton("知道了", (dialog, which) -> {
                        IntooPermissionUtil.requestBasePermissions(this);
                    }).createDialog().show();
        }
    }

    private void initRedDotObserver() {
        RedDotBusiness.Companion.getInstance().getFeedTabRedDot().addObserver(t -> {
            ThreadUtil.runOnMainThread(() -> refreshFeedRedDot());
        }, this);

        // Tab 0 is the feed, which marks its red dot read itself, so an immediate pull is only
        // worth doing when another tab opens first.
        if (mTabResume != 0) {
            RedDotBusiness.Companion.getInstance().pullRedDotAsync();
        }
    }


    /**
     * 在UI线程执行
     */
    private void refreshFeedRedDot() {
        LogUtil.i(TAG, "refreshFeedRedDot tabIndex: " + tabIndex);
        // While the feed tab is showing, its red dot is marked read before the count is read, so
        // the dot never shows on the tab the user is viewing.
        if(tabIndex == 0) {
            // 当前在动态tab，不展示小红点
            RedDotBusiness.Companion.getInstance().getFeedTabRedDot().onTabSelect(false);
        }
        long redDotCount = RedDotBusiness.Companion.getInstance().getFeedTabRedDot().getTabRedDotCount();
        LogUtil.i(TAG, "refreshFeedRedDot redDotCount: " + redDotCount);
        // 动态页小红点
        if(redDotCount > 0) {
            mTabView.setFeedTabRedDotVisibility(View.VISIBLE);
        } else {
            mTabView.setFeedTabRedDotVisibility(View.GONE);
        }
    }

    private void initBootManager() {
        WaitReadyAction waitReadyAction = new WaitReadyAction(this);
        // Actions are added in order and run by BootManager. The splash ad, schema handling and
        // permission prompts depend on this sequence, so reordering changes which prompt the user
        // sees first.
        SplashAdAction splashAdAction =  new SplashAdAction(
                this,
                isNewRegisterUser,
                this::getHomePageListener,
                () -> {
                    setStatusBarPadding(this);
                    return null;
                });
        SchemaAction schemaAction = new SchemaAction(this);
        KaraokeSnapshotAction karaokeSnapshotAction = new KaraokeSnapshotAction(this);
        // Reads isNewRegisterUser and isNewRegisterUserJumpFollowTab at this moment.
        // initBootExtraData must therefore run before initBootManager, which onCreate ensures.
        NewUserNotifyPermissionAction newUserNotifyPermissionAction = new NewUserNotifyPermissionAction(this, isNewRegisterUser, isNewRegisterUserJumpFollowTab);
        GpsPermissionAction gpsPermissionAction = new GpsPermissionAction(this);
        ReportFloatWindowAction reportFloatWindowAction = new ReportFloatWindowAction(this);


        mBootManager.addAction(waitReadyAction);
        mBootManager.addAction(splashAdAction);
        mBootManager.addAction(schemaAction);
        mBootManager.addAction(karaokeSnapshotAction);
        mBootManager.addAction(newUserNotifyPermissionAction);
        mBootManager.addAction(gpsPermissionAction);
        mBootManager.addAction(reportFloatWindowAction);

        mBootManager.attach(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        mBootManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        new LogoutService().unregister();

        // Drops a pending retry so the Handler does not keep running profileRunnable after
        // destroy.
        mHandler.removeCallbacks(profileRunnable);
        LocalBroadcastManager.getInstance(AppContextHolder.context).unregisterReceiver(receiver);

        NetworkMonitor.removeListener(this);
    }

    private void initBootExtraData() {
        Intent intent = getIntent();
        if (intent != null) {
            isNewRegisterUser = intent.getBooleanExtra("new_register", false);
            isNewRegisterUserJumpFollowTab = intent.getBooleanExtra("new_register_jump_follow_tab", false);
            newRegisterFollowUidList = intent.getLongArrayExtra("new_register_follow_uids");
        }
        LogUtil.i(TAG, "isNewRegisterUser = " + isNewRegisterUser + ", isNewRegisterUserJumpFollowTab = " + isNewRegisterUserJumpFollowTab);
    }

    int retryTimes = 0;
    long intervalTime = 1;

    private void fetchUser() {
        mHandler.post(profileRunnable);
    }

    private UserBusiness userBusiness = new UserBusiness();

    // Retries with exponential backoff: the first retry waits 1 s, then 2 s, 4 s and so on,
    // because intervalTime doubles on each failure and is never reset. When called from the error
    // path, it retries only while the network is available. If the network was down,
    // onNetworkStateChanged restarts the fetch once connectivity returns.
    private Runnable profileRunnable = () -> {
        if (!needRefreshUserInfo()) {
            return;
        }

        final long uid = LoginManager2.Companion.getLoginManager().getCurrentUid();
        retryTimes++;
        LogUtil.i(TAG, "开始拉取个人信息");
        userBusiness.requestProfile(uid, uid, new IBusinessCallback<GetProfileRsp>() {
            @Override
            public void onSuccess(GetProfileRsp rsp, Object... extras) {
                if (rsp == null || rsp.stUserInfo == null || rsp.stUserCountInfo == null) {
                    LogUtil.i(TAG, "拉取个人信息失败，重试");
                    MainTabActivity.this.mHandler.postDelayed(MainTabActivity.this.profileRunnable, intervalTime * 1000);
                    intervalTime *= 2;
                } else {
                    LogUtil.i(TAG, "拉取个人信息成功");
                    UserCacheManager.getInstance().saveProfile(String.valueOf(uid), rsp);
                }
            }

            @Override
            public void onError(String error, Object... extras) {
                LogUtil.i(TAG, "拉取个人信息错误 " + error);
                if (NetworkMonitor.isAvailable()) {
                    MainTabActivity.this.mHandler.postDelayed(MainTabActivity.this.profileRunnable, intervalTime * 1000);
                    intervalTime *= 2;
                }
            }
        });
    };


    /**
     * 判断是否需要更新个人信息
     */
    private boolean needRefreshUserInfo() {
        // The first run always fetches because retryTimes is still 0. After that, a run fetches
        // only while no profile is cached, so a successful put stops further retries.
        return (retryTimes <= 0 || UserCacheManager.getInstance().getProfile() == null);
    }

    @Override
    public void onPageShow(boolean isShown) {
        mBootManager.onPageShow(isShown);
        refreshFeedRedDot();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        StartAppReporter.INSTANCE.report("flow_homepage", StartAppReporter.EventState.END);
        StartAppReporter.INSTANCE.report("total_time", StartAppReporter.EventState.END);
        if (hasFocus) {
            ProgramInitProxy.INSTANCE.startInitPlan();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved so that onRestoreInstanceState can reselect the same tab after process or
        // configuration recreation.
        outState.putInt("fragment_id", tabIndex);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        FragmentManager fm = getSupportFragmentManager();
        // Fragments are added under TAB_FRAGMENT_TAG_PREFIX tags, not "feed_fragment" or
        // "user_fragment". These lookups therefore only affect hideFragments.
        feedFragment = fm.findFragmentByTag("feed_fragment");
        userFragment = fm.findFragmentByTag("user_fragment");

        int fragmentId = savedInstanceState.getInt("fragment_id");
        doChangeFragment(fragmentId, null);
    }

    private void hideFragments(FragmentTransaction transaction) {

        if (feedFragment != null) {
            transaction.hide(feedFragment);
        }

        if (userFragment != null) {
            transaction.hide(userFragment);
        }

    }

    public interface ControllerTabView {
        void setTabViewCtrlListener(TabViewCtrlListener listener);
    }

    private void resetTabViewCtrlListener(Fragment fragment) {
        if (fragment instanceof ControllerTabView) {
            ((ControllerTabView) fragment).setTabViewCtrlListener(mTabViewCtrlListener);
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent runs first so that later getIntent() calls, such as from boot actions, see the
        // newest extras.
        setIntent(intent);

        super.onNewIntent(intent);
        int tabIndex = intent.getIntExtra("bottom_tab_index", -1);
        // A bottom_tab_index of -1 (absent) or an out-of-range index leaves the current tab
        // unchanged. Jump parameters are still handled either way.
        if (tabIndex >= 0 && MainTabView.isValidTab(tabIndex)) {
            doChangeFragment(tabIndex, intent.getExtras());
        }
        handleJumpParams(intent);
    }

    /**
     * Deal with jump params
     */
    private void handleJumpParams(Intent intent) {
        String destPage = intent.getStringExtra("gallery_destination");
        KaraokeMakeStruct mKaraokeStruct = intent.getParcelableExtra("karaoke_struct");
        // A karaoke struct takes priority; the gallery destination is used only when no struct is
        // present.
        if (mKaraokeStruct != null) {
            LogUtil.i(TAG, "handleJumpParams() >>> got karaoke struct:" + mKaraokeStruct.toString());
            KaraokeMakeStruct.Companion.openMakeDialog(this, getMakeDialogType(), mKaraokeStruct);
        } else if (!TextUtils.isEmpty(destPage)) {
            LogUtil.i(TAG, "handleJumpParams() >>> got gallery destination:" + destPage);
            KaraokeMakeStruct.Companion.openGallery(this, null, destPage);
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    private void removeAllHiddenFragment() {
        // Shares the lock with doChangeFragment, so cleanup is skipped rather than racing a tab
        // switch. Tabs 0, 1 and 2 are the only ones removed, and the current tab is kept.
        if (!mFragmentLock.tryLock()) {
            return;
        }

        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        if (mTabView.getCurrTab() != 0) {
            Fragment fragment = mFragmentManager.findFragmentByTag(getFragmentTag(0));
            if (null != fragment) {
                fragmentTransaction.remove(fragment);
            }
        }

        if (mTabView.getCurrTab() != 1) {
            Fragment fragment = mFragmentManager.findFragmentByTag(getFragmentTag(1));
            if (null != fragment) {
                fragmentTransaction.remove(fragment);
            }
        }

        if (mTabView.getCurrTab() != 2) {
            Fragment fragment = mFragmentManager.findFragmentByTag(getFragmentTag(2));
            if (null != fragment) {
                fragmentTransaction.remove(fragment);
            }
        }

        if (!fragmentTransaction.isEmpty()) {
            fragmentTransaction.commitAllowingStateLoss();
        }

        mFragmentLock.unlock();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    private void initView() {
        mTabView = (MainTabView) findViewById(R.id.main_bottom_tabview);
        user_guide = (LinearLayout) findViewById(R.id.user_guide);
    }

    private void initEvent() {
        mTabView.setListener(mTabViewListener);
    }


    /**
     * @return true：说明需要提示用户, false:说明不需要提示用户
     */
    private boolean shouldShowDraftBoxTips() {
        return new DraftPresenter(this, this).shouldShowDraftBoxTips();
    }

    @Override
    public void onBackPressed() {
        LogUtil.i(TAG, "onBackPressed");
        long currentTime = System.currentTimeMillis();
        // Two presses within 2 s send the user to the launcher instead of finishing. The activity
        // stays alive and is finished only if starting the launcher fails. Resetting the timestamp
        // to 0 means a third quick press starts a new pair.
        if (currentTime - lastBackPressedTime <= BACKPRESS_CLICK_INTERVAL) {
            lastBackPressedTime = 0;
            try {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.HOME");
                startActivity(intent);
            } catch (Exception e) {
                LogUtil.i(TAG, "exception occurred while back", e);
                finish();
            }
        } else {
            lastBackPressedTime = currentTime;
        }
    }

    public String getFragmentTag(int index) {
        return TAB_FRAGMENT_TAG_PREFIX + index;
    }

    @Override
    public void onGoNextPage() {
        OnEventListener listener = getHomePageListener();

        if (listener != null) {
            listener.onGoNextPage();
        }
    }

    private void gotoManufacture() {
        UgcParam ugcParam = new UgcParam();
        PortalRouter.from(this)
                .url("intoo://intoo.com/workshop")
                .putParcelable("GalleryActivity.inputParam", ugcParam)
                .launch();

        onGoNextPage();
    }

    private void tryGotoManufacture(String structDes) {
        // When draft tips are shown, the draft prompt replaces entering the workshop, and nothing
        // is reported.
        if (shouldShowDraftBoxTips()) {
            return;
        }

        ManufactureReporter.Companion.reportEnterManuActivity(structDes);
        gotoManufacture();
    }

    public void doChangeFragment(int targetTabIndex, final Bundle bundle) {
        LogUtil.i(TAG, "doChangeFragment, targetTabIndex: " + targetTabIndex + ", currTabIndex: " + mTabView.getCurrTab());

        // Non-blocking guard against re-entrant or overlapping tab switches. A call made while
        // another switch holds the lock is dropped, not queued. Every early return after this
        // point must release the lock or later switches are silently ignored.
        if (!mFragmentLock.tryLock()) {
            return;
        }

        String targetFragmentTag = getFragmentTag(targetTabIndex);

        final FragmentTransaction transaction = mFragmentManager.beginTransaction();
        Fragment targetFragment = mFragmentManager.findFragmentByTag(targetFragmentTag);

        // Only hides the current tab when it differs from the target; getCurrTab() of -1 means no
        // tab has been shown yet, so there is nothing to hide. If the current tab's fragment
        // cannot be found by tag, the whole switch is abandoned and the lock released, so a tab
        // whose fragment is missing stays selected.
        if (mTabView.getCurrTab() != targetTabIndex && mTabView.getCurrTab() != -1) {
            LogUtil.d(TAG, "do change tab");
            Fragment currFragment = mFragmentManager.findFragmentByTag(getFragmentTag(mTabView.getCurrTab()));
            if (null == currFragment) {
                LogUtil.i(TAG, "doChangeFragment, current one is not visible. index: " + mTabView.getCurrTab());
                mFragmentLock.unlock();
                return;
            }

            if (mTabView.getCurrTab() == 2) {
                setGuideVisible(false);
            }

            transaction.hide(currFragment);
        }

        if (targetFragment == null) {
            LogUtil.d(TAG, "doChangeFragment, target activity is null.");
            switch (targetTabIndex) {
                case 0: {
                    final Fragment feedFragment = loadClass("com.tencent.intoo.module.homepage.FeedHomePageFragment");
                    // This return, and the ones in tabs 1 and 2, leave mFragmentLock held, so
                    // every later doChangeFragment and removeAllHiddenFragment call returns
                    // immediately.
                    if (feedFragment == null) {
                        return;
                    }

                    if (bundle != null) {
                        int feedIndex = bundle.getInt("feed_index", -1);
                        if (feedIndex == 1) {
                            isNewRegisterUserJumpFollowTab = true;
                        }
                    }

                    LogUtil.d(TAG, "doChangeFragment,jumpToFollow " + isNewRegisterUserJumpFollowTab);
                    Bundle feedArguments = new Bundle();
                    feedArguments.putInt("selectItem", getDefaultFeedTab());
                    feedArguments.putBoolean("new_register", isNewRegisterUser);
                    feedArguments.putBoolean("new_register_jump_follow_tab", isNewRegisterUserJumpFollowTab);
                    feedArguments.putLongArray("new_register_follow_uids", newRegisterFollowUidList);
                    feedFragment.setArguments(feedArguments);

                    transaction.add(R.id.main_fragment_container, feedFragment, targetFragmentTag);

                    if (bundle != null && feedFragment instanceof OnEventListener) {
                        ((OnEventListener) feedFragment).onAction(bundle);
                    }
                    break;
                }
                case 1: {
                    final Fragment makeSegmentFragment = loadClass("com.tencent.intoo.module.make.view.HomeMakeFragment");
                    if (makeSegmentFragment == null) {
                        return;
                    }
                    transaction.add(R.id.main_fragment_container, makeSegmentFragment, targetFragmentTag);
                    break;
                }
                case 2: {
                    final Fragment userFragment = loadClass("com.tencent.intoo.module.my.userpage.ui.UserFragment");
                    if (userFragment == null) {
                        return;
                    }
                    transaction.add(R.id.main_fragment_container, userFragment, targetFragmentTag);
                    if (bundle != null && userFragment instanceof OnEventListener) {
                        ((OnEventListener) userFragment).onAction(bundle);
                    }
                    setGuideVisible(true);
                    break;
                }
                default:
                    break;
            }
        } else {
            transaction.show(targetFragment);

            if (targetFragment instanceof OnEventListener) {
                ((OnEventListener) targetFragment).onAction(bundle);
            }

            if (targetTabIndex == 2) {
                setGuideVisible(true);
            }
        }

        int tabIndexBeforeChanged = this.tabIndex;
        this.tabIndex = targetTabIndex;

        mTabView.setCurrTab(targetTabIndex);
        mTabResume = mTabView.getCurrTab();
        // commitAllowingStateLoss lets the switch run after onSaveInstanceState, e.g. from
        // onNewIntent or a broadcast. The cost is that the change can be lost if the activity is
        // then recreated.
        transaction.commitAllowingStateLoss();

        mFragmentLock.unlock();

        // 避免用户短时间内多次快速操作导致重复操作
        mSubFragmentClickCooldownTime = System.currentTimeMillis() + 500L;
        // tabIndex has already been updated here, so the previous index is passed explicitly for
        // the follow-page to my-tab check.
        notifyTabChanged(tabIndexBeforeChanged, tabIndex);
    }

    private void notifyTabChanged(int tabIndexBeforeChanged, int tabIndexAfterChanged) {
        Fragment preFragment = mFragmentManager.findFragmentByTag(getFragmentTag(tabIndexBeforeChanged));
        // Asks for the notification permission only when leaving the follow page of the feed for
        // tab 2.
        if ( (preFragment instanceof OnEventListener) && ((OnEventListener) preFragment).isInFollowPage() && tabIndexAfterChanged == 2 ) {
            LogUtil.d(TAG, "从“关注” TAB 切换到“我的” TAB");
            // 从“关注” TAB 切换到“我的” TAB，弹权限弹窗
            IntooNotifyPermissionHelper.requestNotifyPermission(this, 3, 400L);
        }

        if(tabIndexAfterChanged == 0) {
            // 切回到动态tab，不展示小红点
            RedDotBusiness.Companion.getInstance().getFeedTabRedDot().onTabSelect(true);
        }
    }

    private void notifyFeedTabRefresh() {
        OnEventListener listener = getHomePageListener();

        if (listener != null) {
            listener.onRefreshFeedPage();
        }
    }

    // Returns the current tab's fragment only if it implements OnEventListener; it returns null
    // when no fragment is found or it is of another type.
    private OnEventListener getHomePageListener() {
        Fragment fragment = mFragmentManager.findFragmentByTag(getFragmentTag(mTabView.getCurrTab()));
        if (null == fragment) {
            LogUtil.d(TAG, "notifyFeedPageRefresh failed, curFragment is null.");
            return null;
        }

        if (!(fragment instanceof OnEventListener)) {
            return null;
        }

        return (OnEventListener) fragment;
    }

    private int getDefaultFeedTab() {
        // The new-user flow, or feed_index == 1 from the launching bundle, forces the follow tab
        // ahead of any bucketing.
        if (isNewRegisterUserJumpFollowTab) {
            return 1; // 关注tab
        }

        long uid = AppContextHolder.getLongUid();
        // A uid of 0 means no usable user id, so the bucketing below is skipped and the first feed
        // tab is used.
        if (uid == 0) {
            return 0;
        }

        int jumpPrecent = MMKVManager.Companion.getInstance().getMMKV().getInt("jump_circle_tab", -1);
        if (jumpPrecent < 0) {
            return 0;
        }

        // Buckets users by the last decimal digit of the uid. For example, with jump_circle_tab =
        // 3, uids ending in 0 to 3 (about 40%) open on feed tab 2 and the rest on tab 0. A value
        // of 9 or more sends everyone to tab 2, and a negative value disables the jump.
        int remainder = (int) (uid % 10L);
        if (remainder <= jumpPrecent) {
            return 2;
        } else {
            return 0;
        }

    }


    // Fragments are created by reflection from a class name. A missing class or a failed no-arg
    // construction is logged and returns null, and callers must handle that.
    public <T extends Fragment> T loadClass(String className) {
        Class<?> clazz = null;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        if (clazz == null) {
            return null;
        }

        T instance = null;
        try {
            instance = (T) clazz.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return instance;
    }

    public interface MainTabListener {
        void onFragmentRefresh();
    }

    public interface FetchMainTabListener {
        MainTabListener getMainTabListener();
    }

    public interface TabViewForRecomendListener {
        void changeMainTabBg(boolean isDarkBg);
    }

    public TabViewForRecomendListener getmTabViewForRecomendListener() {
        return mTabViewForRecomendListener;
    }


    public MainTabView getTabView() {
        return mTabView;
    }

    @Override
    public void enableGuide(boolean enable) {
        setGuideEnalbe(enable);
    }

    @Override
    public void updateHomeBtn(boolean enable, boolean withAnim) {
        LogUtil.d(TAG, "updateHomeBtn: " + enable + " withAnim: " + withAnim);
        ThreadUtil.runOnMainThread(() -> mTabView.updateHomeBtn(enable, withAnim));
    }

    @Override
    public void onNetworkStateChanged(NetworkState oldNetworkState, NetworkState newNetworkState) {
        if (newNetworkState == null) {
            return;
        }

        if (oldNetworkState == null || !oldNetworkState.isAvailable()) {
            if (newNetworkState.isAvailable()) {
                if (needRefreshUserInfo()) {
                    LogUtil.d(TAG, "onNetworkStateChanged getUser ");
                    fetchUser();
                }
            }
        }

        OnEventListener listener = getHomePageListener();

        if (listener != null) {
            listener.onNetworkStateChanged(oldNetworkState, newNetworkState);
        }
    }

    public interface TabViewCtrlListener {
        void hideTabView(boolean animation);

        void showTabView(boolean animation);

        boolean canClick();

        void onRefresh();
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Starts from an empty string so that equals() cannot throw on a broadcast without an
            // action.
            String action = "";

            if (intent.getAction() != null) {
                action = intent.getAction();
            }

            LogUtil.i(TAG, "LocalBroadcast onReceive ::: " + intent);

            if (action.equals("logout")) {
                MainTabActivity.this.finish();
            } else if (action.equals("guide")) {
                boolean enable = intent.getBooleanExtra("isEnable", false);
                MainTabActivity.this.setGuideEnalbe(enable);
            } else if (action.equals("wechat.token.expired")) {
                boolean isLogin = LoginManager.instance().getLoginStatus() == LoginManager.LoginStatus.LOGIN_SUCCEED;
                // isShowTokenExpiredDialog keeps repeated token-expired broadcasts from stacking
                // dialogs. It is cleared only when the button is pressed, because the dialog
                // cannot be cancelled.
                if (isLogin && !isShowTokenExpiredDialog) {
                    MainTabActivity.this.handleWeChatTokenExpired();
                }
            }
        }
    };

    // Static and holding the activity weakly, so a slow logout does not keep the activity alive.
    // Navigation to login uses the application context, so it works even if the activity is gone.
    private static class LogoutFinishCallback implements LoginBasic.LogoutCallback {
        private final WeakReference<Activity> activityRef;

        LogoutFinishCallback(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onLogoutFinished() {
            RedDotBusiness.Companion.getInstance().clearAllCache();
            // 删除用户信息缓存
            String uid = LoginManager2.Companion.getLoginManager().getUid();
            UserCacheManager.getInstance().saveProfile(uid, null);
            Activity activity = activityRef.get(); // 防泄漏
            if (activity != null) {
                activity.finish();
            }
            // 跳转登录
            PortalRouter.from(AppContext.getContext())
                    .url("portal://intoo.com/auth")
                    .launch();
        }
    }

    private boolean isShowTokenExpiredDialog = false;

    private void handleWeChatTokenExpired() {
        ICommonDialog.CommonDialogBuilder builder = new ICommonDialog.CommonDialogBuilder(this);
        builder.setTitle(R.string.wx_login_expired_title);
        builder.setMessage(R.string.wx_login_expired_msg);
        builder.setCancelable2(false);
        builder.setSingleButton(true);
        builder.setPositiveButton(R.string.wx_login_expired_bt_text, (dialog, which) -> {
            isShowTokenExpiredDialog = false;
            performLogout();
        }).createDialog().show();
        isShowTokenExpiredDialog = true;
    }

    private void performLogout() {
        LoginBasic.LogoutArgs args = new LoginBasic.LogoutArgs();
        args.id = LoginManager2.Companion.getAccountManager().getActiveAccountId();
        // Logs out without auto re-login and without keeping the token, so the expired WeChat
        // token is not reused.
        args.getExtras().putBoolean("fast_logout", true);
        args.getExtras().putBoolean("auto_re_login", false);
        args.getExtras().putBoolean("remember_token", false);
        LoginManager2.Companion.getLoginManager().logout(args, new LogoutFinishCallback(this), null);
    }

    private boolean isGuideEnable = false;
    private boolean isGuideVisible = false;

    // The guide shows only when both flags are true. Enable comes from the "guide" broadcast or
    // enableGuide, and visible is true only while tab 2 is shown.
    public void setGuideEnalbe(boolean enable) {
        isGuideEnable = enable;
        if (isGuideVisible && isGuideEnable) {
            user_guide.setVisibility(View.VISIBLE);
        } else {
            user_guide.setVisibility(View.GONE);
        }
    }

    public void setGuideVisible(boolean visible) {
        isGuideVisible = visible;
        if (isGuideEnable && isGuideVisible) {
            user_guide.setVisibility(View.VISIBLE);
        } else {
            user_guide.setVisibility(View.GONE);
        }
    }

    @Override
    public int getStatusBarColor() {
        return getResources().getColor(R.color.transparent);
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public int pageStyle() {
        return STYLE_IMMERSIVE;
    }
}
