/*
 * Checks KaraokeMakeStruct in two steps. The struct is put into an Intent, sent through a Parcel
 * and read back equal, and isUserWork and isDefault are checked on a filled instance and on an
 * empty one. The copy read back is then passed to portalKaraokeMake on a bare BaseActivity, which
 * shows a dialog that its next-step button closes. The context holders and MMKVManager are set up
 * just before the activity part, since the parcel part needs none of them.
 */
package com.tencent.intoo.component.karaoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.widget.TextView;

import com.tencent.base.AppContext;
import com.tencent.intoo.component.base.BaseActivity;
import com.tencent.intoo.component.main.R;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.component.wrap.sdk.MMKVManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A karaoke song handed to the make flow: carried between pages, then offered over the page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KaraokeMakeStructTest {

    @Test
    public void structTravelsInAnIntentAndIsOfferedInTheMakeDialog() {
        // A filled struct, so isDefault is false, while the no-argument constructor below gives a
        // default one.
        KaraokeMakeStruct struct = new KaraokeMakeStruct("k1", "ugc1", "mid1", "H5", "Song", "Singer", "", 2);
        Intent intent = new Intent().putExtra("karaoke_struct", struct);
        Parcel parcel = Parcel.obtain();
        // Writing the whole intent to a Parcel and building a new one from it forces the extra
        // through the struct's Parcelable code, which reading it back from the same intent would
        // not.
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        // The rebuilt intent needs a class loader that knows KaraokeMakeStruct before the extra
        // can be unparcelled.
        received.setExtrasClassLoader(KaraokeMakeStruct.class.getClassLoader());
        KaraokeMakeStruct back = received.getParcelableExtra("karaoke_struct");
        // assertEquals uses the struct's equals, so the copy read back is compared with the
        // original by value, not by identity.
        assertEquals(struct, back);
        assertTrue(back.isUserWork());
        assertFalse(back.isDefault());
        assertTrue(new KaraokeMakeStruct().isDefault());

        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        AppContextHolder.context = app;
        AppContextHolder.application = app;
        // MMKVManager is given the application context before the activity is built.
        MMKVManager.Companion.getInstance().initContext(app);
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // The dialog this shows is not returned, so it is found as the latest dialog through
        // ShadowDialog.
        KaraokeMakeStruct.portalKaraokeMake(activity, MakeDialogType.NORMAL, back);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // Going on closes the offer.
        ((TextView) dialog.findViewById(R.id.btn_next_step)).performClick();
        assertFalse(dialog.isShowing());
    }
}
