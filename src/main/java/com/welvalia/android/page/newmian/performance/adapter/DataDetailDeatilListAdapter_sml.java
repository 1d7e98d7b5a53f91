/*
 * Adapts the CustomerResListDTO entries of a DataListBean_sml to rows of
 * item_clerk_data_deatil_deatil_sml. Each row shows a nickname, a purchase count and an amount as
 * text, plus a circle-cropped avatar. getView inflates only when no recycled row is offered, and
 * keeps the four child views in a ViewHolder on the row tag. Each text view of a non-null entry is
 * rewritten, falling back to "--".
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
import com.welvalia.android.page.newmian.performance.bean.DataListBean_sml;

import java.util.List;

public class DataDetailDeatilListAdapter_sml extends BaseAdapter {

    /**
     * Held as given; getCount reports zero when it is null.
     */
    private List<DataListBean_sml.CustomerResListDTO> data;
    public Context context;

    public DataDetailDeatilListAdapter_sml(List<DataListBean_sml.CustomerResListDTO> data, Context context) {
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
        // Positions serve as row IDs.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_clerk_data_deatil_deatil_sml, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_price = convertView.findViewById(R.id.tv_price);
            viewHolder.tv_type = convertView.findViewById(R.id.tv_type);
            // Cast to NiceImageView to match the holder field that Glide loads into.
            viewHolder.iv_wuzhiwei=(NiceImageView)convertView.findViewById(R.id.iv_wuzhiwei);
            viewHolder.tv_num = convertView.findViewById(R.id.tv_num);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A null entry leaves its row unbound, including the avatar.
        if (data != null && data.size() > 0) {
            if (data.get(position) != null) {
                DataListBean_sml.CustomerResListDTO bean = data.get(position);

                // The nickname appears in tv_type and the amount in tv_price, not in views named
                // after them.
                if (!StringUtils.isEmpty(bean.getNickName())) {
                    viewHolder.tv_type.setText(bean.getNickName() + "");
                } else {
                    viewHolder.tv_type.setText("--");
                }
                if (!StringUtils.isEmpty(bean.getBuyNum())) {
                    viewHolder.tv_num.setText(bean.getBuyNum() + "");
                } else {
                    viewHolder.tv_num.setText("--");
                }
                if (!StringUtils.isEmpty(bean.getAmount())) {
                    viewHolder.tv_price.setText(bean.getAmount() + "");
                } else {
                    viewHolder.tv_price.setText("--");
                }
                // Here the avatar is loaded after the text. Glide shows icon_header on failure,
                // and loading into a reused view cancels that view's earlier request.
                Glide.with(context).load(bean.getAvatar())
                        .error(R.drawable.icon_header)
                        .circleCrop()
                        .into(viewHolder.iv_wuzhiwei);
            }
        }

        return convertView;
    }

    static class ViewHolder {
        TextView tv_type;
        TextView tv_price;
        TextView tv_num;
        NiceImageView iv_wuzhiwei;
    }
}
