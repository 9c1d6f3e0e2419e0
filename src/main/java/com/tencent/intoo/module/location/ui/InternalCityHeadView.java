package com.tencent.intoo.module.location.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tencent.intoo.module.main.R;

import java.util.Arrays;
import java.util.List;

/**
 * 国内-城市视图 - 头追加布局（包含热门城市和GPS定位）
 */
public class InternalCityHeadView extends LinearLayout {
    private static final FrameLayout.LayoutParams headLayoutParams =
            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    private Context mContext;
    //热门城市
    private RecyclerView hotCityRecycler;
    private HotCityAdapter hotCityAdapter;
    //GPS定位
    private GpsLocationView gpsView;

    public InternalCityHeadView(@NonNull Context context) {
        this(context, null);
    }

    public InternalCityHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    /**
     * The layout is inflated first, because both init steps below look up child views in it.
     */
    private void init() {
        LayoutInflater.from(mContext).inflate(R.layout.internal_head_view_layout, this);
        setLayoutParams(headLayoutParams);
        setOrientation(LinearLayout.VERTICAL);
        initHotCity();
        initGps();
    }

    private void initHotCity() {
        hotCityRecycler = (RecyclerView) findViewById(R.id.hot_city_recycler_view);
        hotCityAdapter = new HotCityAdapter(mContext, getHotCityList());
        hotCityRecycler.setAdapter(hotCityAdapter);
        // Three hot cities per row. The list comes from a fixed string array and does not change
        // afterwards.
        hotCityRecycler.setLayoutManager(new GridLayoutManager(mContext, 3));
    }

    private void initGps() {
        // The inflated layout must hold a GpsLocationView under this id, or the cast fails.
        gpsView = (GpsLocationView) findViewById(R.id.gps_location);
    }

    public void setOnClickHotCityListener(HotCityAdapter.OnClickHotCityListener listener) {
        hotCityAdapter.setOnClickHotCityListener(listener);
    }

    public void setOnClickGpsListener(GpsLocationView.OnClickGpsListener listener) {
        gpsView.setOnClickGpsListener(listener);
    }

    private List<String> getHotCityList() {
        // The adapter copies this fixed-size list, so its size limits do not carry over.
        return Arrays.asList(mContext.getResources().getStringArray(R.array.hot_city_array));
    }

    public void updateGpsLocation(String text) {
        gpsView.setCityName(text);
    }
}
