/*
 * Runs each submitted request as a job, on the caller's thread or an executor. The job downloads
 * the url with OkHttp into a working file, copies that file to every path of the request and
 * reports one outcome to the request's listener. The running list links submit and cancel: a
 * request stays in it from submission until its job ends. cancel marks matching entries, which the
 * read loop then notices. Cache and resume state come from the inherited cacheService and
 * resumeTransfer.
 */
package com.tencent.component.network.downloader.impl;

import android.content.Context;

import com.tencent.component.network.downloader.DownloadRequest;
import com.tencent.component.network.downloader.DownloadResult;
import com.tencent.component.network.downloader.Downloader;
import com.tencent.component.network.module.base.NetworkLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads over HTTP into a working file, then copies it to every path of the request. A
 * resumable request keeps what arrived when it stops and asks for the rest next time.
 */
public class DownloaderImpl extends Downloader {
    private static final String TAG = "DownloaderImpl";
    /**
     * Static, so every DownloaderImpl without its own executor shares these three threads.
     */
    private static final ExecutorService defaultExecutor = Executors.newFixedThreadPool(3);

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    /**
     * Guarded by its own monitor: submit adds, the job removes in finally, and cancel walks it.
     */
    private final List<DownloadRequest> running = new ArrayList<DownloadRequest>();

    public DownloaderImpl(Context context, String name) {
        super(context, name);
    }

    @Override
    public boolean submit(final DownloadRequest task, boolean sync) {
        if (task == null) {
            return false;
        }
        // Added before the job is queued, so a request still waiting for a thread can already be
        // canceled.
        synchronized (running) {
            running.add(task);
        }
        Runnable job = new Runnable() {
            @Override
            public void run() {
                DownloadTask.onTaskStarted();
                try {
                    download(task);
                } finally {
                    DownloadTask.onTaskFinished();
                    synchronized (running) {
                        running.remove(task);
                    }
                }
            }
        };
        if (sync) {
            job.run();
        } else {
            Executor e = executor != null ? executor : defaultExecutor;
            e.execute(job);
        }
        return true;
    }

    /**
     * Pausing is cancelling; download decides what a resumable request keeps, so a later submit
     * continues from the kept bytes.
     */
    @Override
    public void pause(String url, DownloadListener listener) {
        cancel(url, listener);
    }

    @Override
    public void cancel(String url, DownloadListener listener) {
        synchronized (running) {
            for (DownloadRequest request : running) {
                // Urls match ignoring case; a null listener cancels every request for the url,
                // otherwise only those holding that same listener instance.
                if (request.getUrl().equalsIgnoreCase(url)
                        && (listener == null || listener == request.getListener())) {
                    request.cancel();
                }
            }
        }
    }

    @Override
    public void cleanCache() {
        cacheService.clear();
    }

    @Override
    public void cleanCache(String url) {
        // Removes both the cached file named for the url and, when resuming is set up, its resume
        // record.
        cacheService.remove(getCacheFileName(url));
        if (resumeTransfer != null) {
            resumeTransfer.clear(url);
        }
    }

    private void download(DownloadRequest task) {
        String url = task.getUrl();
        DownloadListener listener = task.getListener();
        DownloadResult result = new DownloadResult(url);
        long start = System.currentTimeMillis();

        // The working file is the resume file for a resumable request, else a .tmp file in the
        // cache. Only an existing resume file gives an offset; any other start deletes leftovers
        // so the download begins at byte 0.
        File resumeFile = task.isResumable() && resumeTransfer != null ? resumeTransfer.getResumeFile(url) : null;
        File work = resumeFile != null ? resumeFile : cacheService.getFile(getCacheFileName(url) + ".tmp");
        long offset = resumeFile != null && work.exists() ? work.length() : 0;
        if (offset == 0) {
            work.delete();
        }

        // A null from prepareUrl falls back to the original url when the request is built.
        String requestUrl = preprocessStrategy != null ? preprocessStrategy.prepareUrl(url) : url;
        Request.Builder builder = new Request.Builder();
        Map<String, String> params = task.getParams();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                builder.header(e.getKey(), e.getValue());
            }
        }
        // E.g. 1000 bytes already kept sends Range: bytes=1000-.
        if (offset > 0) {
            builder.header("Range", "bytes=" + offset + "-");
        }

        boolean canceled = false;
        // A url OkHttp refuses fails here, through the listener, as a download that fails later does.
        try (Response response = client.newCall(builder.url(requestUrl != null ? requestUrl : url).build()).execute()) {
            if (!response.isSuccessful()) {
                result.getStatus().setFailed(response.code());
                // 416 means the kept range no longer fits the resource, so the working file is
                // dropped and the next attempt starts from 0.
                if (response.code() == 416) {
                    work.delete();
                }
            } else {
                // Appending needs both a kept offset and a 206 reply; a 200 reply to a range
                // request rewrites the file from the start. E.g. offset 1000 and a 206 body of
                // 3000 bytes give a total of 4000, with counting starting at 1000; an unknown
                // length gives -1.
                boolean append = offset > 0 && response.code() == 206;
                ResponseBody body = response.body();
                long total = body.contentLength() < 0 ? -1 : body.contentLength() + (append ? offset : 0);
                long received = append ? offset : 0;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(work, append)) {
                    byte[] buffer = new byte[bufferSize > 0 ? bufferSize : 8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        // Cancellation is checked after each read and before writing, so the chunk
                        // just read is dropped and the loop stops.
                        if (task.isCanceled()) {
                            canceled = true;
                            break;
                        }
                        out.write(buffer, 0, n);
                        received += n;
                        // Progress is a fraction, e.g. 1000 of 4000 bytes gives 0.25; with an
                        // unknown total, none is sent.
                        if (listener != null && total > 0) {
                            listener.onDownloadProgress(url, total, received / (float) total);
                        }
                    }
                }
                if (!canceled) {
                    // A copy that throws lands in the catch below, so the download fails even
                    // though every byte arrived.
                    for (String path : task.getPaths()) {
                        copy(work, new File(path));
                    }
                    result.setPath(task.getPath());
                    result.getContent().type = body.contentType() != null ? body.contentType().toString() : null;
                    result.getContent().length = total;
                    result.getContent().size = received;
                    result.getStatus().markSucceed();
                    // Deleted on success, a resume file too, so the next download of the url
                    // starts fresh.
                    work.delete();
                }
            }
        } catch (IOException | IllegalArgumentException e) {
            NetworkLog.w(TAG, "download failed: " + url, e);
            result.getStatus().setFailed(e);
            // A resumable download keeps its partial file after an error, so the next try can send
            // a Range.
            if (resumeFile == null) {
                work.delete();
            }
        }
        result.getProcess().setTime(start, System.currentTimeMillis());

        // The listener gets exactly one of canceled, succeeded or failed, on the thread that ran
        // the job.
        if (canceled) {
            if (resumeFile == null) {
                work.delete();
            }
            if (listener != null) {
                listener.onDownloadCanceled(url);
            }
        } else if (listener != null) {
            if (result.getStatus().isSucceed()) {
                listener.onDownloadSucceed(url, result);
            } else {
                listener.onDownloadFailed(url, result);
            }
        }
    }

    private static void copy(File from, File to) throws IOException {
        File parent = to.getParentFile();
        if (parent != null && !parent.isDirectory()) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }
}
