/*
 * Pairs a presenter and a view over a list of RecUser. The presenter loads, deletes and reports.
 * It tells the view to redraw, animate removals, scroll and update follow flags, and both sides
 * expose the current count through getRecommendCount.
 */
package com.tencent.intoo.module.combination.user

import com.tencent.portal.Response
import dorroto.RecommendTrace
import ralvolia.RecUser

/**
 * The strip of recommended users on a profile: its presenter loads and edits the list, its view
 * shows it.
 */
interface IRecommendContract {

    interface IUserPresenter : IBasePresenter {
        /** Loads the list; with reloadWhenEmpty only when it is empty. */
        fun startLoadData(reloadWhenEmpty: Boolean = false)

        fun reportDeleteRecommendUser(uid: String, fromPage: String, trace: RecommendTrace?)

        fun startUserDelete(data: RecUser?)

        fun doUserDelete(position: Int)

        fun onUserFollowSuccess(position: Int)

        fun jumpToRecPeoplePage()

        fun getRecommendCount(): Int

        fun reportShowEvent()

        fun notifyPageEntry()

        fun notifyPageLeave()

        fun disableErrorToast()
    }

    /**
     * IBaseUI ties the view to its IUserPresenter type.
     */
    interface UserRecommendView : IBaseUI<IUserPresenter> {
        fun updateList(recommendUserList: ArrayList<RecUser>)

        fun startUserDeleteAnim(data: RecUser?)

        fun deleteDataItem(position: Int)

        fun startItemScroll(position: Int)

        fun updateUserFollowFlag(targetUid: Long, flag: Byte)

        fun getRecommendCount(): Int

        fun processRecPeoplePageRst(rsp: Response)

        fun setFromPage(fromPage: String?)

        fun setViewShow(isShow: Boolean)

        fun onPageEntry()

        fun onPageLeave()

        fun start()
    }
}
