package com.tencent.intoo.module.publish.cover

import android.os.Bundle
import com.tencent.intoo.component.base.BaseActivity
import com.tencent.intoo.component.karaoke.MakeDialogType
import com.tencent.intoo.module.main.R
import com.tencent.portal.annotations.Destination

@Destination(url = "intoo://intoo.com/change_cover", description = "ChangeCover", launcher = "activity")
class ChangeCoverActivity : BaseActivity() {
    private lateinit var mPresenter: ChangeCoverPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set first, because the view binding's constructor looks up its views
        // by id.
        setContentView(R.layout.change_cover_activity)
        // The presenter registers itself with the binding when it is built, so start() must run
        // after it.
        mPresenter = ChangeCoverPresenter(ChangeCoverViewBinding(this))
        mPresenter.start()
    }

    override fun getStatusBarColor(): Int {
        return resources.getColor(R.color.i_c_background)
    }

    override fun getMakeDialogType(): MakeDialogType {
        return MakeDialogType.INTERRUPT_PUBLISH
    }

    override fun isLight() = false
}
