package com.tencent.alrecyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AutoLoadingTest {

    private static class Items extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        int count;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView v = new TextView(parent.getContext());
            v.setLayoutParams(new RecyclerView.LayoutParams(100, 20));
            return new RecyclerView.ViewHolder(v) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText("item " + position);
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }

    private final int[] loads = new int[1];
    private final int[] retries = new int[1];
    private AutoLoadingRecyclerView recyclerView;
    private Items items;
    private AutoLoadingAdapter adapter;
    private View errorView;
    private View loadingView;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        recyclerView = new AutoLoadingRecyclerView(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(recyclerView, new FrameLayout.LayoutParams(100, 1000));
        activity.setContentView(root);
        items = new Items();
        loadingView = new View(activity);
        errorView = new View(activity);
        adapter = new AutoLoadingAdapter(recyclerView,
                new LinearLayoutWrapper(activity, LinearLayoutManager.VERTICAL, false),
                items, 2, new IAutoLoadingObserver() {
                    @Override public void onRefresh() { }
                    @Override public void onLoadMore() { loads[0]++; }
                    @Override public void onRetry() { retries[0]++; }
                }, loadingView, new View(activity), errorView, false);
    }

    private void layout() {
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 100, 1000);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void bindingTheHookedItemLoadsTheNextPageOnce() {
        items.count = 5;
        items.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
        layout();

        assertEquals(7, adapter.getItemCount());
        assertEquals(1, loads[0]);
        // The load is running, so binding again asks for nothing more.
        assertFalse(adapter.onLoading());
        layout();
        assertEquals(1, loads[0]);
        assertTrue(loadingView.getParent() != null);
    }

    @Test
    public void errorFooterRetriesAndCompleteStopsLoading() {
        adapter.onLoading();
        adapter.onLoadError();
        assertTrue(errorView.getParent() != null);
        RecyclerView.ViewHolder footer = adapter.onCreateViewHolder(recyclerView, -2);
        footer.itemView.performClick();
        assertEquals(1, retries[0]);

        // After an error a load may start again; once complete, none does.
        assertTrue(adapter.onLoading());
        adapter.onLoadComplete();
        assertFalse(adapter.onLoading());
    }
}
