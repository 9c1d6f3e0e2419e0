package com.tencent.intoo.module.share.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.share.res.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain clickable list with no selection state. A click only forwards the item to onItemClicked.
 */
public abstract class MoreItemAdapter<TData> extends RecyclerView.Adapter {
    public List<TData> items = new ArrayList<>();
    private Context mContext;

    public MoreItemAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return inflateViewHolder(parent, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MoreItemViewHolder) holder, position);
    }

    /**
     * The items are copied, so later changes to the caller's list are not seen.
     */
    public void setItems(List<TData> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void addItem(TData item) {
        items.add(item);
        // Appending one item still refreshes every row.
        notifyDataSetChanged();
    }

    public MoreItemViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.more_item_view_layout,
                parent, false);
        return new MoreItemViewHolder(view);
    }

    public void bindViewHolder(MoreItemViewHolder holder, int position) {
        TData data = items.get(position);
        bindItem(holder, data);
    }

    protected void bindItem(final MoreItemViewHolder holder, TData data) {
        holder.mTextView.setText(titleOf(data));
        holder.mIconView.setImageResource(iconResOf(data));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, because the one bound earlier can be stale.
                final int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }

                // This skips clicks on rows whose position is no longer inside the list.
                if (position >= 0 && position <= items.size() - 1) {
                    TData data = items.get(position);
                    onItemClicked(data);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    protected abstract String titleOf(TData data);

    protected abstract int iconResOf(TData data);

    protected abstract void onItemClicked(TData data);

}
