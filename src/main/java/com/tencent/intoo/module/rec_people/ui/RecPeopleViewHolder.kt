package com.tencent.intoo.module.rec_people.ui

import android.support.v7.widget.RecyclerView
import android.view.View
import com.tencent.intoo.component.asyncimageview.RoundAsyncImageView
import com.tencent.intoo.component.follow.FollowBtn
import com.tencent.intoo.component.follow.FollowListener
import com.tencent.intoo.component.main.permission.IntooNotifyPermissionHelper
import com.tencent.intoo.component.widget.EmoTextview
import com.tencent.intoo.intooauth.loginmanager.logic.LoginManager
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.rec_people.port.IUIObserver
import ralvolia.RecUser

/**
 * Binds one RecUser row; the item holds the bound user so clicks always report whatever was last
 * passed to update.
 */
class RecPeopleViewHolder(mRootView: View, private val uiObserver: IUIObserver) : RecyclerView.ViewHolder(mRootView), View.OnClickListener, View.OnLongClickListener, FollowListener {

    private var recUser: RecUser? = null

    private val portraitView: RoundAsyncImageView = mRootView.findViewById(R.id.round_async_iv)

    private val nickView: EmoTextview = mRootView.findViewById(R.id.emo_tv_name)

    private val descriptionView: EmoTextview = mRootView.findViewById(R.id.emo_tv_content)

    private val followBtn: FollowBtn = mRootView.findViewById(R.id.follow_btn)


    init {
        mRootView.setOnClickListener(this)
        mRootView.setOnLongClickListener(this)
    }

    override fun onClick(v: View?) {
        uiObserver.onViewHolderItemClick(recUser)
    }

    /**
     * Long press is only forwarded when the observer still finds the user in the list; returning
     * false leaves the event unconsumed.
     */
    override fun onLongClick(v: View?): Boolean {
        val position = uiObserver.getItemPosition(recUser)
        if (position >= 0) {
            uiObserver.onViewHolderItemLongPressed(position, recUser)
        }
        return false
    }

    override fun onCancleFollowResult(followUid: Long, success: Boolean) {

    }

    override fun onFollowResult(followUid: Long, success: Boolean) {
        if (success) {
            // A successful follow triggers a check of the notification permission; failed follows
            // do nothing.
            IntooNotifyPermissionHelper.checkNotifyPermission(itemView.context, 1)
        }
    }

    fun update(data: RecUser?) {
        recUser = data
        // Clearing first keeps a recycled row from showing the previous user's image or text when
        // data or its fields are null.
        resetUI()
        data?.let {
            portraitView.setAsyncImage(it.stUserInfo?.strPortraitUrl)
            nickView.text = it.stUserInfo?.strNick
            descriptionView.text = it.stRecTrace?.strRecReasonTitle

            val uid = it.uiUid
            val loginUid = LoginManager.instance().currentUid
            val relationFlag = it.cRelationFlag
            // A missing rec trace passes 0 as the reason id.
            followBtn.follow(uid, loginUid, relationFlag, "recommend_follow", it.stRecTrace?.uRecReasonId ?: 0L, "recommend_follow_page", it.stRecTrace)
            followBtn.addFollowListener(this)
        }
    }

    fun getUid(): Long {
        // With no user bound this returns -1.
        return recUser?.uiUid ?: -1
    }

    fun getRelationFlag(): Byte {
        // With no user bound this returns 0.
        return recUser?.cRelationFlag ?: 0
    }

    private fun resetUI() {
        portraitView.setAsyncImage(null)
        nickView.text = ""
        descriptionView.text = ""
    }
}
