package com.tencent.intoo.component.scrollview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.intoo.component.listview.DragTip;
import com.tencent.intoo.component.main.R;
import com.tencent.intoo.component.widget.pullrefresh.internal.AbstractLoadingLayout;
import com.tencent.karaoke.ui.loading.ILoadingView;

/**
 * Pull-to-refresh header with a text label, a drag tip that tracks the pull and a loading view
 * that replaces the tip while refreshing.
 */
public class KaraLoadingLayout extends AbstractLoadingLayout {

    private TextView mTextView = null;

    private DragTip dragTip = null;

    private ILoadingView loadingView = null;

    private LinearLayout refreshContent = null;

    private View bottomMarginView;


    public KaraLoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KaraLoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the layout here, so the returned view is this
        // layout and the content is found inside it.
        refreshContent = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.widget_refreshablelistview_refresh_view, this)
                .findViewById(R.id.refresh_list_refresh_content);

        mTextView = (TextView) refreshContent.findViewById(R.id.refresh_list_refresh_text);

        dragTip = (DragTip) refreshContent.findViewById(R.id.refresh_list_refresh_drag_tip);
        // The drag tip is given an over offset of 25, passed before any drag offset is set.
        dragTip.setOverOffset(25);
        loadingView = (ILoadingView) refreshContent.findViewById(R.id.refresh_list_refresh_progressbar);

        bottomMarginView = refreshContent.findViewById(R.id.refresh_view_bottom_margin_view);

        mTextView.setVisibility(View.VISIBLE);
        bottomMarginView.setVisibility(View.VISIBLE);

        // Starts in the idle state so a new header shows the drag tip, not the spinner.
        reset();
    }

    @Override
    public void reset() {
        loadingView.setVisibility(View.INVISIBLE);
        loadingView.stop();
        dragTip.setVisibility(View.VISIBLE);
        dragTip.setDragOffset(0);
        // A negative top padding of the measured height pulls the header up out of sight; before
        // the first measure this is 0, so nothing is hidden yet.
        setPadding(0, -getMeasuredHeight(), 0, 0);
    }

    @Override
    public void releaseToRefresh() {
        mTextView.setText(R.string.app_list_header_refresh_let_go);
    }

    @Override
    public void refreshing() {
        // The tip is GONE rather than INVISIBLE so the loading view takes its space.
        dragTip.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.start();
        mTextView.setText(R.string.app_list_header_refresh_loading);
    }

    @Override
    public void pullToRefresh() {
        mTextView.setText(R.string.app_list_header_refresh_pull_down);
    }
}
