/*
 * Wires the decals panel's views to its presenter. The constructor sets up a horizontal list and
 * the cancel and confirm buttons, and each of these forwards to the presenter. The presenter
 * pushes data and visibility back in through the IDecalsPanelUI methods. Every forward goes
 * through a nullable presenter, so taps made before setPresenter are dropped.
 */
package com.tencent.intoo.template.decals

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.animation.Animation
import android.widget.TextView
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.R
import com.tencent.intoo.story.effect.text.DecalsElement
import com.tencent.intoo.story.effect.text.DecalsTemplateInfo
import com.tencent.intoo.template.common.widget.EdgeSpacingDecoration
import com.tencent.intoo.template.decals.ui.DecalsAdapter
import com.tencent.intoo.template.editor.BaseAnimationPanel
import java.util.ArrayList

/**
 * The decals panel (mode type 5): the scenes' decals (or captions) in a horizontal list, a tap picks
 * one for the preview, cancel and confirm go to the presenter, which has the texts checked first.
 */
class DecalsPanelUI @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        BaseAnimationPanel(context, attrs, defStyleAttr), IDecalsContract.IDecalsPanelUI {

    private var presenter: IDecalsContract.IDecalsPresenter? = null
    /**
     * Found in mRootView, which BaseAnimationPanel inflates in its own init before this
     * initializer runs.
     */
    private val recyclerView: RecyclerView = mRootView.findViewById(R.id.decals_recycler_view)
    private val adapter = DecalsAdapter()

    init {
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = adapter
        // Adds spacing at the list's edges, sized from a dimension resource and truncated to whole
        // pixels.
        recyclerView.addItemDecoration(EdgeSpacingDecoration(context.resources.getDimension(R.dimen.lyric_recyclerview_head_foot_decoration).toInt()))
        adapter.setOnItemClick(object : DecalsAdapter.OnItemClickListener {
            override fun onItemClick(decalsTemplateInfo: DecalsTemplateInfo) {
                presenter?.onItemClick(decalsTemplateInfo)
            }
        })
        mRootView.findViewById<TextView>(R.id.production_panel_cancel).setOnClickListener {
            presenter?.onClickCancel()
        }
        mRootView.findViewById<TextView>(R.id.production_panel_confirm).setOnClickListener {
            // Confirm passes the panel's context along; cancel needs none.
            presenter?.onClickConfirm(context)
        }
    }

    override fun getLayoutResId(): Int = R.layout.decals_panel_layout

    override fun setPresenter(t: IDecalsContract.IDecalsPresenter?) {
        presenter = t
    }

    override fun setPanelVisible(visible: Boolean, animationListener: Animation.AnimationListener?) {
        LogUtil.i(TAG, "setPanelVisible $visible")
        // The show or hide is BaseAnimationPanel's slide, which changes nothing when asked to show
        // a panel that is already shown.
        animateVisible(visible, animationListener)
    }

    /** A new list starts at its first decals; the captions (model 1) show their numbers. */
    override fun setAdapterData(list: ArrayList<DecalsTemplateInfo>?) {
        // The adapter is cleared and given its model before the data, so the old list never shows
        // under a new model. With no presenter the model is 0, and a null list leaves the list
        // empty.
        adapter.clear()
        adapter.setModel(presenter?.getModel() ?: 0)
        if (list != null) {
            adapter.setData(list)
        }
    }

    override fun getCurrentSelectInfo(): DecalsTemplateInfo? = adapter.getCurrentSelectInfo()

    override fun updateSelectElement(decalsElement: DecalsElement) {
        adapter.updateSelectElement(decalsElement)
    }

    /** Shown while the root is visible. */
    fun isShow(): Boolean = mRootView.visibility == VISIBLE

    companion object {
        const val TAG = "DecalsPanelUI"
    }
}
