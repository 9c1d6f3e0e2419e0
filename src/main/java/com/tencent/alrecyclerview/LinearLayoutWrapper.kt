package com.tencent.alrecyclerview

import android.content.Context
import android.support.v7.widget.LinearLayoutManager

/**
 * The layout manager [AutoLoadingAdapter] lays its header, items and footer out with.
 */
class LinearLayoutWrapper(context: Context, orientation: Int, reverseLayout: Boolean) :
        LinearLayoutManager(context, orientation, reverseLayout)
