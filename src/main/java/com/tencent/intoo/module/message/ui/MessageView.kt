package com.tencent.intoo.module.message.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.SimpleItemAnimator
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.tencent.alrecyclerview.AutoLoadingAdapter
import com.tencent.alrecyclerview.AutoLoadingRecyclerView
import com.tencent.alrecyclerview.IAutoLoadingObserver
import com.tencent.alrecyclerview.LinearLayoutWrapper
import com.tencent.intoo.component.actionsheet.ActionSheetDialog
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.message.MessageActivity
import com.tencent.intoo.module.message.io.IUIObserver
import com.tencent.intoo.module.message.io.IUIOperator
import com.tencent.karaoke.ui.widget.CommonTitleView

class MessageView(rootView: View, private val activity: MessageActivity, private val mUIObserver: IUIObserver) : View.OnClickListener, IAutoLoadingObserver, IUIOperator {
    private val mTitleBar: CommonTitleView
    private val mEmptyViewStub: View
    private val mLoadingViewStub: View
    private val mLoadingIcon: ImageView
    private val mLoadingAnim: ObjectAnimator
    private val mAutoLoadingRV: AutoLoadingRecyclerView
    private val mMsgAdapter: MessageAdapter
    private val mReLoadView: View
    private val mReLoadIcon: ImageView
    private val mReloadingAnim: ObjectAnimator
    private val mAutoLoadingAdapter: AutoLoadingAdapter


    companion object {

    }

    init {
        mTitleBar = rootView.findViewById<CommonTitleView>(R.id.title_view)
                .apply { setBackClickListener(this@MessageView) }

        mEmptyViewStub = rootView.findViewById<View>(R.id.empty_stub)
                .apply { setOnClickListener(this@MessageView) }

        mLoadingViewStub = rootView.findViewById<View>(R.id.loading_stub)

        mLoadingIcon = rootView.findViewById<View>(R.id.loading_icon) as ImageView
        // This repeats forever at one turn per second. Only showEmptyView and showMessageView stop
        // it.
        mLoadingAnim = ObjectAnimator.ofFloat(mLoadingIcon, "rotation", 0f, 360f).apply {
            duration = 1000
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
        }

        // Change animations are turned off so that per-item updates rebind in place without a
        // crossfade.
        mAutoLoadingRV = rootView.findViewById<View>(R.id.auto_loading_recycler_view) as AutoLoadingRecyclerView
        (mAutoLoadingRV.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        mMsgAdapter = MessageAdapter(mUIObserver)

        // This view becomes the adapter's reload view, and onRetry animates its icon.
        mReLoadView = LayoutInflater.from(activity).inflate(R.layout.refresh_layout, null)
        mReLoadIcon = mReLoadView.findViewById<ImageView>(R.id.iv_reload_icon)
        mReloadingAnim = ObjectAnimator.ofFloat(mReLoadIcon, "rotation", 0f, 360f).apply {
            duration = 1000
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
        }

        // Each loading layout is inflated on its own because one View can be attached under only
        // one parent.
        mAutoLoadingAdapter = AutoLoadingAdapter(
                mAutoLoadingRV,
                LinearLayoutWrapper(activity, LinearLayoutManager.VERTICAL, false),
                mMsgAdapter,
                0,
                this,
                LayoutInflater.from(activity).inflate(R.layout.blue_loading_layout, null),
                LayoutInflater.from(activity).inflate(R.layout.blue_loading_layout, null),
                mReLoadView)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.i_common_title_back_icon -> {
                activity.onBackPressed()
            }

            // The loading state is shown before the observer is asked to reload, so the empty view
            // cannot be tapped again while it is hidden.
            R.id.empty_stub -> {
                showLoadingView()
                mUIObserver.onClickEmptyView()
            }
        }
    }

