/*
 * Fills a ranked list of book entries, one row per BookCaseItemBean, showing name, summary,
 * chapter count, regular price, member price and a cover image loaded with Glide. Position alone
 * decides the rank badge: the first five rows each get their own drawable, and later rows hide the
 * badge. Empty text fields fall back to "--" or "0". The member-price block is hidden only when
 * both prices are present and equal as strings. Rows are recycled through a ViewHolder kept in the
 * view's tag.
 */
package com.welvalia.android.page.newmian.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.bumptech.glide.Glide;
import com.welvalia.android.R;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.framework.view.RoundImageView2;

import java.util.List;

public class WeekTopItemAdapter extends BaseAdapter {

    private List<BookCaseItemBean> data;

    public Context context;

    public WeekTopItemAdapter(List<BookCaseItemBean> data, Context context) {
        this.data = data;
        this.context = context;
    }


    @Override
    public int getCount() {
        // A null list yields zero rows, so getView never reaches data.get with a null list.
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
        // Only a new row inflates the layout and looks up its views; a recycled row takes its
        // holder from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_book_week_top_list, null);
            holder = new ViewHolder();
            holder.img = convertView.findViewById(R.id.img);
            holder.iv_top = convertView.findViewById(R.id.iv_top);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_subtitle = convertView.findViewById(R.id.tv_subtitle);
            holder.tv_jiangnum = convertView.findViewById(R.id.tv_jiangnum);
            holder.tv_huiyuan_price = convertView.findViewById(R.id.tv_huiyuan_price);
            holder.tv_price = convertView.findViewById(R.id.tv_price);
            holder.ll_huiyuan = convertView.findViewById(R.id.ll_huiyuan);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Rank badge for the top five entries
        if(position==0){
            holder.iv_top.setVisibility(View.VISIBLE);
            holder.iv_top.setImageResource(R.drawable.book_home_top1);
        }else if(position==1){
            holder.iv_top.setVisibility(View.VISIBLE);
            holder.iv_top.setImageResource(R.drawable.book_home_top2);
        }else if(position==2){
            holder.iv_top.setVisibility(View.VISIBLE);
            holder.iv_top.setImageResource(R.drawable.book_home_top3);
        }else if(position==3){
            holder.iv_top.setVisibility(View.VISIBLE);
            holder.iv_top.setImageResource(R.drawable.book_home_top4);
        }else if(position==4){
            holder.iv_top.setVisibility(View.VISIBLE);
            holder.iv_top.setImageResource(R.drawable.book_home_top5);
        }else{
            // GONE removes the badge space from the sixth row on. It must be set explicitly,
            // because a recycled row may still carry a badge from one of the first five.
            holder.iv_top.setVisibility(View.GONE);
        }

        // The badge above is set even for a null entry, while the text and image below are
        // refreshed only for non-null ones.
        if (data.get(position) != null) {
            BookCaseItemBean caseItemBean = data.get(position);

            if (!StringUtils.isEmpty(caseItemBean.getName())) {
                holder.tv_name.setText(caseItemBean.getName());
            } else {
                holder.tv_name.setText("--");
            }
            if (!StringUtils.isEmpty(caseItemBean.getSummary())) {
                holder.tv_subtitle.setText(caseItemBean.getSummary());
            } else {
                holder.tv_subtitle.setText("");
            }
            if (!StringUtils.isEmpty(caseItemBean.getNumberOfChapters())) {
                holder.tv_jiangnum.setText(caseItemBean.getNumberOfChapters());
            } else {
                // An empty chapter count shows "--", like an empty name, while the summary falls
                // back to an empty string.
                holder.tv_jiangnum.setText("--");
            }
            if (!StringUtils.isEmpty(caseItemBean.getPrice())) {
                holder.tv_price.setText(caseItemBean.getPrice() + "");
            } else {
                // Missing prices show "0" rather than "--", unlike the name and chapter count.
                holder.tv_price.setText("0");
            }
            if (!StringUtils.isEmpty(caseItemBean.getDiscountPrice())) {
                holder.tv_huiyuan_price.setText(caseItemBean.getDiscountPrice() + "");
            } else {
                holder.tv_huiyuan_price.setText("0");
            }
            // Member price is hidden when it equals the regular price
            if(!StringUtils.isEmpty(caseItemBean.getPrice()) && !StringUtils.isEmpty(caseItemBean.getDiscountPrice())){
                // The comparison is by exact string, so "9.9" and "9.90" count as different and
                // the member block stays visible.
                if(caseItemBean.getPrice().equals(caseItemBean.getDiscountPrice())){
                    holder.ll_huiyuan.setVisibility(View.GONE);
                }else{
                    holder.ll_huiyuan.setVisibility(View.VISIBLE);
                }
            }else{
                // If either price is missing, the block is shown, so a missing price appears as
                // the "0" filled in above.
                holder.ll_huiyuan.setVisibility(View.VISIBLE);
            }


            // Glide binds the request to this ImageView, so a recycled row's earlier load is
            // replaced; a failed load shows book_class_none_img.
            Glide.with(context)
                    .load(caseItemBean.getAppHeadImg())
                    .error(R.drawable.book_class_none_img)
                    .into(holder.img);

        }
        return convertView;
    }

    static class ViewHolder {
        //书名 图 简介
        RoundImageView2 img;
        TextView tv_name, tv_subtitle, tv_price, tv_huiyuan_price, tv_jiangnum;
        LinearLayoutCompat ll_huiyuan;
        ImageView iv_top;

    }


}
