/*
 * Keeps the reported events in adding order and shows each one as a plain TextView holding the
 * event name and its params. addData appends and tells the RecyclerView of one new last row;
 * clearData empties the list and rebinds everything.
 */
package com.tencent.intoo.component.wrap.p_float_window;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.intoo.component.wrap.report.BeaconReport;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the report float window: one line per reported event, newest last.
 */
public class ReportLogAdapter extends RecyclerView.Adapter<ReportLogAdapter.Holder> {
    /**
     * Holds the wrappers themselves, so a row's text is built from their params at bind time.
     */
    private final List<BeaconReport.BeaconWrap> items = new ArrayList<>();

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }

    public void addData(BeaconReport.BeaconWrap data) {
        items.add(data);
        // The new row's position is the last index, size - 1 after the add.
        notifyItemInserted(items.size() - 1);
    }

    public void clearData() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        BeaconReport.BeaconWrap item = items.get(position);
        holder.text.setText(item.getEventName() + " " + item.getParams());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
