/*
 * Builds a zip with a licence asset and a models asset and exposes it through an AssetManager and
 * a context wrapper. The test then checks that PortraitCluster.init returns false and leaves no
 * models.zip in the files folder.
 */
package com.tencent.demowithgui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The face clustering's start: the licence check refuses (the licence SDK's stand-in grants none),
 * so init stops before the models are unpacked, even with a licence file and the models in the
 * assets. The package is instrumented so that its native libraries' loads pass, as on a device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.tencent.demowithgui")
public class PortraitClusterTest {

    @Test
    public void clusteringIsRefusedWithALicenceFilePresent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File apk = new File(app.getCacheDir(), "with_licence.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            // The assets/ prefix is what makes addAssetPath expose these entries as rel_intoo.lic
            // and models.zip.
            zip.putNextEntry(new ZipEntry("assets/rel_intoo.lic"));
            zip.write("licence".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.putNextEntry(new ZipEntry("assets/models.zip"));
            zip.write("models".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        AssetManager assets = new AssetManager();
        assets.addAssetPath(apk.getPath());
        // Only getAssets is overridden, so the files folder and everything else still come from
        // app, and the check below looks there.
        Context withLicence = new ContextWrapper(app) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
        // Reading a byte proves the licence is visible through the wrapper, so init's refusal
        // can't be put down to a missing file.
        try (InputStream licence = withLicence.getAssets().open("rel_intoo.lic")) {
            assertTrue(licence.read() >= 0);
        }

        // init takes the wrapper, so it sees the zip's assets.
        assertFalse(new PortraitCluster().init(withLicence));
        // refused before the models are copied out of the assets
        assertFalse(new File(app.getFilesDir(), "models.zip").exists());
    }
}
