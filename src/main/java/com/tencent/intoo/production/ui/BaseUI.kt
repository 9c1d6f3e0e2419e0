/*
 * Gives each tab UI the current tab from the shared page binding, plus an onPageShow hook that
 * does nothing unless a subclass overrides it.
 */
package com.tencent.intoo.production.ui

import android.content.Context
import com.tencent.intoo.production.binding.ProductionPageBinding

/** A part of the production editor's page (a tab's UI): which tab shows, and the page shown again. */
open class BaseUI(private val mBaseContext: Context, private val mBasePageBinding: ProductionPageBinding) {

    fun getCurrentTab(): Int = mBasePageBinding.getCurrentTab()

    open fun onPageShow() {}
}
