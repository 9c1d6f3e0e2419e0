package com.tencent.intoo.module.my.settings;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.tencent.component.account.login.LoginBasic;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.common.business.initial.FilterConfig;
import com.tencent.intoo.component.base.BaseFragment;
import com.tencent.intoo.component.base.business.cover.CodeCoverDebug;
import com.tencent.intoo.component.cookie.CookieHelper;
import com.tencent.intoo.component.main.push.MainHelper;
import com.tencent.intoo.component.router.LinkRouter;
import com.tencent.intoo.component.user.UserCacheManager;
import com.tencent.intoo.component.utils.FileUtil;
import com.tencent.intoo.component.wrap.p_float_window.FloatWindow;
import com.tencent.intoo.component.wrap.logupload.LogUploader;
import com.tencent.intoo.component.wrap.report.ReportManager;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.component.wrap.sdk.AppStateHelper;
import com.tencent.intoo.component.wrap.sdk.MMKVManager;
import com.tencent.intoo.intooauth.loginmanager.LoginManager2;
import com.tencent.intoo.intooauth.loginmanager.logic.LoginManager;
import com.tencent.intoo.module.main.R;
import com.tencent.intoo.module.my.FragmentHelper;
import com.tencent.intoo.module.my.environment.SwitchEnvironmentHelper;
import com.tencent.intoo.module.reddot.RedDotBusiness;
import com.tencent.intoo.module.upgrade.UpgradeManager;
import com.tencent.intoo.module.videoplayer.cache.VideoCacheManager;
import com.tencent.karaoke.common.network.BaseSwitchEnvironmentAgent;
import com.tencent.karaoke.common.network.BaseSwitchEnvironmentAgent.EnvironmentConfig;
import com.tencent.karaoke.ui.dialog.ICommonDialog;
import com.tencent.karaoke.ui.loading.ILoadingDialog;
import com.tencent.karaoke.ui.toast.ToastUtil;
import com.tencent.mmkv.MMKV;
import com.tencent.portal.PortalRouter;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import norretia.UpgradeInfo;

/**
 * 类描述：设置页面的Fragment
 * SettingsFragment
 */
public class SettingsFragment extends BaseFragment implements View.OnTouchListener {
    private static final String TAG = "SettingsFragment";
    private static final String UPDATE_NOTIFY_EVENT = "status_notification_change";

    private TextView cacheSizeText;
    private LinearLayout pushLayout;
    private TextView pushNotifyText;

    private boolean pushNotifyEnabled;

    private ILoadingDialog cleanDialog;

    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    private HandlerThread mHandlerThread = new HandlerThread("clean");
    private Handler backgroundHandler;
    private Activity hostActivity;


    /**
     * Pairs a cache directory with the tag used in logs; the tag "VideoCache" also tells
     * CleanRunnable to leave that directory alone.
     */
    private class CacheDir {
        private File mFile;
        private String mTag;

        CacheDir(File file, String tag) {
            mFile = file;
            mTag = tag;
        }

        public File getFile() {
            return mFile;
        }

        public String getTag() {
            return mTag;
        }
    }

    private Runnable calculateTask;
    CleanRunnable cleanTask;

    private List<CacheDir> cacheDirs = new ArrayList<>();

    interface CacheSizeCalculateListener {
        void onCalculateFinished(long size);
    }

    interface CleanListener {
        void onCleanFinished();
    }

    /**
     * Called on the background "clean" thread, so the text update is posted to the main looper
     * before touching the view.
     */
    CacheSizeCalculateListener calculateListener = new CacheSizeCalculateListener() {
        @Override
        public void onCalculateFinished(long size) {
            mMainHandler.post(() -> updateCacheSizeText(size));
        }

        private void updateCacheSizeText(long size) {
            String cacheSize = FileUtil.formatSizeMb(size);
            cacheSizeText.setText(cacheSize);
        }
    };


