package com.tencent.intoo.component.scrollview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.intoo.component.main.R;
import com.tencent.intoo.component.widget.pullrefresh.internal.AbstractLoadingLayout;
import com.tencent.karaoke.ui.loading.ILoadingView;

/**
 * Header that shows only a loading view, running in every state except reset.
 */
public class SimpleLoadingLayout extends AbstractLoadingLayout {

    private ILoadingView loadingView = null;

    private LinearLayout refreshContent = null;

    private View bottomMarginView;


    public SimpleLoadingLayout(@NonNull Context context) {
        this(context, null);
    }

    public SimpleLoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleLoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the layout here, so the returned view is this
        // layout and the content is found inside it.
        refreshContent = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.widget_refreshablelistview_refresh_view_simple, this)
                .findViewById(R.id.refresh_list_refresh_content);

        loadingView = (ILoadingView) refreshContent.findViewById(R.id.refresh_list_refresh_progressbar);

        bottomMarginView = refreshContent.findViewById(R.id.refresh_view_bottom_margin_view);


        bottomMarginView.setVisibility(View.VISIBLE);

        // Starts in the idle state, with the loading view hidden and stopped.
        reset();
    }

    @Override
    public void reset() {
        loadingView.setVisibility(View.INVISIBLE);
        loadingView.stop();
        // A negative top padding of the measured height pulls the header up out of sight; before
        // the first measure this is 0, so nothing is hidden yet.
        setPadding(0, -getMeasuredHeight(), 0, 0);
    }

    @Override
    public void releaseToRefresh() {
        // Unlike reset, every pull state shows and starts the loading view, so it spins from the
        // first pull and not only during refresh.
        loadingView.setVisibility(View.VISIBLE);
        loadingView.start();
    }

    @Override
    public void refreshing() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.start();
    }

    @Override
    public void pullToRefresh() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.start();
    }
}
