package com.tencent.intoo.module.publish.privilege

import android.os.Bundle
import com.tencent.intoo.component.base.BaseActivity
import com.tencent.intoo.component.karaoke.MakeDialogType
import com.tencent.intoo.module.main.R
import com.tencent.portal.annotations.Destination

/**
 * Opened via the portal URL. The presenter reads the "privilege" string extra from the launching
 * intent.
 */
@Destination(description = "SetSharePrivilege", launcher = "activity", url = "intoo://intoo.com/share_privilege")
class SharePrivilegeActivity : BaseActivity() {
    private lateinit var mPresenter: SharePrivilegePresenterImpl

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.share_privilege_activity)
        // Created after setContentView, so the binding is built once the layout has been inflated.
        mPresenter = SharePrivilegePresenterImpl(SharePrivilegeViewBinding(this))
        mPresenter.start()
    }

    override fun getStatusBarColor(): Int {
        return resources.getColor(R.color.i_c_background)
    }

    override fun getMakeDialogType(): MakeDialogType {
        return MakeDialogType.INTERRUPT_PUBLISH
    }

    override fun isLight(): Boolean {
        return false
    }
}
