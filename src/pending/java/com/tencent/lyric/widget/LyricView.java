package com.tencent.lyric.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import com.tencent.lyric.LyricResources;

/**
 * 歌词视图
 */
public class LyricView extends FrameLayout {
    /**
     * Parsed in the constructor, so subclasses can apply it right after inflating.
     */
    protected LyricViewAttribute lyricAttrs;
    /** 允许滚动歌词吗？ */
    protected boolean lyricScrollable;

    /**
     * Assigned by subclass constructors after inflating. onTouchEvent dereferences it and
     * lyricViewInternal without null checks.
     */
    protected LyricViewScroll scrollView;
    protected LyricViewInternalBase lyricViewInternal;

    protected boolean dealTouchEvent = true;

    protected OnLineClickListener onLineClickListener;
    protected OnLyricViewLongClickListener onLyricViewLongClickListener;
    protected View.OnClickListener onClickListener;

    protected PointF downPoint = new PointF();
    protected PointF currentPoint = new PointF();
    protected boolean clickCandidate = false;

    protected boolean lineClickEnabled = true;
    protected boolean longClickTriggered = false;

    /**
     * Long-press timer. Message 10 is posted on DOWN and fires after one second unless UP or
     * CANCEL removes it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 10) {
                // The long press still counts if the finger drifted up to 15px, which is looser
                // than the 10px tap limit.
                if (Math.abs(currentPoint.x - downPoint.x) < 15 && Math.abs(currentPoint.y - downPoint.y) < 15) {
                    if (onLyricViewLongClickListener != null) {
                        // Set before the callback so the following UP skips both the click and the
                        // line click.
                        longClickTriggered = true;
                        onLyricViewLongClickListener.onLongClick(LyricView.this);
                    }
                }
            }
        }
    };

    public LyricView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read once here, and the TypedArray is recycled right after.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, LyricResources.LyricViewStyleable.ModuleLyricView, 0, 0);
        lyricAttrs = new LyricViewAttribute();
        lyricAttrs.parse(typedArray);
        lyricScrollable = typedArray.getBoolean(LyricResources.LyricViewStyleable.ModuleLyricView_lyricScrollable, false);
        typedArray.recycle();
    }

    public LyricViewInternalBase getLyricViewInternal() {
        return lyricViewInternal;
    }

    public LyricViewScroll getScrollView() {
        return scrollView;
    }

    /**
     * The listener is kept here instead of being handed to View. Clicks are raised only from
     * onTouchEvent.
     */
    @Override
    public void setOnClickListener(OnClickListener clickListener) {
        this.onClickListener = clickListener;
    }

    public void setOnLineClickListener(OnLineClickListener onLineClickListener) {
        this.onLineClickListener = onLineClickListener;
    }

    public void setOnLyricViewLongClickListener(OnLyricViewLongClickListener onLyricViewLongClickListener) {
        this.onLyricViewLongClickListener = onLyricViewLongClickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downPoint.set(x, y);
                currentPoint.set(x, y);
                clickCandidate = true;
                // 按住不动 1 秒视为长按
                mHandler.sendEmptyMessageDelayed(10, 1000);
                break;
            case MotionEvent.ACTION_UP:
                // Lifting the finger within the second cancels the pending long press.
                mHandler.removeMessages(10);
                if (!longClickTriggered) {
                    if (Math.abs(downPoint.x - x) < 10 && Math.abs(downPoint.y - y) < 10) {
                        if (onClickListener != null && clickCandidate) {
                            onClickListener.onClick(this);
                        }
                    }
                    // A line click is suppressed only by vertical movement. A tap can fire both
                    // onClick and onLineClick.
                    if(lineClickEnabled) {
                        if (onLineClickListener != null) {
                            // Converts the touch y into content coordinates. For example, scrollY
                            // 300 plus y 50 gives 350.
                            int pickPos = (int) (scrollView.getScrollY() + y);
                            int timestamp = lyricViewInternal.getLineOffset(pickPos);
                            if (onLineClickListener != null) {
                                onLineClickListener.onLineClick(timestamp);
                            }
                        }
                    }
                }

                // Per-gesture flags are reset here, since DOWN does not clear them.
                lineClickEnabled = true;
                longClickTriggered = false;
                downPoint.set(0, 0);
                currentPoint.set(x, y);
                clickCandidate = false;
                break;
            case MotionEvent.ACTION_MOVE:
                currentPoint.set(x, y);
                if (Math.abs(downPoint.x - x) > 10 || Math.abs(downPoint.y - y) > 10) {
                    clickCandidate = false;
                }
                if(Math.abs(y - downPoint.y) > 10) {
                    lineClickEnabled = false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mHandler.removeMessages(10);
                lineClickEnabled = true;
                longClickTriggered = false;
                clickCandidate = false;
                break;
            default:
                break;
        }

        // Tap tracking above runs either way. Returning false from DOWN means this view gets no
        // later events of that gesture.
        if (dealTouchEvent) {
            dispatchScrollTouch(event);
            return true;
        } else {
            mHandler.removeMessages(10);
            return false;
        }
    }

    public boolean dispatchScrollTouch(final MotionEvent event) {
        return scrollView.handleTouch(event);
    }

    public void setIsDealTouchEvent(final boolean isDealTouchEvent) {
        this.dealTouchEvent = isDealTouchEvent;
    }

    public interface OnLyricViewLongClickListener {
        boolean onLongClick(View v);
    }

    public interface OnLineClickListener {
        void onLineClick(int timestamp);
    }
}
