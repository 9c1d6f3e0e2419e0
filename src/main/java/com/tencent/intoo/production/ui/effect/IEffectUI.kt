package com.tencent.intoo.production.ui.effect

/** The effect side of the production editor, as the page and its event handler use it. */
interface IEffectUI {
    /** Shows the loading dialog while the timeline is rebuilt (any thread). */
    fun showLoadingDialog()

    /** Closes it once the rebuild is done (any thread). */
    fun closeLoadingDialog()
}
