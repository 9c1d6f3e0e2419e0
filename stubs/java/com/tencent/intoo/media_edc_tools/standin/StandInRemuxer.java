// Stand-in for the native remuxer of media_edc_tools (not served): it takes the tracks of each
// source file (stand-in MP4 container, StandInMediaFile) and writes them all, with their samples,
// into the target file; a crop narrows the video tracks' size. Progress goes 0..100 by samples.
package com.tencent.intoo.media_edc_tools.standin;

import java.util.ArrayList;
import java.util.List;

public final class StandInRemuxer {
    public interface Progress {
        void onProgress(int progress);
    }

    private final List<StandInMediaFile> sources = new ArrayList<>();
    private int cropWidth;
    private int cropHeight;

    /** 0 when the source holds tracks, a negative code otherwise. */
    public int addSource(String path) {
        StandInMediaFile file = StandInMediaFile.read(path);
        if (file == null) {
            return -1;
        }
        if (file.tracks.isEmpty()) {
            return -2;
        }
        sources.add(file);
        return 0;
    }

    public void setCrop(int left, int top, int right, int bottom) {
        cropWidth = left + right;
        cropHeight = top + bottom;
    }

    public int muxTo(String path, Progress progress) {
        if (sources.isEmpty()) {
            return -1;
        }
        StandInMediaFile.Writer writer = new StandInMediaFile.Writer(path);
        List<int[]> indexes = new ArrayList<>();
        int total = 0;
        for (StandInMediaFile source : sources) {
            int[] index = new int[source.tracks.size()];
            for (int i = 0; i < index.length; i++) {
                StandInMediaFile.Track track = source.tracks.get(i);
                if (track.video) {
                    track.width -= cropWidth;
                    track.height -= cropHeight;
                }
                index[i] = writer.addTrack(track);
                total += track.samples.size();
            }
            indexes.add(index);
        }
        if (writer.writeHeader() != 0) {
            return -2;
        }
        int written = 0;
        for (int s = 0; s < sources.size(); s++) {
            for (StandInMediaFile.Track track : sources.get(s).tracks) {
                for (StandInMediaFile.Sample sample : track.samples) {
                    int ret = writer.writeSample(indexes.get(s)[sample.track], sample.data, 0, sample.data.length,
                            sample.time, sample.duration, sample.flags);
                    if (ret != 0) {
                        writer.close();
                        return -3;
                    }
                    written++;
                    if (progress != null && total > 0 && written % 64 == 0) {
                        progress.onProgress(written * 100 / total);
                    }
                }
            }
        }
        if (progress != null) {
            progress.onProgress(100);
        }
        return writer.writeTrailer() == 0 ? 0 : -4;
    }
}
