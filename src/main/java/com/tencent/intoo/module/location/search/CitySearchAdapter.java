package com.tencent.intoo.module.location.search;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.tencent.intoo.module.location.LocationSettingActivity;
import com.tencent.intoo.module.location.business.city.CityItem;
import com.tencent.intoo.module.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters allCities by city name, full pinyin or pinyin initials. Only filteredCities is
 * displayed, and it starts empty, so no rows show before the first query.
 */
public class CitySearchAdapter extends RecyclerView.Adapter implements Filterable {

    private Context mContext;
    private Fragment fragment;
    private String key = "";

    private List<CityItem> allCities = new ArrayList<>();
    private List<CityItem> filteredCities = new ArrayList<>();

    private Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            final String searchStr = constraint.toString();
            List<CityItem> result = new ArrayList<>();
            // An empty constraint leaves the result list empty, so a blank query shows no rows.
            if (!searchStr.isEmpty()) {
                List<CityItem> filteredList = new ArrayList<>();

                for (CityItem city : allCities) {
                    if (city == null)
                        continue;
                    if (matchesCity(city, searchStr)) {
                        filteredList.add(city);
                    }
                }

                result.addAll(filteredList);
            }
            FilterResults results = new FilterResults();
            results.values = result;
            // key is kept so bindCity can highlight the matched text.
            key = searchStr;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // results.values is a new list built off the UI thread; it replaces filteredCities here
            // on the UI thread.
            if (results.values != null) {
                filteredCities = (List<CityItem>) results.values;
            }

            if (filteredCities == null || filteredCities.size() <= 0) {
                // isAdded is checked because results can arrive after the fragment has been
                // removed.
                if (fragment != null && fragment.isAdded()) {
                    ((CitySearchFragment) fragment).updateEmptyState(true);
                }
            } else {
                if (fragment != null && fragment.isAdded()) {
                    ((CitySearchFragment) fragment).updateEmptyState(false);
                }
            }

            notifyDataSetChanged();
        }
    };


    CitySearchAdapter(Fragment fragment) {
        this.fragment = fragment;
        mContext = fragment.getActivity();
    }


    public void setCities(List<CityItem> cities) {
        allCities = cities;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createCityViewHolder(parent, viewType);
    }

    @NonNull
    public CityViewHolder createCityViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.citysearch_recycler_item_filter_result, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        bindCity((CityViewHolder) holder, position);
    }

    public void bindCity(@NonNull final CityViewHolder holder, final int position) {

        // Positions outside the current filtered list are ignored.
        if (position < 0 || position > filteredCities.size() - 1) {
            return;
        }
        holder.cityNameView.setText(highlightText(key, filteredCities.get(position).getCityName(), "#4F85FF"));
        // position is captured at bind time and indexes filteredCities when the item is clicked.
        holder.cityNameView.setOnClickListener(view -> CitySearchAdapter.this.onCityClick(position, view));

    }

    /**
     * mContext must be a LocationSettingActivity. It receives the chosen city, pops this fragment,
     * then finishes.
     */
    private void onCityClick(int position, View v) {
        ((LocationSettingActivity) mContext).onSelectSearchCity(filteredCities.get(position));
        ((FragmentActivity) (mContext)).getSupportFragmentManager().popBackStack();
        ((LocationSettingActivity) mContext).finish();
    }

    @Override
    public int getItemCount() {
        return filteredCities.size();
    }

    class CityViewHolder extends RecyclerView.ViewHolder {

        TextView cityNameView;

        CityViewHolder(View itemView) {
            super(itemView);
            cityNameView = itemView.findViewById(R.id.citysearch_text);
        }
    }

    @Override
    public Filter getFilter() {
        return filter;
    }


    /**
     * Returns null for empty text. Every exact, case-sensitive occurrence of key is wrapped in a
     * font tag: key "an", text "Xian" becomes "Xi<font color=\"#4F85FF\">an</font>".
     */
    private android.text.Spanned highlightText(String key, String text, String colorHex) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }

        if (TextUtils.isEmpty(key)) {
            return Html.fromHtml(text);
        }

        String show = text.replace(key, "<font color=\"" + colorHex + "\">" + key + "</font>");

        return Html.fromHtml(show);
    }

    /**
     * 输入搜索关键字，对应城市信息是否匹配
     *
     * @param cityItem city
     * @param text     关键字
     * @return 匹配-》true，不匹配-》false
     */
    private boolean matchesCity(@NonNull CityItem cityItem, String text) {
        // City names match as a case-sensitive substring.
        if (!TextUtils.isEmpty(cityItem.getCityName()) && cityItem.getCityName().contains(text)) {
            return true;
        }

        if (cityItem.getCityPinyin() == null || cityItem.getCityPinyin().length == 0) {
            return false;
        }

        StringBuilder pingying = new StringBuilder(), shouzhimu = new StringBuilder();
        // Checks after each syllable is added. For pinyin ["bei","jing"], "eij" matches the full
        // string "beijing" as a case-insensitive substring. Initials must equal the text exactly,
        // ignoring case: "BJ" matches at "bj", but "j" alone never does.
        for (int i = 0, length = cityItem.getCityPinyin().length; i < length; ++i) {

            // Empty syllables are skipped, so they add nothing to either the pinyin or the
            // initials.
            if (TextUtils.isEmpty(cityItem.getCityPinyin()[i])) {
                continue;
            }

            pingying.append(cityItem.getCityPinyin()[i]);
            shouzhimu.append(cityItem.getCityPinyin()[i].charAt(0));

            String pingyingtext = pingying.toString().toLowerCase();
            String shouzhimutext = shouzhimu.toString();

            if (pingyingtext.contains(text.toLowerCase()) || shouzhimutext.equalsIgnoreCase(text)) {
                return true;
            }
        }
        return false;
    }

}
