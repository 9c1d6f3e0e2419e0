package com.tencent.intoo.module.main.manufacture.preview

import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.module.main.R

class PreviewVPagerAdapter(private val previewView: PreviewView, private val uiObserver: PreviewUIObserver) : PagerAdapter() {
    companion object {
        private const val TAG = "PreviewVPagerAdapter"
    }

    private val layoutInflater = LayoutInflater.from(AppContextHolder.getContext())
    private val pagerPair = arrayListOf<Pair<Int, PreviewPager>>()

    override fun getCount(): Int {
        return uiObserver.dirFileCount()
    }

    /**
     * instantiateItem returns the page's root view as its key object, so identity with the view is
     * the match.
     */
    override fun isViewFromObject(view: View, any: Any): Boolean {
        return view == any
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        LogUtil.d(TAG, "destroyItem() >>> position[$position]")
        container.removeView(obj as View)
        // Returning right after the removal ends the loop before the list is iterated again, so
        // removing inside forEach does not raise ConcurrentModificationException. Only the first
        // pager recorded for this position is dropped.
        pagerPair.forEach {
            if (position == it.first) {
                pagerPair.remove(it)
                LogUtil.d(TAG, "destroyItem() >>> rm [$position] from pagerPair")
                return
            }
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The count comes from uiObserver on each call, so a shrinking file count makes stale
        // positions fail here.
        if (position >= count) {
            throw IllegalArgumentException("position[$position] over size[$count]")
        }
        LogUtil.d(TAG, "instantiateItem() >>> position[$position]")
        val rootView = layoutInflater.inflate(R.layout.preview_page, null)
        val pager = PreviewPager(rootView, uiObserver)
        val pair = position to pager
        if (!pagerPair.contains(pair)) {
            LogUtil.d(TAG, "instantiateItem() >>> add [$position] to pagerPair")
            pagerPair.add(pair)
        }
        previewView.bind(pager, position, uiObserver)
        container.addView(pager.rootView)
        return pager.rootView
    }

    /**
     * Returns null for any position whose page is not currently instantiated or was already
     * destroyed.
     */
    fun getPreviewPager(index: Int): PreviewPager? {
        pagerPair.forEach {
            if (index == it.first) {
                return it.second
            }
        }
        return null
    }

    fun clearPagerPairs() {
        LogUtil.d(TAG, "clearPagerPairs() >>> ")
        pagerPair.clear()
    }
}
