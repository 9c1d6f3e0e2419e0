package com.tencent.intoo.module.group.ui.music;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.base.AppContext;
import com.tencent.base.os.network.NetworkUtil;
import com.tencent.component.media.image.ImageLoaderTarget;
import com.tencent.component.media.image.IntooImageLoader;
import com.tencent.component.media.image.view.AsyncImageView;
import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.animation.AnimationDrawableUtil;
import com.tencent.intoo.component.base.BaseActivity;
import com.tencent.intoo.component.base.BaseFragment;
import com.tencent.intoo.component.base.mediaplayer.SongPlayerImitate;
import com.tencent.intoo.component.recyclerview.OnLoadDataListener;
import com.tencent.intoo.component.recyclerview.PagingRecyclerView;
import com.tencent.intoo.component.recyclerview.SafeStaggeredGridLayoutManager;
import com.tencent.intoo.component.report.ReportConfig;
import com.tencent.intoo.component.report.RecyclerViewReportListener;
import com.tencent.intoo.component.ui.util.BitmapUtil;
import com.tencent.intoo.component.user.BasePresenter;
import com.tencent.intoo.component.utils.DensityUtil;
import com.tencent.intoo.component.widget.EmoTextview;
import com.tencent.intoo.component.widget.StaggeredUgcSpacingItemDecoration;
import com.tencent.intoo.component.widget.image.AnimatedStateHelper;
import com.tencent.intoo.component.wrap.report.ReportManager;
import com.tencent.intoo.module.main.R;
import com.tencent.karaoke.ui.loading.ILoadingView;
import com.tencent.karaoke.ui.widget.CommonLoadPageView;

import talvivan.TrackBaseInfo;

public class MusicDetailFragment extends BaseFragment implements View.OnClickListener, MusicDetailContract.View{
    private static final String TAG = "MusicDetailFragment";
    String fromPage;

    private Handler mainHandler;

    private static final String EXTRA_MUSICID = "extra_music_id";
    private static final String EXTRA_FROM = "extra_from";
    private static final String EXTRA_EMGTYPE = "extra_emg_type";


    CommonLoadPageView loadPageView;
    PagingRecyclerView recyclerView;
    RelativeLayout toolbar;
    EmoTextview toolbarNameView;
    ImageView toolbarBackView;
    AsyncImageView coverImage;
    LinearLayout toqqMusicLayout;
    TextView toqqMusicText;
    ImageView toqqMusicIcon;

    MusicDetailAdapter adapter;

    private MusicDetailPresenter presenter;
    private RecyclerViewReportListener reportHelper;
    MusicDetailHeader header;
    RelativeLayout.LayoutParams coverLayoutParams;
    int coverWidth, coverHeight;

    boolean loading = false;

    private static final int DEFAULT_SPAN_COUNT = 2;

    public void bindPresenter(MusicDetailContract.Presenter presenter) {

    }

    @Override
    public void setPresenter(MusicDetailContract.Presenter presenter) {
        bindPresenter(presenter);
    }

