/*
 * Filters the timestamps once, then moves an index over them. peekBeatTime reads the next time
 * without moving, nextBeatTime moves and then reads, and reset sets the index.
 */
package com.tencent.intoo.story.effect.transform.beat;

import com.tencent.intoo.story.config.BeatPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 在一段音乐上逐个读取卡点。音乐从 musicStart 起取 musicDuration 毫秒，读出的时间相对 musicStart；
 * startTime/endTime 不为 -1 时只取这段（相对时间）里的卡点。卡点用完后，循环模式从头再走一遍音乐，
 * 否则按 skipTime 的间隔在最后一个点之后继续给点，时间轴因此总能给每个转场找到切点
 */
public class BeatPointCursor {
    private final List<Long> points = new ArrayList<>();
    private final long musicDuration;
    private final boolean loop;
    private final long skipTime;
    private int index = -1;

    public BeatPointCursor(BeatPoint beatPoint, long musicStart, long musicDuration, boolean loop,
                           long startTime, long endTime, long skipTime) {
        this.musicDuration = musicDuration;
        this.loop = loop;
        this.skipTime = skipTime;
        List<Long> timestamps = beatPoint.getTimestamps();
        if (timestamps != null) {
            for (Long timestamp : timestamps) {
                // Kept points stay in input order, neither sorted nor deduplicated. A point at
                // musicStart itself (time 0) is dropped, one at musicDuration is kept, and the
                // window bounds are inclusive.
                long time = timestamp - musicStart;
                if (time <= 0 || time > musicDuration) {
                    continue;
                }
                if ((startTime != -1 && time < startTime) || (endTime != -1 && time > endTime)) {
                    continue;
                }
                points.add(time);
            }
        }
    }

    /** 回到第 index 个卡点，-1 表示第一个卡点之前 */
    public void reset(int index) {
        this.index = index;
    }

    public long peekBeatTime() {
        return beatTimeAt(index + 1);
    }

    public long nextBeatTime() {
        index++;
        return beatTimeAt(index);
    }

    private long beatTimeAt(int i) {
        if (i < points.size()) {
            return points.get(i);
        }
        if (loop && !points.isEmpty() && musicDuration > 0) {
            // For points [500, 1500] over 2000 ms, index 2 gives 2000 + 500 = 2500 and index 3
            // gives 3500.
            return (i / points.size()) * musicDuration + points.get(i % points.size());
        }
        long last = points.isEmpty() ? 0L : points.get(points.size() - 1);
        // Without looping, points [500, 1500] and a skipTime of 400 give 1900 at index 2; with no
        // points, index 0 gives 400.
        return last + (i - points.size() + 1) * skipTime;
    }
}
