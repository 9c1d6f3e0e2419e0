package com.tencent.intoo.module.like.detail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.asyncimageview.RoundAsyncImageView;
import com.tencent.intoo.component.follow.FollowBtn;
import com.tencent.intoo.component.follow.FollowManager;
import com.tencent.intoo.component.recyclerview.PagingAdapter;
import com.tencent.intoo.component.recyclerview.page.PassbackPaging;
import com.tencent.intoo.component.widget.EmoTextview;
import com.tencent.intoo.intooauth.loginmanager.logic.LoginManager;
import com.tencent.intoo.module.like.ILikeDetailContract;
import com.tencent.intoo.module.main.R;

import soldafen.MsgUserInfo;

/**
 * Paged list of MsgUserInfo rows. Rows are built from the same layout as the like-user list, and
 * pages are fetched through the presenter using the passback bytes of the previous page.
 */
public class LikeNotificationAdapter extends PagingAdapter<byte[], MsgUserInfo, LikeNotificationAdapter.MsgUserViewHolder> {
    private static final String TAG = "LikeDetailAdapter";

    private Context mContext;
    private ILikeDetailContract.ILikeDetailPresenter mPresenter;

    public LikeNotificationAdapter(Context context, ILikeDetailContract.ILikeDetailPresenter presenter) {
        mContext = context;
        mPresenter = presenter;
    }

    @NonNull
    @Override
    public MsgUserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.like_detail_item_layout, parent, false);
        return new MsgUserViewHolder(itemView);
    }

    @Override
    public void onBindView(MsgUserInfo item, MsgUserViewHolder viewHolder, int position) {
        viewHolder.bindData(item);
    }

    /**
     * Holds one row's views. userInfo is the item last passed to bindData, and the click handler
     * reads it.
     */
    class MsgUserViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private RoundAsyncImageView avatarView;
        private EmoTextview nameView;
        private TextView idView;
        private FollowBtn followButton;

        private MsgUserInfo userInfo;

        public MsgUserViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            initView();
        }

        private void initView() {
            avatarView = itemView.findViewById(R.id.user_logo);
            // The same drawable is used as placeholder and failure image, so a row shows the
            // default avatar while loading and also when the URL cannot be loaded.
            avatarView.setAsyncDefaultImage(R.drawable.default_avatar);
            avatarView.setAsyncFailImage(R.drawable.default_avatar);
            nameView = itemView.findViewById(R.id.user_name);
            idView = itemView.findViewById(R.id.user_id);
            followButton = itemView.findViewById(R.id.user_follow);
        }

        public void bindData(MsgUserInfo userInfo) {
            // A null item returns before any view is touched, so the row keeps whatever an earlier
            // bind put there.
            if (userInfo == null) {
                LogUtil.i(TAG, "bindData failed, data is null.");
                return;
            }
            this.userInfo = userInfo;
            //头像
            avatarView.setAsyncImage(userInfo.strPortraitURL);
            //昵称
            nameView.setText(userInfo.strNick);
            //id
            idView.setText(String.valueOf(userInfo.uUID));
            //关注按钮
            bindFollowButton(userInfo);
            //点击事件
            bindClickListener();
        }

        private void bindFollowButton(MsgUserInfo userInfo) {
            final long uid = userInfo.uUID;
            long currentUid = LoginManager.instance().getCurrentUid();
            byte relationFlag = userInfo.relationFlag;
            followButton.follow(uid, currentUid, relationFlag, "active_follow", 0, "like_merge_page", null);
            // The listener compares against the uid captured here, not the holder's current item,
            // and writes only into the MsgUserInfo given to this call. That keeps the item's
            // relationFlag in step with follow changes made elsewhere.
            FollowManager.getInstance().addListener(new FollowBtn.OnDataChangeListener() {
                @Override
                public void onDataChange(long targetUid, byte status) {
                    LogUtil.i(TAG, "bindFollowBtn, onDataChange targetUID: " + targetUid + " uid: " + uid);
                    if (uid == targetUid) {
                        userInfo.relationFlag = status;
                    }
                }
            }, uid);
        }

        /**
         * A single listener per holder. It reads userInfo when clicked, so it always opens the
         * user bound most recently.
         */
        private View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onJumpToUserPage(userInfo);
            }
        };

        private void bindClickListener() {
            itemView.setOnClickListener(mOnClickListener);
        }
    }

    /**
     * byteData is the passback from the previous page. Both it and the callback go to the
     * presenter unchanged.
     */
    @Override
    public void requestPaging(byte[] byteData, PassbackPaging.RequestCallback<byte[], MsgUserInfo> callback) {
        mPresenter.requestPaging(byteData, callback);
    }
}
