package com.tencent.intoo.component.utils.download;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.view.Window;

import com.tencent.component.network.downloader.DownloadResult;
import com.tencent.component.network.downloader.Downloader;
import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.common.thread.ThreadUtil;
import com.tencent.intoo.component.main.R;
import com.tencent.intoo.component.utils.FileUtil;
import com.tencent.intoo.component.wrap.sdk.DownloadManager;
import com.tencent.intoo.component.wrap.sdk.SdkFactory;
import com.tencent.intoo.media_edc_tools.ImagesCombine;
import com.tencent.karaoke.ui.loading.ILoadingDialog;
import com.tencent.karaoke.ui.toast.ToastUtil;
import com.tencent.base.os.storage.StorageUtil;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Downloads URLs one at a time to temp files, then combines them into one image in the DCIM app
 * dir. Progress goes 0 to 10 during downloads and 10 to 100 during combining.
 */
public class SavePhotosHelper {
    /**
     * 下载占用的权重
     */
    private static int downloadWeight = 10;
    /**
     * 合成占用的权重
     */
    private static int combineWeight = 100 - downloadWeight ;

    private OnTaskListener taskListener;
    private ILoadingDialog loadingDialog;
    private Context mContext;
    private DownloadManager downloadClient;

    private volatile boolean mIsCanceled;
    /**
     * 保存到相册的路径
     */
    private String outputPath;
    /**
     * 是否是本地文件, 不需要下载
     */
    private boolean isLocalSource;

    /**
     * 临时文件名前缀
     */
    private String filePrefix;
    /**
     * 临时文件的名称（含完整路径）列表
     */
    private List<String> downloadedPaths;
    /**
     * 待下载文件的url列表
     */
    private List<String> pendingUrls;
    /**
     * 待下载文件的总数
     */
    private int totalCount;

    private long startTime;

    private Downloader.DownloadListener downloadListener = new Downloader.DownloadListener() {
        @Override
        public void onDownloadProgress(String key, long easyId, float progress) {
        }

        @Override
        public void onDownloadSucceed(String key, DownloadResult result) {
            // Cancel only sets a flag. The running download is finished, and the stop happens here
            // at the next callback.
            if (mIsCanceled) {
                onDownloadCanceled2();
            } else {
                // The size counts the download just finished, since paths are added when a
                // download starts. For example, 2 of 4 done gives 50, which shows as 5.
                int currentProgress = downloadedPaths.size() * 100 / totalCount;
                updateProgress(currentProgress, -1);
                // Downloads are chained: the next one starts only after the previous one succeeds.
                // Combining starts after the last one.
                if (!downloadNext()) {
                    combineImages();
                }
            }
        }

        @Override
        public void onDownloadFailed(String key, DownloadResult result) {
            onDownloadFailed2("onDownloadFailed: " + formatResult(result));
        }

        @Override
        public void onDownloadCanceled(String key) {
            onDownloadCanceled2();
        }

        private String formatResult(DownloadResult dr) {
            if (dr == null) {
                return "I UNKNOWN: DownloadResult from download mgr is null";
            }

            DownloadResult.Status status = dr.getStatus();
            if (status == null) {
                return "I UNKNOWN: DownloadResult.Status from download mgr is null";
            }
            return String.valueOf(status.getErrorCode());
        }
    };

