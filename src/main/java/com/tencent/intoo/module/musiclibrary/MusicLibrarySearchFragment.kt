package com.tencent.intoo.module.musiclibrary

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.base.BaseFragment
import com.tencent.intoo.component.base.business.input.KeyboardUtils
import com.tencent.intoo.component.base.mediaplayer.SongPlayerImitate
import com.tencent.intoo.component.wrap.report.ReportManager
import com.tencent.intoo.module.combination.search.history.model.SearchHistoryData
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.musiclibrary.view.HistoryFragmentListener
import com.tencent.intoo.module.musiclibrary.view.SearchHistoryFragment
import com.tencent.intoo.module.musiclibrary.view.SearchTabFragment
import com.tencent.intoo.module.musiclibrary.view.SmartItemClick
import com.tencent.intoo.module.musiclibrary.view.SmartSearchFragment
import java.lang.ref.WeakReference

/**
 * Description: 乐库里搜索fragment
 */
class MusicLibrarySearchFragment : BaseFragment() {
    val TAG = "MusicLibrarySearchFragment"
    private var curFragment: Fragment? = null
    private var needAutoSmart = true

    //搜索历史
    private var historyFragment: SearchHistoryFragment? = null
    //搜索结果
    private var songFragment: SearchTabFragment? = null
    //联想
    private var smartFragment: SmartSearchFragment? = null

