package com.welvalia.android.page.newmian.product.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvalia.android.R;
import com.welvalia.android.page.newmian.product.bean.InsProductBean;

import java.util.List;

/**
 * Product search results: each product's name, the searched text marked in it.
 */
public class SearchInsAdapter extends BaseAdapter {
    private List<InsProductBean> data;
    public Context context;
    private String key;

    public SearchInsAdapter(List<InsProductBean> data, Context context, String key) {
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
        tvName.setText(highlight(data.get(position).getInsureName(), key));
        return convertView;
    }

    /** The text with every occurrence of key in orange; "--" for an empty text. */
    static CharSequence highlight(String text, String key) {
        if (text == null || text.isEmpty()) {
            return "--";
        }
        SpannableString span = new SpannableString(text);
        for (int i = key == null || key.isEmpty() ? -1 : text.indexOf(key); i >= 0; i = text.indexOf(key, i + key.length())) {
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF5703B")), i, i + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
