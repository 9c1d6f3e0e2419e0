package com.tencent.lyric.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Scroller;

import com.tencent.lyric.data.BeatPointIntervalsKt;
import com.tencent.lyric.data.LyricSyllable;
import com.tencent.lyric.data.LyricWord;

import java.util.ArrayList;

/**
 * Base lyric view: holds the style paints, the current lyric with its optional pronounce lyric,
 * and the segment window, and measures its height from the lyric's row count. Subclasses place
 * lines through updateCurrentTop and drawContent.
 */
public abstract  class LyricViewInternalBase extends View implements com.tencent.lyric.widget.LyricBaseInternalViewInterface {
    protected final Paint mPaint = new Paint();
    protected volatile int mMode;
    protected int mState;
    protected int lineMargin;
    protected int foldLineMargin;
    protected int lineHeight;
    protected int hilightTextSize;
    protected int hilightLineHeight;
    protected int hilightColor;
    protected int ordinaryTextColor;
    protected int ordinaryTextSize;
    public boolean leftAlign;
    protected volatile boolean hilightLiteratim;
    protected volatile boolean hilightFakeBold;
    protected volatile boolean pronounceEnabled = false;
    protected int passedColor;
    public int leftAttachInfoPadding;
    protected final Paint passedPaint = new Paint();
    protected final Paint hilightPaint = new Paint();
    protected final Paint currentPaint = new Paint();
    protected final Paint blankPaint = new Paint();
    protected final Paint pronouncePaint = new Paint();
    protected com.tencent.lyric.data.BeatPointIntervalsKt lyricPronounce;
    protected int lineBaseY;
    protected final String placeholderText;
    protected int screenWidth;
    protected int pendingLine;
    protected int pendingScrollOffset = 0;
    protected int adjustCache;
    protected int totalHeight;
    protected int anchorLine;
    Bitmap mBitmap;
    Context mContext;
    protected float density;
    protected int segmentStart;
    protected int segmentEnd;
    protected int segmentStartLine;
    protected int segmentEndLine;
    protected volatile boolean segmentActive;
    protected int currentLine;
    protected int currentTime;
    protected volatile int topScroll;
    protected java.util.ArrayList<Bitmap> bitmapCache;
    protected Object mLock;
    protected int pendingLineOffset;
    protected volatile boolean dataLoading;
    protected volatile long lastUpdateTime;
    protected int[] colorBuffer;
    protected int visibleLineCount;
    protected int spareCounterA;
    protected int spareCounterB;
    protected int showLineNumber;
    protected int lyricPadding;
    protected boolean effectEnabled;
    protected volatile boolean drawAttachInfo;
    protected int tempStateA;
    protected int tempStateB;
    protected Paint attachPaint;
    protected Paint attachTextPaint;
    protected android.widget.Scroller scroller;
    protected com.tencent.lyric.data.BeatPointIntervalsKt measuredLyric;
    protected java.util.ArrayList<int[]> lineSegments;
    protected volatile boolean scrolling;
    protected volatile boolean layoutDirty;
    protected boolean specialQrc;