    /**
     * Copies the launch extras into fragment arguments. A missing "emg_type" becomes 0 and a
     * missing "tagid" leaves musicId null, in which case onViewCreated skips the detail request.
     */
    public static MusicDetailFragment newInstance(Intent intent) {
        Bundle args = new Bundle();
        final MusicDetailFragment fragment = new MusicDetailFragment();
        args.putString(EXTRA_FROM, intent.getStringExtra("from_page"));
        args.putString(EXTRA_MUSICID, intent.getStringExtra("tagid"));
        args.putInt(EXTRA_EMGTYPE, intent.getIntExtra("emg_type", 0));
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments are read here, before onViewCreated, because setupRecyclerView passes musicId
        // and emgType to the adapter and onViewCreated uses them to fetch details.
        final View view = inflater.inflate(R.layout.music_detail, container, false);
        mainHandler = new Handler(Looper.getMainLooper());
        if (getArguments() != null) {
            musicId = getArguments().getString(EXTRA_MUSICID);
            fromPage = getArguments().getString(EXTRA_FROM);
            emgType = getArguments().getInt(EXTRA_EMGTYPE);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        LogUtil.d(TAG, "onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        toolbar = view.findViewById(R.id.toolbar);
        initToolbar(toolbar);
        toolbarNameView = (EmoTextview) view.findViewById(R.id.user_toolbar_name);
        toolbarBackView = (ImageView) view.findViewById(R.id.user_toolbar_back);
        toolbarBackView.setOnClickListener(v -> onBackClick(v));

        RelativeLayout errorView = (RelativeLayout) view.findViewById(R.id.user_errorview);
        loadPageView = (CommonLoadPageView) view.findViewById(R.id.load_page);
        recyclerView = view.findViewById(R.id.topic_page_recycler_view);
        setupRecyclerView(recyclerView);


        coverImage = (AsyncImageView) view.findViewById(R.id.user_page_head_background);
        coverImage.setImageDrawable(blurCover(getResources().getDrawable(R.drawable.default_music_cover)));
        coverImage.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                coverWidth = v.getMeasuredWidth();
                coverHeight = v.getMeasuredHeight();
            }
        });
        // Runs once on the first layout, then removes itself. It pushes the error view's content
        // below the header background. It relies on header, which setupRecyclerView assigns
        // earlier in onViewCreated.
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                errorView.setPadding(errorView.getPaddingLeft(), header.getBackgroundHeight(),
                        errorView.getPaddingRight(), errorView.getPaddingBottom());
                v.removeOnLayoutChangeListener(this);
            }
        });

        toqqMusicLayout = (LinearLayout) view.findViewById(R.id.toqqmusic);
        toqqMusicIcon=(ImageView) view.findViewById(R.id.toqqmusic_icon);
        toqqMusicText=(TextView) view.findViewById(R.id.toqqmusic_text);
        toqqMusicLayout.setOnClickListener(v -> onGoMusicClick(v));

        // The exposure helper is attached here and started or stopped by onPageEntry and
        // onPageLeave. onDestroyView releases it.
        exposureHelper.bindRecyclerView(this, recyclerView);
        presenter = new MusicDetailPresenter(new Handler(Looper.getMainLooper()), this);
        // A null or empty music id issues no request, so the page stays in its initial loading
        // state.
        if(!TextUtils.isEmpty(musicId)) {
            presenter.getMusicDetail(musicId,emgType);
        }
    }

    private void onBackClick(View view) {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    private void onGoMusicClick(View view) {
        presenter.goMusic(getContext());
        SongPlayerImitate.Companion.pause();
    }

    private void setupRecyclerView(PagingRecyclerView recyclerView) {
        // All item animations are zeroed and change animations turned off, so refreshes and sort
        // switches redraw items in place without cross-fades.
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator != null) {
            animator.setAddDuration(0);
            animator.setChangeDuration(0);
            animator.setMoveDuration(0);
            animator.setRemoveDuration(0);
            if (animator instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
            }
        }

        // GAP_HANDLING_NONE keeps the layout manager from moving items between the two columns to
        // fill gaps after scrolling.
        layoutManager = new SafeStaggeredGridLayoutManager(DEFAULT_SPAN_COUNT, StaggeredGridLayoutManager.VERTICAL);

        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        recyclerView.setLayoutManager(layoutManager);
        header = new MusicDetailHeader(getActivity());
        // Sort type 2 matches the "hot" order that handleSortEvent maps to index 0, so the header
        // and adapter start out agreeing.
        header.setSortType(2);
        topicToolbar = (ConstraintLayout)header.findViewById(R.id.topic_toolbar);
        adapter = new MusicDetailAdapter(getActivity(), musicId, emgType, this);
        //headview监听事件
        header.setEventListener(s -> handleSortEvent(recyclerView, s));
        recyclerView.addHeaderView(header);
        recyclerView.addItemDecoration(new StaggeredUgcSpacingItemDecoration(DEFAULT_SPAN_COUNT, DensityUtil.dp2px(14), DensityUtil.dp2px(3.5f)));
        // Paging callbacks are re-posted to the main handler so that hideLoading, which is marked
        // @MainThread, and the view updates run on the UI thread.
        recyclerView.setOnLoadDataListener(new OnLoadDataListener() {
            @Override
            public void onSuccess() {
                mainHandler.post(() -> loadMoreResult(recyclerView));
            }

            @Override
            public void onError(String error) {
                mainHandler.post(this::onLoadError);
            }

            private void loadMoreResult(PagingRecyclerView recyclerView) {
                showLoadMoreResult(recyclerView);
            }

            private void onLoadError() {
                showLoadError();
            }
        });
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.initPaging();
        recyclerView.setAutoLoadMore(true);
        recyclerView.setPagingAdapter(adapter);

        ReportConfig config = new ReportConfig();
        config.setTargetViewId(R.id.topic_opus_cover);

        reportHelper = new RecyclerViewReportListener(config);
        reportHelper.bindRecyclerView(recyclerView);
        reportHelper.onPageEnable();

        // The full-page loader stays up until the first paging success or error calls hideLoading.
        showInitialLoading();
    }

    /**
     * Maps header events to adapter sort types: "click_sort_hot" becomes 2 and "click_sort_time"
     * becomes 1. Any other event leaves index at -1 and does nothing. Each switch reloads the list
     * from the start.
     */
    private void handleSortEvent(PagingRecyclerView recyclerView, String event) {
        int index = -1;
        switch (event) {
            case "click_sort_hot":
                index = 0;
                break;

            case "click_sort_time":
                index = 1;
                break;

        }
        switch(index) {
            case 0:
                adapter.setSortType(2);
                recyclerView.refresh();
                break;

            case 1:
                adapter.setSortType(1);
                recyclerView.refresh();
                break;
        }
    }

    void showInitialLoading() {
        header.setEmptyVisiable(View.GONE);
        showLoading(loadPageView);
    }


    /**
     * The loading flag makes this idempotent. A second call while already loading does not restart
     * the animation, and hideLoading clears the flag.
     */
    protected void showLoading(ViewGroup loadingRoot) {
        if (loading) {
            return;
        }
        loadingRoot.setVisibility(View.VISIBLE);
        AnimationDrawable animation = com.tencent.intoo.component.animation.AnimationDrawableUtil.createLoadingDrawable(R.color.i_c_black);
        loadingRoot.findViewById(com.tencent.intoo.component.main.R.id.state_view_text).setVisibility(View.VISIBLE);
        com.tencent.intoo.component.animation.AnimationDrawableUtil.setAnimationBackground(loadingRoot.findViewById(com.tencent.intoo.component.main.R.id.state_view_text), animation);
        ((ILoadingView) loadingRoot.findViewById(com.tencent.intoo.component.main.R.id.state_view_img)).start();
        loading = true;
    }

    /**
     * The empty-state message replaces the list only when nothing has loaded. If a later page
     * fails, the items already loaded stay on screen.
     */
    void showLoadError() {
        hideLoading(loadPageView);
        if(adapter.getItemCount() == 0) {
            header.setEmptyVisiable(View.VISIBLE);
            topicToolbar.setVisibility(View.GONE);
            if (!NetworkUtil.isAvailable()) {
                header.setEmptyMessage("空空如也", "网络不可用, 请检查网络设置");
            } else {
                header.setEmptyMessage("空空如也", "网络异常，请稍后重试");
            }
        }
    }

    /**
     * With no items, the sort toolbar is hidden and the empty message shown. Otherwise the list
     * and sort toolbar are made visible again, which undoes an earlier empty or error state.
     */
    private void showLoadMoreResult(PagingRecyclerView recyclerView) {
        hideLoading(loadPageView);
        recyclerView.setLoadingTextColor(R.color.transparent);
        if(adapter.getItemCount() == 0) {
            recyclerView.setNoMoreText(R.string.empty);
            header.setEmptyVisiable(View.VISIBLE);
            topicToolbar.setVisibility(View.GONE);
            header.setEmptyMessage("空空如也", "暂时没有作品");
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            header.setEmptyVisiable(View.GONE);
            topicToolbar.setVisibility(View.VISIBLE);
        }
    }

    @MainThread
    protected void hideLoading(ViewGroup loadPageView) {
        if (!loading) {
            return;
        }
        loadPageView.setVisibility(View.GONE);
        loadPageView.findViewById(com.tencent.intoo.component.main.R.id.state_view_text).setVisibility(View.GONE);
        AnimationDrawableUtil.clearBackground(loadPageView.findViewById(com.tencent.intoo.component.main.R.id.state_view_text));
        ((ILoadingView) loadPageView.findViewById(com.tencent.intoo.component.main.R.id.state_view_img)).stop();
        loading = false;
    }


    /**
     * Keeps the blurred cover exactly as tall as the header background. It does nothing until the
     * cover has been measured. It only calls setLayoutParams when the height actually differs, so
     * repeated calls from onScrolled do not trigger endless relayouts.
     */
    ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (coverWidth == 0 || coverHeight == 0)
                return;
            int backgroundHeight = header.getBackgroundHeight();
            coverLayoutParams = (RelativeLayout.LayoutParams) coverImage.getLayoutParams();
            if (backgroundHeight > 0 && coverLayoutParams.height != backgroundHeight) {
                coverLayoutParams.height = backgroundHeight;
                ViewGroup.LayoutParams params = coverImage.getLayoutParams();
                params.height = backgroundHeight;
                LogUtil.d(TAG, "backgroundHeight " + backgroundHeight);
                coverImage.setLayoutParams(params);
            }
        }
    };
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, final int dx, final int dy) {
            // The header reports 0 when its background is fully visible and rises toward 1 as it
            // scrolls away. Above 0.8 the toolbar is almost white, so the status bar switches to
            // dark icons.
            final float alpha = header.getActionBarAlpha();
            final BaseActivity activity = (BaseActivity) getActivity();
            if (activity == null)
                return;
            if (alpha > 0.8) {
                activity.setStatusBarLightMode(true);
            } else {
                activity.setStatusBarLightMode(false);
            }
            updateToolbarAlpha(alpha);
            // Called on every scroll as well as on global layout, because the header background
            // height can change while scrolling.
            globalLayoutListener.onGlobalLayout();
        }
    };

    /**
     * Cross-fades the toolbar from transparent-over-cover to opaque white. Below 0.5 the back
     * arrow is white and fades out, for example alpha 0.25 gives tint alpha 255*(1-0.5)=127 and a
     * hidden title. From 0.5 it is black and fades in, for example alpha 0.75 gives tint alpha 127
     * and title alpha 0.5. At exactly 0.5 both are invisible. At 0.98 and above everything snaps
     * to fully opaque black.
     */
    private void updateToolbarAlpha(final float alpha) {
        toolbar.setBackgroundColor(ColorUtils.setAlphaComponent(ContextCompat.getColor(getActivity(), R.color.i_c_white), (int) (255 * alpha)));
        if (alpha < 0.98) {
            Drawable topBackArrow = ContextCompat.getDrawable(getActivity(), R.drawable.i_global_backbtn_normal);
            Drawable newDrawable;
            if (alpha < 0.5) {
                toolbarNameView.setAlpha(0);
                newDrawable = tintDrawable(topBackArrow, ColorUtils.setAlphaComponent(ContextCompat.getColor(getActivity(), R.color.i_c_white),
                        (int) (255 * (1 - 2 * alpha))));
            } else {
                newDrawable = tintDrawable(topBackArrow, ColorUtils.setAlphaComponent(ContextCompat.getColor(getActivity(), R.color.i_c_black),
                        (int) (255 * (2 * alpha - 1))));
                toolbarNameView.setAlpha(2 * alpha - 1);
            }
            toolbarBackView.setImageDrawable(newDrawable);
            // Index 0 of goMusicIcons is the light icon for the transparent toolbar and index 1
            // the dark one for the white toolbar. Both stay 0 until setGoMusicButton fills them.
            toqqMusicIcon.setImageResource(goMusicIcons[0]);
            toqqMusicText.setTextColor(ContextCompat.getColorStateList(getActivity(), R.color.selector_text_color_white));
        } else {
            toolbarNameView.setVisibility(View.VISIBLE);
            toolbarNameView.setAlpha(1.0f);
            toolbarBackView.setAlpha(1.0f);
            toolbar.setBackgroundColor(ColorUtils.setAlphaComponent(ContextCompat.getColor(getActivity(), R.color.i_c_white), (int) (255 * alpha)));
            Drawable drawable = tintDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.i_global_backbtn_normal),
                    ContextCompat.getColor(getActivity(), R.color.i_c_black));
            toolbarBackView.setImageDrawable(drawable);
            toqqMusicIcon.setImageResource(goMusicIcons[1]);
            toqqMusicText.setTextColor(ContextCompat.getColorStateList(getActivity(), R.color.selector_text_color_black));
        }
    }

    public static Drawable tintDrawable(Drawable drawable, int color) {
        // mutate() gives this drawable its own state, so tinting it does not recolor other
        // drawables loaded from the same resource.
        Drawable mtDrawable = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTint(mtDrawable, color);
        return mtDrawable;
    }

    @Override
    public void onResume() {
        super.onResume();
        header.onResume();
        LogUtil.d(TAG, "onResume");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.d(TAG, "onHiddenChanged:" + hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {

        if (getActivity() == null) {
            return;
        }

        v.getId();
    }

    @Override
    public void onStop() {
        super.onStop();
        header.onStop();
    }

    /**
     * The header's player and the exposure helper are released with the view. Calling into either
     * after this requires a new onViewCreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        header.releasePlayer();
        exposureHelper.clearTrack();
    }


    String musicId = "";
    int emgType = 0;
    StaggeredGridLayoutManager layoutManager;

    @Override
    public void setTitle(String title) {
        toolbarNameView.setText(title);
    }

    @Override
    public void setSingerName(String singerName) {
        header.setSingerName(singerName);
    }

    @Override
    public void setMusicName(String musicName) {
        header.setMusicName(musicName);
    }

    @Override
    public void setMusicCoverUrl(String musicCoverUrl) {
        header.setMusicCoverUrl(musicCoverUrl);
        loadCoverImage(musicCoverUrl);
    }

    private void loadCoverImage(String musicCoverUrl) {
        IntooImageLoader.withFragment(this)
                .load(musicCoverUrl)
                .into(new ImageLoaderTarget() {
                    @Override
                    public void onResourceReady(Object resource) {
                        onCoverDrawable((Drawable) resource);
                    }

                    public void onCoverDrawable(Drawable drawable) {
                        showCoverDrawable(blurCover(drawable));
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {

                    }
                });

    }

    /**
     * Posted to the main handler because the image loader callback is not tied to the UI thread.
     * The 0.9 alpha slightly dims the blurred cover.
     */
    private void showCoverDrawable(final BitmapDrawable drawable) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                coverImage.setImageDrawable(drawable);
                coverImage.setAlpha(0.9f);
            }
        });
    }

    /**
     * Scales the image down to 240x240 before blurring with radius 60, which keeps blur cost and
     * memory bounded whatever the source size. Returns null when scaling or blurring throws,
     * including on OutOfMemoryError.
     */
    private BitmapDrawable blurCover(Drawable drawable) {
        try {
            final Bitmap bitmap = com.tencent.intoo.component.ui.util.BitmapUtil.drawableToScaledBitmap(drawable, 240, 240);
            // 处理高斯模糊效果
            final Bitmap blurBitmap = com.tencent.intoo.component.ui.util.BitmapUtil.fastBlur(AppContext.getContext(), bitmap, 60);
            return new BitmapDrawable(blurBitmap);
        } catch (OutOfMemoryError e) {
            LogUtil.i(TAG, "处理高斯模糊背景时oom");
            System.gc();
            System.gc();
        } catch (Exception ex) {
            LogUtil.i(TAG, "exception occurred while processCoverDrawable().", ex);
        }
        return null;
    }

    @Override
    public void setOpusCount(long opusCount) {
        header.setTopicOpusCount(opusCount);
    }

    ConstraintLayout topicToolbar;

    @Override
    public void setData(TrackBaseInfo info) {
        header.setTrackBaseInfo(info);
        adapter.setData(info);
    }

    @Override
    public void setCollected(boolean collected, int collectNum) {
        header.setCollected(collected, collectNum);
    }

    private int [] goMusicIcons = new int[2];
    @Override
    public void setGoMusicButton(int type, int visiable) {
        if(type == 1 || type == 2){
            goMusicIcons[0] = R.drawable.ksong_logo_selector;
            goMusicIcons[1] = R.drawable.ksong_logo_black_selector;
        }else{
            goMusicIcons[0] = R.drawable.qqmusic_logo_selector;
            goMusicIcons[1] = R.drawable.qqmusic_logo_black_selector;
        }
        toqqMusicLayout.setVisibility(visiable);
        toqqMusicIcon.setImageResource(goMusicIcons[0]);
    }

    private AnimatedStateHelper exposureHelper = new AnimatedStateHelper();

    @Override
    public void onPageEntry() {
        super.onPageEntry();
        reportHelper.onReShowPage();
        exposureHelper.start();
    }

    @Override
    public void onPageLeave() {
        super.onPageLeave();
        reportHelper.onLeavePage();
        exposureHelper.stop();
    }

    @Override
    public void setToolbarVisiable() {

    }

    /**
     * The page-show event is reported only when the page is shown again, never on its first show.
     * The emgType value picks the music_from_app value: 1 gives ksong_banzou, 2 gives ksong_ugc,
     * and anything else gives qq_music.
     */
    @Override
    public void onPageShow(boolean firstShow) {
        super.onPageShow(firstShow);
        if(!firstShow) {
            String param;
            if(emgType == 1){
                param = "ksong_banzou";
            } else if (emgType == 2) {
                param = "ksong_ugc";
            } else {
                param = "qq_music";
            }
            ReportManager.Companion.buildEvent("show_music_page").addParam("enter_from", fromPage).addParam("music_id", musicId)
                    .addParam("music_from_app", param).report();
        }
    }
}
