/*
 * RecyclerView adapter in which each MenuBean row shows up to two menu entries side by side, each
 * with a Glide-loaded icon and a name, taken from the first two items of the bean's menu list.
 * Taps on the left and right slots go to two separate callbacks, OnRelease1 and OnRelease2, and
 * both receive only the row position. The slot is therefore known from which callback fires, and
 * the entry is index 0 or 1 of that row's menu list. Each callback is installed through its own
 * overload of setOnReleaseListener, chosen by the argument's interface type.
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
import com.welvalia.android.page.newmian.home.bean.MenuBean;

import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {


    /**
     * One MenuBean per row; a null list yields zero rows.
     */
    List<MenuBean> list;

    Context context;


    public MenuAdapter(List<MenuBean> list, Context context) {
        this.list = list;
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.menu_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if(list.get(position)!=null){
            MenuBean bean = list.get(position);
            // A null or empty menu list leaves both slots' visibility and content as the recycled
            // row last had them.
            if(bean.getMenuList()!=null&&bean.getMenuList().size()>0){
                List<MenuBean.MenuListDTO> webListLine = bean.getMenuList();
                // With two or more entries, both slots show entries 0 and 1. For example, a list
                // of three fills both slots, and the third entry appears nowhere.
                if(webListLine.size()>1){
                    holder.ll_menu1.setVisibility(View.VISIBLE);
                    holder.ll_menu2.setVisibility(View.VISIBLE);
                    // A null entry leaves that slot's old icon and name in place while the slot is
                    // still made visible.
                    if(webListLine.get(0)!=null){
                        Glide.with(context)
                                .load(webListLine.get(0).getIcon())
                                .into(holder.iv_img1);
                        holder.tv_name1.setText(webListLine.get(0).getName());
                    }
                    if(webListLine.get(1)!=null){
                        Glide.with(context)
                                .load(webListLine.get(1).getIcon())
                                .into(holder.iv_img2);
                        holder.tv_name2.setText(webListLine.get(1).getName());
                    }
                }else if(webListLine.size()==1){
                    // With exactly one entry, it goes in the left slot and the right slot turns
                    // INVISIBLE. INVISIBLE keeps the right slot's space in the layout instead of
                    // collapsing it as GONE would.
                    holder.ll_menu1.setVisibility(View.VISIBLE);
                    holder.ll_menu2.setVisibility(View.INVISIBLE);
                    if(webListLine.get(0)!=null){
                        Glide.with(context)
                                .load(webListLine.get(0).getIcon())
                                .into(holder.iv_img1);
                        holder.tv_name1.setText(webListLine.get(0).getName());
                    }
                }
            }
        }
        // Both listeners are attached on every bind, including rows whose right slot is invisible,
        // which receives no touches while hidden.
        holder.ll_menu1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRelease1.onRelease(position);
            }
        });
        holder.ll_menu2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRelease2.onRelease(position);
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

        LinearLayoutCompat ll_menu1;
        LinearLayoutCompat ll_menu2;
        ImageView iv_img1;
        ImageView iv_img2;
        TextView tv_name1;
        TextView tv_name2;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_menu1 = itemView.findViewById(R.id.ll_menu1);
            ll_menu2 = itemView.findViewById(R.id.ll_menu2);
            iv_img1 = itemView.findViewById(R.id.iv_img1);
            iv_img2 = itemView.findViewById(R.id.iv_img2);
            tv_name1 = itemView.findViewById(R.id.tv_name1);
            tv_name2 = itemView.findViewById(R.id.tv_name2);
        }
    }

    public interface OnRelease1 {
        void onRelease(int position);
    }

    /**
     * Left-slot callback, set through the OnRelease1 overload.
     */
    OnRelease1 onRelease1;

    public void setOnReleaseListener(OnRelease1 onRelease) {
        this.onRelease1 = onRelease;
    }

    public interface OnRelease2 {
        void onRelease(int position);
    }

    /**
     * Right-slot callback, set through the OnRelease2 overload.
     */
    OnRelease2 onRelease2;

    public void setOnReleaseListener(OnRelease2 onRelease) {
        this.onRelease2 = onRelease;
    }

}
