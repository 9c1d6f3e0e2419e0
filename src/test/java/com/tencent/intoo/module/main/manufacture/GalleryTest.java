package com.tencent.intoo.module.main.manufacture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.tencent.base.AppContext;
import com.tencent.intoo.R;
import com.tencent.intoo.analyse.AnalyseInstanceTest;
import com.tencent.intoo.analyse.MediaStoreStandIn;
import com.tencent.intoo.analyse.data.MediaFileData;
import com.tencent.intoo.analyse.service.AnalyseInstance;
import com.tencent.intoo.app.portal.PortalSetup;
import com.tencent.intoo.component.base.JumpToProductionHelper;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.component.wrap.sdk.DataWrapListener;
import com.tencent.intoo.component.wrap.sdk.MMKVManager;
import com.tencent.intoo.intooauth.loginmanager.LoginManager2;
import com.tencent.intoo.intooauth.loginmanager.account.IntooAccount;
import com.tencent.intoo.intooauth.loginmanager.logic.LoginManager;
import com.tencent.intoo.toproduction.data.GalleryBaseParam;
import com.tencent.intoo.toproduction.data.TemplateParam;
import com.tencent.intoo.toproduction.data.UgcParam;
import com.tencent.component.account.login.LoginBasic;
import com.tencent.karaoke.common.network.WnsSession;
import com.tencent.portal.Interceptor;
import com.tencent.portal.PortalRouter;
import com.tencent.portal.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import talvivan.EffectTopicInfo;
import talvivan.TemplateClassInfo;
import talvivan.TemplateExtInfo;

/** Two images picked in the gallery start the job flow. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h800dp",
        instrumentedPackages = {"com.tencent.intoo.analyse", "com.tencent.intoo.toproduction"})
public class GalleryTest extends GalleryTestBase {

    @Test
    public void twoPickedImagesStartTheJobFlow() throws Exception {
        GalleryActivity gallery = openGallery(new UgcParam());
        pick(gallery, 0);
        pick(gallery, 1);
        TextView next = gallery.findViewById(R.id.btn_next_step);
        assertEquals("下一步(2)", next.getText().toString());
        launches.clear();
        next.performClick();
        waitFor("the flow opens the editor", () -> !launches.isEmpty());

        Request editor = launches.get(0);
        assertEquals("intoo://intoo.com/template_editor_home", editor.url().url());
        List<?> raw = (List<?>) editor.getParams().getSerializable("RawMaterial");
        assertEquals(2, raw.size());
        List<String> names = new ArrayList<>();
        for (Object o : raw) {
            names.add(new java.io.File(((MediaFileData) o).path).getName());
        }
        java.util.Collections.sort(names);
        assertEquals(java.util.Arrays.asList("one.jpg", "two.jpg"), names);
    }
}
