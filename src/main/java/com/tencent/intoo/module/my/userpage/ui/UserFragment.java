package com.tencent.intoo.module.my.userpage.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.base.os.network.NetworkUtil;
import com.tencent.component.media.image.view.AsyncImageView;
import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.animation.AnimationDrawableUtil;
import com.tencent.intoo.component.base.BaseFragment;
import com.tencent.intoo.component.recyclerview.OnLoadDataListener;
import com.tencent.intoo.component.recyclerview.PagingRecyclerView;
import com.tencent.intoo.component.report.ReportConfig;
import com.tencent.intoo.component.report.RecyclerViewReportListener;
import com.tencent.intoo.component.tab.EmojiTextUtil;
import com.tencent.intoo.component.widget.EmoTextview;
import com.tencent.intoo.component.widget.image.AnimatedStateHelper;
import com.tencent.intoo.component.wrap.report.ReportManager;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.module.main.R;
import com.tencent.intoo.module.my.BasePresenter;
import com.tencent.intoo.module.my.follow.FollowActivity;
import com.tencent.intoo.module.my.settings.SettingsActivity;
import com.tencent.intoo.module.upgrade.UpgradeManager;
import com.tencent.karaoke.ui.loading.ILoadingView;
import com.tencent.karaoke.ui.toast.ToastUtil;
import com.tencent.karaoke.ui.widget.CommonLoadPageView;

import renvolin.GetProfileRsp;

import norretia.UpgradeInfo;

import norlarex.UgcItem;

/**
 * 用户主页
 */
public class UserFragment extends BaseFragment implements View.OnClickListener, UserDetailContract.View {
    private static final String TAG = "UserFragment";

    RelativeLayout.LayoutParams headerLayoutParams;

    private UserDetailContract.Presenter presenter;
    private RelativeLayout toolbar;
    private ImageView backButton;
    private ImageView settingsIcon;
    private EmoTextview toolbarName;
    private View settingButton;
    private BaseUserHeadView headView;
    private IntentFilter filter = new IntentFilter("refresh");
    private AsyncImageView headBackground;
    private UserOpusAdapter opusAdapter;
    private int imageWidth;
    private int imageHeight;
    private CommonLoadPageView loadPageView;
    private Handler mainHandler;
    private long pageUid = 0;
    private boolean loading = false;
    private String fromPage = "other";
    private byte followState;
    /**
     * Read once at construction. Every later guest or own check compares against this snapshot,
     * not the current login.
     */
    private long loginUid = AppContextHolder.getLongUid();

