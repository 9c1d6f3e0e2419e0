package com.tencent.intoo.module.my.userpage.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.tencent.intoo.component.follow.FollowBtn
import com.tencent.intoo.component.follow.FollowListener
import com.tencent.intoo.module.combination.user.IRecommendContract
import com.tencent.intoo.module.combination.user.listener.UserCommendListener
import com.tencent.intoo.module.combination.user.ui.UserRecommendPresenter
import com.tencent.intoo.module.combination.user.ui.UserRecommendUI
import com.tencent.intoo.module.main.R

/**
 * 访客头部View (不用于访问自己的主页)
 */
class GuestUserHeadView : BaseUserHeadView {
    private val follow: FollowBtn
    private lateinit var mExpandView: UserRecExpandView

    private val mUserRecRootView: ViewGroup
    private lateinit var mUserRecRootLayout: ViewGroup
    private lateinit var userRecommendUI: IRecommendContract.UserRecommendView
    private var userRecommendPresent: IRecommendContract.IUserPresenter? = null


    /**
     * After a successful follow the recommendation panel is opened and loaded, but only if it is
     * not already expanded, so repeat follows do not collapse it.
     */
    private val mFollowResultListener: FollowListener = object : FollowListener {
        override fun onFollowResult(uid: Long, isFollowed: Boolean) {
            if (isFollowed && !mExpandView.isExpanded()) {
                toggleRecommendLayout()
                loadRecommendations()
            }
        }

        override fun onCancleFollowResult(uid: Long, isFollowed: Boolean) {}
    }


    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {
        mExpandView = findViewById(R.id.user_rec_expand)
        mExpandView.setOnClickListener {
            val wasExpanded = mExpandView.isExpanded()
            toggleRecommendLayout()
            if (!wasExpanded) {
                loadRecommendations()
            }
        }

        follow = findViewById(R.id.user_follow)
        follow.addFollowListener(mFollowResultListener)

        mUserRecRootView = findViewById(R.id.user_rec_layout)
        mUserRecRootLayout = findViewById(R.id.user_rec_main_layout)
    }

    override fun getLayoutResource(): Int {
        return R.layout.user_header_guest
    }

    override fun setFollowEnable(enable: Boolean) {
        follow.setEnabled(enable)
    }

    override fun getFollowBtn(): FollowBtn? {
        return follow
    }

    override fun onPageEntry() {
        // Entry is forwarded only while the panel is expanded and has at least one recommendation;
        // a missing presenter counts as zero.
        if (mExpandView.isExpanded() && userRecommendPresent?.getRecommendCount() ?: 0 > 0) {
            userRecommendPresent?.notifyPageEntry()
        }
    }

    override fun onPageLeave() {
        notifyPageLeave()
    }


    private fun notifyPageEntry() {
        if (mExpandView.isExpanded() && userRecommendPresent?.getRecommendCount() ?: 0 > 0) {
            userRecommendPresent?.notifyPageEntry()
        }
    }

    private fun notifyPageLeave() {
        userRecommendPresent?.notifyPageLeave()
    }

    override fun onPageShow(isBackToFront: Boolean) {
        // Returning from the background does not report another show event; only a fresh show
        // does.
        if (isBackToFront) {
            return
        }


        if (mExpandView.isExpanded() && userRecommendPresent?.getRecommendCount() ?: 0 > 0) {
            userRecommendPresent?.reportShowEvent()
        }
    }

    /**
     * Expanding needs recommendations already loaded; on the first tap the count is zero, so only
     * the load runs and the panel opens when loading ends.
     */
    private fun toggleRecommendLayout() {
        if (mExpandView.isExpanded()) {
            hideRecommendLayout()
        } else if ((userRecommendPresent?.getRecommendCount() ?: 0) > 0) {
            userRecommendPresent?.reportShowEvent()
            mUserRecRootLayout.visibility = View.VISIBLE
            mExpandView.expand()
            notifyPageEntry()
        }
    }

    private fun loadRecommendations() {
        // The UI and presenter are built once, on the first load; later taps only reload the data.
        if (userRecommendPresent == null) {
            userRecommendUI = UserRecommendUI(context, mUserRecRootView)
            userRecommendPresent = UserRecommendPresenter(userRecommendUI,
                    context, mUserCommendListener)
            userRecommendUI.setPresenter(userRecommendPresent!!)
            // The source tag passed to the presenter on start is a fixed string for this page.
            userRecommendPresent?.start("other_personal_page")
        } else {
            userRecommendPresent?.startLoadData(true)
        }
    }

    private fun hideRecommendLayout() {
        mUserRecRootLayout.visibility = View.GONE
        mExpandView.collapse()
        notifyPageLeave()
    }

    private val mUserCommendListener: UserCommendListener = object : UserCommendListener {
        override fun onDataStartLoading() {
            // The list stays hidden while loading, and is shown again only when the load succeeds.
            mUserRecRootLayout.visibility = View.GONE
            mExpandView.startLoading()
        }

        // A failed load collapses the panel and sends a page leave to the presenter.
        override fun onDataEndLoading(isSuccess: Boolean,  errMsg: String?) {
            mExpandView.stopLoading()

            if (isSuccess) {
                userRecommendPresent?.reportShowEvent()
                mExpandView.expand()
                mUserRecRootLayout.visibility = View.VISIBLE
            } else {
                hideRecommendLayout()
            }
        }

        override fun onDeleteOneRecommend() {

        }

        // When the last recommendation is removed, the panel collapses instead of showing an empty
        // list.
        override fun onDeleteAllRecommend() {
            hideRecommendLayout()
        }
    }

}
