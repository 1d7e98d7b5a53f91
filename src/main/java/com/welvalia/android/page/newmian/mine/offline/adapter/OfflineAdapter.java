/*
 * Fills each row of a list of offline activities with the publish time, cover image, status icon,
 * name and a start-to-end time range. The status icon comes from one state value shared by the
 * whole adapter, not from the item. Taps on the entry button pass the row position to the entry
 * listener. Taps on the details button or anywhere on the row pass it to the activity listener.
 * The host must register both listeners before rows can be tapped, because they are called without
 * null checks.
 */
package com.welvalia.android.page.newmian.mine.offline.adapter;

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
import com.welvalia.android.page.newmian.mine.offline.bean.OffLineListbean;

import java.util.List;

/**
 * 线下适配器
 */
public class OfflineAdapter extends BaseAdapter {
  // 声明变量
  private List<OffLineListbean> data;
  public Context context;
  /**
   * 构造方法
   * @param data
   * @param context
   * @param state
   */
  public OfflineAdapter(List<OffLineListbean> data, Context context, int state) {
    this.data = data;
    this.context = context;
    // The same state applies to every row; getView maps 0, 1 and 2 to one of three status icons.
    this.state = state;
  }
  
  @Override
  public int getCount() {
    // A null list counts as zero rows, so the adapter can be built before any data arrives.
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
    // Inflation and view lookups happen only when no recycled row is offered; a recycled row
    // brings its holder back through the tag set below.
    if (convertView == null) {
      convertView = LayoutInflater.from(context).inflate(R.layout.item_offline, null);
      viewHolder = new ViewHolder();
      //设置viewholder减少adapter的findViewById
      viewHolder.tvPushtime = convertView.findViewById(R.id.tv_pushtime);
      viewHolder.ll_parent = convertView.findViewById(R.id.ll_parent);
      viewHolder.img = convertView.findViewById(R.id.img);
      viewHolder.ivState = convertView.findViewById(R.id.iv_state);
      viewHolder.tvName = convertView.findViewById(R.id.tv_name);
      viewHolder.tvTime = convertView.findViewById(R.id.tv_time);
      viewHolder.tvBmxq = convertView.findViewById(R.id.tv_bmxq);
      viewHolder.tvHdxq = convertView.findViewById(R.id.tv_hdxq);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) convertView.getTag();
    }
    // 填充数据
    if (data.get(position) != null) {
      OffLineListbean offLineListbean = data.get(position);
      if (!StringUtils.isEmpty(offLineListbean.getCreateTime())) {
        // A missing or empty create time shows "--" after the label rather than keeping the text
        // of a recycled row.
        viewHolder.tvPushtime.setText("发布时间："+offLineListbean.getCreateTime());
      } else {
        viewHolder.tvPushtime.setText("发布时间："+"--");
      }
      // Glide loads the cover asynchronously into the reused image view, replacing any earlier
      // load on that view.
      Glide.with(context)
              .load(offLineListbean.getCoverImg())
              .into(viewHolder.img);
      // Any value other than 0, 1 or 2 sets no icon, so the row keeps whatever icon it last
      // showed.
      switch (state){
        case 0:
          viewHolder.ivState.setImageResource(R.drawable.offline_state_yrz);
          break;
        case 1:
          viewHolder.ivState.setImageResource(R.drawable.offline_state_ing);
          break;
        case 2:
          viewHolder.ivState.setImageResource(R.drawable.offline_state_dated);
          break;
      }
      if (!StringUtils.isEmpty(offLineListbean.getName())) {
        viewHolder.tvName.setText(offLineListbean.getName());
      } else {
        viewHolder.tvName.setText("");
      }
      String startTime = "";
      String endTime = "";
      // Hyphens are turned into dots, so "A-B" is shown as "A.B"; a missing value stays an empty
      // string.
      if (!StringUtils.isEmpty(offLineListbean.getStartTime())) {
        if(offLineListbean.getStartTime().contains("-")){
          startTime = offLineListbean.getStartTime().replace("-", ".");
        }else{
          startTime = offLineListbean.getStartTime();
        }
      }
      if (!StringUtils.isEmpty(offLineListbean.getEndTime())) {
        if(offLineListbean.getEndTime().contains("-")){
          endTime = offLineListbean.getEndTime().replace("-", ".");
        }else{
          endTime = offLineListbean.getEndTime();
        }
      }
      // With both times missing, the text is the label followed by a lone "-", e.g. "活动时间：-".
      viewHolder.tvTime.setText("活动时间："+startTime+"-"+endTime);
      // Listeners are set again on every bind, so the captured position always matches the item
      // the row currently shows.
      viewHolder.tvBmxq.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          onEntryClickListener.OnClickEntry(position);
        }
      });
      viewHolder.tvHdxq.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          onActivityClickListener.OnClickActivity(position);
        }
      });
      viewHolder.ll_parent.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // A tap on the whole row goes to the same callback as the details button.
          onActivityClickListener .OnClickActivity(position);
        }
      });
    }
    return convertView;
  }

  /**
   * 复用的方式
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

  public interface OnEntryClickListener {
    public void OnClickEntry(int position);
  }

  OnEntryClickListener onEntryClickListener;

  public void setOnEntryClickListener(OnEntryClickListener onEntryClickListener) {
    this.onEntryClickListener = onEntryClickListener;
  }

  public interface OnActivityClickListener {
    public void OnClickActivity(int position);
  }

  OnActivityClickListener onActivityClickListener;

  public void setOnActivityClickListener(OnActivityClickListener onActivityClickListener) {
    this.onActivityClickListener = onActivityClickListener;
  }

  public int state;
}
