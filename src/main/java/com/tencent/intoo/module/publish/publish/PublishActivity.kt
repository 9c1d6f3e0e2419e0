package com.tencent.intoo.module.publish.publish

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.res.ResourcesCompat
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.base.BaseActivity
import com.tencent.intoo.component.karaoke.KaraokeMakeStruct
import com.tencent.intoo.component.karaoke.MakeDialogType
import com.tencent.intoo.component.utils.jce.ParcelableJceStruct
import com.tencent.intoo.component.wrap.sdk.AppStateHelper
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.publish.publishN.NPublishPresenter
import com.tencent.intoo.template.isNotchScreen
import com.tencent.karaoke.ui.toast.ToastUtil
import com.tencent.portal.annotations.Destination
import com.tencent.portal.annotations.Parameter
import java.util.ArrayList

/**
 * Only the source_from parameter is required; every other route parameter may be absent from the
 * launching intent.
 */
@Destination(url = "intoo://intoo.com/publish", launcher = "activity", description = "Publish", parameters = [Parameter(name = "intoo://intoo.com/publish.source_from", description = "source from", optional = false, type = String::class), Parameter(name = "TaskId", description = "unique id", optional = true, type = String::class), Parameter(name = "effectId", description = "effect id", optional = true, type = String::class), Parameter(name = "mId", description = "mid", optional = true, type = String::class), Parameter(name = "bgmType", description = "bgm type", optional = true, type = Integer::class), Parameter(name = "kgMid", description = "kg mid", optional = true, type = String::class), Parameter(name = "singerMid", description = "singer mid", optional = true, type = String::class), Parameter(name = "category_info_list", description = "category list", optional = true, type = ArrayList::class), Parameter(name = "intoo://intoo.com/publish.topic_item", description = "topic struct", optional = true, type = ParcelableJceStruct::class), Parameter(name = "file_ids", description = "file ids", optional = true, type = ArrayList::class), Parameter(name = "karaoke_struct", description = "karaoke struct", optional = true, type = KaraokeMakeStruct::class), Parameter(name = "music_start", description = "music start point", optional = true, type = java.lang.Long::class), Parameter(name = "photos", description = "photo arrays", optional = true, type = ArrayList::class), Parameter(name = "publish_type", description = "publish type", optional = true, type = Integer::class)])
public class PublishActivity : BaseActivity() {
    private var isRestored: Boolean = false
    private lateinit var mBinding: PublishViewBinding
    private lateinit var mPresenter: NPublishPresenter

    public override fun getMakeDialogType(): MakeDialogType = MakeDialogType.INTERRUPT_PUBLISH

    // When the system recreates this activity with saved state and restore is disabled, the
    // instance shows a toast and finishes without inflating a layout or building the binding and
    // presenter.
    protected override fun onCreate(savedInstanceState: Bundle?): Unit {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null && !AppStateHelper.isRestoreEnabled()) {
            // A recreated instance does not resume publishing; it closes right away
            this.isRestored = true
            LogUtil.i("PublishActivity", "savedInstanceState is not null")
            ToastUtil.show("发布时请尽量保持APP前台运行")
            finish()
        } else {
            LogUtil.i("PublishActivity", "savedInstanceState is null")
            this.setContentView(R.layout.publish_activity)
            // The window is not resized or panned when the keyboard opens.
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            this.getWindow().setStatusBarColor(ResourcesCompat.getColor(this.getResources(), R.color.i_c_background, null))
            this.mBinding = PublishViewBinding(this)
            this.mPresenter = NPublishPresenter(this.mBinding)
            this.mPresenter.start()
        }
    }

    public override fun onPageEntry() {
        this.mBinding.onPageEntry()
    }

    public override fun isLight(): Boolean = false

    public override fun getStatusBarColor(): Int {
        return this.getResources().getColor(R.color.i_c_background)
    }

    // Notch screens draw under the status bar; other screens hide the navigation bar instead.
    public override fun pageStyle(): Int = if (this.isNotchScreen()) STYLE_IMMERSIVE else STYLE_HIDE_NAV_BAR

    // Forwarding always reaches the presenter, so this assumes onCreate took the non-restored
    // branch and mPresenter exists.
    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        this.mPresenter.onActivityResult(requestCode, resultCode, data)
    }

    // super is never called, so back does not finish the activity by itself; the binding decides
    // what back does.
    public override fun onBackPressed() {
        this.mBinding.notifyOnBackPress()
    }

    public override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only a press can collapse the keyboard, and only then does the touch pass through the
        // normal activity dispatch.
        if (ev != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
            this.onUserInteraction()
            val view: View? = this.getCurrentFocus()
            if (this.mBinding.verifyKeyboardCollapse(ev, view)) {
                val manager: InputMethodManager? = this.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                if (manager != null) {
                    // The binding must return true only when a view has focus, because view is
                    // force-unwrapped here.
                    manager.hideSoftInputFromWindow(view!!.getWindowToken(), 0)
                }
            }

            return super.dispatchTouchEvent(ev)
        } else {
            // Moves and ups skip onUserInteraction: the window handles them first, and
            // onTouchEvent gets them only when no view consumed them.
            return if (this.getWindow().superDispatchTouchEvent(ev)) true else this.onTouchEvent(ev)
        }
    }

    public override fun onPageLeave() {
        this.mBinding.onPageLeave()
    }

    protected override fun onDestroy() {
        super.onDestroy()
        // A restored instance finished in onCreate before mPresenter was assigned, so touching it
        // here would throw on the uninitialized lateinit.
        if (!this.isRestored) {
            this.mPresenter.dispose()
        }

    }

    public override fun onPageShow(isBackToFront: Boolean) {
        this.mBinding.onPageShow(isBackToFront)
    }
}
