/*
 * Lists the nested order entries of CustomerDetailBean in R.layout.item_oder_simple rows, each
 * showing the product name, the paid amount and the creation time, with no avatar. Counting, view
 * recycling through a tagged ViewHolder, and skipping null entries follow the same pattern as the
 * other list adapters.
 */
package com.welvalia.android.page.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvalia.android.R;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.page.customer.bean.CustomerDetailBean;

import java.util.List;

public class OrderListSimpleAdapter extends BaseAdapter {
    /**
     * Element type is the nested OrderListDTO, so this adapter binds data taken from inside a
     * customer detail response.
     */
    private List<CustomerDetailBean.DataDTO.OrderListDTO> data;
    public Context context;

    public OrderListSimpleAdapter(List<CustomerDetailBean.DataDTO.OrderListDTO> data, Context context) {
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

    static class ViewHolder {
        TextView tvName;
        TextView tvSuoshu;
        TextView tvPrice;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Rows are inflated only when no recycled view is offered; the holder set in the tag is
        // what the else branch reads back.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_oder_simple, null);
            holder = new ViewHolder();
            holder.tvName = view.findViewById(R.id.tv_name);
            holder.tvSuoshu = view.findViewById(R.id.tv_suoshu);
            holder.tvPrice = view.findViewById(R.id.tv_price);

            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        // A null element leaves the row untouched, so it shows the last values bound to that
        // recycled view.
        if (data.get(i) != null) {

            CustomerDetailBean.DataDTO.OrderListDTO bean = data.get(i);

            if (!StringUtils.isEmpty(bean.getProductName())) {
                holder.tvName.setText("" + bean.getProductName());
            } else {
                holder.tvName.setText("--");
            }

            int payPrice = bean.getPayPrice();

            // Zero prints "¥0"; anything else is divided by 100 as a float, so 250 becomes "¥2.5"
            // and 1999 becomes "¥19.99".
            if (payPrice == 0) {
                holder.tvPrice.setText("¥0");
            } else {
                // price is stored in cents
                float yuan = (float) payPrice / 100;
                holder.tvPrice.setText("¥" + yuan);
            }

            // The creation time string is displayed verbatim, with "--" when StringUtils.isEmpty
            // reports it empty.
            if (!StringUtils.isEmpty(bean.getSysCreated())) {
                holder.tvSuoshu.setText("" + bean.getSysCreated());
            } else {
                holder.tvSuoshu.setText("--");
            }

        }
        return view;
    }
}
