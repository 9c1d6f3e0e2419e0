package com.tencent.intoo.module.location.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.module.location.business.city.CityItem;
import com.tencent.intoo.module.location.ui.widget.HeadAndFootRecyclerView;
import com.tencent.intoo.module.location.ui.widget.HeaderFootAdapter;
import com.tencent.intoo.module.location.ui.widget.SectionDecoration;
import com.tencent.intoo.module.main.R;

import java.util.List;

/**
 * 国内 - 城市视图
 */
public class InternalCityView extends BaseCityView {
    private Context mContext;
    private View cityLayoutView;
    //城市列表
    private HeadAndFootRecyclerView recyclerView;
    private HeaderFootAdapter headFootAdapter;
    private CityAdapter cityAdapter;
    private LinearLayoutManager layoutManager;
    //section分隔
    private SectionDecoration sectionDecoration;
    private InternalCityHeadView headView;

    public InternalCityView(Context context) {
        this(context, null);
    }

    public InternalCityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    /**
     * Order matters: the header must be added before its count is read for both the adapter and
     * the decoration.
     */
    private void initView() {
        cityLayoutView = LayoutInflater.from(mContext).inflate(R.layout.city_layout, this);
        recyclerView = (HeadAndFootRecyclerView)cityLayoutView.findViewById(R.id.recycler_view);
        cityAdapter = new CityAdapter(mContext);
        headFootAdapter = new HeaderFootAdapter(cityAdapter);
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setAdapter(headFootAdapter);
        recyclerView.setLayoutManager(layoutManager);

        //设置头部布局
        headView = new InternalCityHeadView(mContext);
        recyclerView.addHeaderView(headView);
        // Read after addHeaderView, so the count includes the head view. With one header, the
        // adapter maps list position 4 to city index 3.
        cityAdapter.setHeaderCount(headFootAdapter.getHeaderViewsCount());

        //设置分隔线
        sectionDecoration = new SectionDecoration(mContext);
        recyclerView.addItemDecoration(sectionDecoration);
        sectionDecoration.setHeaderCount(headFootAdapter.getHeaderViewsCount());
    }

    @Override
    public void scrollToCity(String sectionTag) {
        // findPositionByTag returns the first city with this tag, shifted by the header count.
        // With one header and a match at index 5, it scrolls to position 6.
        int headCount = headFootAdapter.getHeaderViewsCount();
        int realPosition = cityAdapter.findPositionByTag(sectionTag, headCount);
        if (realPosition == RecyclerView.NO_POSITION) {
            Log.d("LocationPresenter", "Current position is invalid ");
            return;
        }
        // Offset 0 puts the first city of the section at the top of the list.
        layoutManager.scrollToPositionWithOffset(realPosition, 0);
    }

    public void setCities(List<CityItem> cities) {
        cityAdapter.setCities(cities);
        sectionDecoration.setCities(cities);
    }

    public void updateGpsLocation(String text) {
        headView.updateGpsLocation(text);
        // Asks the wrapping adapter to redraw after the header text changes.
        headFootAdapter.notifyDataSetChanged();
    }

    public void setOnEventListener(final LocationUI.OnEventListener listener) {
        cityAdapter.setOnEventListener(listener);
        headView.setOnClickGpsListener(new GpsLocationView.OnClickGpsListener() {
            @Override
            public void onClickGpsCity(String city) {
                if (listener != null) {
                    listener.onClickGpsCity(city);
                }
            }
        });
        headView.setOnClickHotCityListener(new HotCityAdapter.OnClickHotCityListener() {
            @Override
            public void onClickHotCity(String city) {
                // Without a listener the click is dropped before any lookup.
                if (listener == null) {
                    return;
                }
                // Hot cities are matched by exact name against the loaded city list. A hot-city
                // name missing from that list is logged and ignored.
                CityItem cityItem = findCityByName(city);
                if (cityItem == null) {
                    LogUtil.i("LocationPresenter", "onClickHotCity find region bean by cityName failed");
                    return;
                }
                listener.onClickCityItem(cityItem);
            }
        });
    }

    private CityItem findCityByName(String name) {
        return cityAdapter.findCityByName(name);
    }
}
