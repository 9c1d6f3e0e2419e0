package com.tencent.intoo.template.effect

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.alrecyclerview.AutoLoadingAdapter
import com.tencent.alrecyclerview.AutoLoadingRecyclerView
import com.tencent.alrecyclerview.IAutoLoadingObserver
import com.tencent.alrecyclerview.LinearLayoutWrapper
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.compoent_wrap.EffectTabItemInfo
import com.tencent.intoo.component.report.RecyclerViewReportListener
import com.tencent.intoo.component.utils.DensityUtil
import com.tencent.intoo.module.main.R
import com.tencent.intoo.template.EditorParam
import com.tencent.intoo.template.common.widget.EdgeSpacingDecoration
import com.tencent.intoo.template.editor.BaseAnimationPanel
import com.tencent.intoo.template.editor.report.EditorReport
import com.tencent.karaoke.ui.toast.ToastUtil

/**
 * 特效标签面板
 */
class EffectTabFragment @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        BaseAnimationPanel(context, attrs, defStyleAttr),
        IAutoLoadingObserver,
        IEffectTabContract.IEffectTabUI {

    var mEditorParam: EditorParam? = null

    override fun getEditorParam(): EditorParam? {
        return mEditorParam
    }

    override fun getLayoutResId(): Int {
        return R.layout.effect_tab_layout
    }

    private var presenter: IEffectTabContract.IEffectTabPresenter? = null

    override fun setPresenter(presenter: IEffectTabContract.IEffectTabPresenter?) {
        this.presenter = presenter
        effectAdapter.onItemClickListener = this.presenter?.onItemClickListener
    }

    /**
     * These initializers run in declaration order after the base constructor, so mRootView must
     * already be inflated from getLayoutResId() by then.
     */
    private val cancelTv = mRootView.findViewById<TextView>(R.id.production_panel_cancel)
    private val submitTv = mRootView.findViewById<TextView>(R.id.production_panel_confirm)
    private val recyclerView: AutoLoadingRecyclerView = mRootView.findViewById(R.id.theme_tab_recycler_view)
    private val effectAdapter: EffectAdapter
    private var autoLoadingAdapter: AutoLoadingAdapter? = null
    private var reportListener: RecyclerViewReportListener? = null

    /**
     * This block runs after the property initializers above, so recyclerView is already found when
     * the adapter is built.
     */
    init {
        effectAdapter = EffectAdapter(recyclerView)
        // The root is passed only so the view gets its layout params. It is not attached, because
        // AutoLoadingAdapter places it.
        val loadView = LayoutInflater.from(context).inflate(R.layout.load_music_refresh_layout, mRootView as ViewGroup, false)
        // The wrapper shows effectAdapter's items in a horizontal list, with the loading views
        // given after it as extra items.
        autoLoadingAdapter = AutoLoadingAdapter(recyclerView,
                LinearLayoutWrapper(context, LinearLayout.HORIZONTAL, false), effectAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>, 0, this,
                LayoutInflater.from(context).inflate(R.layout.load_more_effect_layout, null),
                LayoutInflater.from(context).inflate(R.layout.load_more_effect_layout, null),
                loadView)
        effectAdapter.autoLoadingAdapter = autoLoadingAdapter
        // 8.5 dp is converted to pixels for the current screen density before being used as edge
        // spacing.
        val dec = DensityUtil.dp2px(8.5f)
        recyclerView.addItemDecoration(EdgeSpacingDecoration(dec))
        // The presenter is still null during construction, so no listener is bound here;
        // setPresenter binds it again once a presenter is supplied.
        effectAdapter.onItemClickListener = presenter?.onItemClickListener
        // mEditorParam cannot have been assigned yet, so this always resolves to the empty string
        // at construction time.
        val reporterFrom = mEditorParam?.getReportFrom() ?: ""
        effectAdapter.reporterFrom = reporterFrom
        presenter?.data?.let { effectAdapter.setData(it) }

        // This is attached once here. Later show and hide calls only pause or resume reporting
        // through onReShowPage and onLeavePage.
        reportListener = RecyclerViewReportListener()
        reportListener?.bindRecyclerView(recyclerView)
        reportListener?.onPageEnable()
        cancelTv.setOnClickListener { presenter?.onClickCancel() }
        submitTv.setOnClickListener { presenter?.onClickSubmit() }
    }

    private fun onPanelEntry() {
        LogUtil.i("EffectTab_UI", "onPanelEntry")
        reportListener?.onReShowPage()
        EditorReport.reportEffectTabEntry(mEditorParam?.getReportFrom() ?: "")
        presenter?.onTabEntry()
    }

    private fun onPageExit() {
        LogUtil.i("EffectTab_UI", "onPageExit")
        reportListener?.onLeavePage()
        presenter?.onTabLeave()
    }

    /**
     * The panel counts as shown only when VISIBLE, so both INVISIBLE and GONE count as hidden.
     */
    override fun isShow(): Boolean {
        return mRootView.visibility == (View.VISIBLE)
    }

    override fun onLoadMore() {
        LogUtil.i("EffectTab_UI", "onShow")
        presenter?.loadMoreEffect()
    }

    override fun onRefresh() {
        LogUtil.i("EffectTab_UI", "onRefresh->loadMoreMusic")
    }

    override fun onRetry() {
        LogUtil.i("EffectTab_UI", "onClickRefresh->loadMoreMusic")
        presenter?.loadMoreEffect()
    }

    override fun setPanelVisible(visible: Boolean, animationListener: Animation.AnimationListener?) {
        // This compares against the visibility from before animatePanel runs, so repeated calls
        // with the same state never fire entry or exit twice.
        if (visible && mRootView.visibility != View.VISIBLE) { // Hide -> Show 的过程
            onPanelEntry()
        } else if (!visible && mRootView.visibility == View.VISIBLE) { // Show -> Hide 的过程
            onPageExit()
        }
        // The animation runs last because it changes mRootView's visibility, which the checks
        // above depend on.
        animatePanel(visible, animationListener)
    }

    override fun updateList(list: List<EffectTabItemInfo>, hasMore: Boolean, errMsg: String?) {
    }

    override fun loadMoreSuccess() {
        LogUtil.i("EffectTab_UI", "loadMoreSuccess")
        autoLoadingAdapter?.onLoaded()
    }

    override fun onLoading() {
        autoLoadingAdapter?.onLoading()
    }

    override fun loadMoreFail() {
        LogUtil.i("EffectTab_UI", "loadMoreFail")
        // The toast is shown before the footer switches to its error state, where onRetry can
        // request the next page again.
        ToastUtil.show(R.string.i_network_no_available)
        autoLoadingAdapter?.onLoadError()
    }

    override fun onLoadComplete() {
        LogUtil.i("EffectTab_UI", "onLoadComplete")
        autoLoadingAdapter?.onLoadComplete()
    }

    override fun notifyDataChanged(position: Int) {
        effectAdapter.notifyDataChanged(position)
    }

    override fun notifyDataSetChanged() {
        // This notifies the wrapping adapter rather than effectAdapter, so the extra loading items
        // are laid out again too.
        autoLoadingAdapter?.notifyDataSetChanged()
    }

    override fun initData(effectTabList: ArrayList<EffectTabItemInfo>) {
        LogUtil.i("EffectTab_UI", "initData size=${effectTabList.size}")
        effectAdapter.setData(effectTabList)
    }

}