    //编辑框
    private lateinit var container: View
    private lateinit var mEdictText: EditText
    private lateinit var mRootView: View
    private var editStr = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.layout_musiclib_search_home, container, false)
        mRootView = rootView
        initView()
        // Returning false leaves touches on the root view unconsumed.
        mRootView.setOnTouchListener { _, _ -> false }
        LogUtil.i(TAG, "onCreateView")
        return rootView
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        LogUtil.i(TAG, " onAttach ")
        // Song playback is paused both when this page attaches and when it detaches.
        SongPlayerImitate.pause()
    }

    override fun onDetach() {
        super.onDetach()
        LogUtil.i(TAG, " onDetach ")
        SongPlayerImitate.pause()
    }

    override fun onDestroy() {
        LogUtil.i(TAG, " onActivityDestroy ")
        // The editor listener is detached before the child fragments are removed so that no search
        // can start during teardown.
        mEdictText.setOnEditorActionListener(null)
        removeChildFragment()
        super.onDestroy()
    }

    fun initView() {
        container = mRootView.findViewById(R.id.musiclib_search_container)
        mRootView.findViewById<View>(R.id.music_search_cancel)?.setOnClickListener {
            showKeyBoard2(false)
            fragmentManager?.popBackStack()
            ReportManager.BeaconReport.newReport("click_cancel_search_button").send()
        }
        mRootView.findViewById<View>(R.id.search_text_clear)?.setOnClickListener{
            mEdictText.setText("")
            showKeyBoard2(true)
            showSearchHistory()
        }
        mEdictText = mRootView.findViewById(R.id.search_textview)
        mEdictText.requestFocus()
        mEdictText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The first text change after sendSongSearch sets the text programmatically is
                // swallowed here, so a chosen key shows search results instead of reopening
                // suggestions; the flag is then rearmed for real typing.
                if (!needAutoSmart) {
                    needAutoSmart = true
                    return
                }
                if (TextUtils.isEmpty(s)) {
                    showSearchHistory()
                    mRootView.findViewById<View>(R.id.search_text_clear)?.visibility = View.GONE
                } else {
                    replaceSmartFragment()
                    sendSmartSearch(s.toString())
                    mRootView.findViewById<View>(R.id.search_text_clear)?.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable) {}
        })

        mEdictText.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            editStr = v.text.toString()
            // An action id of 0 is accepted along with the search, send, done and go actions, so
            // the search runs whichever editor action the keyboard reports.
            if (actionId == 0 || EditorInfo.IME_ACTION_SEARCH == actionId || EditorInfo.IME_ACTION_SEND == actionId
                    || EditorInfo.IME_ACTION_DONE == actionId || EditorInfo.IME_ACTION_GO == actionId) {
                reportSearchKey(editStr, editStr, "input")
            }
            // Returning true consumes every editor action, including ones that did not trigger a
            // search.
            true
        })
        showKeyBoard2(true)
        showSearchHistory()
    }

    private fun reportSearchKey(oldKey: String, newKey: String, source: String) {
        //搜索
        replaceSearchFragment()
        sendSongSearch(newKey)
        KeyboardUtils.hideKeyboard(mEdictText)
        // oldKey is the text before the search and newKey is the key actually searched; for typed
        // input both are the same string.
        val report = ReportManager.BeaconReport.newReport("input_search_key_word")
        report.put("input_key_word", oldKey)
        report.put("key_word", newKey)
        report.put("search_key_choose_from", source)
        // The cast assumes the host activity is MusicLibraryActivity and throws otherwise.
        var entryFrom = (activity as MusicLibraryActivity).mPageEntryFrom
        if (entryFrom.isNotEmpty()) {
            report.put("album_enter_from", entryFrom)
        }
        report.send()
    }

    @Synchronized
    private fun swichFragment(fragment: Fragment, tag: String) {
        container.visibility = View.VISIBLE
        val manaeger = childFragmentManager
        val transition = manaeger.beginTransaction()
        // The outgoing fragment is removed explicitly as well as replaced, so only the new
        // fragment stays in the container.
        curFragment?.apply {
            transition.remove(this)
        }
        curFragment = fragment

        transition.replace(R.id.musiclib_search_container, fragment, tag)
        // Allowing state loss lets a switch triggered by typing or a click still commit after the
        // host state has been saved; such a switch may be lost on restore.
        transition.commitAllowingStateLoss()
    }

    //检测显示资源并显示
    private fun checkResShowFragment() {
        container.visibility = View.VISIBLE
        curFragment?.apply {
            // Only a hidden current fragment is shown again; a visible one needs no transaction.
            if (isHidden) {
                this@MusicLibrarySearchFragment.childFragmentManager.beginTransaction()
                        .show(this)
                        .commitAllowingStateLoss()
            }
        }
    }

    private fun removeChildFragment() {
        val manaeger = childFragmentManager
        val transition = manaeger.beginTransaction()
        smartFragment?.apply { transition.remove(this) }
        songFragment?.apply {
            transition.remove(this)
        }
        historyFragment?.apply {
            transition.remove(this)
        }
        // Clearing the references makes the next replace call build fresh fragments instead of
        // reusing removed ones.
        smartFragment = null
        songFragment = null
        historyFragment = null

        transition.commitAllowingStateLoss()
    }

    //联想
    private fun replaceSmartFragment() {
        if (smartFragment == null) {
            smartFragment = SmartSearchFragment()
            smartFragment?.setSmartItemClick(mSmartItemClick)
        }
        smartFragment?.apply {
            if (this != curFragment) {
                swichFragment(this, "smart")
            }
        }
        checkResShowFragment()
    }

    //搜索结果
    private fun replaceSearchFragment() {
        // A new SearchTabFragment is built on every search, so it never equals curFragment and the
        // results page is always replaced, unlike the cached history and suggestion fragments.
        songFragment = SearchTabFragment()
        songFragment?.apply {
            if (this != curFragment) {
                swichFragment(this, "song")
            }
        }
        checkResShowFragment()
    }

    //显示历史
    private fun replaceHistoryFragment() {
        if (historyFragment == null) {
            LogUtil.i(TAG, "replaceSearchFragment ")
            historyFragment = SearchHistoryFragment()
            historyFragment?.historyFragmentListener = historyListener
        }
        historyFragment?.apply {
            if (this != curFragment) {
                swichFragment(this, "history")
            }
        }
        checkResShowFragment()
        LogUtil.i(TAG, "replaceHistoryFragment visibility: " + container.visibility)
    }

    private val historyListener = object : HistoryFragmentListener {
        override fun onHistoryItemClick(historyData: SearchHistoryData) {
            // A history entry with a null key is ignored.
            historyData.searchKey?.apply {
                LogUtil.i(TAG, "onHistoryItemClick $this")
                val beforeStr = mEdictText.text?.toString() ?: ""
                reportSearchKey(beforeStr, this, "history")
                mRootView.findViewById<View>(R.id.search_text_clear)?.visibility = View.VISIBLE
            }
        }

        override fun onHistoryHide() {
            showKeyBoard2(true)
            showSearchHistory()
        }

        override fun showKeyBoard() {
            showKeyBoard2(true)
        }
    }

    private val mSmartItemClick = object : SmartItemClick {
        override fun onSmartItemClick(searchKey: String, position: Int) {
            LogUtil.i(TAG, "onSmartItemClick $searchKey")
            val beforeStr = mEdictText.text?.toString() ?: ""
            // Position 0 is reported as typed input and any other row as a suggestion pick.
            reportSearchKey(beforeStr, searchKey, if (position == 0) "input" else "search_sug")
        }
    }

    fun sendSmartSearch(tag: String) {
        smartFragment?.setSearchKey(tag)
    }

    fun sendSongSearch(tag: String) {
        // Must be set before setText below, because setText fires onTextChanged synchronously and
        // that callback consumes this flag.
        needAutoSmart = false
        mEdictText.setText(tag)
        // Puts the cursor after the last character of the new text.
        mEdictText.setSelection(tag.length)
        songFragment?.reportShow(tag)
        historyFragment?.addSearchKey(tag)
    }

    fun showSearchHistory() {
        replaceHistoryFragment()
    }

    private fun showKeyBoard2(show: Boolean) {
        if (show) {
            mEdictText.performClick()
            KeyboardUtils.showOrHideSoftInput(WeakReference(mEdictText), "open")
        } else {
            mEdictText.clearFocus()
            KeyboardUtils.hideKeyboard(mEdictText)
        }
    }

    override fun onPageShow(isBackToFront: Boolean) {
        LogUtil.i(TAG, "onPageShow isBackToFront:" + isBackToFront);
        // The page-show report is sent only on first display, not when returning from the
        // background.
        if (!isBackToFront) {
            val report = ReportManager.BeaconReport.newReport("show_music_search_page")
            var entryFrom = (activity as MusicLibraryActivity).mPageEntryFrom
            if (entryFrom.isNotEmpty()) {
                report.put("album_enter_from", entryFrom)
            }
            report.send()
        }
    }
}
