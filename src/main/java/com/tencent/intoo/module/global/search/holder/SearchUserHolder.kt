package com.tencent.intoo.module.global.search.holder

import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.asyncimageview.RoundAsyncImageView
import com.tencent.intoo.component.follow.FollowBtn
import com.tencent.intoo.component.user.UserNavigationHelper
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.intooauth.loginmanager.logic.LoginManager
import com.tencent.intoo.module.global.search.report.SearchHighlighter
import com.tencent.intoo.module.main.R

class SearchUserHolder(inflater: LayoutInflater, parent: ViewGroup, layoutId: Int) : SearchBaseHolder<SearchUserData>(inflater, parent, layoutId) {
    private val TAG = "SearchUserHolder"
    private val userCover: RoundAsyncImageView = findViewById<RoundAsyncImageView>(R.id.image_search_user)
    private val followBtn: FollowBtn = findViewById<FollowBtn>(R.id.btn_user_follow)
    private val userName: TextView = findViewById<TextView>(R.id.search_user_name)
    private val productInfo: TextView = findViewById<TextView>(R.id.product_info)

    private var userData: SearchUserData? = null

    override fun bindData(data: SearchUserData) {
        this.userData = data
        userName.text = getShowNickName()

        userCover.setAsyncImage(data.info?.stBase?.strPortraitURL)
        // Missing counts render as the text "null", since the safe calls give null into the
        // template.
        productInfo.text = "作品 ${data.info?.uProdCnt}  粉丝 ${data.info?.uFollowerCnt}"

        itemView.setOnClickListener({ gotoUserActivity() })
        setUpFollowBtn()
    }

    private fun setUpFollowBtn() {
        // A missing user falls back to uid 0, which still goes to the follow button.
        val uid = userData?.info?.stBase?.uUID ?: 0L

        // A missing relation flag is passed as 0; the flag is narrowed to a byte, so only its low
        // 8 bits survive.
        followBtn.follow(uid, LoginManager.instance().currentUid, (userData?.info?.relationFlag?.toByte()
                ?: 0), "active_follow", 0, fromPage, null)

        // The current user cannot follow themselves
        if (userData?.info?.stBase?.uUID == LoginManager.instance().currentUid) {
            followBtn.visibility = View.GONE
        } else {
            followBtn.visibility = View.VISIBLE
        }
    }

    // Prefers the highlighted nickname from the search result, falls back to the plain nickname
    private fun getShowNickName(): Spanned {
        // An empty highlighted nickname is treated like a missing one; otherwise its "em" tags are
        // colored blue.
        val nickNameStr = userData?.info?.strHighlightNick?.let { highLightStr ->
            if (highLightStr.isEmpty()) {
                getUserNick()
            } else {
                return@let SearchHighlighter().highlight(highLightStr, "em", AppContextHolder.getColor(R.color.i_c_blue))
            }
        } ?: getUserNick()

        // API 24 and later need the flag overload of Html.fromHtml; older versions only have the
        // one-argument form.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(nickNameStr, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(nickNameStr)
        }
    }

    private fun getUserNick() = userData?.info?.stBase?.strNick.orEmpty()

    fun gotoUserActivity() {
        // A missing uid is sent to navigation as -1, unlike the 0 used by the follow button.
        val searchUid = userData?.info?.stBase?.uUID ?: -1L
        UserNavigationHelper.gotoUserActivity(searchUid, fromPage)
    }

    override fun onItemImpression(isBackToFront: Boolean) {
        val name = userData?.info?.stBase?.strNick
        LogUtil.i(TAG, "onItemImpression $name")
    }

    private val fromPage: String get() = "search_result"
}
