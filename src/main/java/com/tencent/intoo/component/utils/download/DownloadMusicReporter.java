package com.tencent.intoo.component.utils.download;

import com.tencent.component.network.downloader.DownloadInfo;
import com.tencent.component.network.downloader.DownloadResult;
import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.wrap.logupload.ClientInfoHolder;
import com.tencent.intoo.component.wrap.report.ReportManager;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 13}, d1 = {"\0 \n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J.\u0010\u0005\u001a\u00020\u00062\b\u0010\u0007\u001a\u0004\u0018\u00010\u00042\b\u0010\b\u001a\u0004\u0018\u00010\u00042\b\u0010\t\u001a\u0004\u0018\u00010\u00042\b\u0010\n\u001a\u0004\u0018\u00010\u000bR\u000e\u0010\u0003\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0\u00a8\u0006\f"}, d2 = {"Lcom/tencent/intoo/component/utils/download/DownloadMusicReporter;", "", "()V", "TAG", "", "reportFailed", "", "taskID", "musicID", "downloadUrl", "result", "Lcom/tencent/component/network/downloader/DownloadResult;", "component_base_release"})
public final class DownloadMusicReporter {
    public static final DownloadMusicReporter instance = new DownloadMusicReporter();

    private DownloadMusicReporter() {
    }

    public final void reportFailed(String taskID, String musicID, String downloadUrl, DownloadResult result) {
        LogUtil.i("DownloadMusicReporter", "reportFailed musicID: " + musicID + ", downloadUrl: " + downloadUrl);
        DownloadInfo info;
        String serverIP;
        if (result == null || (info = result.getDownloadInfo()) == null || (serverIP = info.realUrl) == null) {
            serverIP = "";
        }
        DownloadResult.Status status;
        String httpCode;
        if (result == null || (status = result.getStatus()) == null || (httpCode = String.valueOf(status.retryCount)) == null) {
            httpCode = "";
        }
        DownloadResult.Status status1;
        Throwable error;
        String exceptionMsg;
        if (result == null || (status1 = result.getStatus()) == null || (error = status1.error) == null
                || (exceptionMsg = error.getMessage()) == null) {
            exceptionMsg = "";
        }
        String localIP = ClientInfoHolder.INSTANCE.getLocalIp();
        if (localIP == null) {
            localIP = "";
        }
        ReportManager.ReportBuilder builder = ReportManager.Companion.newBuilder("download_music_failed");
        if (taskID != null) {
            builder.addUnTrack("task_id", taskID.toString());
        }

        builder.add("music_id", musicID);
        builder.add("download_url", downloadUrl);
        builder.add("client_ip", localIP);
        builder.add("server_ip", serverIP);
        builder.add("exception_msg", exceptionMsg);
        builder.add("download_http_code", httpCode).report();
    }
}
