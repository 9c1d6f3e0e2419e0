/*
 * Builds the long picture page and hands everything it does to PictureDetailPresenter. onCreate
 * finds the views, routes the layer's, the long image's and the retry button's events to the
 * presenter, then creates the presenter with mUI and starts it with the launch intent. Resume,
 * pause, destroy and activity results are forwarded to the presenter as well. The presenter drives
 * the page back only through mUI, which maps each contract call onto one view or onto the layer
 * UI.
 */
package com.tencent.intoo.module.video_play.long_picture;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.intoo.component.base.BaseActivity;
import com.tencent.intoo.component.widget.longimage.BitmapInfo;
import com.tencent.intoo.component.widget.longimage.LongImageView;
import com.tencent.intoo.module.main.R;
import com.tencent.intoo.module.video_play.common.guide.ReelGuidePresenter;
import com.tencent.intoo.module.video_play.common.layer.IUgcLayerContract;
import com.tencent.intoo.module.video_play.common.layer.OnLayerListener;
import com.tencent.intoo.module.video_play.common.layer.comment.ShareDialogParam;
import com.tencent.intoo.module.video_play.common.layer.comment.UgcCommentData;
import com.tencent.intoo.module.video_play.common.layer.model.UgcData;
import com.tencent.intoo.module.video_play.common.layer.ui.UgcLayerUI;
import com.tencent.intoo.module.video_play.long_picture.business.PictureDetailPresenter;

import java.util.ArrayList;

/**
 * Route "long_picture_detail": a picture work (long photo or album), its pictures one under the
 * other in a LongImageView, its background music, and the work's layer (author, song, topics,
 * like, comment, share) as on the video page.
 */
