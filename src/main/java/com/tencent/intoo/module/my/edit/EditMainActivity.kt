package com.tencent.intoo.module.my.edit

import android.os.Bundle
import com.tencent.intoo.component.base.BaseActivity
import com.tencent.intoo.component.wrap.report.ReportManager
import com.tencent.intoo.module.main.R
import com.tencent.portal.annotations.Destination
import com.tencent.portal.annotations.Parameter

@Destination(
    url = "intoo://intoo.com/edit_main",
    launcher = "activity",
    parameters =
    [Parameter(
        name = "uid",
        type = String::class,
        description = "uid",
        optional = false
    ),
        Parameter(
            name = "from_page",
            type = String::class,
            description = "from",
            optional = false
        )
    ],
    description = "资料修改首页"
)
class EditMainActivity : BaseActivity() {

    private lateinit var mEditMainViewBinding: EditMainViewBinding
    private lateinit var mEditMainPresenter: EditMainPresenter

    override fun pageStyle(): Int = BaseActivity.STYLE_IMMERSIVE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_user_edit_main)
        // The binding is built right after setContentView, and the presenter is built from it
        // before start() runs, so this order must hold.
        mEditMainViewBinding = EditMainViewBinding(this)
        mEditMainPresenter = EditMainPresenter(mEditMainViewBinding, this)
        mEditMainViewBinding.setPresenter(mEditMainPresenter)
        mEditMainPresenter.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both lateinit fields are set in onCreate, so release here assumes onCreate completed.
        mEditMainViewBinding.release()
        mEditMainPresenter.release()
    }

    override fun onPageEntry() {
        super.onPageEntry()
        // The report reads from_page from the intent; if the extra is absent, a null value is
        // passed to addParam.
        ReportManager.BeaconReport.createReport("edit_profile_page")
            .addParam("from", intent?.getStringExtra("from_page"))
            .report()
    }
}
