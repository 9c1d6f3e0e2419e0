package com.tencent.intoo.module.combination.user.ui

import android.content.Context
import android.support.annotation.UiThread
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.combination.res.R
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.module.combination.user.IRecommendContract
import com.tencent.intoo.module.combination.user.ui.animation.AbsRecommendUserVHMode
import com.tencent.portal.Response
import ralvolia.RecUser

/**
 * Adapter for a list of recommended users, each row bound to a UserRecommendHolder. Rows are
 * matched to users by uiUid.
 */
class UserRecommendAdapter(private val mContext: Context
        , private val userPresenter: IRecommendContract.IUserPresenter? = null
        , private var mAnimationMode: AbsRecommendUserVHMode
        , private val layoutId: Int = R.layout.layout_user_recommend_holder)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val TAG = "UserRecommendAdapter"
    private val userList = ArrayList<RecUser>()
    private val inflater = LayoutInflater.from(mContext)
    var fromPage: String = "hot_page"
    /**
     * Only changes the stored flag for every entry with this uid. No notify call is made, so
     * visible rows keep their old state until they are rebound.
     */
    fun updateUserFollowFlag(uid: Long, cFlag: Byte) {
        userList.forEach {
            if (it.uiUid == uid) {
                it.cRelationFlag = cFlag
            }
        }
    }

    fun createHolder(parent: ViewGroup, viewType: Int): UserRecommendHolder {
        // The view is inflated with a null parent, so layout params from the root of layoutId are
        // not applied.
        val view = inflater.inflate(layoutId, null)
        return UserRecommendHolder(mContext, view, fromPage, userPresenter)
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(parent, viewType)
    }

    override fun getItemCount(): Int {
        return userList.size
    }

    fun bindHolder(holder: UserRecommendHolder, position: Int) {
        // Positions outside the list are ignored rather than throwing.
        if (position < 0 || itemCount <= position) return

        val data = userList[position]
        holder.updateUI(data, position)
        // Resets any scale left on a reused holder by the animation mode.
        mAnimationMode.recoverLayoutScale(holder)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindHolder(holder as UserRecommendHolder, position)
    }


    /**
     * Returns the index of the first user with the same uiUid, or -1 when data is null or no user
     * matches.
     */
    fun getPosition(data: RecUser?): Int {
        var i = 0
        userList.forEach {
            val curUid = it.uiUid
            if (data != null && curUid == data.uiUid) {
                return i
            }
            i++
        }
        return -1
    }

    fun loadRecommendData(list: ArrayList<RecUser>) {
        userList.clear()
        userList.addAll(list)
        notifyDataSetChanged()
    }

    fun processRecPeoplePageRst(rsp: Response) {
        if (200 == rsp.resultCode) {
            rsp?.run {
                data?.let {
                    // The result intent carries a long array of uids to remove. If it is missing,
                    // nothing changes.
                    val removeList = it.getLongArrayExtra("removed_rec_user")
                    removeList ?: return@let
                    LogUtil.i(TAG, "processRecPeoplePageRst() >>> removed.list.size" + removeList.size)
                    deleteItemsUI(removeList)
                }
            }
        }
    }

    /**
     * For each uid, only the first match is removed. The loop breaks right after removeAt, so
     * iteration never continues over the changed list. Each removal is notified at its current
     * index, which keeps later indices consistent.
     */
    private fun deleteItemsUI(uids: LongArray) {
        for (ouid in uids) {
            LogUtil.d(TAG, "deleteItemsUI() >>> find uid[$ouid]")
            for ((i, data) in userList.withIndex()) {
                if (data.uiUid == ouid) {
                    LogUtil.d(TAG, "deleteItemsUI() >>> find matched uid[$ouid]@index[$i], rm")
                    userList.removeAt(i)
                    notifyItemRemoved(i)
                    break
                }
            }
        }
    }

    @UiThread
    fun doDeleteItem(position: Int){
        // An out-of-range position does nothing and sends no report.
        if (position < 0 || itemCount <= position) return
        val data = userList.removeAt(position)
        notifyItemRemoved(position)
        // The report uses the removed item, so it is sent only after a real removal.
        userPresenter?.reportDeleteRecommendUser(data.uiUid.toString(), fromPage, data.stRecTrace);
    }
}
