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
 * A single-choice list. The row whose keyOf matches selectedKey shows the check icon. Subclasses
 * supply the text, icon, key and click handling.
 */
public abstract class CheckItemAdapter<TData> extends RecyclerView.Adapter {
    public List<TData> items = new ArrayList<>();
    private Context mContext;
    private String selectedKey;
    /**
     * Stays -1 until a bound row matches selectedKey.
     */
    private int selectedPosition = -1;

    public CheckItemAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return inflateViewHolder(parent, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((CheckItemViewHolder) holder, position);
    }

    /**
     * The items are copied, so later changes to the caller's list are not seen.
     */
    public void setItems(List<TData> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setSelectedKey(String selectedKey) {
        // May be null, in which case no row shows the check.
        this.selectedKey = selectedKey;
    }

    public CheckItemViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.check_item_view_layout,
                parent, false);
        return new CheckItemViewHolder(view);
    }

    public void bindViewHolder(CheckItemViewHolder holder, int position) {
        TData data = items.get(position);
        bindItem(holder, data, position);
    }

    protected void bindItem(final CheckItemViewHolder holder, TData data, int position) {
        holder.mTextView.setText(titleOf(data));
        holder.subtitleView.setText(subtitleOf(data));
        holder.mIconView.setImageResource(iconResOf(data));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, because the one captured at bind time can be
                // stale.
                final int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }

                // This skips clicks on rows whose position is no longer inside the list.
                if (position >= 0 && position <= items.size() - 1) {
                    TData data = items.get(position);
                    // The key is updated before the old row is refreshed, so that row rebinds
                    // without the check.
                    selectedKey = keyOf(data);
                    if(selectedPosition >= 0) {
                        notifyItemChanged(selectedPosition);
                    }
                    // onItemClicked runs before the clicked row is refreshed. A subclass may
                    // dismiss the list here.
                    onItemClicked(data);
                    notifyItemChanged(position);
                }
            }
        });

        if(selectedKey != null && selectedKey.equals(keyOf(data))) {
            // selectedPosition changes only when a matching row is bound.
            selectedPosition = position;
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.checkIcon.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id belongs to a slot rather than an item once the list
        // changes.
        return (long) position;
    }

    protected abstract String titleOf(TData data);

    protected abstract int iconResOf(TData data);

    protected abstract void onItemClicked(TData data);

    protected abstract String subtitleOf(TData data);

    protected abstract String keyOf(TData data);


}
