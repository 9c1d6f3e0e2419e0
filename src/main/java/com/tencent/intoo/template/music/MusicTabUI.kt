package com.tencent.intoo.template.music

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.TextView
import com.tencent.alrecyclerview.AutoLoadingAdapter
import com.tencent.alrecyclerview.AutoLoadingRecyclerView
import com.tencent.alrecyclerview.IAutoLoadingObserver
import com.tencent.alrecyclerview.LinearLayoutWrapper
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.compoent_wrap.MusicTabItemInfo
import com.tencent.intoo.component.report.RecyclerViewReportListener
import com.tencent.intoo.component.utils.DensityUtil
import com.tencent.intoo.module.main.R
import com.tencent.intoo.template.EditorParam
import com.tencent.intoo.template.common.widget.EdgeSpacingDecoration
import com.tencent.intoo.template.editor.BaseAnimationPanel
import com.tencent.karaoke.ui.toast.ToastUtil

/**
 * Music selection panel that shows tracks in a horizontal auto-loading list and forwards clicks
 * and paging to the presenter.
 */
class MusicTabUI @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseAnimationPanel(context, attrs, defStyleAttr), IAutoLoadingObserver, IMusicContract.IMusicUI {
    private val cancelTv = mRootView.findViewById<TextView>(R.id.production_panel_cancel)
    private val submitTv = mRootView.findViewById<TextView>(R.id.production_panel_confirm)
    private val sloganTv = mRootView.findViewById<TextView>(R.id.rec_music_tips)
    private lateinit var recyclerView: AutoLoadingRecyclerView
    private lateinit var adapter: MusicAdapter
    private var autoAdapter: AutoLoadingAdapter? = null
    private var presenter: IMusicContract.IMusicPresenter? = null
    private var reportListener: RecyclerViewReportListener? = null
    var mEditorParam: EditorParam? = null

    init {
        val rv = mRootView.findViewById<View>(R.id.music_autoload_recyclerview)
        recyclerView = rv as AutoLoadingRecyclerView
        // The lateinit fields are assigned here in init, so every later method can use them
        // without a check.
        adapter = MusicAdapter(recyclerView)
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.load_music_refresh_layout, mRootView as ViewGroup, false)
        val wrapper = LinearLayoutWrapper(context, LinearLayoutManager.HORIZONTAL, false)
        @Suppress("UNCHECKED_CAST")
        autoAdapter = AutoLoadingAdapter(recyclerView, wrapper, adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>, 0, this, LayoutInflater.from(context).inflate(R.layout.load_more_effect_layout, null), LayoutInflater.from(context).inflate(R.layout.load_more_effect_layout, null), view)
        adapter.autoLoadingAdapter = autoAdapter
        val space = DensityUtil.dp2px(8.5f)
        //设置item间距
        recyclerView.addItemDecoration(EdgeSpacingDecoration(space))
        // presenter is always null at this point, so this passes null; setPresenter installs the
        // real listener afterwards.
        adapter.onItemClickListener = presenter?.onItemClickListener
        // mEditorParam is still null while init runs, so the adapter always receives the empty
        // string here.
        adapter.reporterFrom = mEditorParam?.reporterFrom ?: ""
        // Runs during construction, before setPresenter can be called, so presenter is still null
        // here and this line sets no data; setPresenter and initData supply the listener and the
        // list later.
        presenter?.data?.let { adapter.setData(it) }

        reportListener = RecyclerViewReportListener()
        reportListener?.bindRecyclerView(recyclerView)
        reportListener?.onPageEnable()
        cancelTv.setOnClickListener {
            presenter?.onClickCancel()
        }
        submitTv.setOnClickListener {
            presenter?.onClickSubmit()
        }
    }


    override fun setPresenter(presenter: IMusicContract.IMusicPresenter) {
        this.presenter = presenter
        adapter.onItemClickListener = presenter.onItemClickListener
    }

    override fun getLayoutResId(): Int = R.layout.music_tab_layout

    private fun onPanelEntry() {
        LogUtil.i(TAG, "onPanelEntry")
        reportListener?.onReShowPage()
        presenter?.onTabEntry()
    }

    private fun onPageExit() {
        LogUtil.i(TAG, "onPageExit")
        reportListener?.onLeavePage()
        presenter?.onTabLeave()
    }

    /**
     * Fired by the auto-loading list when scrolling nears the end; the presenter reports back
     * through loadMoreSuccess, loadMoreFail or onLoadComplete.
     */
    override fun onLoadMore() {
        LogUtil.i(TAG, "onShow")
        presenter?.loadMoreMusic()
    }

    override fun onRefresh() {
        LogUtil.i(TAG, "onRefresh->loadMoreMusic")
    }

    override fun onRetry() {
        LogUtil.i(TAG, "onClickRefresh->loadMoreMusic")
        presenter?.loadMoreMusic()
    }

    override fun loadMoreSuccess() {
        LogUtil.i(TAG, "loadMoreSuccess")
        autoAdapter?.onLoaded()
    }

    override fun onLoading() {
        autoAdapter?.onLoading()
    }

    /**
     * Shows a network toast and switches the footer to its error state, from which onRetry asks
     * the presenter to load again.
     */
    override fun loadMoreFail() {
        LogUtil.i(TAG, "loadMoreFail")
        ToastUtil.show(R.string.i_network_no_available)
        autoAdapter?.onLoadError()
    }

    override fun onLoadComplete() {
        LogUtil.i(TAG, "onLoadComplete")
        autoAdapter?.onLoadComplete()
    }

    override fun updateList(list: MutableList<MusicTabItemInfo>, hasMore: Boolean, errMsg: String?) {
    }

    override fun notifyDataChanged(position: Int) {
        adapter.notifyDataChanged(position)
    }

    override fun notifyMusicHall(position: Int) {
        adapter.notifyMusicHallDataChanged(position)
    }

    override fun notifyDataSetChanged() {
        autoAdapter?.notifyDataSetChanged()
    }

    override fun getEditorParam(): EditorParam? = mEditorParam

    override fun initData(effectTabList: ArrayList<MusicTabItemInfo>) {
        LogUtil.i(TAG, "initData size=${effectTabList.size}")
        adapter.setData(effectTabList)
    }

    override fun setPanelVisible(visible: Boolean, animationListener: Animation.AnimationListener?) {
        // Entry and exit callbacks fire only on a real visibility change, so repeated show or hide
        // calls do not report page entry or leave twice.
        if (visible && mRootView.visibility != View.VISIBLE) {
            onPanelEntry()
        } else if (!visible && mRootView.visibility == View.VISIBLE) {
            onPageExit()
        }
        // Runs after the entry or exit callback so the report and presenter see the change before
        // the animation starts.
        animateVisible(visible, animationListener)
    }

    override fun setSloganText(text: String) {
        sloganTv.text = text
    }

    /**
     * Visibility is read from the root view, so the panel counts as shown as soon as it is
     * VISIBLE, even while it is animating.
     */
    override fun isShow(): Boolean = mRootView.visibility == View.VISIBLE

    companion object {
        private const val TAG = "MusicTab_UI"
    }
}
