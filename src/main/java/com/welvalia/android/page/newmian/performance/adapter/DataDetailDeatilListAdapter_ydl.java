/*
 * Binds a list of ydl orders to rows of a ListView, one row per order with the customer, order
 * time, state and price. getView inflates item_clerk_data_deatil_deatil only when the ListView has
 * no recycled row to reuse, and caches the row's four TextViews in a ViewHolder stored as the
 * view's tag. It then fills them from the order at that position, showing "--" for missing text
 * and "¥-" for a missing price.
 */
package com.welvalia.android.page.newmian.performance.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvalia.android.R;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.page.newmian.performance.bean.DataDeatilDeatilBean_ydl;

import java.util.List;

/**
 * The orders of one ydl product: customer, order time, state (unpaid in red) and price.
 */
public class DataDetailDeatilListAdapter_ydl extends BaseAdapter {

    /**
     * Kept as the list passed in, with no copy made here, so changes the caller makes to it show
     * after notifyDataSetChanged.
     */
    private List<DataDeatilDeatilBean_ydl> data;
    public Context context;

    public DataDetailDeatilListAdapter_ydl(List<DataDeatilDeatilBean_ydl> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView asks for no rows and getView's list reads
        // are not reached.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount this has no null guard, so it is valid only for positions below
        // getCount.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row already carries its ViewHolder tag, which saves four findViewById calls
        // on every rebind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_clerk_data_deatil_deatil, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_name = convertView.findViewById(R.id.tv_name);
            viewHolder.tv_time = convertView.findViewById(R.id.tv_time);
            viewHolder.tv_state = convertView.findViewById(R.id.tv_state);
            viewHolder.tv_price = convertView.findViewById(R.id.tv_price);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (data != null && data.size() > 0) {
            if (data.get(position) != null) {
                DataDeatilDeatilBean_ydl bean = data.get(position);

                if (!StringUtils.isEmpty(bean.getRealName())) {
                    viewHolder.tv_name.setText(bean.getRealName());
                } else {
                    viewHolder.tv_name.setText("--");
                }
                if (!StringUtils.isEmpty(bean.getOrderTime())) {
                    viewHolder.tv_time.setText(bean.getOrderTime());
                } else {
                    viewHolder.tv_time.setText("--");
                }
                // Reset to the default dark colour first because a recycled row may still carry
                // the red of an unpaid order; without this, paid or expired rows could show red.
                viewHolder.tv_state.setTextColor(Color.parseColor("#101113"));
                // The state is compared as text with the constant first, so a null state falls to
                // "--" instead of throwing; for example "2" shows paid and "5" shows "--".
                if ("0".equals(bean.getState())) {
                    viewHolder.tv_state.setText("待支付");
                    viewHolder.tv_state.setTextColor(Color.parseColor("#F5451E"));
                } else if ("1".equals(bean.getState())) {
                    viewHolder.tv_state.setText("已过期");
                } else if ("2".equals(bean.getState())) {
                    viewHolder.tv_state.setText("已支付");
                } else {
                    viewHolder.tv_state.setText("--");
                }
                if (!StringUtils.isEmpty(bean.getOrderPrice())) {
                    // The price is shown as received after the yuan sign, so "12.50" becomes
                    // "¥12.50"; no number formatting is done.
                    viewHolder.tv_price.setText("¥" + bean.getOrderPrice());
                } else {
                    viewHolder.tv_price.setText("¥-");
                }
            }
        }

        return convertView;
    }

    static class ViewHolder {
        TextView tv_name;
        TextView tv_time;
        TextView tv_state;
        TextView tv_price;
    }
}
