package com.tencent.intoo.module.feed.adapter

import android.animation.Animator
import android.animation.AnimatorSet
import android.app.Fragment
import android.content.Context
import android.support.annotation.LayoutRes
import android.support.annotation.WorkerThread
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.RecyclerView.ViewHolder
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.app.res.R
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.actionsheet.ActionSheetDialog
import com.tencent.intoo.component.animation.ViewAnimators
import com.tencent.intoo.component.asyncimageview.RoundAsyncImageView
import com.tencent.intoo.component.base.business.reportparam.UserRecommendReport
import com.tencent.intoo.component.follow.FollowBtn
import com.tencent.intoo.component.follow.FollowListener
import com.tencent.intoo.component.follow.FollowManager
import com.tencent.intoo.component.main.permission.IntooNotifyPermissionHelper
import com.tencent.intoo.component.report.ListReportEvent
import com.tencent.intoo.component.user.UserNavigationHelper
import com.tencent.intoo.component.wrap.report.ReportManager
import com.tencent.intoo.component.wrap.report.ReportParamHelper
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.component.wrap.sdk.ScreenInfo
import com.tencent.karaoke.ui.utils.runOnUiThread
import ralvolia.RecUser
import dorroto.RecommendTrace

class FeedRcmdUserAdapter(private val mContext: Context,
                          private val mRecyclerView: RecyclerView?,
                          private val inflater: LayoutInflater,
                          @LayoutRes private val layoutId: Int) : RecyclerView.Adapter<ViewHolder>() {

    var userCloseCallback: OnUserCloseCallback? = null
    var fromPage = "follow_page"
    private val userList = ArrayList<RecUser>()
    private var mTouchedFlag = false

    inner class RcmdUserHolder(
            private val headView: View, var data: RecUser? = null
    ) : ViewHolder(headView), View.OnClickListener, View.OnLongClickListener, FollowListener,
            ListReportEvent {

        private var closeBtn: View? = null
        private var curPosition: Int = -1

        fun updateUI(data: RecUser, position: Int) {
            curPosition = position
            this.data = data
            closeBtn = headView.findViewById(R.id.image_feed_rcmd_close)
            closeBtn?.setOnClickListener(this)
            // Layouts without a close button fall back to a long press that opens a delete sheet.
            if (null == closeBtn) {
                headView.setOnLongClickListener(this)
            }
            headView.findViewById<TextView>(R.id.text_rcmd_username).text = data.stUserInfo?.strNick
            headView.findViewById<TextView>(R.id.text_rcmd_reason).text = data.stRecTrace?.strRecReasonTitle
            headView.findViewById<RoundAsyncImageView>(R.id.image_feed_rcmd_user).setAsyncImage(data.stUserInfo?.strPortraitUrl)
            headView.findViewById<FollowBtn>(R.id.btn_rcmd_follow).follow(
                    data.uiUid,
                    AppContextHolder.getLongUid(),
                    data.cRelationFlag,
                    "recommend_follow",
                    data.stRecTrace?.uRecReasonId ?: 0L,
                    fromPage,
                    data.stRecTrace
            )
            headView.findViewById<FollowBtn>(R.id.btn_rcmd_follow).addFollowListener(this)
            headView.setOnClickListener {
                UserNavigationHelper.gotoUserActivity(data.uiUid, fromPage)
            }
        }

        override fun onItemImpression(isBackToFront: Boolean) {
            // An impression that comes back from the background is not reported again. Only first
            // appearances are counted.
            if (isBackToFront) {
                return
            }
            LogUtil.i("FeedRcmdUserAdapter", "onItemImpression isBackToFront :${isBackToFront}")

            ReportManager.BeaconReport.newReport("impression_recommend_friend")
                    .addParam("from", fromPage)
                    .addParam("recommend_type", data?.stRecTrace?.uRecReasonId.toString())
                    .addParam("recommend_id", data?.uiUid.toString())
                    .let {
                        ReportParamHelper.addRecommendTraceParam(it, data?.stRecTrace)
                    }.report()
        }

        override fun onItemComplete() {}

        override fun onClick(view: View?) {
            when (view?.id) {
                R.id.image_feed_rcmd_close -> {
                    removeFromVHMode(data)
                }
            }
        }

        override fun onLongClick(view: View?): Boolean {
            ActionSheetDialog(headView.context).build().also { dialog ->
                dialog.addItem(AppContextHolder.getString(R.string.delete),
                        ActionSheetDialog.SheetItemColor.Red,
                        object : ActionSheetDialog.OnSheetItemClickListener {
                            override fun onClick(it: Int) {
                                removeFromVHMode(data)
                            }
                        })
                dialog.show()
            }
            // Returning true marks the long press as consumed, so the normal click does not also
            // fire.
            return true
        }

        @WorkerThread
        override fun onFollowResult(followUid: Long, success: Boolean) = runOnUiThread {
            val ctx = mContext
            val host: Any = ctx
            // A Fragment that is not resumed gets no result handling. An Activity or other Context
            // always passes this check.
            if (host is Fragment && !host.isResumed) {
                return@runOnUiThread
            }
            // A result is acted on only when it succeeded and matches this holder's current user,
            // because the holder may have been rebound to someone else.
            if (success && followUid == data?.uiUid) {
                LogUtil.d("FeedRcmdUserAdapter", "onFollowResult() >>> follow success")
                // A follow that succeeded clears mTouchedFlag, so the auto-scroll that follows is
                // not blocked by an earlier multi-finger touch.
                mTouchedFlag = false
                mVHMode.onFollowSuccess()
            }
            IntooNotifyPermissionHelper.checkNotifyPermission(ctx, 1)
        }
        override fun onCancleFollowResult(followUid: Long, success: Boolean) {}

        override fun onItemGone() {
        }

    }



    /**
     * The mode is fixed at construction. The homepage item layout selects the horizontal carousel,
     * with its animated deletes and auto-scroll, and every other layout selects the vertical list.
     */
    private val mVHMode: AbsRecommendUserVHMode = if (R.layout.layout_homepage_rcmd_user_item == layoutId) {
        HorizontalVHMode()
    } else {
        VerticalVHMode()
    }



    private fun removeFromVHMode(data: RecUser?) {
        mVHMode.onItemDeleted(data)
    }

    private val adapterDataChangeListener = object : FollowBtn.OnDataChangeListener {
        override fun onDataChange(followUid: Long, followFlag: Byte) {
            LogUtil.i("FeedRcmdUserAdapter", "$followUid --- $followFlag -- ${(followFlag.toInt() and 1) == 1}")
            updateFollowInfo(followUid, followFlag)
        }
    }

    init {
        // The adapter registers with FollowManager so that follow changes made anywhere update
        // cRelationFlag here. Nothing in this class removes the listener.
        FollowManager.getInstance().addGlobalListener(adapterDataChangeListener)
        mRecyclerView?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent): Boolean {
                // The event's action is compared as a whole rather than through actionMasked. The
                // pointer-index bits are set for any second finger, so this match may fail. The
                // listener returns false, so RecyclerView still gets every event.
                if (MotionEvent.ACTION_POINTER_DOWN == event.action) {
                    mTouchedFlag = true
                }
                return false
            }
        })
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindHolder(holder as RcmdUserHolder, position)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return createRcmdUserHolder(parent, viewType)
    }

    fun updateFollowInfo(followUid: Long, followFlag: Byte) {
        // Every entry with the same uid is updated, not only the first one.
        for (item in userList) {
            if (item.uiUid == followUid) {
                item.cRelationFlag = followFlag
            }
        }
    }

    fun createRcmdUserHolder(parent: ViewGroup,
                             viewType: Int) = RcmdUserHolder(inflater.inflate(layoutId, null))

    override fun getItemCount() = userList.size

    fun bindHolder(holder: RcmdUserHolder, position: Int) {
        // A stale position, for example during removal, is ignored instead of throwing.
        if (position >= itemCount) return
        val data = userList[position]
        // The mode runs first, so a horizontal holder that was reused has its scale reset before
        // new data is shown.
        mVHMode.onBindViewHolder(holder, position)
        holder.updateUI(data, position)
    }

    abstract inner class AbsRecommendUserVHMode {
        abstract fun onItemDeleted(data: RecUser?)

        open fun onBindViewHolder(holder: RcmdUserHolder, position: Int) {
        }

        open fun onFollowSuccess() {
        }

        /**
         * Matching is done by uid rather than by reference. A null data matches no item unless an
         * item's uid is itself null. The result is -1 when nothing matches.
         */
        protected fun getPosition(data: RecUser?): Int {
            userList.forEachIndexed { index, item ->
                if (data?.uiUid == item.uiUid) {
                    return index
                }
            }
            return -1
        }

        /**
         * onCloseAll fires when the last user is gone. Otherwise onClose fires after each removal.
         */
        protected fun checkListEmpty() {
            if (userList.size == 0) {
                userCloseCallback?.onCloseAll()
            } else {
                userCloseCallback?.onClose()
            }
        }

        protected fun reportDeleteRecommendUser(uid: String, trace: RecommendTrace?) {
            UserRecommendReport()
                .addFromPage(fromPage)
                .addRecommendTrace(trace)
                .addUserId(uid)
                .send()
        }
    }


    inner class HorizontalVHMode : AbsRecommendUserVHMode() {
        override fun onItemDeleted(data: RecUser?) {
            processDelete(data, true)
        }

        override fun onBindViewHolder(holder: RcmdUserHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            // Recycled views can keep the 0.3 scale left by the dismiss animation. Without this
            // reset they would show up shrunk.
            recoverLayoutScale(holder)
        }

        override fun onFollowSuccess() {
            super.onFollowSuccess()
            scrollRecyclerView()
        }

        private fun processDelete(data: RecUser?, force: Boolean) {
            val pos = getPosition(data)
            val count = userList.size
            if (pos < 0 || count <= pos) {
                return
            }
            // Only a holder that is on screen gets the animation. When
            // findViewHolderForAdapterPosition returns null, the removal runs right away below.
            if (force) {
                val holder = mRecyclerView?.findViewHolderForAdapterPosition(pos)
                if (null != holder) {
                    startDismissAnim(holder, object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animator: Animator?) {
                        }

                        // The item is deleted only once the dismiss animation ends. The second
                        // call passes force = false and looks up the position again, so an item
                        // that shifted during the animation is still the one removed.
                        override fun onAnimationEnd(animator: Animator?) {
                            // Delete item after on end animation
                            processDelete(data, false)
                        }

                        override fun onAnimationCancel(animator: Animator?) {
                        }

                        override fun onAnimationStart(animator: Animator?) {
                        }
                    })
                    return
                }
            }
            // The report uses the removed item's own trace. The vertical mode uses the trace of
            // the data that was passed in.
            val data = userList.removeAt(pos)
            notifyItemRemoved(pos)
            reportDeleteRecommendUser(data.uiUid.toString(), data.stRecTrace)
            checkListEmpty()
        }

        private fun startDismissAnim(holder: ViewHolder,
                                     listener: Animator.AnimatorListener
        ) {
            AnimatorSet().also { dismissAnims ->
                dismissAnims.addListener(listener)
                dismissAnims.playTogether(
                        ViewAnimators.animateScale(holder.itemView, 1.0f, 0.3f),
                        ViewAnimators.animateAlpha(holder.itemView, 1.0f, 0.0f)
                )
                dismissAnims.start()
            }
        }

        private fun recoverLayoutScale(holder: RcmdUserHolder) {
            val layoutView = holder.itemView
            // The reset is applied only when the view is actually scaled.
            if (layoutView != null && (1.0f != layoutView.scaleX || 1.0f != layoutView.scaleY)) {
                layoutView.scaleX = 1.0f
                layoutView.scaleY = 1.0f
            }
        }

        private fun scrollRecyclerView() {
            val recyclerView = mRecyclerView ?: return
            // After 200 ms the list scrolls 137 dp to the right, bringing the next card into view.
            // The scroll is skipped if a second pointer touched the list in the meantime.
            recyclerView?.postDelayed({
                if (mTouchedFlag) {
                    return@postDelayed
                }
                recyclerView.smoothScrollBy(
                        ScreenInfo.dpToPx(AppContextHolder.getContext(), 137f), 0)
            }, 200)
        }
    }

    inner class VerticalVHMode : AbsRecommendUserVHMode() {
        override fun onItemDeleted(data: RecUser?) {
            val pos = getPosition(data)
            val count = userList.size
            if (pos < 0 || count <= pos) {
                return
            }
            val user = userList.removeAt(pos)
            notifyItemRemoved(pos)
            reportDeleteRecommendUser(user.uiUid.toString(), data?.stRecTrace)
            checkListEmpty()
        }
    }

    fun deleteItemsUI(deleteIDs: LongArray) {
        deleteIDs.forEach { id ->
            LogUtil.d("FeedRcmdUserAdapter", "deleteItemsUI() >>> find uid[$id]")
            // Removal happens inside forEachIndexed, which is then left at once through
            // return@forEach. That exit leaves only the current id's scan, so each id removes at
            // most its first match, and the loop never goes on over a list it has just shortened.
            userList.forEachIndexed { index, user ->
                if (user.uiUid == id) {
                    LogUtil.d("FeedRcmdUserAdapter", "deleteItemsUI() >>> find matched uid[$id]@index[$index], rm")
                    userList.removeAt(index)
                    notifyItemRemoved(index)
                    return@forEach
                }
            }
        }
        // The callback fires even when no id matched anything.
        if (userList.size == 0) {
            userCloseCallback?.onCloseAll()
        } else {
            userCloseCallback?.onClose()
        }
    }

    /**
     * The given list is copied in, so later changes to the caller's list are not seen here.
     */
    fun loadUserList(list: ArrayList<RecUser>) {
        userList.clear()
        userList.addAll(list)
        notifyDataSetChanged()
    }


}
