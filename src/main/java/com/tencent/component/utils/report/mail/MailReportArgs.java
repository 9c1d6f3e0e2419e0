package com.tencent.component.utils.report.mail;

import com.tencent.component.utils.report.ReportBasic;

/** A report by mail: target_address, title, content and attach (file paths) in its extras. */
public class MailReportArgs extends ReportBasic.ReportArgs {
}
