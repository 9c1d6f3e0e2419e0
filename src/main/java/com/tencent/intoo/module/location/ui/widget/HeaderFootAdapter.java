/*
 * Puts a list of header views ahead of a wrapped adapter's rows. Positions below the header count
 * are headers, and every later position is shifted down by that count before it reaches the inner
 * adapter. Header view types run upward from -1000, one per header, and must not collide with the
 * inner adapter's own types.
 */
package com.tencent.intoo.module.location.ui.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list adapter and puts header views before its rows (view types below 0 are headers).
 */
public class HeaderFootAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header n gets view type -1000 + n. For example, three headers use -1000, -999 and -998.
     */
    private static final int HEADER_TYPE_BASE = -1000;

    private final RecyclerView.Adapter inner;
    private final List<View> headers = new ArrayList<>();

    public HeaderFootAdapter(RecyclerView.Adapter inner) {
        this.inner = inner;
        // Only the full onChanged event is forwarded, as a whole-list refresh. Ranged
        // notifications from the inner adapter reach the base observer, whose methods are empty.
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    public void addHeaderView(View view) {
        // Headers keep the order they were added in. Each add refreshes everything, since every
        // row position moves by one.
        headers.add(view);
        notifyDataSetChanged();
    }

    public int getHeaderViewsCount() {
        return headers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return HEADER_TYPE_BASE + position;
        }
        return inner.getItemViewType(position - headers.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type maps back to a header index; for example, -999 gives header 1. The header
        // View itself becomes the holder's item view.
        if (viewType >= HEADER_TYPE_BASE && viewType < HEADER_TYPE_BASE + headers.size()) {
            return new RecyclerView.ViewHolder(headers.get(viewType - HEADER_TYPE_BASE)) {
            };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header holders are not bound. Inner rows are bound with the header count subtracted, so
        // position 3 with two headers binds inner row 1.
        if (position >= headers.size()) {
            inner.onBindViewHolder(holder, position - headers.size());
        }
    }

    @Override
    public int getItemCount() {
        // Headers plus inner rows; with no headers this is just the inner count.
        return headers.size() + inner.getItemCount();
    }
}
