// Stand-in for the watermark transcoding library, whose native GL/codec pipeline is not served:
// transcodeVideo copies the input video to the output path on a worker thread, unchanged (it draws no
// watermark and does not call the filter), and reports progress and the result through the
// listener, so the app's save-with-watermark path runs to its result.
package com.tencent.intoo.lib_watermark;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class MediaTranscoder {

    public interface Listener {
        void onTranscodeProgress(double progress);

        void onTranscodeCompleted();

        void onTranscodeCanceled();

        void onTranscodeFailed(Exception exception);
    }

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public Future<Void> transcodeVideo(final String inPath, final String outPath,
                                       DefaultMediaFormatStrategy strategy, final Listener listener,
                                       final WatermarkFilter filter) {
        return EXECUTOR.submit(new Callable<Void>() {
            @Override
            public Void call() {
                File in = new File(inPath);
                long total = Math.max(1, in.length());
                try (InputStream is = new FileInputStream(in); OutputStream os = new FileOutputStream(outPath)) {
                    byte[] buf = new byte[64 * 1024];
                    long done = 0;
                    int n;
                    while ((n = is.read(buf)) > 0) {
                        if (Thread.currentThread().isInterrupted()) {
                            listener.onTranscodeCanceled();
                            return null;
                        }
                        os.write(buf, 0, n);
                        done += n;
                        listener.onTranscodeProgress((double) done / total);
                    }
                } catch (IOException e) {
                    listener.onTranscodeFailed(e);
                    return null;
                }
                listener.onTranscodeProgress(1.0);
                listener.onTranscodeCompleted();
                return null;
            }
        });
    }
}
