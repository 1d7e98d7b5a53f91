/*
 * Lists the products inside one ClerkAchieveListBean_sml for the detail screen's ListView, one row
 * per ListResListDTO. Each row shows product name, guarantee period, purchase count and amount in
 * item_achie_data_deatil_detail_sml; there is no image. Recycled rows keep four TextViews in a
 * ViewHolder on the row tag. Every text of a non-null item is rewritten, so reused rows show no
 * stale values.
 */
package com.welvalia.android.page.newmian.performance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvalia.android.R;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.page.newmian.performance.bean.ClerkAchieveListBean_sml;

import java.util.List;

public class ClerkAchieveListDeatilAdapter_sml extends BaseAdapter {

    /**
     * The activity passes this list only when it is non-empty, but getCount still handles null.
     */
    private List<ClerkAchieveListBean_sml.ListResListDTO> data;
    public Context context;

    public ClerkAchieveListDeatilAdapter_sml(List<ClerkAchieveListBean_sml.ListResListDTO> data, Context context) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // A null parent inflates the row without attaching it, because ListView attaches it
            // itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_achie_data_deatil_detail_sml, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_name = convertView.findViewById(R.id.tv_name);
            viewHolder.tv_jine = convertView.findViewById(R.id.tv_jine);
            viewHolder.tv_type = convertView.findViewById(R.id.tv_type);
            viewHolder.tv_num = convertView.findViewById(R.id.tv_num);
            convertView.setTag(viewHolder);
        } else {
            // Reused rows take the cached holder instead of looking the views up again.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Guards against a null list; a null item leaves its row as it was last drawn.
        if (data != null && data.size() > 0) {
            if (data.get(position) != null) {
                ClerkAchieveListBean_sml.ListResListDTO bean = data.get(position);

                if (!StringUtils.isEmpty(bean.getProductName())) {
                    viewHolder.tv_name.setText(bean.getProductName() + "");
                } else {
                    viewHolder.tv_name.setText("--");
                }
                // The guarantee period is shown in tv_type.
                if (!StringUtils.isEmpty(bean.getGuaranteePeriod())) {
                    viewHolder.tv_type.setText(bean.getGuaranteePeriod());
                } else {
                    viewHolder.tv_type.setText("--");
                }
                // An empty buyNum or amount shows "--" instead of a blank.
                if (!StringUtils.isEmpty(bean.getBuyNum())) {
                    viewHolder.tv_num.setText(bean.getBuyNum() + "");
                } else {
                    viewHolder.tv_num.setText("--");
                }
                if (!StringUtils.isEmpty(bean.getAmount())) {
                    viewHolder.tv_jine.setText(bean.getAmount() + "");
                } else {
                    viewHolder.tv_jine.setText("--");
                }
            }
        }

        return convertView;
    }

    static class ViewHolder {
        TextView tv_name;
        TextView tv_jine;
        TextView tv_num;
        TextView tv_type;
    }
}
