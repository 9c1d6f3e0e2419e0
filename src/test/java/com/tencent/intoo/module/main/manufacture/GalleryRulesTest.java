/*
 * Opens the gallery twice with different params and makes two picks each time. Each time, the
 * second pick goes over the param's limit and is refused with a toast naming that limit, and the
 * next-step button keeps counting only the pick that was accepted. The first param is a plain base
 * param with 99 earlier picks, giving a cap of 100. The second is a template topic, which allows a
 * single file.
 */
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

/** A selection mode refuses a pick beyond what its param allows, with its toast. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h800dp",
        instrumentedPackages = {"com.tencent.intoo.analyse", "com.tencent.intoo.toproduction", "com.tencent.intoo.module.main.manufacture.model"})
public class GalleryRulesTest extends GalleryTestBase {

    @Test
    public void eachModeRefusesMoreThanItsParamAllows() throws Exception {
        // 99 files were picked before the gallery opened: one more is allowed, the next is refused
        GalleryActivity gallery = openGallery(new GalleryBaseParam("ugc", null, null, null, null, 99, null, null, 0L));
        pick(gallery, 0);
        pick(gallery, 1);
        // The toast uses a custom view, so its text is read from the text_toast view.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.text_toast);
        assertEquals("最多只能选择100个素材", toast.getText().toString());
        // The button counts only this gallery's accepted pick (1), not the 99 that came before.
        assertEquals("下一步(1)", ((TextView) gallery.findViewById(R.id.btn_next_step)).getText().toString());

        // as the template detail opens the gallery: a custom topic for one to one file
        TemplateExtInfo ext = new TemplateExtInfo(1L, 1L, 1L);
        ext.emTemplateType = 1;
        EffectTopicInfo topic = new EffectTopicInfo(7001L, "单图模板", "", "", 0L, 0L, ext);
        // A second gallery is opened, so the latest toast read below is the one this gallery
        // raised.
        gallery = openGallery(new TemplateParam(new TemplateClassInfo(), topic));
        pick(gallery, 0);
        pick(gallery, 1);
        toast = ShadowToast.getLatestToast().getView().findViewById(R.id.text_toast);
        // Here the toast names a limit of 1, and the second pick is refused just like the
        // hundred-and-first was above.
        assertEquals("最多只能选择1个素材", toast.getText().toString());
        assertEquals("下一步(1)", ((TextView) gallery.findViewById(R.id.btn_next_step)).getText().toString());
    }
}
