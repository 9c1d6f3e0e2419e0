package com.tencent.intoo.component.combination.comment.ui.holder

import android.support.annotation.LayoutRes
import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * A first-level comment row.
 */
class CommentItemHolder(inflater: LayoutInflater, parent: ViewGroup, @LayoutRes layoutResId: Int)
    : CommentHolder(inflater, parent, layoutResId)
