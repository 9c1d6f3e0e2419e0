/*
 * Contract between the city picker's presenter and its UI. The host drives the presenter through
 * start, pause, resume and destroy. It calls startGpsBusiness with whether the location permission
 * was granted. The UI receives the internal and oversea city lists separately, plus the text of
 * the GPS row.
 */
package com.tencent.intoo.module.location;

import com.tencent.intoo.module.location.business.city.CityItem;

import java.util.List;

/**
 * The city picker: the presenter loads the city lists, finds the GPS city and sets the chosen
 * city; the UI shows the lists and the GPS row.
 */
public interface ILocationContract {

    interface ILocationPresenter {
        void start();

        void startGpsBusiness(boolean withApplyPermission);

        void pause();

        void resume();

        void loadRegionData();

        void goSuggestSearchPage();

        void onSelectSearchCity(CityItem item);

        void onClickCloseBtn();

        void destroy();

        void onSelectCity(CityItem city);

        void onClickGpsCity(String gpsCityName);
    }

    interface ILocationUI {
        void setPresenter(Object presenter);

        void updateInternalCityData(List<CityItem> cities);

        void updateOverseaCityData(List<CityItem> cities);

        void updateGpsLocation(String text);
    }
}
