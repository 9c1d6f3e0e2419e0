/*
 * A PagingAdapter keyed by an opaque byte[] passback. Each request sends the last passback and
 * gets back works, a total, a has-more flag and the next passback. The total goes to the view on
 * the main thread. The items, the next passback and the flag go to the paging callback. Unless
 * setPagingEnabled(true) was called, the has-more flag is always sent as false. Tapping a cover
 * opens its work.
 */
package com.tencent.intoo.module.my.userpage.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.component.media.image.view.AsyncImageView;
import com.tencent.intoo.common.business.IBusinessCallback;
import com.tencent.intoo.common.thread.ThreadUtil;
import com.tencent.intoo.component.base.business.dispatch.ToUgcPageManager;
import com.tencent.intoo.component.recyclerview.PagingAdapter;
import com.tencent.intoo.component.recyclerview.page.PassbackPaging;
import com.tencent.intoo.module.main.R;
import com.tencent.intoo.module.my.request.UserBusiness;

import java.util.List;

import norlarex.UgcItem;

/**
 * A user's works, page by page from {@link UserBusiness#getUgcList}; the total the server counts
 * goes to the page's header.
 */
public class UserOpusAdapter extends PagingAdapter<byte[], UgcItem, UserOpusAdapter.OpusHolder> {

    private final Context context;
    private final long uid;
    private final UserDetailContract.View view;
    private final UserBusiness userBusiness = new UserBusiness();
    private boolean pagingEnabled;

    public UserOpusAdapter(Context context, long uid, UserDetailContract.View view) {
        this.context = context;
        this.uid = uid;
        this.view = view;
    }

    /** With paging off only the first page is asked for. */
    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    public List<UgcItem> getDataList() {
        return getMData();
    }

    @Override
    public void requestPaging(byte[] passback, final PassbackPaging.RequestCallback<byte[], UgcItem> callback) {
        userBusiness.getUgcList(new IBusinessCallback<List<UgcItem>>() {
            @Override
            public void onSuccess(List<UgcItem> data, Object... args) {
                // The extra args arrive in a fixed order: total count, has-more flag, next
                // passback. The casts here and below rely on that order.
                final long total = (Long) args[0];
                ThreadUtil.runOnMainThread(() -> view.setOpusCount(String.valueOf(total)));
                // Example: with paging off and the server saying more remain, has-more is reported
                // as false. With paging on it passes through unchanged.
                callback.onSuccess((byte[]) args[2], pagingEnabled && (Boolean) args[1], data);
            }

            @Override
            public void onError(String errorMessage, Object... args) {
                callback.onError(errorMessage);
            }
        }, uid, passback);
    }

    @NonNull
    @Override
    public OpusHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OpusHolder(LayoutInflater.from(context).inflate(R.layout.user_opus_item, parent, false));
    }

    @Override
    public void onBindView(UgcItem data, OpusHolder holder, int position) {
        // Each bind replaces the click listener, so a recycled holder opens the work that is bound
        // to it now.
        holder.cover.setAsyncImage(data.strCover);
        // a tap opens the work by its share id, as the deep link does (the video page, or a long picture's page)
        holder.cover.setOnClickListener(v -> new ToUgcPageManager().toUgcPage(data.strShareId, "profile_page", null));
    }

    static class OpusHolder extends RecyclerView.ViewHolder {
        final AsyncImageView cover;

        OpusHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.user_opus_cover);
        }
    }
}
