package com.tencent.intoo.component.base.intooplayer.report;

import com.tencent.component.utils.LogUtil;

/**
 * The state starts at -1, so isValid is false until TRACK_BEGIN is set. Only TRACK_BEGIN counts as
 * valid, so after TRACK_END endTrack sends nothing.
 */
public class ReporterState {
    public static final int TRACK_BEGIN = 0;
    public static final int TRACK_END = 1;
    // 是否允许上报
    private int state;

    public ReporterState() {
        LogUtil.i("ReporterState", "ReporterState init");
        state = -1;
    }

    public void setState(int state) {
        LogUtil.i("ReporterState", "setReportState: " + state);
        this.state = state;
    }

    public boolean isValid() {
        boolean isValid = (state == 0);
        LogUtil.i("ReporterState", "checkStateValid isValid: " + isValid
                + " mCurrentState: " + state);
        return isValid;
    }
}