    public SavePhotosHelper(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("DownloadVideoMgr need context.");
        }
        mContext = context;
        downloadClient = SdkFactory.INSTANCE.getDownloadManager();
        // The random UUID keeps temp file names of separate helpers from colliding.
        filePrefix = FileUtil.getSaveFilePrefix() + UUID.randomUUID().toString() + "-";
        downloadedPaths = new LinkedList<>();
    }

    public void saveImages(List<String> urls, String filename, OnTaskListener listener) {
        if (urls.isEmpty()) {
            LogUtil.i("SavePhotosHelper", "empty url list");
            return;
        }
        if (StorageUtil.getMainDiskUsage().getAvailableBytes() < 300L * 1024 * 1024) {
            LogUtil.i("SavePhotosHelper", "begin download failed 存储容量不足300M,请清理后重试");
            ToastUtil.showCommonToast("存储容量不足300M,请清理后重试");
            return;
        }
        totalCount = urls.size();
        pendingUrls = new LinkedList<>(urls);
        outputPath = createOutputPath();
        taskListener = listener;
        startTime = System.currentTimeMillis();
        if (taskListener != null) {
            taskListener.onTaskStart();
        }
        showLoadingDialog();
        // Only the first URL is checked, and the whole list is treated the same way.
        if (isLocalFile(pendingUrls.get(0))) {
            isLocalSource = true;
            // The caller's files are used directly. Because isLocalSource is set, cleanup will not
            // delete them.
            downloadedPaths = pendingUrls;
            ThreadUtil.runInBackground(() -> combineImages());
        } else {
            downloadNext();
        }
    }

    /**
     * 是否为本地文件
     *
     * @param url url文件链接
     * @return T是，F不是
     */
    private boolean isLocalFile(String url) {
        Uri uri = Uri.parse(url);
        if (uri == null) {
            // An unparsable or scheme-less value counts as local. Only http and https are
            // downloaded.
            return true;
        }
        String scheme = uri.getScheme();
        return !(scheme != null && (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")));
    }

    /**
     * 创建合成文件的输出路径
     */
    private String createOutputPath() {
        String outputPath = FileUtil.getDcimAppDir();
        String photoFilePrefix = FileUtil.getSaveFilePrefix() + UUID.randomUUID() + ".png";
        return outputPath + File.separator + photoFilePrefix;
    }

    private String createTempPath() {
        String outputPath = FileUtil.getSavedPicturesDir();
        // This runs before the add in downloadNext, so the temp files are numbered 1 to n.
        String newNumber = String.valueOf(downloadedPaths.size() + 1);
        return outputPath + File.separator + filePrefix + newNumber;
    }

    /**
     * 已全部下载完成则返回false
     */
    private boolean downloadNext() {
        if (pendingUrls.isEmpty()) {
            return false;
        }
        String url = pendingUrls.remove(0);
        String localPath = createTempPath();
        // The path is recorded before the download starts, so cleanup also removes partial files.
        downloadedPaths.add(localPath);
        downloadClient.download(localPath, url, downloadListener);
        return true;
    }

    private void onSaveSuccess() {
        if (!mIsCanceled) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtil.d("SavePhotosHelper", "save to " + outputPath + " success");
                    //插入图库
                    FileUtil.updateGallery(outputPath);
                    dismissLoadingDialog();
                    ToastUtil.show(R.string.photo_save_success);
                }
            });
        }
        // The listener reports completion even after a cancel, because the output was written
        // anyway.
        if (taskListener != null) {
            taskListener.onTaskComplete();
        }
        cleanup();
    }

    private void updateProgress(int downloadProgress, int combineProgress) {
        int currentProgress = 0;
        if (downloadProgress >= 0) {
            currentProgress = downloadWeight * downloadProgress / 100;
        } else if (combineProgress >= 0) {
            // Combine progress 50 gives 10 + 90 * 50 / 100 = 55.
            currentProgress = downloadWeight + combineWeight * combineProgress / 100;
        }
        int finalCurrentProgress = currentProgress;
        runOnUiThread(() -> applyProgress(finalCurrentProgress));
    }

    private void applyProgress(int currentProgress) {
        if (loadingDialog != null) {
            loadingDialog.setProgress(currentProgress);
        }
    }

    private void combineImages() {
        boolean handled = false;
        // try-with-resources closes the combiner even when encode fails.
        try (ImagesCombine imagesCombine = new ImagesCombine()) {
            long encodeStart = System.currentTimeMillis();
            imagesCombine.setListener(new ImagesCombine.Listener() {
                @Override
                public void onComplete() {
                }

                @Override
                public void onProgressUpdate(int progress) {
                    // Cancel during combining is passed to the combiner on the next progress tick.
                    // After that, encode is expected to return non-zero, and the output file is
                    // deleted below.
                    if (mIsCanceled) {
                        imagesCombine.cancel();
                    } else {
                        updateProgress(-1, progress);
                    }
                }
            });
            int result = imagesCombine.encode(outputPath, downloadedPaths);
            // A result of 0 means success. Anything else, including a cancel, is reported through
            // the failure path.
            if (result == 0) {
                long encodeEnd = System.currentTimeMillis();
                LogUtil.i("SavePhotosHelper", "encode takes " + TimeUnit.MILLISECONDS.toSeconds(encodeEnd - encodeStart) + " s"
                        + ", total " + (TimeUnit.MILLISECONDS.toSeconds(encodeEnd - startTime)) + " s");
                handled = true;
                onSaveSuccess();
            } else {
                handled = true;
                onDownloadFailed2("save to album failed");
                LogUtil.i("SavePhotosHelper", "delete canceled or broken file " + outputPath);
                FileUtil.deleteFile(outputPath);
            }
        } catch (IOException e) {
            LogUtil.e("SavePhotosHelper", "save to album io exception", e);
            if (!handled) {
                onDownloadFailed2("save to album io exception");
                FileUtil.deleteFile(outputPath);
            }
        }
    }

    private void onDownloadCanceled2() {
        runOnUiThread(this::onCancelUi);
        if (taskListener != null) {
            taskListener.onTaskCancel();
        }
        cleanup();
    }

    private void onCancelUi() {
        LogUtil.d("SavePhotosHelper", "download canceled");
        dismissLoadingDialog();
    }

    private void onDownloadFailed2(String errorMessage) {
        // A failure after cancel is reported as a cancel, without a toast.
        if (!mIsCanceled) {
            runOnUiThread(() -> showFailedToast(errorMessage));
        } else if (taskListener != null) {
            taskListener.onTaskCancel();
        }
        cleanup();
    }

    private void showFailedToast(String errorMessage) {
        LogUtil.d("SavePhotosHelper", "download Failed: " + errorMessage);
        ToastUtil.show(R.string.photo_save_failed);
        dismissLoadingDialog();
    }

    private void showLoadingDialog() {
        runOnUiThread(this::showDialogInternal);
    }

    private void showDialogInternal() {
        if (loadingDialog == null) {
            loadingDialog = createLoadingDialog();
        }
        if (loadingDialog != null) {
            loadingDialog.show();
            loadingDialog.setProgress(0);
        }
    }

    private ILoadingDialog createLoadingDialog() {
        ILoadingDialog.LoadingDialogBuilder builder = new ILoadingDialog.LoadingDialogBuilder(mContext);
        // The dialog can't be dismissed by back or outside touch, so the Cancel button is the only
        // way out.
        builder.setCancelable(false);
        builder.setDialogType(3);
        builder.setMessageRes(R.string.dialog_downloading_photo);
        builder.setNotifyRes(R.string.photo_save_msg);
        builder.setNeutralButtonRes(R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LogUtil.i("SavePhotosHelper", "cancel task");
                        cancel();
                    }
                });
        return builder.create();
    }

    private void cancel() {
        mIsCanceled = true;
        dismissLoadingDialog();
    }

    private void dismissLoadingDialog() {
        runOnUiThread(this::dismissDialogInternal);
    }

    private void dismissDialogInternal() {
        // The dismiss is skipped unless the window is attached. This avoids dismissing a dialog
        // that was never shown or was already torn down.
        if (loadingDialog != null && isAttachedToWindow()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 清理工作
     */
    private void cleanup() {
        // Local sources are the caller's own files and are never deleted.
        if (isLocalSource) {
            LogUtil.i("SavePhotosHelper", "skip cleanup cache");
            return;
        }
        LogUtil.i("SavePhotosHelper", "cleanup");
        // Deletion runs in the background, so the list must not be changed after cleanup is
        // called.
        ThreadUtil.runInBackground(() -> deleteDownloadedFiles());
    }

    private void deleteDownloadedFiles() {
        LogUtil.d("SavePhotosHelper", "do cleanup");
        for (String path : downloadedPaths) {
            FileUtil.deleteFile(path);
        }
    }

    private boolean isAttachedToWindow() {
        Window window = loadingDialog.getWindow();
        if (window == null) {
            return false;
        }
        View decorView = window.getDecorView();
        if (decorView == null) {
            return false;
        }
        return decorView.isAttachedToWindow();
    }

    /**
     * 在主线程中执行
     * @param runnable 待执行的任务
     */
    private void runOnUiThread(Runnable runnable) {
        ThreadUtil.runOnMainThread(runnable);
    }

    public interface OnTaskListener {
        void onTaskStart();

        void onTaskCancel();

        void onTaskComplete();
    }
}
