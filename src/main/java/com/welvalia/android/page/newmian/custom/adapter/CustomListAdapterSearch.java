/*
 * Binds CustomListBean rows into custom_item_parent_search rows and shows only name, avatar and
 * sex icon. It uses the same pattern of inflating once and caching a ViewHolder in the view tag,
 * and the same "--" fallback for an empty name. It has no count, amount or type fields and no
 * click handling.
 */
package com.welvalia.android.page.newmian.custom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.bumptech.glide.Glide;
import com.welvalia.android.R;
import com.welvalia.android.framework.utils.SPUtils;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.framework.view.NiceImageView;
import com.welvalia.android.page.newmian.custom.bean.CustomListBean;

import java.util.List;

public class CustomListAdapterSearch extends BaseAdapter {
    /**
     * The list is kept by reference, so the owner can change it and call notifyDataSetChanged.
     */
    private List<CustomListBean> data;
    public Context context;

    public CustomListAdapterSearch(List<CustomListBean> data, Context context) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with a null root, so the XML root's layout_ attributes are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.custom_item_parent_search, null);
            viewHolder = new ViewHolder();
            viewHolder.ll_parent = convertView.findViewById(R.id.ll_parent);
            viewHolder.iv_img = convertView.findViewById(R.id.iv_img);
            viewHolder.tv_name = convertView.findViewById(R.id.tv_name);
            viewHolder.iv_sex = convertView.findViewById(R.id.iv_sex);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // ll_parent ends up visible for either value of "isOpen". This layout has no sml or ydl
        // sections to toggle.
        if (SPUtils.getInstance().getBoolean("isOpen")) {
            viewHolder.ll_parent.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ll_parent.setVisibility(View.VISIBLE);

        }
        if (data != null && data.size() > 0) {
            // A null entry skips binding, and the row keeps its previous contents.
            if (data.get(position) != null) {
                CustomListBean listBean = data.get(position);
                if (!StringUtils.isEmpty(listBean.getName())) {
                    viewHolder.tv_name.setText("" + listBean.getName());
                } else {
                    viewHolder.tv_name.setText("--");
                }
                // No error drawable is given here, unlike the icon_header fallback in the full
                // list adapter.
                Glide.with(context).load(listBean.getAvatar()).circleCrop().into(viewHolder.iv_img);
                // Reset before the sex check so a recycled row drops its old icon.
                viewHolder.iv_sex.setImageDrawable(null);
                if (!StringUtils.isEmpty(listBean.getSex())) {
                    // Same sex mapping as the full list: "男" or "1" shows custom_nan, "女" or "0"
                    // shows custom_nv, and anything else shows no icon.
                    if (listBean.getSex().equals("男") || listBean.getSex().equals("1")) {
                        viewHolder.iv_sex.setImageResource(R.drawable.custom_nan);
                    } else if (listBean.getSex().equals("女") || listBean.getSex().equals("0")) {
                        viewHolder.iv_sex.setImageResource(R.drawable.custom_nv);
                    }
                }
            }

        }


        return convertView;
    }

    /**
     * Caches only the four views this layout binds. One instance is kept per inflated view through
     * its tag.
     */
    static class ViewHolder {
        LinearLayoutCompat ll_parent;
        NiceImageView iv_img;
        TextView tv_name;
        ImageView iv_sex;
    }
}
