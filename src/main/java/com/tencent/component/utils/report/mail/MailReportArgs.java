/*
 * Each instance starts with its own empty Bundle, which callers fill before reporting.
 */
package com.tencent.component.utils.report.mail;

import android.os.Bundle;

/** A mail report: its address, title, content and attachments in extras. */
public class MailReportArgs {
    public final Bundle extras = new Bundle();
}
