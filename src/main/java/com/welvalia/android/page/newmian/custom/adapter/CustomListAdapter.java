/*
 * Binds a list of CustomListBean rows into custom_item_parent rows for a ListView-style
 * BaseAdapter. getView inflates a row only when no recycled view is offered, caches its child
 * views in a ViewHolder stored as the view's tag, and on every bind reads the "isOpen" boolean
 * from SPUtils to show or hide the ll_sml and ll_ydl sections. It then fills the name, avatar, sex
 * icon, the three count/amount pairs and the ydl/hygh tags from the bean at that position, with
 * "--" for empty text. For a non-null bean, every view that depends on the bean is set or reset,
 * so a recycled row keeps nothing from its previous position.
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

public class CustomListAdapter extends BaseAdapter {
    /**
     * The list is kept by reference, so changes the owner makes to that same list appear after
     * notifyDataSetChanged, because getCount and getView read it on each call.
     */
    private List<CustomListBean> data;
    public Context context;

    public CustomListAdapter(List<CustomListBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list gives 0 rows, so the list draws nothing instead of reaching getView.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this reads the list directly, so it expects a non-null list and 0 <=
        // position < getCount().
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so an id belongs to a slot and not to a particular bean.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            // With a null root, the layout_ attributes on the XML root are not applied to the
            // inflated row.
            convertView = LayoutInflater.from(context).inflate(R.layout.custom_item_parent, null);
            viewHolder = new ViewHolder();
            viewHolder.ll_parent = convertView.findViewById(R.id.ll_parent);
            viewHolder.ll_ydl = convertView.findViewById(R.id.ll_ydl);
            viewHolder.ll_sml = convertView.findViewById(R.id.ll_sml);
            viewHolder.iv_img = convertView.findViewById(R.id.iv_img);
            viewHolder.tv_name = convertView.findViewById(R.id.tv_name);
            viewHolder.tv_chengjiao = convertView.findViewById(R.id.tv_chengjiao);
            viewHolder.tv_jine = convertView.findViewById(R.id.tv_jine);
            viewHolder.tv_ydl = convertView.findViewById(R.id.tv_ydl);
            viewHolder.tv_hygh = convertView.findViewById(R.id.tv_hygh);
            viewHolder.tv_chengjiao_ydl = convertView.findViewById(R.id.tv_chengjiao_ydl);
            viewHolder.tv_jine_ydl = convertView.findViewById(R.id.tv_jine_ydl);
            viewHolder.tv_chengjiao_sml = convertView.findViewById(R.id.tv_chengjiao_sml);
            viewHolder.tv_jine_sml = convertView.findViewById(R.id.tv_jine_sml);
            viewHolder.iv_sex = convertView.findViewById(R.id.iv_sex);
            // The else branch casts this tag back, so every view this adapter returns carries its
            // ViewHolder.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The flag is read on each bind, so a change to "isOpen" shows up on rows as they are
        // redrawn. In both states ll_parent stays visible, and only the sml and ydl sections
        // change.
        if (SPUtils.getInstance().getBoolean("isOpen")) {
            viewHolder.ll_parent.setVisibility(View.VISIBLE);
            viewHolder.ll_sml.setVisibility(View.VISIBLE);
            viewHolder.ll_ydl.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ll_parent.setVisibility(View.VISIBLE);
            viewHolder.ll_sml.setVisibility(View.GONE);
            viewHolder.ll_ydl.setVisibility(View.GONE);

        }
        if (data != null && data.size() > 0) {
            // A null entry skips all binding below, and the row keeps whatever its views last
            // showed.
            if (data.get(position) != null) {
                CustomListBean listBean = data.get(position);
                if (!StringUtils.isEmpty(listBean.getName())) {
                    viewHolder.tv_name.setText("" + listBean.getName());
                } else {
                    viewHolder.tv_name.setText("--");
                }
                // circleCrop gives a round avatar, and error() shows icon_header when the load
                // fails. Starting a new load into the same recycled ImageView replaces Glide's
                // earlier request for it.
                Glide.with(context).load(listBean.getAvatar()).circleCrop().error(R.drawable.icon_header).into(viewHolder.iv_img);
                // Clearing the icon first means an empty or unrecognised sex leaves no icon
                // carried over from the previous row.
                viewHolder.iv_sex.setImageDrawable(null);
                if (!StringUtils.isEmpty(listBean.getSex())) {
                    // Accepts both the text forms "男"/"女" and the codes "1"/"0". Any other value
                    // shows no icon.
                    if (listBean.getSex().equals("男") || listBean.getSex().equals("1")) {
                        viewHolder.iv_sex.setImageResource(R.drawable.custom_nan);
                    } else if (listBean.getSex().equals("女") || listBean.getSex().equals("0")) {
                        viewHolder.iv_sex.setImageResource(R.drawable.custom_nv);
                    }
                }

                // Each count and amount below follows the same rule: a non-empty value is shown as
                // it is, and an empty one shows "--".
                if (!StringUtils.isEmpty(listBean.getOrderNum())) {
                    viewHolder.tv_chengjiao.setText(listBean.getOrderNum() + "");

                } else {
                    viewHolder.tv_chengjiao.setText("--");

                }

                if (!StringUtils.isEmpty(listBean.getPriceNum())) {
                    viewHolder.tv_jine.setText(listBean.getPriceNum() + "");

                } else {
                    viewHolder.tv_jine.setText("--");

                }
                // The sml and ydl values are filled even while their sections are hidden, so the
                // row is already correct when "isOpen" changes and the list redraws.
                if (!StringUtils.isEmpty(listBean.getSmlOrderNum())) {
                    viewHolder.tv_chengjiao_sml.setText(listBean.getSmlOrderNum() + "");

                } else {
                    viewHolder.tv_chengjiao_sml.setText("--");

                }

                if (!StringUtils.isEmpty(listBean.getSmlPriceNum())) {
                    viewHolder.tv_jine_sml.setText(listBean.getSmlPriceNum() + "");

                } else {
                    viewHolder.tv_jine_sml.setText("--");

                }
                if (!StringUtils.isEmpty(listBean.getYdlOrderNum())) {
                    viewHolder.tv_chengjiao_ydl.setText(listBean.getYdlOrderNum() + "");

                } else {
                    viewHolder.tv_chengjiao_ydl.setText("--");

                }
                if (!StringUtils.isEmpty(listBean.getYdlPriceNum())) {
                    viewHolder.tv_jine_ydl.setText(listBean.getYdlPriceNum() + "");

                } else {
                    viewHolder.tv_jine_ydl.setText("--");

                }
                // Type can carry several codes at once, and contains() tests each separately. For
                // example, "12" shows both tv_ydl and tv_hygh, while "2" shows only tv_hygh. An
                // empty type hides both tags.
                viewHolder.tv_ydl.setVisibility(View.GONE);
                viewHolder.tv_hygh.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(listBean.getType())) {
                    if (listBean.getType().contains("1")) {
                        viewHolder.tv_ydl.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.tv_ydl.setVisibility(View.GONE);

                    }
                    if (listBean.getType().contains("2")) {
                        viewHolder.tv_hygh.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.tv_hygh.setVisibility(View.GONE);

                    }
                }


            }

        }


        // The same view goes back to the list whether it was just inflated or recycled.
        return convertView;
    }

    /**
     * Holds one row's child views. There is one instance per inflated view, reached through that
     * view's tag.
     */
    static class ViewHolder {
        LinearLayoutCompat ll_parent;
        NiceImageView iv_img;
        TextView tv_name;
        TextView tv_chengjiao;
        TextView tv_jine;
        TextView tv_ydl;
        TextView tv_hygh;
        TextView tv_chengjiao_ydl;
        TextView tv_jine_ydl;
        TextView tv_chengjiao_sml;
        TextView tv_jine_sml;
        ImageView iv_sex;
        LinearLayoutCompat ll_ydl;
        LinearLayoutCompat ll_sml;
    }
}
