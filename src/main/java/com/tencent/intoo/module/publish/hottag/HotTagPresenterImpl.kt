package com.tencent.intoo.module.publish.hottag

import android.text.TextUtils
import com.tencent.component.utils.LogUtil
import com.tencent.component.utils.NumberFormatUtils
import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.component.recyclerview.OnLoadMoreListener
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.publish.hottag.a.HotTagBusiness
import com.tencent.intoo.module.publish.propertybase.PropertyData
import com.tencent.karaoke.ui.toast.ToastUtil
import com.tencent.karaoke.ui.utils.runOnUiThread
import torrelin.HashtagListRsp

/**
 * Holds the chosen topics and loads hot tags page by page, using the server's passback token.
 */
class HotTagPresenterImpl(hotTagViewBinding: HotTagViewBinding) : OnLoadMoreListener, IHotTagContract.IPresenter {
    /**
     * Token from the last response. While it is null, the request is for the first page.
     */
    private var mLastPassBack: ByteArray? = null
    private var mHasMore: Boolean = false
    private val mGetHotTagListListener: IBusinessCallback<HashtagListRsp> = GetHotTagListListener()
    private var currentData: ArrayList<PublishTopicItem> = arrayListOf()
    private val mHotTagViewBinding: HotTagViewBinding = hotTagViewBinding


    init {
        mHotTagViewBinding.bindPresenter(this)
    }

    override fun onLoadMore() {
        LogUtil.i(TAG, "onLoadMore :::: ")
        // Sends the previous response's passback, so each call asks for the page after the last
        // one loaded.
        HotTagBusiness.getHotTagList(mLastPassBack, mGetHotTagListListener)

    }

    /**
     * Topics passed in "topic_list" seed the selection before the first page loads, so loaded tags
     * can show as checked.
     */
    override fun start() {
        mHotTagViewBinding.activity?.intent?.let { it ->
            val topics = it.getParcelableArrayExtra("topic_list")
            if (topics?.isNotEmpty() == true) {
                currentData = topics.toMutableList() as ArrayList<PublishTopicItem>
                mHotTagViewBinding.updateSelectedData(currentData)
            } else {
                currentData.clear()
            }
        }
        onLoadMore()
    }

    override fun cleanAllSelectData() {
        currentData.clear()
        mHotTagViewBinding.updateSelectedData(currentData)
        mHotTagViewBinding.cleanHashTagDataChecked()
    }


    override fun doGetHotTag(): ArrayList<PublishTopicItem>? {
        return currentData
    }

    override fun doSetPublishData(data: PublishTopicItem) {
        val isSelected = data.isItemSelected()
        // An unselected item would be added. Adding is refused once 5 topics are chosen, but
        // deselecting always goes through.
        if (!isSelected && currentData.size >= 5) {
            runOnUiThread {
                ToastUtil.showCommonToast("最多只能选择5个话题")
            }
            return
        }
        // Matches by topic id, so a tap removes the stored entry even when it is a different
        // instance.
        val existingData = currentData.find { data.getTopicId() == it.getTopicId() }
        if (existingData != null) {
            currentData.remove(existingData)
        } else {
            currentData.add(data)
        }
        mHotTagViewBinding.updateSelectedData(currentData)

        val propertyData = PropertyData()
        // The list's check state is the inverse of the item's own selected flag.
        propertyData.isChecked = !data.isItemSelected()
        propertyData.data = data.getTopicId().toString()
        mHotTagViewBinding.updateCheckHashData(propertyData)
    }

    override fun doSetHotTag(data: PropertyData) {
        // An unchecked tag means this tap adds it, which is refused at 5 topics.
        if (!data.isChecked && currentData.size >= 5) {
            runOnUiThread {
                ToastUtil.showCommonToast("最多只能选择5个话题")
            }
            return
        }
        val publishData = PublishTopicItem()
        publishData.setTopicSource("active")
        // A tag with no data falls back to topic id 0.
        publishData.setTopicId(data.data?.toLong() ?: 0L)
        publishData.setTopicName(data.getDisplayTitle())
        publishData.setItemType(3)
        val existingData = currentData.find { publishData.getTopicId() == it.getTopicId() }
        if (existingData != null) {
            publishData.isSelected = false
            currentData.remove(publishData)
        } else {
            publishData.isSelected = true
            currentData.add(publishData)
        }
        mHotTagViewBinding.updateSelectedData(currentData)
        mHotTagViewBinding.updateCheckHashData(data)
    }

    inner class GetHotTagListListener : IBusinessCallback<HashtagListRsp> {

        override fun onSuccess(data: HashtagListRsp?, vararg extra: Any?) {
            // A null response is ignored, and the paging state stays as it was.
            if (data != null) {
                val hashTagAssyList = data.vctHashtagAssyItems
                LogUtil.d(TAG, "passBack: $mLastPassBack more:${data.bHasMore}")
                val propertyList = mutableListOf<PropertyData>()
                hashTagAssyList?.forEach {
                    val hashTagItem = it.stHashtagItem
                    // An entry without an item gets id 0 and an empty name.
                    val itemId = hashTagItem?.uHashtagId ?: 0L
                    val itemName = hashTagItem?.strHashtagName ?: ""
                    val hashTagDesc = hashTagItem?.strHashtagDesc ?: ""
                    val cnt = it.uHashtagCnt
                    // The check state comes from the current selection, so chosen tags stay
                    // checked on every page.
                    val isChecked = currentData.any { item -> item.getTopicId() == hashTagItem?.uHashtagId }
                    val labelResId = getTagResByName(it.stHashtagItem?.strHashtagLabel ?: "")
                    val propertyData = PropertyData()
                    propertyData.mainTitle = itemName
                    // The description acts as a format pattern, and the formatted count fills its
                    // placeholder.
                    propertyData.subTitle = String.format(hashTagDesc, NumberFormatUtils.formatCountW(cnt))
                    propertyData.data = itemId.toString()
                    // "none" marks an item without an icon
                    propertyData.iconUrl = hashTagItem?.strIconUrl?.let { iconUrl -> if (TextUtils.isEmpty(iconUrl)) "none" else iconUrl }
                            ?: "none"
                    propertyData.isChecked = isChecked
                    propertyData.setLabelResId(labelResId)
                    propertyList.add(propertyData)
                }
                LogUtil.i(TAG, "will update PropertyList ${propertyList.toTypedArray().contentToString()}")
                // Stored only after this page is built. The next onLoadMore asks for the following
                // page.
                mLastPassBack = data.vctPassback
                mHasMore = data.bHasMore
                mHotTagViewBinding.setLoadMoreDataEnable(mHasMore)
                mHotTagViewBinding.updateHashTagData(propertyList)
            }
        }

        override fun onError(errorMsg: String?, vararg extra: Any?) {
            LogUtil.e("HotTagPresenterImpl", "onError: $errorMsg, $extra")
            ToastUtil.showCommonToast(errorMsg)
            // Paging stops after any error, and load more stays disabled.
            mHasMore = false;
            mHotTagViewBinding.setLoadMoreDataEnable(mHasMore)
        }


        // Maps a tag label to its badge drawable, 0 when there is none
        private fun getTagResByName(name: String?): Int {
            return when (name) {
                "推荐" -> R.drawable.global_recommend
                "热门" -> R.drawable.global_popular
                else -> 0
            }
        }
    }

    companion object {
        private const val TAG = "HotTagPresenterImpl"

    }
}
