package com.tencent.intoo.component.recyclerview

import android.support.annotation.UiThread
import android.support.v7.widget.RecyclerView
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.recyclerview.page.PassbackPaging
import java.util.concurrent.CopyOnWriteArrayList

abstract class OnePageAdapter<DataType, ViewHolder : RecyclerView.ViewHolder> : RecyclerView.Adapter<ViewHolder>() {

    companion object {
        private const val TAG = "OnePageAdapter"
    }

    val mData = CopyOnWriteArrayList<DataType>()

    /**
     * Only one page: passback is always null and hasMore is false, so the loader never asks for a
     * second page.
     */
    internal val requestDelegate: PassbackPaging.RequestDelegate<Nothing, DataType> = object : PassbackPaging.RequestDelegate<Nothing, DataType> {
        override fun requestPaging(passback: Nothing?, callback: PassbackPaging.RequestCallback<Nothing, DataType>) {
            requestData({ callback.onSuccess(null, false, it) }, { callback.onError(it) })
        }
    }
    /**
     * setDataLoader must be called before update(), or reading this throws.
     */
    private lateinit var mDataLoader: PassbackPaging<Nothing, DataType>

    fun setDataLoader(loader: PassbackPaging<Nothing, DataType>) {
        mDataLoader = loader
    }

    @UiThread
    internal fun update() {
        // Replaces the whole list with the loader's totalDataList, then redraws every item.
        mData.clear()
        mData.addAll(mDataLoader.totalDataList)
        LogUtil.i(TAG, "update totalDataList >>> size=" + mDataLoader.totalDataList.size)
        notifyDataSetChanged()
    }

    abstract fun requestData(successCallback: (List<DataType>) -> Unit, errorCallback: (String) -> Unit)

}
