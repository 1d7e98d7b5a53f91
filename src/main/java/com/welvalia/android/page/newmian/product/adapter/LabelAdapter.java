/*
 * Shows label names as tappable chips in a RecyclerView, with at most one chip, the one at
 * `selectPostion`, drawn in the selected style; -1 means none is selected. Each bind also writes
 * "YES" or "NO" into the chip's tag. A tap reads that tag: tapping the selected chip reports -1
 * through OnRelease, and tapping any other chip reports its own position. The adapter never
 * changes `selectPostion` itself; it is set from outside through setSelectPostion and takes effect
 * on the next bind.
 */
package com.welvalia.android.page.newmian.product.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvalia.android.R;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.page.newmian.product.bean.LabelBean;

import java.util.List;

public class LabelAdapter extends RecyclerView.Adapter<LabelAdapter.ViewHolder> {

    List<LabelBean> list;

    Context context;


    OnRelease onRelease;


    public LabelAdapter(List<LabelBean> list, Context context) {


        this.list = list;
        this.context = context;
    }

    OnSelectClickListener onSelectClickListener;

    /**
     * -1 matches no position, so nothing is selected until setSelectPostion gives a real index.
     */
    int selectPostion = -1;


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_content;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);


        }
    }


    @NonNull
    @Override
    public LabelAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(
                        R.layout.adapter_ins_label
                        , parent, false);
        LabelAdapter.ViewHolder holder = new LabelAdapter.ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Cleared first, so a recycled holder never shows the previous label when the entry is
        // null or its name is empty.
        holder.tv_content.setText("");
        if (list.get(position) != null) {
            LabelBean hot = list.get(position);

            if (!StringUtils.isEmpty(hot.getName())) {
                holder.tv_content.setText(hot.getName());
            }
        }


        // The tag written here is what the click handler checks, so the style and the tag are
        // always set together on each bind.
        if (position == selectPostion) {
            holder.tv_content.setTextColor(Color.parseColor("#FFFFFF"));
            holder.tv_content.setTag("YES");
            holder.tv_content.setBackgroundResource(R.drawable.ins_label_bg_select);
        } else {
            holder.tv_content.setTextColor(Color.parseColor("#FF272727"));
            holder.tv_content.setBackgroundResource(R.drawable.ins_label_bg);
            holder.tv_content.setTag("NO");

        }
        holder.tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicking the selected label releases the selection
                if(holder.tv_content.getTag().equals("YES")){
                    // Reporting -1 asks the listener to clear the selection, the same value
                    // selectPostion starts with.
                    onRelease.onRelease(-1);
                }else{
                    onRelease.onRelease(position);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero items, so onBindViewHolder is never called with a position.
        return this.list == null ? 0 : this.list.size();
    }

    public void setOnReleaseListener(OnRelease onRelease) {
        this.onRelease = onRelease;
    }

    public interface OnRelease {
        void onRelease(int postion);
    }

    public void setSelectPostion(int selectPostion) {
        this.selectPostion = selectPostion;
    }

    public void setOnSelectClickListener(OnSelectClickListener onSelectClickListener) {
        this.onSelectClickListener = onSelectClickListener;
    }

    public interface OnSelectClickListener {
        void onSelectClick(int postion);
    }

}
