package com.tencent.intoo.component.recyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Forwards PagingScrollListener callbacks to the abstract methods below. The listener is attached
 * once, in the constructor.
 */
public abstract class ListenScrollRecyclerView extends KRecyclerView{
    private boolean listenScroll = false;

    private PagingScrollListener scrollListener = new PagingScrollListener() {
        @Override
        public void onItemIn(int index) {
            onScrollIn(index);
        }

        @Override
        public void onItemOut(int index) {
            onScrollOut(index);
        }

        @Override
        public void onApproachingLastItem() {
            ListenScrollRecyclerView.this.onApproachingLastItem();
        }

        @Override
        public void onItemVisible(int index) {
            onScrollIdle(index);
        }

        // Approaching changes and the scroll offset are ignored.
        @Override
        public void onApproachingChanged(boolean isApproaching) {
        }

        @Override
        public void onScrollY2(int distance) {

        }
    };

    public ListenScrollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addOnScrollListener(scrollListener);
    }

    public ListenScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setListenScroll(boolean enabled){
        scrollListener.setListenScroll(enabled);
    }

    @Override
    public void onChildAttachedToWindow(View child) {
    }

    @Override
    public void onChildDetachedFromWindow(View child) {
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Listener state is reset before the new adapter is wrapped and installed.
        scrollListener.reset();
        super.setAdapter(adapter);
    }

    abstract public void onApproachingLastItem();
    abstract public void onScrollIn(int position);
    abstract public void onScrollOut(int position);
    abstract public void onScrollIdle(int position);
}
