package com.tencent.intoo.module.make.b

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.widget.image.AnimatedViewHolder
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.make.c.HomeMakeData
import com.tencent.intoo.module.make.contract.HomeMakeContract
import com.tencent.intoo.module.make.view.HomeMakeTemplateView
import talvivan.EffectTopicInfo

class HomeMakeTempHolder(inflater: LayoutInflater,
                         parent: ViewGroup,
                         layoutResId: Int,
                         val presenter: HomeMakeContract.BasePresenter? = null) : HomeMakeBaseHolder(inflater, parent, layoutResId), AnimatedViewHolder {
    private val TAG = "HomeMakeTempHolder"
    /**
     * Order matters: a view's position here is the topicList index it shows and reacts to, so left
     * is 0, middle 1, right 2.
     */
    private val coverListId = arrayListOf(R.id.home_make_template_view_left, R.id.home_make_template_view_middle, R.id.home_make_template_view_right)
    private val coverList = ArrayList<HomeMakeTemplateView>()
    private val mClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            val index = coverListId.indexOf(v.id)
            // indexOf gives -1 for a view that is not one of the three covers, and such clicks are
            // ignored.
            if (index > -1) {
                onItemClick(index)
            }
        }
    }
    private var mData: HomeMakeData? = null

    init {
        for (id in coverListId) {
            val view = findView<HomeMakeTemplateView>(id)
            view.setOnClickListener(mClickListener)
            coverList.add(view)
        }
    }

    private fun bindCover(data: HomeMakeData) {
        for ((index, view) in coverList.withIndex()) {
            // Slots past the end of topicList, or all slots when it is null, become INVISIBLE and
            // keep their space. Reused holders need both branches.
            data.topicList?.getOrNull(index).let { topInfo ->
                if (topInfo != null) {
                    view.visibility = View.VISIBLE
                    view.bindData(topInfo)
                } else {
                    view.visibility = View.INVISIBLE
                }
            }
        }
    }

    override fun bindData(data: HomeMakeData, position: Int) {
        mData = data
        bindCover(data)
    }

    override fun onItemImpression(isBackToFront: Boolean) {
        // Returning from the background does not count as a new impression.
        if (isBackToFront) {
            return
        }
        // Reports every entry in topicList, not only the three shown.
        mData?.topicList?.forEach { topicInfo ->
            presenter?.reportTemplateImpression(topicInfo)
        }
    }

    private fun onItemClick(index: Int) {
        // A short list or a missing presenter only logs.
        val topicInfo: EffectTopicInfo? = mData?.topicList?.getOrNull(index)
        if (topicInfo != null && presenter != null) {
            presenter.onTemplateClick(mData?.templateClassInfo, topicInfo)
        } else {
            LogUtil.i(TAG, "onItemClick $index is null ")
        }
    }

    override fun setCaller(caller: Any?) {
        coverList.forEach { view -> view.setCaller(caller) }
    }

    override fun setUserVisibleHint(visible: Boolean) {
        coverList.forEach { view -> view.setUserVisibleHint(visible) }
    }

    override fun setAttached(attached: Boolean) {
        coverList.forEach { view -> view.setAttached(attached) }
    }

    override fun startAnimation() {
        coverList.forEach { view -> view.startAnimation() }
    }

    override fun stopAnimation() {
        coverList.forEach { view -> view.stopAnimation() }
    }

}
