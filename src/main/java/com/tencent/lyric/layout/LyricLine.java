package com.tencent.lyric.layout;

import android.graphics.Paint;

import java.util.ArrayList;

/**
 * 歌词行
 */
public class LyricLine {

    public String text;

    public long mStartTime;

    public long mDuration;

    public ArrayList<LyricSentenceUI> sentences = new ArrayList<LyricSentenceUI>();

    public ArrayList<LyricCharacter> characters;

    public ArrayList<LyricCharacter> wrappedCharacters;

    public LyricIcon restDecoration = null;

    public LyricIcon firstDecoration = null;

    public LyricLine() {
    }

    /**
     * A null sentence leaves every field unset. Duration runs from the first character's start to
     * the last one's end.
     */
    public LyricLine(LyricSentenceUI sentence) {
        if (sentence == null) {
            return;
        }
        text = sentence.text;
        characters = sentence.characters;
        mStartTime = sentence.getStartTime();
        mDuration = sentence.getEndTime() - sentence.getStartTime();
    }

    /**
     * The characters list is new but shares its LyricCharacter objects; sentences are shared too,
     * while wrappedCharacters and decorations are not copied.
     */
    public LyricLine copy() {
        LyricLine result = new LyricLine();
        result.text = text;
        result.mDuration = mDuration;
        result.mStartTime = mStartTime;
        if (characters != null) {
            result.characters = new ArrayList<LyricCharacter>();
            result.characters.addAll(this.characters);
        }
        result.sentences.addAll(sentences);
        return result;
    }

    /**
     * Same as layoutTextAligned without autoSize.
     */
    public void layoutText(final Paint holderPaint, final Paint normalPaint,
            final int areaWidth, final boolean noWrap, final boolean leftAlign) {
        layoutTextAligned(holderPaint, normalPaint, areaWidth, noWrap,
                leftAlign, false);
    }

