/*
 * Renders each form field of one sign-up as a row of label and value from item_offline_value. Rows
 * are recycled through a ViewHolder tagged on the view. The list is held as given, not copied.
 */
package com.welvalia.android.page.newmian.mine.offline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvalia.android.R;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.page.newmian.mine.offline.bean.FieldExtendBean;

import java.util.List;

/**
 * 报名表单的字段：一行一个，标签和所填的值
 */
public class OfflineEntryValueAdapter extends BaseAdapter {
  private List<FieldExtendBean> data;
  public Context context;

  public OfflineEntryValueAdapter(List<FieldExtendBean> data, Context context) {
    this.data = data;
    this.context = context;
  }

  @Override
  public int getCount() {
    // A null list counts as empty, so no rows are requested.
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
    ViewHolder viewHolder;
    if (convertView == null) {
      // The row is inflated with a null parent, so the layout params on the row's root in XML are
      // ignored and the list widget supplies its own.
      convertView = LayoutInflater.from(context).inflate(R.layout.item_offline_value, null);
      viewHolder = new ViewHolder();
      viewHolder.tvLable = convertView.findViewById(R.id.tv_lable);
      viewHolder.tvValue = convertView.findViewById(R.id.tv_value);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) convertView.getTag();
    }
    FieldExtendBean bean = data.get(position);
    // A full-width colon is appended to the label. Since this is string concatenation, a null
    // label shows as "null：".
    viewHolder.tvLable.setText(bean.getLable() + "：");
    // When StringUtils.isEmpty reports the value empty, "--" is shown instead. For example, ""
    // gives "--" and "12" gives "12".
    viewHolder.tvValue.setText(StringUtils.isEmpty(bean.getValue()) ? "--" : bean.getValue());
    return convertView;
  }

  static class ViewHolder {
    TextView tvLable;
    TextView tvValue;
  }
}
