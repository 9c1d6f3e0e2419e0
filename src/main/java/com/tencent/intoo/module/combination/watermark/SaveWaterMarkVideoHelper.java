package com.tencent.intoo.module.combination.watermark;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.tencent.component.network.downloader.DownloadResult;
import com.tencent.component.network.downloader.Downloader;
import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.common.thread.ThreadUtil;
import com.tencent.intoo.component.main.R;
import com.tencent.intoo.component.tab.EmojiTextUtil;
import com.tencent.intoo.component.utils.FileUtil;
import com.tencent.intoo.component.wrap.sdk.DownloadManager;
import com.tencent.intoo.component.wrap.sdk.MMKVManager;
import com.tencent.intoo.component.wrap.sdk.SdkFactory;
import com.tencent.intoo.intooauth.loginmanager.LoginManager2;
import com.tencent.karaoke.ui.loading.ILoadingDialog;
import com.tencent.karaoke.ui.toast.ToastUtil;
import com.tencent.base.os.storage.StorageUtil;

import java.io.File;

/**
 * Downloads a video and copies it to the gallery, adding a watermark first unless the user's own
 * post is saved with watermarking turned off.
 */
public class SaveWaterMarkVideoHelper {
    private Context mContext;
    private boolean taskStarted;   // Has Task Started
    private boolean downloadComplete;   // Has download completed
    private boolean taskCanceled;    // Is Task canceled
    private String uid = "";
    private String ownerUid = "";
    private String downloadPath;
    private String mUrl;

    private boolean needWaterMark;  //  是否需要WaterMark

    private OnTaskListener mTaskListener;
    private LocalWaterMarkSaver waterMarkTask;

    private Downloader.DownloadListener downloadListener;
    private String waterMarkPath;
    private ILoadingDialog loadingDialog;
    private DownloadManager downloader;

    public interface OnTaskListener {
        void onTaskStart();
        void onTaskComplete(boolean needWaterMark);   // 是否需要WaterMark
        void onTaskCancel();
    }

    public SaveWaterMarkVideoHelper(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("DownloadVideoMgr need context.");
        }

