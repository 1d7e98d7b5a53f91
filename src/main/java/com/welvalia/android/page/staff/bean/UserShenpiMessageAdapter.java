/*
 * Supplies rows to a list view from a list of UserShenPiMessageBean, the same bean type the detail
 * screen receives. Each row shows the clerk name, the creation time and a status label chosen by
 * comparing the string status with "0" to "3". Rows are reused through a ViewHolder stored in each
 * inflated view's tag.
 */
package com.welvalia.android.page.staff.bean;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvalia.android.R;
import com.welvalia.android.framework.utils.StringUtils;

import java.util.List;

public class UserShenpiMessageAdapter extends BaseAdapter {

    private List<UserShenPiMessageBean> data;
    /**
     * Used only to get the LayoutInflater for new rows.
     */
    public Context context;

    public UserShenpiMessageAdapter(List<UserShenPiMessageBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the list shows no rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so ids follow the row order and not the bean.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A new row is inflated only when no recycled view is passed in; a recycled view already
        // holds its ViewHolder in the tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_personnel_approval, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_name = view.findViewById(R.id.tv_name);
            viewHolder.tv_state = view.findViewById(R.id.tv_state);
            viewHolder.tv_date = view.findViewById(R.id.tv_date);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        if (data.get(i) != null) {
            UserShenPiMessageBean bean = data.get(i);
            // This row shows the clerk name, not the applicant's real name, and falls back to "--"
            // when it is empty, as the time does.
            if (!StringUtils.isEmpty(bean.getClerkName())) {
                viewHolder.tv_name.setText(bean.getClerkName() + "");
            } else {
                viewHolder.tv_name.setText("--");
            }
            if (!StringUtils.isEmpty(bean.getCreateTime())) {
                viewHolder.tv_date.setText(bean.getCreateTime() + "");
            } else {
                viewHolder.tv_date.setText("--");
            }
            // An empty status shows "--" in the neutral grey text color.
            if (!StringUtils.isEmpty(bean.getIsStatus())) {
                // "0" shows 待审批 (awaiting approval) in green and "1" shows 已通过 (approved) in grey.
                // "2", the value the detail screen's reject button writes, shows 已拒绝 (rejected) in
                // grey. "3", the value its pass button writes, shows 待运营中心审批 (awaiting operations
                // centre approval) in green.
                if (bean.getIsStatus().equals("0")) {
                    viewHolder.tv_state.setText("待审批");
                    viewHolder.tv_state.setTextColor(Color.parseColor("#0CA470"));
                } else if (bean.getIsStatus().equals("1")) {
                    viewHolder.tv_state.setText("已通过");
                    viewHolder.tv_state.setTextColor(Color.parseColor("#959595"));
                } else if (bean.getIsStatus().equals("2")) {
                    viewHolder.tv_state.setText("已拒绝");
                    viewHolder.tv_state.setTextColor(Color.parseColor("#959595"));
                } else if (bean.getIsStatus().equals("3")) {
                    viewHolder.tv_state.setText("待运营中心审批");
                    viewHolder.tv_state.setTextColor(Color.parseColor("#0CA470"));
                }
            } else {
                viewHolder.tv_state.setText("--");
                viewHolder.tv_state.setTextColor(Color.parseColor("#959595"));
            }
        }


        return view;
    }

    /**
     * Holds the row's three text views so they are looked up once per inflated row.
     */
    static class ViewHolder {
        TextView tv_name;
        TextView tv_state;
        TextView tv_date;


    }
}