    /**
     * Bound to the main looper so setState and refreshLyric can be called from any thread; every
     * message triggers a relayout and a redraw.
     */
    protected final Handler refreshHandler = new Handler(android.os.Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            Log.d("ModuleLyricViewInternal", "mRefreshHandler -> handleMessage begin, mState:" + mState);
            requestLayout();
            invalidate();
        }

    };

    /**
     * Screen width comes from the default display rather than this view's own size, because the
     * view has not been measured yet at construction time.
     */
    @SuppressLint("NewApi")
    public LyricViewInternalBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLock = new Object();
        anchorLine = -1;
        attachPaint = new Paint();
        attachTextPaint = new Paint();
        adjustCache = -1;
        // A provisional height that is overwritten as soon as onMeasure runs in state 70.
        totalHeight = 3500;
        // A value of -1 marks "no segment"; setSegment refuses negative start times, so -1 never
        // clashes with a real segment.
        segmentStart = (segmentEnd = -1);
        segmentStartLine = (segmentEndLine = 0);
        mContext = context;

        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // Display.getSize only exists from API 13, so older platforms fall back to the deprecated
        // getWidth.
        if (Build.VERSION.SDK_INT < 13) {
            screenWidth = wm.getDefaultDisplay().getWidth();
        } else {
            Point point = new Point();
            wm.getDefaultDisplay().getSize(point);
            screenWidth = point.x;
        }

        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        density = metrics.density;

        mMode = 0;
        placeholderText = "";
        mState = 0;
        topScroll = 0;
        currentLine = 0;
        currentTime = 0;
        // Stays true until setLyric or setDataFinish clears it.
        dataLoading = true;
        lastUpdateTime = 0;
        showLineNumber = -1;
        lyricPadding = -1;
        effectEnabled = true;
        tempStateA = 0;
        tempStateB = 0;
        scroller = new Scroller(context, new AccelerateDecelerateInterpolator());

    }

    public LyricViewInternalBase(Context context) {
        this(context, null);
    }


    /**
     * Every paint is rebuilt from the attribute, and both lyrics are replaced with empty ones, so
     * any lyric set earlier has to be set again after this call.
     */
    public void applyStyle(LyricViewAttribute attribute) {
        measuredLyric = new BeatPointIntervalsKt(2, 0, null);
        lyricPronounce = new BeatPointIntervalsKt(2, 0, null);

        foldLineMargin = attribute.foldLineMargin;
        lineHeight = attribute.lineHeight;
        lineMargin = attribute.lineMargin;
        hilightTextSize = attribute.hilightTextSize;
        hilightColor = attribute.hilightColor;
        passedColor = attribute.passedColor;
        hilightLineHeight = attribute.hilightLineHeight;
        ordinaryTextColor = attribute.ordinaryTextColor;
        ordinaryTextSize = attribute.ordinaryTextSize;
        hilightLiteratim = attribute.hilightLiteratim;
        leftAttachInfoPadding = attribute.leftAttachInfoPadding;
        leftAlign = attribute.leftAlign;
        hilightFakeBold = attribute.hilightFakeBold;
        lyricPadding = attribute.lyricPadding;

        passedPaint.setAntiAlias(true);
        passedPaint.setTextSize(hilightTextSize);
        passedPaint.setColor(passedColor);

        currentPaint.setAntiAlias(true);
        currentPaint.setTextSize(hilightTextSize);
        currentPaint.setColor(hilightColor);

        hilightPaint.setAntiAlias(true);
        hilightPaint.setTextSize(hilightTextSize);
        hilightPaint.setColor(hilightColor);
        hilightPaint.setFakeBoldText(hilightFakeBold);

        mPaint.setAntiAlias(true);
        mPaint.setTextSize(ordinaryTextSize);
        mPaint.setColor(ordinaryTextColor);

        blankPaint .setAntiAlias(true);
        blankPaint.setTextSize(ordinaryTextSize);
        // Transparent paints keep the glyph layout of the real text while drawing nothing; the
        // pronounce paint is drawn under highlighted words when effects are on.
        blankPaint.setColor(Color.TRANSPARENT);
        blankPaint.setAlpha(0);

        pronouncePaint .setAntiAlias(true);
        pronouncePaint.setTextSize(hilightTextSize);
        pronouncePaint.setColor(Color.TRANSPARENT);
        pronouncePaint.setAlpha(0);

        attachPaint.setColor(attribute.attachColor);
        attachPaint.setStyle(Paint.Style.FILL);

        attachTextPaint.setColor(attribute.attachTextColor);
        attachTextPaint.setTextSize(attribute.attachTextSize);

        attachPaint.setColor(attribute.attachColor);

        lineBaseY = attribute.lineBaseY;
    }


    @Override
    public com.tencent.lyric.data.BeatPointIntervalsKt getMeasuredLyric() {
        return measuredLyric;
    }


    @Override
    public int getTopScroll() {
        return topScroll;
    }

    @Override
    public void onTimeChanged(int line, int time) {
        currentLine = line;
        currentTime = time;
        updateCurrentTop();
        postInvalidate();
    }

    @Override
    public int onScrolling(int distance) {
        scrolling = true;
        return currentLine;
    }

    @Override
    public int onScrollStop(int distance) {
        int old = currentLine;
        scrolling = false;
        return old;
    }

    /**
     * Size is taken from the grandparent, so the view must sit two levels deep inside a measured
     * container or getParent().getParent() fails.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        View parentView = (View) ((View) this.getParent()).getParent();
        int measuredWidth = parentView.getMeasuredWidth();
        int measuredHeight = parentView.getMeasuredHeight();

        // Only state 70 (lyric loaded) lays out lyric rows; in every other state the view just
        // fills the grandparent.
        if (mState != 70) {
            setMeasuredDimension(measuredWidth, measuredHeight);
        } else {
            // The padding is taken off both sides, so with a width of 1080 and padding 40 the
            // lyric is wrapped at 1000.
            int targetWidth = measuredWidth - (getAdJust() << 1);

            int lheight = lineHeight + lineMargin;
            totalHeight = 0;
            if (leftAlign) {
                measuredLyric.layout(hilightPaint, mPaint, targetWidth, false, true);
            } else {
                measuredLyric.layout(hilightPaint, mPaint, targetWidth);
            }
            // The pronounce lyric is laid out only when it matches the main lyric line for line,
            // the same rule setLyric applies on input.
            if ((lyricPronounce != null) && (measuredLyric.size() == lyricPronounce.size())) {
                if (leftAlign) {
                    lyricPronounce.layout(hilightPaint, mPaint, targetWidth, false, true);
                } else {
                    lyricPronounce.layout(hilightPaint, mPaint, targetWidth);
                }
            }
            // When a segment is active, only rows from segmentStartLine to segmentEndLine
            // (inclusive) count toward the height.
            if (segmentActive) {
                for (int i = segmentStartLine; i <= segmentEndLine; i++) {
                    if (measuredLyric.lines.get(i) != null) {
                        totalHeight += measuredLyric.lines.get(i).getRowCount();
                    }
                }
            } else {
                totalHeight += measuredLyric.getRowCount();
            }
            if (pronounceEnabled && (lyricPronounce != null) && (lyricPronounce.lines != null)) {
                if (segmentActive) {
                    for (int i = segmentStartLine; i <= segmentEndLine; i++) {
                        if ((i < lyricPronounce.lines.size()) && (i >= 0)) {
                            totalHeight += lyricPronounce.lines.get(i).getRowCount();
                        }
                    }
                } else {
                    totalHeight += lyricPronounce.getRowCount();
                }
            }

            // Row count becomes pixels, for example 30 rows with lineHeight 40 and lineMargin 10
            // gives 1500.
            totalHeight *= lheight;
            // The +1 covers a partly visible line at the edge, for example 800 / 50 + 1 = 17.
            visibleLineCount = measuredHeight / (lineMargin + lineHeight) + 1;
            Log.d("ModuleLyricViewInternal", "onMeasure -> Show line count:" + visibleLineCount);

            // One extra viewport height is added so the last line can still scroll up to the top.
            setMeasuredDimension(measuredWidth, totalHeight + measuredHeight);
        }
    }

    @Override
    public abstract void updateCurrentTop();

    protected int getLineOffset(int line) {
        return 0;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // States 40 and 60, like every other state, draw only the placeholder after resetting the
        // scroll to the origin.
        switch (mState) {
            case 70:
                drawContent(canvas, 0);
                break;
            case 40:
            case 60:
                if (placeholderText != null) {
                    scrollTo(0, 0);
                    scroller.setFinalX(0);
                    drawText(canvas, mPaint, placeholderText, 0, lineBaseY);
                }
                break;
            default:
                if (placeholderText != null) {
                    scrollTo(0, 0);
                    scroller.setFinalX(0);
                    drawText(canvas, mPaint, placeholderText, 0, lineBaseY);
                }
                break;
        }
    }

    /**
     * The padding is read once and cached; refreshLyric, which setLyricPadding and setLeftAlign
     * call, clears the cache so that the new padding is read again.
     */
    protected int getAdJust() {
        if (adjustCache == -1) {
            adjustCache = lyricPadding;
        }
        return adjustCache;
    }

    /**
     * The segment times are saved before applyLyric, because applyLyric resets the segment; they
     * are then applied again to the new lyric lines.
     */
    protected synchronized void updateLyric(com.tencent.lyric.data.BeatPointIntervalsKt measured, com.tencent.lyric.data.BeatPointIntervalsKt pronounce) {
        boolean preserveSegment = segmentActive;
        int startTime = segmentStart;
        int endTime = segmentEnd;

        applyLyric(measured, pronounce);

        if (preserveSegment) {
            setSegment(startTime, endTime);
        }
    }

    /**
     * Both inputs are copied, so later changes by the caller do not reach the drawn lyric. A null
     * measured lyric moves the view to state 40 with empty lyrics.
     */
    private synchronized void applyLyric(com.tencent.lyric.data.BeatPointIntervalsKt measured, com.tencent.lyric.data.BeatPointIntervalsKt pronounce) {
        if (measured != null) {
            resetSegment();
            BeatPointIntervalsKt lyricCopy = new BeatPointIntervalsKt(2, 0, null);
            lyricCopy.copyFrom(measured);
            measuredLyric = lyricCopy;

            if ((pronounce != null) && (measured.size() == pronounce.size())) {

                com.tencent.lyric.data.BeatPointIntervalsKt pronounceCopy = new BeatPointIntervalsKt(2, 0, null);
                pronounceCopy.copyFrom(pronounce);
                lyricPronounce = pronounceCopy;
            } else {
                lyricPronounce = new BeatPointIntervalsKt(2, 0, null);
            }
            setState(70);
        } else {
            setState(40);
            measuredLyric = new BeatPointIntervalsKt(2, 0, null);
            lyricPronounce = new BeatPointIntervalsKt(2, 0, null);
        }

    }

    @Override
    public void showLyricPronounce(boolean pronounceEnabled) {
        return;
    }

    @Override
    public void setDataFinish() {
        dataLoading = false;

        post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
            }
        });
    }

    /**
     * True only for a type-2 lyric in which every line has exactly one syllable; null or other
     * types give false.
     */
    protected static boolean isSpecialQrc(BeatPointIntervalsKt lyric) {
        if ((lyric != null) && (lyric.mType == 2) && (lyric.lines != null)) {
            for (com.tencent.lyric.data.LyricLine line : lyric.lines) {
                if ((line.syllables == null) || (line.syllables.size() != 1)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }


    /**
     * The same copy rule as applyLyric: a pronounce lyric whose line count differs from the main
     * lyric is replaced by an empty one.
     */
    @Override
    public void setLyric(com.tencent.lyric.data.BeatPointIntervalsKt measured, com.tencent.lyric.data.BeatPointIntervalsKt pronounce) {
        Log.d("ModuleLyricViewInternal", "setLyric begin");
        dataLoading = true;

        refreshPaintColors();

        layoutDirty = false;

        if (measured != null) {
            resetSegment();
            BeatPointIntervalsKt lyricCopy = new BeatPointIntervalsKt(2, 0, null);
            lyricCopy.copyFrom(measured);
            measuredLyric = lyricCopy;
            if ((pronounce != null) && (measured.size() == pronounce.size())) {
                BeatPointIntervalsKt pronounceCopy = new BeatPointIntervalsKt(2, 0, null);
                pronounceCopy.copyFrom(pronounce);
                lyricPronounce = pronounceCopy;
            } else {
                Log.w("ModuleLyricViewInternal", "setLyric -> pronounce lyric is empty or has incorrect lines");
                lyricPronounce = new BeatPointIntervalsKt(2, 0, null);
            }

            specialQrc = isSpecialQrc(measuredLyric);
            Log.w("ModuleLyricViewInternal", "setLyric -> is special qrc:" + specialQrc);
            setState(70);
        } else {
            Log.w("ModuleLyricViewInternal", "setLyric -> lyric is null");
            setState(40);
        }

        dataLoading = false;
        Log.d("ModuleLyricViewInternal", "setLyric end");
    }

    @Override
    public com.tencent.lyric.data.BeatPointIntervalsKt getLyric() {
        return measuredLyric;
    }

    @Override
    public com.tencent.lyric.data.BeatPointIntervalsKt getLyricPronounce() {
        return lyricPronounce;
    }

    public void setDrawAttachInfo(boolean drawAttachInfo) {
        this.drawAttachInfo = drawAttachInfo;
    }

    @Override
    public void resetSegment() {
        this.segmentActive = false;
        this.segmentEnd = -1;
        this.segmentStart = -1;
        this.segmentStartLine = 0;
        this.segmentEndLine = 0;
        layoutDirty = false;
    }

    protected void refreshPaintColors() {
        passedPaint.setColor(passedColor);
        hilightPaint.setColor(hilightColor);
        mPaint.setColor(ordinaryTextColor);
    }

    @Override
    public void setSegment(int startTime, int endTime) {
        // The range must be non-empty with a non-negative start; a rejected call leaves any
        // existing segment unchanged.
        if (startTime < 0 || endTime <= startTime) {
            Log.e("ModuleLyricViewInternal", "setSegment -> the time of lyric is illegal");
            return;
        }
        if (measuredLyric == null || measuredLyric.isEmpty()) {
            Log.e("ModuleLyricViewInternal", "setSegment -> lyric is empty");
            return;
        }
        // Setting the same range again is skipped, so the line lookup runs only when the range
        // changes.
        if (segmentStart == startTime && segmentEnd == endTime) {
            Log.d("ModuleLyricViewInternal", "setSegment -> same start and end");
            return;
        }
        segmentStart = startTime;
        segmentEnd = endTime;
        segmentStartLine = measuredLyric.findLineStart(startTime);
        segmentEndLine = measuredLyric.findLineEnd(endTime);
        // If a boundary line cannot be found, the segment is turned off, but the new times are
        // still kept in segmentStart and segmentEnd.
        if ((segmentStartLine < 0) || (segmentEndLine < 0)) {
            Log.e("ModuleLyricViewInternal", "setSegment -> lyric line number is illegal");
            segmentActive = false;
            return;
        }
        segmentActive = true;
        layoutDirty = false;
    }

    protected void drawContent(Canvas canvas, int yOffset) {
        
    }

    /**
     * Each line of the text is centred using mPaint's width even when another paint draws it, and
     * each next line moves down by the text height plus 20 px.
     */
    protected void drawText(Canvas canvas, Paint textPaint, String textContent, int x, int y) {
        Log.d("ModuleLyricViewInternal", "drawString -> str:" + textContent + ", y:" + y);
        Rect textBounds = new Rect();
        String[] textLines = textContent.split("\n");
        int currentY = lineMargin;
        for (int idx = 0; idx < textLines.length; idx++) {
            int width = getWidth() - (int) mPaint.measureText(textLines[idx]);
            int plus = width >> 1;
            canvas.drawText(textLines[idx], x + plus, y + currentY, textPaint);

            textPaint.getTextBounds(textLines[idx], 0, textLines[idx].length(), textBounds);

            currentY = currentY + textBounds.height() + 20;
        }
    }

    /**
     * Each wrapped word is drawn one line height below the previous one, starting lineMargin below
     * y.
     */
    protected void drawLinesWithPaints(com.tencent.lyric.data.LyricLine line, Canvas canvas, int x, int y, Paint plainPaint, Paint strongPaint, boolean drawUnderline) {
        ArrayList<com.tencent.lyric.data.LyricWord> words = line.getWords();
        int lineHeight = this.lineHeight + lineMargin;

        for (int idx = 0; idx < words.size(); idx++) {
            words.get(idx).drawWordWithPaints(canvas, x, y + lineMargin, plainPaint, strongPaint, drawUnderline);
            y += lineHeight;
        }
    }


    protected void drawLinesHighlight(com.tencent.lyric.data.LyricLine line, Canvas canvas, int x, int y, boolean drawUnderline) {
        ArrayList<com.tencent.lyric.data.LyricWord> words = line.getWords();
        Paint targetPaint = drawUnderline ? hilightPaint : mPaint;
        int lineHeight = this.lineHeight + lineMargin;

        for (int idx = 0; idx < words.size(); idx++) {
            words.get(idx).drawWordStyled(canvas, x, y + lineMargin, targetPaint, drawUnderline);
            y += lineHeight;
        }
    }

    protected void drawLinesPlain(com.tencent.lyric.data.LyricLine line, Canvas canvas, int x, int y, Paint targetPaint) {
        ArrayList<com.tencent.lyric.data.LyricWord> words = line.getWords();
        int lineHeight = this.lineHeight + lineMargin;
        for (int idx = 0; idx < words.size(); idx++) {
            words.get(idx).drawWordStyled(canvas, x, y + lineMargin, targetPaint, false);
            y += lineHeight;
        }
    }

    public void setState(int st) {
        mState = st;
        refreshHandler.sendEmptyMessage(0);
    }

    /**
     * Karaoke fill for the current line: finished words use the highlight paint, words not yet
     * sung use the passed paint, and the word being sung is split at the current syllable.
     */
    protected synchronized void drawHilightLines(com.tencent.lyric.data.LyricLine line, Canvas canvas, int x, int y) {
        java.util.ArrayList<com.tencent.lyric.data.LyricWord> words = line.getWords();
        int count = words.size();

        int time = currentTime;

        Paint paint = hilightPaint;
        if (drawAttachInfo && (line.style != null)) {
            paint.setColor(line.style.color);
        }
        for (int wordIndex = 0; wordIndex < count; wordIndex++) {
            LyricWord word = words.get(wordIndex);
            if ((word.syllables == null) || (word.syllables.size() <= 0)) {
                continue;
            }
            ArrayList<com.tencent.lyric.data.LyricSyllable> syllables = word.syllables;
            int size = syllables.size();
            int maxEnd = word.text.length();

            // The first wrapped row uses lineMargin; every later row uses foldLineMargin.
            int spacing = wordIndex == 0 ? lineMargin : foldLineMargin;

            if (effectEnabled) {
                word.drawWordPlain(canvas, x, y + spacing, pronouncePaint, true);
            }


            // Finds the syllable that contains the current time, or the syllable whose next one
            // has not started yet; p0 is its progress, for example time 1250 with start 1000 and
            // duration 500 gives 0.5.
            if ((word.mStartTime <= time) && (word.endTime >= time)) {
                LyricSyllable syllable = null;

                int start = 0;
                float p0 = 0.0f;
                float p1 = 0.0f;
                for (; start < size; start++) {
                    syllable = syllables.get(start);
                    LyricSyllable nextSyllable = null;
                    if (start < size - 1) {
                        nextSyllable = syllables.get(start + 1);
                    }

                    if ((syllable.mStartTime <= time) && (nextSyllable != null) && (nextSyllable.mStartTime > time)) {
                        p0 = (float) (time - syllable.mStartTime) / syllable.mDuration;
                        p1 = p0;
                        break;
                    }

                    if ((syllable.mStartTime <= time) && (syllable.mStartTime + syllable.mDuration >= time)) {
                        p0 = (float) (time - syllable.mStartTime) / syllable.mDuration;
                        p1 = p0;
                        break;
                    }
                }
                // no syllable is playing: stay on the last one
                if (start == size) {
                    start = size - 1;
                }


                if (syllable != null) {
                    float offset = x;
                    // The offset is the width of the text before the current syllable; a syllable
                    // end beyond the text is limited to the text length.
                    if (start != 0) {
                        try {
                            if (maxEnd >= syllables.get(start - 1).mEnd) {
                                offset += hilightPaint.measureText(word.text.substring(0, syllables.get(start - 1).mEnd));
                            } else {
                                offset += hilightPaint.measureText(word.text.substring(0, maxEnd));
                            }
                        } catch (StringIndexOutOfBoundsException e) {
                            offset += hilightPaint.measureText(word.text.substring(0, maxEnd));
                        }
                    }
                    float width;
                    try {
                        // The last syllable always extends to the end of the word so that trailing
                        // characters are filled too.
                        if (start == size - 1) {
                            width = currentPaint.measureText(word.text.substring(syllable.mStart, maxEnd));
                        } else if (word.text.length() >= syllable.mEnd) {
                            width = currentPaint.measureText(word.text.substring(syllable.mStart, syllable.mEnd));
                        } else {
                            width = currentPaint.measureText(word.text.substring(syllable.mStart, maxEnd));
                        }
                    } catch (StringIndexOutOfBoundsException e) {
                        width = currentPaint.measureText(word.text.substring(0, maxEnd));
                    }
                    word.drawWordHighlight(canvas, x, y + spacing, passedPaint, hilightPaint, currentPaint, start, width, offset, new int[]{hilightPaint.getColor(), passedPaint.getColor()}, new float[]{p0, p1});
                }
            } else if (word.getEndTime() < time) {
                word.drawWordStyled(canvas, x, y + spacing, hilightPaint, true);
            } else {
                word.drawWordStyled(canvas, x, y + spacing, passedPaint, true);
            }
            y += spacing + hilightLineHeight;
        }
    }

    @Override
    public void setMode(int mode) {
        mMode = mode;
    }


    @Override
    public void release() {
        return;
    }

    @Override
    public int getLeftAttachInfoPadding() {
        return leftAttachInfoPadding;
    }

    @Override
    public void setLeftAlign(boolean leftAlign) {
        this.leftAlign = leftAlign;
        refreshLyric();
    }

    @Override
    public void setLineMargin(int lineMargin) {
        this.lineMargin = lineMargin;
    }

    @Override
    public void setFoldLineMargin(int foldLineMargin) {
        this.foldLineMargin = foldLineMargin;
    }

    @Override
    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    @Override
    public void setOrdinaryTextSize(int ordinaryTextSize) {
        this.ordinaryTextSize = ordinaryTextSize;
        mPaint.setTextSize(ordinaryTextSize);
        blankPaint.setTextSize(ordinaryTextSize);
        invalidate();
    }

    @Override
    public void setHilightLineHeight(int hilightLineHeight) {
        this.hilightLineHeight = hilightLineHeight;
    }

    @Override
    public void setIsHilightLiteratim(boolean isHilightLiteratim) {
        this.hilightLiteratim = isHilightLiteratim;
    }

    /**
     * At least three lines are always shown; smaller values are raised to 3.
     */
    @Override
    public void setShowLineNumber(int showLineNumber) {
        this.showLineNumber = showLineNumber;
        if (this.showLineNumber < 3) {
            this.showLineNumber = 3;
        }
    }

    @Override
    public void setLyricPadding(int lyricPadding) {
        this.lyricPadding = lyricPadding;
        refreshLyric();
    }

    @Override
    public void setEffectEnable(boolean effectEnabled) {
        this.effectEnabled = effectEnabled;
        invalidate();
    }

    @Override
    public void setHilightFakeBold(boolean hilightFakeBold) {
        this.hilightFakeBold = hilightFakeBold;
        hilightPaint.setFakeBoldText(hilightFakeBold);
        invalidate();
    }

    /**
     * layoutDirty is cleared and a relayout is posted, so the width changes from setLeftAlign or
     * setLyricPadding take effect.
     */
    @Override
    public void refreshLyric() {
        layoutDirty = false;
        adjustCache = -1;
        refreshHandler.sendEmptyMessage(0);
    }

    

    
}
