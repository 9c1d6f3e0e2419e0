package com.tencent.intoo.module.make.b

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.make.c.HomeMakeData
import com.tencent.intoo.module.make.contract.HomeMakeContract

/**
 * Title row of the template list; the "more" button opens the market for the class bound most
 * recently.
 */
class HomeMakeTitleHolder(inflater: LayoutInflater, parent: ViewGroup, layoutResId: Int, val presenter: HomeMakeContract.BasePresenter?)
    : HomeMakeBaseHolder(inflater, parent, layoutResId) {

    private val TAG = "HomeMakeTitleHolder"

    private val titleView = findView(R.id.home_make_title) as TextView

    private var mData: HomeMakeData? = null

    init {
        // Listener is set once at construction and reads mData at click time, so a recycled holder
        // follows its latest bindData. Before the first bind, or with no class info, a click only
        // logs.
        getRootView().findViewById<View>(R.id.home_make_more).setOnClickListener {
            LogUtil.i(TAG,"HomeMakeTitleHolder click")
            mData?.templateClassInfo?.let { presenter?.gotoTemplateMarket(it) }
        }
    }

    override fun bindData(data: HomeMakeData, position: Int) {
        mData = data
        data.templateClassInfo.let {
            titleView.text = it?.strClassName
        }
    }

    override fun onItemImpression(isBackToFront: Boolean) {
        // Returning to the foreground does not count as a fresh title impression.
        if (isBackToFront) {
            return
        }
        mData?.templateClassInfo?.let { presenter?.reportTitleImpression(it) }
    }
}
