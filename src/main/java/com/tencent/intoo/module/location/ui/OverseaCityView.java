package com.tencent.intoo.module.location.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.tencent.intoo.module.location.business.city.CityItem;
import com.tencent.intoo.module.location.ui.widget.HeadAndFootRecyclerView;
import com.tencent.intoo.module.location.ui.widget.HeaderFootAdapter;
import com.tencent.intoo.module.location.ui.widget.SectionDecoration;
import com.tencent.intoo.module.main.R;

import java.util.List;

/**
 * 国外 - 城市视图
 */
public class OverseaCityView extends BaseCityView {
    private Context mContext;
    private View cityLayoutView;
    private HeadAndFootRecyclerView recyclerView;
    private HeaderFootAdapter headFootAdapter;
    private CityAdapter cityAdapter;
    private LinearLayoutManager layoutManager;

    private SectionDecoration sectionDecoration;

    private GpsLocationView gpsView;

    public OverseaCityView(Context context) {
        this(context, null);
    }

    public OverseaCityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        // mLayoutInflater comes from the base class and is set before this runs, since super()
        // returns first.
        cityLayoutView = mLayoutInflater.inflate(R.layout.city_layout, this);
        recyclerView = (HeadAndFootRecyclerView) cityLayoutView.findViewById(R.id.recycler_view);
        cityAdapter = new CityAdapter(mContext);
        headFootAdapter = new HeaderFootAdapter(cityAdapter);
        recyclerView.setAdapter(headFootAdapter);
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);

        //设置头部布局
        gpsView = new GpsLocationView(mContext);
        // gpsListener is a field initializer, which runs after super() and before initView(), so
        // it is not null here.
        gpsView.setOnClickGpsListener(gpsListener);
        recyclerView.addHeaderView(gpsView);
        // Read after addHeaderView so the GPS header is counted. With one header, list position 1
        // is city index 0.
        cityAdapter.setHeaderCount(headFootAdapter.getHeaderViewsCount());
        //设置分隔线
        sectionDecoration = new SectionDecoration(mContext);
        sectionDecoration.setHeaderCount(headFootAdapter.getHeaderViewsCount());
        recyclerView.addItemDecoration(sectionDecoration);

    }

    private GpsLocationView.OnClickGpsListener gpsListener = new GpsLocationView.OnClickGpsListener() {
        @Override
        public void onClickGpsCity(String city) {
            // GPS clicks are dropped until setOnEventListener has been called.
            if (eventListener != null) {
                eventListener.onClickGpsCity(city);
            }
        }
    };

    private LocationUI.OnEventListener eventListener;

    /**
     * The same listener serves the GPS header and the city rows.
     */
    public void setOnEventListener(LocationUI.OnEventListener listener) {
        this.eventListener = listener;
        cityAdapter.setOnEventListener(listener);
    }

    @Override
    public void scrollToCity(String sectionTag) {
        int headCount = headFootAdapter.getHeaderViewsCount();
        int realPosition = cityAdapter.findPositionByTag(sectionTag, headCount);
        if (realPosition == RecyclerView.NO_POSITION) {
            Log.d("LocationPresenter", "OverseaCityView Current position is invalid ");
            return;
        }
        layoutManager.scrollToPositionWithOffset(realPosition, 0);
    }

    public void setCities(List<CityItem> cities) {
        cityAdapter.setCities(cities);
        sectionDecoration.setCities(cities);
    }

    public void updateGpsLocation(String text) {
        // Only the header text changes; the list adapter is not notified here.
        gpsView.setCityName(text);
    }
}
