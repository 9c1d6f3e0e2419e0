package com.tencent.component.network.downloader;

import org.apache.http.HttpResponse;

/**
 * 网络下载信息类
 */
public final class DownloadInfo {
    /** 下载的url */
    public String url;

    /** 请求真实的源下载地址（可能被跳转了） */
    public String realUrl;

    /** ip地址 */
    public String host;

    /** 服务器返回 */
    public HttpResponse response;

    /** 错误信息 */
    public int errorCode;
    /** 错误类 */
    public Throwable exception;
    /** 错误描述 */
    public String errorMessage;

    /**
     * 获取的域名
     */
    public String domain;
    /**
     * 获取的 ip 地址
     */
    public String ipAddress;
    /**
     * http HTTP.CONN_KEEP_ALIVE或HTTP.CONN_CLOSE
     */
    public String connectionStatus;

    /**
     * All fields are public and are set directly by whoever fills this holder. DownloadResult
     * keeps it only in memory, because its writeToParcel does not write it, so a result read from
     * a parcel has no download info.
     */
    public int id;
    /** 重试次数 */
    public int retryCount;

    /**
     * http 状态码
     */
    public int responseCode;

    /**
     * 文件长度
     */
    public long contentLength;

    /**
     * etag
     */
    public String etag;

    /**
     * encoding 格式
     */
    public String contentEncoding;

    /** dns时间 */
    public long dnsTime;
    /** 连接时间 */
    public long connectTime;
    /** 首比特时间 */
    public long firstByteTime;
    /** 总时间 */
    public long downloadTime;

    // 开始时间
    public long startTime;
    // 结束时间
    public long endTime;

    /** 发送数据量 */
    public long sentBytes;
    /** 接收数据量 */
    public long receivedBytes;
    /** 总共数据量 */
    public long totalBytes;
}
