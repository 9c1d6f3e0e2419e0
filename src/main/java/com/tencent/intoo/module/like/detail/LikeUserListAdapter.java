package com.tencent.intoo.module.like.detail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.asyncimageview.RoundAsyncImageView;
import com.tencent.intoo.component.follow.FollowBtn;
import com.tencent.intoo.component.follow.FollowManager;
import com.tencent.intoo.component.follow.FollowUtils;
import com.tencent.intoo.component.recyclerview.PagingAdapter;
import com.tencent.intoo.component.recyclerview.page.PassbackPaging;
import com.tencent.intoo.component.widget.EmoTextview;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.intooauth.loginmanager.logic.LoginManager;
import com.tencent.intoo.module.like.ILikeDetailContract;
import com.tencent.intoo.module.main.R;

import quaverio.LikeUserItem;

/**
 * 点赞用户列表
 */
public class LikeUserListAdapter extends PagingAdapter<byte[], LikeUserItem, LikeUserListAdapter.LikeUserViewHolder> {
    private static final String TAG = "LikeDetailAdapter";

    private Context mContext;
    private ILikeDetailContract.ILikeDetailPresenter mPresenter;

    public LikeUserListAdapter(Context context, ILikeDetailContract.ILikeDetailPresenter presenter) {
        mContext = context;
        mPresenter = presenter;
    }

    @NonNull
    @Override
    public LikeUserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.like_detail_item_layout, parent, false);
        return new LikeUserViewHolder(itemView);
    }

    @Override
    public void onBindView(LikeUserItem item, LikeUserViewHolder viewHolder, int position) {
        viewHolder.bindData(item);
    }

    /**
     * Holder for one like-user row. dataChangeListener and mOnClickListener are created once per
     * holder and reused on every bind.
     */
    class LikeUserViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private RoundAsyncImageView avatarView;
        private EmoTextview nameView;
        private TextView idView;
        private FollowBtn followButton;
        private View tagLayout;
        private TextView tagView;

        private LikeUserItem userItem;

        public LikeUserViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            initView();
        }

        private void initView() {
            avatarView = rootView.findViewById(R.id.user_logo);
            nameView = rootView.findViewById(R.id.user_name);
            idView = rootView.findViewById(R.id.user_id);
            followButton = rootView.findViewById(R.id.user_follow);
            tagLayout = rootView.findViewById(R.id.feed_user_tag_layout);
            tagView = rootView.findViewById(R.id.feed_user_tag);
        }

        public void bindData(LikeUserItem data) {
            if (data == null) {
                LogUtil.i(TAG, "bindData failed, data is null.");
                return;
            }
            // A recycled holder first unregisters its listener from the previous user's uid.
            // bindFollowButton then registers the same listener for the new uid, so the holder
            // listens to one uid at a time.
            if (userItem != null) {
                FollowManager.getInstance().removeListener(dataChangeListener, userItem.uUid);
            }
            userItem = data;
            //头像
            avatarView.setAsyncImage(data.strPortraitURL);
            //昵称
            nameView.setText(data.strNick);
            //id
            idView.setText(String.valueOf(data.uUid));
            //关注按钮
            bindFollowButton(data);
            //点击事件
            bindClickListener();
            //标签
            updateReasonTag();
        }

        private void bindFollowButton(LikeUserItem userItem) {
            final long uid = userItem.uUid;
            // The follow button is hidden on the viewer's own row. INVISIBLE keeps its space, so
            // row layout stays aligned with other rows.
            if (uid == AppContextHolder.getLongUid()) {
                followButton.setVisibility(View.INVISIBLE);
            } else {
                followButton.setVisibility(View.VISIBLE);
            }
            long currentUid = LoginManager.instance().getCurrentUid();
            byte relationFlag = userItem.relationFlag;
            followButton.follow(uid, currentUid, relationFlag, "active_follow", 0, "like_merge_page", null);
            FollowManager.getInstance().addListener(dataChangeListener, uid);
        }

        /**
         * Reads userItem at callback time. The null check covers callbacks before the first bind,
         * and the uid check ignores updates for other users.
         */
        private FollowBtn.OnDataChangeListener dataChangeListener = new FollowBtn.OnDataChangeListener() {
            @Override
            public void onDataChange(long targetUid, byte status) {
                if (userItem == null) return;
                if (userItem.uUid == targetUid) {
                    userItem.relationFlag = status;
                }
            }
        };

        private View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onJumpToUserPage(userItem);
            }
        };

        private void bindClickListener() {
            rootView.setOnClickListener(mOnClickListener);
        }

        /**
         * 标签更新
         */
        private void updateReasonTag() {
            // A null or empty reason hides the tag, and GONE removes its space. Other reasons are
            // shortened by FollowUtils.shortenText before display.
            if (userItem != null && !TextUtils.isEmpty(userItem.strReason)) {
                tagLayout.setVisibility(View.VISIBLE);
                tagView.setText(FollowUtils.shortenText(userItem.strReason));
            } else {
                tagLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void requestPaging(byte[] byteData, PassbackPaging.RequestCallback<byte[], LikeUserItem> callback) {
        // This list pages through requestUserPaging, while the notification adapter uses
        // requestPaging. Both pass the passback bytes and callback unchanged.
        mPresenter.requestUserPaging(byteData, callback);
    }
}
