package com.tencent.intoo.component.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.TextView
import com.tencent.intoo.component.main.R

class ToggleTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : TextView(context, attrs, defStyleAttr) {

	private val checkedBg: Drawable
	private val normalBg: Drawable
	private var checkTextColor: Int = 0
	private var normalTextColor: Int = 0
	private var checkText: String? = null
	private var normalText: String? = null
	private var mCheckedState = false

	init {

		val array = context.obtainStyledAttributes(attrs, R.styleable.ToggleTextView)
		checkedBg = array.getDrawable(R.styleable.ToggleTextView_checked_background) ?: ColorDrawable(Color.TRANSPARENT)
		normalBg = array.getDrawable(R.styleable.ToggleTextView_normal_background) ?: ColorDrawable(Color.TRANSPARENT)
		checkText = array.getString(R.styleable.ToggleTextView_checked_text)
		normalText = array.getString(R.styleable.ToggleTextView_normal_text)
		// If the attributes are absent, checked text defaults to black and normal text to red.
		checkTextColor = array.getColor(R.styleable.ToggleTextView_checked_text_color, resources.getColor(R.color.i_c_black))
		normalTextColor = array.getColor(R.styleable.ToggleTextView_normal_text_color, resources.getColor(R.color.i_c_red))

		array.recycle()

		// Start unchecked so the background, text colour and text match the normal state before
		// any caller toggles.
		setCheckState(false)
	}

	private fun setCheckState(state: Boolean) {
		if (state) {
			background = checkedBg
			setTextColor(checkTextColor)
			setText(checkText)
		} else {
			background = normalBg
			setTextColor(normalTextColor)
			setText(normalText)
		}

		mCheckedState = state
	}

	fun check() {
		setCheckState(true)
	}

	fun uncheck() {
		setCheckState(false)
	}

	fun isChecked(): Boolean = mCheckedState

	fun changeCheckedState() {
		setCheckState(!mCheckedState)
	}

	/**
	 * The new text shows only on the next check, uncheck or toggle. The current text is not
	 * refreshed.
	 */
	fun setCheckedText(checkedText: String?) {
		checkText = checkedText
	}

	/**
	 * Same as the checked text: nothing changes on screen until the state is set again.
	 */
	fun setUnCheckedText(uncheckText: String?) {
		normalText = uncheckText
	}

}
