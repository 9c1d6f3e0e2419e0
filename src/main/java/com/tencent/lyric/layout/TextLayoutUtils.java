package com.tencent.lyric.layout;

import android.graphics.Paint;

import java.util.ArrayList;

public class TextLayoutUtils {

    /**
     * 将给定的字符串按照指定的宽度自动换行
     * 
     * @param srcText 需要处理的字符串
     * @param srcPaint 用于测量文本宽度的画笔
     * @param areaWidth 可用显示区域宽度
     * @param laterLineWidth 后续行的可用宽度
     * @return 换行后的字符串数组，每行对应一个元素
     */
	public static String[] wrapText(String srcText, final Paint srcPaint, final int areaWidth, final int laterLineWidth) {
		// A limit of 99999 lines means the result is in effect never trimmed.
		return wrapTextLines(srcText, srcPaint, areaWidth, laterLineWidth, 99999);
	}
	
    /**
     * 将给定的字符串按照指定的宽度自动换行
     * 
     * @param srcText 需要处理的字符串
     * @param srcPaint 用于测量文本宽度的画笔
     * @param areaWidth 可用显示区域宽度
     * @param laterLineWidth 后续行的可用宽度
     * @param maxLined 最大行数
     * @return 换行后的字符串数组，每行对应一个元素
     */
    public static String[] wrapTextLines(String srcText, final Paint srcPaint, int areaWidth, final int laterLineWidth, int maxLined) {
        // Without a positive width nothing can be wrapped, so the text comes back as one line.
        if (areaWidth <= 0 || laterLineWidth <= 0) {
            return new String[] { srcText };
        }
        int i = 0, j = 0, textWidth = 0, lineSeparatorCount = 0;
        char currentChar = ' ';
        String currentLine;
        char[] strBuf = srcText.toCharArray();
        boolean moveNextChar;
        textWidth = (int) srcPaint.measureText(srcText);
        // If the whole text fits, it is returned as is, even when it holds line breaks.
        if (textWidth <= areaWidth) {
            return new String[] { srcText };
        }
        ArrayList<String> ret = new ArrayList<String>();
        /**
         * 开始处理换行符号
         */
        for (i = 0; i < strBuf.length; i++) {
            moveNextChar = false;
            currentChar = strBuf[i];
            // A "\r\n" pair counts as one break; moveNextChar later skips the '\n'.
            if (currentChar == '\r' && i < strBuf.length - 1
                    && strBuf[i + 1] == '\n') {
                moveNextChar = true;
            }
            // 找到一段
            if (currentChar == '\n' || i == strBuf.length - 1 || moveNextChar) {
                // 拆掉"\n"或者\r\n
                lineSeparatorCount++;
                // The final char belongs to the segment; elsewhere the break char is left out.
                if (i == strBuf.length - 1) {
                    currentLine = new String(strBuf, j, i + 1 - j);
                } else {
                    currentLine = new String(strBuf, j, i - j);
                }
                textWidth = (int) srcPaint.measureText(currentLine);
                if (textWidth <= areaWidth) {
                    ret.add(currentLine);
                } else {
                    wrapLongLine(currentLine, srcPaint, textWidth, areaWidth, laterLineWidth, ret);
                }
                if (moveNextChar) {
                    i++;
                }
                j = i + 1;
                // Only the first line gets areaWidth; every later line is measured against
                // laterLineWidth.
                areaWidth = laterLineWidth;
            }
        }
        // 处理最后几个\n的情况
        if (lineSeparatorCount > 1
                && (currentChar == '\n' || currentChar == '\n')) {
            ret.add("");
        }
        
        // A limit below one is raised to one; extra lines are dropped from the end.
        if(maxLined < 1){
            maxLined = 1;
        }
        while (ret.size() > maxLined) {
            ret.remove(ret.size() - 1);
        }
        return ret.toArray(new String[ret.size()]);
    }
    
    /**
     * Greedy wrap that sums the widths of single chars, cutting at the most recent space or tab
     * before the overflow, otherwise between chars.
     */
    public static void wrapLongLine(String src, Paint srcPaint, int srcLineWidth,
            int areaWidth, final int laterLineWidth, ArrayList<String> ret) {
        
        char[] chars = src.toCharArray();
        int firstSpaceCharIndex = -1;
        int textWidth = 0;
        int j = 0;
        int firstSpaceCharWidth = 0;
        for (int i = 0; i < chars.length; i++) {
            char currentChar = chars[i];
            textWidth += (int) srcPaint.measureText(currentChar + "");
            if (currentChar == '\n') {
                ret.add(new String(chars, j, i - j));
                firstSpaceCharIndex = -1;
                textWidth = 0;
                j = i + 1;
                areaWidth = laterLineWidth;
            } else if (textWidth > areaWidth && i > 0) {
                // 换行处理
                if (currentChar == ' ' || currentChar == '\t') {
                    ret.add(new String(chars, j, i - j));
                    areaWidth = laterLineWidth;
                    firstSpaceCharIndex = -1;
                    j = i + 1;
                    textWidth = 0;
                } else if (firstSpaceCharIndex != -1) {
                    textWidth -= firstSpaceCharWidth;
                    ret.add(new String(chars, j, firstSpaceCharIndex - j));
                    areaWidth = laterLineWidth;
                    j = firstSpaceCharIndex + 1;
                    firstSpaceCharIndex = -1;
                } else {
                    if (i > j + 1) {
                        ret.add(new String(chars, j, i - 1 - j));
                        areaWidth = laterLineWidth;
                        textWidth = 0;
                        i--;
                    } else {
                        ret.add(new String(chars, j, i - j));
                        areaWidth = laterLineWidth;
                        textWidth = 0;
                    }
                    j = i;
                }
            } else {
                if (currentChar == ' ' || currentChar == '\t'
                        || Character.isSpaceChar(currentChar)) {
                    firstSpaceCharIndex = i;
                    firstSpaceCharWidth = textWidth;
                }
            }
        }
        // The remainder is always added, so the last line can be empty.
        ret.add(new String(chars, j, chars.length - j));
    
    }
}
