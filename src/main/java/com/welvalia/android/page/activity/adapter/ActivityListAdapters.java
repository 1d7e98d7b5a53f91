/*
 * Binds ActivityListBean items to list rows showing name, ID, update time and activity period, and
 * styles each row's release button from the bean's pubState. getView inflates a row once and keeps
 * its views in a ViewHolder tag for reuse, then on every bind rewrites the texts, the release
 * styling and four click listeners. Each listener forwards the row position to a callback that the
 * caller supplies through a setter. All four setters must be called before rows can be tapped,
 * since the handlers invoke the callbacks without checking for null.
 */
package com.welvalia.android.page.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvalia.android.R;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.page.activity.bean.ActivityListBean;

import java.util.List;

public class ActivityListAdapters extends BaseAdapter {
    /**
     * The list is held by reference, so later edits to it show after notifyDataSetChanged; a null
     * list gives zero rows through getCount.
     */
    private List<ActivityListBean> data;
    public Context context;
    OnUpdata onUpdata;
    OnRelease onRelease;
    OnLook onLook;
    OnDelete onDelete;

    public ActivityListAdapters(List<ActivityListBean> data, Context context) {
        this.data = data;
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
        // The position doubles as the row ID, so IDs follow slots rather than beans.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        // On first use, inflate the row and find each child once. The holder goes into the tag so
        // a recycled convertView can return the same references.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_activity_layout, null);
            viewHolder = new ViewHolder();
            viewHolder.tvName = view.findViewById(R.id.tv_name);
            viewHolder.tvId = view.findViewById(R.id.tv_id);
            viewHolder.tvTime = view.findViewById(R.id.tv_time);
            viewHolder.tvUpdata = view.findViewById(R.id.tv_updata);
            viewHolder.tvLook = view.findViewById(R.id.tv_look);
            viewHolder.tvRelease = view.findViewById(R.id.tv_release);
            viewHolder.tvDelete = view.findViewById(R.id.tv_delete);
            viewHolder.tvActtime = view.findViewById(R.id.tv_acttime);

            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        // When the entry is null, nothing is rebound, so a recycled row keeps its previous texts,
        // styling and listeners.
        if (data.get(position) != null) {
            ActivityListBean bean = data.get(position);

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
                // Dashes become dots, so an update time shaped YYYY-MM-DD hh:mm appears as
                // YYYY.MM.DD hh:mm; any other value is shown unchanged after the prefix.
                if (bean.getSysUpdated().contains("-")) {
                    String stamp = bean.getSysUpdated().replaceAll("-", ".");
                    viewHolder.tvTime.setText("更新时间:" + stamp);
                } else {
                    viewHolder.tvTime.setText("更新时间:" + bean.getSysUpdated());
                }
            } else {
                viewHolder.tvTime.setText("更新时间:--");
            }

            //发布按钮样式按 pubState 切换
            if (bean.getPubState() == 3) {
                viewHolder.tvRelease.setBackgroundResource(R.drawable.bg_relese_no);
                viewHolder.tvRelease.setTextColor(Color.parseColor("#FF6A6A6A"));
                @SuppressLint("UseCompatLoadingForDrawables") Drawable drawableLeft = context.getResources().getDrawable(R.drawable.ic_relese_no);
                // setCompoundDrawables draws with the drawable's current bounds, so the bounds
                // must be set first; here they come from the drawable's minimum size.
                drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                viewHolder.tvRelease.setCompoundDrawables(drawableLeft, null, null, null);
            } else {
                viewHolder.tvRelease.setBackgroundResource(R.drawable.bg_relese);
                viewHolder.tvRelease.setTextColor(Color.parseColor("#FFFFFFFF"));
                @SuppressLint("UseCompatLoadingForDrawables") Drawable drawableLeft = context.getResources().getDrawable(R.drawable.ic_relese);
                drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                viewHolder.tvRelease.setCompoundDrawables(drawableLeft, null, null, null);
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

            // Listeners are reattached on each bind so that a recycled row passes its current
            // position; the final parameter lets the anonymous classes capture it.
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

            // The adapter only reports the position for delete; the callback is responsible for
            // removing the item and refreshing the list.
            viewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onDelete.onDelete(position);
                }
            });


        }

        return view;
    }

    /**
     * Caches the eight child TextViews of one inflated row so binding avoids repeated lookups.
     */
    static class ViewHolder {
        TextView tvName, tvId, tvTime, tvUpdata, tvLook, tvRelease, tvDelete, tvActtime;
    }

    /**
     * Each setter replaces the previous callback. Call the setters before rows become clickable,
     * because the handlers dereference the fields directly.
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

    public void setOnDeleteListener(OnDelete onDelete) {
        this.onDelete = onDelete;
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

    public interface OnDelete {
        public void onDelete(int position);
    }
}
