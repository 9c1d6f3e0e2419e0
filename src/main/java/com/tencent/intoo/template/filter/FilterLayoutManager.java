package com.tencent.intoo.template.filter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class FilterLayoutManager extends LinearLayoutManager {

    public FilterLayoutManager(Context context) {
        super(context);
    }

    public FilterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public FilterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
        FilterSmoothScroller smoothScroller = new FilterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private static class FilterSmoothScroller extends LinearSmoothScroller {

        FilterSmoothScroller(Context context) {
            super(context);
        }

        // Scrolls so that the target view ends up centered in the box.
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Returns box center minus view center. For a view at 100..200 (center 150) in a box
            // of 0..1000 (center 500), this gives 350. Halves round toward zero, and
            // snapPreference is ignored.
            return -(viewStart + (viewEnd - viewStart) / 2 - (boxStart + (boxEnd - boxStart) / 2));
        }
    }
}
