/*
 * A VideoView subclass left open for extension, passing only the code and XML-inflation
 * constructors through to VideoView.
 */
package com.tencent.intoo.intooauth.loginmanager.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.VideoView

/**
 * The video view the splash plays in.
 */
open class VideoViewCompat : VideoView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
}
