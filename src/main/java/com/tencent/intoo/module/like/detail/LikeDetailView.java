package com.tencent.intoo.module.like.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.tencent.intoo.component.recyclerview.OnLoadDataListener;
import com.tencent.intoo.component.recyclerview.PagingAdapter;
import com.tencent.intoo.component.recyclerview.PagingRecyclerView;
import com.tencent.intoo.module.like.ILikeDetailContract;
import com.tencent.intoo.module.main.R;
import com.tencent.karaoke.ui.loading.ILoadingView;
import com.tencent.karaoke.ui.widget.CommonEmptyView;
import com.tencent.karaoke.ui.widget.CommonTitleView;

/**
 * Passive view. The presenter decides which of loading, empty or list is shown, and owns all
 * navigation and loading.
 */
public class LikeDetailView implements ILikeDetailContract.ILikeDetailUI {
    private Context mContext;
    private View rootView;

    private PagingRecyclerView recyclerView;
    private ILoadingView loadingView;
    private CommonEmptyView emptyView;
    private CommonTitleView titleView;

    private PagingAdapter adapter;
    private ILikeDetailContract.ILikeDetailPresenter mPresenter;

    public LikeDetailView(Context context, View rootView) {
        mContext = context;
        this.rootView = rootView;
        initView();
    }

    private void initView() {
        //列表
        recyclerView = rootView.findViewById(R.id.paging_recycler_view);
        // Pull-to-refresh is off, so reloads happen only through onRefreshData.
        recyclerView.setRefreshEnabled(false);

        // 设置空提示内容
        recyclerView.setNoMoreText(R.string.empty);

        //标题
        titleView = rootView.findViewById(R.id.title_view);
        // The back icon and the empty view share mOnClickListener. onClick tells them apart by the
        // clicked view's id.
        titleView.setBackClickListener(mOnClickListener);

        loadingView = rootView.findViewById(R.id.state_view_img);
        emptyView = rootView.findViewById(R.id.empty_view);
        emptyView.setOnClickListener(mOnClickListener);
    }

    public void bindPresenter(ILikeDetailContract.ILikeDetailPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Every branch here, the load callbacks and onSetDataAdapter all dereference mPresenter.
     * bindPresenter or setPresenter must run first.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.i_common_title_back_icon) { ////// 返回按钮
                mPresenter.onJumpToBack();

            } else if (id == R.id.empty_view) {
                mPresenter.onClickEmptyView();

            }
        }
    };

    private OnLoadDataListener loadDataListener = new OnLoadDataListener() {
        @Override
        public void onSuccess() {//数据获取成功
            mPresenter.onLoadDataSuccess();
        }

        @Override
        public void onError(String msg) {//数据获取失败
            mPresenter.onLoadDataFailed(msg);
        }
    };

    /**
     * 绑定Adapter
     */
    @Override
    public void onSetDataAdapter() {
        // The load listener is attached before the adapter, so a load started once the adapter is
        // set reports to the presenter.
        recyclerView.setOnLoadDataListener(loadDataListener);
        adapter = mPresenter.createAdapter();
        recyclerView.setPagingAdapter(adapter);
    }

    @Override
    public int getAdapterItemCount() {
        // Reports 0 until onSetDataAdapter has created the adapter.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /**
     * Each show method sets all three views, so after any call exactly one of loading, empty or
     * list is visible.
     */
    @Override
    public void showLoadingView() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.start();
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyView(String emptyMsg) {
        loadingView.setVisibility(View.GONE);
        loadingView.stop();
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        // A null or empty message leaves the empty view's previous sub-message in place.
        if (!TextUtils.isEmpty(emptyMsg)) {
            emptyView.setSubMsg(emptyMsg);
        }
    }

    @Override
    public void onRefreshData() {
        recyclerView.refresh();
    }

    @Override
    public void showLikeDetailList() {
        loadingView.setVisibility(View.GONE);
        loadingView.stop();
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void setPresenter(ILikeDetailContract.ILikeDetailPresenter presenter) {
        bindPresenter(presenter);
    }
}
