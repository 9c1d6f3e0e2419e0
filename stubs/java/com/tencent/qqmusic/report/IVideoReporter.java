// Stand-in for the QQ Music video proxy SDK, which is not served: the player's video-event
// reporter, with the callbacks the app implements. Nothing calls it in the stand-in.
package com.tencent.qqmusic.report;

import android.net.Uri;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface IVideoReporter {
    void downloadServerIp(String s, String s1, String s2);

    void progressBarSeekingBegin(String s, long l, boolean b);

    void justReportVideoEventToDc00321(String s, long l);

    void startPlayVideo(String s, String s1, long l, long l1, boolean b, String s2, int i, boolean b1, boolean b2);

    void startPlayVideo(String s, String s1, long l, long l1, boolean b, String s2, int i, boolean b1, boolean b2, int i1);

    void startPlayVideo(String s, String s1, long l, long l1, boolean b, String s2, int i, boolean b1, boolean b2, int i1, boolean b3);

    void cancelPlayVideo(String s);

    void loopPlayVideo(String s);

    void completePlayVideo(String s);

    void stopPlayVideo(String s, long l, int i);

    void bufferingBegin(String s, boolean b);

    void bufferingEnd(String s, boolean b);

    void failPlayVideo(String s, int i, long l, int i1, String s1);

    void setVideoResolution(String s, long l, long l1);

    void prepareReportForDc00321(Object o);

    void addVideoPlayTimeRange(String s, long l);

    void realPlayVideo(String s, boolean b);

    ReportState getReportState(String s);

    void parserM3u8(String s, String s1, ArrayList<String> arrayList);

    void setVideoDurationAndStartPlayPosition(String s, long l, long l1);

    void vKeyUpdateOccurred(String s, long l);

    void preLoadOccurred(String s, String s1, long l);

    void getResponseCodeStart(String s, String s1, String s2, String s3, long l);

    void getSafeUrlOccurred(long l);

    void getResponseCodeCost(String s, String s1, String s2, String s3, int i, long l, int i1, int i2);

    void urlRedirectOccurred(String s, String s1, String s2, long l, long l1);

    void reTryOpenStart(String s, String s1, String s2, long l);

    void openSuccess(String s, String s1, String s2, int i, int i1, int i2, long l);

    void openFail(String s, String s1, String s2, int i, int i1, int i2, long l);

    void reTryReadStart(String s, String s1, String s2, long l);

    void serverError(String s, String s1, String s2, URL url, Object o, String s3, Map<String, List<String>> map);

    void setVideoUuid(String s);

    void reportVideoDecodeScore(int i);

    void mediaPlayerOnInfo(String s, int i, int i1);

    void twoThreadWriteOneFile(String s, Uri uri, String s1, String s2, String s3);

    void makeConnectionStart(String s, String s1, String s2, int i);

    void urlRedirectStart(String s, String s1, String s2, String s3, String s4, long l, long l1);

    void tryOpenStart(String s, String s1, String s2);

    void onUrlRedirectError(String s, String s1, String s2, String s3, String s4, long l, String s5);

    void readStart(String s, String s1, String s2);

    void setExtraData(String s, String s1, Object o);

    void downloadSizeAndDuration(String s, String s1, long l, long l1, long l2, long l3);

    void downloadServerCost(String s, String s1, long l, long l2, long l3);

    void downloadResult(String s, long l, String s1);

    void downloadFinish(String s, String s1, String s2, long l, long l1);

    void prepareAdvVideoReportInfo(String s, int i);

    void addVideoVisibilityEvent(Map<String, String> map);

    long getLocalStoreTotalCountLimit();
}
