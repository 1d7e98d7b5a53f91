/*
 * Adapts a list of TuiGuangShenpiBean approval records to rows showing the applicant's name,
 * creation time and approval state. Rows are reused through a ViewHolder kept in the view's tag.
 * getView fills in the name or "--" and reformats the timestamp when it contains a "T". It also
 * maps status "0", "1" or "2" to a label and color.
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
import com.welvalia.android.framework.utils.TimeUtils;
import com.welvalia.android.page.apply.bean.TuiGuangShenpiBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TuiguangShenpiAdapter extends BaseAdapter {
    public Context context;
    private List<TuiGuangShenpiBean> data;

    public TuiguangShenpiAdapter(List<TuiGuangShenpiBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested from it.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are added, removed or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) { // 设置每一个条目的样式
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_personnel_approval, null); // listview中条目的布局
            vh = new ViewHolder();
            vh.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            vh.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
            vh.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag(); // 条目已存在时直接复用缓存的ViewHolder
        }

        // Null entries leave the row's views as they were last filled.
        if (data.get(position) != null) {
            TuiGuangShenpiBean userShenPiBean = data.get(position);
            if (!StringUtils.isEmpty(userShenPiBean.getRealName())) {
                vh.tv_name.setText("" + userShenPiBean.getRealName());
            } else {
                vh.tv_name.setText("--");
            }

            if (!StringUtils.isEmpty(userShenPiBean.getSysCreated())) {
                // A "T" marks a timestamp in the input pattern below, which is parsed and
                // reprinted in the plain output pattern; any other non-empty value is shown
                // exactly as stored.
                if (userShenPiBean.getSysCreated().contains("T")) {
                    // The input pattern expects milliseconds after the seconds and a numeric zone
                    // offset, such as +0800, at the end.
                    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                    SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date old = TimeUtils.string2Date(userShenPiBean.getSysCreated(), input);
                    String newDateString = TimeUtils.date2String(old, output);
                    vh.tv_date.setText("" + newDateString);
                } else {
                    vh.tv_date.setText("" + userShenPiBean.getSysCreated());
                }
            } else {
                vh.tv_date.setText("--");
            }

            // Status "0" has its own color, while "1", "2" and the empty case share one. A
            // non-empty status other than these three sets neither text nor color, leaving what
            // the row last held.
            if (!StringUtils.isEmpty(userShenPiBean.getStatus())) {
                if (userShenPiBean.getStatus().equals("0")) {
                    vh.tv_state.setText("待审批");
                    vh.tv_state.setTextColor(Color.parseColor("#0CA470"));
                } else if (userShenPiBean.getStatus().equals("1")) {
                    vh.tv_state.setText("已通过");
                    vh.tv_state.setTextColor(Color.parseColor("#959595"));
                } else if (userShenPiBean.getStatus().equals("2")) {
                    vh.tv_state.setText("已拒绝");
                    vh.tv_state.setTextColor(Color.parseColor("#959595"));
                }
            } else {
                vh.tv_state.setText("--");
                vh.tv_state.setTextColor(Color.parseColor("#959595"));
            }

        }
        return convertView;
    }

    static class ViewHolder {
        TextView tv_name;
        TextView tv_state;
        TextView tv_date;
    }
}
