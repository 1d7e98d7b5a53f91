/*
 * Binds CustomMemoListBean notes, with memorandum text and creation time, into swipeable
 * custom_memoitem rows. A tap on a row's tv_delete is reported through OnDeleteClickListener with
 * that row's position, and the click handler calls the listener directly, so
 * setOnDeleteClickListener has to be called before delete can be tapped. The height of row 0's
 * SwipeMenuLayout is kept in measuredHeight and set as the ll_menu height of every row, so the
 * menu height follows the first row.
 */
package com.welvalia.android.page.newmian.custom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.welvalia.android.R;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.framework.view.SwipeMenuLayout;
import com.welvalia.android.page.newmian.custom.bean.CustomMemoListBean;

import java.util.List;

public class CustomMemoListAdapter extends BaseAdapter {
    private List<CustomMemoListBean> data;
    public Context context;
    /**
     * Shared by all rows and written only when position 0 is bound. It stays 0 until then.
     */
    private int measuredHeight;
    /**
     * Stays null until setOnDeleteClickListener is called.
     */
    OnDeleteClickListener onDeleteClickListener;

    public CustomMemoListAdapter(List<CustomMemoListBean> data, Context context) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with a null root, so the XML root's layout_ attributes are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.custom_memoitem, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_content = convertView.findViewById(R.id.tv_content);
            viewHolder.ll_menu = convertView.findViewById(R.id.ll_menu);
            viewHolder.ll_parent = convertView.findViewById(R.id.ll_parent);

            viewHolder.tv_delete = convertView.findViewById(R.id.tv_delete);
            viewHolder.tv_time = convertView.findViewById(R.id.tv_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (data != null && data.size() > 0) {
            // A null entry skips binding, including the delete listener and menu height.
            if (data.get(position) != null) {
                CustomMemoListBean customMemoListBean = data.get(position);
                if (!StringUtils.isEmpty(customMemoListBean.getMemorandum())) {
                    viewHolder.tv_content.setText("" + customMemoListBean.getMemorandum());
                } else {
                    viewHolder.tv_content.setText("--");
                }
                if (!StringUtils.isEmpty(customMemoListBean.getCreateTime())) {
                    viewHolder.tv_time.setText("" + customMemoListBean.getCreateTime());
                } else {
                    viewHolder.tv_time.setText("--");
                }
                // A new listener is attached on each bind, so the position it captures matches the
                // row this recycled view now shows.
                viewHolder.tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDeleteClickListener.onDeleteClick(position);

                    }
                });

                // 以第一项的测量高度作为删除菜单的高度
                if(position == 0)
                {
                    // A freshly inflated view reads 0 until measured, so it is measured here then.
                    // The value refreshes only when row 0 is bound again.
                    measuredHeight = viewHolder.ll_parent.getMeasuredHeight();
                    if (measuredHeight == 0) {
                        // The row is measured at the parent's exact width once the parent is laid
                        // out, and without a width limit before that. The height is unconstrained
                        // so the row reports its natural height. For example, parent width 1080
                        // gives EXACTLY 1080, and width 0 gives UNSPECIFIED.
                        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(),
                                parent.getWidth() > 0 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED);
                        viewHolder.ll_parent.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                        measuredHeight = viewHolder.ll_parent.getMeasuredHeight();
                    }
                }


                    // Runs for every row. Any row bound before position 0 gets a menu height of 0.
                    ViewGroup.LayoutParams menuParams = viewHolder.ll_menu.getLayoutParams();
                    menuParams.height = measuredHeight;
                    viewHolder.ll_menu.setLayoutParams(menuParams);

            }

        }
        return convertView;
    }

    /**
     * ll_parent is the swipe container whose height sizes the menu. ll_menu holds the delete
     * action.
     */
    static class ViewHolder {
        TextView tv_content;
        LinearLayoutCompat ll_menu;
        SwipeMenuLayout ll_parent;
        TextView tv_delete;
        TextView tv_time;
    }

    // 注入监听器
    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        // Only one listener is kept, and a new call replaces the previous one.
        this.onDeleteClickListener = listener;
    }

    //自己定义的删除接口
    public interface OnDeleteClickListener {
        /**
         * Receives the adapter position of the row whose tv_delete was tapped. The caller maps it
         * back to its own data.
         */
        void onDeleteClick(int position);

    }


}
