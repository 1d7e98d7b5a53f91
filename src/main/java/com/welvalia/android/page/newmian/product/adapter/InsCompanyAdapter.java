/*
 * Lists company names as selectable tabs, one row per CompanyBean, and gives the row whose name
 * equals selectedCompany the selected text color and background. The host sets the selection
 * through setSelectedCompany or the public field, and rows pick it up the next time getView runs
 * for them.
 */
package com.welvalia.android.page.newmian.product.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvalia.android.R;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.page.newmian.product.bean.CompanyBean;

import java.util.List;

public class InsCompanyAdapter extends BaseAdapter {
    private List<CompanyBean> data;
    /**
     * Starts as the empty string, which never matches, because rows with an empty name take the
     * "--" branch and skip the comparison.
     */
    public String selectedCompany = "";
    public Context context;

    public InsCompanyAdapter(List<CompanyBean> list, Context context) {
        this.data = list;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.inscompany_tab_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (null != data.get(position)) {
            final CompanyBean mBean = data.get(position);
            if (!StringUtils.isEmpty(mBean.getName())) {
                viewHolder.tv_name.setText(mBean.getName());
                // Exact, case-sensitive match; if several entries share the name, every one of
                // them is styled as selected.
                if (mBean.getName().equals(selectedCompany)) {
                    viewHolder.tv_name.setTextColor(Color.parseColor("#FFF5703B"));
                    viewHolder.tv_name.setBackgroundResource(R.drawable.ins_company_bg_selected);
                } else {
                    viewHolder.tv_name.setTextColor(Color.parseColor("#FF272727"));
                    viewHolder.tv_name.setBackgroundResource(R.drawable.ins_company_bg);
                }
            } else {
                // The placeholder row also resets color and background so that a recycled selected
                // row does not carry over its look.
                viewHolder.tv_name.setText("--");
                viewHolder.tv_name.setTextColor(Color.parseColor("#FF272727"));
                viewHolder.tv_name.setBackgroundResource(R.drawable.ins_company_bg);
            }
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tv_name;
    }

    /**
     * Only stores the value; nothing here redraws rows. Passing null leaves every row unselected,
     * since equals(null) returns false.
     */
    public void setSelectedCompany(String company) {
        this.selectedCompany = company;
    }
}