    /**
     * 排版该行歌词
     * 
     * @param holderPaint 用于测量换行及高亮偏移的画笔
     * @param normalPaint 用于计算普通偏移的画笔
     * @param areaWidth 该歌词占用的区域
     * @param noWrap 超出区域时不换行，此时两个偏移都为0
     * @param leftAlign 始终保持靠左对齐，此时两个偏移都为0
     * @param autoSize 是否按画布宽度自动缩小字号
     */
    public void layoutTextAligned(final Paint holderPaint,
            final Paint normalPaint, final int areaWidth, final boolean noWrap,
            final boolean leftAlign, final boolean autoSize) {
        sentences.clear();
        wrappedCharacters = null;
        // 该歌词整句可以容纳在可使用区域内
        if ((int) holderPaint.measureText(text) <= areaWidth) {
            int normalOffsetX, highLightOffsetX;

            // 如果是居中对齐
            if (!leftAlign) {
                normalOffsetX = (areaWidth - (int) normalPaint.measureText(text)) >> 1;
                highLightOffsetX = (areaWidth - (int) holderPaint
                        .measureText(text)) >> 1;
            }
            // 如果是左对齐
            else {
                normalOffsetX = highLightOffsetX = 0;
            }
            LyricSentenceUI sentence = new LyricSentenceUI(text,
                    normalOffsetX, highLightOffsetX, characters, autoSize);
            if (firstDecoration != null) {
                sentence.decoration = firstDecoration;
            } else {
                sentence.decoration = restDecoration;
            }
            sentences.add(sentence);
        }
        // 歌词整句长度超过了可用区域，且不需要换行的情况下直接使用紧凑格式输出歌词
        else if (noWrap) {
            LyricSentenceUI sentence = new LyricSentenceUI(text, 0, 0,
                    characters, autoSize);
            if (firstDecoration != null) {
                sentence.decoration = firstDecoration;
            } else {
                sentence.decoration = restDecoration;
            }
            sentences.add(sentence);
        }
        // 歌词整句长度超过了可用区域，需要换行
        else {
            int normalOffsetX = 0, highLightOffsetX = 0;
            // Later lines get the same areaWidth as the first. Pieces built below do not use
            // autoSize.
            String[] sentenceTexts = TextLayoutUtils.wrapText(text, holderPaint, areaWidth, areaWidth);
            int sentenceCount = sentenceTexts.length;
            String sentenceText;
            if (sentenceCount > 0) {
                ArrayList<LyricCharacter> chars = null;
                if (characters != null) {
                    // Characters are split at piece boundaries so each lies in one line; the split
                    // list is kept for mapIndicesToWrapped.
                    chars = splitCharactersBySegments(text, sentenceTexts, characters);
                    wrappedCharacters = chars;
                }

                int preSentenceStart = 0, currSentenceStart = 0;
                int charIndex = 0;
                int sentenceOffset = 0;
                int preSentenceStartExtra = 0;
                int sentenceLength;

                for (int i = 0; i < sentenceCount; i++) {
                    sentenceText = sentenceTexts[i];
                    sentenceLength = sentenceText.length();
                    if (!leftAlign) {
                        normalOffsetX = (areaWidth - (int) normalPaint
                                .measureText(sentenceText)) >> 1;
                        highLightOffsetX = (areaWidth - (int) holderPaint
                                .measureText(sentenceText)) >> 1;
                    }
                    LyricSentenceUI sentence;
                    ArrayList<LyricCharacter> sentenceChars = null;
                    if (chars != null) {
                        // preSentenceStart is the running total of piece lengths so far.
                        preSentenceStart += sentenceLength;
                        sentenceChars = new ArrayList<LyricCharacter>();
                        // 字符索引在各行之间延续
                        for (; charIndex < chars.size(); charIndex++) {
                            LyricCharacter ch = chars.get(charIndex);
                            // On each later line, indices are rebased so the line's first
                            // character starts at 0; this absorbs the spaces or breaks dropped
                            // between pieces.
                            if (i != 0 && currSentenceStart == charIndex) {
                                sentenceOffset = preSentenceStart - sentenceLength;
                                preSentenceStartExtra = ch.mStart - sentenceOffset;
                            }
                            // The character that reaches the running total ends the line: its end
                            // is clamped to the piece length and the next line resumes after it.
                            if (ch.mStart <= preSentenceStart && ch.mEnd >= preSentenceStart) {
                                if (i == 0) {
                                    sentenceChars.add(new LyricCharacter(ch.mStartTime, ch.mDuration, ch.mStart, sentenceLength));
                                } else {
                                    int charStart = ch.mStart - sentenceOffset - preSentenceStartExtra;
                                    sentenceChars.add(new LyricCharacter(ch.mStartTime, ch.mDuration, charStart, sentenceLength));
                                }
                                currSentenceStart = ++charIndex;
                                break;
                            } else {
                                if (i == 0) {
                                    sentenceChars.add(ch);
                                } else {
                                    int charStart = ch.mStart - sentenceOffset - preSentenceStartExtra;
                                    int charEnd = ch.mEnd - sentenceOffset  - preSentenceStartExtra;
                                    sentenceChars.add(new LyricCharacter(ch.mStartTime, ch.mDuration, charStart, charEnd));
                                }
                            }
                        }
                    }
                    // The first piece gets firstDecoration and the rest get restDecoration, with
                    // no fallback between them.
                    if (i == 0) {
                        sentence = new LyricSentenceUI(sentenceTexts[i],
                                normalOffsetX, highLightOffsetX, sentenceChars);
                        sentence.decoration = firstDecoration;
                    } else {
                        sentence = new LyricSentenceUI(sentenceTexts[i],
                                normalOffsetX, highLightOffsetX, sentenceChars);
                        sentence.decoration = restDecoration;
                    }
                    sentences.add(sentence);
                }
            }
        }
    }

    public int getSentenceCount() {
        return sentences.size();
    }

    public ArrayList<LyricSentenceUI> getSentences() {
        return sentences;
    }

