package com.tencent.intoo.module.main.manufacture.ui.template

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.module.main.manufacture.adapter.template.TopicAdapter
import com.tencent.intoo.module.main.manufacture.data.KaraokeInfoFormatter

private const val TAG = "TopicViewPager"

class TopicViewPager : ViewPager {
    private val pageObserver = PagerObserver()
    private var mObserver: ITopicUIObserver? = null

    constructor(ctx: Context) : super(ctx) {
        initPager()
    }

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs) {
        initPager()
    }

    fun setObserver(observer: ITopicUIObserver) {
        mObserver = observer
    }

    private fun initPager() {
        // Keeps two pages on each side of the current one alive, so neighbours of the selected
        // topic stay laid out while swiping.
        offscreenPageLimit = 2
        addOnPageChangeListener(pageObserver)

        // ViewPager does not report the first selection, so item 0 is reported once after layout.
        // If the item has already moved by then, the listener has reported it.
        post {
            if (currentItem == 0) {
                pageObserver.onPageSelected(currentItem)
            }
        }
    }

    private inner class PagerObserver : OnPageChangeListener {
        private var pageState = 0
        private var centerPosition: Int = -1

        override fun onPageSelected(position: Int) {
            LogUtil.d(TAG, "onPageSelected() >>> position[$position]")

            // Updated before the adapter check, so the halfway tracking in onPageScrolled stays in
            // step with any adapter.
            centerPosition = position

            val topicAdapter = adapter
            if (topicAdapter !is TopicAdapter) {
                return
            }

            notifyTopicScrolled(topicAdapter, position)
        }

        private fun notifyTopicScrolled(topicAdapter: TopicAdapter, position: Int) {
            // After a jump, the two setCurrentItem calls select a real page again and report it
            // through onPageSelected.
            if (fixFakeIndex2(topicAdapter, position)) {
                return
            }

            val newTopic = topicAdapter.getTopicInfo(position)
            if (KaraokeInfoFormatter.isSameTopic(newTopic, topicAdapter.getCurrentTopic())) {
                return
            }
            topicAdapter.updateTopic(newTopic, position)

            mObserver?.onTopicScrolled(newTopic)
        }

        // Jumps from the fake items at either end back into the real range
        private fun fixFakeIndex2(topicAdapter: TopicAdapter, position: Int): Boolean {

            // The real range is 3..count-4. With count 10, positions 3 to 6 pass through
            // unchanged.
            if (position > 2 && position < topicAdapter.count - 2 - 1) {
                return false
            }

            val fakeCount = topicAdapter.getFakeCount()
            if (fakeCount <= 0) {
                return false
            }

            val fakeNum: Int
            // At the head it jumps without animation to position+fakeCount+1, then slides one page
            // back. With fakeCount 2 at position 2, it jumps to 5 and animates to 4. At the tail,
            // position 7 jumps to 4 and animates to 5.
            if (position <= 2) {
                fakeNum = fakeCount + 1
                LogUtil.i(TAG, "fixFakeIndex() >>> fix to [${position + fakeNum}]-[${position + fakeNum - 1}]");
                setCurrentItem(position + fakeNum, false)
                setCurrentItem(position + fakeNum - 1, true)
                return true
            } else {
                fakeNum = fakeCount
                LogUtil.i(TAG, "fixFakeIndex() >>> fix to [${position - fakeNum - 1}]-[${position - fakeNum}]");
                setCurrentItem(position - fakeNum - 1, false)
                setCurrentItem(position - fakeNum, true)
                return true
            }

        }

        override fun onPageScrollStateChanged(state: Int) {
            pageState = state
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            when (pageState) {
                ViewPager.SCROLL_STATE_DRAGGING, ViewPager.SCROLL_STATE_SETTLING -> {

                    // A change is reported once per halfway crossing. Moving centerPosition stops
                    // repeat calls while the offset stays past 0.5.
                    if (!scrollLeft(position, positionOffset)) {
                        if (!scrollRight(position, positionOffset)) {
                            return
                        } else {
                            if (centerPosition > position) {
                                notifyPageScrolledIn2(centerPosition, position)
                                centerPosition = position
                            }
                        }
                    } else {
                        if (centerPosition < position + 1) {
                            notifyPageScrolledIn2(position, position + 1)
                            centerPosition = position + 1
                        }
                    }

                }
            }
        }

        private fun scrollLeft(position: Int, positionOffset: Float): Boolean {
            return position == centerPosition && positionOffset > 0.5f
        }

        private fun scrollRight(position: Int, positionOffset: Float): Boolean {
            return position + 1 == centerPosition && positionOffset < 0.5f
        }

        private fun notifyPageScrolledIn2(oldPosition: Int, newPosition: Int) {
            LogUtil.d(TAG, "notifyPageScrolledIn() >>> oldPosition[$oldPosition] newPosition[$newPosition]")

            val topicAdapter = adapter
            if (topicAdapter !is TopicAdapter) {
                return
            }
            // currentItem may still hold the old selection while a drag is in progress.
            topicAdapter.notifyScrolled(newPosition, currentItem)
        }
    }
}
