package com.tencent.intoo.module.video_play.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.recyclerview.PagingAdapter;
import com.tencent.intoo.component.recyclerview.page.PassbackPaging;
import com.tencent.intoo.module.main.R;
import com.tencent.intoo.module.video_play.business.UgcConverter;

public class PopUpVideoAdapter extends PagingAdapter {

    private AdapterItemOperator itemOperator;
    private Context mContext;

    public PopUpVideoAdapter(Context context) {
        super();
        mContext = context;
    }

    public void setItemOperator(AdapterItemOperator operator) {
        this.itemOperator = operator;
    }

    /**
     * Every view type inflates the same item layout with the adapter's context, not the parent's.
     */
    @NonNull
    public PopUpVideoItemHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext)
                .inflate(R.layout.popup_video_item_layout, parent, false);
        PopUpVideoItemHolder holder = new PopUpVideoItemHolder(mContext, v);
        LogUtil.i("PopUpVideoAdapter", "onCreateViewHolder holder: " + holder.hashCode());
        return holder;
    }

    @Override
    public void onBindView(Object item, RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((PopUpVideoData) item, (PopUpVideoItemHolder) holder, position);
    }

    /**
     * The operator is set again on every bind, so a reused holder never keeps a previous operator.
     */
    public void bindViewHolder(PopUpVideoData item, PopUpVideoItemHolder holder, int position) {
        holder.setItemOperator(itemOperator);
        holder.setData(item);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        onHolderAttached((PopUpVideoItemHolder) holder);
    }

    public void onHolderAttached(@NonNull PopUpVideoItemHolder holder) {
        super.onViewAttachedToWindow(holder);
        LogUtil.i("PopUpVideoAdapter", "onViewAttachedToWindow holder: " + holder.hashCode());
    }


    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        onHolderDetached((PopUpVideoItemHolder) holder);
    }

    /**
     * Each detach releases the holder's player. Attach and recycle only log, so a holder that
     * comes back must set up playback again.
     */
    public void onHolderDetached(@NonNull PopUpVideoItemHolder holder) {
        super.onViewDetachedFromWindow(holder);
        LogUtil.i("PopUpVideoAdapter", "onViewDetachedFromWindow holder: " + holder.hashCode());

        holder.releaseVideoPlayer();
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        onHolderRecycled((PopUpVideoItemHolder) holder);
    }

    public void onHolderRecycled(@NonNull PopUpVideoItemHolder holder) {
        super.onViewRecycled(holder);
        LogUtil.i("PopUpVideoAdapter", "onViewRecycled holder: " + holder.hashCode());
    }

    // 转给带类型的 requestPaging 处理
    @Override
    public void requestPaging(Object passback, PassbackPaging.RequestCallback callback) {
        requestPaging((byte[]) passback, callback);
    }

    /**
     * Without an operator the request is dropped and the callback is never invoked.
     */
    public void requestPaging(byte[] bPassback, PassbackPaging.RequestCallback<byte[], PopUpVideoData> callback) {
        if (this.itemOperator != null) {
            itemOperator.onPagingRequest(bPassback, callback);
        }
    }

    /**
     * Returns the first index whose ugcItem share id matches. Returns -1 for a null or empty id,
     * or when nothing matches.
     */
    public int findPositionByShareID(String shareID) {
        if (TextUtils.isEmpty(shareID)) {
            LogUtil.i("PopUpVideoAdapter", "findPositionByShareID, shareID is invalid.");
            return -1;
        }

        for (int i = 0; i < getMData().size(); i++) {
            String itemShareId = UgcConverter.getShareId(((PopUpVideoData) getMData().get(i)).getUgcItem());
            if (shareID.equals(itemShareId)) {
                return i;
            }
        }
        return -1;
    }

    public PopUpVideoData getItem(int position) {
        return (PopUpVideoData) getItemData(position);
    }

    public int indexOf(PopUpVideoData data) {
        return findItemPosition(data);
    }
}