        mContext = context;
        downloader = SdkFactory.INSTANCE.getDownloadManager();
    }

    private void runOnUiThread(Runnable runnable) {
        ThreadUtil.runOnMainThread(runnable);
    }

    public void startDownload(String downloadUrl, String uid, String ownerUid, OnTaskListener taskListener) {
        if (TextUtils.isEmpty(downloadUrl)) {
            LogUtil.i(TAG, "don't download, play is null");
            return;
        }

        if (StorageUtil.getMainDiskUsage().getAvailableBytes() < 300L * 1024 * 1024) {
            LogUtil.i(TAG, "beginDownload  failed  存储容量不足300M,请清理后重试");
            ToastUtil.showCommonToast("存储容量不足300M,请清理后重试");
            return;
        }

        /* 是否需要添加WaterMark */
        boolean isVisitW = (MMKVManager.Companion.getInstance().getMMKV().getInt("WatermarkSetting", -1) == 0);
        final String currentUid = LoginManager2.Companion.getLoginManager().getUid();
        final boolean isOwn = (currentUid != null && currentUid.equals(uid));   // 是否是我自己的动态
        // The watermark is skipped only when both the setting is off and the post belongs to the
        // current account.
        needWaterMark = !(isVisitW && isOwn);

        if (needWaterMark) {
            downloadListener = new WaterMarkDownloadListener();  //  需要WaterMark
        } else {
            downloadListener = new DirectDownloadListener();     //  不需要WaterMark
        }

        mTaskListener = taskListener;
        this.uid = uid;
        this.ownerUid = ownerUid;

        if (mTaskListener != null) {
            mTaskListener.onTaskStart();
        }

        showLoadingDialog();

        // Reset per task so flags from an earlier download on this helper do not block or cancel
        // the new one.
        downloadComplete = false;
        taskCanceled = false;

        downloadPath = buildSavePath(downloadUrl);
        LogUtil.i(TAG, "beginDownload downloadUrl: " + downloadUrl + " save path: " + downloadPath);

        // mUrl and taskStarted are set after the download call, so a cancel before this point does
        // not cancel the download.
        downloader.download(downloadPath, downloadUrl, downloadListener);
        mUrl = downloadUrl;
        taskStarted = true;
    }

    private String buildSavePath(String downloadUrl) {
        String savePath = FileUtil.getDownloadVideoDir();
        String fileName = FileUtil.guessFileNameFromUrl(downloadUrl);

        return savePath + File.separator + fileName;
    }

    /* 拷贝文件到相册 */
    private void saveToGallery(final String savePath) {
        final String dirPath = FileUtil.getDcimAppDir();
        final String fileName = getFileName();
        // Cached files are released when the copy succeeds; a failed copy is reported as a
        // failure instead of a success.
        boolean result = FileUtil.copyAssetFile(savePath, dirPath, fileName);

        if (result) {
            releaseCache();
        } else {
            reportFailure("copy file to gallery failed, dirPath: " + dirPath, true);
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String filePath = dirPath + File.separator + fileName;
                LogUtil.i(TAG, "onTaskSuccess, copy file to gallery success, dirPath: " + filePath);
                FileUtil.updateGallery(filePath);
                ToastUtil.show(R.string.video_save_success);
            }
        });

        dismissLoadingDialog();
        if (null != mTaskListener) {
            mTaskListener.onTaskComplete(needWaterMark);
        }
    }

    class DirectDownloadListener implements Downloader.DownloadListener {

        @Override
        public void onDownloadCanceled(String url) {
            reportFailure("onDownloadCanceled: ", false);
        }

        @Override
        public void onDownloadFailed(String url, DownloadResult downloadResult) {
            reportFailure("onDownloadFailed: " + describeResult(downloadResult), true);
        }

        @Override
        public void onDownloadSucceed(String url, DownloadResult downloadResult) {
            LogUtil.i(TAG, "onDownloadSucceed downloadUrl: " + url + " mDownloadFile: " + downloadPath);

            // Set before the cancel check so releaseCache deletes the downloaded file even when
            // the task was canceled.
            downloadComplete = true;

            if (taskCanceled) {
                LogUtil.d(TAG, "onDownloadSucceed, but task is canceled, interrupt task");
                return;
            }

            saveToGallery(downloadPath);
        }

        @Override
        public void onDownloadProgress(String url, long receivedSize, final float progress) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int percent = (int) (progress * 100);
                    if (loadingDialog != null) {
                        loadingDialog.setProgress(percent);
                    }
                }
            });
        }
    }

    class WaterMarkDownloadListener implements Downloader.DownloadListener {

        private ISaveListener progressListener = new ISaveListener() {
            @Override
            public void onProgress(final int progress) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Watermark progress fills the second half of the dialog, e.g. 40 becomes
                        // 50 + 20 = 70.
                        if (downloadComplete && (loadingDialog != null)) {
                            loadingDialog.setProgress(50 + progress / 2);
                        }
                    }
                });
            }

            @Override
            public void onComplete() {
                LogUtil.i(TAG, "add watermark done");
                saveToGallery(waterMarkPath);
            }

            @Override
            public void onError(String errMsg) {
                reportFailure("add watermark occurs error,msg: " + errMsg, true);
            }

            @Override
            public void onCanceled() {
                LogUtil.i(TAG, "stop add watermark task ");

            }
        };

        @Override
        public void onDownloadCanceled(String url) {
            reportFailure("onDownloadCanceled: ", false);
        }

        @Override
        public void onDownloadFailed(String url, DownloadResult downloadResult) {
            reportFailure("onDownloadFailed: " + describeResult(downloadResult), true);
        }

        @Override
        public void onDownloadSucceed(String url, DownloadResult downloadResult) {
            LogUtil.i(TAG, "onDownloadSucceed downloadUrl: " + url + " mDownloadFile: " + downloadPath);

            downloadComplete = true;

            if (taskCanceled) {
                LogUtil.d(TAG, "onDownloadSucceed, but task is canceled, interrupt task");
                return;
            }

            // The URL is passed so the watermark file name is derived from it as well.
            performAddWaterMark(url);
        }

        @Override
        public void onDownloadProgress(String url, long receivedSize, final float progress) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int percent = (int) (progress * 100);
                    if (loadingDialog != null) {
                        // Download progress fills only the first half of the dialog, e.g. 0.8
                        // shows 40.
                        loadingDialog.setProgress(percent / 2);
                    }
                }
            });
        }

        private void performAddWaterMark(String downloadUrl) {
            waterMarkPath = buildWaterMarkPath(downloadUrl);   //  存储路径
            if (TextUtils.isEmpty(waterMarkPath)) {
                reportFailure("performAddWaterMark failed, create mWaterMarkTempPath fail: ", true);
                return;
            }

            /* 是否已经存在 */
            if (FileUtil.isFileExists(waterMarkPath)) {
                LogUtil.i(TAG, "performAddWaterMark, isExistOldFile, try delete: ");
                FileUtil.deleteFile(waterMarkPath);
            }
            LogUtil.i(TAG, "add watermark start, inputFile: " + downloadPath + " outPutFile: " + waterMarkPath + " mUID: " + uid);

            waterMarkTask = new LocalWaterMarkSaver(downloadPath,
                    waterMarkPath, progressListener, EmojiTextUtil.isNullOrEmpty(ownerUid) ? uid : ownerUid);
            waterMarkTask.start();
        }

        private String buildWaterMarkPath(String downloadUrl) {
            String savePath = FileUtil.getWaterMarkVideoDir();
            if (TextUtils.isEmpty(savePath)) {
                return "";
            }

            String fileName = FileUtil.guessFileNameFromUrl(downloadUrl);

            return savePath + File.separator + fileName + ".mp4";
        }
    }

    private String getFileName() {
        // Timestamp keeps gallery copies of the same video from overwriting each other.
        return uid + "_" + System.currentTimeMillis() + ".mp4";
    }

    /**
     * Canceled downloads pass false so no failure toast is shown for a user-initiated cancel.
     */
    private void reportFailure(String reason, final boolean toastFailReason) {
        LogUtil.i(TAG, "Add WaterMark Task Failed: " + reason);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (toastFailReason) {
                    ToastUtil.show(R.string.video_save_failed);
                }
            }
        });

        dismissLoadingDialog();
        releaseCache();
    }

    private void releaseCache() {
        LogUtil.d(TAG, "releaseCache.");
        if (waterMarkTask != null) {
            waterMarkTask.stop();
        }

        // Files are deleted on a worker thread, and only after the download finished, since
        // otherwise no downloaded file exists yet.
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                if (downloadComplete) {
                    FileUtil.deleteFile(downloadPath);
                    FileUtil.deleteFile(waterMarkPath);
                }
            }
        });
    }

    private void onTaskCancel() {
        LogUtil.i(TAG, "Add WaterMark Task Cancel: ");

        // Set first so a download success that arrives now stops before saving or adding the
        // watermark.
        taskCanceled = true;

        // The downloader is cancelled only while a download is still running.
        if (taskStarted && !downloadComplete && mUrl != null) {
            downloader.cancelDownload(mUrl, downloadListener);
        }

        if (mTaskListener != null) {
            mTaskListener.onTaskCancel();
        }

        dismissLoadingDialog();
        releaseCache();
    }

    private String describeResult(DownloadResult downloadResult) {
        if (downloadResult == null) {
            return "I UNKNOWN: DownloadResult from download mgr is null";
        }
        DownloadResult.Status status = downloadResult.getStatus();
        if (status == null) {
            return "I UNKNOWN: DownloadResult.Status from download mgr is null";
        }
        return String.valueOf(status.errorCode);
    }


    private String getString(int resId) {
        return mContext.getResources().getText(resId).toString();
    }

    public void showLoadingDialog() {
        runOnUiThread(() -> showLoadingDialogInternal());
    }

    private void showLoadingDialogInternal() {
        if (loadingDialog == null) {
            loadingDialog = createLoadingDialog();
        }
        if (loadingDialog != null) {
            loadingDialog.show();
        }

        // Progress restarts at 0 each time the dialog is shown.
        loadingDialog.setProgress(0);
    }


    private ILoadingDialog createLoadingDialog() {
        ILoadingDialog.LoadingDialogBuilder builder = new ILoadingDialog.LoadingDialogBuilder(mContext);
        // Not cancelable, so leaving the task only goes through the cancel button, which runs
        // onTaskCancel.
        builder.setCancelable(false);
        builder.setDialogType(3);
        builder.setMessage(getString(R.string.video_save_tips));
        builder.setNotify(getString(R.string.video_save_msg));
        builder.setNeutralButton(getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LogUtil.i(TAG, "onCancel Task by click dialog cancel btn");
                        onTaskCancel();
                    }
                });

        return builder.create();
    }

    public void dismissLoadingDialog() {
        runOnUiThread(() -> dismissLoadingDialogInternal());
    }

    private void dismissLoadingDialogInternal() {
        // Dismiss is skipped once the dialog window has left the screen, e.g. after its context is
        // gone.
        if (loadingDialog != null && isAttachedToWindow()) {
            loadingDialog.dismiss();
        }
    }

    private boolean isAttachedToWindow() {
        Window window = loadingDialog.getWindow();
        if (window == null) return false;
        View decorView = window.getDecorView();
        if (decorView == null) return false;
        return decorView.isAttachedToWindow();
    }

    private static final String TAG = "SaveWaterMarkVideoHelper";
}
