/*
 * Fills a list of commission rows, one inflated row per CommissionListDTO. Each row shows
 * guarantee period, payment period, first-year reward, second-year reward and, optionally, term
 * and age. The caller fixes `high` and `nextHigh` at construction. getView compares each row's
 * first-year reward to `high` and its second-year reward to `nextHigh` by exact string equality to
 * pick a text color. The `hasTerm` and `hasAge` flags, also fixed at construction, show or remove
 * the fifth and sixth columns for every row. Rows are recycled through a ViewHolder stored as the
 * view's tag.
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
import com.welvalia.android.page.newmian.product.bean.InsProductBean;

import java.util.List;

public class InsRewardsAdapter extends BaseAdapter {

    private List<InsProductBean.CommissionListDTO> data;

    public Context context;

    /**
     * Reward text that picks the highlight color in the first-year column; it is compared with
     * equals, so "12%" and "12.0%" would not match.
     */
    public String high = "";
    /**
     * Same role as high, but matched against the second-year reward column.
     */
    public String nextHigh = "";

    /**
     * When false, the term column is set to GONE for every row, so the row layout collapses
     * instead of leaving a blank gap.
     */
    boolean hasTerm=false;
    boolean hasAge=false;

    public InsRewardsAdapter(List<InsProductBean.CommissionListDTO> data, Context context, String high, String nextHigh,boolean hasTerm,boolean hasAge) {
        this.data = data;
        this.context = context;
        this.high = high;
        this.nextHigh = nextHigh;
        this.hasAge = hasAge;
        this.hasTerm = hasTerm;
    }


    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is never asked for a position.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a new row inflates the layout and looks up the six text views; a recycled row
        // reuses the holder saved in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.dialog_rewards_item, null);
            holder = new ViewHolder();
            holder.tv_1 = convertView.findViewById(R.id.tv_1);
            holder.tv_2 = convertView.findViewById(R.id.tv_2);
            holder.tv_3 = convertView.findViewById(R.id.tv_3);
            holder.tv_4 = convertView.findViewById(R.id.tv_4);
            holder.tv_5 = convertView.findViewById(R.id.tv_5);
            holder.tv_6 = convertView.findViewById(R.id.tv_6);



            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every field below is set in both branches, so a recycled row does not keep text from its
        // previous position.
        if (data != null && data.size() > 0 && data.get(position) != null) {
            InsProductBean.CommissionListDTO s = data.get(position);
            if (!StringUtils.isEmpty(s.getGuaranteePeriod())) {
                holder.tv_1.setText(s.getGuaranteePeriod());
            } else {
                holder.tv_1.setText("");
            }
            if (!StringUtils.isEmpty(s.getPaymentPeriod())) {
                holder.tv_2.setText(s.getPaymentPeriod());
            } else {
                holder.tv_2.setText("");
            }
            if (!StringUtils.isEmpty(s.getFirstYearReward())) {
                holder.tv_3.setText(s.getFirstYearReward());
                // Highlight the highest first-year reward
                if (s.getFirstYearReward().equals(high)) {
                    holder.tv_3.setTextColor(Color.parseColor("#FFD71639"));
                } else {
                    // The color must be reset here, because a recycled row may still carry the
                    // highlight from an earlier match.
                    holder.tv_3.setTextColor(Color.parseColor("#FF666666"));
                }

            } else {
                holder.tv_3.setText("");
            }
            if (!StringUtils.isEmpty(s.getSecondYearReward())) {
                holder.tv_4.setText(s.getSecondYearReward());
                // Same highlighting against nextHigh; for example, with nextHigh "8%", only rows
                // whose second-year text is exactly "8%" get the highlight color.
                if (s.getSecondYearReward().equals(nextHigh)) {
                    holder.tv_4.setTextColor(Color.parseColor("#FFD71639"));
                } else {
                    holder.tv_4.setTextColor(Color.parseColor("#FF666666"));
                }
            } else {
                holder.tv_4.setText("");
            }

            // Visibility is set on every bind, not just at inflation, because recycled views are
            // shared across positions.
            if(hasTerm){
                holder.tv_5.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(s.getTerm())) {
                    holder.tv_5.setText(s.getTerm());
                } else {
                    holder.tv_5.setText("");
                }
            }else{
                holder.tv_5.setVisibility(View.GONE);
            }

            if(hasAge){
                holder.tv_6.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(s.getAge())) {
                    holder.tv_6.setText(s.getAge());
                } else {
                    holder.tv_6.setText("");
                }
            }else{
                holder.tv_6.setVisibility(View.GONE);
            }


            if (!StringUtils.isEmpty(s.getAge())) {
                holder.tv_6.setText(s.getAge());
            } else {
                holder.tv_6.setText("");
            }
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tv_1;
        TextView tv_2;
        TextView tv_3;
        TextView tv_4;
        TextView tv_5;
        TextView tv_6;
    }


}
