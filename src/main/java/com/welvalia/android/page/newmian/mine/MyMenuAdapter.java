/*
 * Adapts a list of MyMenuBean items into menu cells, each showing a name and an icon loaded
 * through Glide. getView inflates menu_item_my only when no recycled cell is offered. It caches
 * the cell's text and image views in a ViewHolder stored as the view tag, so a reused cell only
 * rebinds its text and image.
 */
package com.welvalia.android.page.newmian.mine;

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
import com.welvalia.android.page.newmian.home.bean.MyMenuBean;

import java.util.List;

/**
 * 菜单
 */
public class MyMenuAdapter extends BaseAdapter {
    private List<MyMenuBean> data;
    public Context context;


    public MyMenuAdapter(List<MyMenuBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list reports zero items, so getView is never asked for a position in that case.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list isn't reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the item root's layout_ attributes are not
            // applied from the parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.menu_item_my, null);
            holder = new ViewHolder();
            holder.tv_yeji = (TextView) convertView.findViewById(R.id.tv_yeji);
            holder.iv_img1 = (ImageView) convertView.findViewById(R.id.iv_img1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null entry skips binding, so a recycled cell keeps showing whatever it last displayed.
        if (data.get(position) != null) {
            MyMenuBean bean = data.get(position);
            if (!StringUtils.isEmpty(bean.getName())) {
                holder.tv_yeji.setText(bean.getName());
            } else {
                // An empty or missing name shows -- as a placeholder.
                holder.tv_yeji.setText("--");
            }
            Glide.with(context).load(bean.getIcon()).into(holder.iv_img1);
        }

        return convertView;
    }

    static class ViewHolder {
        TextView tv_yeji;
        ImageView iv_img1;
    }
}
