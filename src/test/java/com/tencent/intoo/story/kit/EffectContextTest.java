/*
 * Checks that after EffectContext.init the font lookup works under the application's external
 * cache: id 12 finds the file whose name starts with 12, and id 99, with no file of its own, falls
 * back to the default font file.
 */
package com.tencent.intoo.story.kit;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.velnera.mixlayout.ETYT;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * The start's EffectContext.init gives the text effects their context: fonts are then found in
 * that context's cache folder, by id prefix, else the default font.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EffectContextTest {

    @Test
    public void fontsAreFoundUnderTheContextAfterInit() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EffectContext.init(app);

        File fonts = new File(app.getExternalCacheDir(), "buildin/fonts");
        fonts.mkdirs();
        // A name made of the id, an underscore and a title; the file stays empty, since only its
        // path is compared.
        new File(fonts, "12_title.ttf").createNewFile();
        new File(fonts, ETYT.Companion.getNORMAL_FONT()).createNewFile();

        assertEquals(new File(fonts, "12_title.ttf").getPath(),
                ETYT.Companion.getInstance().createETFont("12", 30f).getFontPath());
        assertEquals(new File(fonts, ETYT.Companion.getNORMAL_FONT()).getPath(),
                ETYT.Companion.getInstance().createETFont("99", 30f).getFontPath());
    }
}
