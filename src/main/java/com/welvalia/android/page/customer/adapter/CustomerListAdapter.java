/*
 * Binds a list of CustomerListBean records to rows built from R.layout.item_customer. Each row
 * shows the name, the assigned clerk, an optional push name, the phone, a VIP badge and a round
 * avatar. getCount sets how many positions the list widget asks for, and getView reuses recycled
 * rows through a ViewHolder kept in each row's tag. The list is held by reference, so after
 * changing it a caller needs notifyDataSetChanged before the widget re-reads the count and rows.
 */
package com.welvalia.android.page.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welvalia.android.R;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.framework.view.NiceImageView;
import com.welvalia.android.page.customer.bean.CustomerListBean;

import java.util.List;

public class CustomerListAdapter extends BaseAdapter {
    private List<CustomerListBean> data;
    public Context context;

    /**
     * Stores the list and context as given, without copying; a null list makes getCount report
     * zero rows.
     */
    public CustomerListAdapter(List<CustomerListBean> data, Context context) {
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
     * Caches the child views found once at inflation, so binding a recycled row skips the
     * findViewById lookups.
     */
    static class ViewHolder {
        NiceImageView ivWuzhiwei;
        TextView tvName;
        TextView tvSuoshu;
        ImageView ivVip;
        TextView tvTime;

        TextView tvDianhua;
        TextView tv_suoshu_push;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null convertView means no recycled row is available; the new row stores its holder in
        // the tag, which the else branch casts back, so any row handed back here must have been
        // built by this method.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_customer, null);
            holder = new ViewHolder();
            holder.ivWuzhiwei = view.findViewById(R.id.iv_wuzhiwei);
            holder.tvName = view.findViewById(R.id.tv_name);
            holder.tvSuoshu = view.findViewById(R.id.tv_suoshu);
            holder.ivVip = view.findViewById(R.id.iv_vip);
            holder.tvTime = view.findViewById(R.id.tv_time);

            holder.tvDianhua = view.findViewById(R.id.tv_dianhua);
            holder.tv_suoshu_push = view.findViewById(R.id.tv_suoshu_push);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        // A null entry skips every setter below, so the row keeps whatever a previous binding left
        // in its views.
        if (data.get(i) != null) {

            CustomerListBean bean = data.get(i);

            // Empty names, as judged by StringUtils.isEmpty, show "--" instead; the clerk and
            // phone lines below keep their label prefix and append "--" the same way.
            if (!StringUtils.isEmpty(bean.getNickName())) {
                holder.tvName.setText("" + bean.getNickName());
            } else {
                holder.tvName.setText("--");
            }

            if (!StringUtils.isEmpty(bean.getBelongClerk())) {
                holder.tvSuoshu.setText("所属店员：" + bean.getBelongClerk());
            } else {
                holder.tvSuoshu.setText("所属店员：--");
            }

            // Visibility is set in both branches because rows are recycled: a row that showed a
            // push name and is reused for a customer without one must be hidden again.
            if (!StringUtils.isEmpty(bean.getPushName())) {
                holder.tv_suoshu_push.setVisibility(View.VISIBLE);
                holder.tv_suoshu_push.setText("所属推手：" + bean.getPushName());
            } else {
                holder.tv_suoshu_push.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(bean.getUserPhone())) {
                holder.tvDianhua.setText("电话：" + bean.getUserPhone());
            } else {
                holder.tvDianhua.setText("电话：--");
            }

            // Only member levels 3 and 4 show the VIP icon; an unset level stays at the int
            // default 0 and hides it.
            if (bean.getMemberLevel() == 3 || bean.getMemberLevel() == 4) {
                holder.ivVip.setVisibility(View.VISIBLE);
            } else {
                holder.ivVip.setVisibility(View.GONE);

            }


            // Glide loads headImg into the avatar, cropped to a circle, and shows icon_header when
            // the load fails.
            Glide.with(context).load(bean.getHeadImg()).circleCrop().error(R.drawable.icon_header).into(holder.ivWuzhiwei);

        }
        return view;
    }
}