    override fun showEmptyView() {
        mEmptyViewStub.visibility = View.VISIBLE
        mLoadingViewStub.visibility = View.GONE
        mLoadingAnim.cancel()
        mAutoLoadingRV.visibility = View.GONE
    }

    override fun showLoadingView() {
        mEmptyViewStub.visibility = View.GONE
        mLoadingViewStub.visibility = View.VISIBLE
        mLoadingAnim.start()
        mAutoLoadingRV.visibility = View.GONE
    }

    override fun showMessageView() {
        mEmptyViewStub.visibility = View.GONE
        mLoadingViewStub.visibility = View.GONE
        mLoadingAnim.cancel()
        mAutoLoadingRV.visibility = View.VISIBLE
    }

    /**
     * A first page (oldSize 0) gets a full refresh. Later pages are announced as insertions only
     * if the adapter already holds them. Example: oldSize 20, appendSize 10, itemCount 30 inserts
     * 10 rows at position 20. With itemCount 25 nothing is notified.
     */
    override fun onMessageListUpdate(oldSize:Int, appendSize: Int) {
        if(oldSize==0){
            mAutoLoadingAdapter.notifyDataSetChanged()
            return
        }
        if(oldSize + appendSize > mMsgAdapter.itemCount ){
            return
        }
        mAutoLoadingAdapter.notifyItemInserted(oldSize,appendSize)

    }
    /**
     * Refresh state ends in both branches. hasMore decides whether loading more stays possible.
     */
    override fun onMessageListComplete(hasMore: Boolean) {
        mAutoLoadingAdapter.onRefreshComplete()
        if (hasMore) {
            mAutoLoadingAdapter.onLoaded()
        } else {
            mAutoLoadingAdapter.onLoadComplete()
        }
    }

    override fun onMessageListError(){
        mAutoLoadingAdapter.onRefreshComplete()
        mAutoLoadingAdapter.onLoadError()
    }

    override fun onMessageDeleteSuccess(msgIndex: Int) {
        if (msgIndex < 0 || msgIndex > mMsgAdapter.itemCount) {
            return
        }
        mAutoLoadingAdapter.notifyItemDeleted(msgIndex)
    }

    override fun showDeleteActionSheet(msgShareID: String, fakeIndex: Int) {
        // Showing a dialog on a destroyed activity would fail, so the request is dropped.
        if (activity.isDestroyed) {
            return
        }
        ActionSheetDialog(activity)
                .build()
                .apply {
                    addItemWithSize(AppContextHolder.context.getString(R.string.delete_message), ActionSheetDialog.SheetItemColor.Red, R.dimen.t18, object : ActionSheetDialog.OnSheetItemClickListener {
                        override fun onClick(position: Int) {
                            // fakeIndex and the share ID are passed back exactly as they were
                            // given when the sheet was built.
                            mUIObserver.onDeleteMessage(fakeIndex, msgShareID)
                        }
                    })
                    setCancelable(true)
                    show()
                }
    }

    override fun notifyMessageItemChanged(msgIndex: Int) {
        val itemCount = mMsgAdapter.itemCount
        // Valid indices are 0 until itemCount. Anything else is ignored.
        if (msgIndex < 0 || itemCount <= msgIndex) {
            return
        }
        mAutoLoadingAdapter.notifyItemUpdate(msgIndex)
    }

    override fun notifyFollowStateChanged(strMsgShareID: String) {
        mMsgAdapter.updateFollowStateUI(strMsgShareID)
    }

    override fun onLoadMore() {
        mUIObserver.onMessageListLoadMore()
    }

    override fun onRefresh() {
        mUIObserver.onMessageListRefresh()
    }

    /**
     * The reload icon spins for a fixed second, one full turn, whether or not the refresh has
     * finished by then.
     */
    override fun onRetry() {
        mAutoLoadingRV.postDelayed({
            mReloadingAnim.cancel()
        }, 1000)
        mReloadingAnim.start()
        mUIObserver.onMessageListRefresh()
    }
}
