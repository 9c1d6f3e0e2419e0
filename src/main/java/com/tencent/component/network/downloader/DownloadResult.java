package com.tencent.component.network.downloader;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.component.utils.AssertUtils;

/**
 * Result of one download: url, target path, cache key, and status, timing and content details.
 * Only url, path, status, process, content, cacheKey and extra are parceled. downloadInfo,
 * Content.tag, Content.md5 and Status.error stay in memory only.
 */
public final class DownloadResult implements Parcelable {
    private String mUrl;
    private String mPath;

    private String cacheKey;

    private Status status = new Status();
    private Content content = new Content();

    private Process process = new Process();

    private DownloadInfo downloadInfo;

    private String extra;

    public static final Parcelable.Creator<DownloadResult> CREATOR = new Parcelable.Creator<DownloadResult>() {
        @Override
        public DownloadResult createFromParcel(Parcel source) {
            return new DownloadResult(source);
        }

        @Override
        public DownloadResult[] newArray(int size) {
            return new DownloadResult[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them, so any change on one side must
     * be mirrored on the other. A null parcel leaves url null and keeps the nested parts as the
     * fresh instances from the field initializers.
     */
    public DownloadResult(Parcel in) {
        if (in == null) {
            return;
        }
        this.mUrl = in.readString();
        this.mPath = in.readString();
        // The nested parts are read through their own CREATORs because they were written inline,
        // without a class name.
        this.status = Status.CREATOR.createFromParcel(in);
        this.process = Process.CREATOR.createFromParcel(in);
        this.content = Content.CREATOR.createFromParcel(in);
        this.cacheKey = in.readString();
        this.extra = in.readString();
    }

    public DownloadResult(String url) {
        // A result is always tied to a non-empty url.
        AssertUtils.assertTrue(!TextUtils.isEmpty(url));
        this.mUrl = url;
    }

    public final String getUrl() {
        return this.mUrl;
    }

    public final void setPath(String path) {
        this.mPath = path;
    }

    public String getPath() {
        return this.mPath;
    }

    public final void setCacheKey(String key) {
        this.cacheKey = key;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public Status getStatus() {
        return this.status;
    }

    public Process getProcess() {
        return this.process;
    }

    public Content getContent() {
        return this.content;
    }

    public final void setDownloadInfo(DownloadInfo info) {
        this.downloadInfo = info;
    }

    public DownloadInfo getDownloadInfo() {
        return this.downloadInfo;
    }

    /**
     * Clears status, timing and content so the result can be reused. Url, path, cache key,
     * download info and extra are kept.
     */
    public void reset() {
        this.status.reset();
        this.process.reset();
        this.content.reset();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (dest == null) {
            return;
        }
        dest.writeString(this.mUrl);
        dest.writeString(this.mPath);
        // nested parts are written without a class name, matching how the Parcel constructor reads them
        this.status.writeToParcel(dest, 0);
        this.process.writeToParcel(dest, 0);
        this.content.writeToParcel(dest, 0);
        dest.writeString(this.cacheKey);
        dest.writeString(this.extra);
    }

    /**
     * 下载内容的信息
     */
    public static final class Content implements Parcelable {
        /** 文件格式 */
        public String type;
        /** 内容编码，比如gzip */
        public String contentEncoding;
        /** 下载总大小 */
        public long length;
        /** 实际写入文件的大小 */
        public long size;
        /** 上次修改时间 */
        public long lastModified;
        /** 是否支持断点续传 */
        public boolean acceptRanges;
        /** 标识唯一性的标签 */
        public String etag;
        /** 下载文件名 */
        public String disposition;
        /** 用户数据 */
        public Object tag;

        /** 文件的md5 */
        public String md5;

        public static final Parcelable.Creator<Content> CREATOR = new Parcelable.Creator<Content>() {
            @Override
            public Content createFromParcel(Parcel source) {
                return new Content(source);
            }

            @Override
            public Content[] newArray(int size) {
                return new Content[size];
            }
        };

        Content() {
        }

        /**
         * lastModified goes to -1 here, and md5 is left as it is.
         */
        public void reset() {
            this.type = null;
            this.contentEncoding = null;
            this.length = 0L;
            this.size = 0L;
            this.lastModified = -1L;
            this.acceptRanges = false;
            this.tag = null;
            this.etag = null;
            this.disposition = null;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (dest == null) {
                return;
            }
            dest.writeString(this.type);
            dest.writeString(this.contentEncoding);
            dest.writeLong(this.length);
            dest.writeLong(this.size);
            dest.writeLong(this.lastModified);
            // Stored as int 1 or 0, and read back as true only for 1.
            dest.writeInt(this.acceptRanges ? 1 : 0);
            dest.writeString(this.etag);
            dest.writeString(this.disposition);
        }

        public Content(Parcel in) {
            if (in == null) {
                return;
            }
            this.type = in.readString();
            this.contentEncoding = in.readString();
            this.length = in.readLong();
            this.size = in.readLong();
            this.lastModified = in.readLong();
            this.acceptRanges = in.readInt() == 1;
            this.etag = in.readString();
            this.disposition = in.readString();
        }
    }

    public static final class Process implements Parcelable {
        public long startTime;
        public long endTime;
        public long duration;

        public static final Parcelable.Creator<Process> CREATOR = new Parcelable.Creator<Process>() {
            @Override
            public Process createFromParcel(Parcel source) {
                return new Process(source);
            }

            @Override
            public Process[] newArray(int size) {
                return new Process[size];
            }
        };

        /**
         * duration is derived: start 1000 and end 1250 give 250. It is negative when end is before
         * start.
         */
        public void setTime(long startTime, long endTime) {
            this.startTime = startTime;
            this.endTime = endTime;
            duration = endTime - startTime;
        }

        public void reset() {
            this.startTime = 0L;
            this.endTime = 0L;
            this.duration = 0L;
        }

        Process() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (dest == null) {
                return;
            }
            dest.writeLong(this.startTime);
            dest.writeLong(this.endTime);
            dest.writeLong(this.duration);
        }

        public Process(Parcel in) {
            if (in == null) {
                return;
            }
            this.startTime = in.readLong();
            this.endTime = in.readLong();
            this.duration = in.readLong();
        }
    }

    /**
     * A fresh or reset Status reads as failed with errorCode 1 until markSucceed is called.
     */
    public static final class Status implements Parcelable {
        // state: 1 succeeded, 2 failed, 3 canceled
        public int state = 2;
        public int errorCode = 1;
        public Throwable error = null;
        public int retryCount;

        public static final Parcelable.Creator<Status> CREATOR = new Parcelable.Creator<Status>() {
            @Override
            public Status createFromParcel(Parcel source) {
                return new Status(source);
            }

            @Override
            public Status[] newArray(int size) {
                return new Status[size];
            }
        };

        public Status() {
        }

        public final void reset() {
            this.state = 2;
            this.errorCode = 1;
            this.error = null;
            this.retryCount = 0;
        }

        public final void markSucceed() {
            this.state = 1;
        }

        public boolean isSucceed() {
            return this.state == 1;
        }

        /**
         * Only the state and code change; any earlier error Throwable is kept.
         */
        public final void setFailed(int errorCode) {
            this.state = 2;
            this.errorCode = errorCode;
        }

        /**
         * A failure from an exception always gets errorCode 4, replacing any earlier code.
         */
        public final void setFailed(Throwable e) {
            this.state = 2;
            this.errorCode = 4;
            this.error = e;
        }

        public boolean isFailed() {
            return this.state == 2;
        }

        /**
         * Returns 0 unless the state is failed, so a succeeded or canceled result reports no code
         * even if errorCode was set earlier.
         */
        public int getErrorCode() {
            if (isFailed()) {
                return this.errorCode;
            }
            return 0;
        }

        public Throwable getError() {
            if (isFailed()) {
                return this.error;
            }
            return null;
        }

        public final boolean isCanceled() {
            return this.state == 3;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * error is not written, so a Status read back from a parcel has error null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (dest == null) {
                return;
            }
            dest.writeInt(this.state);
            dest.writeInt(this.errorCode);
            dest.writeInt(this.retryCount);
        }

        public Status(Parcel in) {
            if (in == null) {
                return;
            }
            this.state = in.readInt();
            this.errorCode = in.readInt();
            this.retryCount = in.readInt();
        }
    }
}
