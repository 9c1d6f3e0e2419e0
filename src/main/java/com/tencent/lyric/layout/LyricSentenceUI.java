package com.tencent.lyric.layout;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;

import com.tencent.lyric.widget.LyricViewInternalPractice;

import java.util.ArrayList;

/**
 * One displayed line of lyric text with horizontal offsets for normal and highlighted drawing, and
 * the characters timed within it.
 */
public class LyricSentenceUI {

    private final int normalOffsetX;

    private final int highLightOffsetX;
    
    public final ArrayList<LyricCharacter> characters;

    public LyricIcon decoration = null;
    
    public final String text;

    public boolean autoSize = false;

    public float scaledTextSize = 0;

    public long mStartTime = 0;

    public long endTime = 0;

    /**
     * Keeps the given list itself. Times come from the first and last character; with none, both
     * stay 0.
     */
    public LyricSentenceUI(String text, int normalOffsetX,
            int highLightOffsetX, ArrayList<LyricCharacter> characters,boolean autoSize) {
        this.normalOffsetX = normalOffsetX;
        this.highLightOffsetX = highLightOffsetX;
        this.autoSize = autoSize;

        this.text = text;
        this.characters = characters;
        if (this.characters != null && this.characters.size() > 0) {
            this.mStartTime = this.characters.get(0).mStartTime;
            LyricCharacter ch = this.characters.get(this.characters.size() - 1);
            this.endTime = ch.mStartTime + ch.mDuration;
        }
    }

    public LyricSentenceUI(String text, int normalOffsetX,
            int highLightOffsetX, ArrayList<LyricCharacter> characters ) {
        this(text, normalOffsetX, highLightOffsetX, characters,false);

    }

    public long getStartTime() {
        if (characters != null && characters.size() > 0) {
            return characters.get(0).mStartTime;
        }
        return 0;
    }

    public long getEndTime() {
        if (characters != null && characters.size() > 0) {
            LyricCharacter c = characters.get(characters.size() - 1);
            return c.mStartTime + c.mDuration;
        }
        return 0;
    }

    /**
     * Outline goes first so the fill covers its middle.
     */
    public void draw(Canvas canvas, int x, int y, Paint lpaint,
            Paint fpaint, boolean isHolder) {

        drawDecoration(canvas, x, y, lpaint);

        if (isHolder) {
            drawOutline(canvas, x, y, fpaint, false);
        }

        drawFill(canvas, x, y, lpaint, false);
    }
    
    /**
     * Skips a missing or recycled bitmap; the top sits textSize minus 2 above the baseline.
     */
    private void drawDecoration(Canvas canvas, int x, int y, Paint fpaint){
        int offsetX = x + normalOffsetX;
        if (decoration != null && decoration.mBitmap != null
                && !decoration.mBitmap.isRecycled()) {
            Rect dst = new Rect(offsetX - decoration.mPadding
                    - decoration.mBitmap.getWidth(), (int) (y
                    - fpaint.getTextSize() + 2), offsetX - decoration.mPadding,
                    (int) (y + decoration.mBitmap.getHeight()
                            - fpaint.getTextSize() + 2));
            canvas.drawBitmap(decoration.mBitmap, null, dst, null);
        }
    }

    
    /**
     * Draws the text at all eight one-pixel neighbours, which the later fill turns into a
     * one-pixel outline.
     */
    public void drawOutline(final Canvas canvas, final int x, final int y,
            final Paint paint, boolean isHighLight) {
        // 绘制文本描边
        int offsetX = x
                + (isHighLight ? highLightOffsetX : normalOffsetX);
        canvas.drawText(text, offsetX-1, y - 1, paint);
        canvas.drawText(text, offsetX, y - 1, paint);
        canvas.drawText(text, offsetX + 1, y - 1, paint);
        canvas.drawText(text, offsetX + 1, y, paint);
        canvas.drawText(text, offsetX + 1, y + 1, paint);
        canvas.drawText(text, offsetX, y + 1, paint);
        canvas.drawText(text, offsetX - 1, y + 1, paint);
        canvas.drawText(text, offsetX - 1, y, paint);
    }

    public void drawFill(final Canvas canvas, final int x, final int y,
            final Paint paint, boolean isHighLight) {
        int offsetX = x
                + (isHighLight ? highLightOffsetX : normalOffsetX);
        // 绘制文本填充
        if (autoSize && scaledTextSize <= 0) {
            int width = canvas.getWidth();
            while (paint.measureText(text) + offsetX > width) {
                scaledTextSize = paint.getTextSize() - 1;
                paint.setTextSize(scaledTextSize);
            }
        } else if (autoSize) {
            paint.setTextSize(scaledTextSize);
        }
        canvas.drawText(text, offsetX, y, paint);
    }

