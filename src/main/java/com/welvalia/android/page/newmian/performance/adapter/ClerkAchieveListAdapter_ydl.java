/*
 * Adapts a list of ClerkAchieveListBean_ydl to ListView rows. It uses the same
 * item_achie_data_deatil layout as the _sml variant, but reads headImg, realName, orderNum and
 * priceNum. Rows are recycled through a ViewHolder kept in the view tag, so only the first use of
 * a row inflates the layout and looks up its children. A null list counts as zero rows, and a null
 * element leaves its row unbound.
 */
package com.welvalia.android.page.newmian.performance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welvalia.android.R;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.framework.view.NiceImageView;
import com.welvalia.android.page.newmian.performance.bean.ClerkAchieveListBean_ydl;

import java.util.List;

public class ClerkAchieveListAdapter_ydl extends BaseAdapter {

    /**
     * Kept by reference; getView reads it on every call.
     */
    private List<ClerkAchieveListBean_ydl> data;
    public Context context;

    public ClerkAchieveListAdapter_ydl(List<ClerkAchieveListBean_ydl> data, Context context) {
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
        // Row IDs are positions, not data keys.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_achie_data_deatil, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_name = convertView.findViewById(R.id.tv_name);
            viewHolder.tv_jine = convertView.findViewById(R.id.tv_jine);
            viewHolder.tv_count = convertView.findViewById(R.id.tv_count);
            viewHolder.iv_wuzhiwei = (NiceImageView) convertView.findViewById(R.id.iv_wuzhiwei);
            convertView.setTag(viewHolder);
        } else {
            // Recycled rows come from the same inflate branch, so the tag is expected to hold a
            // ViewHolder.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (data != null && data.size() > 0) {
            if (data.get(position) != null) {
                ClerkAchieveListBean_ydl bean = data.get(position);

                // The head image falls back to icon_header on failure and is cropped to a circle.
                Glide.with(context).load(bean.getHeadImg())
                        .error(R.drawable.icon_header)
                        .circleCrop()
                        .into(viewHolder.iv_wuzhiwei);

                // realName is the display name here, where the _sml adapter uses nickName.
                if (!StringUtils.isEmpty(bean.getRealName())) {
                    viewHolder.tv_name.setText(bean.getRealName() + "");
                } else {
                    viewHolder.tv_name.setText("--");
                }
                // orderNum fills the count view and priceNum the amount view. Each empty value
                // becomes "--", so no field keeps a previous row's text.
                if (!StringUtils.isEmpty(bean.getOrderNum())) {
                    viewHolder.tv_count.setText(bean.getOrderNum() + "");
                } else {
                    viewHolder.tv_count.setText("--");
                }
                if (!StringUtils.isEmpty(bean.getPriceNum())) {
                    viewHolder.tv_jine.setText(bean.getPriceNum() + "");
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
        TextView tv_count;
        NiceImageView iv_wuzhiwei;
    }
}
