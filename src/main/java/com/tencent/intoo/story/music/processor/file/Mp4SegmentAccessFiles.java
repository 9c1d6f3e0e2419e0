package com.tencent.intoo.story.music.processor.file;

import android.text.TextUtils;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.story.music.processor.file.randomaccess.EmptyRandomAccessFile;
import com.tencent.intoo.story.music.processor.file.randomaccess.PCMRandomAccessFile;
import com.tencent.intoo.videobasesdk.codecjob.ISaveListener;
import com.tencent.intoo.videobasesdk.codecjob.Job;
import com.tencent.intoo.videobasesdk.codecjob.MediaCodecWithResampleJob;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 将多个分段的 PCM 文件按顺序拼接成一个可随机访问的文件
 */
public class Mp4SegmentAccessFiles implements IAccessFile {

    private static final String TAG = "Mp4SegmentAccessFiles";
    /**
     * Shared zero-length file returned when no segment has bytes left, so reads from it report end
     * of data.
     */
    private static final IAccessFile emptyFile = new EmptyRandomAccessFile(0, 0);

    private OnAccessFileReadyListener readyListener;
    private OnReadListener readListener;
    private IOnSegmentChangeListener segmentChangeListener;
    private IMediaDecodeProgressListener progressListener;
    private IMediaDecodeErrorListener errorListener;

    private AtomicInteger bytesRead = new AtomicInteger(0);
    private AtomicInteger segmentIndex = new AtomicInteger(0);
    private final List<SegmentInfo> segments = new ArrayList<>();
    private final List<IAccessFile> segmentFiles = new ArrayList<>();
    private MediaCodecWithResampleJob saveJob;
    private boolean ready;
    private boolean failed = false;
    private volatile int lastIndex = -1;
    private long ts;
    private String taskId;
    private final ArrayList<Integer> segmentTimes;

    public Mp4SegmentAccessFiles(List<SegmentInfo> segInfos, String taskId) throws IOException {
        segments.addAll(segInfos);
        if (taskId == null) {

            // Truncates to a multiple of 1,000,000 ms (12,345,678 becomes 12,000,000). Instances
            // built within the same window share a taskId, so they produce the same temp PCM paths
            // and can reuse each other's cache.
            ts = System.currentTimeMillis() / 1000000 * 1000000;
            taskId = String.valueOf(ts);
        }
        this.taskId = taskId;
        segmentTimes = new ArrayList<>(segments.size());
        for (SegmentInfo segment : segments) {
            segmentTimes.add(segment.startTimeMillis);
        }
        LogUtil.i(TAG, "ts:" + ts + ", taskId:" + taskId + ", times:" + segmentTimes + "\n seg:\n" + describeSegments(segments));
    }

    private String describeSegments(List<SegmentInfo> segInfos) {
        StringBuilder builder = new StringBuilder();
        for (SegmentInfo seg : segInfos) {
            builder.append(seg.toString());
            builder.append("\n");
        }
        return builder.toString();
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public int getPosition() {
        return bytesRead.get();
    }

    @Override
    public int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        // A negative or oversized len falls back to the whole buffer.
        if (len < 0 || len > b.length) {
            len = b.length;
        }
        // Picks the first segment with unread bytes, updates segmentIndex and fires the segment
        // listener, even when the index has not changed.
        IAccessFile seg = findReadableSegment();
        int seg2Len = findReadableSegment().getLength() - seg.getPosition();
        int bytesWillRead = Math.min(b.length, len);
        int seg2ShouldBeRead = bytesWillRead - seg2Len;
        // No segment has bytes left, so this is end of stream.
        if (seg2Len <= 0) {
            LogUtil.i(TAG, "diff -> " + seg2Len);
            notifyRead(bytesRead.get(), getLength());
            return -1;
        }
        // The request crosses a segment boundary. The current segment is drained first, then the
        // rest is read from the next segment into the buffer after those bytes. For example, with
        // 100 bytes left and 256 requested, this reads 100 bytes and then up to 156. Only one
        // boundary is crossed per call.
        if (seg2Len < bytesWillRead) {
            int seg1Len = Math.max(0, getCurrentSegFile2(3).read(b, off, seg2Len));
            bytesRead.addAndGet(seg1Len);
            int nextSegIdx = segmentIndex.addAndGet(1);
            // lastIndex keeps this path from reporting the same or an earlier segment twice.
            if (null != segmentChangeListener && nextSegIdx > lastIndex) {
                segmentChangeListener.onSegmentChange(nextSegIdx, getSegment(nextSegIdx));
                lastIndex = nextSegIdx;
            }
            LogUtil.w(TAG, "currentIndex -> " + segmentIndex.get());
            // The second argument is the index the caller expects. getCurrentSegFile2 only logs a
            // mismatch.
            int seg2Len_ = Math.max(0, getCurrentSegFile2(4, nextSegIdx).read(b, off + seg2Len, seg2ShouldBeRead));
            bytesRead.addAndGet(seg2Len_);
            notifyRead(bytesRead.get(), getLength());
            return seg1Len + seg2Len_;
        } else {
            int byteRead = getCurrentSegFile2().read(b, off, len);
            bytesRead.addAndGet(Math.max(0, byteRead));
            notifyRead(bytesRead.get(), getLength());
            return byteRead;
        }
    }

