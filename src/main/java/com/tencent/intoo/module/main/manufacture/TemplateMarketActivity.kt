/*
 * Hosts the market fragment in the window's content view, passing on the long class id from the
 * intent.
 */
package com.tencent.intoo.module.main.manufacture

import android.os.Bundle
import com.tencent.intoo.component.base.BaseActivity
import com.tencent.intoo.module.main.manufacture.fragment.TemplateMarketFragment

/**
 * Route `template_market`: the host of [TemplateMarketFragment], opened on the class named by
 * "class_id" (-1, the first tab, when none is given).
 */
class TemplateMarketActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment it already had, so a new one is
        // added only on a fresh start. No back stack entry is made.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, TemplateMarketFragment.newInstance(intent.getLongExtra("class_id", -1L)))
                .commit()
        }
    }
}
