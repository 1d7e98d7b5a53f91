/*
 * Binds a list of ActivityListBean items to list rows for staff, showing each item's name, ID,
 * update time and activity period, plus a state label chosen once for the whole adapter from the
 * type passed to the constructor. getView inflates a row the first time, caches its child views in
 * a ViewHolder stored as the row's tag, and rebinds those cached views when a row is recycled.
 * Each row has three tappable texts that pass the row position to caller-supplied callbacks.
 * Register the callbacks through the three setters before any row can be tapped, because the click
 * handlers call them without a null check.
 */
package com.welvalia.android.page.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvalia.android.R;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.page.activity.bean.ActivityListBean;

import java.util.List;

public class ActivityListAdapterPublishedStaff extends BaseAdapter {
    /**
     * Held by reference, so changes the caller makes to the same list appear after
     * notifyDataSetChanged; a null list yields zero rows through getCount.
     */
    private List<ActivityListBean> data;
    public Context context;
    OnUpdata onUpdata;
    OnRelease onRelease;
    OnLook onLook;
    /**
     * Sets the state label for every row at once; a value other than 1, 2 or 3 never writes the
     * label, so it keeps its layout default or the text from an earlier bind.
     */
    public int type;

    public ActivityListAdapterPublishedStaff(List<ActivityListBean> data, Context context, int type) {
        this.data = data;
        this.context = context;
        this.type = type;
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
        // The ID is the position itself, so it identifies a slot in the list rather than a
        // particular bean.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        // A fresh row looks up each child once and keeps the references in the tag, so recycled
        // rows skip findViewById.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_activity_layout_publiced_staff, null);
            viewHolder = new ViewHolder();
            viewHolder.tvName = view.findViewById(R.id.tv_name);
            viewHolder.tvId = view.findViewById(R.id.tv_id);
            viewHolder.tvTime = view.findViewById(R.id.tv_time);
            viewHolder.tvUpdata = view.findViewById(R.id.tv_updata);
            viewHolder.tvLook = view.findViewById(R.id.tv_look);
            viewHolder.tvRelease = view.findViewById(R.id.tv_release);
            viewHolder.tvActtime = view.findViewById(R.id.tv_acttime);
            viewHolder.tvState = view.findViewById(R.id.tv_state);

            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        // A null entry skips all binding, including listeners, so a recycled row keeps showing
        // whatever it displayed before.
        if (data.get(position) != null) {
            ActivityListBean bean = data.get(position);

            //发给员工  类型   1.未开始,2.进行中,3.已结束
            if (type == 1) {
                viewHolder.tvState.setText("未开始");
                viewHolder.tvState.setTextColor(Color.parseColor("#FF4270EC"));
            } else if (type == 2) {
                viewHolder.tvState.setText("进行中");
                viewHolder.tvState.setTextColor(Color.parseColor("#FFE67E30"));
            } else if (type == 3) {
                viewHolder.tvState.setText("已结束");
                viewHolder.tvState.setTextColor(Color.parseColor("#FF211C1C"));
            }

            if (!StringUtils.isEmpty(bean.getName())) {
                viewHolder.tvName.setText("" + bean.getName());
            } else {
                viewHolder.tvName.setText("--");
            }

            if (!StringUtils.isEmpty(bean.getId())) {
                viewHolder.tvId.setText("ID:" + bean.getId());
            } else {
                viewHolder.tvId.setText("ID:--");
            }

            //时间
            if (!StringUtils.isEmpty(bean.getSysUpdated())) {
                if (bean.getSysUpdated().contains("-")) {
                    String stamp = bean.getSysUpdated().replaceAll("-", ".");
                    viewHolder.tvTime.setText("更新时间:" + stamp);
                } else {
                    viewHolder.tvTime.setText("更新时间:" + bean.getSysUpdated());
                }
            } else {
                viewHolder.tvTime.setText("更新时间:--");
            }

            //活动时间
            if (!StringUtils.isEmpty(bean.getStartTime()) && !StringUtils.isEmpty(bean.getEndTime())) {
                String starTime;
                String endTime;
                if (bean.getStartTime().contains("T")) {
                    starTime = bean.getStartTime().split("T")[0];
                } else {
                    starTime = bean.getStartTime();
                }
                if (bean.getEndTime().contains("T")) {
                    endTime = bean.getEndTime().split("T")[0];
                } else {
                    endTime = bean.getEndTime();
                }
                if (starTime.contains("-")) {
                    starTime = starTime.replaceAll("-", ".");
                }
                if (endTime.contains("-")) {
                    endTime = endTime.replaceAll("-", ".");
                }
                viewHolder.tvActtime.setText("活动时间:" + starTime + " - " + endTime);
            } else {
                viewHolder.tvActtime.setText("活动时间:--");
            }

            // Listeners are replaced on every bind so that a recycled row reports its current
            // position, not the position it was created for; position is final so the anonymous
            // classes can capture it.
            viewHolder.tvUpdata.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onUpdata.onUpdata(position);
                }
            });

            viewHolder.tvLook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onLook.onLook(position);
                }
            });

            viewHolder.tvRelease.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRelease.onRelease(position);
                }
            });


        }

        return view;
    }

    static class ViewHolder {
        TextView tvName, tvId, tvTime, tvUpdata, tvLook, tvRelease, tvActtime,
                tvState;
    }

    /**
     * Must run before any update text is tapped, since the handler dereferences this field
     * directly.
     */
    public void setOnUpdataListener(OnUpdata onUpdata) {
        this.onUpdata = onUpdata;
    }

    public void setOnReleaseListener(OnRelease onRelease) {
        this.onRelease = onRelease;
    }

    public void setOnLookListener(OnLook onLook) {
        this.onLook = onLook;
    }

    public interface OnUpdata {
        public void onUpdata(int position);
    }

    public interface OnRelease {
        public void onRelease(int position);
    }

    public interface OnLook {
        public void onLook(int position);
    }
}
