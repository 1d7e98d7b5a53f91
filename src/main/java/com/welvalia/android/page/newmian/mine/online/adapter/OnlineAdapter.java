/*
 * Turns a list of OnLineBean items into rows of the item_online layout for an AdapterView, reusing
 * inflated rows through a ViewHolder kept in each row's tag. For each row, getView fills in the
 * publish time, the cover image (loaded with Glide), a status badge, the name, a start-end time
 * range, and a two-state button driven by isJoin. The adapter handles no taps itself. The tvBmxq
 * button passes the row position to OnEntryClickListener, and both tvHdxq and the whole row pass
 * it to OnActivityClickListener.
 */
package com.welvalia.android.page.newmian.mine.online.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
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

public class OnlineAdapter extends BaseAdapter {
    /**
     * Holds the caller's list by reference. A null list gives a count of zero in getCount, so no
     * rows are built.
     */
    private List<OnLineBean> data;
    public Context context;
    public OnlineAdapter(List<OnLineBean> data, Context context){
        this.data=data;
        this.context=context;
    }

    @Override
    public int getCount() {

        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this has no null-list guard, so it is only valid for 0 <= position <
        // getCount().
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row index, so it is not stable across inserts or removals.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        ViewHolder holder;
        // A null view means no recycled row is available. In that case one is inflated and its
        // child views are cached in a ViewHolder set as the tag. Otherwise the tag returns those
        // cached views and skips the findViewById calls.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_online, null);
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
        // A null entry returns the row untouched, so a recycled view keeps the text and image left
        // by its previous item.
        if (data.get(position) == null) {
            return view;
        }
        OnLineBean entity = data.get(position);
        // When the create time is empty, "--" is shown after the label instead of leaving the
        // field blank.
        if (!StringUtils.isEmpty(entity.getCreateTime())){
            holder.tvPushtime.setText("发布时间："+entity.getCreateTime());
        }else {
            holder.tvPushtime.setText("发布时间：--");
        }

        Glide.with(context).load(entity.getCoverImg()).into(holder.img);

        // Only statuses 0, 1 and 2 set a badge drawable. Any other value sets nothing, so a
        // recycled row keeps its previous badge.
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
        // The else branch clears the name explicitly so a recycled row does not keep the previous
        // item's name.
        if (!StringUtils.isEmpty(entity.getName())) {
            holder.tvName.setText(entity.getName());
        } else {
            holder.tvName.setText("");
        }

        // Every '-' in each time becomes '.', so a start of "a-b-c" shows as "a.b.c". This leaves
        // the joining '-' as the only dash in the range. A missing time stays "", so when both are
        // missing the text is just the label followed by "-".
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
        // Both branches set text, text colour and background. A recycled row needs all three reset
        // so none of the previous item's look carries over.
        if (entity.isJoin()) { // 是否已参与：true：已参与，false：未参与
            holder.tvBmxq.setText("已参与");
            holder.tvBmxq.setTextColor(Color.parseColor("#ff333333"));
            holder.tvBmxq.setBackgroundResource(R.drawable.bg_commit_huise);
        } else {
            holder.tvBmxq.setBackgroundResource(R.drawable.offline_kuang_btn_bg);
            holder.tvBmxq.setText("活动报名");
            holder.tvBmxq.setTextColor(Color.parseColor("#ffe67e30"));
        }
        // A fresh listener is attached on every bind, so the captured position always matches the
        // item this recycled row now shows.
        holder.tvBmxq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEntryClickListener.OnClickEntry(position);
            }
        });
        // The details text and the whole row report the same position to the same listener.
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
     * Caches a row's child views once per inflation, so rebinding a recycled row needs no lookups.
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
     * Holds one listener, and a later call replaces it. Click handlers read the field only at tap
     * time, so setting it after rows are shown still takes effect for those rows.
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
     * Shared by the tvHdxq and row-wide click handlers, and read at tap time like the entry
     * listener.
     */
    public void setOnActivityClickListener(OnActivityClickListener onActivityClickListener){
        this.onActivityClickListener=onActivityClickListener;
    }
    public interface OnActivityClickListener{
        void OnClickActivity(int posion);
    }

}