public class PictureDetailActivity extends BaseActivity {
    /**
     * Assigned near the end of onCreate. The listeners set above it read this field only when
     * their events fire, after onCreate has returned.
     */
    private PictureDetailPresenter mPresenter;
    private LongImageView mLongImageView;
    private ImageView mCoverView;
    private View mLoadingView;
    private View mErrorView;
    private TextView mErrorMsgView;
    private ViewGroup mGuideContainer;
    private IUgcLayerContract.IUgcLayerUI mLayerUI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picture_detail_layout);
        View root = findViewById(R.id.picture_detail_root);
        mLongImageView = findViewById(R.id.picture_long_image);
        mCoverView = findViewById(R.id.picture_cover);
        mLoadingView = findViewById(R.id.picture_loading);
        mErrorView = findViewById(R.id.picture_error);
        mErrorMsgView = findViewById(R.id.picture_error_msg);
        mGuideContainer = findViewById(R.id.picture_guide_container);
        // The layer UI is built on the page root and receives the layer data, the comment box, the
        // share dialog and activity results.
        mLayerUI = new UgcLayerUI(this, root);
        mLayerUI.setOnLayerListener(new OnLayerListener() {
            @Override
            public void onClickBackBtn() {
                mPresenter.onClickBackBtn();
            }

            @Override
            public void onTouchDetailPanel() {
                mPresenter.onTouchDetailPanel();
            }

            @Override
            public void onClearScreenState(boolean clearTag) {
                mPresenter.onClearScreenState(clearTag);
            }

            @Override
            public void onDeleteUgcSuccess(String shareID) {
                mPresenter.onDeleteUgcSuccess(shareID);
            }

            @Override
            public void doOnNotInterested(String shareId) {
                mPresenter.doOnNotInterested(shareId);
            }
        });
        mLongImageView.setOnPhotoShowListener(new LongImageView.OnPhotoLoadListener() {
            @Override
            public void onLoadFinish() {
                mPresenter.onPhotoLoadFinish();
            }
        });
        findViewById(R.id.picture_retry_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onClickRetryBtn();
            }
        });
        // The presenter is created after every view and listener is in place, so anything start
        // asks of mUI finds the views already set.
        mPresenter = new PictureDetailPresenter(mUI, this);
        mPresenter.start(getIntent());
    }

    /**
     * Tells the page that opened this one which work was deleted here ("shareId").
     */
    public void setHomePageResult(String shareId) {
        // Sets RESULT_OK with the id under the "shareId" extra. The opening page receives it when
        // this activity finishes.
        setResult(RESULT_OK, new Intent().putExtra("shareId", shareId));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.onPageEntry();
    }

    @Override
    protected void onPause() {
        // The presenter hears of the leave before the base class pauses.
        mPresenter.onPageLeave();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The presenter is stopped first; the long image and the layer release their views
        // afterwards.
        mPresenter.onActivityDestroy();
        mLongImageView.release();
        mLayerUI.releaseUI();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after the base class has handled the result.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    /** The layer's like button and share sheet act on a ShareDialogParam: the presenter's work as one. */
    private static ShareDialogParam toLayerData(UgcData data) {
        // Null returns null, and a ShareDialogParam is passed on as the same object. Any other
        // UgcData gets a new ShareDialogParam carrying only its source, recommend trace, detail
        // response and callback.
        if (data == null || data instanceof ShareDialogParam) {
            return (ShareDialogParam) data;
        }
        ShareDialogParam param = new ShareDialogParam();
        param.setSourceFrom(data.getSourceFrom());
        param.setRecommendTrace(data.getRecommendTrace());
        param.setUgcDetailRsp(data.getUgcDetailRsp());
        param.setCallback(data.getCallback());
        return param;
    }

    /** The page as its presenter sees it. */
    private final IPictureDetailContract.IPictureDetailUI mUI = new IPictureDetailContract.IPictureDetailUI() {
        @Override
        public void setReelData(ArrayList<BitmapInfo> infoList) {
            mLongImageView.setData(infoList);
        }

        @Override
        public void updateReelCover(String coverUrl, int width, int height) {
            // The size is set before Glide loads, so the cover takes the presenter's width and
            // height in pixels, such as 1080 by 1920.
            mCoverView.getLayoutParams().width = width;
            mCoverView.getLayoutParams().height = height;
            mCoverView.requestLayout();
            Glide.with(PictureDetailActivity.this).load(coverUrl).into(mCoverView);
        }

        @Override
        public boolean isReelOutScreen() {
            // True when the reel's content is taller than the view: a scroll range of 3000 against
            // a height of 1920 gives true, and 1500 gives false.
            return mLongImageView.getRecyclerView().computeVerticalScrollRange() > mLongImageView.getHeight();
        }

        @Override
        public void showReelGuide() {
            mGuideContainer.setVisibility(View.VISIBLE);
            // Each call builds a new ReelGuidePresenter on the same container.
            new ReelGuidePresenter(mGuideContainer).startGuide();
        }

        @Override
        public void setErrorViewMsg(String msg) {
            mErrorMsgView.setText(msg);
        }

        @Override
        public void setLoadViewVisible(boolean visible) {
            // GONE rather than INVISIBLE, so a hidden view takes no room in the layout.
            mLoadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        @Override
        public void setCoverVisible(boolean visible) {
            mCoverView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        @Override
        public void setErrorViewVisible(boolean visible) {
            mErrorView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        @Override
        public void setReelViewVisible(boolean visible) {
            mLongImageView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        @Override
        public void updateUgcLayerUI(UgcData data) {
            mLayerUI.updateLayerView(toLayerData(data));
        }

        @Override
        public void openCommentBox(UgcCommentData data) {
            // A null comment box is ignored, while updateUgcLayerUI passes a null work through to
            // the layer.
            if (data != null) {
                mLayerUI.openCommentBox(data);
            }
        }

        @Override
        public void openShareDialog(UgcData data) {
            if (data != null) {
                mLayerUI.openShareDialog(toLayerData(data));
            }
        }

        @Override
        public void updateCommentCount(long count) {
            mLayerUI.updateCommentCount(count);
        }

        @Override
        public void setLayerVisible(boolean visible, boolean withAnim) {
            mLayerUI.setLayerVisible(visible, withAnim);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            mLayerUI.onActivityResult(requestCode, resultCode, data);
        }
    };
}
