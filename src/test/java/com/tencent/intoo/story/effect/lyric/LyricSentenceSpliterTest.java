package com.tencent.intoo.story.effect.lyric;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.tencent.intoo.story.kit.EffectContext;
import com.tencent.lyric.data.LyricCharacter;
import com.tencent.lyric.data.Sentence;
import com.velnera.mixlayout.ETFont;
import com.velnera.mixlayout.ETYT;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A QRC lyric sentence, timed word by word, is broken into lines no wider than the effect's width
 * (measured in the text engine's font), and the lyric's progress at a time counts the words sung.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LyricSentenceSpliterTest {

    @Test
    public void aSentenceBreaksAtTheWidthAndItsProgressCountsTheWordsSung() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EffectContext.init(app);
        File fonts = new File(app.getExternalCacheDir(), "buildin/fonts");
        fonts.mkdirs();
        new File(fonts, ETYT.Companion.getNORMAL_FONT()).createNewFile();
        // No font id: the default font, as a lyric appearance without one gets it.
        ETFont font = ETYT.Companion.getInstance().createETFont(ETYT.Companion.getNORMAL_FONT(), 40f);

        // "春风十里不如你" from 1000 ms, one character a word, 300 ms each.
        Sentence sentence = new Sentence();
        sentence.mText = "春风十里不如你";
        sentence.mStartTime = 1000;
        sentence.mDuration = 2100;
        sentence.mCharacters = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            sentence.mCharacters.add(new LyricCharacter(1000 + i * 300, 300, i, i + 1));
        }
        List<Sentence> lyric = Collections.singletonList(sentence);

        // First measure, then split at the width of the first four characters.
        LyricSentenceSpliter measure = new LyricSentenceSpliter(lyric, 1, font, 0, 1f, 10000);
        int fourWide = 0;
        for (char c : "春风十里".toCharArray()) {
            fourWide += measure.getCharWidthMap().get(c);
        }
        List<SplitSentence> lines = new LyricSentenceSpliter(lyric, 1, font, 0, 1f, fourWide).getSplitSentences();

        assertEquals(2, lines.size());
        assertEquals("春风十里", lines.get(0).getText());
        assertEquals(1000, lines.get(0).getStart());
        assertEquals(2200, lines.get(0).getEnd());
        assertEquals("不如你", lines.get(1).getText());
        assertEquals(2200, lines.get(1).getStart());
        assertEquals(3100, lines.get(1).getEnd());
        assertEquals(fourWide, lines.get(0).totalWidth(), 0f);

        // Halfway through "风", before the second line: 1.5 of the first line's 4 words, half the whole.
        assertEquals(0.1875f, SentenceProgressKt.subProgress(lines.get(0), lines.get(1), 1450), 1e-4f);
        // Halfway through "不": the first half is done, and 4.5 of the 7 words the second line counts.
        assertEquals(0.5f + 0.5f / 7 * 4.5f, SentenceProgressKt.subProgress(lines.get(0), lines.get(1), 2350), 1e-4f);
    }
}
