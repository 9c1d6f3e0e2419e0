/*
 * Checks that HomeMakeModel.fetchData turns the server's template list into class-title rows and
 * rows of at most three templates. The test signs in a fixed user through dataWrapListener and
 * fills the server store with four Photo templates and one Music template. It then blocks on a
 * latch until either callback runs. The callbacks write into one-element arrays and a list, which
 * are read after the wait.
 */
package com.tencent.intoo.module.make.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.tencent.base.AppContext;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.component.wrap.sdk.DataWrapListener;
import com.tencent.intoo.module.make.contract.HomeMakeTempDataCallback;
import com.tencent.karaoke.common.network.WnsSession;
import com.tencent.wns.standin.StandInServer;
import com.tencent.wns.standin.StandInStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import talvivan.EffectTopicInfo;

/** The make tab's template list, fetched from the server and laid out as titles and rows of 3. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HomeMakeModelTest {

    /**
     * Builds a template with empty cover and pack strings and default values for everything else.
     */
    private static StandInStore.Template template(long id, String name, long classId, String className) {
        StandInStore.Template t = new StandInStore.Template();
        t.id = id;
        t.name = name;
        t.classId = classId;
        t.className = className;
        t.cover = "";
        t.pack = "";
        return t;
    }

    @Test
    public void templatesComeAsClassTitlesAndRowsOfThree() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        WnsSession.start();
        // Supplies a fixed uid of 1001 for the request, with null for the other credentials.
        AppContextHolder.dataWrapListener = new DataWrapListener() {
            public String getUid() { return "1001"; }
            public long getLongUid() { return 1001; }
            public String getOpenId() { return null; }
            public String getLoginType() { return null; }
            public byte[] getOpenKey() { return null; }
        };
        StandInStore store = StandInServer.getInstance().getStore();
        synchronized (store) {
            store.templates.clear();
            store.templates.add(template(501, "Slides", 1, "Photo"));
            store.templates.add(template(502, "Flip", 1, "Photo"));
            store.templates.add(template(503, "Zoom", 1, "Photo"));
            store.templates.add(template(504, "Fade", 1, "Photo"));
            store.templates.add(template(601, "Beat", 2, "Music"));
        }

        final CountDownLatch done = new CountDownLatch(1);
        final List<HomeMakeData> rows = new ArrayList<>();
        // One-element arrays let the anonymous callback write values that this thread reads after
        // await; countDown before await returns makes those writes visible here.
        final String[] error = {null};
        // Starts as true, so the later assertFalse passes only if onSuccess reported that there is
        // no more.
        final boolean[] hasMore = {true};
        new HomeMakeModel().fetchData(null, new HomeMakeTempDataCallback() {
            @Override
            public void onError(String errorMsg) {
                error[0] = errorMsg;
                done.countDown();
            }

            @Override
            public void onSuccess(byte[] passback, boolean more, List<HomeMakeData> dataList) {
                rows.addAll(dataList);
                hasMore[0] = more;
                done.countDown();
            }
        });
        // await returns false after 30 s without a callback, and the test fails with "no answer".
        assertTrue("no answer", done.await(30, TimeUnit.SECONDS));
        assertNull(error[0]);
        assertFalse(hasMore[0]);

        StringBuilder layout = new StringBuilder();
        // Each row is written as type, a colon and its content: type 1 rows give the class name,
        // other rows list their template names, each followed by a comma.
        for (HomeMakeData row : rows) {
            layout.append(row.getType()).append(':');
            if (row.getType() == 1) {
                layout.append(row.getTemplateClassInfo().strClassName);
            } else {
                for (EffectTopicInfo t : row.getTopicList()) {
                    layout.append(t.strTopicName).append(',');
                }
            }
            layout.append(' ');
        }
        // Photo's four templates split into a row of Slides, Flip and Zoom and a row with only
        // Fade; then come the Music title and Beat. The trailing commas and spaces come from the
        // builder.
        assertEquals("1:Photo 2:Slides,Flip,Zoom, 2:Fade, 1:Music 2:Beat, ", layout.toString());
    }
}
