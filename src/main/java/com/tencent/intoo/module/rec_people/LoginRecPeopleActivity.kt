/*
 * Activity that builds LoginRecPeopleView in code, makes it the whole content and starts its first
 * load. After that it only forwards page lifecycle callbacks and back presses to that view.
 */
package com.tencent.intoo.module.rec_people

import android.os.Bundle
import com.tencent.intoo.component.base.BaseActivity
import com.tencent.portal.annotations.Destination

/**
 * Host of the list a new user sees after the first sign-in: [LoginRecPeopleView] with its
 * presenter and adapter. The list loads when the page opens; back leaves as the page's cancel does.
 */
@Destination(url = "intoo://intoo.com/loginRecommendPeople", launcher = "activity", description = "LoginRecPeopleActivity")
class LoginRecPeopleActivity : BaseActivity() {

    private lateinit var pageView: LoginRecPeopleView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageView = LoginRecPeopleView(this)
        setContentView(pageView)
        // Loads once per creation; the lifecycle callbacks below do not load again.
        pageView.updateData(true)
    }

    override fun onPageEntry() {
        super.onPageEntry()
        pageView.onPageEntry()
    }

    override fun onPageShow(isBackToFront: Boolean) {
        super.onPageShow(isBackToFront)
        pageView.onPageShow(isBackToFront)
    }

    override fun onPageLeave() {
        super.onPageLeave()
        pageView.onPageLeave()
    }

    override fun onBackPressed() {
        // super is not called, so the activity does not close by itself; the view decides whether
        // and how to leave.
        pageView.onBackPressed()
    }
}
