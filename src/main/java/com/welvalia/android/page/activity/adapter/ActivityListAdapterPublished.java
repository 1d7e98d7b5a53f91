/*
 * Adapter for a ListView of published ActivityListBean rows, using the
 * item_activity_layout_publiced layout. For each row, pubState picks the status text, its color
 * and which action views show. The row also shows the name, ID, update time and start–end dates.
 * Taps on update, look, release, delete and cancel go to five callback interfaces as the row
 * position. The owner sets those callbacks through setters and resolves the position in its own
 * list.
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

/*已发布*/
public class ActivityListAdapterPublished extends BaseAdapter {
    /**
     * This is the caller's list, kept by reference. Rows change only when the caller edits it and
     * calls notifyDataSetChanged.
     */
    private List<ActivityListBean> data;
    public Context context;

    public ActivityListAdapterPublished(List<ActivityListBean> list, Context context) {
        this.data = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions and shift when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are found once per inflated row and kept in the tag. Recycled rows reuse the
        // holder instead of searching again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_activity_layout_publiced, null);
            holder = new ViewHolder();
            holder.tvName = convertView.findViewById(R.id.tv_name);
            holder.tvId = convertView.findViewById(R.id.tv_id);
            holder.tvTime = convertView.findViewById(R.id.tv_time);
            holder.tvUpdata = convertView.findViewById(R.id.tv_updata);
            holder.tvLook = convertView.findViewById(R.id.tv_look);
            holder.tvRelease = convertView.findViewById(R.id.tv_release);
            holder.tvDelete = convertView.findViewById(R.id.tv_delete);
            holder.tvActtime = convertView.findViewById(R.id.tv_acttime);
            holder.tvState = convertView.findViewById(R.id.tv_state);
            holder.tvCancel = convertView.findViewById(R.id.tv_cancel);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (data.get(position) != null) {
            ActivityListBean bean = data.get(position);
            // Unlike the cancelled-list adapter, the status label is shown on every row here.
            holder.tvState.setVisibility(View.VISIBLE);
            // pubState 1 (not started) and 2 (in progress) show cancel, delete, update and look.
            // pubState 3 (ended) hides cancel and update and keeps delete and look. Every branch
            // sets each of these four views, because recycled rows carry their old visibility.
            if (bean.getPubState() == 1) {
                holder.tvState.setText("未开始");
                // Color.parseColor reads the "#AARRGGBB" form, where the first two hex digits are
                // alpha.
                holder.tvState.setTextColor(Color.parseColor("#FF4270EC"));
                holder.tvCancel.setVisibility(View.VISIBLE);
                holder.tvDelete.setVisibility(View.VISIBLE);
                holder.tvUpdata.setVisibility(View.VISIBLE);
                holder.tvLook.setVisibility(View.VISIBLE);
            } else if (bean.getPubState() == 2) {
                holder.tvState.setText("进行中");
                holder.tvState.setTextColor(Color.parseColor("#FFE67E30"));
                holder.tvCancel.setVisibility(View.VISIBLE);
                holder.tvDelete.setVisibility(View.VISIBLE);
                holder.tvUpdata.setVisibility(View.VISIBLE);
                holder.tvLook.setVisibility(View.VISIBLE);
            } else if (bean.getPubState() == 3) {
                holder.tvState.setText("已结束");
                holder.tvState.setTextColor(Color.parseColor("#FF211C1C"));
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvDelete.setVisibility(View.VISIBLE);
                holder.tvUpdata.setVisibility(View.GONE);
                holder.tvLook.setVisibility(View.VISIBLE);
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
            // Dashes are replaced with dots, so "yyyy-MM-dd HH:mm" displays as "yyyy.MM.dd HH:mm".
            // An empty value shows "--".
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
            // Both ends are needed or "--" is shown. Each end is cut at its first "T" and its
            // dashes become dots, so "yyyy-MM-ddTHH:mm:ss" shows as "yyyy.MM.dd".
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

            // All five listeners are replaced on each bind, so a recycled row forwards its current
            // position.
            holder.tvUpdata.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onUpdata.onUpdata(position);
                }
            });
            holder.tvLook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLook.onLook(position);
                }
            });
            // The release view's visibility is not changed by any pubState branch. It shows as the
            // layout defines it, and its taps still reach OnRelease.
            holder.tvRelease.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRelease.onRelease(position);
                }
            });
            holder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDelete.onDelete(position);
                }
            });
            holder.tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCancel.onCancel(position);
                }
            });
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tvName;
        TextView tvId;
        TextView tvTime;
        TextView tvUpdata;
        TextView tvLook;
        TextView tvRelease;
        TextView tvDelete;
        TextView tvActtime;
        TextView tvState;
        TextView tvCancel;
    }


    /**
     * The click handlers above call these callback fields directly. Each one needs its setter
     * called before its view is tapped.
     */
    OnUpdata onUpdata;

    public interface OnUpdata {
        void onUpdata(int i);
    }

    public void setOnUpdataListener(OnUpdata onUpdata) {
        this.onUpdata = onUpdata;
    }

    OnRelease onRelease;

    public interface OnRelease {
        void onRelease(int i);
    }

    public void setOnReleaseListener(OnRelease onRelease) {
        this.onRelease = onRelease;
    }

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

    OnCancel onCancel;

    /**
     * Receives cancel taps, which are possible only when pubState 1 or 2 has made the cancel view
     * visible.
     */
    public interface OnCancel {
        void onCancel(int i);
    }


    public void setOnCancelListener(OnCancel onCancel) {
        this.onCancel = onCancel;
    }
}
