/*
 * Registers one long-click listener on the text view and on the optional second view, either of
 * which may be null. copy reads the text given last through setCopyText at press time, so the text
 * can change after construction; with none set, nothing is copied.
 */
package com.tencent.intoo.component.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.karaoke.ui.toast.ToastUtil;

/**
 * Copies a text to the clipboard on a long press of the view that shows it (and of an optional
 * second view, such as its title), then shows the given message.
 */
public class TextCopier {
    private final String copiedMessage;
    private String copyText;

    public TextCopier(TextView textView, String copiedMessage, View otherView) {
        this.copiedMessage = copiedMessage;
        View.OnLongClickListener listener = this::copy;
        if (textView != null) {
            textView.setOnLongClickListener(listener);
        }
        if (otherView != null) {
            otherView.setOnLongClickListener(listener);
        }
    }

    public void setCopyText(String copyText) {
        this.copyText = copyText;
    }

    private boolean copy(View view) {
        // Returning false leaves the press unconsumed, so the view's own long-press handling still
        // runs.
        if (TextUtils.isEmpty(copyText)) {
            return false;
        }
        ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Without a clipboard service, nothing is copied and the press stays unconsumed.
        if (clipboard == null) {
            return false;
        }
        // The clip has no label; the toast shows only when a non-empty message was given.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, copyText));
        if (!TextUtils.isEmpty(copiedMessage)) {
            ToastUtil.showCommonToast(copiedMessage);
        }
        return true;
    }
}
