package com.tencent.intoo.module.publish.hottag

import android.os.Bundle
import com.tencent.intoo.component.base.BaseActivity
import com.tencent.intoo.component.karaoke.MakeDialogType
import com.tencent.intoo.module.main.R
import com.tencent.portal.annotations.Destination

@Destination(url = "intoo://intoo.com/hot_tag", description = "HotTag", launcher = "activity")
class HotTagActivity : BaseActivity() {

    private lateinit var mPresenter: HotTagPresenterImpl

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hot_tag_activity)
        // The presenter binds itself to this view binding in its init block, so start() runs only
        // once both are linked.
        mPresenter = HotTagPresenterImpl(HotTagViewBinding(this))
        mPresenter.start()
    }

    override fun isLight(): Boolean {
        return false
    }

    override fun getStatusBarColor(): Int {
        return resources.getColor(R.color.i_c_background)
    }

    /**
     * Reports this screen as interrupting a publish in progress.
     */
    override fun getMakeDialogType(): MakeDialogType? {
        return MakeDialogType.INTERRUPT_PUBLISH
    }
}
