/*
 * Builds each sign-up row with the sign-up time, a nested list of the entry's extended field
 * values, the last-edit time, and two buttons. The buttons' colours reflect the entry's state and
 * visit state. The nested list gets a new OfflineEntryValueAdapter on every bind and an explicit
 * height, so all its rows fit inside the outer row. Taps on the two buttons pass the row position
 * to the BM and HF listeners, which must be set beforehand because they are called without null
 * checks.
 */
package com.welvalia.android.page.newmian.mine.offline.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welvalia.android.R;
import com.welvalia.android.framework.utils.SizeUtils;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.page.newmian.mine.offline.bean.EntryBean;

import java.util.List;

/**
 * 线下报名界面适配器
 */
public class OfflineEntryAdapter extends BaseAdapter {
  // 声明变量
  private List<EntryBean> data;
  public Context context;
  /**
   * 构造方法
   * @param data
   * @param context
   */
  public OfflineEntryAdapter(List<EntryBean> data, Context context) {
    this.data = data;
    this.context = context;
  }
  
  @Override
  public int getCount() {
    // A null list counts as zero rows.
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
    OfflineEntryAdapter.ViewHolder viewHolder;
    // Only a missing convertView causes inflation and lookups; otherwise the holder comes back
    // from the tag.
    if (convertView == null) {
      convertView = LayoutInflater.from(context).inflate(R.layout.item_offline_baoming, null);
      viewHolder = new OfflineEntryAdapter.ViewHolder();
      //设置viewholder减少adapter的findViewById
      viewHolder.tvBmtime = convertView.findViewById(R.id.tv_bmtime);
      viewHolder.list_item = convertView.findViewById(R.id.list_item);
      viewHolder.tvChangeTime = convertView.findViewById(R.id.tv_changeTime);
      viewHolder.tvQuxiao = convertView.findViewById(R.id.tv_quxiao);
      viewHolder.tvHf = convertView.findViewById(R.id.tv_hf);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (OfflineEntryAdapter.ViewHolder) convertView.getTag();
    }
    // 填充数据
    if (data.get(position) != null) {
      EntryBean entryBean = data.get(position);
      // Hyphens become dots, e.g. "A-B" shows as "A.B"; an empty or missing time shows "--".
      if (!StringUtils.isEmpty(entryBean.getCreateTime())) {
        String bmTime = "";
        if(entryBean.getCreateTime().contains("-")){
          bmTime = entryBean.getCreateTime().replace("-", ".");
        }else{
          bmTime = entryBean.getCreateTime();
        }
        viewHolder.tvBmtime.setText("报名时间："+bmTime);
      } else {
        viewHolder.tvBmtime.setText("报名时间："+"--");
      }

      // A fresh adapter is made per bind because the holder's nested list is reused for different
      // entries.
      OfflineEntryValueAdapter adapter = new OfflineEntryValueAdapter(entryBean.getFieldExtendBeanList(),context);
      viewHolder.list_item.setAdapter(adapter);
      //按子项设置listview高度
      ViewGroup.LayoutParams layoutParams = viewHolder.list_item.getLayoutParams();
      int height = SizeUtils.setListViewHeightBasedOnChildren(viewHolder.list_item);
      layoutParams.height = height;
      viewHolder.list_item.setLayoutParams(layoutParams);

      if (!StringUtils.isEmpty(entryBean.getUpdateTime())) {
        String upTime = "";
        if(entryBean.getUpdateTime().contains("-")){
          upTime = entryBean.getUpdateTime().replace("-", ".");
        }else{
          upTime = entryBean.getUpdateTime();
        }
        viewHolder.tvChangeTime.setText("修改信息时间："+upTime);
      } else {
        viewHolder.tvChangeTime.setText("修改信息时间："+"--");
      }
      // State 0 gives a blue background with white text and state 1 a grey background with grey
      // text; any other value leaves the colours of the recycled row.
      if(entryBean.getState() == 0){
        viewHolder.tvQuxiao.setBackgroundResource(R.drawable.offline_bm_blue);
        viewHolder.tvQuxiao.setTextColor(Color.parseColor("#FFFFFFFF"));
      }else if (entryBean.getState() == 1){
        viewHolder.tvQuxiao.setBackgroundResource(R.drawable.offline_bm_hui);
        viewHolder.tvQuxiao.setTextColor(Color.parseColor("#FF999999"));
      }

      //visitState 回访状态
      if(entryBean.getVisitState() == 1){
        viewHolder.tvHf.setBackgroundResource(R.drawable.offline_bm_blue);
        viewHolder.tvHf.setTextColor(Color.parseColor("#FFFFFFFF"));
      }else if (entryBean.getVisitState() == 0){
        viewHolder.tvHf.setBackgroundResource(R.drawable.offline_bm_hui);
        viewHolder.tvHf.setTextColor(Color.parseColor("#FF999999"));
      }
      // Listeners are re-set on each bind, so the captured position matches the current item.
      viewHolder.tvQuxiao.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          onBMClickListener .OnClickBM(position);
        }
      });
      viewHolder.tvHf.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          onHFClickListener .OnClickHF(position);
        }
      });
    }
    return convertView;
  }

  /**
   * 复用的方式
   */
  static class ViewHolder {
    TextView tvBmtime;
    ListView list_item;
    TextView tvChangeTime;
    TextView tvQuxiao;
    TextView tvHf;
  }

  public interface OnBMClickListener {
    public void OnClickBM(int position);
  }

  OnBMClickListener onBMClickListener;

  public void setOnBMClickListener(OnBMClickListener onBMClickListener) {
    this.onBMClickListener = onBMClickListener;
  }

  public interface OnHFClickListener {
    public void OnClickHF(int position);
  }

  OnHFClickListener onHFClickListener;

  public void setOnHFClickListener(OnHFClickListener onHFClickListener) {
    this.onHFClickListener = onHFClickListener;
  }
}
