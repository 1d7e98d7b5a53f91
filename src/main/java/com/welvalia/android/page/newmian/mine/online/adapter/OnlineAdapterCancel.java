/*
 * Turns OnLineBean items into rows of the item_online_cancel layout, reusing inflated rows through
 * a ViewHolder stored in each row's tag. For each row, getView fills in the publish time, the
 * Glide-loaded cover, a status badge, the name and a start-end time range. Each row carries two
 * action texts whose look does not depend on the item. A tap on tv_cancelin sends the row position
 * to OnCancelClickListener, tv_yeji sends it to OnDataClickListener, and tvHdxq and the whole row
 * send it to OnActivityClickListener. All three listeners must be set before rows are tapped.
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

public class OnlineAdapterCancel extends BaseAdapter {
    /**
     * Kept by reference to the caller's list. A null list counts as zero rows.
     */
    private List<OnLineBean> data;
    public Context context;
    public OnlineAdapterCancel(List<OnLineBean> data, Context context){
        this.data=data;
        this.context=context;
    }


    @Override
    public int getCount() {

        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // No null-list guard here, so it is valid only for positions below getCount().
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index serves as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        ViewHolder holder;
        // Inflates a row and caches its views only when nothing is recycled. A recycled row's tag
        // already holds the ViewHolder built for it.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_online_cancel, null);
            holder = new ViewHolder();
            holder.tvPushtime = view.findViewById(R.id.tv_pushtime);
            holder.ll_parent = view.findViewById(R.id.ll_parent);
            holder.img = view.findViewById(R.id.img);
            holder.ivState = view.findViewById(R.id.iv_state);
            holder.tvName = view.findViewById(R.id.tv_name);
            holder.tvTime = view.findViewById(R.id.tv_time);
            holder.tv_cancelin = view.findViewById(R.id.tv_cancelin);
            holder.tv_yeji= view.findViewById(R.id.tv_yeji);
            holder.tvHdxq = view.findViewById(R.id.tv_hdxq);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // A null entry returns the row as is, leaving whatever its last item put there.
        if (data.get(position) == null) {
            return view;
        }
        OnLineBean entity = data.get(position);

        // An empty create time falls back to a "--" placeholder after the label.
        if (!StringUtils.isEmpty(entity.getCreateTime())){
            holder.tvPushtime.setText("发布时间："+entity.getCreateTime());
        }else {
            holder.tvPushtime.setText("发布时间：--");
        }

        Glide.with(context).load(entity.getCoverImg()).into(holder.img);

        // Statuses outside 0 to 2 match no case and leave a recycled row's previous badge in
        // place.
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
        // Clearing the name when empty keeps a recycled row from showing the previous item's name.
        if (!StringUtils.isEmpty(entity.getName())) {
            holder.tvName.setText(entity.getName());
        } else {
            holder.tvName.setText("");
        }

        // Each '-' in a time is replaced with '.', so "a-b-c" shows as "a.b.c" and the only dash
        // left is the one joining start and end. A missing time contributes "", so with both
        // missing the text ends in a lone "-".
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

        // The action texts carry no per-item state here, so only their listeners need rebinding on
        // each call.
        holder.tvTime.setText("活动时间："+Star + "-" + end);
        // Rebinding on every call keeps the captured position in step with the row's current item.
        holder.tv_cancelin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelClickListener.OnClickCancel(position);
            }
        });
        // Goes to a separate listener from the cancel text, so each action can be handled on its
        // own.
        holder.tv_yeji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDataClickListener.OnClickData(position);
            }
        });
        // The details text and the whole row both open the same handler with the same position.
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
     * One instance per inflated row, stored as its tag, so views are looked up once.
     */
    static class ViewHolder {
        TextView tvPushtime;
        LinearLayoutCompat ll_parent;
        RoundImageView2 img;
        ImageView ivState;
        TextView tvName;
        TextView tvTime;
        TextView tv_cancelin;
        TextView tv_yeji;
        TextView tvHdxq;
    }

    /**
     * 点击－－注销入驻
     */
    OnCancelClickListener onCancelClickListener;
    /**
     * Read at tap time, so a listener set after binding still receives taps. A second call
     * replaces the first.
     */
    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener){
        this.onCancelClickListener=onCancelClickListener;
    }
    public interface OnCancelClickListener{
        void OnClickCancel(int posion);
    }
    /**
     * 点击－－活动详情
     */
    OnActivityClickListener onActivityClickListener;
    /**
     * Shared by the tvHdxq and row-wide click handlers.
     */
    public void setOnActivityClickListener(OnActivityClickListener onActivityClickListener){
        this.onActivityClickListener=onActivityClickListener;
    }
    public interface OnActivityClickListener{
        void OnClickActivity(int posion);
    }
    /**
     * 点击－－填写业绩
     */
    OnDataClickListener onDataClickListener;
    /**
     * Receives tv_yeji taps and is replaced by any later call.
     */
    public void setOnDataClickListener(OnDataClickListener onDataClickListener){
        this.onDataClickListener=onDataClickListener;
    }
    public interface OnDataClickListener{
        void OnClickData(int posion);
    }
}
