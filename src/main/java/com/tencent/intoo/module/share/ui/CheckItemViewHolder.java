package com.tencent.intoo.module.share.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.share.res.R;

/**
 * Caches the row's views. The layout must contain all four ids, otherwise the matching fields are
 * null.
 */
class CheckItemViewHolder extends RecyclerView.ViewHolder {

    public TextView mTextView;
    public ImageView mIconView;
    public TextView subtitleView;
    public ImageView checkIcon;
    /**
     * This shadows ViewHolder.itemView. init assigns the same view, so both refer to it.
     */
    public View itemView;

    public CheckItemViewHolder(View itemView) {
        super(itemView);
        init(itemView);
    }

    private void init(View itemView) {
        this.itemView = itemView;
        mTextView = itemView.findViewById(R.id.item_text);
        mIconView = itemView.findViewById(R.id.item_icon);
        subtitleView = itemView.findViewById(R.id.item_sub_text);
        checkIcon = itemView.findViewById(R.id.item_check_icon);
    }
}
