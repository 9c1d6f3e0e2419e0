package com.tencent.intoo.module.share.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.share.res.R;

/**
 * Caches the text and icon views. The layout must contain item_text and item_icon.
 */
public class MoreItemViewHolder extends RecyclerView.ViewHolder {

    public TextView mTextView;
    public ImageView mIconView;
    /**
     * This shadows ViewHolder.itemView. init assigns the same view.
     */
    public View itemView;

    public MoreItemViewHolder(View itemView) {
        super(itemView);
        init(itemView);
    }

    private void init(View itemView) {
        this.itemView = itemView;
        mTextView = itemView.findViewById(R.id.item_text);
        mIconView = itemView.findViewById(R.id.item_icon);
    }
}
