/*
 * Subclasses only say which text of an item to show. getView inflates item_search_name, puts that
 * text in tv_name and passes it with the current key to StringUtils.matcherSearchText along with
 * the highlight colour. setKey only replaces the key used by later binds; visible rows keep the
 * old marking until the adapter is notified.
 */
package com.welvalia.android.page.newmian.product.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvalia.android.R;
import com.welvalia.android.framework.utils.StringUtils;

import java.util.List;

/**
 * Search results as rows of names, the searched text (the key) marked in orange where it first
 * stands in each.
 */
abstract class SearchKeyAdapter<T> extends BaseAdapter {
    private List<T> data;
    public Context context;
    private String key;

    SearchKeyAdapter(List<T> data, Context context, String key) {
        this.data = data;
        this.context = context;
        this.key = key;
    }

    /** The name a row shows. */
    abstract String name(T item);

    /**
     * Does not notify the adapter itself, so the caller must call notifyDataSetChanged after a new
     * search for visible rows to redraw.
     */
    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are asked for.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // No ViewHolder is used here, so tv_name is looked up on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_name, null);
        }
        String text = name(data.get(position));
        TextView tvName = convertView.findViewById(R.id.tv_name);
        // Null or empty names return early with "--", so matcherSearchText always receives
        // non-empty text.
        if (text == null || text.isEmpty()) {
            tvName.setText("--");
            return convertView;
        }
        tvName.setText(StringUtils.matcherSearchText(Color.parseColor("#FFF5703B"), text, key));
        return convertView;
    }
}
