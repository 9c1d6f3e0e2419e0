package com.tencent.intoo.component.wrap.logupload;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import com.tencent.base.AppContext;
import com.tencent.base.os.info.DeviceDash;
import com.tencent.base.os.info.NetworkMonitor;
import com.tencent.base.os.info.NetworkType;
import com.tencent.component.utils.LogUtil;
import com.tencent.component.utils.report.ReportBasic;
import com.tencent.component.utils.report.ReportManager;
import com.tencent.component.utils.report.agent.MailAgent;
import com.tencent.component.utils.report.mail.MailReportArgs;
import com.tencent.intoo.component.wrap.report.AiseeReporter;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.component.wrap.sdk.AppStateHelper;
import com.tencent.intoo.component.wrap.sdk.MMKVManager;
import com.tencent.wns.device.DeviceInfoProvider;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Collects recent log files and sends them to the log server over HttpURLConnection or OkHttp, or
 * as mail attachments.
 */
public class LogUploader {
    private static final String TAG = "Aisee";

    /**
     * Builds a query string of app version, model, SDK level, network kind, manufacturer and
     * device id. Any network type other than WIFI, 2G, 3G or 4G leaves "n=" with an empty value.
     */
    public static String getDeviceInfo() {
        StringBuilder sb = new StringBuilder();

        sb.append("v=").append(AppStateHelper.getVersionName(AppContext.getContext()));

        sb.append("&m=").append(URLEncoder.encode(Build.MODEL));

        sb.append("&a=").append(Build.VERSION.SDK_INT);

        sb.append("&n=");
        NetworkType networkType = NetworkMonitor.getCurrentState().getType();
        if (networkType == NetworkType.WIFI) {
            sb.append(1);
        } else if (networkType == NetworkType.MOBILE_2G) {
            sb.append(2);
        } else if (networkType == NetworkType.MOBILE_3G) {
            sb.append(3);
        } else if (networkType == NetworkType.MOBILE_4G) {
            sb.append(4);
        }

        sb.append("&f=").append(URLEncoder.encode(Build.MANUFACTURER));

        sb.append("&i=").append(DeviceInfoProvider.getID());
        return sb.toString();
    }

    /**
     * Returns the first value of an "id" field made of letters and digits, matched
     * case-insensitively, or null when there is none. This is a regex scan and not a full JSON
     * parse.
     */
    public static String parseId(String response) {
        String regex = "\"id\":\"([A-Z0-9]+)\"";
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(response);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return null;
    }

    /**
     * Synchronous upload that blocks until the server answers, so it must not run on the main
     * thread. Returns false when no log file was found, on any exception, or on any status other
     * than 200.
     */
    public static boolean uploadLogsHttp(String uid) {
        LogFileCollector collector = new LogFileCollector();
        // 3600000 * 12 is 43,200,000 ms, or 12 hours, which still fits in an int.
        collector.setPeriod(3600000 * 12);
        // Flags 3 select the app logs (1) and the WNS and AV SDK logs (2). xlog is left out.
        ArrayList<File> attach = collector.collectLogFiles(3);

        if (attach.size() == 0) {
            return false;
        }

        Long size = 0L;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL("https://logs.example/uploadLog/upload").openConnection();
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setUseCaches(false);

            MultipartWriter writer = new MultipartWriter();
            writer.bindConnection(conn);
            writer.addFormField("uid", uid);
            writer.addFormField("appid", "YOUR_APP_ID");
            for (int i = 0; i < attach.size(); i++) {
                writer.addFilePart(String.format("file%d", i + 1), attach.get(i));
                // The size is summed in whole KB per file, truncated, so a 1500-byte file adds 1
                // and files under 1 KB add 0.
                size += attach.get(i).length() / 1024;
            }
            // The closing boundary has to be written before getResponseCode, because that call
            // sends the request.
            writer.finish();

            int code = conn.getResponseCode();
            if (code != 200) {
                LogUtil.e(TAG, String.format(Locale.US, "logserver submit failed: %d", code));
                return false;
            } else {
                LogUtil.i(TAG, "Submit to logserver");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.w(TAG, "Failed to submit logserver " + Log.getStackTraceString(e));
            return false;
        }

        LogUtil.i(TAG, "Send to logserver with id :" + uid);
        AiseeReporter.Companion.reportSendLogSuccessRate(true, size);
        return true;
    }


