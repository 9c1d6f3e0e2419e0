package com.tencent.intoo.module.publish.privilege

class SharePrivilegePresenterImpl(sharePrivilegeViewBinding: SharePrivilegeViewBinding) : ISharePrivilegeContract.IPresenter {
    private var currentData: String? = null
    private val mSharePrivilegeViewBinding: SharePrivilegeViewBinding = sharePrivilegeViewBinding

    /**
     * The presenter registers itself with the binding, so the caller only has to construct it.
     */
    init {
        sharePrivilegeViewBinding.setPresenter(this)
    }

    override fun start() {
        val activity = mSharePrivilegeViewBinding.activity
        if (activity != null && activity.intent != null) {
            // If the extra is absent, null is passed through to the view.
            doSetPrivilege(activity.intent.getStringExtra("privilege"))
        }
    }

    /**
     * Returns the last value given to doSetPrivilege.
     */
    override fun doGetPrivilege(): String? {
        return currentData
    }

    override fun doSetPrivilege(data: String?) {
        currentData = data
        mSharePrivilegeViewBinding.updatePrivilege(currentData)
    }
}
