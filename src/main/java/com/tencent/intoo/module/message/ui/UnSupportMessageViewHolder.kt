package com.tencent.intoo.module.message.ui

import android.view.View

/**
 * Adds nothing to the base holder; only its binding and behaviour apply.
 */
class UnSupportMessageViewHolder(rootView: View, iUiObserver: IMessageVHObserver) : BaseMessageViewHolder(rootView, iUiObserver)
