/*
 * Keeps one running total of pixels moved, which is reset whenever a check comes due.
 */
package com.tencent.intoo.component.report;

/**
 * Thins out exposure checks while a list scrolls: a check is due after a layout pass (no
 * movement) or once the list has moved at least {@link #CHECK_DISTANCE} pixels since the last one.
 */
public class ScrollRangeState {
    static final int CHECK_DISTANCE = 20;

    private int moved;

    public boolean shouldCheck(int dx, int dy) {
        if (dx == 0 && dy == 0) {
            moved = 0;
            return true;
        }
        // Both axes count by size: dx = 12, then dy = -9, gives 21, which reaches 20, so the
        // second call checks and resets the total to 0.
        moved += Math.abs(dx) + Math.abs(dy);
        if (moved >= CHECK_DISTANCE) {
            moved = 0;
            return true;
        }
        return false;
    }
}
