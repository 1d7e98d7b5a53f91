/*
 * Renders OrderListBean records as rows of R.layout.item_order, showing the buyer's real name, the
 * paid amount, the product type, the creation time and a circular avatar. getView inflates a row
 * only when none is handed back for reuse, and otherwise reads the ViewHolder stored in the row's
 * tag. A null list counts as zero rows.
 */
package com.welvalia.android.page.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welvalia.android.R;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.framework.view.NiceImageView;
import com.welvalia.android.page.customer.bean.OrderListBean;

import java.util.List;

public class OrderListAdapter extends BaseAdapter {
    private List<OrderListBean> data;
    public Context context;

    public OrderListAdapter(List<OrderListBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        if (data == null) {
            return 0;
        } else {
            return data.size();
        }
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Holds the five child views looked up once per inflated row.
     */
    static class ViewHolder {
        NiceImageView ivWuzhiwei;
        TextView tvName;
        TextView tvSuoshu;
        TextView tvPrice;
        TextView tvType;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // The holder is attached with setTag right after the lookups; the else branch depends
            // on every recycled row carrying it.
            view = LayoutInflater.from(context).inflate(R.layout.item_order, null);
            holder = new ViewHolder();
            holder.ivWuzhiwei = view.findViewById(R.id.iv_wuzhiwei);
            holder.tvName = view.findViewById(R.id.tv_name);
            holder.tvSuoshu = view.findViewById(R.id.tv_suoshu);
            holder.tvPrice = view.findViewById(R.id.tv_price);
            holder.tvType = view.findViewById(R.id.tv_type);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Null entries are not bound, leaving the recycled row's previous text and image in place.
        if (data.get(i) != null) {

            OrderListBean bean = data.get(i);

            if (!StringUtils.isEmpty(bean.getRealName())) {
                holder.tvName.setText("" + bean.getRealName());
            } else {
                holder.tvName.setText("--");
            }

            int payPrice = bean.getPayPrice();

            // Zero takes its own branch and prints "¥0". Other amounts are divided by 100 as a
            // float and concatenated, so 1999 prints "¥19.99" and 1500 prints "¥15.0", because
            // float-to-string keeps at least one decimal.
            if (payPrice == 0) {
                holder.tvPrice.setText("¥0");
            } else {
                // price is stored in cents
                float yuan = (float) payPrice / 100;
                holder.tvPrice.setText("¥" + yuan);
            }

            if (!StringUtils.isEmpty(bean.getProductType())) {
                holder.tvType.setText("" + bean.getProductType());
            } else {
                holder.tvType.setText("--");
            }

            // sysCreated is shown exactly as received, with no date parsing, in the view held as
            // tvSuoshu.
            if (!StringUtils.isEmpty(bean.getSysCreated())) {
                holder.tvSuoshu.setText("" + bean.getSysCreated());
            } else {
                holder.tvSuoshu.setText("--");
            }
            // The avatar is circle-cropped by Glide, with icon_header as the image on load
            // failure.
            Glide.with(context).load(bean.getHeadImg()).circleCrop().error(R.drawable.icon_header).into(holder.ivWuzhiwei);

        }
        return view;
    }
}
