package com.tencent.intoo.module.publish.hottag

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.recyclerview.KRecyclerView
import com.tencent.intoo.component.widget.ToggleTextView
import com.tencent.intoo.component.wrap.sdk.ScreenInfo
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.publish.propertybase.PropertyAdapter
import com.tencent.intoo.module.publish.propertybase.PropertyData
import com.tencent.intoo.module.publish.propertybase.RecTopicAdapter
import com.tencent.karaoke.ui.utils.runOnUiThread
import com.tencent.karaoke.ui.widget.CommonTitleView
import java.lang.ref.WeakReference

class HotTagViewBinding(activity: HotTagActivity) : IHotTagContract.IView, PropertyAdapter.OnItemClickListener,
        RecTopicAdapter.OnItemClickListener {

    companion object {
        private const val TAG = "HotTagViewBinding"
    }

    private val refActivity = WeakReference<HotTagActivity>(activity)

    /**
     * Null once the activity is collected, so every activity?.apply block then does nothing.
     */
    val activity get() = refActivity.get()

    private var emptyTipView : TextView? = null

    private var cleanButton : TextView? = null

    private lateinit var selectTopicRecycleView : RecyclerView

    private var mCommonTitle: CommonTitleView? = null

    private lateinit var presenter : IHotTagContract.IPresenter

    private var hashTagRecycleView: KRecyclerView? = null

    override fun setPresenter(presenter: IBasePresenter?) {
        bindPresenter(presenter as IHotTagContract.IPresenter)
    }

    /**
     * The presenter is cast to HotTagPresenterImpl to serve as the load-more listener. If the list
     * view was never found, load-more stays off.
     */
    fun bindPresenter(presenter: IHotTagContract.IPresenter){
        this.presenter = presenter
        //激活loadmore功能
        hashTagRecycleView?.setOnLoadMoreListener(this.presenter as HotTagPresenterImpl)
    }

    private lateinit var adapter: PropertyAdapter

    private var selectDataAdapter: RecTopicAdapter? = null

    override fun showEmptyTips(visible: Int) {
        emptyTipView?.visibility = visible
    }

    /**
     * The clean button and the selected strip are always shown or hidden together.
     */
    override fun showSelectTips(visible: Int) {
        cleanButton?.visibility = visible
        selectTopicRecycleView.visibility = visible
    }

    /**
     * The new data is appended, not swapped in.
     */
    override fun updateHashTagData(data: List<PropertyData>) {
        adapter.addData(data)

        runOnUiThread { adapter.notifyDataSetChanged() }
    }

    /**
     * Order matters: initData needs hashTagRecycleView found by initView, and initEvent needs the
     * lateinit adapter created by initData.
     */
    init {
        initView()
        initData()
        initEvent()
    }

    /**
     * Click on an item in the selected strip, which is a different callback from the hot tag list
     * one.
     */
    override fun onItemClick(toggleTextView: ToggleTextView,itemData : PublishTopicItem, position: Int) {
        presenter.doSetPublishData(itemData)
    }

    private fun initView() {
        activity?.apply {
            emptyTipView = findViewById(R.id.hot_tag_empty_tip)
            cleanButton = findViewById(R.id.hot_tag_clean_all)

            selectTopicRecycleView = findViewById(R.id.hot_tag_selected_list)
            mCommonTitle = findViewById<View>(R.id.common_title) as CommonTitleView
            mCommonTitle?.setRightBg(R.drawable.production_next_step_bg_selector)
            mCommonTitle?.setRightClickListener {
                submitResult()
            }

            hashTagRecycleView = findViewById<View>(R.id.hot_tag_all_list) as KRecyclerView

            selectTopicRecycleView.layoutManager = LinearLayoutManager(selectTopicRecycleView.context,
                    LinearLayoutManager.HORIZONTAL, false)

            selectTopicRecycleView.addItemDecoration(MultiTopicItemDecoration(
                    ScreenInfo.dp9 * 2,
                    ScreenInfo.dp38 * 2,
                    ScreenInfo.dp10))
        }

    }

    /**
     * Unchecks every hot tag but leaves the selected strip's data as it is. Only the strip's
     * visibility changes.
     */
    override fun cleanHashTagDataChecked() {
        adapter.getData()?.let {
            for(item in it){
                item.isChecked = false
            }
        }
        runOnUiThread {
            showEmptyTips(View.VISIBLE)
            showSelectTips(View.GONE)
            adapter.notifyDataSetChanged()
        }

    }

    /**
     * Only the selected strip's items are returned, under "topic_list". The checked hot tags are
     * only logged.
     */
    private fun submitResult() {
        activity?.apply {
            // Skips sending a result to an activity that is already closing.
            if (isDestroyed || isFinishing) return@apply

            val all: MutableList<PropertyData>? = adapter.getData()
            val list = all?.filter{ it.isChecked }
            LogUtil.i(TAG, "onChooseTopicFinish -> ${list?.toTypedArray().contentToString()}")

            val dataList = selectDataAdapter?.getData()
            LogUtil.i(TAG, "onChooseTopicFinish  -> selected list ${dataList?.toTypedArray().contentToString()}")

            val data = Intent()
            data.putParcelableArrayListExtra("topic_list", dataList as ArrayList<out Parcelable>)

            setResult(Activity.RESULT_OK, data)
            finish()
        }

    }


    private fun initData(){
        activity?.apply {
            adapter = PropertyAdapter(this, hashTagRecycleView!!)
            hashTagRecycleView?.apply {
                this?.adapter = this@HotTagViewBinding.adapter
            }

            //当前有选中的数据时隐藏空数据提示
            adapter.getData().let {
                if (it == null || it.any { it.isChecked }) {
                    emptyTipView?.visibility = View.GONE
                } else {
                    emptyTipView?.visibility = View.VISIBLE
                }
            }

            selectDataAdapter = RecTopicAdapter(selectTopicRecycleView)
            selectTopicRecycleView.adapter = selectDataAdapter

        }

    }



    private fun initEvent(){
        mCommonTitle?.setBackClickListener {
            //cancel
            activity?.setResult(Activity.RESULT_CANCELED)
            activity?.finish()
        }

        cleanButton?.setOnClickListener {
            presenter.cleanAllSelectData()
        }

        adapter.setOnItemClickListener(this)
        selectDataAdapter?.setOnItemClickListener(this)
    }

    /**
     * Click on an item in the full hot tag list.
     */
    override fun onItemClick(v: View, data: PropertyData, position: Int) {
        presenter.doSetHotTag(data)
    }

    /**
     * Both null and empty clear the selected strip and show the empty tip again.
     */
    override fun updateSelectedData(list: MutableList<PublishTopicItem>?) {
        if (!list.isNullOrEmpty()) {
            LogUtil.i(TAG, "will updateSelectedData-> ${list.toTypedArray().contentToString()}")

            selectDataAdapter?.setData(list)

            runOnUiThread {
                showEmptyTips(View.GONE)
                showSelectTips(View.VISIBLE)

                selectDataAdapter?.notifyDataSetChanged()
            }
        } else {
            selectDataAdapter?.cleanData()

            runOnUiThread {
                showEmptyTips(View.VISIBLE)
                showSelectTips(View.GONE)

                selectDataAdapter?.notifyDataSetChanged()
            }
        }

    }

    /**
     * Flips every item whose data equals the clicked item's data, so duplicate entries toggle
     * together. The list is changed in place, and only the redraw goes to the UI thread.
     */
    override fun updateCheckHashData(data: PropertyData){
        val all: MutableList<PropertyData>? = adapter.getData()
        val current = all?.filter { data.data == it.data }
        if(current != null && current.any()){
            current.forEach {
                it.isChecked = !it.isChecked
            }
        }

        runOnUiThread { adapter.notifyDataSetChanged() }
    }

    /**
     * Clears any loading state first so a spinner that is showing stops, whatever isEnable is.
     */
    override fun setLoadMoreDataEnable(isEnable: Boolean) {
        runOnUiThread {
            hashTagRecycleView?.setLoadingMore(false)
            hashTagRecycleView?.setLoadMoreEnabled(isEnable)
        }
    }

}
