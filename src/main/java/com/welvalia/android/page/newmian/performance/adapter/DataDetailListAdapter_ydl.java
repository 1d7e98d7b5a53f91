/*
 * Binds ydl product rows to a ListView, one row per product with its name, a type label, the
 * amount and the order count. getView inflates item_achie_data_deatil_detail only when there is no
 * recycled row to reuse, and caches its four TextViews in a ViewHolder tag. It then writes the
 * bean's text fields as received, or "--" when a field is null or empty.
 */
package com.welvalia.android.page.newmian.performance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvalia.android.R;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.page.newmian.performance.bean.DataDeatilBean_ydl;

import java.util.List;

/**
 * The ydl data detail: one row per product with its name, type, amount and order count.
 */
public class DataDetailListAdapter_ydl extends BaseAdapter {

    /**
     * Kept as the list passed in, with no copy made here; a null list is treated as empty by
     * getCount.
     */
    private List<DataDeatilBean_ydl> data;
    public Context context;

    public DataDetailListAdapter_ydl(List<DataDeatilBean_ydl> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Has no null guard, so it is valid only for positions below getCount.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated only when no recycled view is handed in, and its holder is stored
        // as the tag so later binds reuse the same lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_achie_data_deatil_detail, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_name = convertView.findViewById(R.id.tv_name);
            viewHolder.tv_jine = convertView.findViewById(R.id.tv_jine);
            viewHolder.tv_type = convertView.findViewById(R.id.tv_type);
            viewHolder.tv_num = convertView.findViewById(R.id.tv_num);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (data != null && data.size() > 0) {
            if (data.get(position) != null) {
                DataDeatilBean_ydl bean = data.get(position);

                // The product name fills tv_type; a null or empty name shows "--".
                if (!StringUtils.isEmpty(bean.getProductName())) {
                    viewHolder.tv_type.setText(bean.getProductName() + "");
                } else {
                    viewHolder.tv_type.setText("--");
                }
                // productType is an int, so a value that was never set stays 0 and takes the
                // default "--"; 1, 2 and 3 map to the three fixed labels written into tv_name.
                switch (bean.getProductType()) {
                    case 1:
                        viewHolder.tv_name.setText("VIP权益");
                        break;
                    case 2:
                        viewHolder.tv_name.setText("课程");
                        break;
                    case 3:
                        viewHolder.tv_name.setText("职业考试");
                        break;
                    default:
                        viewHolder.tv_name.setText("--");
                        break;
                }
                // Price and order count are strings shown as received; appending "" does not
                // change a non-empty String.
                if (!StringUtils.isEmpty(bean.getPrice())) {
                    viewHolder.tv_jine.setText(bean.getPrice() + "");
                } else {
                    viewHolder.tv_jine.setText("--");
                }
                if (!StringUtils.isEmpty(bean.getOrderNum())) {
                    viewHolder.tv_num.setText(bean.getOrderNum() + "");
                } else {
                    viewHolder.tv_num.setText("--");
                }
            }
        }

        return convertView;
    }

    static class ViewHolder {
        TextView tv_type;
        TextView tv_name;
        TextView tv_jine;
        TextView tv_num;
    }
}
