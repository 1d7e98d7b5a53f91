package com.welvalia.android.page.newmian.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvalia.android.R;
import com.welvalia.android.page.newmian.custom.bean.ClassBeanNoChapters;

import java.util.List;

/**
 * Course search results: each course's name, the searched text marked in it.
 */
public class SearchClassAdapter extends BaseAdapter {
    private List<ClassBeanNoChapters> data;
    public Context context;
    private String key;

    public SearchClassAdapter(List<ClassBeanNoChapters> data, Context context, String key) {
        this.data = data;
        this.context = context;
        this.key = key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public int getCount() {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_name, null);
        }
        TextView tvName = convertView.findViewById(R.id.tv_name);
        tvName.setText(SearchInsAdapter.highlight(data.get(position).getName(), key));
        return convertView;
    }
}
