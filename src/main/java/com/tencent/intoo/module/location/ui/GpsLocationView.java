package com.tencent.intoo.module.location.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.intoo.module.main.R;

public class GpsLocationView extends RelativeLayout {
    private Context mContext;
    private TextView cityText;

    private OnClickGpsListener gpsListener;

    public GpsLocationView(Context context) {
        this(context, null);
    }

    public GpsLocationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so the layout is inflated and the click listener wired for every
     * way the view is built.
     */
    public GpsLocationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        // Inflates into this view itself, so findViewById below searches the inflated children;
        // the layout must contain a TextView with the location_city id.
        LayoutInflater.from(mContext).inflate(R.layout.gps_location_layout, this);
        cityText = (TextView)findViewById(R.id.location_city);
        // mOnClickListener is a field initializer, so it is already set when init() runs from the
        // constructor.
        cityText.setOnClickListener(mOnClickListener);
    }

    public void setOnClickGpsListener(OnClickGpsListener listener) {
        this.gpsListener = listener;
    }

    public void setCityName(String city) {
        cityText.setText(city);
    }

    private OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (gpsListener != null) {
                // Reads the text at click time, so the listener gets whatever setCityName last
                // wrote, including empty text.
                String cityName = cityText.getText().toString();
                gpsListener.onClickGpsCity(cityName);
            }
        }
    };

    public interface OnClickGpsListener {
        void onClickGpsCity(String city);
    }
}
