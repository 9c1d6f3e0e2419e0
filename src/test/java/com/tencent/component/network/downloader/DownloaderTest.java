/*
 * Serves a fixed 50000-byte body from a local HttpServer that is started before each test and
 * stopped after it. The server records every Range header it gets, and the tests drive a
 * Downloader from NetworkComponent against it. Recorder turns listener callbacks into a list of
 * events and can cancel its own download from the first progress report. One test covers fetching
 * to several paths, a 404, a url that can't start and a non-http scheme. The other cancels a
 * download and checks that a second request resumes from a later offset.
 */
package com.tencent.component.network.downloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;
import com.tencent.component.network.NetworkComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloaderTest {
    /**
     * BODY[i] is i*7 cut to a byte, so 280 at i = 40 becomes 24. The pattern repeats every 256
     * bytes, so a comparison catches a shifted file unless the shift is a multiple of 256.
     */
    private static final byte[] BODY = new byte[50000];

    static {
        for (int i = 0; i < BODY.length; i++) {
            BODY[i] = (byte) (i * 7);
        }
    }

    private HttpServer server;
    private String base;
    /**
     * Holds one entry per request in arrival order, with null when a request carried no Range
     * header.
     */
    private final List<String> ranges = new ArrayList<String>();

    /** Records what a download told its listener. */
    static class Recorder implements Downloader.DownloadListener {
        final List<String> events = new ArrayList<String>();
        DownloadResult result;
        /**
         * When set, the first progress report cancels the download through downloader, which must
         * then be set as well.
         */
        boolean cancelOnProgress;
        Downloader downloader;

        @Override
        public void onDownloadFailed(String url, DownloadResult r) {
            events.add("failed");
            result = r;
        }

        @Override
        public void onDownloadProgress(String url, long total, float progress) {
            if (cancelOnProgress) {
                downloader.cancel(url, this);
            }
        }

        @Override
        public void onDownloadSucceed(String url, DownloadResult r) {
            events.add("succeed");
            result = r;
        }

        @Override
        public void onDownloadCanceled(String url) {
            events.add("canceled");
        }
    }

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/media.bin", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            ranges.add(range);
            // A header such as bytes=12000- gives 12000, because the six characters of prefix and
            // the trailing dash are cut off.
            int from = range == null ? 0 : Integer.parseInt(range.substring(6, range.length() - 1));
            // A range request gets 206 and the rest of the body, 38000 bytes from offset 12000;
            // any other request gets 200 and all 50000 bytes.
            exchange.sendResponseHeaders(range == null ? 200 : 206, BODY.length - from);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(BODY, from, BODY.length - from);
            }
        });
        server.start();
        base = "http://localhost:" + server.getAddress().getPort();
        NetworkComponent.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void downloadsToEveryPathAndReportsFailures() throws Exception {
        Downloader downloader = NetworkComponent.getDownloader("test");
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File a = new File(dir, "a/media.bin");
        File b = new File(dir, "b.bin");

        Recorder ok = new Recorder();
        // Two paths are given, yet there is one succeed event, and its result path is the first
        // one. The folder a did not exist before the download.
        assertTrue(downloader.downloadAll(base + "/media.bin", new String[]{a.getPath(), b.getPath()}, true, ok));
        assertEquals(Arrays.asList("succeed"), ok.events);
        assertEquals(a.getPath(), ok.result.getPath());
        assertArrayEquals(BODY, Files.readAllBytes(a.toPath()));
        assertArrayEquals(BODY, Files.readAllBytes(b.toPath()));

        Recorder missing = new Recorder();
        // Only /media.bin has a handler, so this path gets the server's 404 and no file is made.
        downloader.downloadAll(base + "/none.bin", new String[]{new File(dir, "c.bin").getPath()}, true, missing);
        assertEquals(Arrays.asList("failed"), missing.events);
        assertEquals(404, missing.result.getStatus().getErrorCode());
        assertFalse(new File(dir, "c.bin").exists());
        // A url OkHttp refuses (a space in its host) can't start: it fails through the listener as well.
        Recorder refused = new Recorder();
        assertTrue(downloader.downloadAll("http://local host/x", new String[]{new File(dir, "d.bin").getPath()}, true, refused));
        assertEquals(Arrays.asList("failed"), refused.events);

        // Only http and https urls are taken.
        assertFalse(downloader.downloadAll("ftp://localhost/x", new String[]{b.getPath()}, true, new Recorder()));
    }

    @Test
    public void canceledResumableDownloadGoesOnWhereItStopped() throws Exception {
        Downloader downloader = NetworkComponent.getDownloader("resume");
        File target = new File(RuntimeEnvironment.getApplication().getFilesDir(), "r.bin");

        Recorder first = new Recorder();
        first.cancelOnProgress = true;
        first.downloader = downloader;
        DownloadRequest request = new DownloadRequest(base + "/media.bin", new String[]{target.getPath()}, true, first);
        // The checks right after submit rely on the download having ended, canceled or done, by
        // the time submit returns.
        downloader.submit(request, true);
        assertTrue(first.events.contains("canceled"));
        // The partial data is not left at the target path.
        assertFalse(target.exists());

        Recorder second = new Recorder();
        downloader.submit(new DownloadRequest(base + "/media.bin", new String[]{target.getPath()}, true, second), true);
        assertEquals(Arrays.asList("succeed"), second.events);
        assertArrayEquals(BODY, Files.readAllBytes(target.toPath()));
        // The second request asked only for the part that had not arrived.
        String last = ranges.get(ranges.size() - 1);
        assertTrue(last, last != null && last.startsWith("bytes=") && !last.equals("bytes=0-"));
    }
}