    /**
     * Splits every character that crosses a boundary between wrapped pieces; a single piece
     * returns the source list itself.
     */
    private ArrayList<LyricCharacter> splitCharactersBySegments(String text,
            String[] segments, ArrayList<LyricCharacter> srcCharacters) {
        if (segments.length == 1) {
            return srcCharacters;
        }
        ArrayList<LyricCharacter> dstCharacters = new ArrayList<LyricCharacter>();
        int currentLineCharsEnd = 0;
        int segScanIndex = 0;
        int currentLineCharsStart = 0;
        int segStart = 0;
    
        for (LyricCharacter ch : srcCharacters) {
            
            if (currentLineCharsEnd <= ch.mStart) {
                if (segScanIndex == segments.length - 1) {
                    currentLineCharsStart = currentLineCharsEnd;
                    // The last piece runs to the end of the text.
                    currentLineCharsEnd = this.text.length();
                } else {
                    currentLineCharsStart = currentLineCharsEnd;
                    segStart += segments[segScanIndex].length();
                    segScanIndex += 1;
                    // A piece is searched from the summed lengths of earlier pieces, since
                    // wrapping only drops chars between them.
                    currentLineCharsEnd = text.indexOf(segments[segScanIndex], segStart);
                }
            }
            
            if (ch.mStart >= currentLineCharsStart && currentLineCharsEnd >= ch.mEnd) {
                dstCharacters.add(ch);
                continue;
            }
            // A character may cross several boundaries; the loop splits it until its tail fits.
            do {
                if (ch.mStart < currentLineCharsEnd && ch.mEnd > currentLineCharsEnd) {
                    // Time is shared by char count, e.g. span 4..8 of 400 ms cut at 6 gives 200 ms
                    // each; the rest goes to the second half, so the total is kept.
                    long pre = (long) (1.0f * ch.mDuration * (currentLineCharsEnd - ch.mStart) / (ch.mEnd - ch.mStart));
                    LyricCharacter preNewChar = new LyricCharacter(ch.mStartTime, pre, ch.mStart, currentLineCharsEnd);
                    LyricCharacter newChar = new LyricCharacter(ch.mStartTime + pre, ch.mDuration - pre, currentLineCharsEnd, ch.mEnd);
                    ch = newChar;
                    dstCharacters.add(preNewChar);
                }
                if (currentLineCharsEnd < ch.mEnd) {
                    if (segScanIndex == segments.length - 1) {
                        currentLineCharsStart = currentLineCharsEnd;
                        currentLineCharsEnd = this.text.length();
                    } else {
                        currentLineCharsStart = currentLineCharsEnd;
                        segStart += segments[segScanIndex].length();
                        segScanIndex += 1;
                        currentLineCharsEnd = text.indexOf(segments[segScanIndex], segStart);
                    }
                }
            } while (currentLineCharsEnd < ch.mEnd);
            dstCharacters.add(ch);
        }
        return dstCharacters;
    }

    /**
     * Gives each wrapped piece the value of the original character that contains it. Without
     * wrapping the input is returned; otherwise oldIndices needs one entry per original character.
     */
    public int[] mapIndicesToWrapped(int[] oldIndices) {
        if (wrappedCharacters == null) {
            return oldIndices;
        }
    
        int newIndices[] = new int[wrappedCharacters.size()];
        for (int i = 0, j = 0; i < characters.size(); i++) {
            LyricCharacter srcCharacter = characters.get(i);
            while (j < wrappedCharacters.size()
                    && isWithin(srcCharacter, wrappedCharacters.get(j))) {
                newIndices[j] = oldIndices[i];
                j++;
            }
        }
        return newIndices;
    }

    /**
     * Containment is inclusive at both ends.
     */
    private final boolean isWithin(LyricCharacter srcCharacter, LyricCharacter ch) {
        if (ch.mStart >= srcCharacter.mStart && ch.mEnd <= srcCharacter.mEnd) {
            return true;
        }
        return false;
    }
}
