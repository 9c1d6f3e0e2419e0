package com.tencent.intoo.component.tab;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.StringRes;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.base.AppContext;
import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.main.R;
import com.tencent.intoo.component.viewpage.ViewListPagerAdapter;
import com.tencent.intoo.component.wrap.sdk.ScreenInfo;

import java.util.ArrayList;

/**
 * Scrolling tab strip for a ViewPager. Titles are views in one LinearLayout child. The indicator
 * and bottom line are drawn in dispatchDraw, so their geometry comes only from tabStarts/tabEnds.
 */
public class ScrollTabLayout extends HorizontalScrollView implements PagerTabLayoutInterface {
    /**
     * These are static, so they are read once when the class loads and shared by every instance.
     * init overrides all of them from XML except indicatorColor.
     */
    private static final float defaultTextSize = AppContext.getResources().getDimension(R.dimen.t14);
    private static final int defaultNormalColor = AppContext.getResources().getColor(R.color.i_c_dark);
    private static final int defaultSelectColor = AppContext.getResources().getColor(R.color.i_c_white);
    private static final int indicatorColor = AppContext.getResources().getColor(R.color.i_c_white);
    private static final int defaultBottomLineColor = AppContext.getResources().getColor(R.color.button_bg_press);
    /**
     * Used only by updateTabPositions: the first indicator range starts tabGap in, and
     * neighbouring ranges are 2 * tabGap apart.
     */
    private static final int tabGap = ScreenInfo.dp15;
    private static final int tabEdgeGap = ScreenInfo.dp10;
    private final Context mContext;
    private int normalColor;
    private int selectColor;
    private float normalTextSize;
    private float selectTextSize;
    private ViewPager mViewPager;

    /**
     * -1 means not set in XML, so the padding of the inflated tab layout is used. An explicit 0
     * from XML is honoured.
     */
    private int mTabPaddingStart = -1;
    private int mTabPaddingEnd = -1;
    private int mTabPaddingTop = -1;
    private int mTabPaddingBottom = -1;
    private int selectPaddingStart = -1;
    private int selectPaddingEnd = -1;
    private int selectPaddingTop = -1;
    private int selectPaddingBottom = -1;
    /**
     * -1 leaves the tab_pointer margin from the layout unchanged.
     */
    private int pointerMarginTop = -1;
    private int bottomLineColor;
    private Paint mPaint = new Paint();
    private Paint bottomLinePaint = new Paint();
    private LinearLayout tabContainer;
    /**
     * Indicator x range per tab, with the same index as the tabContainer child. Rebuilt on every
     * measure.
     */
    private ArrayList<Integer> tabStarts = new ArrayList<>();
    private ArrayList<Integer> tabEnds = new ArrayList<>();

    /**
     * The tab the indicator rests on. Drag and auto-scroll interpolation are measured from it. It
     * is synced to the pager only when scrolling goes idle.
     */
    private int mCurrentPosition = 0;
    /**
     * Destination of a tab click; read only while isAutoScrolling.
     */
    private int mTargetPosition = 0;

    private boolean isDragging = false;
    private boolean isAutoScrolling = false;

    // 初始化指示器Rect的宽度
    private int indicatorWidth = 0;

    // 初始化指示器Rect的左边X值
    private int indicatorOffset = 0;

    // ViewPager滚动时的页面位置，用于辅助计算
    private int scrollPosition = 0;

    // 页面偏移值，范围是0到1，用于辅助计算
    private float positionOffset = 0;

    // 标签
    private boolean showBottomLine = true;
    private boolean itemMatchParent = false;
    private boolean showIndex = false;

    private ViewListPagerAdapter pagerAdapter;
    /**
     * The tab whose index pointer is visible; -1 means none yet.
     */
    private int mLastPosition = -1;
    private OnTabSelectListener tabSelectListener;

