package com.tencent.intoo.module.make.a

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.recyclerview.PagingAdapter
import com.tencent.intoo.component.recyclerview.page.PassbackPaging
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.make.b.HomeMakeBaseHolder
import com.tencent.intoo.module.make.b.HomeMakeTempHolder
import com.tencent.intoo.module.make.b.HomeMakeTitleHolder
import com.tencent.intoo.module.make.c.HomeMakeData
import com.tencent.intoo.module.make.contract.HomeMakeContract
import com.tencent.intoo.module.make.contract.HomeMakeTempDataCallback

class HomeMakeAdapter(context: Context, private val model: HomeMakeContract.BaseModel, val presenter: HomeMakeContract.BasePresenter? = null) : PagingAdapter<ByteArray?, HomeMakeData, HomeMakeBaseHolder>() {

    private val TAG = "HomeMakeAdapter"
    private val inflater = LayoutInflater.from(context)

    override fun onBindView(data: HomeMakeData, holder: HomeMakeBaseHolder, position: Int) {
        // The page type is set before bindData so the holder already has it while binding.
        holder.setFromPage(getPageType())
        holder.bindData(data, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeMakeBaseHolder {
        // view type 1 is the title row, 2 the template row
        return when (viewType) {
            1 -> HomeMakeTitleHolder(inflater, parent, R.layout.layout_home_make_title_holder, presenter)
            // Type 2 and any unknown type both build a template row.
            2 -> HomeMakeTempHolder(inflater, parent, R.layout.layout_home_make_holder, presenter)
            else -> HomeMakeTempHolder(inflater, parent, R.layout.layout_home_make_holder, presenter)
        }
    }

    /**
     * A position with no item data is treated as a title row (type 1).
     */
    override fun getItemViewType(position: Int): Int {
        val data = getItemData(position)
        return data?.type ?: 1
    }

    override fun requestPaging(passback: ByteArray?, callback: PassbackPaging.RequestCallback<ByteArray?, HomeMakeData>) {
        LogUtil.i(TAG, "requestPaging ")
        // Success and error are forwarded unchanged: the passback, hasMore flag and list from the
        // model go straight to the paging callback.
        model.fetchData(passback, object : HomeMakeTempDataCallback {
            override fun onSuccess(passback: ByteArray?, hasMore: Boolean, dataList: List<HomeMakeData>) {
                callback.onSuccess(passback, hasMore, dataList)
            }

            override fun onError(errorMsg: String?) {
                callback.onError(errorMsg)
            }
        })
    }

    /**
     * Fixed for every row, whatever its type.
     */
    private fun getPageType(): String = "music_search_songlist"
}
