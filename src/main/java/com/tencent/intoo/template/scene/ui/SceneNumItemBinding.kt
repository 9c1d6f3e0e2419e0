/*
 * Inflates the scene number item layout through ViewBinding, looks up its text view once when
 * built, and lets callers replace the text it shows.
 */
package com.tencent.intoo.template.scene.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.intoo.module.main.R
import com.tencent.karaoke.ui.binding.ViewBinding

/** A scene's number (or short title) under its cover. */
class SceneNumItemBinding(inflater: LayoutInflater, parent: ViewGroup?) :
        ViewBinding(inflater, parent, R.layout.template_scene_num_item) {
    /**
     * Looked up once at construction, so every setText call reuses the same view.
     */
    val textView: TextView = findViewById(R.id.template_scene_num_text)

    fun setText(text: String) {
        textView.text = text
    }
}
