package com.tencent.intoo.module.location.ui;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.tencent.intoo.component.tab.ScrollTabLayout;
import com.tencent.intoo.component.utils.ClickThrottle;
import com.tencent.intoo.module.location.ILocationContract;
import com.tencent.intoo.module.location.business.city.CityItem;
import com.tencent.intoo.module.location.ui.widget.IndexBar;
import com.tencent.intoo.module.main.R;

import java.util.List;

/**
 * 城市定位界面
 */
public class LocationUI implements ILocationContract.ILocationUI {
    private Activity mActivity;
    private ILocationContract.ILocationPresenter mPresenter;

    //tab相关
    private ViewPager mViewPager;
    private ScrollTabLayout tabLayout;

    private InternalCityView internalCityView;
    private OverseaCityView overseaCityView;

    //操作监听
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.search_bar) {
                mPresenter.goSuggestSearchPage();
            } else if (viewId == R.id.back_btn) {
                mPresenter.onClickCloseBtn();
            }
        }
    };
    private View searchBar;
    private View backButton;

    //右侧索引
    private IndexBar indexBar;
    private TextView indexTips;

    public LocationUI(Activity activity) {
        this.mActivity = activity;
        init();
    }

    @Override
    public void setPresenter(Object presenter) {
        // The presenter must be an ILocationPresenter, or the cast throws.
        bindPresenter((ILocationContract.ILocationPresenter) presenter);
    }

    public void bindPresenter(ILocationContract.ILocationPresenter presenter) {
        this.mPresenter = presenter;
        // Event listeners are attached only here, so list and GPS clicks are not routed until a
        // presenter is set.
        bindListeners();
    }

    private void bindListeners() {
        internalCityView.setOnEventListener(eventListener);
        overseaCityView.setOnEventListener(eventListener);
    }

    private void init() {
        mActivity.setContentView(R.layout.location_setting_layout);
        //view pager
        mViewPager = (ViewPager) mActivity.findViewById(R.id.location_view_pager);
        //tab
        tabLayout = (ScrollTabLayout) mActivity.findViewById(R.id.scroll_tab_layout);

        // Tab order fixes the pager indices: internal is 0 and oversea is 1, which
        // onIndexItemPress relies on.
        internalCityView = new InternalCityView(mActivity);
        overseaCityView = new OverseaCityView(mActivity);

        //tab和viewpager关联
        tabLayout.setViewPager(mViewPager);
        tabLayout.addTabAndView(getStringById(R.string.internal), internalCityView);
        tabLayout.addTabAndView(getStringById(R.string.oversea), overseaCityView);
        tabLayout.selectFirstTab();

        searchBar = mActivity.findViewById(R.id.search_bar);
        searchBar.setOnClickListener(mOnClickListener);

        backButton = mActivity.findViewById(R.id.back_btn);
        backButton.setOnClickListener(mOnClickListener);

        indexBar = (IndexBar) mActivity.findViewById(R.id.index_bar);
        // indexTouchListener is a field initializer, so it is set before the constructor calls
        // init().
        indexBar.setOnIndexTouchListener(indexTouchListener);

        indexTips = (TextView)mActivity.findViewById(R.id.index_tips);
    }

    private String getStringById(int id) {
        return mActivity.getResources().getString(id);
    }

    @Override
    public void updateInternalCityData(List<CityItem> cities) {
        internalCityView.setCities(cities);
    }

    @Override
    public void updateOverseaCityData(List<CityItem> cities) {
        overseaCityView.setCities(cities);
    }

    @Override
    public void updateGpsLocation(String text) {
        internalCityView.updateGpsLocation(text);
        // Both tabs show the same GPS text.
        overseaCityView.updateGpsLocation(text);
    }

    private IndexBar.OnIndexTouchListener indexTouchListener = new IndexBar.OnIndexTouchListener() {
        @Override
        public void onIndexItemPress(String sectionTag) {
            // Indices match the tab order set in init(). Any other index scrolls nothing, but the
            // tip text is still shown.
            switch (mViewPager.getCurrentItem()) {
                case 0:
                    internalCityView.scrollToCity(sectionTag);
                    break;
                case 1:
                    overseaCityView.scrollToCity(sectionTag);
                    break;
            }
            //显示tips
            if (indexTips.getVisibility() != View.VISIBLE) {
                indexTips.setVisibility(View.VISIBLE);
            }
            indexTips.setText(sectionTag);
        }

        @Override
        public void onIndexItemUp() {
            if (indexBar.getVisibility() != View.GONE) {
                indexTips.setVisibility(View.GONE);
            }
        }
    };

    private OnEventListener eventListener = new OnEventListener() {
        @Override
        public void onClickGpsCity(String cityName) {
            // Quick repeat taps on a GPS city are dropped. City item clicks go straight through.
            if (ClickThrottle.isDoubleClick()) {
                return;
            }
            mPresenter.onClickGpsCity(cityName);
        }

        @Override
        public void onClickCityItem(CityItem cityItem) {
            mPresenter.onSelectCity(cityItem);
        }
    };

    public interface OnEventListener {
        void onClickGpsCity(String city);

        void onClickCityItem(CityItem cityItem);
    }

}
