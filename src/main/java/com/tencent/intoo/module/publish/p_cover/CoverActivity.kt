package com.tencent.intoo.module.publish.p_cover

import android.os.Bundle
import android.support.v4.content.res.ResourcesCompat
import com.tencent.intoo.component.base.BaseActivity
import com.tencent.intoo.component.karaoke.MakeDialogType
import com.tencent.intoo.component.utils.NavigationBarUtil
import com.tencent.intoo.module.main.R
import com.tencent.intoo.template.isNotchScreen
import com.tencent.portal.annotations.Destination
import com.tencent.portal.annotations.Parameter

@Destination(
    url = "intoo://intoo.com/p_cover",
    launcher = "activity",
    description = "Select Long Picture Cover",
    parameters = [Parameter(name = "arrayList", description = "long picture dir ", type = List::class, optional = true)]
)
class CoverActivity : BaseActivity() {

    private var mCoverViewBinding: CoverViewBinding? = null

    override fun getMakeDialogType(): MakeDialogType {
        return MakeDialogType.INTERRUPT_PUBLISH
    }

    /**
     * The presenter is attached to the binding before it is started, so the binding already holds
     * it when start() runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.picture_cover_activity)
        mCoverViewBinding = CoverViewBinding(this)
        val window = window
        // Uses the same colour that getStatusBarColor() returns, so both places stay in step.
        window.setStatusBarColor(ResourcesCompat.getColor(resources, R.color.i_c_background, null))
        // Notch screens keep the system bars, which matches the immersive style that pageStyle()
        // picks for them.
        if (!isNotchScreen(this)) {
            NavigationBarUtil.setFullScreenMode(getWindow())
        }
        val presenter = CoverPresenter(mCoverViewBinding)
        // Always true here, since the binding was created a few lines above.
        if (mCoverViewBinding != null) {
            mCoverViewBinding!!.setPresenter(presenter)
        }
        presenter.start()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun getStatusBarColor(): Int {
        return resources.getColor(R.color.i_c_background)
    }

    override fun pageStyle(): Int {
        return if (isNotchScreen(this)) BaseActivity.STYLE_IMMERSIVE else BaseActivity.STYLE_IMMERSIVE_FULLSCREEN
    }

    override fun isLight(): Boolean {
        return false
    }
}
