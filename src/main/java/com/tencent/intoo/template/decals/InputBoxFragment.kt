/*
 * Runs one text edit as a bottom dialog. newInstance puts the starting text and a font index into
 * the arguments. setInputCallback and setDecalsElement must be called before the dialog is
 * created, because creation writes the font index into the element. A submit hands over the text
 * and dismisses the dialog. Every dismissal with an element set reports that element, and a hidden
 * keyboard is reported separately.
 */
package com.tencent.intoo.template.decals

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.Gravity
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.R
import com.tencent.intoo.story.effect.text.DecalsElement
import com.tencent.intoo.component.combination.comment.SoftKeyBoardListener

/**
 * The text box of a decals element: it opens over the keyboard with the element's text, and 完成
 * (or the keyboard's done) hands the text back for the element; the box closes when the keyboard
 * goes down.
 */
class InputBoxFragment : DialogFragment() {

    /**
     * doSubmit comes only from a submit. onInputBoxDismiss comes after every dismissal while an
     * element is set, including one that follows a submit. onKeyboardHide comes whenever the
     * keyboard listener sees the keyboard hide.
     */
    interface IInputCallback {
        fun doSubmit(content: String, decalsElement: DecalsElement)
        fun onInputBoxDismiss(decalsElement: DecalsElement)
        fun onKeyboardHide()
    }

    private var inputCallback: IInputCallback? = null
    private var decalsElement: DecalsElement? = null
    private var inputBox: EditText? = null
    private var softKeyBoardListener: SoftKeyBoardListener? = null

    fun setInputCallback(callback: IInputCallback) {
        inputCallback = callback
    }

    fun setDecalsElement(element: DecalsElement) {
        decalsElement = element
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(activity, R.style.Input_Box_Dialog)
        dialog.setContentView(R.layout.decals_input_box_layout)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        // SOFT_INPUT_STATE_VISIBLE asks for the keyboard as the dialog opens.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        val box = dialog.findViewById<EditText>(R.id.decals_input_box)
        box.setText(arguments?.getString(KEY_CONTENT) ?: "")
        // The cursor starts after the last character; for the text hello it sits at 5.
        box.setSelection(box.text.length)
        box.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submit()
                true
            } else {
                false
            }
        }
        inputBox = box
        dialog.findViewById<TextView>(R.id.decals_input_done).setOnClickListener { submit() }
        // Runs at creation, so the element must already be set here; with no arguments the font
        // index falls back to 0.
        decalsElement?.fontIndex = arguments?.getInt(KEY_FONT_INDEX) ?: 0
        softKeyBoardListener = SoftKeyBoardListener(activity, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
            }

            override fun keyBoardHide(height: Int) {
                inputCallback?.onKeyboardHide()
            }
        })
        return dialog
    }

    private fun submit() {
        // With no element set, a submit does nothing and the dialog stays open.
        val element = decalsElement ?: return
        val content = inputBox?.text?.toString() ?: ""
        LogUtil.i(TAG, "submit ${element.id}")
        inputCallback?.doSubmit(content, element)
        dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The keyboard listener is released on every dismissal and built again if the dialog is
        // created again.
        softKeyBoardListener?.release()
        softKeyBoardListener = null
        decalsElement?.let { inputCallback?.onInputBoxDismiss(it) }
    }

    companion object {
        private const val TAG = "DecalsInputBoxFragment"
        private const val KEY_CONTENT = "content"
        private const val KEY_FONT_INDEX = "font_index"

        /**
         * The only place the arguments are written; a fragment made with the plain constructor
         * opens with empty text.
         */
        fun newInstance(content: String, index: Int): InputBoxFragment {
            val fragment = InputBoxFragment()
            fragment.arguments = Bundle().apply {
                putString(KEY_CONTENT, content)
                putInt(KEY_FONT_INDEX, index)
            }
            return fragment
        }
    }
}
