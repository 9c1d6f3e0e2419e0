// Stand-in for the QQ Music video proxy SDK, which is not served: the report state the reporter
// may hand back for a video.
package com.tencent.qqmusic.report;

public class ReportState {
}
