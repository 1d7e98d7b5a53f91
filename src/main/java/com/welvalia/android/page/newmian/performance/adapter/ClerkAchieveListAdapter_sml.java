/*
 * Adapts a list of ClerkAchieveListBean_sml to ListView rows built from item_achie_data_deatil.
 * Each row shows an avatar, a nickname, a purchase count and an amount. getView inflates a row
 * only when the list offers no recycled view, and caches the four child views in a ViewHolder
 * stored as the row's tag. For every non-null bean all four views are rewritten, with "--" for
 * empty text, so recycled rows do not show stale values.
 */
package com.welvalia.android.page.newmian.performance.adapter;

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
import com.welvalia.android.page.newmian.performance.bean.ClerkAchieveListBean_sml;

import java.util.List;

public class ClerkAchieveListAdapter_sml extends BaseAdapter {

    /**
     * Stored as passed; getCount treats a null list as empty.
     */
    private List<ClerkAchieveListBean_sml> data;
    public Context context;

    public ClerkAchieveListAdapter_sml(List<ClerkAchieveListBean_sml> data, Context context) {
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
        // The position is the ID, so IDs shift when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_achie_data_deatil, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_name = convertView.findViewById(R.id.tv_name);
            viewHolder.tv_jine = convertView.findViewById(R.id.tv_jine);
            viewHolder.tv_count = convertView.findViewById(R.id.tv_count);
            viewHolder.iv_wuzhiwei = (NiceImageView) convertView.findViewById(R.id.iv_wuzhiwei);
            // The holder in the tag lets the reuse branch skip the findViewById calls.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A null bean skips all binding, so a recycled row keeps its earlier content.
        if (data != null && data.size() > 0) {
            if (data.get(position) != null) {
                ClerkAchieveListBean_sml bean = data.get(position);

                // Glide shows icon_header if the avatar cannot be loaded, and circle-crops the
                // result. Loading into a reused view replaces that view's earlier request.
                Glide.with(context).load(bean.getAvatar())
                        .error(R.drawable.icon_header)
                        .circleCrop()
                        .into(viewHolder.iv_wuzhiwei);

                if (!StringUtils.isEmpty(bean.getNickName())) {
                    viewHolder.tv_name.setText(bean.getNickName() + "");
                } else {
                    viewHolder.tv_name.setText("--");
                }
                if (!StringUtils.isEmpty(bean.getBuyNum())) {
                    viewHolder.tv_count.setText(bean.getBuyNum() + "");
                } else {
                    viewHolder.tv_count.setText("--");
                }
                if (!StringUtils.isEmpty(bean.getAmount())) {
                    viewHolder.tv_jine.setText(bean.getAmount() + "");
                } else {
                    viewHolder.tv_jine.setText("--");
                }
            }
        }

        return convertView;
    }

    static class ViewHolder {
        TextView tv_name;
        TextView tv_jine;
        TextView tv_count;
        NiceImageView iv_wuzhiwei;
    }
}
