/*
 * Adapter for a ListView of ActivityListBean rows, using the item_activity_layout_publiced_cancel
 * layout. Each row shows the name, ID, update time and start–end dates. A state label appears only
 * for state 3. Taps on the look, delete and state views are passed to OnLook, OnDelete and
 * OnCLickNotice with the row position. The caller sets these through the setters and maps the
 * position back to its own list.
 */
package com.welvalia.android.page.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvalia.android.R;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.page.activity.bean.ActivityListBean;

import java.util.List;

/*已撤销*/
public class ActivityListAdapterCanceled extends BaseAdapter {
    /**
     * This is the caller's list reference, not a copy. The caller changes the list and then calls
     * notifyDataSetChanged.
     */
    private List<ActivityListBean> data;
    public Context context;

    public ActivityListAdapterCanceled(List<ActivityListBean> list, Context context) {
        this.data = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list is treated as zero rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are not stable when rows are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // ViewHolder pattern: views are looked up once per inflated row and stored in its tag, and
        // recycled rows reuse them.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_activity_layout_publiced_cancel, null);
            holder = new ViewHolder();
            holder.tvName = convertView.findViewById(R.id.tv_name);
            holder.tvId = convertView.findViewById(R.id.tv_id);
            holder.tvTime = convertView.findViewById(R.id.tv_time);
            holder.tvLook = convertView.findViewById(R.id.tv_look);
            holder.tvDelete = convertView.findViewById(R.id.tv_delete);
            holder.tvActtime = convertView.findViewById(R.id.tv_acttime);
            holder.tvState = convertView.findViewById(R.id.tv_state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (data.get(position) != null) {
            ActivityListBean bean = data.get(position);
            // Both branches set the visibility because a recycled row may still carry the previous
            // row's setting.
            if (bean.getState() == 3) {
                holder.tvState.setVisibility(View.VISIBLE);
            } else {
                holder.tvState.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(bean.getName())) {
                holder.tvName.setText("" + bean.getName());
            } else {
                holder.tvName.setText("--");
            }
            if (!StringUtils.isEmpty(bean.getId())) {
                holder.tvId.setText("ID:" + bean.getId());
            } else {
                holder.tvId.setText("ID:--");
            }
            // Dashes become dots, so "yyyy-MM-dd HH:mm" is shown as "yyyy.MM.dd HH:mm". A missing
            // value shows "--".
            if (!StringUtils.isEmpty(bean.getSysUpdated())) {
                if (bean.getSysUpdated().contains("-")) {
                    String updatatime = bean.getSysUpdated().replaceAll("-", ".");
                    holder.tvTime.setText("更新时间:" + updatatime);
                } else {
                    holder.tvTime.setText("更新时间:" + bean.getSysUpdated());
                }
            } else {
                holder.tvTime.setText("更新时间:--");
            }
            // The range is shown only when both ends are present. Each end keeps only the text
            // before its first "T", then dashes become dots, so "yyyy-MM-ddTHH:mm:ss" becomes
            // "yyyy.MM.dd".
            if (!StringUtils.isEmpty(bean.getStartTime()) && !StringUtils.isEmpty(bean.getEndTime())) {
                String startTime = "";
                String endTime = "";
                if (bean.getStartTime().contains("T")) {
                    startTime = bean.getStartTime().split("T")[0];
                } else {
                    startTime = bean.getStartTime();
                }
                if (bean.getEndTime().contains("T")) {
                    endTime = bean.getEndTime().split("T")[0];
                } else {
                    endTime = bean.getEndTime();
                }
                if (startTime.contains("-")) {
                    startTime = startTime.replaceAll("-", ".");
                }
                if (endTime.contains("-")) {
                    endTime = endTime.replaceAll("-", ".");
                }
                holder.tvActtime.setText("活动时间:" + startTime + " - " + endTime);
            } else {
                holder.tvActtime.setText("活动时间:--");
            }
            // Listeners are set again on every bind, so a recycled row always reports its current
            // position rather than an old one.
            holder.tvLook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLook.onLook(position);
                }
            });
            holder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDelete.onDelete(position);
                }
            });
            holder.tvState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCLickNotice.onCLickNotice(position);
                }
            });
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tvName;
        TextView tvId;
        TextView tvTime;
        TextView tvLook;
        TextView tvDelete;
        TextView tvActtime;
        TextView tvState;
    }


    /**
     * The click handlers call these callback fields directly. Each one must be set through its
     * setter before its view can be tapped.
     */
    OnLook onLook;

    public interface OnLook {
        void onLook(int i);
    }

    public void setOnLookListener(OnLook onLook) {
        this.onLook = onLook;
    }

    OnDelete onDelete;

    public interface OnDelete {
        void onDelete(int i);
    }


    public void setOnDeleteListener(OnDelete onDelete) {
        this.onDelete = onDelete;
    }

    OnCLickNotice onCLickNotice;

    /**
     * Receives taps on the state label, which is visible only for state 3 rows.
     */
    public interface OnCLickNotice {
        void onCLickNotice(int i);
    }


    public void setOnCLickNotice(OnCLickNotice onCLickNotice) {
        this.onCLickNotice = onCLickNotice;
    }
}
