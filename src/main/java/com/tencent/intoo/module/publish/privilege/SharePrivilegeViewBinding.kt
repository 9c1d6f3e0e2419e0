package com.tencent.intoo.module.publish.privilege

import android.app.Activity
import android.content.Intent
import android.view.View
import com.tencent.base.AppContext
import com.tencent.intoo.component.recyclerview.KRecyclerView
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.publish.propertybase.PropertyAdapter
import com.tencent.intoo.module.publish.propertybase.PropertyData
import com.tencent.karaoke.ui.utils.runDelayed
import com.tencent.karaoke.ui.widget.CommonTitleView
import java.lang.ref.WeakReference

class SharePrivilegeViewBinding(sharePrivilegeActivity: SharePrivilegeActivity) : ISharePrivilegeContract.IView, PropertyAdapter.OnItemClickListener {

    /**
     * Held weakly so this binding does not keep a finished activity alive.
     */
    private val refActivity: WeakReference<SharePrivilegeActivity> = WeakReference(sharePrivilegeActivity)
    val activity: SharePrivilegeActivity? get() = refActivity.get()

    private lateinit var mPresenter: ISharePrivilegeContract.IPresenter
    override fun setPresenter(IPresenter: ISharePrivilegeContract.IPresenter) {
        mPresenter = IPresenter
    }

    private var mCommonTitle: CommonTitleView? = null
    private var mList: KRecyclerView? = null
    private lateinit var mAdapter: PropertyAdapter

    /**
     * Order matters: initData needs the list view found by initView, and initEvent needs the
     * adapter created by initData.
     */
    init {
        // 初始化UI
        initView()
        // 初始化数据
        initData()
        // 初始化监听
        initEvent()
    }

    private fun initView() {
        activity?.apply {
            // 初始化通用标题
            mCommonTitle = findViewById(R.id.common_title) as CommonTitleView

            // 初始化列表view
            mList = findViewById(R.id.list) as KRecyclerView
        }
    }

    private fun initData() {
        activity?.apply {
            // If the activity is already gone, the adapter is never created and the later mAdapter
            // access in initData throws.
            mAdapter = PropertyAdapter(this, mList!!)
            mList?.setAdapter(mAdapter)
        }

        // share types: 0 = public, 16 = friends, 2 = private
        val privilege = listOf(
                PropertyData(R.drawable.publish_whitelock, PrivilegeData.privilegePublic, getRes(R.string.privilege_public_desc), 0.toString()),
                PropertyData(R.drawable.publish_whitefriends, PrivilegeData.privilegeFriend, getRes(R.string.privilege_friend_desc), 16.toString()),
                PropertyData(R.drawable.publish_whiteblack, PrivilegeData.privilegePrivate, getRes(R.string.privilege_private_desc), 2.toString())
        )

        mAdapter.setData(privilege)
    }

    private fun initEvent() {
        // 取消
        mCommonTitle?.setBackClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                activity?.setResult(Activity.RESULT_CANCELED)
                activity?.finish()
            }
        })

        mAdapter?.setOnItemClickListener(this)
    }

    private fun getRes(resId: Int): String {
        return AppContext.getResources().getString(resId)
    }

    override fun updatePrivilege(privilege: String?) {
        // A null or empty value leaves every item's checked state unchanged, so the list keeps
        // whatever selection it had.
        if (privilege.isNullOrEmpty()) return
        mAdapter.getData().forEach { data ->
            data.isChecked = data.data == privilege
        }
        // The notify is deferred rather than done immediately, so the checked flags set above are
        // drawn on a later pass instead of inside the current call.
        runDelayed {
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun onItemClick(v: View, d: PropertyData, position: Int) {
        mPresenter.doSetPrivilege(d.data)

        activity?.apply {
            // The presenter is told of the choice even when the activity is closing; only the
            // result and finish are skipped.
            if (isDestroyed || isFinishing) return
            val intent = Intent()
            // The chosen item's data string, "0", "16" or "2", goes back under "resultPrivilege".
            intent.putExtra("resultPrivilege", d.data)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
}
