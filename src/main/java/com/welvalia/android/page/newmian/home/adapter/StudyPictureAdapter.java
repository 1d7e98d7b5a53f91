/*
 * RecyclerView adapter whose items are post id strings rather than image addresses. Four fixed ids
 * are matched to the bundled drawables study_post1 to study_post4, which Glide loads, and the last
 * row shows a trailing spacer. A tap passes the row's id string to the OnRelease callback. The
 * adapter reuses the adapter_ins_picture row layout, so its view holder looks up the same ids as
 * InsPictureAdapter's holder.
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

public class StudyPictureAdapter extends RecyclerView.Adapter<StudyPictureAdapter.ViewHolder> {


    /**
     * Post ids, one per row; a null list gives zero rows.
     */
    List<String> list;

    Context context;


    public StudyPictureAdapter(List<String> list, Context context) {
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
        if(list.get(position)!=null){
            String bean = list.get(position);
            // The id is matched exactly against four fixed strings. Any other id loads no image,
            // so the row's ImageView keeps whatever it last held.
            if(bean.equals("2201130405815771")){
                Glide.with(context)
                        .load(R.drawable.study_post1)
                        .into(holder.img);

            }else if(bean.equals("2204271270487608")){
                Glide.with(context)
                        .load(R.drawable.study_post2)
                        .into(holder.img);
            }else if(bean.equals("2201211035780667")){
                Glide.with(context)
                        .load(R.drawable.study_post3)
                        .into(holder.img);
            }else if(bean.equals("2201261701716893")){
                Glide.with(context)
                        .load(R.drawable.study_post4)
                        .into(holder.img);
            }
            // Only the final position shows iv_space; with four ids, index 3 shows it and indexes
            // 0 to 2 hide it.
            if(position == list.size()-1){
                holder.iv_space.setVisibility(View.VISIBLE);
            }else {
                holder.iv_space.setVisibility(View.GONE);
            }
        }
        // The id is read from the list when the row is tapped, not at bind time, so the callback
        // gets whatever string sits at the bound index at click time.
        holder.ll_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRelease.onRelease(list.get(position));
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
     * Receives the tapped row's post id exactly as stored in the list.
     */
    public interface OnRelease {
        void onRelease(String postId);
    }

    OnRelease onRelease;

    public void setOnReleaseListener(OnRelease onRelease) {
        this.onRelease = onRelease;
    }

}
