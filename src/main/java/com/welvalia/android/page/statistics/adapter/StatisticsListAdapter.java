/*
 * Adapts a list of StatisticListBean.DataDTO to rows of item_statistics, each showing the name,
 * the start time with the member, and the view, share and conversion counts. It keeps the caller's
 * list rather than a copy, so the caller changes that list and then calls notifyDataSetChanged.
 */
package com.welvalia.android.page.statistics.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvalia.android.R;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.page.statistics.bean.StatisticListBean;

import java.util.List;

/**
 * Rows of the achievement statistics: the campaign, its date and member, and its counts.
 */
public class StatisticsListAdapter extends BaseAdapter {
    private List<StatisticListBean.DataDTO> data;
    public Context context;

    public StatisticsListAdapter(List<StatisticListBean.DataDTO> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list shows no rows instead of throwing.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Rows are recycled: a new row is inflated, with its views cached in a ViewHolder tag,
        // only when ListView passes none to reuse.
        if (view == null) {
            // Inflated with no parent, so LayoutInflater does not apply the layout parameters of
            // the XML root.
            view = LayoutInflater.from(context).inflate(R.layout.item_statistics, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_name = view.findViewById(R.id.tv_name);
            viewHolder.tv_date = view.findViewById(R.id.tv_date);
            viewHolder.tv_count = view.findViewById(R.id.tv_count);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        if (data.get(i) != null) {
            StatisticListBean.DataDTO bean = data.get(i);
            // An empty or missing name shows "--".
            viewHolder.tv_name.setText(StringUtils.isEmpty(bean.getName()) ? "--" : bean.getName());
            viewHolder.tv_date.setText(bean.getStartTime() + "  " + bean.getRealName());
            // The counts are the server's strings, shown as they came; for example lookNum "12",
            // shareNum "3" and peopleNum "1" each appear after their label, separated by four
            // spaces.
            viewHolder.tv_count.setText("浏览 " + bean.getLookNum() + "    分享 " + bean.getShareNum() + "    转化 " + bean.getPeopleNum());
        }
        return view;
    }

    static class ViewHolder {
        TextView tv_name;
        TextView tv_date;
        TextView tv_count;
    }
}
