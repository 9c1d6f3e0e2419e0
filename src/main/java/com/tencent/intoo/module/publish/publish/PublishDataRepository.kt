package com.tencent.intoo.module.publish.publish

import android.app.Activity
import android.content.Intent

public class PublishDataRepository(private val mHostActivity: Activity?) {
    private var mSourceFrom: String = ""

    public fun parseSourceFrom(): String {
        if (this.mHostActivity != null) {
            // Each call re-reads the extra, so isTemplateMake reflects the most recent parse.
            val intent: Intent? = this.mHostActivity.getIntent()
            if (intent != null) {
                this.mSourceFrom = intent.getStringExtra("intoo://intoo.com/publish.source_from") ?: ""
            }
        }

        return this.mSourceFrom
    }

    /**
     * This stays false until parseSourceFrom has run, because mSourceFrom starts empty.
     */
    public fun isTemplateMake(): Boolean {
        return this.mSourceFrom == "template_make"
    }

    companion object
}
