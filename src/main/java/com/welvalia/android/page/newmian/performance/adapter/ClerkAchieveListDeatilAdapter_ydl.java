/*
 * Adapts a list of ClerkAchieveDeatilBean_ydl to rows of item_achie_data_deatil_detail. Each row
 * shows a product name, a label chosen from the numeric product type, an amount and an order
 * count. getCount, getItem and getItemId follow the list directly, and getView recycles rows
 * through a ViewHolder kept as the view tag. For a non-null item, each of the four TextViews is
 * rewritten, either with data or with "--".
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
import com.welvalia.android.page.newmian.performance.bean.ClerkAchieveDeatilBean_ydl;

import java.util.List;

public class ClerkAchieveListDeatilAdapter_ydl extends BaseAdapter {

    /**
     * Held by reference; a null list yields zero rows.
     */
    private List<ClerkAchieveDeatilBean_ydl> data;
    public Context context;

    public ClerkAchieveListDeatilAdapter_ydl(List<ClerkAchieveDeatilBean_ydl> data, Context context) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated only when ListView has no row to recycle; the holder is then stored as the
            // tag.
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
        // A null list or null item skips binding, so the row keeps whatever it showed before.
        if (data != null && data.size() > 0) {
            if (data.get(position) != null) {
                ClerkAchieveDeatilBean_ydl bean = data.get(position);

                if (!StringUtils.isEmpty(bean.getProductName())) {
                    // The product name goes into tv_type and the type label into tv_name; the
                    // layout decides where each one appears.
                    viewHolder.tv_type.setText(bean.getProductName() + "");
                } else {
                    viewHolder.tv_type.setText("--");
                }
                // Only types 1 to 3 write a label. For any other value, the name view shows "--"
                // so a reused row does not keep an earlier label.
                switch (bean.getProductType()) {
                    // The labels are fixed text, not read from the bean or from string resources.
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
                // priceNum fills the amount view and orderNum the count view, each with "--" when
                // empty.
                if (!StringUtils.isEmpty(bean.getPriceNum())) {
                    viewHolder.tv_jine.setText(bean.getPriceNum() + "");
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
        TextView tv_name;
        TextView tv_jine;
        TextView tv_num;
        TextView tv_type;
    }
}
