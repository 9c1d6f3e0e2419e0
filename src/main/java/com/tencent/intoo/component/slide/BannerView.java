package com.tencent.intoo.component.slide;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.asyncimageview.CornerAsyncImageView;
import com.tencent.intoo.component.main.R;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.component.wrap.sdk.ScreenInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 实现轮播图的自动滚动、指示器以及手动滚动时的流程控制，可以通过setDot/addDot设置自定义的ICustomizeDot指示器
 */
public class BannerView extends FrameLayout implements ViewPager.OnPageChangeListener {

    /**
     * Pager positions: when looping with more than one item, position 0 is a copy of the last item
     * and dataSize + 1 is a copy of the first, so real index = pager position - 1.
     */
    protected ViewPager viewPager;
    protected BannerAdapter adapter;

    private Handler handler;
    private Context context;
    private ICustomizeDot dot;

    private int scrollInterval = 5 * 1000;   // 默认滚动间隔为5秒
    /**
     * Holds a real data index (0..dataSize-1), not a pager position. It is passed to the dot as
     * the previous position.
     */
    private int lastPosition = 0;    // 记录上一次保留的位置
    private boolean autoScroll = true;
    private int dataSize = 0;
    private boolean interruptByUserAction = false;   // 默认不因为用户触摸而打断自动滚动，开启的话则用户按下时停止自动滚动
    private boolean canLoop = true;  // 默认可以循环滚动
    /**
     * Integer.MAX_VALUE sizes the view cache to getCount(); any other value gives that many slots,
     * and positions wrap by modulo.
     */
    private int defaultViewCount = Integer.MAX_VALUE;  // 默认不复用View
    private boolean dotHidden = false;   // 默认指示器是显示的
    private String TAG = "BannerView";
    private boolean completeShow = false;   // 当前轮播图的展示是否完全展示

    /**
     * Message 1 is the only message; posting, removing and handling all use it.
     */
    private static class WeakHandler extends Handler {
        private WeakReference<BannerView> viewRef = null;

        WeakHandler(BannerView layout) {
            viewRef = new WeakReference<BannerView>(layout); // 弱引用，避免Layout无法回收
        }

        @Override
        public void handleMessage(Message msg) {
            // The view may be collected while a delayed scroll message is still queued.
            if (viewRef == null || viewRef.get() == null) {
                return;
            }

            switch (msg.what) {
                case 1:    // 滚动，需要根据当前的position，滚动到下一个页面
                    viewRef.get().autoScrollNext();
                    break;
            }
        }
    }