    private void notifyRead(int position, int length) {
        if (readListener != null) {
            readListener.onRead(position, length);
        }
    }

    @Override
    public void seek(int offset) throws IOException {
        LogUtil.d(TAG, "seek() called with: offset = [" + offset + "]");
        bytesRead.set(offset);
        seekSegments(offset);
    }

    @Override
    public void close() throws IOException {
        for (IAccessFile accessFile : segmentFiles) {
            if (accessFile != null) {
                accessFile.close();
            }
        }
    }

    @Override
    public int getLength() throws IOException {
        // Segments are assumed to be in stream order, so the last endPos is the total length. With
        // no segments the length is 0.
        if (segments.size() > 0) {
            return segments.get(segments.size() - 1).endPos;
        }
        return 0;
    }

    @Override
    public void setOnAccessFileReady(OnAccessFileReadyListener listener) {
        this.readyListener = listener;
    }

    @Override
    public void setOnReadListener(OnReadListener listener) {
        this.readListener = listener;
    }

    public void setProgressListener(IMediaDecodeProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setErrorListener(IMediaDecodeErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void reset() {
        LogUtil.d(TAG, "reset() called");
        for (IAccessFile segmentFile : segmentFiles) {
            try {
                segmentFile.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        segmentIndex.set(0);
        bytesRead.set(0);
        if (null != segmentChangeListener) {
            segmentChangeListener.onSegmentChange(0, getSegment(0));
        }
        segmentFiles.clear();
        for (SegmentInfo segment : segments) {
            if (segment.type == 1) {
                addSegmentFile(segment);
            } else {
                segmentFiles.add(new EmptyRandomAccessFile(segment.startPos, segment.length));
            }
        }
    }

    private SegmentInfo getSegment(int index) {
        // Returns null for an index past the end, and listeners receive that null.
        return null != segments && index < segments.size() ? segments.get(index) : null;
    }

    /**
     * When already ready, this only re-notifies the listener, and while an earlier decode still
     * runs it does nothing (that decode signals ready). Otherwise it closes and drops the files of
     * an earlier prepare, builds one file per segment in segment order and chains decode jobs for
     * type 1 segments that have no usable cache. When no job is needed, ready is signalled
     * synchronously before returning.
     */
    public Mp4SegmentAccessFiles prepare() {
        if (ready) {
            notifyReady();
        } else if (saveJob != null && !failed) {
            LogUtil.i(TAG, "prepare() decode in progress, ready is notified when it completes");
        } else {
            failed = false;
            try {
                close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            segmentFiles.clear();
            MediaCodecWithResampleJob lastJob = null;
            MediaCodecWithResampleJob firstJob = null;
            for (int i = 0; i < segments.size(); i++) {
                SegmentInfo sData = segments.get(i);
                if (sData.type == 1) {
                    final File tempPcmFile = new File(getSegmentPcmPath(sData));
                    LogUtil.i(TAG, "exist:" + tempPcmFile.exists() + ", eLen:" + tempPcmFile.length() + ", sLen:" + sData.length);
                    // A cached PCM file counts as usable when it is at most 88 bytes shorter than
                    // the expected length.
                    if (tempPcmFile.exists() && tempPcmFile.length() >= sData.length - 88) {
                        LogUtil.d(TAG, "use cache:" + tempPcmFile.getAbsolutePath() + ", MediaCodecWithResampleJob free.");
                        addSegmentFile(sData);
                        if (progressListener != null) {
                            // Reports the share of segments before this one. For example, index 1
                            // of 4 reports 25.
                            progressListener.onProgress(100 * i / segments.size());
                        }
                    } else {
                        LogUtil.i(TAG, "index -> " + i + " sData -> " + sData);
                        final int index = i;
                        final SegmentInfo segment = sData;
                        MediaCodecWithResampleJob job = new MediaCodecWithResampleJob(sData.path, preparePcmPath(sData, true), sData.startTimeMillis, sData.startTimeMillis + sData.duration, new ISaveListener() {

                            @Override
                            public void onProgress(int progress) {
                                if (progressListener != null) {
                                    // Scales job progress into this segment's share. For example,
                                    // with 4 segments, index 1 and progress 50, the value is 50/4
                                    // + 25 = 37.
                                    progressListener.onProgress(((int) (progress / segments.size() + index * 1f / segments.size() * 100)));
                                }
                            }

                            @Override
                            public void onComplete(String output) {
                                final File f = new File(output);
                                LogUtil.i(TAG, "onComplete: output-> " + output + " length-> " + (f.exists() ? (int) f.length() : -1));
                            }

                            @Override
                            public void onError(int error) {
                                LogUtil.e(TAG, "onError: " + segment + "\t" + error);
                                // A failed segment is swapped for silence so playback can
                                // continue. The error is reported only when that swap is
                                // impossible.
                                if (!blankSegmentFile(index, segment)) {
                                    failed = true;
                                    ready = false;
                                    if (errorListener != null) {
                                        errorListener.onError(-22007, error, "合成失败");
                                    }
                                }
                            }

                            @Override
                            public void onStop() {
                                LogUtil.w(TAG, "onStop:");
                            }
                        });
                        if (lastJob == null) {
                            firstJob = job;
                        } else {
                            lastJob.setNextJob(job);
                        }
                        // The file is added before decoding finishes, which keeps segmentFiles
                        // indices equal to segment indices; blankSegmentFile and the readers rely
                        // on that.
                        addSegmentFile(sData);
                        lastJob = job;
                    }
                } else {
                    segmentFiles.add(new EmptyRandomAccessFile(sData.startPos, sData.length));
                }
            }
            // Jobs run one after another, so the trailing empty job completes only after the last
            // decode and then marks the file ready.
            if (lastJob != null) {
                // 解码任务串联执行，最后的空任务完成时通知就绪
                lastJob.setNextJob(new EmptyAccessJob(new ISaveListener() {
                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onComplete(String output) {
                        notifyReady();
                    }

                    @Override
                    public void onError(int error) {

                    }

                    @Override
                    public void onStop() {

                    }
                }));
            }
            saveJob = lastJob;
            if (firstJob != null) {
                // Starts the chain, and each job hands off to the next.
                firstJob.work(false, null);
            } else {

                notifyReady();
            }
        }
        return this;
    }

    private void addSegmentFile(SegmentInfo sData) {
        try {
            // If opening fails, a silent placeholder of the same length keeps indices and total
            // length aligned.
            segmentFiles.add(new PCMRandomAccessFile(preparePcmPath(sData, true), sData.length));
        } catch (Exception e) {
            e.printStackTrace();
            segmentFiles.add(new EmptyRandomAccessFile(sData.startPos, sData.length));
        }
    }

    private boolean blankSegmentFile(int index, SegmentInfo sData) {
        // Returns false when no file exists yet at this index.
        if (null != segmentFiles && segmentFiles.size() > 0 && index < segmentFiles.size()) {
            segmentFiles.set(index, new EmptyRandomAccessFile(sData.startPos, sData.length));
            LogUtil.i(TAG, "blankVideoPcmAccessFile() >>> replace index:" + index + " to empty access file success");
            return true;
        } else {
            LogUtil.w(TAG, "blankVideoPcmAccessFile() >>> fail to blank segFiles, target index:" + index + ", segFiles.size:" + (segmentFiles != null ? segmentFiles.size() : "null"));
            return false;
        }
    }

    private void notifyReady() {
        ready = true;
        if (readyListener != null) {
            readyListener.onAccessFileReady();
        }
    }

    private String getSegmentPcmPath(SegmentInfo segment) {
        // The name is built from the source path hash, start time, duration and taskId, so the
        // same segment under the same taskId always maps to the same file. The cache check in
        // prepare depends on this.
        File tempFile = new File(new File(System.getProperty("java.io.tmpdir", "."))
                , "music_pcm_temp_seg_p" + segment.path.hashCode() + "_" + segment.startTimeMillis + "-" + segment.duration + "_" + taskId + ".tmp");
        LogUtil.i(TAG, "getPcmPath() path:" + tempFile.getAbsolutePath());
        return tempFile.getAbsolutePath();
    }

    private String preparePcmPath(SegmentInfo segment, boolean create) {
        String path = getSegmentPcmPath(segment);
        if (create && !TextUtils.isEmpty(path)) {
            final File file = new File(path);
            // Creates an empty file when missing. A creation failure is only logged.
            if (!file.exists()) {
                boolean result = false;
                try {
                    result = file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                LogUtil.v(TAG, "getPcmPath. do Create : " + result);
            }
        }
        return path;
    }

    private IAccessFile getCurrentSegFile2(int... from) {
        int idx = segmentIndex.get();
        if (null != from && from.length >= 2) {
            int debugIdx = from[1];
            if (debugIdx != idx) {
                LogUtil.e(TAG, "getCurrentSegFile() called with: ii=" + debugIdx + ", idx=" + idx + " debugFrom = [" + Arrays.toString(from) + "]");
            }
        }
        // An index past the list yields the shared empty file rather than throwing.
        return idx < segmentFiles.size() ? segmentFiles.get(idx) : emptyFile;
    }

    private IAccessFile findReadableSegment() {
        IAccessFile readable = null;
        // Requires segmentFiles to hold at least one entry per segment, so prepare or reset must
        // have run first.
        for (int i = 0; i < segments.size(); i++) {
            IAccessFile seg = segmentFiles.get(i);
            try {
                if ((seg.getLength() - seg.getPosition()) <= 0) {
                    continue;
                }
                segmentIndex.set(i);
                if (null != segmentChangeListener) {
                    segmentChangeListener.onSegmentChange(i, getSegment(i));
                }
                readable = seg;
                break;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return readable != null ? readable : emptyFile;
    }

    private IAccessFile seekSegments(int toPos) {
        LogUtil.d(TAG, "seekCurrentSegFile() called with: absolutePos = [" + toPos + "]");
        IAccessFile fSeg = null;
        int scan = 0;
        for (int i = 0; i < segments.size(); i++) {
            IAccessFile seg = segmentFiles.get(i);
            SegmentInfo info = segments.get(i);
            // scan is the endPos of the last segment passed over, so seekTo is relative to the
            // current segment. For example, with a previous endPos of 1000 and toPos 1500, this
            // seeks to 500.
            int seekTo = toPos - scan;
            try {
                if (fSeg != null) {
                    seg.seek(0);
                    continue;
                }
                // Segments wholly before the target are moved to their end so later scans skip
                // them. Segments after the target are moved back to their start.
                if (toPos >= info.endPos) {
                    LogUtil.v(TAG, "seekCurrentSegFile, scanPosAllTo:" + (seekTo + seg.getLength()));
                    seg.seek(seg.getLength());
                    scan = info.endPos;
                    continue;
                }

                LogUtil.v(TAG, "seekCurrentSegFile, scanLastTo:" + seekTo);
                seg.seek(seekTo);
                segmentIndex.set(i);
                if (null != segmentChangeListener) {
                    segmentChangeListener.onSegmentChange(i, getSegment(i));
                }
                fSeg = seg;
                continue;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // A target at or past the total length leaves every segment at its end and returns the
        // empty file.
        return fSeg != null ? fSeg : emptyFile;
    }

    public void setSegmentChangeListener(IOnSegmentChangeListener segmentChangeListener) {
        this.segmentChangeListener = segmentChangeListener;
    }

    private static class EmptyAccessJob extends Job {

        public EmptyAccessJob() {
            this(new ISaveListener() {
                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onComplete(String output) {

                }

                @Override
                public void onError(int error) {

                }

                @Override
                public void onStop() {

                }
            });
        }

        public EmptyAccessJob(ISaveListener listener) {
            super(listener);
        }

        @Override
        public void work(boolean hasError, Job lastJob) {
            LogUtil.i(TAG, "EmptyJob.");
            getListener().onComplete("empty");
        }
    }

    /**
     * startPos and endPos are byte offsets in the combined stream, and length is the segment's
     * byte count. toString omits endPos.
     */
    public static class SegmentInfo {
        public int type;
        public String path;
        public int startPos;
        public int length;
        public int startTimeMillis;
        public int duration;
        public int volume;
        public int endPos;

        @Override
        public String toString() {
            return "type:" + type + "," +
                    "path:" + path + "," +
                    "startPos:" + startPos + "," +
                    "length:" + length + "," +
                    "startTimeMillis:" + startTimeMillis + "," +
                    "duration:" + duration + "," +
                    "volume:" + volume + ",";
        }
    }

    public interface IMediaDecodeProgressListener {
        void onProgress(int progress);
    }

    public interface IMediaDecodeErrorListener {
        void onError(int what, int extra, String msg);
    }

    public interface IOnSegmentChangeListener {
        void onSegmentChange(int index, SegmentInfo sData);
    }
}
