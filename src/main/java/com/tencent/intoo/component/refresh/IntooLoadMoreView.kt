package com.tencent.intoo.component.refresh

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.tencent.intoo.component.main.R
import com.tencent.karaoke.ui.loading.ILoadingView

class IntooLoadMoreView : LoadMoreView() {
    override fun getLayoutId(): Int = R.layout.layout_load_more_view

    override fun getLoadingViewId(): Int = R.id.loading_view

    override fun getLoadEndViewId(): Int = R.id.loading_end_view

    override fun getLoadFailViewId(): Int = R.id.loading_fail_view

    override fun convert(holder: BaseViewHolder) {
        super.convert(holder)
        // The view found under getLoadingViewId() must implement ILoadingView, or this cast
        // throws. The animation runs only while loading and is stopped in every other state.
        when (loadMoreStatus) {
            LoadMoreView.STATUS_LOADING -> {
                (holder.getView<View>(getLoadingViewId()) as ILoadingView).start()
            }
            else -> {
                (holder.getView<View>(getLoadingViewId()) as ILoadingView).stop()
            }
        }
    }
}
