/*
 * Adapts a list of ApplyBean items to rows that show a promotion application title and its state.
 * Each row caches its two text views in a ViewHolder stored as the view's tag, so recycled rows
 * skip findViewById. getView then maps the bean's promotionType code to a title and its status
 * code to a label and text color.
 */
package com.welvalia.android.page.apply.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvalia.android.R;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.page.apply.bean.ApplyBean;

import java.util.List;

public class ApplyAdapter extends BaseAdapter {
    public Context context;
    private List<ApplyBean> data;

    public ApplyAdapter(List<ApplyBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Assumes a non-null list and a position below getCount.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not tied to a particular bean and change when
        // the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) { // 设置每一个条目的样式
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_apply, null); // listview中条目的布局
            vh = new ViewHolder();
            vh.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            vh.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag(); // 条目已存在时直接复用缓存的ViewHolder
        }

        // A null entry is skipped, and the row is returned either as just inflated or as last
        // filled.
        if (data.get(position) != null) {
            ApplyBean applyBean = data.get(position);
            // Promotion types "1", "2" and "3" each pick a fixed title; any other value, or an
            // empty one, shows "--".
            if (!StringUtils.isEmpty(applyBean.getPromotionType())) {
                if (applyBean.getPromotionType().equals("1")) {
                    vh.tv_name.setText("明德书院推广申请");
                } else if (applyBean.getPromotionType().equals("2")) {
                    vh.tv_name.setText("青松资本推广申请");
                } else if (applyBean.getPromotionType().equals("3")) {
                    vh.tv_name.setText("远帆筹划推广申请");
                } else {
                    vh.tv_name.setText("--");
                }
            } else {
                vh.tv_name.setText("--");
            }

            // Statuses "2" and "4" share the same label and color, while "0" and "1" each have
            // their own. An unknown or empty status shows "--" without setting a color, so the
            // text keeps whatever color it already had.
            if (!StringUtils.isEmpty(applyBean.getStatus())) {
                if (applyBean.getStatus().equals("0")) {
                    vh.tv_state.setText("申请中");
                    vh.tv_state.setTextColor(Color.parseColor("#35363A"));
                } else if (applyBean.getStatus().equals("1")) {
                    vh.tv_state.setText("已申请");
                    vh.tv_state.setTextColor(Color.parseColor("#979899"));
                } else if (applyBean.getStatus().equals("2")) {
                    vh.tv_state.setText("去申请");
                    vh.tv_state.setTextColor(Color.parseColor("#FFE67E30"));
                } else if (applyBean.getStatus().equals("4")) {
                    vh.tv_state.setText("去申请");
                    vh.tv_state.setTextColor(Color.parseColor("#FFE67E30"));
                }else {
                    vh.tv_state.setText("--");
                }
            } else {
                vh.tv_state.setText("--");
            }
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tv_name;
        TextView tv_state;
    }
}
