package com.tencent.intoo.template.lyric

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.compoent_wrap.LyricEffectItemInfo
import com.tencent.intoo.component.report.RecyclerViewReportListener
import com.tencent.intoo.module.main.R
import com.tencent.intoo.template.common.widget.EdgeSpacingDecoration
import com.tencent.intoo.template.editor.BaseAnimationPanel
import com.tencent.karaoke.ui.dialog.SimpleLoadingDialog
import android.support.v7.widget.RecyclerView

class LyricPanelUI @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseAnimationPanel(context, attrs, defStyleAttr), ILyricTabContract.ILyricTabUI {
    private var mPresenter: ILyricTabContract.ILyricTabPresenter? = null
    private val mCancelTv: TextView = mRootView.findViewById(R.id.production_panel_cancel)
    private val mSubmitTv: TextView = mRootView.findViewById(R.id.production_panel_confirm)
    private val mListView: RecyclerView = mRootView.findViewById(R.id.lyric_recycler_view)
    private val mAdapter: LyricAdapter = LyricAdapter(mListView)
    private val mSwitchLoadingDialog: SimpleLoadingDialog
    private var mListReportListener: RecyclerViewReportListener? = null

    override fun getLayoutResId(): Int {
        return R.layout.lyric_layout
    }

    init {
        mListView.layoutManager = LinearLayoutManager(mContext).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        mListView.adapter = mAdapter

        val decorationSize = mContext.resources.getDimension(R.dimen.lyric_recyclerview_head_foot_decoration).toInt()
        // The same spacing is added at the list's start and end.
        mListView.addItemDecoration(EdgeSpacingDecoration(decorationSize))
        // Clicks before setPresenter are ignored because mPresenter is still null.
        mCancelTv.setOnClickListener { mPresenter?.onClickCancel() }
        mSubmitTv.setOnClickListener { mPresenter?.onClickConfirm() }
        mSwitchLoadingDialog = SimpleLoadingDialog()

        // Reporting is enabled at construction; panel entry and exit later resume and pause it.
        mListReportListener = RecyclerViewReportListener()
        mListReportListener?.bindRecyclerView(mListView)
        mListReportListener?.onPageEnable()
    }

    override fun setPresenter(presenter: ILyricTabContract.ILyricTabPresenter) {
        mPresenter = presenter
        // Item clicks have no listener until a presenter is set.
        mAdapter.setOnItemClickListener(presenter.getItemClickListener())
    }

    override fun notifyDataChanged(position: Int) {
        mAdapter.notifyItemDataChanged(position)
    }

    override fun notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged()
    }

    private fun onPanelEntry() {
        LogUtil.d("LyricTab_UI", "onPanelEntry")
        mListReportListener?.onReShowPage()
        mPresenter?.onPanelEntry()
    }

    private fun onPageExit() {
        LogUtil.d("LyricTab_UI", "onPageExit")
        mListReportListener?.onLeavePage()
        mPresenter?.onPageExit()
    }

    override fun isShow(): Boolean {
        return mRootView.visibility == View.VISIBLE
    }

    override fun setPanelVisible(visible: Boolean, animationListener: Animation.AnimationListener?) {
        // Visibility is read before animatePanelVisible changes it, so entry and exit callbacks
        // fire only on a real hidden/visible transition, never twice for repeated calls.
        if (visible && mRootView.visibility != View.VISIBLE) {
            onPanelEntry()
        } else if (!visible && mRootView.visibility == View.VISIBLE) {
            onPageExit()
        }
        // The animation runs on every call, even when visibility is already in the requested
        // state.
        super.animatePanelVisible(visible, animationListener)

    }

    override fun setAdapterData(data: List<LyricEffectItemInfo>) {
        mAdapter.setData(data)
    }
}
