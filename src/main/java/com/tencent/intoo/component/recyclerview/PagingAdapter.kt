package com.tencent.intoo.component.recyclerview

import android.support.annotation.UiThread
import android.support.v7.widget.RecyclerView
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.recyclerview.page.PassbackPaging
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

abstract class PagingAdapter<PassbackType, DataType, ViewHolder : RecyclerView.ViewHolder> : RecyclerView.Adapter<ViewHolder>, PassbackPaging.RequestDelegate<PassbackType, DataType> {

    companion object {
        private const val TAG = "PagingRecyclerView"
    }

    private lateinit var pagingLoader : PassbackPaging<PassbackType, DataType>
    val mData = CopyOnWriteArrayList<DataType>()

    //缓存数组
    private val cache: ArrayList<DataType>

    /**
     * Needs setPagingLoader first; the lateinit loader throws if read before it is set.
     */
    fun hasMore(): Boolean = pagingLoader.hasMore()

    fun getPassBack(): PassbackType = pagingLoader.getPassBack()


    constructor(list: List<DataType>?) : super() {
        cache = ArrayList()
        // The given list is copied, so later changes to it are not seen here.
        if (list?.isEmpty() == false) {
            cache.addAll(list)
        }
    }

    constructor() : this(null)


    // 加载空数据时是否强制刷新
    private var forceRefreshEmptyData = false

    fun setForceRefreshEmptyData(force: Boolean) {
        forceRefreshEmptyData = force
    }

    private fun getForceRefreshEmptyData(): Boolean {
        return forceRefreshEmptyData
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        onBindView(chooseDataSource()[position], holder, position)
    }

    abstract fun onBindView(data: DataType, holder: ViewHolder, position: Int)

    override fun getItemCount(): Int = chooseDataSource().size

    fun setPagingLoader(pagingLoader: PassbackPaging<PassbackType, DataType>) {
        this.pagingLoader = pagingLoader
    }

    // action: 0 = refresh, 1 = load more
    fun onLoadDataSuccess(dataList: List<DataType>?, action: Int?) {
        LogUtil.d(TAG, "onLoadDataSuccess action: $action")
        // Any action other than 0 or 1, including null, is ignored.
        when (action) {
            0 -> {

                // 判断下没数据情况下要不要刷新数据到Adapter，即清空之前老数据。有些场景需要
                if (dataList != null && (getForceRefreshEmptyData() || !dataList.isEmpty())) {
                    refreshData()
                } else {
                    LogUtil.d(TAG, "ACTION_REFRESH, should not refresh data,"
                            + " newDataList is empty.")
                }
            }
            1 -> loadMoreData(dataList)
        }
    }

    /**
     * Replaces the whole list with the loader's accumulated list, not the page just received, so a
     * refresh after several pages keeps them all.
     */
    private fun refreshData() {
        mData.clear()
        mData.addAll(pagingLoader.getDataList())
        notifyDataSetChanged()
    }

    private fun loadMoreData(newDataList: List<DataType>?) {
        // With nothing shown yet, the view may still be showing cache items, so range insertion
        // positions would not match; a full refresh avoids that.
        if (mData.size == 0) {
            refreshData()
            return
        }

        // Example: 20 items shown and a page of 10 arrives, so items 20..29 are inserted and
        // announced.
        val startIndex = mData.size

        if (newDataList != null) {
            mData.addAll(startIndex, newDataList)
        }

        LogUtil.d(TAG, "onLoadDataSuccess notifyItemRangeInserted startIndex: $startIndex"
                + ", itemCount: " + newDataList?.size)
        // A null page reports an insert of zero items.
        notifyItemRangeInserted(startIndex, newDataList?.size ?: 0)
    }

    fun clear() {
        mData.clear()
        notifyDataSetChanged()
    }

    // 删除指定对象
    @UiThread
    fun removeItem(data: DataType) {
        val currentDataSource = chooseDataSource()
        val position = currentDataSource.indexOf(data)
        val totalPosition = currentDataSource.size

        // indexOf returns -1 when absent, which this check turns into a logged no-op.
        if (position < 0 || totalPosition <= position) {
            LogUtil.w(TAG, " removeItem position " + position + " not within range 0.." + currentDataSource.size)
        } else {
            LogUtil.w(TAG, " removeItem position $position ")
            currentDataSource.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    @UiThread
    fun removeItem(position: Int) {
        val currentDataSource = chooseDataSource()
        val totalPosition = currentDataSource.size

        if (position < 0 || totalPosition <= position) {
            LogUtil.w(TAG, " removeItem position " + position + " not within range 0.." + currentDataSource.size)
        } else {
            LogUtil.w(TAG, " removeItem position $position ")
            currentDataSource.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun getItemData(position: Int): DataType? {
        val totalPosition = chooseDataSource().size
        // Out-of-range positions give null instead of throwing.
        return if (position < 0 || totalPosition <= position) null else chooseDataSource()[position]
    }

    fun findItemPosition(data: DataType) : Int{
        val currentDataSource = chooseDataSource()
        return currentDataSource.indexOf(data)
    }

    fun updateItemChange(data: DataType){
        val currentDataSource = chooseDataSource()
        val position = currentDataSource.indexOf(data)
        val totalPosition = currentDataSource.size

        if (position >= 0 && totalPosition > position) {
            notifyItemChanged(position)
        }
    }

    fun addItem(data: DataType, position: Int) {
        // No change is notified, so the caller must notify the view itself; a position outside
        // 0..size throws.
        chooseDataSource().add(position, data)
    }


    /**
     * Items come from cache only while mData is empty and cache is not; once any page lands in
     * mData, cache is no longer read, and clearing mData makes it visible again.
     */
    private fun chooseDataSource(): MutableList<DataType> {
        return if (mData.isEmpty() && cache.isNotEmpty()) cache else mData
    }
}
