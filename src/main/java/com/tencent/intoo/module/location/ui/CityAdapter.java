package com.tencent.intoo.module.location.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.module.location.business.city.CityItem;
import com.tencent.intoo.module.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市适配器
 */
public class CityAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<CityItem> cities = new ArrayList<>();
    /**
     * Must equal the wrapping adapter's header count, or clicks map to the wrong city.
     */
    private int headerCount;

    private LocationUI.OnEventListener eventListener;

    public CityAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * cities must not be null. The items are copied, so later changes to the caller's list are not
     * seen.
     */
    public void setCities(List<CityItem> cities) {
        this.cities.clear();
        this.cities.addAll(cities);
        notifyDataSetChanged();
    }

    public void setHeaderCount(int count) {
        headerCount = count;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCityViewHolder(parent, viewType);
    }

    public CityViewHolder createCityViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.city_item_layout, parent, false);
        return new CityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCity((CityViewHolder) holder, position);
    }

    public void bindCity(CityViewHolder holder, int position) {
        String city = cities.get(position).getCityName();
        holder.mTextView.setText(city);
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    /**
     * Returns the first city whose index tag matches, shifted by headCount into list positions.
     * Returns NO_POSITION for an empty tag, an empty list or no match.
     */
    public int findPositionByTag(String sectionTag, int headCount) {
        if (TextUtils.isEmpty(sectionTag)) {
            return RecyclerView.NO_POSITION;
        }
        if (cities == null || cities.isEmpty()) {
            return RecyclerView.NO_POSITION;
        }
        int position = RecyclerView.NO_POSITION;
        for (int i = 0; i < cities.size(); i++) {
            if (sectionTag.equals(cities.get(i).getTagOfIndex())) {
                position = i;
                return position + headCount;
            }
        }
        return position;
    }

    public void setOnEventListener(LocationUI.OnEventListener listener) {
        this.eventListener = listener;
    }

    /**
     * Returns the first exact name match. Returns null for an empty name or no match.
     */
    public CityItem findCityByName(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }

        CityItem cityItem = null;
        for (int i = 0; i < cities.size(); i++) {
            CityItem city = cities.get(i);
            if (name.equals(city.getCityName())) {
                cityItem = city;
                return cityItem;
            }
        }
        return cityItem;
    }

    protected class CityViewHolder extends RecyclerView.ViewHolder {
        private TextView mTextView;

        public CityViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        private void initViews(View itemView) {
            mTextView = (TextView)itemView.findViewById(R.id.city_item_view);
            mTextView.setOnClickListener(mOnClickListener);
        }

        private View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = getDataPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // Needed because getDataPosition turns NO_POSITION (-1) into -2 when there is one
                // header, so the check above cannot catch it.
                if (position < 0 || position > cities.size() - 1) {
                    LogUtil.i("LocationPresenter",
                            "CityAdapter onClick item, position is invalid.");
                    return;
                }
                CityItem cityItem = cities.get(position);
                if (eventListener != null) {
                    eventListener.onClickCityItem(cityItem);
                }
            }

        };

        /**
         * getAdapterPosition counts the header rows of the wrapping adapter. Subtracting
         * headerCount gives the index into cities, for example 3 - 1 = 2.
         */
        public int getDataPosition() {
            int position = getAdapterPosition();
            if (headerCount > 0) {
                position -= headerCount;
            }
            return position;
        }


    }

}
