/*
 * Saves an editor export to the draft box and reads it back the way the next start would. The
 * saved RestoreData keeps the materials as paths and the music and effect as their ids. The source
 * page, category and type come back as given, but the music item object itself does not survive
 * the save. tearDown empties the draft box, so the saved draft never reaches another test.
 */
package com.tencent.intoo.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.tencent.base.AppContext;
import com.tencent.intoo.analyse.data.MediaFileData;
import com.tencent.intoo.compoent_wrap.EffectTabItemInfo;
import com.tencent.intoo.compoent_wrap.MusicTabItemInfo;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.component.wrap.sdk.MMKVManager;
import com.tencent.intoo.module.combination.draft.DraftBoxAgent;
import com.tencent.intoo.module.combination.draft.DraftPresenter;
import com.tencent.intoo.module.combination.draft.module.RestoreData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

/** The template editor's draft as the box keeps it: the next start offers it, with what the editor used. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TemplateDraftTest {

    @After
    public void tearDown() {
        DraftBoxAgent.cleanDraftBox();
    }

    @Test
    public void aSavedEditorDraftIsOfferedOnTheNextStartWithItsMusicAndEffect() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.context = app;
        AppContext.init(app);
        MMKVManager.Companion.getInstance().initContext(app);
        File clip = new File(app.getFilesDir(), "draft_clip.mp4");
        // Creates a real file under the app's files dir, so the material path saved in the draft
        // names an existing file.
        clip.createNewFile();
        MediaFileData media = new MediaFileData(2, 0, 1000L, 1000L, clip.getPath(), clip.getName(), "mp4", 0L);
        EffectTabItemInfo effect = new EffectTabItemInfo();
        effect.setMId("eff7");
        // the editor's export at "next"
        RestoreData export = new RestoreData(Collections.singletonList(media), new MusicTabItemInfo("trk001", "夏天"),
                effect, null, "album", 3, null, null, 1);

        // Saves under the go-publish scene; the alarm type read back below is that scene's enum
        // name.
        assertTrue(DraftBoxAgent.saveDraft(DraftBoxAgent.ERestoreScenes.SCENES_GO_PUBLISH, export));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A new DraftPresenter reads the box afresh, which is how the next start decides whether
        // to offer the draft.
        assertTrue(new DraftPresenter(activity, () -> { }).shouldShowDraftBoxTips());
        assertEquals("SCENES_GO_PUBLISH", DraftBoxAgent.getAlarmType());
        RestoreData saved = DraftBoxAgent.getRestoreData();
        // The media object is stored only as its path, so the list compares equal to the clip's
        // path alone.
        assertEquals(Arrays.asList(clip.getPath()), saved.getLocalRawMaterial());
        assertEquals("album", saved.getFromPage());
        assertEquals("trk001", saved.getMusicMid());
        assertEquals("eff7", saved.getEffectId());
        // The category 3 and type 1 passed positionally to RestoreData come back through their
        // getters.
        assertEquals(3, saved.getCategoryId());
        assertEquals(1, saved.getType());
        // what the editor held in hand stays in its process
        assertNull(saved.getMusicItem());
    }
}
