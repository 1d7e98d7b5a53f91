/*
 * Shows TypeListBean entries as single-text rows, each showing the bean's name or -- when the name
 * is empty. getView inflates a row once, keeps its one TextView in a ViewHolder tag and rebinds it
 * on recycled rows; rows have no click callbacks.
 */
package com.welvalia.android.page.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvalia.android.R;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.page.activity.bean.TypeListBean;

import java.util.List;

public class ActivityTypeAdapter extends BaseAdapter {
    /**
     * Held by reference; a null list produces zero rows through getCount.
     */
    private List<TypeListBean> data;
    public Context context;

    public ActivityTypeAdapter(List<TypeListBean> data, Context context) {
        this.data = data;
        this.context = context;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        // The holder is stored as the view's tag so a recycled convertView can hand back its
        // TextView without another lookup.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_type_activite, null);
            viewHolder = new ViewHolder();
            viewHolder.tvTypeName = view.findViewById(R.id.tv_type_name);

            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        // A null entry skips binding, leaving a recycled row showing the name it last displayed.
        if (data.get(position) != null) {
            TypeListBean bean = data.get(position);

            if (!StringUtils.isEmpty(bean.getName())) {
                viewHolder.tvTypeName.setText("" + bean.getName());
            } else {
                viewHolder.tvTypeName.setText("--");
            }

        }

        return view;
    }

    static class ViewHolder {
        TextView tvTypeName;
    }

}
