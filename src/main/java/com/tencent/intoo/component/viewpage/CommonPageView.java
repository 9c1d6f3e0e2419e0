package com.tencent.intoo.component.viewpage;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.intoo.component.animation.AnimationDrawableUtil;
import com.tencent.intoo.component.main.R;
import com.tencent.karaoke.ui.loading.ILoadingView;

/**
 * Frame that shows and hides a shared loading state view and reports refresh completion to an
 * optional listener.
 */
public class CommonPageView extends FrameLayout {
    protected final Context mContext;
    protected final LayoutInflater mLayoutInflater;
    /**
     * Bound to the main looper, so posted work always runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    protected IRefreshCompleteListener refreshCompleteListener;
    private boolean loadingShown = false;
    private int loadingColorId = R.color.i_c_white;

    public CommonPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    public CommonPageView(Context context) {
        this(context, null);
    }

    /**
     * Posts straight to the main handler, so runnables run whether or not the view is attached.
     */
    @Override
    public boolean post(Runnable action) {
        return handler.post(action);
    }

    public void setRefreshCompleteListener(IRefreshCompleteListener refreshCompleteListener) {
        this.refreshCompleteListener = refreshCompleteListener;
    }

    protected void setRefreshComplete(boolean success) {
        if (refreshCompleteListener != null) {
            refreshCompleteListener.onRefreshComplete(success);
        }
    }

    /**
     * Callers on any thread get the view work on the main thread. The loadingShown flag makes
     * repeated calls do nothing.
     */
    protected void showLoading(final ViewGroup loadingText) {
        this.post(() -> showLoadingView(loadingText));
    }

    private void showLoadingView(final ViewGroup loadingText) {
        // loadingShown is only read and written inside posted runnables on the main thread, so it
        // needs no locking.
        if (loadingShown) {
            return;
        }
        loadingText.setVisibility(VISIBLE);
        // The colour is read at show time, so setLoadingColorId affects only the next show, not
        // one already running.
        AnimationDrawable animation = AnimationDrawableUtil.createLoadingDrawable(loadingColorId);
        loadingText.findViewById(R.id.state_view_text).setVisibility(VISIBLE);
        AnimationDrawableUtil.setAnimationBackground(loadingText.findViewById(R.id.state_view_text), animation);
        ILoadingView loadingView = (ILoadingView) loadingText.findViewById(R.id.state_view_img);
        loadingView.start();
        loadingShown = true;
    }

    public void setLoadingColorId(int loadingColorId) {
        this.loadingColorId = loadingColorId;
    }

    /**
     * Show and hide are posted to the same handler, so they run in call order.
     */
    protected void hideLoading(final ViewGroup loadingText) {
        this.post(() -> hideLoadingView(loadingText));
    }

    private void hideLoadingView(final ViewGroup loadingText) {
        if (!loadingShown) {
            return;
        }

        // The background is cleared and the spinner stopped before the container is hidden.
        AnimationDrawableUtil.clearBackground(loadingText.findViewById(R.id.state_view_text));
        ILoadingView loadingView = (ILoadingView) loadingText.findViewById(R.id.state_view_img);
        loadingView.stop();
        loadingShown = false;
        loadingText.setVisibility(GONE);
        loadingText.findViewById(R.id.state_view_text).setVisibility(GONE);
    }

    public interface IRefreshCompleteListener {
        void onRefreshComplete(boolean success);
    }
}
