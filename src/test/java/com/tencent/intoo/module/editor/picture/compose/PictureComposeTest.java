/*
 * Follows the picture compose from the picture editor to the publish chain's job. LongImageManager
 * splits the photos into a SplitBitmapResultHolder, PictureComposeManager.submit registers a
 * SplitBitmapTask under an id, and the test fetches the task by that id, attaches listeners and
 * starts it. Each test waits for either pictures or an error, so a failure ends the wait as
 * quickly as a success. The tests cover a compose that succeeds with split pieces, a missing photo
 * that gives ERROR_SPLIT (again on a resetTask retry), and an unwritable output that gives
 * ERROR_SAVE.
 */
package com.tencent.intoo.module.editor.picture.compose;

import static com.tencent.intoo.module.main.SignedInHome.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.tencent.base.AppContext;
import com.tencent.intoo.component.utils.FileUtil;
import com.tencent.intoo.component.widget.longimage.LongImageManager;
import com.tencent.intoo.story.kit.FilterEntry;
import com.tencent.intoo.story.kit.FilterRegistry;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The picture compose as the picture editor hands it on and the publish chain's picture job runs
 * it: the editor's preview splits the photos into the result holder (LongImageManager), "next"
 * submits the compose (PictureComposeManager.submit), and the job finds the task by its id, sets
 * its listeners and starts it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class)
public class PictureComposeTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The task's listeners write these lists while the test thread polls them, and the two can be
     * different threads, so copy-on-write lists are used.
     */
    private final List<PictureInfo> pictures = new CopyOnWriteArrayList<>();
    private final List<Integer> errors = new CopyOnWriteArrayList<>();
    private final List<Integer> progress = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aComposeOfTwoPhotosEndsInTheLongImagesPicturesBuiltFromBoth() throws Exception {
        // a tall photo (cut into screen-high pieces) and a plain one
        String tall = image("tall.png", 90, 400, Color.RED);
        String plain = image("plain.png", 90, 120, Color.BLUE);
        List<String> photos = Arrays.asList(tall, plain);
        // The fourth built-in filter; assertSame later requires the task to keep this very
        // instance.
        FilterEntry filter = FilterRegistry.getBuildinFilters().get(3);
        File output = folder.newFolder("out");

        SplitBitmapTask task = submitAndStart(photos, filter, output);
        waitFor(() -> !pictures.isEmpty() || !errors.isEmpty());

        assertTrue("errors " + errors, errors.isEmpty());
        assertTrue(task.isDone());
        assertSame(filter, task.getFilter());
        // the tall photo gives three pieces (160, 160, 80 high), the plain one itself
        assertEquals(4, pictures.size());
        int height = 0;
        for (PictureInfo picture : pictures) {
            assertEquals(output, picture.getFile().getParentFile());
            Bitmap written = BitmapFactory.decodeFile(picture.getFile().getPath());
            assertEquals(90, written.getWidth());
            assertEquals(picture.getHeight(), written.getHeight());
            height += picture.getHeight();
        }
        // Heights that sum to 520 show that no rows were lost or written twice across the pieces.
        assertEquals(400 + 120, height);
        // the last picture is the blue photo, the first a piece of the red one
        int last = BitmapFactory.decodeFile(pictures.get(3).getFile().getPath()).getPixel(45, 60);
        int first = BitmapFactory.decodeFile(pictures.get(0).getFile().getPath()).getPixel(45, 60);
        assertTrue(Color.blue(last) > 200 && Color.red(last) < 50);
        assertTrue(Color.red(first) > 200 && Color.blue(first) < 50);
        // The last progress report must be 100.
        assertEquals(Integer.valueOf(100), progress.get(progress.size() - 1));
    }

    @Test
    public void aMissingPhotoFailsTheComposeWithItsErrorAndARetryFailsAgain() throws Exception {
        String plain = image("plain.png", 90, 120, Color.BLUE);
        // The second path is never written, so the split of the second photo fails.
        List<String> photos = Arrays.asList(plain, new File(folder.getRoot(), "gone.png").getPath());
        File output = folder.newFolder("out");

        SplitBitmapTask task = submitAndStart(photos, null, output);
        waitFor(() -> !errors.isEmpty() || !pictures.isEmpty());

        assertEquals(Arrays.asList(SplitBitmapTask.ERROR_SPLIT), errors);
        assertTrue(pictures.isEmpty());
        // Even though the first photo is valid, a failed split leaves nothing in the output
        // folder.
        assertEquals(0, output.list().length);
        assertTrue(task.isDone());

        // the publish chain's retry: the same id gets a fresh task that splits the photos itself
        SplitBitmapTask retry = PictureComposeManager.INSTANCE.resetTask(task.getTaskId());
        assertNotNull(retry);
        assertSame(retry, PictureComposeManager.INSTANCE.getTask(task.getTaskId()));
        listen(retry);
        retry.start();
        // errors.size() > 1 waits for the retry's own error, not the one already recorded.
        waitFor(() -> errors.size() > 1 || !pictures.isEmpty());
        assertEquals(Arrays.asList(SplitBitmapTask.ERROR_SPLIT, SplitBitmapTask.ERROR_SPLIT), errors);
        // An id that was never submitted gives null.
        assertNull(PictureComposeManager.INSTANCE.resetTask("PICTURE_TASK_unknown"));
    }

    @Test
    public void anOutputThatCannotBeWrittenFailsTheComposeWithTheSaveError() throws Exception {
        String plain = image("plain.png", 90, 120, Color.BLUE);
        // the output folder's place is taken by a file, so no picture can be written into it
        File output = folder.newFile("out");

        SplitBitmapTask task = submitAndStart(Arrays.asList(plain), null, output);
        waitFor(() -> !errors.isEmpty() || !pictures.isEmpty());

        assertEquals(Arrays.asList(SplitBitmapTask.ERROR_SAVE), errors);
        assertTrue(pictures.isEmpty());
        assertTrue(task.isDone());
    }

    /** The editor's preview split and "next", then the picture job's start. */
    private SplitBitmapTask submitAndStart(List<String> photos, FilterEntry filter, File output) {
        SplitBitmapResultHolder holder = new SplitBitmapResultHolder();
        // The null third argument is passed as it stands; the holder is filled here and handed to
        // submit on the next line.
        new LongImageManager().startLoadImage(photos, FileUtil.getLongImageSplitDir(), null, holder);
        String taskId = PictureComposeManager.INSTANCE.submit(photos, holder, filter, output);

        SplitBitmapTask task = PictureComposeManager.INSTANCE.getTask(taskId);
        assertNotNull(task);
        assertEquals(photos, task.getMaterialPaths());
        listen(task);
        task.start();
        return task;
    }

    private void listen(SplitBitmapTask task) {
        // A single complete callback adds every picture at once and in order, which the
        // index-based color checks rely on.
        task.setOnCompleteListener(pictures::addAll);
        task.setOnErrorListener((code, message) -> errors.add(code));
        task.setOnProgressUpdateListener(progress::add);
    }

    private String image(String name, int width, int height, int color) throws Exception {
        // Every pixel of the bitmap gets the one color, and it is saved as PNG at quality 100, so
        // the colors decoded later are exact.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(folder.getRoot(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}
