package com.tencent.karaoke.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.IntDef;
import android.support.annotation.StringRes;
import android.support.annotation.UiThread;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.base.AppContext;
import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.ui.widget.R;
import com.tencent.karaoke.ui.utils.UiUtilsKt;

/**
 * 通用对话框: 标题, 消息, 列表或自定义内容, 以及最多三个按钮.
 */
public class ICommonDialog extends ImmersionDialog {

    /**
     * Lint limits mOrientation to these two LinearLayout constants.
     */
    @IntDef(value = {LinearLayout.HORIZONTAL, LinearLayout.VERTICAL})
    @interface Orientation {
    }

    private RelativeLayout contentContainer;
    private TextView mTitleView;
    private FrameLayout bottomContainer;
    private LinearLayout verticalItemsContainer;
    private Button bottomPositiveButton;
    private Button bottomNegativeButton;
    private Button bottomNeutralButton;
    private LinearLayout mainContainer;
    private Params params;

    /**
     * 构造函数
     */
    @SuppressWarnings("SameParameterValue")
    private ICommonDialog(Context context, Params params) {
        // A theme of 0 means unset and falls back to the common dialog style.
        super(context, params.mTheme == 0 ? R.style.common_dialog : params.mTheme);
        // The dialog keeps the builder's Params object itself. Builder setters called after
        // build() but before the first show() still take effect, because apply() reads them in
        // onCreate.
        this.params = params;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be inflated before initView looks up views. apply() needs the
        // container fields that initView sets.
        setContentView(R.layout.i_layout_common_dialog);
        initView();
        initEvent();
        apply();
    }

