package com.tencent.intoo.component.recyclerview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

/**
 * Wraps another adapter and always adds five rows: position 0 is the loader header, 1 the header
 * layout, then the wrapped items, then the footer layout, the empty view and the loader footer.
 * With 3 wrapped items the count is 8 and the footer sits at position 5.
 */
public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static int typeOffset = 10;

    /**
     * Special types sit near the ends of the int range so they stay apart from the wrapped
     * adapter's own types. Any wrapped type equal to one of these would be built as a special row
     * instead.
     */
    private final int loaderHeaderType = Integer.MIN_VALUE + typeOffset;
    private final int headerType = Integer.MIN_VALUE + 1 + typeOffset;
    private final int footerType = Integer.MAX_VALUE - 2 - typeOffset;
    private final int emptyType = Integer.MAX_VALUE - 1 - typeOffset;
    private final int loaderFooterType = Integer.MAX_VALUE - typeOffset;

    private final RecyclerView.Adapter mAdapter;
    private final RecyclerLoaderLayout loaderHeaderView;
    private final RecyclerLoaderLayout loaderFooterView;
    private final LinearLayout headerLayout;
    private final LinearLayout footerLayout;
    private final View emptyView;

    HeaderFooterAdapter(RecyclerView.Adapter adapter, RecyclerLoaderLayout loaderHeaderView, RecyclerLoaderLayout loaderFooterView,
                                   LinearLayout headerLayout, LinearLayout footerLayout, View emptyView) {
        // Field initializers have already read the offset, so this shifts only the types of the
        // next instance. Two adapters built in turn get MIN_VALUE + 10 and MIN_VALUE + 20 as their
        // loader header type.
        typeOffset += 10;

        this.mAdapter = adapter;
        this.loaderHeaderView = loaderHeaderView;
        this.loaderFooterView = loaderFooterView;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.emptyView = emptyView;

        // Relays the wrapped adapter's change events to this adapter, shifted past the two leading
        // rows.
        mAdapter.registerAdapterDataObserver(dataObserver);
    }

    private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // Wrapped position p is shown at p + 2, after the loader header and the header.
            notifyItemRangeChanged(2 + positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(2 + positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(2 + positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(2 + positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // A move is reported as a full refresh rather than as a shifted move.
            notifyDataSetChanged();
        }
    };

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) lm;
            GridLayoutManager.SpanSizeLookup originalSizeLookup = gridLayoutManager.getSpanSizeLookup();
            // Unwraps an earlier wrapper so that attaching again does not nest wrappers and the
            // caller's lookup stays innermost.
            if (originalSizeLookup instanceof SpanSizeLookupWrapper) {
                originalSizeLookup = ((SpanSizeLookupWrapper) originalSizeLookup).mSpanSizeLookup;
            }

            gridLayoutManager.setSpanSizeLookup(new SpanSizeLookupWrapper(originalSizeLookup) {
                @Override
                public int getSpanSize(int position) {

                    // Reads the adapter at lookup time; the cast expects this wrapper to still be
                    // attached.
                    final HeaderFooterAdapter wrapperAdapter = (HeaderFooterAdapter) recyclerView.getAdapter();

                    // Added rows take the whole span. Wrapped items keep their own span size,
                    // looked up with the unshifted position, or 1 when there is no lookup.
                    if (isSpecialViewType(wrapperAdapter.getItemViewType(position))) {
                        return gridLayoutManager.getSpanCount();
                    }
                    else {
                        return ((mSpanSizeLookup != null) ? mSpanSizeLookup.getSpanSize(position - 2) : 1);
                    }
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        final int position = holder.getAdapterPosition();
        // A holder without an adapter position is ignored.
        if (position < 0) {
            return;
        }

        // In a staggered grid the added rows take the full width; wrapped items get the callback
        // from the wrapped adapter.
        if (isSpecialViewType(holder.getItemViewType())) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) lp;
                layoutParams.setFullSpan(true);
            }
        }
        else {
            mAdapter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        final int position = holder.getAdapterPosition();
        if (position < 0) {
            return;
        }

        if (!isSpecialViewType(holder.getItemViewType())) {
            mAdapter.onViewDetachedFromWindow(holder);
        }
    }

    private boolean isSpecialViewType(int type) {
        return type == loaderHeaderType || type == headerType || type == footerType || type == loaderFooterType || type == emptyType;
    }

    @Override
    public int getItemCount() {
        // The five extra rows are counted even when their views are empty, so an empty wrapped
        // adapter still yields 5 items.
        return mAdapter.getItemCount() + 5;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return loaderHeaderType;
        }
        else if (position == 1) {
            return headerType;
        }
        else if (1 < position && position < mAdapter.getItemCount() + 2) {
            return mAdapter.getItemViewType(position - 2);
        }
        else if (position == mAdapter.getItemCount() + 2) {
            return footerType;
        }
        else if (position == mAdapter.getItemCount() + 3) {
            return emptyType;
        }
        else if (position == mAdapter.getItemCount() + 4) {
            return loaderFooterType;
        }

        // Only positions outside 0 to count + 4 reach this point.
        throw new IllegalArgumentException("Wrong type! Position = " + position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == loaderHeaderType) {
            // Wraps the view given to the constructor; no view is inflated here.
            return new LoaderHeaderViewHolder(loaderHeaderView);
        }
        else if (viewType == headerType) {
            return new HeaderViewHolder(headerLayout);
        }
        else if (viewType == footerType) {
            return new FooterViewHolder(footerLayout);
        }
        else if (viewType == loaderFooterType) {
            return new LoaderFooterViewHolder(loaderFooterView);
        }
        else if (viewType == emptyType) {
            return new EmptyViewHolder(emptyView);
        }

        // Any other type belongs to the wrapped adapter.
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    /**
     * True for both loaders and the empty view, but not for the header or footer layouts.
     */
    public boolean isLoaderType(int type) {
        return type == loaderHeaderType || type == loaderFooterType || type == emptyType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Added rows hold fixed views and are not bound; only wrapped positions are passed on,
        // shifted back by 2.
        if (1 < position && position < mAdapter.getItemCount() + 2) {
            mAdapter.onBindViewHolder(holder, position - 2);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (1 < position && position < mAdapter.getItemCount() + 2) {
            mAdapter.onBindViewHolder(holder, position - 2, payloads);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        final int position = holder.getAdapterPosition();
        if (position < 0) {
            return;
        }

        if (!isSpecialViewType(holder.getItemViewType())) {
            mAdapter.onViewRecycled(holder);
        }
    }


    static class LoaderHeaderViewHolder extends RecyclerView.ViewHolder {

        LoaderHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {

        FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class LoaderFooterViewHolder extends RecyclerView.ViewHolder {

        LoaderFooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Keeps the lookup it wraps so a later attach can recover it.
     */
    private static abstract class SpanSizeLookupWrapper extends GridLayoutManager.SpanSizeLookup {

        GridLayoutManager.SpanSizeLookup mSpanSizeLookup;

        SpanSizeLookupWrapper(GridLayoutManager.SpanSizeLookup spanSizeLookup) {
            mSpanSizeLookup = spanSizeLookup;
        }
    }
}
