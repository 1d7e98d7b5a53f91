/*
 * Binds CustomOrderListbean orders into custom_orderitem_ydl rows with the same position-based
 * striping and "--" fallbacks as the sml order adapter. Price gets "元" appended, and tv_type shows
 * a label chosen from the productType code. A tap on a row's ll_parent or ll_hor calls
 * OnParentViewClickListener.OnParentView with that row's position, and the handlers call the
 * listener directly, so setOnParentViewClickListener has to be called before rows can be tapped.
 */
package com.welvalia.android.page.newmian.custom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.welvalia.android.R;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.page.newmian.custom.bean.CustomOrderListbean;

import java.util.List;

public class CustomOrderListAdapter_ydl extends BaseAdapter {
    /**
     * The list is kept by reference, so the owner's changes appear after notifyDataSetChanged.
     */
    private List<CustomOrderListbean> data;
    public Context context;
    /**
     * Stays null until setOnParentViewClickListener is called.
     */
    OnParentViewClickListener onParentViewClickListener;


    public CustomOrderListAdapter_ydl(List<CustomOrderListbean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list gives 0 rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Expects a non-null list and a position within getCount().
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with a null root, so the XML root's layout_ attributes are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.custom_orderitem_ydl, null);
            viewHolder = new ViewHolder();
            viewHolder.ll_parent = convertView.findViewById(R.id.ll_parent);
            viewHolder.ll_hor = convertView.findViewById(R.id.ll_hor);
            viewHolder.tv_name = convertView.findViewById(R.id.tv_name);
            viewHolder.tv_type = convertView.findViewById(R.id.tv_type);
            viewHolder.tv_price = convertView.findViewById(R.id.tv_price);
            viewHolder.tv_time = convertView.findViewById(R.id.tv_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both branches set the background so a recycled view drops the other parity's color.
        // Position 2 gets the color, and position 5 gets none.
        if (position % 2 == 0)
        {
            viewHolder.ll_parent.setBackgroundColor(Color.parseColor("#FFFAF9F9"));
        }else {
            viewHolder.ll_parent.setBackground(null);
        }

       // Listeners are attached again on each bind so the captured position matches the row this
       // recycled view now shows. They are set before the data checks, so a row whose entry is
       // null still reports taps.
       viewHolder.ll_parent.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               onParentViewClickListener.OnParentView(position);

           }
       });
       // ll_hor sends taps to the same callback as ll_parent, so a tap on either one reports the
       // same position.
       viewHolder.ll_hor.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               onParentViewClickListener.OnParentView(position);

           }
       });
        if (data != null && data.size() > 0) {
            // A null entry skips the text binding, but the stripe and click listeners above are
            // already set.
            if (data.get(position) != null) {
                CustomOrderListbean listbean = data.get(position);
                if (!StringUtils.isEmpty(listbean.getProductName())) {
                    viewHolder.tv_name.setText("" + listbean.getProductName());
                } else {
                    viewHolder.tv_name.setText("--");
                }
                if (!StringUtils.isEmpty(listbean.getOrderTime())) {
                    viewHolder.tv_time.setText("" + listbean.getOrderTime());
                } else {
                    viewHolder.tv_time.setText("--");
                }
                if (!StringUtils.isEmpty(listbean.getOrderPrice())) {
                    // The raw price text is shown with "元" after it and no other formatting.
                    viewHolder.tv_price.setText(listbean.getOrderPrice() + "元");
                } else {
                    viewHolder.tv_price.setText("--");
                }


                // Only the codes "1", "2" and "3" have labels. Any other code, or an empty one,
                // shows "--".
                viewHolder.tv_type.setText("--");
                if (!StringUtils.isEmpty(listbean.getProductType())) {
                    if (listbean.getProductType().equals("1")) {
                        viewHolder.tv_type.setText("VIP权益");
                    } else if (listbean.getProductType().equals("2")) {
                        viewHolder.tv_type.setText("课程");
                    } else if (listbean.getProductType().equals("3")) {
                        viewHolder.tv_type.setText("职业考试");
                    }

                }

            }

        }
        return convertView;
    }

    /**
     * Only one listener is kept, and a new call replaces the previous one.
     */
    public void setOnParentViewClickListener(OnParentViewClickListener listener) {
        this.onParentViewClickListener = listener;
    }


    public interface OnParentViewClickListener {
        /**
         * Receives the adapter position of the tapped row. The caller maps it back to its own
         * data.
         */
        void OnParentView(int position);
    }

    /**
     * Caches the row's views, including both tap targets. One instance is kept per inflated view
     * through its tag.
     */
    static class ViewHolder {
        LinearLayoutCompat ll_parent;
        LinearLayoutCompat ll_hor;
        TextView tv_name;
        TextView tv_type;
        TextView tv_price;
        TextView tv_time;

    }


}
