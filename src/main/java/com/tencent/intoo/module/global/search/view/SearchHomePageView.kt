package com.tencent.intoo.module.global.search.view

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.base.BaseActivity
import com.tencent.intoo.component.base.BaseFragment
import com.tencent.intoo.component.base.business.input.KeyboardUtils
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.module.global.search.present.ISearchHomePresent
import com.tencent.intoo.module.global.search.present.SearchHomePagePresent
import com.tencent.intoo.module.global.search.report.SearchReport
import com.tencent.intoo.module.main.R
import java.lang.ref.WeakReference

class SearchHomePageView(private val baseActivity: BaseActivity) : RelativeLayout(baseActivity), ISearchHomeView {

    private val TAG = "SearchHomePageView"

    private val mRootView: View
    private val mSearchHomePresent: SearchHomePagePresent

    private lateinit var mContainer: FrameLayout
    private lateinit var mEdictText: EditText
    private lateinit var mClearBtn: View
    private lateinit var mCancelBtn: TextView

    private var curFragment: Fragment? = null

    init {
        // The layout must be attached before initView runs, or the lateinit lookups by id below
        // fail.
        mRootView = LayoutInflater.from(baseActivity).inflate(R.layout.layout_global_search_home, this, true)

        mSearchHomePresent = SearchHomePagePresent(context, this)
        mSearchHomePresent.start()
    }

    override fun initView() {
        mContainer = findViewById<FrameLayout>(R.id.global_search_container) as FrameLayout
        mEdictText = findViewById<EditText>(R.id.search_textview) as EditText
        mClearBtn = findViewById<View>(R.id.search_text_clear)
        mCancelBtn = findViewById<TextView>(R.id.global_search_cancel) as TextView

        mEdictText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                val text = v.text

                // Blank input swallows the action without searching; returning true keeps the IME
                // from acting on it.
                if (text == null || text.isBlank()) {
                    return true
                }

                // UNSPECIFIED is included because a hardware Enter key reports actionId 0.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED
                        || EditorInfo.IME_ACTION_SEND == actionId
                        || EditorInfo.IME_ACTION_SEARCH == actionId
                        || EditorInfo.IME_ACTION_GO == actionId
                        || EditorInfo.IME_ACTION_DONE == actionId) {
                    sendSearchKey()
                }

                return true
            }
        })

        mEdictText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            // Both branches refresh the history; only the clear button and the cancel/search label
            // differ.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isBlank()) {
                    showSearchHistory()
                    mClearBtn.visibility = View.GONE
                    onChangeClickBtn(true)
                } else {
                    showSearchHistory()
                    mClearBtn.visibility = View.VISIBLE
                    onChangeClickBtn(false)
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        mClearBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Setting empty text fires onTextChanged, which hides this button and resets the
                // label to cancel.
                mEdictText.setText("")
                showKeyBoard(true)
            }
        })

        mCancelBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onCancelBtnClick()
            }
        })
    }

    fun showKeyBoard(showKeyBoard: Boolean) {
        if (showKeyBoard) {
            mEdictText.performClick()
            KeyboardUtils.showOrHideSoftInput(WeakReference(mEdictText), "open")
        } else {
            mEdictText.clearFocus()
            KeyboardUtils.hideKeyboard(mEdictText)
        }
    }

    override fun hideContainer() {
        if (curFragment != null) {
            // Hidden rather than removed, so checkResShowFragment can show the same instance
            // again.
            fragmentManager.beginTransaction()?.hide(curFragment!!)?.commitAllowingStateLoss()
        }

        mContainer.visibility = View.GONE
    }

    override fun replaceSmartFragment() {
    }

    override fun showSearchHistory() {
        mSearchHomePresent.showSearchHistory()
    }

    private val fragmentManager: FragmentManager
        get() = baseActivity.supportFragmentManager

    @Synchronized
    private fun swichFragment(targetFragment: Fragment, name: String) {
        // Reselecting the current fragment makes no new transaction; it is only shown again if
        // hidden.
        if (targetFragment == curFragment) {
            // 已经是当前fragment了，做一下显示动作
            checkResShowFragment()
            return
        }

        mContainer.visibility = View.VISIBLE

        // curFragment is updated before the commit, which runs asynchronously, so the next call
        // already compares against the new target.
        fragmentManager.beginTransaction().apply {
            if (curFragment != null) {
                remove(curFragment!!)
            }

            curFragment = targetFragment
            replace(R.id.global_search_container, curFragment!!, name)
            // Allowing state loss avoids an exception after onSaveInstanceState, but the swap can
            // be lost on restore.
            commitAllowingStateLoss()
        }
    }

    private fun checkResShowFragment() {
        mContainer.visibility = View.VISIBLE
        if (curFragment != null && curFragment!!.isHidden) {
            fragmentManager.beginTransaction()?.show(curFragment!!)?.commitAllowingStateLoss()
        }
    }

    override fun replaceSearchResultFragment(resultFragment: BaseFragment, tagName: String) {
        swichFragment(resultFragment, tagName)
    }

    override fun initData() {
        showKeyBoard(true)
        showSearchHistory()
    }

    override fun setPresenter(presenter: ISearchHomePresent) {
        LogUtil.i(TAG, "setPresenter")
    }

    private fun onCancelBtnClick() {
        showKeyBoard(false)
        val cancelStr = R.string.cancel
        // The button doubles as submit: with the cancel label it closes the page, otherwise it
        // searches.
        if (AppContextHolder.getContext().getString(cancelStr) == mCancelBtn.text) {
            baseActivity.finish()
        } else {
            sendSearchKey()
        }
    }

    private fun sendSearchKey() {
        // Blank text sends nothing; after a send the label returns to cancel.
        if (!mEdictText.text.isNullOrBlank()) {
            showKeyBoard(false)
            val param = getSearchReportParam(mEdictText.text.toString(), "input", "user")
            SearchReport().reportSearch(param)
            mSearchHomePresent.sendSearchKey(mEdictText.text.toString())
            onChangeClickBtn(true)
        }
    }

    private fun getSearchReportParam(searchKey: String, searchFrom: String, tabType: String): SearchReport.SearchParam {
        val param = SearchReport.SearchParam()
        // inputKeyWord always comes from the field; keyWord from the argument, which equals it for
        // the only caller.
        param.inputKeyWord = mEdictText.text.toString()
        param.keyWord = searchKey
        param.chooseFrom = searchFrom
        param.searchType = tabType
        return param
    }

    private fun onChangeClickBtn(isCancel: Boolean) {
        mCancelBtn.text = AppContextHolder.getContext().getString(if (isCancel) R.string.cancel else R.string.search)
    }

    fun checkShowKeyBoard() {
        // The keyboard is reopened only while the history fragment is current, not over results.
        if (curFragment is SearchHistoryFragment) {
            showKeyBoard(true)
        }
    }
}
