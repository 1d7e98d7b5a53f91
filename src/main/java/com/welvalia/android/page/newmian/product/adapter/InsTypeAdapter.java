/*
 * Builds a list of type names in which the row at `selectPostion` is drawn as selected, with a
 * bold name, a visible indicator and a different background, while all other rows use the normal
 * style. A tap does not change the selection here. Each row's click only reports its position to
 * the OnSelectClickListener. The new styling appears only after setSelectPostion is called and the
 * list is redrawn, since getView reads the field at bind time.
 */
package com.welvalia.android.page.newmian.product.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.welvalia.android.R;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.page.newmian.product.bean.InsTypeBean;

import java.util.List;

public class InsTypeAdapter extends BaseAdapter {

    private List<InsTypeBean> data;

    public Context context;

    /**
     * Starts at 0, so the first row shows as selected before any tap.
     */
    int selectPostion=0;
    OnSelectClickListener onSelectClickListener;

    public InsTypeAdapter(List<InsTypeBean> data, Context context) {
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
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ins_type_item, null);
            holder = new ViewHolder();
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.ll_parent = convertView.findViewById(R.id.ll_parent);
            holder.iv_indi = convertView.findViewById(R.id.iv_indi);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (data != null && data.size() > 0 && data.get(position) != null) {
            InsTypeBean s = data.get(position);

            if (!StringUtils.isEmpty(s.getName())) {
                holder.tv_name.setText(s.getName());
            } else {
                // An empty or null name is shown as "--" instead of a blank cell.
                holder.tv_name.setText("--");
            }
            // Both branches set all four style properties, because a recycled view may carry the
            // selected style from another position.
            if(position==selectPostion){
                holder.tv_name.setTextColor(Color.parseColor("#FF2F2F2F"));
                holder.tv_name.setTypeface(Typeface.DEFAULT_BOLD);
                holder.iv_indi.setVisibility(View.VISIBLE);
                holder.ll_parent.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }else{
                holder.tv_name.setTextColor(Color.parseColor("#FF636363"));
                holder.tv_name.setTypeface(Typeface.DEFAULT);
                holder.iv_indi.setVisibility(View.INVISIBLE);
                holder.ll_parent.setBackgroundColor(Color.parseColor("#FFF8F8F8"));
            }
            // A new listener is attached on every bind and captures this call's position,
            // replacing the one left from the view's previous position.
            holder.ll_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    onSelectClickListener.onSelectClick(position);

                }
            });

        }
        return convertView;
    }
    /**
     * Only stores the index; nothing changes on screen until the list rebinds.
     */
    public void setSelectPostion(int selectPostion) {
        this.selectPostion = selectPostion;
    }
    public void setOnSelectClickListener(OnSelectClickListener onSelectClickListener){
        this.onSelectClickListener=onSelectClickListener;
    }

    static class ViewHolder {
        TextView tv_name;
        LinearLayoutCompat ll_parent;
        ImageView iv_indi;

    }

    public  interface OnSelectClickListener{
        void onSelectClick(int postion);
    }



}