    private PagingRecyclerView recyclerView;
    private AnimatedStateHelper exposureTracker = new AnimatedStateHelper();

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if ("refresh".equals(action) ||
                    "intoo.ACTION_UGC_ITEM_DEL".equals(action)) {
                // Deletion or refresh broadcasts only set a flag. The list reloads once on the
                // next onPageEntry, not while the page is in the background.
                needRefresh = true;
            } else if ("intoo.ACTION_UGC_PURVICE_MODIFY".equals(action)) {
                onPurviceModify(intent);
            }
        }
    };
    private boolean needRefresh = false;


    @Override
    public void setPresenter(BasePresenter presenter) {
        bindPresenter((UserDetailContract.Presenter) presenter);
    }

    /**
     * The intent must be non-null. Its "from_page" extra may be absent, which leaves fromPage null
     * and shows the back button instead of settings.
     */
    public static UserFragment newInstance(final long uid, final Intent i) {
        final Bundle bundle = new Bundle();
        final UserFragment fragment = new UserFragment();
        bundle.putLong("extra_uid", uid);
        bundle.putString("extra_from", i.getStringExtra("from_page"));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.user_home_new, container, false);
        mainHandler = new Handler(Looper.getMainLooper());
        return view;
    }

    /**
     * Updates the visibility bits of one already loaded item in place. Type 1 sets bit 2 and
     * clears bit 16. Type 128 sets bit 16 and clears bit 2. Type 2 clears both. Any other type
     * still refreshes the matching row unchanged. A missing id or type (-1) does nothing.
     */
    void onPurviceModify(Intent intent) {
        final String id = intent.getStringExtra("PARAM_UGC_PURVICE_MODIFY_KEY");
        final int modifyType = intent.getIntExtra("PARAM_UGC_PURVICE_MODIFY_TYPE",
                -1);
        if (TextUtils.isEmpty(id) || modifyType == -1) {
            return;
        }

        int count = opusAdapter.getDataList().size();
        // Only the first item whose share id matches is updated. If that item has no stBasic, no
        // row is refreshed.
        for (int index = 0; index < count; index++) {
            UgcItem item = opusAdapter.getDataList().get(index);
            if (id.equals(item.strShareId)) {
                if (item.stBasic == null) {
                    return;
                }

                if (modifyType == 1) {
                    // 改成公开
                    item.stBasic.lUgcMask |= 2;
                    item.stBasic.lUgcMask &= ~(16);
                } else if (modifyType == 128) {
                    // 改成私密
                    item.stBasic.lUgcMask |= 16;
                    item.stBasic.lUgcMask &= ~(2);
                } else if (modifyType == 2) {
                    item.stBasic.lUgcMask &= ~(16);
                    item.stBasic.lUgcMask &= ~(2);
                }

                opusAdapter.notifyItemChanged(index);
                break;
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        LogUtil.d(TAG, "onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        toolbar = view.findViewById(R.id.toolbar);
        toolbarName = view.findViewById(R.id.user_toolbar_name);
        backButton = view.findViewById(R.id.user_toolbar_back);
        backButton.setOnClickListener(this);

        settingButton = view.findViewById(R.id.user_toolbar_setting);
        settingButton.setOnClickListener(this);
        settingsIcon = view.findViewById(R.id.settings_icon);

        // Any presenter bound earlier through setPresenter is replaced here.
        presenter = new UserDetailPresenter(new Handler(Looper.getMainLooper()), this);
        recyclerView = (PagingRecyclerView) view.findViewById(R.id.user_page_recycler_view);
        headBackground = view.findViewById(R.id.user_page_head_background);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new OpusItemDecoration(16, 2));

        if (getArguments() != null) {
            pageUid = getArguments().getLong("extra_uid");
            fromPage = getArguments().getString("extra_from");
        }

        LogUtil.i(TAG, "In Arguments:" + pageUid + "\t" + fromPage);

        // no login
        if (loginUid <= 0) {
            LogUtil.i(TAG, "Login status is invalid " + loginUid + " pageUid = " + pageUid);
            ToastUtil.showCommonToast("登录失败，请稍后重试");
            return;
        }

        // On the own page, which includes a pageUid of 0, pageUid is replaced by the login uid.
        // This must happen before the head view, the adapter and any profile request read pageUid.
        if (!isGuestPage()) {
            if ("other".equals(fromPage)) {
                fromPage = "tab_my";
            }

            pageUid = loginUid;
        }

        final RelativeLayout errorView = view.findViewById(R.id.user_errorview);
        loadPageView = view.findViewById(R.id.load_page);

        if (!isGuestPage()) {
            headView = new MasterUserHeadView(getActivity());
            opusAdapter = new UserOpusAdapter(getActivity(), loginUid, this);
            headView.setEmptyVisible(View.GONE);
        } else {
            backButton.setVisibility(View.VISIBLE);
            headView = new GuestUserHeadView(getActivity());
            opusAdapter = new UserOpusAdapter(getActivity(), pageUid, this);
        }
        opusAdapter.setPagingEnabled(true);

        headView.setUid(String.valueOf(pageUid));

        if ("tab_my".equals(fromPage)) {
            backButton.setVisibility(View.GONE);
            settingButton.setVisibility(View.VISIBLE);
        } else {
            settingButton.setVisibility(View.GONE);
            backButton.setVisibility(View.VISIBLE);
        }

        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        recyclerView.addOnScrollListener(scrollListener);
        adaptStatusBar(toolbar);
        headBackground.setImageResource(R.drawable.bg_page);

        headBackground.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
                -> updateBackgroundSize(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));

        headBackground.setOnClickListener(this);
        recyclerView.addHeaderView(headView);
        // An empty no-more text means no footer message is shown when the list runs out.
        recyclerView.setNoMoreText(R.string.empty);
        recyclerView.setAutoLoadMore(true);
        recyclerView.tryAutoRefresh();

        if (!isGuestPage()) {
            // Header events are handled only on the own page. Guest headers never open the fans or
            // following lists.
            headView.setEventListener(eventType -> onHeaderEvent(eventType));
            LogUtil.i(TAG, "enable master header event handle");
        } else {
            LogUtil.i(TAG, "ignore guest header event handle");
        }
        UpgradeManager.INSTANCE.getUpgradeInfo().observe(this,
                upgradeInfo -> onUpgradeInfo(upgradeInfo));
        setRedDotVisible(UpgradeManager.INSTANCE.hasNewVersion());

        recyclerView.setOnLoadDataListener(new OnLoadDataListener() {
            @Override
            public void onSuccess() {
                // Load callbacks are posted to the main thread because the state-view methods they
                // reach are marked @MainThread.
                mainHandler.post(() -> onLoadSuccess());
            }

            @Override
            public void onError(String errorMessage) {
                mainHandler.post(() -> onLoadError());
            }

            private void onLoadSuccess() {
                refreshOpusList();
            }

            // On a guest page with no works, the error is shown inside the header as an empty
            // state. On the own page, the empty state stays hidden and a toast is shown instead.
            private void onLoadError() {
                hideStateView(loadPageView);
                if (isGuestPage()) {
                    if (opusAdapter.getItemCount() == 0) {
                        headView.setEmptyVisible(View.VISIBLE);
                        if (!NetworkUtil.isAvailable()) {
                            headView.setEmptyMsg("空空如也", "网络不可用, 请检查网络设置");
                        } else {
                            headView.setEmptyMsg("空空如也", "网络异常，请稍后重试");
                        }
                    }
                } else {
                    headView.setEmptyVisible(View.GONE);
                    if (!NetworkUtil.isAvailable()) {
                        ToastUtil.showCommonToast("网络不可用, 请检查网络设置");
                    } else {
                        ToastUtil.showCommonToast("网络异常，请稍后重试");
                    }

                }
            }
        });

        showLoading();
        recyclerView.setPagingAdapter(opusAdapter);
        // A one-shot listener that pushes the error view below the header background after the
        // first layout, then removes itself.
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                errorView.setPadding(errorView.getPaddingLeft(), headView.getBackgroundHeight(), errorView.getPaddingRight(), errorView.getPaddingBottom());
                view.removeOnLayoutChangeListener(this);
            }
        });

        // Registers only when the host is not UserActivity. onDestroyView uses the same condition,
        // so registering and unregistering stay paired.
        registerReceiver();

        final ReportConfig reportOptions = new ReportConfig();
        reportOptions.setTargetViewId(R.id.user_opus_cover);
        pageReporter = new RecyclerViewReportListener(reportOptions);
        pageReporter.bindRecyclerView(recyclerView);
        pageReporter.onPageEnable();

        exposureTracker.bindRecyclerView(this, recyclerView);
    }

    private void updateBackgroundSize(View v, int left, int top, int right, int bottom,
                                      int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Records the measured size that the global layout listener uses for aspect-ratio scaling.
        imageWidth = v.getMeasuredWidth();
        imageHeight = v.getMeasuredHeight();
    }

    /**
     * Type 1 opens the fans list and type 2 opens the following list, both for pageUid. Other
     * event types are ignored.
     */
    private void onHeaderEvent(int eventType) {
        switch (eventType) {
            case 1:
                Intent intentFans = new Intent();
                intentFans.putExtra("type", "list_fans");
                intentFans.putExtra("uid", pageUid);
                intentFans.putExtra("gender", presenter.getGenderFlag());
                intentFans.setClass(getActivity(), FollowActivity.class);
                startActivity(intentFans);
                break;
            case 2:
                Intent followIntent = new Intent();
                followIntent.putExtra("type", "list_following");
                followIntent.putExtra("uid", pageUid);
                followIntent.putExtra("gender", presenter.getGenderFlag());
                followIntent.setClass(getActivity(), FollowActivity.class);
                startActivity(followIntent);
                break;
        }
    }

    private void onUpgradeInfo(@Nullable UpgradeInfo info) {
        final boolean upgrade = UpgradeManager.INSTANCE.hasNewVersion();
        LogUtil.i(TAG, "getNewVersionInfo >>> " + upgrade);
        setRedDotVisible(upgrade);
    }

    /**
     * INVISIBLE keeps the dot's layout space. Nothing happens once the fragment has no view.
     */
    private void setRedDotVisible(boolean upgrade) {
        final int visible = upgrade ? View.VISIBLE : View.INVISIBLE;
        final View rootView = getView();
        final View redDot = rootView == null ? null : rootView.findViewById(
                R.id.red_dot);
        if (redDot != null) {
            redDot.setVisibility(visible);
        }
    }

    private void refreshOpusList() {
        hideStateView(loadPageView);
        if (isGuestPage()) {
            // An empty guest list shows the "no works" empty state and makes the loading text
            // transparent. A non-empty list restores the gray loading text.
            if (opusAdapter.getItemCount() == 0) {
                recyclerView.setNoMoreText(R.string.empty);
                recyclerView.setLoadingTextColor(R.color.transparent);
                headView.setEmptyVisible(View.VISIBLE);
                headView.setEmptyMsg("空空如也", "暂时没有作品");
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                headView.setEmptyVisible(View.GONE);
                recyclerView.setLoadingTextColor(R.color.i_c_gray);
            }
        } else {
            headView.setEmptyVisible(View.GONE);
        }
    }

    void registerReceiver() {
        if (getActivity() != null && !(getActivity() instanceof UserActivity)) {
            // Each call adds these actions to the shared filter again.
            filter.addAction("intoo.ACTION_UGC_ITEM_DEL");
            filter.addAction("intoo.ACTION_UGC_PURVICE_MODIFY");
            LocalBroadcastManager.getInstance(AppContextHolder.context).registerReceiver(receiver, filter);
        }
    }

    void showLoading() {
        headView.setEmptyVisible(View.GONE);
        showStateView(loadPageView);
    }

    @MainThread
    protected void showStateView(ViewGroup stateView) {
        // The loading flag makes show and hide idempotent, so the loading animation is started and
        // stopped at most once per cycle.
        if (loading) {
            return;
        }

        stateView.setVisibility(View.VISIBLE);
        final AnimationDrawable animationDrawable = AnimationDrawableUtil.createLoadingDrawable(
                R.color.i_c_black);
        stateView.findViewById(R.id.state_view_text).setVisibility(View.VISIBLE);
        AnimationDrawableUtil.setAnimationBackground(
                stateView.findViewById(R.id.state_view_text), animationDrawable);
        final ILoadingView view = stateView.findViewById(R.id.state_view_img);
        view.start();
        loading = true;
    }

    @MainThread
    protected void hideStateView(ViewGroup stateView) {
        if (!loading) {
            return;
        }
        stateView.setVisibility(View.GONE);
        stateView.findViewById(R.id.state_view_text).setVisibility(View.GONE);
        AnimationDrawableUtil.clearBackground(
                stateView.findViewById(R.id.state_view_text));
        final ILoadingView view = stateView.findViewById(R.id.state_view_img);
        view.stop();
        loading = false;
    }

    /**
     * Treats the page as a guest page only for a positive uid that differs from the uid captured
     * when the fragment was created. A uid of 0 counts as the own page.
     */
    boolean isGuestPage() {
        return pageUid > 0 && pageUid != loginUid;
    }

    /**
     * mutate() gives this drawable its own state, so tinting one icon does not recolor other users
     * of the same resource.
     */
    public static Drawable tintDrawable(final Drawable drawable, final int color) {
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        Drawable mutateDrawable = wrappedDrawable.mutate();
        DrawableCompat.setTint(mutateDrawable, color);
        return mutateDrawable;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a valid login, no profile is requested, because setup stopped early.
        if (loginUid > 0) {
            presenter.getProfile(pageUid);
        }
        LogUtil.d(TAG, "onResume");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.d(TAG, "onHiddenChanged:" + hidden);
        // Unlike onResume, this also requires a positive page uid before reloading the profile.
        if (loginUid > 0 && pageUid > 0) {
            if (!hidden) {
                presenter.getProfile(pageUid);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * On the own page, broadcasts "guide" enabled only when the count string is exactly "0", and
     * disabled for any other value. Guest pages send nothing.
     */
    @Override
    public void setOpusCount(String opusCount) {
        if (!isGuestPage()) {
            if ("0".equals(opusCount)) {
                Intent intent = new Intent();
                intent.setAction("guide");
                intent.putExtra("isEnable", true);
                if (getActivity() != null) {
                    LocalBroadcastManager.getInstance(AppContextHolder.context).sendBroadcast(intent);
                }
            } else {
                Intent intent = new Intent();
                intent.setAction("guide");
                intent.putExtra("isEnable", false);
                if (getActivity() != null) {
                    LocalBroadcastManager.getInstance(AppContextHolder.context).sendBroadcast(intent);
                }
            }
        }

        headView.setOpusCount(opusCount);
    }

    @Override
    public void updateUserProfile(GetProfileRsp profile) {
        headView.updateProfileInfo(profile);

        // A response without user info leaves nickname, background and follow state unchanged, and
        // only shows a toast.
        if (profile != null && profile.stUserInfo != null) {
            setNickname(profile.stUserInfo.strNick);
            setBackgroundImage(profile.stUserInfo.strBackgroundUrl);
            updateFollowState(Byte.valueOf(profile.relationFlag), profile.uRecRelationFlag);
        } else {
            ToastUtil.showCommonToast("用户信息获取失败，稍后重试");
        }
    }

    private void setNickname(String nick) {
        // Nicknames are shortened to 20 before display.
        nick = EmojiTextUtil.ellipsize(nick, 20);
        toolbarName.setText(nick);
    }

    /**
     * The follow button is hidden only on the own page with a valid login. The local fromPage
     * shadows the field and is non-empty only on guest pages.
     */
    public void updateFollowState(Byte flag, long recRelationFlag) {
        followState = flag;

        final String fromPage = isGuestPage() ? "other_personal_page" :
                "";
        if (headView.getFollowBtn() != null) {
            if (loginUid > 0 && pageUid == loginUid) {
                headView.getFollowBtn().setVisibility(View.GONE);
            } else {
                headView.getFollowBtn().setVisibility(View.VISIBLE);
            }

            headView.getFollowBtn().follow(pageUid, loginUid, flag, "active_follow", recRelationFlag, fromPage, null);
        }
    }

    /**
     * An empty url falls back to the bundled background. Otherwise the bundled image is also used
     * while loading and on failure.
     */
    private void setBackgroundImage(String url) {
        if (TextUtils.isEmpty(url)) {
            headBackground.setImageResource(R.drawable.bg_page);
        } else {
            headBackground.setAsyncDefaultImage(R.drawable.bg_page);
            headBackground.setAsyncFailImage(R.drawable.bg_page);
            headBackground.setAsyncImage(url);
        }
    }

    @Override
    public void onPageEntry() {
        super.onPageEntry();

        if (headView != null) {
            headView.onPageEntry();
        }

        if (pageReporter != null) {
            pageReporter.onReShowPage();
        }

        // Starts the stay-time measurement that onPageLeave ends and reports.
        ReportManager.Companion.create("stay_time_profile_page").begin();

        // The flag is cleared before refreshing, so several broadcasts in a row cause a single
        // reload.
        if (needRefresh && recyclerView != null) {
            needRefresh = false;
            //发布作品，删除作品的时候回到页面刷新一下列表
            recyclerView.refresh();
        }

        exposureTracker.start();
    }

    @Override
    public void onPageLeave() {
        super.onPageLeave();

        if (headView != null) {
            headView.onPageLeave();
        }

        if (pageReporter != null) {
            pageReporter.onLeavePage();
        }

        ReportManager.Companion.create("stay_time_profile_page").end("stay_time");

        // Stops exposure tracking and releases its caller. onPageEntry starts it again.
        exposureTracker.stop();
        exposureTracker.clearTrack();
    }

    @Override
    public void onPageShow(boolean isShow) {
        super.onPageShow(isShow);
        if (headView != null) {
            headView.onPageShow(isShow);
        }
        if (!isShow) {
            ReportManager.ReportBuilder builder = ReportManager.Companion.create("show_profile_page");
            // "enter_from" is added only when fromPage is non-empty, so a null source is reported
            // without it.
            if (!TextUtils.isEmpty(fromPage)) {
                builder.add("enter_from", fromPage);
            }
            builder.report();
        }
    }

    public void bindPresenter(UserDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Nothing runs until the layout-change listener on headBackground has recorded a
            // measured size. This also keeps the division by imageHeight below from ever seeing
            // zero.
            if (imageWidth == 0 || imageHeight == 0) {
                return;
            }
            // Scales the header background to the header's height while keeping the measured
            // aspect ratio, and never lets the width drop below the measured width. Example:
            // backHeight 600 with a 1080x400 image gives 600*1080/400 = 1620, so the width becomes
            // 1620. Integer division truncates the result.
            int backHeight = headView.getBackgroundHeight();

            headerLayoutParams = (RelativeLayout.LayoutParams) headBackground.getLayoutParams();
            //判断Header已经加载完成
            if (backHeight > 0 && headerLayoutParams.height != backHeight) {
                headerLayoutParams.height = backHeight;
                ViewGroup.LayoutParams layoutParams = headBackground.getLayoutParams();
                layoutParams.height = backHeight;
                if ((backHeight * imageWidth / imageHeight) > imageWidth) {
                    layoutParams.width = backHeight * imageWidth / imageHeight;
                } else {
                    layoutParams.width = imageWidth;
                }
                headBackground.setLayoutParams(layoutParams);
            }
        }
    };

    /**
     * Below half opacity the title is hidden and the icons are white. From 0.5 upward the icons
     * turn black and the title fades in as 2*alpha-1, so 0.75 gives 0.5. The toolbar background
     * alpha is alpha*255, so 0.5 gives 127.
     */
    private void updateTitleAlpha(float alpha) {
        if (alpha < 0.5) {
            toolbarName.setAlpha(0);
            updateToolbarIcons(alpha, R.color.i_c_white);
        } else {
            updateToolbarIcons(alpha, R.color.i_c_black);
            toolbarName.setVisibility(View.VISIBLE);
            toolbarName.setAlpha(2 * alpha - 1);
        }

        toolbar.setBackgroundColor(ColorUtils.setAlphaComponent(ContextCompat.getColor(getActivity(), R.color.i_c_white), (int) (alpha * 255)));
    }

    private void updateToolbarIcons(float alpha, int color) {
        setIconTint(backButton, alpha, R.drawable.i_global_backbtn_normal, color);
        setIconTint(settingsIcon, alpha, R.drawable.user_setting_icon, color);
    }

    /**
     * Icon opacity falls and then rises with alpha, so the icons fade out and come back in the new
     * tint. Example: alpha 0 gives 255, 0.25 gives 127, 0.5 gives 0, 0.75 gives 127, and 1 gives
     * 255.
     */
    private void setIconTint(ImageView icon, float alpha, int iconRes, int tintColor) {
        int computedTransparency;
        if (alpha < 0.5) {
            computedTransparency = (int) ((1 - 2 * alpha) * 255);
        } else {
            computedTransparency = (int) ((2 * alpha - 1) * 255);
        }
        icon.setImageDrawable(tintDrawable(ContextCompat.getDrawable(getActivity(), iconRes),
                ColorUtils.setAlphaComponent(ContextCompat.getColor(getActivity(), tintColor), computedTransparency)));
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // When a fling settles at the very top, both the work list and the profile are
            // reloaded. The profile is only reloaded with a valid login and page uid.
            if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                if (recyclerView.computeVerticalScrollOffset() == 0) {
                    LogUtil.i(TAG, "need refresh ugc data ");
                    if (UserFragment.this.recyclerView != null) {
                        UserFragment.this.recyclerView.refresh();
                    }
                    if (loginUid > 0 && pageUid > 0) {
                        presenter.getProfile(pageUid);
                    }
                }
            }
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            final float alpha = headView.getActionBarAlpha();
            updateTitleAlpha(alpha);
            // Re-runs the header background sizing on every scroll, because the header height can
            // change as it scrolls.
            globalLayoutListener.onGlobalLayout();
        }
    };
    private RecyclerViewReportListener pageReporter;

    @Override
    public void onClick(View v) {
        if (getActivity() == null) {
            return;
        }

        int viewId = v.getId();
        if (viewId == R.id.user_toolbar_setting) {
            Intent intent = new Intent(getActivity(), SettingsActivity.class);
            getActivity().startActivity(intent);
        } else if (viewId == R.id.user_toolbar_more) {
        } else if (viewId == R.id.user_toolbar_back) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getActivity() != null && !(getActivity() instanceof UserActivity)) { // 不在user页面时才要注销
            LocalBroadcastManager.getInstance(AppContextHolder.context).unregisterReceiver(receiver);
        }
    }
}
