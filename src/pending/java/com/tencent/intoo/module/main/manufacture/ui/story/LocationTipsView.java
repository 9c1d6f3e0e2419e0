package com.tencent.intoo.module.main.manufacture.ui.story;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.base.Global;
import com.tencent.intoo.module.main.R;
import com.tencent.karaoke.ui.widget.fonts.FontTextView;

public class LocationTipsView extends FrameLayout {
    /**
     * 0 means the go-set-location tips and 1 means the guessed-location tips. It is set by the
     * show methods and decides what the confirm and cancel buttons fire. It stays 0 until a show
     * method is called.
     */
    private int currentType;
    private FontTextView titleView;
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The view hides itself before dispatching, so a listener may show it again with new
            // tips.
            setVisible(false);
            int id = view.getId();
            if (id == R.id.tv_confirm) {
                onConfirmClick();
            } else if (id == R.id.tv_cancel) {
                onCancelClick();
            } else if (id == R.id.iv_close) {
                onCloseClick();
            }
        }
    };
    private ImageView closeView;
    private TextView confirmView;
    private TextView cancelView;
    private Context mContext;
    private OnEventListener eventListener;

    public void setOnEventListener(OnEventListener listener) {
        this.eventListener = listener;
    }

    public LocationTipsView(@NonNull Context context) {
        this(context, null);
    }

    public LocationTipsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LocationTipsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as root attaches the layout, so the findViewById calls below resolve
        // its children.
        LayoutInflater.from(context).inflate(R.layout.location_notification_layout, this);
        titleView = (FontTextView) findViewById(R.id.tv_title);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        confirmView = (TextView) findViewById(R.id.tv_confirm);
        closeView = (ImageView) findViewById(R.id.iv_close);

        confirmView.setOnClickListener(mOnClickListener);
        cancelView.setOnClickListener(mOnClickListener);
        closeView.setOnClickListener(mOnClickListener);
    }

    public void showGoSetLocationTips() {
        setVisible(true);
        currentType = 0;
        titleView.setText(getStringRes(R.string.location_tips));
        titleView.setFontEnable(true);
        cancelView.setText(getStringRes(R.string.not_set_yet));
        confirmView.setText(getStringRes(R.string.set_go));
    }

    private String getGuessLocationText(String qqLoc) {
        return Global.getResources().getString(R.string.location_guess_tips, qqLoc);
    }

    private String getStringRes(int res) {
        return mContext.getResources().getString(res);
    }

    public void showGuessLocationTips(String qqLoc) {
        setVisible(true);
        currentType = 1;
        // qqLoc is formatted into an HTML string and parsed, so any markup it contains is
        // interpreted. The custom font is turned off for this mode.
        titleView.setText(Html.fromHtml(getGuessLocationText(qqLoc)));
        titleView.setFontEnable(false);
        confirmView.setText(getStringRes(R.string.yes));
        cancelView.setText(getStringRes(R.string.modify_location));
    }

    /**
     * Close maps to onClickCancelSet in both modes.
     */
    private void onCloseClick() {
        if (eventListener != null) {
            eventListener.onClickCancelSet();
        }
    }

    private void onConfirmClick() {
        if (eventListener != null) {
            switch (currentType) {
                case 0:
                    eventListener.onClickGoSetting();
                    break;
                case 1:
                    eventListener.onClickConfirm();
                    break;
                default:
                    break;
            }
        }
    }

    private void onCancelClick() {
        if (eventListener != null) {
            switch (currentType) {
                case 0:
                    eventListener.onClickCancelSet();
                    break;
                case 1:
                    eventListener.onClickModify();
                    break;
                default:
                    break;
            }
        }
    }


    public void setVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    public interface OnEventListener {
        void onClickGoSetting();

        void onClickConfirm();

        void onClickModify();

        void onClickCancelSet();
    }
}
