/*
 * Binds CustomOrderListbean orders into custom_orderitem_sml rows shown as a striped table. Each
 * row shows product name, order time, price with "元" appended, product year and applicant, and
 * each falls back to "--" when empty. Stripes depend only on position: even rows get a fixed color
 * and odd rows none. This adapter sets no click listeners.
 */
package com.welvalia.android.page.newmian.custom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.welvalia.android.R;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.page.newmian.custom.bean.CustomOrderListbean;

import java.util.List;

public class CustomOrderListAdapter_sml extends BaseAdapter {
    /**
     * The list is kept by reference, so the owner's changes appear after notifyDataSetChanged.
     */
    private List<CustomOrderListbean> data;
    public Context context;

    public CustomOrderListAdapter_sml(List<CustomOrderListbean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list gives 0 rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Expects a non-null list and a position within getCount().
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with a null root, so the XML root's layout_ attributes are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.custom_orderitem_sml, null);
            viewHolder = new ViewHolder();
            viewHolder.ll_parent = convertView.findViewById(R.id.ll_parent);
            viewHolder.tv_name = convertView.findViewById(R.id.tv_name);
            viewHolder.tv_type = convertView.findViewById(R.id.tv_type);
            viewHolder.tv_price = convertView.findViewById(R.id.tv_price);
            viewHolder.tv_time = convertView.findViewById(R.id.tv_time);
            viewHolder.tv_people = convertView.findViewById(R.id.tv_people);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both branches set the background because a recycled view may still carry the other
        // parity's color. For example, a view first bound at position 0 and reused at position 3
        // has its color cleared.
        if (position % 2 == 0)
        {
            viewHolder.ll_parent.setBackgroundColor(Color.parseColor("#FFFAF9F9"));
        }else {
            viewHolder.ll_parent.setBackground(null);
        }
        if (data != null && data.size() > 0) {
            // A null entry skips the text binding below, but the stripe above is still applied.
            if (data.get(position) != null) {
                CustomOrderListbean listbean = data.get(position);
                if (!StringUtils.isEmpty(listbean.getProductName())) {
                    viewHolder.tv_name.setText("" + listbean.getProductName());
                } else {
                    viewHolder.tv_name.setText("--");
                }
                if (!StringUtils.isEmpty(listbean.getOrderTime())) {
                    viewHolder.tv_time.setText("" + listbean.getOrderTime());
                } else {
                    viewHolder.tv_time.setText("--");
                }
                if (!StringUtils.isEmpty(listbean.getOrderPrice())) {
                    // The raw price text is shown with "元" after it and no other formatting, so
                    // "99" shows as "99元".
                    viewHolder.tv_price.setText(listbean.getOrderPrice() + "元");
                } else {
                    viewHolder.tv_price.setText("--");
                }


                  // Here tv_type shows the product year, while the ydl adapter fills tv_type with
                  // a label mapped from productType.
                  if (!StringUtils.isEmpty(listbean.getProductYear())) {
                      viewHolder.tv_type.setText(listbean.getProductYear());
                  } else {
                      viewHolder.tv_type.setText("--");
                  }
                if (!StringUtils.isEmpty(listbean.getApplicant())) {
                    viewHolder.tv_people.setText(listbean.getApplicant());
                } else {
                    viewHolder.tv_people.setText("--");
                }
                


            }

        }
        return convertView;
    }

    /**
     * Caches the row's views. One instance is kept per inflated view through its tag.
     */
    static class ViewHolder {
        LinearLayoutCompat ll_parent;
        TextView tv_name;
        TextView tv_type;
        TextView tv_price;
        TextView tv_time;
        TextView tv_people;

    }


}