    /**
     * Asynchronous upload. A true result only means the request was queued, and the outcome is
     * reported later from the callback. False means no log file was found.
     */
    public static boolean uploadLogsOkHttp(String uid) {
        LogUtil.d(TAG, "okhttp \u5f00\u59cb\u4e0a\u4f20\u65e5\u5fd7\uff1a" + uid);
        Long size = 0L;

        LogFileCollector collector = new LogFileCollector();
        collector.setPeriod(3600000 * 12);
        ArrayList<File> attach = collector.collectLogFiles(3);
        if (attach.size() == 0) {
            return false;
        }

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("uid", uid);
        builder.addFormDataPart("appid", "YOUR_APP_ID");
        MediaType mediaType = MediaType.parse("multipart/form-data; charset=utf-8");
        for (int i = 0; i < attach.size(); i++) {
            builder.addFormDataPart(String.format("file%d", i + 1), attach.get(i).getName(),
                    RequestBody.create(mediaType, attach.get(i)));
            size += attach.get(i).length() / 1024;
        }
        MultipartBody requestBody = builder.build();
        final Request request = new Request.Builder()
                .url("https://logs.example/uploadLog/upload")
                .post(requestBody)
                .build();
        // The callback can only capture a final variable, so the running total is copied here.
        final Long totalKb = size;
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new RetryInterceptor(3))  // 设置拦截器,设置重试次数
                .retryOnConnectionFailure(true)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                LogUtil.i(TAG, "okhttp \u53d1\u9001\u65e5\u5fd7\u5931\u8d25:" + Log.getStackTraceString(e));
                // Only transport failures reach here. A non-successful HTTP response goes to
                // onResponse, which reports nothing for it.
                AiseeReporter.Companion.reportSendLogSuccessRate(false, totalKb);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (response.isSuccessful()) {
                    LogUtil.i(TAG, "okhttp \u53d1\u9001\u65e5\u5fd7\u6210\u529f");
                    AiseeReporter.Companion.reportSendLogSuccessRate(true, totalKb);
                }
            }
        });
        return true;
    }

    /**
     * retryCount is a field, so it is not reset between intercept calls. Retries used on one
     * request reduce what is left for later requests through the same instance.
     */
    public static class RetryInterceptor implements Interceptor {
        public int maxRetries;

        public RetryInterceptor(int maxRetries) {
            this.maxRetries = maxRetries;
        }

        private int retryCount = 0;

        @Override
        public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            Response response = null;
            IOException lastError = null;

            // Stops once a response is successful or retryCount reaches maxRetries. With
            // maxRetries 3 there are at most 3 attempts after a failed response.
            while ((response == null || !response.isSuccessful()) && retryCount < maxRetries) {
                // The first pass has no response yet, so it sends at once. Only a retry after an
                // unsuccessful response waits 2 s.
                if (response != null) {
                    response.close();
                    retryCount++;
                    LogUtil.d(TAG, "retryNum=" + retryCount);
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    response = chain.proceed(request);
                } catch (Exception e) {
                    LogUtil.d(TAG, "fail:" + Log.getStackTraceString(e));
                    // Only connect failures and timeouts are retried. Any other exception goes
                    // straight to the caller.
                    if ((e instanceof ConnectException) || (e instanceof SocketTimeoutException)) {
                        // count failed connection attempts so an unreachable server ends the loop
                        retryCount++;
                        lastError = (IOException) e;
                    } else {
                        throw e;
                    }
                }
            }
            // If every attempt threw, the last connect or timeout error is rethrown. Otherwise the
            // last response is returned even when it is unsuccessful.
            if (response == null && lastError != null) {
                throw lastError;
            }
            return response;
        }
    }

    /**
     * Mails the feedback link, uid, QUA and device info. Up to the same log files as the HTTP
     * upload are attached, and the mail is still sent when none are found.
     */
    public static void sendLogByMail(String code) {
        LogUtil.i(TAG, "sendLogByMail");
        final String uid = AppContextHolder.getUid();
        final String title = "WebReport " + AppStateHelper.getVersionName(AppContext.getContext()) + "-" + uid;
        String url = String.format("http://feedback.example/apps/YOUR_FEEDBACK_APP_ID/detail/%s?pid=1", code);
        final String qua = AppStateHelper.getQUA();
        String devInfo = DeviceDash.getInstance().getDeviceInfo();
        // Defaults to an empty string when the key is not stored.
        String imapCode = MMKVManager.Companion.getInstance().getMMKV().getString("emailIMAPCode", "");

        MailReportArgs mailInstance = new MailReportArgs();
        mailInstance.extras.putString("target_address", "feedback@mail.example");
        mailInstance.extras.putString("uid", AppContextHolder.getUid());

        mailInstance.extras.putString("title", title);
        mailInstance.extras.putString("content", "url:" + url + "\n" +
                "Uid:" + uid + "\n" +
                "QUA:" + qua + "\n" +
                "DeviceInfo:" + devInfo + "\n\n"
        );
        mailInstance.extras.putString("code", imapCode);

        LogFileCollector collector = new LogFileCollector();
        LogUtil.i(TAG, "collector -> " + collector);
        collector.setPeriod(3600000 * 12);
        ArrayList<String> attachTemp = collector.collectLogPaths(3);
        if (!attachTemp.isEmpty()) {
            String[] attachFiles = new String[attachTemp.size()];
            attachTemp.toArray(attachFiles);

            mailInstance.extras.putStringArray("attach", attachFiles);
            LogUtil.i(TAG, "sendLogByMail, attachTemp size:" + attachTemp.size());
        } else {
            LogUtil.i(TAG, "sendLogByMail, attachTemp is empty");
        }

        ReportManager mgr = new ReportManager();
        mgr.registerAgent(MailReportArgs.class, new MailAgent());
        mgr.report(mailInstance, new ReportBasic.ReportCallback() {
            @Override
            public void onReportFinished(int resultCode, Bundle result) {
                LogUtil.i(TAG, "sendLogByMail, result: " + resultCode);
            }
        });
    }
}