    public ScrollTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init(attrs);
    }


    public ScrollTabLayout(Context context) {
        this(context, null);
    }

    /**
     * Colours and text sizes are assigned only from attrs. With null attrs (the one-argument
     * constructor) they stay 0.
     */
    private void init(AttributeSet attrs) {

        if (attrs != null) {
            TypedArray typedArray = mContext.getResources().obtainAttributes(attrs, R.styleable.ScrollTabLayout);
            normalColor = typedArray.getColor(R.styleable.ScrollTabLayout_title_normal_color, defaultNormalColor);
            selectColor = typedArray.getColor(R.styleable.ScrollTabLayout_title_select_color, defaultSelectColor);
            normalTextSize = typedArray.getDimension(R.styleable.ScrollTabLayout_title_normal_size, defaultTextSize);
            selectTextSize = typedArray.getDimension(R.styleable.ScrollTabLayout_title_select_size, defaultTextSize);
            bottomLineColor = typedArray.getColor(R.styleable.ScrollTabLayout_bottom_line_color, defaultBottomLineColor);
            showBottomLine = typedArray.getBoolean(R.styleable.ScrollTabLayout_bottom_line_show, true);
            itemMatchParent = typedArray.getBoolean(R.styleable.ScrollTabLayout_item_match_parent, false);

            // Passing the current field as the default keeps -1 when the attribute is absent.
            mTabPaddingStart = typedArray.getDimensionPixelSize(R.styleable.ScrollTabLayout_tab_padding_start, mTabPaddingStart);
            mTabPaddingEnd = typedArray.getDimensionPixelSize(R.styleable.ScrollTabLayout_tab_padding_end, mTabPaddingEnd);
            mTabPaddingTop = typedArray.getDimensionPixelSize(R.styleable.ScrollTabLayout_tab_padding_top, mTabPaddingTop);
            mTabPaddingBottom = typedArray.getDimensionPixelSize(R.styleable.ScrollTabLayout_tab_padding_bottom, mTabPaddingBottom);

            selectPaddingStart = typedArray.getDimensionPixelSize(R.styleable.ScrollTabLayout_tab_select_padding_start, selectPaddingStart);
            selectPaddingEnd = typedArray.getDimensionPixelSize(R.styleable.ScrollTabLayout_tab_select_padding_end, selectPaddingEnd);
            selectPaddingTop = typedArray.getDimensionPixelSize(R.styleable.ScrollTabLayout_tab_select_padding_top, selectPaddingTop);
            selectPaddingBottom = typedArray.getDimensionPixelSize(R.styleable.ScrollTabLayout_tab_select_padding_bottom, selectPaddingBottom);

            pointerMarginTop = typedArray.getDimensionPixelSize(R.styleable.ScrollTabLayout_tab_point_margin_top, pointerMarginTop);

            typedArray.recycle();
        }
        mPaint.setColor(indicatorColor);
        mPaint.setStrokeWidth(ScreenInfo.dpToPx(AppContext.getContext(), 2.5f));
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // This must run after attribute parsing so the colour from XML is used.
        bottomLinePaint.setColor(bottomLineColor);
        tabContainer = new LinearLayout(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        tabContainer.setLayoutParams(params);
        tabContainer.setGravity(Gravity.CENTER);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabContainer, params);
        setHorizontalScrollBarEnabled(false);
        setHorizontalFadingEdgeEnabled(false);
        LogUtil.i("KaraScrollTabLayout", "  init layerout ");
    }


    /**
     * Ranges come from the measured text width, not from the children's real bounds. Example:
     * tabGap 30px and text widths 60 and 90 give tab 0 30..90 and tab 1 150..240. Every child must
     * contain text_view.
     */
    private void updateTabPositions() {
        tabStarts.clear();
        tabEnds.clear();
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            View view = tabContainer.getChildAt(i);
            TextView textView = (TextView) view.findViewById(R.id.text_view);

            // Uses the current text size, so switching a tab to selectTextSize changes its range;
            // the new range is picked up on the next onMeasure.
            int width = (int) EmojiTextUtil.measureTextWidth(textView.getText().toString(), textView.getTextSize());
            int start;
            if (i == 0) {
                start = tabGap;
            } else {
                start = tabEnds.get(i - 1) + tabGap * 2;
            }
            tabStarts.add(start);
            tabEnds.add(start + width);
        }
    }

    /**
     * Centres the tab on the screen's centre. getLocationInWindow already reflects the current
     * scroll, so the delta is relative. Example: screen 1080, tab at x=900 with width 200 scrolls
     * by 900+100-540 = 460px. selectTab must be non-null.
     */
    private void scrollToView(View selectTab) {
        int[] location = new int[2];
        selectTab.getLocationInWindow(location);
        smoothScrollBy(location[0] + (selectTab.getWidth() / 2) - (ScreenInfo.getScreenWidth() / 2), 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        LogUtil.d("KaraScrollTabLayout", "onMeasure");
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 子view测量完成后重新计算tab位置
        updateTabPositions();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children so the line and indicator sit on top. With showBottomLine
        // false, the indicator is not drawn either.
        super.dispatchDraw(canvas);
        if (!showBottomLine) {
            return;
        }
        // 更新指示器位置
        updateIndicator();
        canvas.save();
        // The canvas is in content coordinates here, so tabStarts can be used as is. The line
        // spans the wider of content and view.
        canvas.translate(0, getMeasuredHeight() - 1);
        // 绘制底部的线条
        canvas.drawLine(0, 0, Math.max(tabContainer.getMeasuredWidth(), getMeasuredWidth()), 0, bottomLinePaint);
        // 绘制指示器
        canvas.translate(indicatorOffset, -ScreenInfo.dpToPx(AppContext.getContext(), 1));
        canvas.drawLine(0, 0, indicatorWidth, 0, mPaint);
        canvas.restore();
    }

    /**
     * Sets indicatorOffset/indicatorWidth for the current scroll state. An out-of-range
     * mCurrentPosition keeps the previous values.
     */
    private void updateIndicator() {
        if (mCurrentPosition < 0) {
            LogUtil.e("KaraScrollTabLayout", "mCurrentPosition < 0");
            return;
        }
        // Ranges may be stale if tabs were added since the last measure, so rebuild once before
        // giving up.
        if (mCurrentPosition >= tabStarts.size()
                || mCurrentPosition >= tabEnds.size()) {
            updateTabPositions();
            if (mCurrentPosition >= tabStarts.size()
                    || mCurrentPosition >= tabEnds.size()) {
                LogUtil.e("KaraScrollTabLayout", "mTabStart.size = " + tabStarts.size() +
                        " mTabContainer.getChildCount() = " + tabContainer.getChildCount());
                return;
            }
        }

        if (isDragging || isAutoScrolling) {
            if (isDragging) {
                // 拖动过程中
                float reminder = scrollPosition + positionOffset - mCurrentPosition;
                int left = mCurrentPosition - 1;
                int right = mCurrentPosition + 1;
                // With no neighbour in the drag direction, the indicator keeps its last values.
                if ((left < 0 && reminder <= 0) || (right > tabContainer.getChildCount() && reminder > 0)) {
                    // Stay in our original position.
                    return;
                }

                // The drag passed a whole page, so step the base tab once and recurse until
                // reminder is within [-1, 1].
                if (reminder < -1f || reminder > 1f) {
                    // 如果超过一个
                    mCurrentPosition += reminder > 0 ? 1 : -1;
                    updateIndicator();
                    return;
                }

                // At reminder -1, -0.5, 0, 0.5 and 1 the indicator covers the left tab, the left
                // gap, the current tab, the right gap and the right tab. Each half moves one edge
                // ahead of the other.
                if (reminder >= -1f && reminder <= -0.5f) {
                    // 从左侧tab移向左侧间隔
                    float percent = 2 * (reminder + 1);
                    indicatorOffset = (int) (tabStarts.get(left) + (tabEnds.get(left) - tabStarts.get(left)) * percent);
                    indicatorWidth = (int) (tabEnds.get(left) + (tabStarts.get(mCurrentPosition) - tabEnds.get(left)) * percent - indicatorOffset);
                } else if (reminder > -0.5f && reminder <= 0) {
                    // 从左侧间隔移向当前tab
                    double percent = 2 * (reminder + 0.5);

                    indicatorOffset = (int) ((tabStarts.get(mCurrentPosition) - tabEnds.get(left)) * percent) + tabEnds.get(left);
                    indicatorWidth = (int) (tabStarts.get(mCurrentPosition) + (tabEnds.get(mCurrentPosition) - tabStarts.get(mCurrentPosition)) * percent - indicatorOffset);
                } else if (reminder > 0 && reminder <= 0.5f) {
                    // 从当前tab移向右侧间隔
                    float percent = 2 * reminder;
                    indicatorOffset = (int) (tabStarts.get(mCurrentPosition) + (tabEnds.get(mCurrentPosition) - tabStarts.get(mCurrentPosition)) * percent);
                    indicatorWidth = (int) (tabEnds.get(mCurrentPosition) + (tabStarts.get(right) - tabEnds.get(mCurrentPosition)) * percent - indicatorOffset);
                } else if (reminder > 0.5f && reminder <= 1f) {
                    // 从右侧间隔移向右侧tab
                    double percent = 2 * (reminder - 0.5);
                    indicatorOffset = (int) (tabEnds.get(mCurrentPosition) + (tabStarts.get(right) - tabEnds.get(mCurrentPosition)) * percent);
                    indicatorWidth = (int) (tabStarts.get(right) + (tabEnds.get(right) - tabStarts.get(right)) * percent - indicatorOffset);
                }
            } else {
                // 在自动滚动过程中
                float startLeft, startRight;
                // a..d are the current and target ranges. The middle span is the gap between them,
                // or the average of both ranges if they overlap.
                float a = tabStarts.get(mCurrentPosition);
                float b = tabEnds.get(mCurrentPosition);
                float c = tabStarts.get(mTargetPosition);
                float d = tabEnds.get(mTargetPosition);
                if (a > d) {
                    startLeft = d;
                    startRight = a;
                } else if (b < c) {
                    startLeft = b;
                    startRight = c;
                } else {
                    startLeft = (a + c) / 2;
                    startRight = (b + d) / 2;
                }

                // percent runs from 0 to 2 across the switch. Example: current 0, target 3,
                // position 1, offset 0.5 gives 1.5/3*2 = 1.0, which is the middle span. Outside
                // 0..2 the indicator snaps to the target tab.
                float percent = (scrollPosition + positionOffset - mCurrentPosition) / (mTargetPosition - mCurrentPosition) * 2;
                // 前半段从当前tab移向中间区域，后半段从中间区域移向目标tab
                float left = c;
                float right = d;
                if (percent >= 0 && percent <= 1) {
                    left = a + (startLeft - a) * percent;
                    right = b + (startRight - b) * percent;
                } else if (percent > 1 && percent <= 2) {
                    left = startLeft + (c - startLeft) * (percent - 1);
                    right = startRight + (d - startRight) * (percent - 1);
                }
                indicatorOffset = (int) (left);
                indicatorWidth = (int) (right - left);
            }
        } else {
            // 正常情况
            indicatorOffset = tabStarts.get(mCurrentPosition);
            indicatorWidth = tabEnds.get(mCurrentPosition) - indicatorOffset;
        }
    }


    /**
     * Only records the pager state; the indicator is recomputed on the next draw.
     */
    private void setScrollOffset(int scrollPosition, float positionOffset) {
        this.scrollPosition = scrollPosition;
        this.positionOffset = positionOffset;
        invalidate();
    }

    public void setTabClickListener(OnTabSelectListener listener) {
        this.tabSelectListener = listener;
    }

    /**
     * Installs a fresh ViewListPagerAdapter, so this must come before addTabAndView or the pages
     * are not added. Each call adds another listener.
     */
    @Override
    public void setViewPager(ViewPager viewPager) {
        if (viewPager == null) {
            LogUtil.e("KaraScrollTabLayout", "viewPager is null");
            return;
        }
        mViewPager = viewPager;
        pagerAdapter = new ViewListPagerAdapter();
        mViewPager.setAdapter(pagerAdapter);
        mViewPager
                .addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position,
                                               float positionOffset, int positionOffsetPixels) {
                        setScrollOffset(position, positionOffset);
                    }

                    @Override
                    public void onPageSelected(int position) {
                        setSelect(position);
                        updateIndexPointer(position);
                        // The page index must have a tab view.
                        scrollToView(tabContainer.getChildAt(position));
                        if (tabSelectListener != null) {
                            tabSelectListener.onTabSelect(position);
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        switch (state) {
                            case ViewPager.SCROLL_STATE_IDLE:
                                // 滚动停止
                                isDragging = false;
                                isAutoScrolling = false;
                                // The only place the resting tab is resynced, once any drag or
                                // animated switch has ended.
                                mCurrentPosition = mViewPager.getCurrentItem();
                                setScrollOffset(mCurrentPosition, 0);
                                break;
                            case ViewPager.SCROLL_STATE_DRAGGING:
                                // 手指开始拖动
                                isDragging = true;
                                break;
                            // Flags are left as they are, so a released drag keeps using the drag
                            // interpolation while settling.
                            case ViewPager.SCROLL_STATE_SETTLING:
                                break;
                        }
                    }
                });
    }

    @Override
    public void addTab(String tab) {
        // A tab's index is fixed at creation from the child count, so tabs must only be appended.
        tabContainer.addView(createTabView(tab));
    }

    @Override
    public void addTabAndView(String tab, View content) {
        addTab(tab);
        // The page is dropped when no pager has been set.
        if (pagerAdapter != null) {
            pagerAdapter.addView(content);
        }
    }

    public void addTabFromResource(@StringRes int resId, View content) {
        addTabAndView(getResources().getString(resId), content);
    }

    /** Shows the pages added since the pager was set. */
    public void refreshTabs() {
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    public void selectFirstTab() {
        setSelect(0);
    }

    /**
     * onTabClicked sees the old mCurrentPosition and starts an animated switch unless the position
     * is unchanged; this then needs setViewPager first. The direct assignment makes the indicator
     * start at the new position.
     */
    public void setDefaultTab(int position) {
        onTabClicked(position);
        mCurrentPosition = position;
    }

    /**
     * Tapping the tab already shown is reported as onDoubleClickTab, with no timing involved.
     */
    private void onTabClicked(int position) {
        if (shouldSwitchTab(position)) {
            switchToTab(position);
        } else {
            notifyDoubleClick(position);
        }
    }

    private void notifyDoubleClick(int position) {
        if (tabSelectListener != null) {
            tabSelectListener.onDoubleClickTab(position);
        }
    }

    /**
     * Switch when the target is another valid tab, or when the pager is on some page other than
     * mCurrentPosition and the target.
     */
    private boolean shouldSwitchTab(int target) {
        if (target >= 0 && target < tabContainer.getChildCount() && target != mCurrentPosition) {
            return true;
        }

        int currentItem = mViewPager == null ? -1 : mViewPager.getCurrentItem();
        if (currentItem >= 0 && currentItem != mCurrentPosition && currentItem != target) {
            return true;
        }
        return false;
    }

    /**
     * Set before setCurrentItem so the scroll callbacks from the animation use the auto-scroll
     * path; cleared at SCROLL_STATE_IDLE.
     */
    private void switchToTab(int target) {
        isAutoScrolling = true;
        mTargetPosition = target;
        // 调用PageChangeListener的onPageSelected
        mViewPager.setCurrentItem(mTargetPosition, true);
    }


    /**
     * Restyles every tab: the selected one gets select colour, size, padding and fake bold, and
     * the others return to the normal values.
     */
    private void setSelect(int position) {
        if (position < 0 || position >= tabContainer.getChildCount()) {
            LogUtil.e("KaraScrollTabLayout", "error position");
            return;
        }
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            View tab = tabContainer.getChildAt(i);
            TextView tv = (TextView) tabContainer.getChildAt(i).findViewById(R.id.text_view);
            if (i == position) {
                tv.setTextColor(selectColor);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectTextSize);
                // A negative value falls back to the outer tab's padding, whose start/end
                // createTabView set to 0.
                int start = selectPaddingStart >= 0 ? selectPaddingStart : tab.getPaddingStart();
                int end = selectPaddingEnd >= 0 ? selectPaddingEnd : tab.getPaddingEnd();
                int top = selectPaddingTop >= 0 ? selectPaddingTop : tab.getPaddingTop();
                int bottom = selectPaddingBottom >= 0 ? selectPaddingBottom : tab.getPaddingBottom();
                tv.setPadding(start, top, end, bottom);
                tv.getPaint().setFakeBoldText(true);
            } else {
                tv.setTextColor(normalColor);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
                int start = mTabPaddingStart >= 0 ? mTabPaddingStart : tab.getPaddingStart();
                int end = mTabPaddingEnd >= 0 ? mTabPaddingEnd : tab.getPaddingEnd();
                int top = mTabPaddingTop >= 0 ? mTabPaddingTop : tab.getPaddingTop();
                int bottom = mTabPaddingBottom >= 0 ? mTabPaddingBottom : tab.getPaddingBottom();
                tv.setPadding(start, top, end, bottom);
                tv.getPaint().setFakeBoldText(false);
            }
        }

        // 非滚动状态下直接更新指示器位置
        if (!isAutoScrolling && !isDragging) {
            setScrollOffset(position, 0);
        }
    }


    private View createTabView(String title) {
        View tab = LayoutInflater.from(getContext())
                .inflate(R.layout.tab_title_layout, tabContainer, false);

        // Read before the outer start/end padding is zeroed below; reading afterwards would give
        // 0. The horizontal padding moves onto the TextView.
        int start = mTabPaddingStart >= 0 ? mTabPaddingStart : tab.getPaddingStart();
        int end = mTabPaddingEnd >= 0 ? mTabPaddingEnd : tab.getPaddingEnd();
        int top = mTabPaddingTop >= 0 ? mTabPaddingTop : tab.getPaddingTop();
        int bottom = mTabPaddingBottom >= 0 ? mTabPaddingBottom : tab.getPaddingBottom();

        tab.setPadding(0, tab.getPaddingTop(), 0, tab.getPaddingBottom());
        TextView textView = (TextView) tab.findViewById(R.id.text_view);
        textView.setPadding(start, top, end, bottom);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
        textView.setTextColor(normalColor);
        textView.setText(title);
        textView.setGravity(Gravity.CENTER);

        View pointer = tab.findViewById(R.id.tab_pointer);
        // The layout must contain tab_pointer. Its margin is changed only when set in XML and the
        // params support margins.
        if (pointerMarginTop >= 0 && pointer.getLayoutParams() instanceof MarginLayoutParams) {
            MarginLayoutParams layoutParams = (MarginLayoutParams) pointer.getLayoutParams();
            layoutParams.topMargin = pointerMarginTop;
        }

        // 记录该tab的索引
        final int position = tabContainer.getChildCount();
        // The captured position keeps reporting the index the tab had at creation.
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View V) {
                onTabClicked(position);
            }
        });
        return tab;
    }


    /**
     * An out-of-range position is ignored. Counts above 99 show "99+", and 0 or less hides the
     * badge.
     */
    public void setRedCount(int position, long num) {
        View container = tabContainer.getChildAt(position);
        if (container != null) {
            TextView textView = (TextView) container.findViewById(R.id.red_count);
            if (num > 0) {
                textView.setVisibility(View.VISIBLE);
                if (num > 99) {
                    textView.setText("99+");
                } else {
                    textView.setText(String.valueOf(num));
                }
            } else {
                textView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only marks tab 0; after that the pointer follows onPageSelected.
     */
    public void setShowIndex(boolean showIndex) {
        this.showIndex = showIndex;
        updateIndexPointer(0);
    }

    /**
     * Moves the single visible pointer from mLastPosition to position. mLastPosition changes only
     * while showIndex is true.
     */
    private void updateIndexPointer(int position) {
        if (position == mLastPosition) {
            return;
        }
        if (!showIndex) {
            return;
        }
        if (mLastPosition != -1) {
            View container = tabContainer.getChildAt(mLastPosition);
            if (container != null) {
                ImageView imageView = (ImageView) container.findViewById(R.id.tab_pointer);
                imageView.setVisibility(INVISIBLE);
            }
        }
        View container = tabContainer.getChildAt(position);
        if (container != null) {
            ImageView imageView = (ImageView) container.findViewById(R.id.tab_pointer);
            imageView.setVisibility(showIndex ? VISIBLE : INVISIBLE);
        }
        mLastPosition = position;
    }

    /**
     * No invalidate here; the change shows on the next draw.
     */
    public void setShowLine(boolean isShow) {
        this.showBottomLine = isShow;
    }

    /**
     * During a drag or an animated switch this is still the old tab until scrolling is idle.
     */
    public int getCurrentPosition() {
        return mCurrentPosition;
    }
}
