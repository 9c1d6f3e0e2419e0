package com.tencent.intoo.module.combination.user.ui

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.intoo.combination.R
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.report.RecyclerViewReportListener
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.component.wrap.sdk.ScreenInfo
import com.tencent.intoo.module.combination.user.IRecommendContract
import com.tencent.intoo.module.combination.user.ui.animation.AbsRecommendUserVHMode
import com.tencent.intoo.module.combination.user.ui.animation.RecommendUserAnimationMode
import com.tencent.portal.Response
import ralvolia.RecUser

class UserRecommendUI(val mContext: Context, val parentView: ViewGroup) : IRecommendContract.UserRecommendView {
    private val TAG = "UserRecommendUI"
    private var mUserPresenter: IRecommendContract.IUserPresenter? = null
    private var mListReportListener: RecyclerViewReportListener? = null
    private val mOnclickListener = View.OnClickListener { mUserPresenter?.jumpToRecPeoplePage() }

    /**
     * A follow runs startUserDeleteAnim, then onFollowSuccess; when that animation ends, the
     * presenter is asked to delete the item at that position.
     */
    private val mAnimationListener = object : AbsRecommendUserVHMode.AnimationListener {
        override fun onAnimationEnd(position: Int) {
            mUserPresenter?.doUserDelete(position)
        }
    }

    override fun setPresenter(presenter: IRecommendContract.IUserPresenter) {
        this.mUserPresenter = presenter
    }

    /**
     * With attachToRoot true, inflate returns parentView itself, so rootView is the parent
     * container, and setViewShow hides or shows that whole container.
     */
    private val rootView: View = LayoutInflater.from(mContext).inflate(R.layout.layout_user_recommend_root, parentView, true)
    private val mRootLayout: View = rootView.findViewById(R.id.user_recommend_root_view)
    private val mTitleView: TextView = rootView.findViewById(R.id.text_rec_item_title)
    private var mShowAllBtn: View? = rootView.findViewById(R.id.tv_show_more_rec)
    private val mRecyclerView: RecyclerView = rootView.findViewById(R.id.recommend_user_listivew)
    private var mAdapter: UserRecommendAdapter? = null
    private var mFromPage: String? = null

    private fun setBgColor() {
        // Only "other_personal_page" changes colours; every other value keeps the layout's own
        // colours.
        when (mFromPage) {
            "other_personal_page" -> {
                mRootLayout.setBackgroundColor(AppContextHolder.getResources().getColor(R.color.user_rec_bg_color_other_person))
                mTitleView.setTextColor(AppContextHolder.getResources().getColor(R.color.i_c_black_60_alpha))
            }
        }
    }

    override fun updateList(recommendUserList: ArrayList<RecUser>) {
        // The adapter is built once, on the first list, and keeps the presenter and fromPage held
        // at that moment, so setPresenter and setFromPage must come before the first updateList.
        if (mAdapter == null) {
            mAdapter = UserRecommendAdapter(mContext, mUserPresenter, mAnimationMode)
            LogUtil.i(TAG, "updateList  fromPage $mFromPage")
            // A null fromPage is passed to the adapter as "hot_page".
            mAdapter?.fromPage = mFromPage ?: "hot_page"
            mRecyclerView.adapter = mAdapter
        }
        mRecyclerView.visibility = View.VISIBLE
        mAdapter?.loadRecommendData(recommendUserList)
    }

    private val mAnimationMode: AbsRecommendUserVHMode

    /**
     * Initialisers run in declaration order, so the views, mAnimationListener and mOnclickListener
     * already exist here.
     */
    init {
        mShowAllBtn?.setOnClickListener(mOnclickListener)

        mRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        mRecyclerView.addItemDecoration(SpaceItemDecoration(ScreenInfo.dp7))

        mAnimationMode = RecommendUserAnimationMode(mAnimationListener, mRecyclerView)
        mListReportListener = RecyclerViewReportListener()
        mListReportListener?.bindRecyclerView(mRecyclerView)
        mListReportListener?.onPageEnable()
    }

    override fun startUserDeleteAnim(data: RecUser?) {
        mAdapter?.let {
            val pos = it.getPosition(data)
            mAnimationMode.onFollowSuccess(pos)
        }
    }

    override fun deleteDataItem(position: Int) {
        mAdapter?.doDeleteItem(position)
    }

    override fun startItemScroll(position: Int) {
        mAnimationMode.onItemDeleted(position)
    }

    override fun updateUserFollowFlag(targetUid: Long, flag: Byte) {
        mAdapter?.updateUserFollowFlag(targetUid, flag)
    }

    override fun getRecommendCount(): Int {
        // Zero until the first updateList creates the adapter.
        return mAdapter?.itemCount ?: 0
    }

    override fun processRecPeoplePageRst(rsp: Response) {
        mAdapter?.processRecPeoplePageRst(rsp)
    }

    override fun setFromPage(fromPage: String?) {
        mFromPage = fromPage
        setBgColor()
    }

    override fun setViewShow(isShow: Boolean) {
        rootView.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    override fun onPageEntry() {
        mListReportListener?.onReShowPage()
    }

    override fun onPageLeave() {
        mListReportListener?.onLeavePage()
    }

    override fun start() {

    }
}
