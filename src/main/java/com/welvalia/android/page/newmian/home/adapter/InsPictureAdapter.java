/*
 * RecyclerView adapter that shows a list of image addresses, one adapter_ins_picture row each.
 * Each row's image is loaded with Glide, and only the last row shows a trailing spacer. A tap on a
 * row is reported by its position through the OnRelease callback, which the caller sets through
 * setOnReleaseListener.
 */
package com.welvalia.android.page.newmian.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvalia.android.R;

import java.util.List;

public class InsPictureAdapter extends RecyclerView.Adapter<InsPictureAdapter.ViewHolder> {


    /**
     * May be null, in which case getItemCount reports no rows.
     */
    List<String> list;

    Context context;


    public InsPictureAdapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_ins_picture, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null entry skips both the image load and the spacer update, so the row keeps whatever
        // its recycled views last showed.
        if(list.get(position)!=null){
            String bean = list.get(position);
            Glide.with(context)
                    .load(bean)
                    .into(holder.img);
            // For a list of three, positions 0 and 1 set iv_space to GONE, taking no room, and
            // position 2 shows it, so the spacer only follows the final image.
            if(position == list.size()-1){
                holder.iv_space.setVisibility(View.VISIBLE);
            }else {
                holder.iv_space.setVisibility(View.GONE);
            }
        }
        // A listener is attached on every bind, even for null entries, and it captures the
        // position this row was bound at.
        holder.ll_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRelease.onRelease(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        if(list == null)
            return 0;
        else
            return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayoutCompat ll_list;
        ImageView img;
        TextView iv_space;



        public ViewHolder(View itemView) {
            super(itemView);
            ll_list = itemView.findViewById(R.id.ll_list);
            img = itemView.findViewById(R.id.iv_img);
            iv_space = itemView.findViewById(R.id.iv_space);
        }
    }

    /**
     * Callback that receives the adapter position of the tapped row.
     */
    public interface OnRelease {
        void onRelease(int position);
    }

    OnRelease onRelease;

    public void setOnReleaseListener(OnRelease onRelease) {
        this.onRelease = onRelease;
    }

}
