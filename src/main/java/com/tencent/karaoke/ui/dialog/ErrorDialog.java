/*
 * Wraps an ICommonDialog that is created on the first show and reused afterwards. The message is
 * kept here so it can be set before the dialog exists and pushed into the visible text after.
 */
package com.tencent.karaoke.ui.dialog;

import android.content.Context;
import android.widget.TextView;

import com.tencent.intoo.R;

/**
 * A common dialog that tells the user of an error, with one button that closes it. The message
 * can be changed while it shows.
 */
public class ErrorDialog {
    private final Context context;
    private CharSequence message;
    private ICommonDialog dialog;

    public ErrorDialog(Context context, CharSequence message) {
        this.context = context;
        this.message = message;
    }

    public void show() {
        // The dialog is built only once, so the builder gets the message current at the first
        // show. After that, the text changes only through setMessage while the dialog is showing.
        if (dialog == null) {
            dialog = new ICommonDialog.CommonDialogBuilder(context)
                    .setMessage(message)
                    .setPositiveButton(R.string.error_dialog_ok, null)
                    .build();
        }
        // Calling show twice leaves the single dialog showing.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void setMessage(CharSequence message) {
        this.message = message;
        if (dialog != null && dialog.isShowing()) {
            TextView view = dialog.findViewById(R.id.widget_common_dialog_content_message);
            if (view != null) {
                view.setText(message);
            }
        }
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
