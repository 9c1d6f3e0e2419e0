package com.tencent.intoo.component.wrap.logupload;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Gathers zipped log files for upload. The period is the time window in ms that is passed to the
 * log finders.
 */
public class LogFileCollector {
    private int period = 1000 * 60 * 60;

    public void setPeriod(int periodMs) {
        // This checks the current period, not the new value, so a negative periodMs is still
        // stored.
        if (period < 0)
            return;
        period = periodMs;
    }




    /**
     * 收集一些日志文件
     *
     * @param flags 可根据需要进行组合，共有四种可收集的日志文件
     *              (1: app, 2: WNS and AV SDK, 4: xlog)
     */
    public ArrayList<File> collectLogFiles(int flags) {
        ArrayList<File> temp = new ArrayList<>(4);


        if ((flags & 1) > 0) {
            File file = LogFileFinder.getAppLogZip(period);
            if (file != null && file.exists()) {
                temp.add(file);
            }
        }

        if ((flags & 2) > 0) {
            File file = LogFileFinder.getWnsLogZip(period);
            if (file != null && file.exists()) {
                temp.add(file);
            }
        }


        // AV SDK logs of today, collected with the WNS flag
        if ((flags & 2) > 0) {
            // Today's AV SDK log is looked up under the first directory and falls back to the
            // second. The ".1" file beside it is tried as well.
            String avLogPath = "/sdcard/tencent/imsdklogs/com/tencent/karaoke/QAVSDK_" + getDate() + ".log";
            File file = new File(avLogPath);
            if (!file.exists()) {
                avLogPath = "/sdcard/tencent/com/tencent/mobileqq/avsdk/log/QAVSDK_" + getDate() + ".log";
            }

            // With a null cache key the zip goes to a cache file named by the current time.
            file = LogFileFinder.prepareFile(new File(avLogPath), null);
            if (file != null && file.exists()) {
                try {
                    // available() is used as the size of the zip, and only zips up to 30 MB
                    // (31,457,280 bytes) are attached.
                    if (new FileInputStream(file).available() <= 30 * 1024 * 1024) {
                        temp.add(file);
                    }
                } catch (IOException e) {
                }
            }
            file = LogFileFinder.prepareFile(new File(avLogPath + ".1"), null);
            if (file != null && file.exists()) {
                try {
                    if (new FileInputStream(file).available() <= 30 * 1024 * 1024) {
                        temp.add(file);
                    }
                } catch (IOException e) {
                }
            }
        }

        if ((flags & 4) > 0) {
            File file = LogFileFinder.getXlogFile(period);
            if (file != null && file.exists()) {
                temp.add(file);
            }
        }
        return temp;
    }

    /**
     * The same selection as collectLogFiles, returned as absolute paths in the same order.
     */
    public ArrayList<String> collectLogPaths(int flags) {
        ArrayList<String> temp = new ArrayList<>(4);
        ArrayList<File> logFiles = collectLogFiles(flags);
        for (int i=0; i < logFiles.size(); i++) {
            temp.add(logFiles.get(i).getAbsolutePath());
        }
        return temp;
    }


    private String getDate() {
        // Local date such as 20240131, which matches the "QAVSDK_<date>.log" naming.
        SimpleDateFormat dfDate = new SimpleDateFormat("yyyyMMdd");
        return dfDate.format(new Date());
    }

}
