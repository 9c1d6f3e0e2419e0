package com.tencent.intoo.component.combination.comment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView.OnEditorActionListener;

import com.component.combination.R;
import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.combination.comment.business.ICommentInputCallback;
import com.tencent.intoo.component.combination.comment.business.item.CommentItemData;
import com.tencent.karaoke.ui.toast.ToastUtil;

import java.lang.reflect.Field;

public class InputBoxFragment extends DialogFragment {

    private static final String TAG = "CommentInputFragment";
    private static final String KEY_STAY_COMMENT = "stay_comment_content";

    private EditText inputBox;
    private View inputBoxContainer;

    private Bundle mBundle = null;
    private CommentItemData commentItemData = null;

    private InputContentRule inputHelper = new InputContentRule();
    private ICommentInputCallback callback;
    private SoftKeyBoardListener softKeyBoardListener = null;
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Only warns; the text is not truncated here, so oversized input remains in the box.
            if (inputHelper.isOverSizeContent(editable.toString())) {
                ToastUtil.show(R.string.comment_max_input_size);
            }
        }
    };

    public static InputBoxFragment newInstance2(String stayCommentContent) {
        InputBoxFragment fragment = new InputBoxFragment();
        Bundle args = new Bundle();
        args.putString(KEY_STAY_COMMENT, stayCommentContent);
        fragment.setArguments(args);
        return fragment;
    }

    public InputBoxFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtil.i(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        mBundle = getArguments();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LogUtil.i(TAG, "onCreateDialog");
        Dialog dialog = new Dialog(getActivity(), R.style.Input_Box_Dialog);
        dialog.setContentView(R.layout.inputbox_layout);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        try {
            // Listeners are cleared because DialogFragment routes dialog show/cancel/dismiss
            // through itself.
            dialog.setOnShowListener(null);
            dialog.setOnCancelListener(null);
            dialog.setOnDismissListener(null);
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        initViews(dialog.getWindow().getDecorView());

        // Created per dialog and released in onDismiss; keyboard hide is forwarded to the callback
        // only while one is set.
        softKeyBoardListener = new SoftKeyBoardListener(getActivity(), keyBoardChangeListener);
        fillStayCommentContent();
        showKeyboardOnLayout();
        return dialog;
    }

    private void initViews(View rootView) {
        inputBox = (EditText) rootView.findViewById(R.id.input_box);
        inputBoxContainer = rootView.findViewById(R.id.input_box_container);
        // Unlimited lines with wrapping keep long comments multi-line while the IME still shows a
        // Send action.
        inputBox.setMaxLines(Integer.MAX_VALUE);
        inputBox.setHorizontallyScrolling(false);
        inputBox.setOnEditorActionListener(mOnEditorActionListener);
        inputBox.addTextChangedListener(mTextWatcher);
    }

    /**
     * Send consumes the action; a bare Enter key event is also consumed so it does nothing instead
     * of inserting a newline, while other actions fall through.
     */
    private OnEditorActionListener mOnEditorActionListener = (v, actionId, event) -> {
        LogUtil.i(TAG, "onEditorAction: " + actionId);
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            sendCurrentComment();
            return true;
        } else if (event != null) {
            int keyCode = event.getKeyCode();
            return (keyCode == KeyEvent.KEYCODE_ENTER);
        }
        return false;
    };

    private void sendCurrentComment() {
        String content = inputBox.getText().toString();
        content = content.trim();
        String filteredContent = inputHelper.trimInputContent(content);
        // Content is trimmed and then filtered; only non-empty results are sent, so
        // whitespace-only input shows the empty toast.
        if (TextUtils.isEmpty(filteredContent)) {
            ToastUtil.show(R.string.comment_content_empty);
        } else {
            if (callback != null) {
                callback.sendComment(filteredContent, commentItemData);
            }
        }
    }

    /**
     * Hint and prefill apply only when the draft key was supplied via newInstance2; the hint uses
     * commentItemData, so setCommentItemData must be called before the dialog is created.
     */
    private void fillStayCommentContent() {
        if (mBundle == null || !mBundle.containsKey(KEY_STAY_COMMENT)) {
            LogUtil.i(TAG, "fillStayCommentContent failed, no comment content.");
            return;
        }
        String stayCommentContent = mBundle.getString(KEY_STAY_COMMENT, "");
        inputBox.setHint(inputHelper.getHintContext(commentItemData));
        inputBox.setText(stayCommentContent);
        // Places the cursor after the restored draft, e.g. a 5-char draft puts the caret at index
        // 5.
        inputBox.setSelection(stayCommentContent.length());
    }

    private void showKeyboardOnLayout() {
        inputBox.requestFocus();
        inputBox.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
    }

    private OnGlobalLayoutListener mOnGlobalLayoutListener = new OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            LogUtil.i(TAG, "onGlobalLayout, show soft keyboard ");
            // Assumes the fragment is still attached; getActivity() would be null after detach.
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                // The listener is removed only once showSoftInput reports success, so every layout
                // pass retries until the keyboard actually opens, and locateItem fires at most
                // once per successful show.
                if (inputMethodManager.showSoftInput(inputBox, InputMethodManager.SHOW_IMPLICIT)) {
                    inputBox.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
                    if (callback != null) {
                        callback.locateItem(inputBoxContainer, commentItemData);
                    }
                }
            }
        }
    };

    public void setCallback(ICommentInputCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (softKeyBoardListener != null) {
            softKeyBoardListener.release();
        }
        // Listeners are cleared so a late editor action or layout pass after dismissal cannot
        // reach a released callback.
        inputBox.setOnEditorActionListener(null);
        inputBox.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
        // Must run before callback is cleared, otherwise the host never receives the unsent text.
        notifyInputBoxDismiss();
        callback = null;

        // Removing the fragment on dismiss keeps a cancelled or outside-touch dismissal from
        // leaving a detached DialogFragment in the manager; a null manager means it is already
        // gone.
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            LogUtil.i(TAG, "onDismiss, current FragmentManager is null.");
        } else {
            fragmentManager.beginTransaction()
                    .remove(this)
                    .commitAllowingStateLoss();
            LogUtil.i(TAG, "onDismiss comment input fragment");
        }
    }

    public void setInputText(String text) {
        if (inputBox != null) {
            inputBox.setText(text);
        }
    }

    private void notifyInputBoxDismiss() {
        if (callback != null) {
            String inputedText = inputBox.getText().toString();
            callback.onInputBoxDismiss(inputedText, inputBoxContainer);
        }
    }

    private SoftKeyBoardListener.OnSoftKeyBoardChangeListener keyBoardChangeListener = new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
        @Override
        public void keyBoardShow(int height) {
            LogUtil.i(TAG, "OnSoftKeyBoardChangeListener, keyBoardShow : " + height);
        }

        @Override
        public void keyBoardHide(int height) {
            LogUtil.i(TAG, "OnSoftKeyBoardChangeListener, keyBoardHide : " + height);
            if (callback != null) {
                callback.onKeyboardHide();
            }
        }
    };

    public void setCommentItemData(@Nullable CommentItemData commentItemData) {
        this.commentItemData = commentItemData;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        LogUtil.i(TAG, "show comment input fragment");
        try {
            // Reflection runs on a new throwaway DialogFragment, not on this one, so this
            // fragment's own dismissed/shown flags are left untouched; any failure is only printed
            // and the show still proceeds.
            Class<?> fragmentClass = Class.forName("android.support.v4.app.DialogFragment");
            Object fragmentObject = fragmentClass.getConstructor().newInstance();
            Field dismissFiled = fragmentClass.getDeclaredField("mDismissed");
            dismissFiled.setAccessible(true);
            dismissFiled.set(fragmentObject, false);
            Field shownByMeField = fragmentClass.getDeclaredField("mShownByMe");
            shownByMeField.setAccessible(true);
            shownByMeField.set(fragmentObject, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Adding directly with commitAllowingStateLoss lets the box be shown after the host has
        // saved its state, where the default show would throw; the transaction may be lost on
        // restore.
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }
}