    public BannerView(Context context) {
        super(context);
        initView(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    // 初始化View
    protected void initView(Context context, AttributeSet attrs) {
        this.context = context;
        // Must exist before any page callback, because onPageSelected and onPageScrollStateChanged
        // post to it.
        handler = new WeakHandler(this);

        viewPager = new SmoothViewPage(context, attrs);
        viewPager.addOnPageChangeListener(this);
        addView(viewPager);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public int getDataSize() {
        return dataSize;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    /**
     * A null or empty list returns early and keeps the previous data, adapter and timer.
     */
    public void setData(final ArrayList<IBannerItem> items) {

        if (items == null || items.size() == 0) {
            return;
        }
        dataSize = items.size();

        // The adapter is built once and reads canLoop and defaultViewCount only here, so
        // setCanLoop and setDefaultViewCount after the first setData do not reach it.
        if (adapter == null) {
            adapter = new BannerAdapter(context, canLoop, defaultViewCount);
            viewPager.setAdapter(adapter);
        }

        adapter.setData(items);
        if (dot == null) { // 如果用户没有设置Dot，则使用默认的指示器
            // Only added when no dot was set; HotBannerView sets its own dot during construction.
            setDot(new DefaultDot(context),
                   ScreenInfo.dpToPx(AppContextHolder.context, 16.0f));
        }
        if (dotHidden) {
            ((View) dot).setVisibility(View.GONE);
        }
        // Clears the old indicator children so that repeated setData calls do not append to them.
        dot.removeAllViews();
        dot.init(dataSize);

        int currentItem = canLoop ? 1 : 0;    // 如果支持循环播放，则initial位置从1开始
        if (viewPager.getCurrentItem() == currentItem) {
            // 当执行viewPager.setCurrentItem(currentItem, false);
            // 如果之前的记录也是当前位置，则不会通知onPageSelected接口，
            // 因此，此处需要手动执行
            onPageSelected(currentItem);
        }
        viewPager.setCurrentItem(currentItem, false);
        if (autoScroll) {
            restartAutoScrollTimer();
        }
    }

    /**
     * 跳到指定位置的轮播项
     * @param currentItem ViewPager中的位置，如支持循环播放的话，第一个真实数据位置需要+1
     * @param smooth 是否需要平滑滑动过过去
     */
    public void setCurrentItem(int currentItem, boolean smooth) {
        if (dataSize == 0) {
            return;
        }
        // Wrapping in either direction goes through a copy so that a smooth scroll moves one page
        // instead of across all of them. Example with dataSize 4: at pager 4, a request for 1
        // becomes 5; at pager 1, a request for 4 becomes 0.
        if (currentItem == 1 && viewPager.getCurrentItem() == dataSize) {
            currentItem = dataSize + 1;
        } else if (currentItem == dataSize && viewPager.getCurrentItem() == 1) {
            currentItem = 0;
        }

        LogUtil.i(TAG, "setCurrentItem  currentItem: " + currentItem);
        int previousPosition = lastPosition;
        viewPager.setCurrentItem(currentItem, smooth);
        if (dot != null) {
            // Converts a pager position to a real index. With dataSize 4: 0→3, 5→0, 3→2.
            int position = currentItem;
            if (canLoop) {
                if (currentItem == 0) {
                    position = dataSize - 1;
                } else if (currentItem == dataSize + 1) {
                    position = 0;
                } else {
                    position = currentItem - 1;
                }
            }
            dot.onPageChanged(adapter.getItems().get(position), position, canLoop ? currentItem : previousPosition, dataSize);
            // A zero offset makes the dot show the settled state.
            dot.onPageScrolled(adapter.getItems().get(position), position, 0, 0);
        }
    }

    public <T extends ViewGroup & ICustomizeDot> void setDot(T dot, int height) {
        addDot(false, null, dot, height);
    }

    /**
     * Each call adds another dot view. Earlier dots stay as children, but only the latest one
     * receives callbacks. The height is in pixels.
     */
    public <T extends ViewGroup & ICustomizeDot> void  addDot(boolean compensateShadow, Rect shadowRect, T dot, int height) {
        this.dot = dot;
        LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM);

        // The shadow is turned into padding, and the dot is pulled down by the bottom inset so it
        // sits over the shadow. Clipping to padding is off so children can draw there.
        if (compensateShadow && shadowRect != null) {
            setClipToPadding(false);
            setPadding(shadowRect.left, shadowRect.top, shadowRect.right, shadowRect.bottom);
            params.setMargins(0, 0, 0, -shadowRect.bottom);
        }
        addView((View) this.dot, params);
    }

    // 上报当前项，并重新恢复自动滚动
    public void resumeAutoScroll() {
        if (viewPager != null && dataSize > 0) {
            int currentItem = viewPager.getCurrentItem();
            int position = currentItem;
            if (canLoop) {
                if (currentItem == 0) {
                    position = dataSize - 1;
                } else if (currentItem == dataSize + 1) {
                    position = 0;
                } else {
                    position = currentItem - 1;
                }
            }
            // Pager 0 is reported as 1 so that the range check in reportItem accepts it. The
            // trailing copy dataSize + 1 still fails that check and is not reported.
            reportItem(adapter.getItems().get(position), currentItem == 0 ? 1 : currentItem);
        }
        setAutoScroll(true);
    }

    // 设置是否开启自动播放：true 开启    false 关闭
    public void setAutoScroll(boolean auto) {
        this.autoScroll = auto;
        // Turning it off drops the pending step. Turning it on waits a full interval from now.
        if (!this.autoScroll) {
            handler.removeMessages(1);
        } else {
            restartAutoScrollTimer();
        }
    }

    public boolean getAutoScroll() {
        return this.autoScroll;
    }

    // 设置自动滚动间隔，如果大于0，则开启自动滚动
    public void setScrollInterval(int interval) {
        // A value of zero or less is stored but does not change autoScroll. If auto scroll is
        // already on, later restarts post with that delay, which Handler treats as immediate.
        this.scrollInterval = interval;
        if (this.scrollInterval > 0) {
            setAutoScroll(true);
            restartAutoScrollTimer();
        }
    }

    public int getScrollInterval() {
        return this.scrollInterval;
    }

    // 自动滚动下一页
    private void autoScrollNext() {
        // With one item the adapter adds no copies, so the pager position equals the real index.
        // No next step is scheduled here.
        if (viewPager != null && dataSize == 1) { // 当数据只有一项时，不需要自动滑动
            reportItem(adapter.getItems().get(viewPager.getCurrentItem()), 1);
            return;
        }
        if (viewPager != null && autoScroll) {
            int currentItem = viewPager.getCurrentItem();
            // A position above dataSize is the trailing copy. Treating it as 0 makes the next page
            // 1, the first real item. With dataSize 4: 5 → 1.
            if (currentItem > dataSize) {
                // 轮播图循环的逻辑会执行滑动到真实数据的较大一端的第一个item，因此此处需要复原
                currentItem = 0;
            }
            LogUtil.i(TAG, "getCurrentItem: " + currentItem);
            // This method never reschedules itself. The resulting onPageSelected restarts the
            // timer, and that is what keeps auto scroll going.
            viewPager.setCurrentItem(currentItem + 1);
        }
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        if (dot != null) {
            if (canLoop) {
                // 如果允许循环播放，并且位置是两头的话，记录下position，用于dot的滚动
                // 否则由于前面多添加一项，和不允许滑动的正常情况，此处position与实际真实数据位置是匹配的。
                if (position == 0) {
                    position = dataSize - 1;
                } else if (position == dataSize + 1) {
                    position = 0;
                } else {
                    position -= 1;
                }
            }

            if (dot != null) {
                dot.onPageScrolled(adapter.getItems().get(position), position, offset, offsetPixels);
            }
        }
    }

    /**
     *  页面滚动选择后，getCurrentItem接口拿到的不是真实数据的位置，需要进行转换，两种快速滑动情况下，最后会滑动到边界处，
     *  然后进行闪一个处理，让其滑动到真实数据位置，即1或者dataSize位置处
     * @param position ViewPager中的位置
     */
    @Override
    public void onPageSelected(int position) {
        // Every selection, whether automatic or manual, restarts the full interval.
        if (autoScroll) {
            restartAutoScrollTimer();
        }
        // There is nothing to map before the first setData.
        if (adapter == null) {
            return;
        }

        int relPosition = 0;
        if (canLoop) {
            if (position == 0) {
                relPosition = dataSize - 1;
            } else if (position == dataSize + 1) {
                relPosition = 0;
            } else {
                relPosition = position - 1;
            }
        } else {
            relPosition = position;
        }

        reportItem(adapter.getItems().get(relPosition), position);

        // 当第一次滚动到真实数据第一项后，lastPostion要重置
        if (canLoop && ((position == 1 && lastPosition == 0) || (position == dataSize && lastPosition == dataSize - 1))) {
            lastPosition = lastPosition == 0 ? dataSize - 1 : 0;
        }

        LogUtil.i(TAG, "onPageSelected  mPosition: " + relPosition + ", lastPostion:" + lastPosition + ", dataSize:" + dataSize);
        if (dot != null) {
            dot.onPageChanged(adapter.getItems().get(relPosition), relPosition, lastPosition, dataSize);
        }
        // Stored only after the dot has been given the old value.
        lastPosition = relPosition;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

        switch (state) {
            // Idle. A resting copy is swapped without animation for its real twin: 0 → dataSize,
            // dataSize + 1 → 1. Selecting the copy is refused by reportItem's range check, so the
            // report comes from this jump.
            case ViewPager.SCROLL_STATE_IDLE:    // 滚动状态静止，需要处理滚动到真实数据首尾的情况
                int currentItem = viewPager.getCurrentItem();
                if (dataSize > 1 && canLoop) {
                    if (currentItem == 0) {
                        viewPager.setCurrentItem(dataSize, false);
                    }
                    if (currentItem == dataSize + 1) {
                        viewPager.setCurrentItem(1, false);
                    }
                }
                if (autoScroll) {
                    restartAutoScrollTimer();
                }
                break;
            case ViewPager.SCROLL_STATE_DRAGGING:
            // Dragging or settling. The timer is restarted once the pager is idle again.
            case ViewPager.SCROLL_STATE_SETTLING: // 拖动滚动过程中，如果需要自动滚动的话，取消自动滚动任务
                if (autoScroll) {
                    handler.removeMessages(1);
                }
                break;
        }
    }

    /**
     * Reports only positions inside the real range, and only while completeShow is set. Looping
     * accepts 1..dataSize; otherwise 0..dataSize-1. The item receives the view's screen y and its
     * height.
     */
    private void reportItem(IBannerItem item, int position) {
        if((canLoop && (position > dataSize || position < 1)) || (!canLoop && (position > dataSize - 1 || position < 0))) {
            return;
        }
        if (!completeShow) {
            return;
        }
        int[] location = new int[2];
        this.getLocationOnScreen(location);
        item.report(location[1], this.getHeight());
    }

    public void setDefaultViewCount(int defaultViewCount) {
        this.defaultViewCount = defaultViewCount;
    }

    // 设置他如果用手 点击滑动操作，停止自动播放
    public void setInterruptByUserAction(boolean interruptByUserAction) {
        this.interruptByUserAction = interruptByUserAction;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch down turns auto scroll off until setAutoScroll(true) or resumeAutoScroll is
        // called.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && interruptByUserAction) {
            setAutoScroll(false);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        ViewParent parent = getParent();
        if (parent != null) {
            // This only runs for events that reach this view's own onTouchEvent.
            parent.requestDisallowInterceptTouchEvent(true); // 禁止父View拦截事件
        }
        return super.onTouchEvent(ev);
    }

    public void setCompleteShow(boolean completeShow) {
        this.completeShow = completeShow;
    }

    // 上报当前展示的轮播项
    public void reportCurrentItem() {
        if (viewPager != null && dataSize >= 1) {
            if (dataSize == 1) {
                // With one item there are no copies, so the pager position is the real index.
                reportItem(adapter.getItems().get(viewPager.getCurrentItem()), 1);
            } else {
                int currentItem = viewPager.getCurrentItem();
                int position = !canLoop ? currentItem : currentItem == 0 ? dataSize - 1 : currentItem == dataSize + 1 ? 0 : currentItem - 1;
                reportItem(adapter.getItems().get(position), currentItem == 0 ? 1 : currentItem);
            }
        }
    }

    // 重新开始自动滚动计时
    private void restartAutoScrollTimer() {
        // Removing first keeps at most one pending step.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, scrollInterval);
    }

    /**
     * 业务方不想使用默认提供的Dot时，可以实现该接口来自定义指示器
     */
    public interface ICustomizeDot {
        /**
         * 自定义Dot初始化逻辑，自己的Dot应该在这里addView等操作
         *
         * @param dataSize 当前滚动的Items数量
         */
        void init(int dataSize);

        /**
         * dot滑动接口
         * @param baseItem 当前的轮播项
         * @param position 当前的轮播position，
         * @param offset ViewPager定义的当前位置的偏移比例
         * @param offsetPixels ViewPager定义的滑动偏移量
         */
        void onPageScrolled(IBannerItem baseItem, int position, float offset, int offsetPixels);

        /**
         * 当轮播项选择改变时的接口
         * @param baseItem 待选择的轮播项
         * @param position   当前的轮播position，
         * @param previousPosition  之前的轮播position，
         * @param dataSize 轮播项数量
         */
        void onPageChanged(IBannerItem baseItem, int position, int previousPosition, int dataSize);
        /**
         * Called before init on every setData. ViewGroup implementers get this method for free.
         */
        void removeAllViews();
    }

    public interface IBannerItem {
        View instantiateItem(Context context, ViewGroup container, int position);
        void onClick(View view);
        void report(float y, float height);
        Object getData();
        String getCoverUrl();
        String getTitle();
    }

    /**
     * 轮播图的Adapter，支持循环播放时在开头和最后各多加一项
     */
    public static class BannerAdapter extends PagerAdapter implements View.OnClickListener {

        private ArrayList<BannerView.IBannerItem> items = new ArrayList<>();
        private Context context;
        private boolean canLoop;
        private ArrayList<View> mViews = new ArrayList<>();
        private int defaultViewCount;

        public BannerAdapter(Context context, boolean canLoop, int defaultViewCount) {
            this.context = context;
            this.canLoop = canLoop;
            this.defaultViewCount = defaultViewCount;
        }

        public void setData(ArrayList<BannerView.IBannerItem> items) {
            this.items = items;
            mViews.clear();
            // Runs after items is assigned, because getCount depends on it.
            for (int i = 0; i < (defaultViewCount == Integer.MAX_VALUE? getCount() : defaultViewCount); i++) {
                mViews.add(null);
            }
            notifyDataSetChanged();
        }

        public ArrayList<BannerView.IBannerItem> getItems() {
            return items;
        }

        @Override
        public int getCount() {
            // 此处需要额外添加2项，而且得放置到开头和最后
            return (canLoop && items.size() > 1) ? items.size() + 2 : items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (items.size() == 0) {
                return null;
            }

            // 各位置数据对应的真实item位置
            int realPosition = position;
            if (canLoop) {
                if (position == 0) {
                    realPosition = items.size() - 1;
                } else if (position == items.size() + 1) {
                    realPosition = 0;
                } else {
                    realPosition = position - 1;
                }
            }

            // A non-null view is not added to the container here, so the item must add it itself.
            // Its clicks reach the item only through a tag holding that item.
            View view = items.get(realPosition).instantiateItem(context, container, realPosition);
            if (view != null) {
                view.setOnClickListener(this);
                cacheView(position, view);
                return view;
            }

            // 默认创建一个图片显示
            CornerAsyncImageView imageView = new CornerAsyncImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setCorner(ScreenInfo.dpToPx(AppContextHolder.context, 4.0f));
            imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            IBannerItem item = items.get(realPosition);
            imageView.setAsyncDefaultImage(R.drawable.i_video_cover_hor);
            imageView.setAsyncImage(items.get(realPosition).getCoverUrl());
            // onClick finds the item through this tag.
            imageView.setTag(item);
            imageView.setOnClickListener(this);

            container.addView(imageView);
            cacheView(position, imageView);

            return imageView;
        }

        private void cacheView(int position, View view) {
            // Positions at or beyond the slot count are not cached.
            if (mViews != null && position < mViews.size()) {
                mViews.set(position % defaultViewCount, view);
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Forces every page to be rebuilt on notifyDataSetChanged.
            return POSITION_NONE;
        }

        @Override
        public void onClick(View view) {
            IBannerItem item = (IBannerItem) view.getTag();
            if (item == null) {
                return;
            }
            item.onClick(view);
        }
    }

    public static class DefaultDot extends LinearLayout implements ICustomizeDot {

        private Context context;

        public DefaultDot(Context context) {
            super(context);
            this.context = context;
        }

        public DefaultDot(Context context, AttributeSet attrs) {
            super(context, attrs);
            this.context = context;
        }

        public DefaultDot(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            this.context = context;
        }

        @Override
        public void init(int dataSize) {
            setGravity(Gravity.CENTER);
            // Zero or one item gets no dots.
            dataSize = dataSize <= 1 ? 0 : dataSize;
            for (int i = 0; i < dataSize; i++) {
                View child = new View(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenInfo.dpToPx(AppContextHolder.context, 6.0f), ScreenInfo.dpToPx(AppContextHolder.context, 6.0f));
                params.gravity = Gravity.CENTER;
                params.leftMargin = ScreenInfo.dpToPx(AppContextHolder.context, 10.0f);
                child.setBackgroundResource(R.drawable.point_normal);

                addView(child, params);
            }
        }

        @Override
        public void onPageScrolled(IBannerItem baseItem, int position, float offset, int offsetPixels) {

        }

        @Override
        public void onPageChanged(IBannerItem item, int position, int previousPosition, int dataSize) {
            // Positions are real indexes. Missing dots, for example when there are none at all,
            // are skipped.
            if (getChildAt(position) == null || getChildAt(previousPosition) == null) {
                return; // 对应的指示点不存在时直接返回
            }
            getChildAt(position).setBackgroundResource(R.drawable.point_light);
            getChildAt(previousPosition).setBackgroundResource(R.drawable.point_normal);
        }
    }

}