    /**
     * Draws each character span in turn, advancing by its lpaint width. Flags are read from
     * offsetFlag on, one per character, so the array needs offsetFlag plus characters.size()
     * entries.
     */
    public void drawHighlightRuns(Canvas canvas, int[] all2DHightLightFlags, int offsetFlag, int x, int y, Paint backPaint, Paint lpaint, Paint curLpaint, Paint fpaint, boolean lineDone, float strokeWidth) {
        if (all2DHightLightFlags == null) {
            return;
        }
        int offsetX = x
                + (lineDone ? highLightOffsetX : normalOffsetX);
        Paint.FontMetrics fontMetrics = lpaint.getFontMetrics();
        // On the first sizing pass only fpaint shrinks; lpaint and curLpaint take the size on
        // later calls.
        if (autoSize && scaledTextSize <= 0) {
            int width = canvas.getWidth();
            while (fpaint.measureText(text) + offsetX > width) {
                scaledTextSize = fpaint.getTextSize() - 1;
                fpaint.setTextSize(scaledTextSize);
            }
        } else if (autoSize) {
            fpaint.setTextSize(scaledTextSize);
            lpaint.setTextSize(scaledTextSize);
            curLpaint.setTextSize(scaledTextSize);
        }
        for (int i = 0, curX = offsetX; i < characters.size(); i++, offsetFlag++) {
            LyricCharacter character = characters.get(i);
            String word = text.substring(character.mStart, character.mEnd);
            float textWidth = lpaint.measureText(word);
            float textSize = lpaint.getTextSize();
            // A flagged span gets a backPaint box behind it, padded by strokeWidth above and
            // below.
            if (all2DHightLightFlags[offsetFlag] != LyricViewInternalPractice.HighlightFlag.NORMAL) {
                canvas.drawRect(curX, fontMetrics.top + y + fontMetrics.bottom - strokeWidth, curX + textWidth, textSize + y + fontMetrics.top + fontMetrics.bottom + strokeWidth, backPaint);
                canvas.drawText(word, curX, y, lpaint);
            } else if (lineDone) {
                canvas.drawText(word, curX, y, curLpaint);
            } else {
                canvas.drawText(word, curX, y, fpaint);
            }
            curX += textWidth;
        }
    }

    /**
	 * 绘制当前歌词的渐变进度，利用渐变shader实现歌词上渐变的进度移动
	 * @param canvas 画布
	 * @param x 绘制起始x
	 * @param y 绘制的y坐标
	 * @param normalPaint 纯色画笔
	 * @param backPaint 已唱部分的画笔
	 * @param fpaint 进度填充画笔
	 * @param curCharIndex 当前字符索引
	 * @param curSegWidth 当前段渐变区域宽度
	 * @param nextSegX 当前段绘制的x偏移
	 * @param localGradientColor Gradient的颜色值
	 * @param localGradientPosition 局部Gradient的分布数值数组
	 */
    public void drawGradientSweep(Canvas canvas, int x, int y,
            Paint normalPaint, Paint backPaint, Paint fpaint,
            int curCharIndex, float curSegWidth, float nextSegX,
            int[] localGradientColor, float[] localGradientPosition) {
        // Sweep positions use highLightOffsetX only.
        x = x + highLightOffsetX;
        nextSegX = nextSegX + highLightOffsetX;
        if (autoSize && scaledTextSize <= 0) {
            int width = canvas.getWidth();
            while (normalPaint.measureText(text) + x > width) {
                scaledTextSize = normalPaint.getTextSize() - 1;
                normalPaint.setTextSize(scaledTextSize);
            }
        } else if (autoSize) {
            normalPaint.setTextSize(scaledTextSize);
            backPaint.setTextSize(scaledTextSize);
            fpaint.setTextSize(scaledTextSize);
        }
        float endX = nextSegX + curSegWidth;
        // CLAMP keeps the edge colours beyond nextSegX and endX.
        LinearGradient localGradient = new LinearGradient(nextSegX, y, endX, y,
                localGradientColor, localGradientPosition, Shader.TileMode.CLAMP);
        fpaint.setShader(localGradient);
        // Sung text, up to the previous character's end, is drawn with backPaint.
        if (curCharIndex > 0) {
            LyricCharacter preChar = characters.get(curCharIndex - 1);
            String beforePart = text.substring(0, preChar.mEnd);
            canvas.drawText(beforePart, x, y, backPaint);
        }
        String currentPart;
        LyricCharacter nextChar;
        LyricCharacter currentChar = this.characters.get(curCharIndex);
        // The last character also takes any text after its end.
        if (curCharIndex == this.characters.size() - 1) {
            currentPart = text.substring(currentChar.mStart, text.length());
        } else {
            currentPart = text.substring(currentChar.mStart, currentChar.mEnd);
        }
        canvas.drawText(currentPart, nextSegX, y, fpaint);

        // The rest starts at endX, right after the gradient region; curCharIndex must be a valid
        // character index.
        if (curCharIndex < this.characters.size() - 1) {
            nextChar = this.characters.get(curCharIndex + 1);
            String afterPart = text.substring(nextChar.mStart,
                    text.length());
            canvas.drawText(afterPart, endX, y, normalPaint);
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        String format = "SentenceUI -> mNormalOffsetX:%d, mHighLightOffsetX:%d";
        builder.append(String.format(format, normalOffsetX,
                highLightOffsetX));
        return builder.toString();
    }
}
