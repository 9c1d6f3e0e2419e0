package com.tencent.intoo.module.location.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.module.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门城市适配
 */
public class HotCityAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<String> cities = new ArrayList<>();
    private OnClickHotCityListener hotCityListener;

    /**
     * The given list is copied, so later changes to the caller's list do not reach the adapter.
     */
    public HotCityAdapter(Context context, List<String> cities) {
        this.mContext = context;
        updateCities(cities);
    }

    public void setOnClickHotCityListener(OnClickHotCityListener listener) {
        this.hotCityListener = listener;
    }

    /**
     * cities must not be null. Its items replace the current ones, and the whole list is redrawn.
     */
    public void updateCities(List<String> cities) {
        this.cities.clear();
        this.cities.addAll(cities);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHotCityViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only HotCityViewHolder is ever created by this adapter, so the cast always holds.
        bindCity((HotCityViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    public HotCityViewHolder createHotCityViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.hot_city_item_view_layout, parent,
                false);
        return new HotCityViewHolder(view);
    }

    public void bindCity(HotCityViewHolder holder, int position) {
        String city = cities.get(position);
        holder.mTextView.setText(city);
    }

    /**
     * An inner class, so a click reads the adapter's current cities and listener, not the values
     * held when the holder was built.
     */
    protected class HotCityViewHolder extends RecyclerView.ViewHolder {
        private TextView mTextView;

        public HotCityViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        private void initViews(View itemView) {
            mTextView = (TextView)itemView.findViewById(R.id.hot_city_text);
            mTextView.setOnClickListener(mOnClickListener);
        }

        private View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = getAdapterPosition();
                // NO_POSITION means the holder is no longer bound to an item, for example while a
                // layout is pending.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // Guards against a position that has gone stale after updateCities shrank the
                // list.
                if (position < 0 || position > cities.size() - 1) {
                    LogUtil.i("LocationPresenter",
                            "HotCityAdapter onClick item, position is invalid.");
                    return;
                }
                String city = cities.get(position);
                // Empty names from the string array are not reported as clicks.
                if (TextUtils.isEmpty(city)) {
                    return;
                }
                if (hotCityListener != null) {
                    hotCityListener.onClickHotCity(city);
                }
            }
        };
    }

    /**
     * 点击热门城市监听器
     */
    public interface OnClickHotCityListener {
        void onClickHotCity(String city);
    }
}
