/*
 * Turns OnLineBean items into rows of the item_onlineclerk layout, caching each row's child views
 * in a ViewHolder tag so recycled rows skip lookups. Each bind fills in the publish time, the
 * Glide-loaded cover, a status badge, the name and a start-end time range. It then shows the
 * tvBmxq action only when the status is not 0. A tap on tvBmxq sends the row position to
 * OnEntryClickListener, and tvHdxq and the whole row send it to OnActivityClickListener. Both
 * listeners must be set before a tap.
 */
package com.welvalia.android.page.newmian.mine.online.adapter;

import android.annotation.SuppressLint;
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
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.framework.view.RoundImageView2;
import com.welvalia.android.page.newmian.mine.online.bean.OnLineBean;

import java.util.List;

public class OnlineAdapterClerk extends BaseAdapter {
    /**
     * The caller's list, kept by reference. Null means zero rows in getCount.
     */
    private List<OnLineBean> data;
    public Context context;
    public OnlineAdapterClerk(List<OnLineBean> data, Context context){
        this.data=data;
        this.context=context;
    }



    @Override
    public int getCount() {

        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Has no null guard, so valid only while position < getCount().
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the index as id, which is not stable when the list changes.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        ViewHolder holder;
        // Builds and tags a ViewHolder only for a newly inflated row. A recycled row reuses the
        // one in its tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_onlineclerk, null);
            holder = new ViewHolder();
            holder.tvPushtime = view.findViewById(R.id.tv_pushtime);
            holder.ll_parent = view.findViewById(R.id.ll_parent);
            holder.img = view.findViewById(R.id.img);
            holder.ivState = view.findViewById(R.id.iv_state);
            holder.tvName = view.findViewById(R.id.tv_name);
            holder.tvTime = view.findViewById(R.id.tv_time);
            holder.tvBmxq = view.findViewById(R.id.tv_bmxq);
            holder.tvHdxq = view.findViewById(R.id.tv_hdxq);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // A null entry leaves the row exactly as the previous item left it.
        if (data.get(position) == null) {
            return view;
        }
        OnLineBean entity = data.get(position);
        if (!StringUtils.isEmpty(entity.getCreateTime())){
            holder.tvPushtime.setText("发布时间："+entity.getCreateTime());
        }else {
            holder.tvPushtime.setText("发布时间：--");
        }

        Glide.with(context).load(entity.getCoverImg()).into(holder.img);

        // Values other than 0, 1 and 2 leave the badge set by whatever item last used this row.
        switch (entity.getProgressStatus()) { //活动状态:0 报名中，1 进行中，2 已过期
            case 0:
                holder.ivState.setImageResource(R.drawable.offline_state_yrz);

                break;
            case 1:
                holder.ivState.setImageResource(R.drawable.offline_state_ing);

                break;
            case 2:
                holder.ivState.setImageResource(R.drawable.offline_state_dated);

                break;
        }
        if (!StringUtils.isEmpty(entity.getName())) {
            holder.tvName.setText(entity.getName());
        } else {
            holder.tvName.setText("");
        }

        // Both times swap every '-' for '.', for example "a-b-c" to "a.b.c", so the joining '-'
        // stays unambiguous. Missing times become "", giving just the label and "-" when both are
        // absent.
        String Star = "";
        String end="";
        if (!StringUtils.isEmpty(entity.getStartTime())) {
            if (entity.getStartTime().contains("-")) {
                Star = entity.getStartTime().replace("-", ".");
            } else {
                Star = entity.getStartTime();
            }
        }
        if (!StringUtils.isEmpty(entity.getEndTime())) {
            if (entity.getEndTime().contains("-")){
                end= entity.getEndTime().replace("-", ".");

            }else {
                end =entity.getEndTime();
            }
        }


        holder.tvTime.setText("活动时间："+Star + "-" + end);

        // Rebound on every call so the position matches the item now in this row.
        holder.tvBmxq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEntryClickListener.OnClickEntry(position);
            }
        });
        // Both branches are needed because rows are recycled. Without the VISIBLE branch, a row
        // last used for a status-0 item would keep the button hidden.
        if (entity.getProgressStatus()==0){
            holder.tvBmxq.setVisibility(View.GONE);
        }else {
            holder.tvBmxq.setVisibility(View.VISIBLE);
        }

        // The details text and the whole row route to one listener with the same position.
        holder.tvHdxq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onActivityClickListener.OnClickActivity(position);
            }
        });
        holder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onActivityClickListener.OnClickActivity(position);
            }
        });

        return view;
    }

    /**
     * Holds the views found at inflation so later binds reuse them.
     */
    static class ViewHolder {
        TextView tvPushtime;
        LinearLayoutCompat ll_parent;
        RoundImageView2 img;
        ImageView ivState;
        TextView tvName;
        TextView tvTime;
        TextView tvBmxq;
        TextView tvHdxq;
    }

    /**
     * 点击－－立即入驻
     */
    OnEntryClickListener onEntryClickListener;
    /**
     * Read when tvBmxq is tapped, not when rows are bound, so it can be set at any time before the
     * first tap.
     */
    public void setOnEntryClickListener(OnEntryClickListener onEntryClickListener){
        this.onEntryClickListener=onEntryClickListener;
    }
    public interface OnEntryClickListener{
        void OnClickEntry(int posion);
    }
    /**
     * 点击－－活动详情
     */
    OnActivityClickListener onActivityClickListener;
    /**
     * Serves both the tvHdxq and row-wide handlers, and a later call replaces it.
     */
    public void setOnActivityClickListener(OnActivityClickListener onActivityClickListener){
        this.onActivityClickListener=onActivityClickListener;
    }
    public interface OnActivityClickListener{
        void OnClickActivity(int posion);
    }

}