    /**
     * Shared click handler; only the push layout is handled here, other views get their own
     * listeners in onViewCreated.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.push_layout) {
                LogUtil.i(TAG, "onClick Jump to notify setting page.");
                jumpToNotifySettingPage();
            }
        }
    };


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        LogUtil.i(TAG, "SettingsFragment onAttach ");
        super.onAttach(context);
        // Assumes the host context is an Activity; a different context type throws
        // ClassCastException here.
        hostActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.settings, container, false);
        view.setOnTouchListener(this);

        return view;
    }

    /**
     * Feedback page URL with the device info from LogUploader appended as extra query text.
     */
    public static String getFeedbackUrl() {
        return " https://feedback.example/node/support?isaisee=1&route=index&isintoo=1&" + LogUploader.getDeviceInfo();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new thread is created on every view creation because onDestroyView quits the previous
        // one and drops the reference; a quit HandlerThread cannot be restarted.
        mHandlerThread = new HandlerThread("clean");
        mHandlerThread.start();
        backgroundHandler = new Handler(mHandlerThread.getLooper());
        // Must run after the background handler exists, since the size calculation is posted to
        // it.
        startCalculateCacheSize();

        TextView titleView = view.findViewById(R.id.common_title_bar_title);
        titleView.setText("设置");

        ImageView backButton = view.findViewById(R.id.common_back_btn);
        backButton.setOnClickListener(this::onBackClick);

        TextView logoutButton = view.findViewById(R.id.settings_tv_logout);
        if (LoginManager2.Companion.getLoginManager().isQQLoginType()) {
            logoutButton.setText(R.string.exit_qq);
        } else if (LoginManager2.Companion.getLoginManager().isWXLoginType()) {
            logoutButton.setText(R.string.exit_wechat);
        }
        logoutButton.setOnClickListener(this::onLogoutClick);

        View aboutButton = view.findViewById(R.id.settings_tv_about);
        aboutButton.setOnClickListener(this::onAboutClick);

        TextView feedbackButton = view.findViewById(R.id.settings_tv_feedback);
        feedbackButton.setOnClickListener(SettingsFragment::onFeedbackClick);

        cacheSizeText = view.findViewById(R.id.settings_cachesize);
        LinearLayout cleanButton = view.findViewById(R.id.settings_ll_clean);
        cleanButton.setOnClickListener(this::onCleanClick);

        initFloatWindowSwitch(view);
        initResampleSwitch(view);
        initEnvironmentSwitch(view);
        initDebugEntry(view);
        initForce720p(view);

        // The observer is tied to this fragment's lifecycle; the explicit call below sets the
        // badge right away instead of waiting for the next emission.
        UpgradeManager.INSTANCE.getUpgradeInfo().observe(this, this::onUpgradeInfoChanged);
        updateNewVersionVisibility(UpgradeManager.INSTANCE.hasNewVersion());

        pushLayout = view.findViewById(R.id.push_layout);
        pushLayout.setOnClickListener(mOnClickListener);
        pushNotifyText = view.findViewById(R.id.push_notify_setting);

        initPushNotifySwitcher();

        Switch setSwitch = view.findViewById(R.id.watermark_setting);
        MMKV mmkv = MMKVManager.Companion.getInstance().getMMKV();
        // -1 means the user has never touched the switch, so the watermark is shown as on by
        // default; only a stored 0 means off.
        int watermarkSetting = mmkv.getInt("WatermarkSetting", -1);
        LogUtil.d(TAG, "watermark setting: " + watermarkSetting);
        setSwitch.setChecked(watermarkSetting != 0);
        setSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            MMKV mmkv1 = MMKVManager.Companion.getInstance().getMMKV();
            // The notice is shown only the first time the watermark is turned off, while the
            // stored value is still -1; the value is written afterwards, so later toggles skip it.
            if (mmkv1.getInt("WatermarkSetting", -1) == -1 && !isChecked) {
                ICommonDialog.CommonDialogBuilder builder = new ICommonDialog.CommonDialogBuilder(getActivity());
                builder.setMessage(R.string.watermark_dialog_message)
                        .setNegativeButton(R.string.watermark_dialog_confirmed, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                builder.createDialog().show();
            }
            mmkv1.putInt("WatermarkSetting", isChecked ? 1:0);
            LogUtil.d(TAG, "toggle watermark setting: " + mmkv1.getInt("WatermarkSetting", -1));
            String uId = LoginManager2.Companion.getLoginManager().getUid();
            ReportManager.INSTANCE.event("status_update_watermark_success").param("user_id", uId).param("watermark",
                    isChecked ? "1":"0").report();
        });
    }

    private void onBackClick(View v) {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    private void onLogoutClick(View v) {
        ReportManager.INSTANCE.event("click_exit_button").report();

        ICommonDialog.CommonDialogBuilder builder = new ICommonDialog.CommonDialogBuilder(getActivity());
        // Any login type other than QQ gets the WeChat wording here, unlike the button text above,
        // which keeps its default when neither type matches.
        String title = LoginManager.instance().isQQLoginType() ? "退出QQ登录？" : "退出微信登录？";
        String msg = "退出后不会删除任何历史数据，下次登录\n依然可以使用本账号。";
        builder.setTitle(title).setMessage(msg).setPositiveButton("退出登录", this::onLogoutConfirm).setNegativeButton("取消",
                SettingsFragment::onCancelClick);
        builder.createDialog().show();
    }

    private void onLogoutConfirm(DialogInterface dialog, int which) {
        performLogout();
    }

    private static void onCancelClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    private void onAboutClick(View v) {
        if (getActivity() != null) {
            FragmentHelper.addFragment(getActivity().getSupportFragmentManager(), new AboutFragment(), R.id
                    .contentFrame);
        }

    }

    private static void onFeedbackClick(View v) {
        ReportManager.INSTANCE.event("show_feedback").report();
        // The feedback page reads the user id from this cookie, so it is set before the web view
        // opens.
        CookieHelper.setCookie("feedback.example",
                "uid=" + LoginManager2.Companion.getLoginManager().getCurrentUid() + "; Domain=feedback.example;");
        LinkRouter.INSTANCE.openWebPage("用户反馈", getFeedbackUrl(), false);
    }

    private void onCleanClick(View v) {
        ReportManager.INSTANCE.event("click_cache_cleaner_button").report();

        startClean();
    }

    private void onUpgradeInfoChanged(@Nullable UpgradeInfo upgradeInfo) {
        boolean hasNewVersion = UpgradeManager.INSTANCE.hasNewVersion();
        LogUtil.i(TAG, "getNewVersionInfo >>> " + hasNewVersion);
        updateNewVersionVisibility(hasNewVersion);
    }

    private void updateNewVersionVisibility(boolean hasNewVersion) {
        // INVISIBLE rather than GONE keeps the row's layout stable when the badge toggles.
        int visibility = hasNewVersion ? View.VISIBLE : View.INVISIBLE;
        // Can be called before or after the view exists; both lookups are null-guarded.
        View root = getView();
        View newVersionView = null;
        if (root != null) {
            newVersionView = root.findViewById(R.id.settings_tv_new_version);
        }
        if (newVersionView != null) {
            newVersionView.setVisibility(visibility);
        }
    }


    private void initPushNotifySwitcher() {
        pushNotifyEnabled = MainHelper.isPushNotifyEnabled(hostActivity);
        updatePushNotifyText(pushNotifyEnabled);
        LogUtil.i(TAG, "initPushNotifySwitcher mCurNotifyEnable: " + pushNotifyEnabled);
    }

    private void updatePushNotifyText(boolean isCur) {
        String text = AppContextHolder.context.getString(R.string.push_notify_setting);
        if (isCur) {
            text = AppContextHolder.context.getString(R.string.push_notify_enable);
        }
        pushNotifyText.setText(text);
    }

    private void jumpToNotifySettingPage() {
        if (hostActivity == null) {
            LogUtil.i(TAG, "jumpToNotifySettingPage failed, mHostActivity is null.");
            return;
        }
        // 201 is the request code handed to the notification settings screen.
        MainHelper.openNotifySettings(hostActivity, 201);
    }

    /**
     * Re-reads the system notification permission, typically after returning from the settings
     * page; the report is sent only when the value actually changed.
     */
    public void doUpdateNotifySwitcher() {
        boolean isEnable = MainHelper.isPushNotifyEnabled(hostActivity);
        boolean isChange = isEnable != pushNotifyEnabled;
        LogUtil.i(TAG, "doUpdateNotifySwitcher isEnable: " + isEnable +
                " mCurNotifyEnable: " + pushNotifyEnabled);

        if (isChange) {
            pushNotifyEnabled = isEnable;
            updatePushNotifyText(isEnable);

            String notify_is_on = isEnable ? "1":"0";
            ReportManager.INSTANCE.event(UPDATE_NOTIFY_EVENT).param("notification_is_on", notify_is_on).report();
        }
    }

    /**
     * The directory list is snapshotted here and reused by startClean, so directories created
     * after this point are neither measured nor cleaned.
     */
    void startCalculateCacheSize() {
        cacheDirs = collectCacheDirs();
        calculateTask = new CacheSizeRunnable(calculateListener, cacheDirs);
        backgroundHandler.post(calculateTask);
    }

    private ArrayList<CacheDir> collectCacheDirs() {
        ArrayList<CacheDir> cacheDirs = new ArrayList<>();
        //image
        addCacheDir(cacheDirs, FileUtil.getCoverDir(), "Cover");
        addCacheDir(cacheDirs, FileUtil.getVideoCoverDir(), "PublishCover");
        addCacheDir(cacheDirs, FileUtil.getEffectDir(), "Effect");

        addCacheDir(cacheDirs, FileUtil.getMusicDir(), "Music");
        addCacheDir(cacheDirs, FileUtil.getQrcDir(), "QRC");
        addCacheDir(cacheDirs, FileUtil.getTransDir(), "Trans");
        addCacheDir(cacheDirs, FileUtil.getTransV2Dir(), "TransV2");
        addCacheDir(cacheDirs, FileUtil.getSavedVideosDir(), "SaveVideo");

        //视频缓存文件不清除
        addCacheDir(cacheDirs, FileUtil.getVideoCacheDir(), "VideoCache");

        //文件缓存
        addCacheDir(cacheDirs, ImageLoader.getDefaultImageDir(getContext()), "imageV2");
        addCacheDir(cacheDirs, ImageLoader.getImageDir(getContext(), "imageV3", false, false), "imageV3");
        addCacheDir(cacheDirs, ImageLoader.getImageDir(getContext(), "imageV4", false, false), "imageV4");
        addCacheDir(cacheDirs, FileUtil.getFontsDir(), "Font");
        addCacheDir(cacheDirs, FileUtil.getLyricDir(), "Lyric");
        addCacheDir(cacheDirs, FileUtil.getLongImageSplitDir(), "LongPictureSplitTemp");
        return cacheDirs;
    }

    /**
     * Only directories that already exist are added; a null, empty or missing path is just logged.
     */
    private void addCacheDir(List<CacheDir> cacheDirs, String path, String tag) {
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            cacheDirs.add(new CacheDir(new File(path), tag));
        } else {
            LogUtil.i(TAG, "path为空或不存在：" + path);
        }
    }

    /**
     * Sums directory sizes off the main thread. An empty list reports 0.
     */
    private static class CacheSizeRunnable implements Runnable {

        CacheSizeCalculateListener listener;
        List<CacheDir> cacheDirs;

        CacheSizeRunnable(CacheSizeCalculateListener listener, @NonNull List<CacheDir> cacheDirs) {
            this.listener = listener;
            this.cacheDirs = cacheDirs;
        }

        @Override
        public void run() {
            int size = cacheDirs.size();
            long cacheSize = 0;
            for (int i = 0; i < size; i++) {
                CacheDir r = cacheDirs.get(i);

                String tag = r.getTag();
                long byteNumber = FileUtil.getDirSize(r.getFile());

                LogUtil.i(TAG, tag + ":" + r.getFile().getAbsolutePath() + " Size=" + FileUtil.formatSizeMb(byteNumber));
                cacheSize += byteNumber;
            }
            listener.onCalculateFinished(cacheSize);
        }
    }

    /**
     * Deletes each directory except the one tagged "VideoCache". A failure on one directory is
     * logged and the loop moves on, so one bad path does not stop the rest.
     */
    private static class CleanRunnable implements Runnable {

        CleanListener cleanListener;

        List<CacheDir> cacheDirs;

        CleanRunnable(CleanListener cleanListener, List<CacheDir> cacheDirs) {
            this.cleanListener = cleanListener;
            this.cacheDirs = cacheDirs;
        }

        @Override
        public void run() {
            int size = cacheDirs.size();
            for (int i = 0; i < size; i++) {
                try {
                    CacheDir r = cacheDirs.get(i);
                    String tag = r.mTag;
                    if ("VideoCache".equals(tag)) { // 视频缓存文件不清除
                        LogUtil.i(TAG, "CleanRunnable is VideoCache, don't process.");
                        continue;
                    }
                    LogUtil.i(TAG, "CleanRunnable, tag: " + r.mTag);
                    FileUtil.deleteRecursively(cacheDirs.get(i).getFile());
                } catch (Exception e) {
                    LogUtil.w(TAG, e);
                }
            }

            // The image loader's cache is cleared after the files, so the finish callback fires
            // only after both.
            ImageLoader.getCache().clear(true);

            // Runs on the background thread; runClean posts its UI work to the main handler.
            cleanListener.onCleanFinished();
        }
    }

    void startClean() {
        // Relies on the formatted size text starting with "0" to mean there is nothing to clean,
        // so no background work is posted.
        if (cacheSizeText.getText().toString().startsWith("0")) {
            ToastUtil.show("清理完成");
            return;
        }
        ILoadingDialog.LoadingDialogBuilder builder = new ILoadingDialog.LoadingDialogBuilder(getActivity());
        // Not cancelable, so the user cannot leave the dialog while files are being deleted.
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        builder.setMessage("正在清理...");
        cleanDialog = builder.create();
        cleanDialog.show();
        cleanTask = new CleanRunnable(this::runClean, cacheDirs);

        backgroundHandler.post(cleanTask);
    }

    /**
     * Posted in this order: the size text resets to "no cache" at once, the result text appears
     * after 1000 ms, and the video cache store is cleared on the main thread.
     */
    private void runClean() {
        mMainHandler.post(this::showNoCache);

        mMainHandler.postDelayed(cleanFinishedRunnable, 1000);

        mMainHandler.post(SettingsFragment::clearVideoCache);
    }

    private void showNoCache() {
        cacheSizeText.setText(R.string.settings_nocache);
    }

    private static void clearVideoCache() {
        VideoCacheManager.INSTANCE.getCacheStore().clearAll();
    }

    Runnable cleanFinishedRunnable = new Runnable() {
        @Override
        public void run() {
            // The result is shown only while the dialog is still up; onDestroyView also removes
            // this callback.
            if (cleanDialog != null && cleanDialog.isShowing()) {
                cleanDialog.finishWithMessage("清理完成!");
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (cleanDialog != null && cleanDialog.isShowing()) {
            cleanDialog.dismiss();
            cleanDialog = null;
        }
        // Removes the delayed result so it cannot touch a dialog after the view is gone.
        mMainHandler.removeCallbacks(cleanFinishedRunnable);
        if (backgroundHandler != null) {
            // Drops any pending size or clean task; quitSafely still lets a task already running
            // finish.
            backgroundHandler.removeCallbacksAndMessages(null);

            mHandlerThread.quitSafely();

            mHandlerThread = null;
        }
    }

    /**
     * Consumes every touch on the root so events do not reach views beneath this fragment;
     * ACTION_UP is turned into a click to keep accessibility behaviour.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_UP:
                v.performClick();
                break;
        }

        return true;
    }

    private void initFloatWindowSwitch(View view) {
        View viewFloatWindow = view.findViewById(R.id.cl_log_float_window);
        ToggleButton tbtFloatWindow = view.findViewById(R.id.float_window_switch);
        if (viewFloatWindow == null || tbtFloatWindow == null) {
            return;
        }
        // Debug-only rows are shown only in debuggable builds or builds whose QUA ends with
        // "RDM_T".
        if (!isDebug() && !isQaBuild()) {
            viewFloatWindow.setVisibility(View.GONE);
            return;
        }
        viewFloatWindow.setVisibility(View.VISIBLE);
        tbtFloatWindow.setChecked(MMKVManager.Companion.getInstance().getMMKV().getBoolean("DebugLogFloatWindow", false));
        tbtFloatWindow.setOnCheckedChangeListener((compoundButton, isOpen) -> onFloatWindowToggled(tbtFloatWindow, compoundButton, isOpen));
    }

    private void onFloatWindowToggled(ToggleButton tbtFloatWindow, CompoundButton compoundButton, boolean isOpen) {
        if (getActivity() == null) {
            return;
        }
        if (isOpen) {
            if (checkFloatWindowPermission()) {
                MMKVManager.Companion.getInstance().getMMKV().putBoolean("DebugLogFloatWindow", true);
            } else {//没有权限
                // Unchecking here calls this listener again with isOpen false, which stores false
                // and dismisses the window.
                tbtFloatWindow.setChecked(false);
            }
        } else {
            MMKVManager.Companion.getInstance().getMMKV().putBoolean("DebugLogFloatWindow", false);
            FloatWindow.Companion.getInstance(AppContextHolder.application).rmView();
        }
    }

    private boolean isDebug() {
        return (getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    private void performLogout() {
        LoginBasic.LogoutArgs logoutArgs = new LoginBasic.LogoutArgs();
        logoutArgs.id = LoginManager2.Companion.getAccountManager().getActiveAccountId();
        // Logs out without auto re-login and without keeping the token, so the next start requires
        // a fresh login.
        logoutArgs.getExtras().putBoolean("fast_logout", true);
        logoutArgs.getExtras().putBoolean("auto_re_login", false);
        logoutArgs.getExtras().putBoolean("remember_token", false);

        LoginManager2.Companion.getLoginManager().logout(logoutArgs, new LogoutFinishCallback(getActivity(), logoutArgs.id), null);
    }

    private void initEnvironmentSwitch(View view) {
        View viewEnvironment = view.findViewById(R.id.settings_environment);
        if (viewEnvironment == null) {
            return;
        }
        if (!isDebug() && !isQaBuild()) {
            viewEnvironment.setVisibility(View.GONE);
            return;
        }
        viewEnvironment.setVisibility(View.VISIBLE);

        EnvironmentConfig environmentConfig = FilterConfig.INSTANCE.create().getCurrentEnvironment();
        // Exactly one of the two environment buttons is selected, matching the current
        // environment.
        boolean isWorkEnvironment = environmentConfig.getEnvironmentType() == BaseSwitchEnvironmentAgent.EnvironmentType.WORK_ENVIRONMENT;
        if (isWorkEnvironment) {
            viewEnvironment.findViewById(R.id.settings_production_environment).setSelected(true);
            viewEnvironment.findViewById(R.id.settings_debug_environment).setSelected(false);
        } else {
            viewEnvironment.findViewById(R.id.settings_production_environment).setSelected(false);
            viewEnvironment.findViewById(R.id.settings_debug_environment).setSelected(true);
        }

        viewEnvironment.findViewById(R.id.settings_production_environment).setOnClickListener(this::switchToProduction);
        viewEnvironment.findViewById(R.id.settings_debug_environment).setOnClickListener(this::switchToDebug);
        viewEnvironment.findViewById(R.id.settings_cover_upload).setOnClickListener(SettingsFragment::onCoverUploadClick);
    }

    private void switchToProduction(View v) {
        // Switching environment always logs the user out, since the session belongs to the
        // previous environment.
        EnvironmentConfig environment = new EnvironmentConfig(
                BaseSwitchEnvironmentAgent.EnvironmentType.WORK_ENVIRONMENT);
        FilterConfig.INSTANCE.create().switchEnvironment(environment);
        ToastUtil.show("切换至正式环境");
        SwitchEnvironmentHelper.INSTANCE.setDebugEnvironment(false);
        performLogout();
    }

    private void switchToDebug(View v) {
        // Picks the first non-production environment in the list; if there is none, nothing
        // changes and no logout happens.
        List<EnvironmentConfig> environmentConfigList = FilterConfig.INSTANCE.create().getEnvironments();
        for (EnvironmentConfig environment : environmentConfigList) {
            if (environment.getEnvironmentType() != BaseSwitchEnvironmentAgent.EnvironmentType.WORK_ENVIRONMENT) {
                FilterConfig.INSTANCE.create().switchEnvironment(environment);
                ToastUtil.show("切换至测试环境");
                SwitchEnvironmentHelper.INSTANCE.setDebugEnvironment(true);
                performLogout();
                break;
            }
        }
    }

    private static void onCoverUploadClick(View v) {
        CodeCoverDebug.uploadWithNotice();
    }

    private boolean isQaBuild() {
        return AppStateHelper.getQUA().endsWith("RDM_T");
    }

    /**
     * 1 means FFMpeg and any other value means SSRC; the stored default is 1, so FFMpeg is used
     * until toggled.
     */
    private static void toggleResampleStyle(TextView tvStyle, View v) {
        if (MMKVManager.Companion.getInstance().getMMKV().getInt("DebugResampleStyle", 1) != 1) {
            MMKVManager.Companion.getInstance().getMMKV().putInt("DebugResampleStyle", 1);
            tvStyle.setText("FFMpeg");
        } else {
            MMKVManager.Companion.getInstance().getMMKV().putInt("DebugResampleStyle", 0);
            tvStyle.setText("SSRC");
        }
    }

    private void initResampleSwitch(View view) {
        View viewResample = view.findViewById(R.id.cl_resample);
        TextView tvResampleStyle = view.findViewById(R.id.tv_resample_style);
        if (viewResample == null || tvResampleStyle == null) {
            return;
        }
        if (!isDebug() && !isQaBuild()) {
            viewResample.setVisibility(View.GONE);
            return;
        }
        viewResample.setVisibility(View.VISIBLE);
        if (MMKVManager.Companion.getInstance().getMMKV().getInt("DebugResampleStyle", 1) != 1) {
            tvResampleStyle.setText("SSRC");
        } else {
            tvResampleStyle.setText("FFMpeg");
        }
        viewResample.setOnClickListener(v -> toggleResampleStyle(tvResampleStyle, v));
    }

    private void initDebugEntry(View view) {
        View viewEnter = view.findViewById(R.id.settings_debug);
        if (!isDebug() && !isQaBuild()) {
            viewEnter.setVisibility(View.GONE);
            return;
        }
        viewEnter.setVisibility(View.VISIBLE);
        viewEnter.setOnClickListener(this::openDebugActivity);
    }

    private void openDebugActivity(View v) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.startActivity(new Intent(getActivity(), DebugActivity.class));
        }
    }

    private void initForce720p(View view) {
        View viewForce = view.findViewById(R.id.settings_force_720p);
        if (!isDebug() && !isQaBuild()) {
            viewForce.setVisibility(View.GONE);
            return;
        }

        MMKV mmkv = MMKVManager.Companion.getInstance().getMMKV();
        // The selected state of the row holds the current value; each click flips it and stores
        // the new value.
        boolean enable = mmkv.getBoolean("Force720PSetting", false);
        viewForce.setSelected(enable);
        LogUtil.d(TAG, "force 720P " + enable);
        viewForce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean before = v.isSelected();
                v.setSelected(!before);
                LogUtil.d(TAG, "force 720P " + before + " ==> " + !before);
                mmkv.putBoolean("Force720PSetting", !before);
            }
        });
    }


    /**
     * Holds the activity weakly so a slow logout does not keep a finished activity alive.
     */
    private static class LogoutFinishCallback implements LoginBasic.LogoutCallback {

        private final WeakReference<Activity> activityRef;
        private final String uid;

        private LogoutFinishCallback(Activity activity, String uid) {
            this.activityRef = new WeakReference<>(activity);
            this.uid = uid;
        }

        @Override
        public void onLogoutFinished() {
            // Reports the uid captured when logout started; the local uid below is read again
            // after logout and shadows this field.
            ReportManager.INSTANCE.event("status_exit_success").param("user_id", uid).report();
            // clear red-dot info cache
            RedDotBusiness.Companion.getInstance().clearAllCache();

            String uid = LoginManager2.Companion.getLoginManager().getUid();
            UserCacheManager.getInstance().saveProfile(uid, null);
            Activity activity = activityRef.get();
            if (activity != null) {
                activity.finish();
            }

            Intent intent = new Intent();
            intent.setAction("logout");
            // Other components listen for the local "logout" broadcast; the auth page opens
            // afterwards.
            LocalBroadcastManager.getInstance(AppContextHolder.context).sendBroadcast(intent);
            PortalRouter.from(AppContextHolder.context).url("portal://intoo.com/auth").launch();
        }
    }

    private boolean checkFloatWindowPermission() {
        // Overlay permission is granted at runtime only from Android M; older versions show the
        // window directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && !Settings.canDrawOverlays(getActivity())) {
            new ICommonDialog.CommonDialogBuilder(getActivity())
                    .setMessage("日志悬浮窗需在设置页【出现在其他应用上】开启权限后使用")
                    .setPositiveButton("去开启", this::onGrantOverlayClick)
                    .setNegativeButton("取消", SettingsFragment::onDismissClick)
                    .createDialog().show();
            return false;
        }

        if (getActivity() != null) {
            FloatWindow.Companion.getInstance(AppContextHolder.application).addView();
        }
        return true;
    }

    private void onGrantOverlayClick(DialogInterface dialog, int which) {
        startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION"));
    }

    private static void onDismissClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public void onPageShow(boolean show) {
        super.onPageShow(show);
        // The page-show event is reported when show is false.
        if (!show) {
            ReportManager.INSTANCE.event("show_setting_page").report();
        }
    }

    @Override
    public boolean needSwipeBack() {
        return true;
    }
}