    private void initView() {
        mainContainer = findViewById(R.id.widget_common_dialog_main_container);
        contentContainer = findViewById(R.id.widget_common_dialog_content_container);
        bottomContainer = findViewById(R.id.widget_common_dialog_bottom_container);
        verticalItemsContainer = findViewById(R.id.widget_common_dialog_vertical_items_container);
        bottomPositiveButton = findViewById(R.id.widget_common_dialog_bottom_positive_button);
        bottomNegativeButton = findViewById(R.id.widget_common_dialog_bottom_negative_button);
        bottomNeutralButton = findViewById(R.id.widget_common_dialog_bottom_neutral_button);

        // The fixed width is used as raw pixels. Otherwise the width is 70% of the display, for
        // example 1080 px gives 756. Height 0 with weight 1 makes the container fill the remaining
        // height, and these params need a LinearLayout parent.
        if (params.hasFixedWidth) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(params.mWidth, 0, 1);
            mainContainer.setLayoutParams(layoutParams);
        } else {
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (width * 0.7f), 0, 1);
            mainContainer.setLayoutParams(layoutParams);
        }

        // The cast requires the message view's parent to be a FrameLayout. The gravity is changed
        // in place, and that is enough because the dialog has not been laid out yet.
        if (params.leftAlignMessage) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ((TextView) findViewById(R.id
                    .widget_common_dialog_content_message)).getLayoutParams();
            layoutParams.gravity = Gravity.LEFT;
        }
    }

    private void apply() {
        applyTitleImage();
        applyTitle();
        applyMessage();
        applyButtons();
        setOnCancelListener(params.mOnCancelListener);
        setCancelable(params.mCancelable);
        setCanceledOnTouchOutside(params.mCanceledOnTouchOutside);
        setOnDismissListener(params.onDismissListener);
    }

    private void applyTitleImage() {
        // -1 means no title image. 0 is passed on as a resource id.
        if (params.titleImageRes != -1) {
            params.titleImage = (ImageView) findViewById(R.id.widget_common_dialog_title_img);
            params.titleImage.setImageResource(params.titleImageRes);
            params.titleImage.setVisibility(View.VISIBLE);
        }
    }

    private void applyTitle() {
        mTitleView = (TextView) findViewById(R.id.widget_common_dialog_title);
        View msgSpace = findViewById(R.id.widget_common_dialog_content_message_space);
        // Only null hides the title and the space under it. An empty string still shows both.
        if (params.mTitle != null) {
            mTitleView.setText(params.mTitle);
            if (params.titleColor != 0) {
                mTitleView.setTextColor(getContext().getResources().getColor(params.titleColor));
            }
            mTitleView.setVisibility(View.VISIBLE);
            msgSpace.setVisibility(View.VISIBLE);
        } else {
            mTitleView.setVisibility(View.GONE);
            msgSpace.setVisibility(View.GONE);
        }
    }

    /**
     * This has an effect only after onCreate has set mTitleView, and it does not change
     * visibility. If the dialog was built without a title, the title view stays hidden.
     */
    public void setTitleText(String title) {
        if (null != mTitleView) {
            mTitleView.setText(title);
        }
    }

    private void applyMessage() {

        //灰色消息体
        if (params.grayMessage != null) {
            TextView grayMessageView = (TextView) findViewById(R.id.widget_common_dialog_content_message_gray);
            grayMessageView.setText(params.grayMessage);
        } else {
            findViewById(R.id.widget_common_dialog_content_message_gray).setVisibility(View.GONE);
        }

        //普通对话框消息体
        TextView msgView = (TextView) findViewById(R.id.widget_common_dialog_content_message);
        if (params.mMessage != null) {
            msgView.setText(params.mMessage);
            msgView.setVisibility(View.VISIBLE);
        } else {
            msgView.setVisibility(View.GONE);
        }

        // A null message clears every view the layout put in the content container. Items and a
        // custom view then replace the content in that order, so a custom content view wins over
        // items, and items win over the message.
        if (params.mMessage == null) {//没有带Message对话框, 需要清除XML写入的视图
            contentContainer.removeAllViews();
        }

        if (params.mItems != null) { // 显示一个ListView.
            contentContainer.removeAllViews();
            ListView listView = createListView();
            if (listView != null) {
                contentContainer.addView(listView);
                // The padding and minimum height are dropped for a list only when there is no
                // title. A custom content view below always drops them.
                if (params.mTitle == null) {//没标题, 去掉内边距.
                    mainContainer.setPadding(0, 0, 0, 0);
                    mainContainer.setMinimumHeight(0);
                }
            }
        }

        if (params.mContentView != null) {//自定义内容视图
            mainContainer.setPadding(0, 0, 0, 0);
            mainContainer.setMinimumHeight(0);
            contentContainer.removeAllViews();

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            contentContainer.addView(params.mContentView, layoutParams);
        }


        // The whole main container is hidden only when title, message, items (null or empty) and
        // content view are all missing. A gray message alone does not keep it visible.
        if (params.mTitle == null && params.mMessage == null && (params.mItems == null || (params.mItems != null && params.mItems.length == 0)) && params.mContentView == null) {
            mainContainer.setVisibility(View.GONE);
        }
    }

    private void applyButtons() {
        // Any value other than HORIZONTAL takes the vertical path.
        if (params.mOrientation == LinearLayout.HORIZONTAL) {
            verticalItemsContainer.setVisibility(View.GONE);
            bottomContainer.setVisibility(View.VISIBLE);
            applyBottomButtons();
        } else {
            verticalItemsContainer.setVisibility(View.VISIBLE);
            bottomContainer.setVisibility(View.GONE);
            applyVerticalButtons();
        }
    }

    private void applyVerticalButtons() {
        final View spaceLeftAndMiddle = findViewById(R.id.widget_common_dialog_bottom_split_horizontal_first);
        View spaceRightAndMiddle = findViewById(R.id.widget_common_dialog_bottom_split_horizontal_second);
        // The first separator needs the positive button plus at least one other button. The second
        // needs both neutral and negative. With only positive and negative, just the first one
        // shows.
        spaceLeftAndMiddle.setVisibility(((params.mPositiveButtonText != null
                && params.mNeutralButtonText != null) || (params.mPositiveButtonText != null
                && params.mNegativeButtonText != null)) ? View.VISIBLE : View.GONE);
        spaceRightAndMiddle.setVisibility((params.mNeutralButtonText != null
                && params.mNegativeButtonText != null) ? View.VISIBLE : View.GONE);

        // This overrides the VISIBLE set by applyButtons when no button has text.
        verticalItemsContainer.setVisibility((params.mPositiveButtonText == null
                && params.mNegativeButtonText == null && params.mNeutralButtonText == null) ? View.GONE : View.VISIBLE);

        final Button positiveButton = findViewById(R.id.widget_common_dialog_vertical_positive_button);
        if (params.mPositiveButtonText != null) {
            positiveButton.setText(params.mPositiveButtonText);
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (params.mPositiveButtonListener != null) {
                        params.mPositiveButtonListener.onClick(ICommonDialog.this, DialogInterface.BUTTON_POSITIVE);
                    }
                    ICommonDialog.this.dismiss();
                }
            });
        } else {
            positiveButton.setVisibility(View.GONE);
        }
        final Button negativeButton = findViewById(R.id.widget_common_dialog_vertical_negative_button);
        if (params.mNegativeButtonText != null) {
            negativeButton.setText(params.mNegativeButtonText);
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (params.mNegativeButtonListener != null) {
                        params.mNegativeButtonListener.onClick(ICommonDialog.this, DialogInterface.BUTTON_NEGATIVE);
                    }
                    // Negative uses cancel(), not dismiss(), so mOnCancelListener runs before the
                    // dismiss listener. Positive and neutral only dismiss. The button listener
                    // runs first, while the dialog is still showing.
                    ICommonDialog.this.cancel();
                }
            });
        } else {
            negativeButton.setVisibility(View.GONE);
        }
        final Button neutralButton = findViewById(R.id.widget_common_dialog_vertical_neutral_button);
        if (params.mNeutralButtonText != null) {
            neutralButton.setText(params.mNeutralButtonText);
            neutralButton.setVisibility(View.VISIBLE);
            neutralButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (params.mNeutralButtonListener != null) {
                        params.mNeutralButtonListener.onClick(ICommonDialog.this, DialogInterface.BUTTON_NEUTRAL);
                    }
                    ICommonDialog.this.dismiss();
                }
            });
        } else {
            neutralButton.setVisibility(View.GONE);
        }
    }

    private void applyBottomButtons() {
        View spaceLeftAndMiddle = findViewById(R.id.widget_common_dialog_bottom_split_vertical_first);
        View spaceRightAndMiddle = findViewById(R.id.widget_common_dialog_bottom_split_vertical_second);
        spaceLeftAndMiddle.setVisibility(((params.mPositiveButtonText != null
                && params.mNeutralButtonText != null) || (params.mPositiveButtonText != null
                && params.mNegativeButtonText != null)) ? View.VISIBLE : View.GONE);
        spaceRightAndMiddle.setVisibility((params.mNeutralButtonText != null
                && params.mNegativeButtonText != null) ? View.VISIBLE : View.GONE);

        // This overrides the VISIBLE set by applyButtons when no button has text.
        bottomContainer.setVisibility((params.mPositiveButtonText == null
                && params.mNegativeButtonText == null && params.mNeutralButtonText == null) ? View.GONE : View.VISIBLE);
        final Button positiveButton = findViewById(R.id.widget_common_dialog_bottom_positive_button);
        if (params.mPositiveButtonText != null) {
            positiveButton.setText(params.mPositiveButtonText);

            // 0 keeps the color from the layout. Any other value must be a color or color selector
            // resource. The vertical buttons never apply these colors.
            if (params.positiveTextColor != 0) {
                positiveButton.setTextColor(getContext().getResources().getColorStateList(params.positiveTextColor));
            }

            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (params.mPositiveButtonListener != null) {
                        params.mPositiveButtonListener.onClick(ICommonDialog.this, DialogInterface.BUTTON_POSITIVE);
                    }
                    ICommonDialog.this.dismiss();
                }
            });
        } else {
            positiveButton.setVisibility(View.GONE);
        }
        final Button negativeButton = findViewById(R.id.widget_common_dialog_bottom_negative_button);
        if (params.mNegativeButtonText != null) {
            negativeButton.setText(params.mNegativeButtonText);

            if (params.negativeTextColor != 0) {
                negativeButton.setTextColor(getContext().getResources().getColorStateList(params.negativeTextColor));
            }

            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (params.mNegativeButtonListener != null) {
                        params.mNegativeButtonListener.onClick(ICommonDialog.this, DialogInterface.BUTTON_NEGATIVE);
                    }
                    ICommonDialog.this.cancel();
                }
            });
        } else {
            negativeButton.setVisibility(View.GONE);
        }
        final Button neutralButton = findViewById(R.id.widget_common_dialog_bottom_neutral_button);
        if (params.mNeutralButtonText != null) {
            neutralButton.setText(params.mNeutralButtonText);
            neutralButton.setVisibility(View.VISIBLE);
            neutralButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (params.mNeutralButtonListener != null) {
                        params.mNeutralButtonListener.onClick(ICommonDialog.this, DialogInterface.BUTTON_NEUTRAL);
                    }
                    ICommonDialog.this.dismiss();
                }
            });
        } else {
            neutralButton.setVisibility(View.GONE);
        }
    }

    private void initEvent() {
    }

    private ListView createListView() {
        ListView listView;
        if (!params.mIsMultiChoice) { //Single choice
            listView = createSingleChoiceList();
        } else { //Multi choice
            listView = createMultiChoiceList();
        }
        // The divider is 1 dp high and light gray.
        listView.setDivider(new ColorDrawable(Color.parseColor("#d9d9d9")));
        // After onStop, mContext is null, so the divider height falls back to the application
        // context.
        if (params != null && params.mContext != null) {
            listView.setDividerHeight(dpToPx(params.mContext, 1f));
        } else {
            listView.setDividerHeight(dpToPx(AppContext.getContext(), 1f));
        }
        return listView;
    }

    private ListView createSingleChoiceList() {
        final ListView listView = new ListView(params.mContext);
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<>(params.mContext
                , R.layout.widget_common_dialog_list_item_simple
                , R.id.widget_common_dialog_list_item_text
                , params.mItems);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (params.mOnClickListener != null) {
                    params.mOnClickListener.onClick(ICommonDialog.this, position);
                }

                // The item listener runs before the dismiss, so it can still use the dialog.
                if (params.dismissOnItemClick) {
                    ICommonDialog.this.dismiss();
                }
            }
        });

        return listView;
    }

    private ListView createMultiChoiceList() {
        final ListView listView = new ListView(params.mContext);
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(params.mContext
                , R.layout.widget_common_dialog_list_item_multi_choice
                , R.id.widget_common_dialog_list_item_text
                , params.mItems) {
            @SuppressWarnings("deprecation")
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // A new StateListDrawable and new check drawables are made on every bind, even
                // when a convertView is reused.
                View superView = super.getView(position, convertView, parent);

                CheckedTextView checkedTextView = superView.findViewById(R.id.widget_common_dialog_list_item_text);
                StateListDrawable stateListDrawable = new StateListDrawable();
                //checked state
                CheckMarkDrawable checkedDrawable = new CheckMarkDrawable(params.mContext);
                // StateListDrawable picks the first state set that matches, and the empty set
                // added next matches every state. So the checked entry has to be added before it,
                // or the check mark would never show.
                stateListDrawable.addState(new int[]{android.R.attr.state_checked}, checkedDrawable);
                //non-checked state
                BorderDrawable borderDrawable = new BorderDrawable(params.mContext);
                stateListDrawable.addState(new int[]{}, borderDrawable);
                checkedTextView.setCheckMarkDrawable(stateListDrawable);

                // This rebinds the check state from checkedItems every time a row is bound,
                // replacing whatever the ListView had. A toggle survives scrolling only because
                // the click handler writes it back into the array. The array must have at least as
                // many entries as mItems.
                if (params.checkedItems != null) {
                    boolean checked = params.checkedItems[position];
                    listView.setItemChecked(position, checked);
                }
                return superView;
            }

        };
        listView.setAdapter(adapter);

        // With no checkbox listener, no click handler is set and checkedItems is never updated by
        // taps.
        if (params.mOnCheckboxClickListener != null) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView parent, View view, int position, long id) {
                    if (params.checkedItems != null) {
                        // The ListView updates its checked state before it calls the item click
                        // listener, so isItemChecked already returns the state after this click.
                        params.checkedItems[position] = listView.isItemChecked(position);
                    }
                    params.mOnCheckboxClickListener.onClick(ICommonDialog.this, position, listView.isItemChecked(position));
                }
            });
        }
        // The ListView keeps any number of checked rows in this mode. isItemChecked and the stored
        // checkedItems follow each row independently.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        return listView;
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (params != null) {
            // The Params outlives the dialog through the builder. Clearing the context here stops
            // it from being held after the dialog stops.
            params.mContext = null;
        }
    }

    private static class Params {

        private Context mContext;
        private View mContentView;
        private CharSequence mTitle;
        private CharSequence mMessage;
        private ImageView titleImage;
        private int titleImageRes = -1;
        private CharSequence mPositiveButtonText;
        private DialogInterface.OnClickListener mPositiveButtonListener;
        private CharSequence mNegativeButtonText;
        private DialogInterface.OnClickListener mNegativeButtonListener;
        private CharSequence mNeutralButtonText;
        private DialogInterface.OnClickListener mNeutralButtonListener;
        /**
         * Both buttons default to the shared selector. A value of 0 makes the dialog keep the
         * layout's color.
         */
        private int positiveTextColor = R.color.selector_common_dialog_button_text_color;
        private int titleColor;
        private int negativeTextColor = R.color.selector_common_dialog_button_text_color;
        private CharSequence grayMessage; //灰色消息
        private DialogInterface.OnCancelListener mOnCancelListener;

        private CharSequence[] mItems;
        private DialogInterface.OnClickListener mOnClickListener;
        private DialogInterface.OnMultiChoiceClickListener mOnCheckboxClickListener;
        private @Orientation
        int mOrientation = LinearLayout.HORIZONTAL;
        private boolean mIsMultiChoice;

        private boolean[] checkedItems;

        private int mWidth;
        private int mTheme;
        private boolean mCancelable = true;
        private boolean mCanceledOnTouchOutside = false;
        private DialogInterface.OnDismissListener onDismissListener;
        private boolean leftAlignMessage;
        private boolean hasFixedWidth;
        /**
         * By default a single-choice item click closes the dialog.
         */
        private boolean dismissOnItemClick = true;

        private boolean showImmediately;
    }

    public static class CommonDialogBuilder {

        private Params params;

        public CommonDialogBuilder(Context context) {
            params = new Params();
            params.mContext = context;
        }

        /**
         * This creates the same dialog as createDialog(). Neither one shows it.
         */
        public ICommonDialog build() {
            return new ICommonDialog(params.mContext, params);
        }

        /**
         * createDialog() 通过此方法构建的Dialog, 需要调用show()来显示.
         */
        public ICommonDialog createDialog() {
            return new ICommonDialog(params.mContext, params);
        }

        public ICommonDialog create() {
            return createDialog();
        }

        public ICommonDialog show() {
            return buildAndShow();
        }

        /**
         * @description : 强制在主线程显示
         */
        @UiThread
        public ICommonDialog buildAndShow() {
            // show() has to run on the main thread, as the @UiThread annotation marks.
            ICommonDialog dialog = createDialog();
            dialog.show();
            boolean showImmediately = params.showImmediately;
            return dialog;
        }

        /**
         * With true the dialog keeps its positive button alone: a negative or neutral button set
         * before is dropped.
         */
        public CommonDialogBuilder setSingleButton(boolean singleButton) {
            if (singleButton) {
                params.mNegativeButtonText = null;
                params.mNegativeButtonListener = null;
                params.mNeutralButtonText = null;
                params.mNeutralButtonListener = null;
            }
            return this;
        }

        public CommonDialogBuilder setCancelable(boolean cancelable) {
            return setCancelable2(cancelable);
        }

        public CommonDialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            return setOnCancelListener2(listener);
        }

        public CommonDialogBuilder setTitleRes(@StringRes int titleId) {
            return setTitle(titleId);
        }

        public CommonDialogBuilder setMessageRes(@StringRes int msg) {
            return setMessage(msg);
        }

        public CommonDialogBuilder setPositiveButtonRes(@StringRes int textId, final DialogInterface.OnClickListener listener) {
            return setPositiveButton(textId, listener);
        }

        public CommonDialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            return setCanceledOnTouchOutside2(canceledOnTouchOutside);
        }

        public CommonDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            return setOnDismissListener2(listener);
        }

        public CommonDialogBuilder setCancelable2(boolean cancelable) {
            params.mCancelable = cancelable;
            return this;
        }

        public CommonDialogBuilder setCanceledOnTouchOutside2(boolean canceledOnTouchOutside) {
            params.mCanceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * The resource-id overloads return null instead of the builder when the context is
         * missing, so a chained call after one of them would fail.
         */
        public CommonDialogBuilder setTitle(@StringRes int titleId) {
            if (params.mContext == null) {
                LogUtil.d("ICommonDialog", "setTitle context null");
                return null;
            }
            return setTitle(params.mContext.getText(titleId));
        }

        public CommonDialogBuilder setTitle(CharSequence title) {
            params.mTitle = title;
            return this;
        }

        public CommonDialogBuilder setTitleImage(int titleImage) {
            params.titleImageRes = titleImage;
            return this;
        }

        public CommonDialogBuilder setMessage(@StringRes int msg) {
            if (params.mContext == null) {
                LogUtil.d("ICommonDialog", "setMessage context null");
                return null;
            }
            return setMessage(params.mContext.getText(msg));
        }

        public CommonDialogBuilder setMessage(CharSequence msg) {
            params.mMessage = msg;
            return this;
        }

        public CommonDialogBuilder setGrayMessage(CharSequence msg) {
            params.grayMessage = msg;
            return this;
        }

        public CommonDialogBuilder setPositiveButton(int textId, final DialogInterface.OnClickListener listener) {
            if (params.mContext == null) {
                LogUtil.d("ICommonDialog", "setPositiveButton context null");
                return null;
            }

            return setPositiveButton(params.mContext.getText(textId), listener);
        }

        public CommonDialogBuilder setPositiveButton(CharSequence text, final DialogInterface.OnClickListener listener) {
            params.mPositiveButtonText = text;
            params.mPositiveButtonListener = listener;
            return this;
        }

        public CommonDialogBuilder setNegativeButton(int textId, final DialogInterface.OnClickListener listener) {
            if (params.mContext == null) {
                LogUtil.d("ICommonDialog", "setNegativeButton context null");
                return null;
            }

            return setNegativeButton(params.mContext.getText(textId), listener);
        }

        public CommonDialogBuilder setNegativeButton(CharSequence text, final DialogInterface.OnClickListener listener) {
            params.mNegativeButtonText = text;
            params.mNegativeButtonListener = listener;
            return this;
        }

        public CommonDialogBuilder setNeutralButton(int textId, final DialogInterface.OnClickListener listener) {
            if (params.mContext == null) {
                LogUtil.d("ICommonDialog", "setNeutralButton context null");
                return null;
            }

            return setNeutralButton(params.mContext.getText(textId), listener);
        }

        public CommonDialogBuilder setNeutralButton(CharSequence text, final DialogInterface.OnClickListener listener) {
            params.mNeutralButtonText = text;
            params.mNeutralButtonListener = listener;
            return this;
        }

        public CommonDialogBuilder setTitleColor(@ColorRes int colorId) {
            params.titleColor = colorId;
            return this;
        }

        public CommonDialogBuilder setPositiveTextColor(@ColorRes int colorId) {
            params.positiveTextColor = colorId;
            return this;
        }

        public CommonDialogBuilder setOnCancelListener2(DialogInterface.OnCancelListener listener) {
            params.mOnCancelListener = listener;
            return this;
        }

        /**
         * The value is in pixels and replaces the 70%-of-screen default.
         */
        public CommonDialogBuilder setFixedWidth(int mWidth) {
            params.hasFixedWidth = true;
            params.mWidth = mWidth;
            return this;
        }

        public CommonDialogBuilder setOnDismissListener2(DialogInterface.OnDismissListener listener) {
            params.onDismissListener = listener;
            return this;
        }

        /**
         * @param check 保存"立即显示"开关; 显示对话框时目前只读取此值.
         */
        public CommonDialogBuilder setShowImmediately(boolean check) {
            params.showImmediately = check;
            return this;
        }
    }

    public static int dpToPx(Context context, float dp) {
        // The cast drops any fraction, so a converted value of 2.75 px becomes 2.
        return (int) UiUtilsKt.dp2px(context.getResources(), dp);
    }

    /**
     * Checked item drawable.
     */
    private static class CheckMarkDrawable extends BorderDrawable {

        //Brush
        private Paint checkPaint;

        //Path
        private Path path;

        public CheckMarkDrawable(Context context) {
            super(context);
        }

        @Override
        public void draw(Canvas canvas) {
            // The border is drawn first, so the tick stroke lies on top of it.
            super.draw(canvas);
            preparePaint();
            canvas.drawPath(path, checkPaint);
        }

        /**
         * The path is built from the bounds at the first draw and then reused, so later bound
         * changes do not move the tick. For a 60 px box the points are (12,30), (24,42) and
         * (48,18).
         */
        private void preparePaint() {
            if (checkPaint == null) {
                checkPaint = new Paint();
                checkPaint.setColor(Color.parseColor("#e95f55"));
                // The stroke is 3 dp wide, centered on the path.
                checkPaint.setStrokeWidth(dpToPx(AppContext.getContext(), 3));
                checkPaint.setStyle(Paint.Style.STROKE);
            }

            if (path == null) {
                Rect r = getBounds();
                float width = r.width();
                float height = r.height();
                path = new Path();
                path.moveTo(r.left + width * 0.2f, r.top + height * 0.5f);
                path.lineTo(r.left + width * 0.4f, r.top + height * 0.7f);
                path.lineTo(r.left + width * 0.8f, r.top + height * 0.3f);
                path.setFillType(Path.FillType.EVEN_ODD);
            }
        }
    }

    /**
     * 默认的未选中的灰色边框.
     */
    private static class BorderDrawable extends Drawable {

        protected Context mContext;

        //Brush
        private Paint paint;

        public BorderDrawable(Context context) {
            mContext = context;
        }

        @Override
        public void draw(Canvas canvas) {
            preparePaint();
            // A stroke is centered on the rectangle edge, so half of the 1 dp line falls outside
            // the bounds.
            Rect r = getBounds();
            canvas.drawRect(r, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return dpToPx(AppContext.getContext(), 20f);
        }

        @Override
        public int getIntrinsicHeight() {
            return dpToPx(AppContext.getContext(), 20f);
        }

        private void preparePaint() {
            if (paint == null) {
                paint = new Paint();
                paint.setColor(Color.parseColor("#999999"));
                paint.setStrokeWidth(dpToPx(AppContext.getContext(), 1f));
                paint.setStyle(Paint.Style.STROKE);
            }
        }

        /**
         * Alpha changes are ignored, so the border always draws at full paint alpha.
         */
        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter cf) {

        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
