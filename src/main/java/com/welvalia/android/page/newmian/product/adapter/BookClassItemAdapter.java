/*
 * Turns a list of BookCaseItemBean into rows of the item_book_case_list layout for an
 * adapter-backed list view, caching child views in a ViewHolder stored as each row's tag so
 * recycled rows skip the lookups. getView writes name, summary, chapter count, list price and
 * member price with placeholders for empty values, decides whether the member-price block shows,
 * and loads appHeadImg through Glide. The list is kept by reference, not copied, so the caller's
 * later edits to it are what the next getView sees.
 */
package com.welvalia.android.page.newmian.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.bumptech.glide.Glide;
import com.welvalia.android.R;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.framework.view.RoundImageView2;

import java.util.List;

public class BookClassItemAdapter extends BaseAdapter {
    private List<BookCaseItemBean> data;
    public Context context;

    public BookClassItemAdapter(List<BookCaseItemBean> list,Context context) {
        this.data = list;
        this.context=context;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty and gives zero rows, so no position is requested from
        // getItem or getView.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow row order rather than identifying a
        // particular book.
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_book_case_list, null);
            viewHolder = new ViewHolder();
            viewHolder.img=convertView.findViewById(R.id.img);
            viewHolder.tv_name=convertView.findViewById(R.id.tv_name);
            viewHolder.tv_subtitle=convertView.findViewById(R.id.tv_subtitle);
            viewHolder.tv_jiangnum = (TextView) convertView.findViewById(R.id.tv_jiangnum);
            viewHolder.tv_huiyuan_price = (TextView) convertView.findViewById(R.id.tv_huiyuan_price);
            viewHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            viewHolder.ll_huiyuan = (LinearLayoutCompat) convertView.findViewById(R.id.ll_huiyuan);
            // The holder rides in the view's tag so the else branch can reuse the child views
            // already looked up when the row is recycled.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A null entry is left unbound, so the row keeps whatever its views already hold.
        if (null != data.get(position)) {
            final BookCaseItemBean mBean = data.get(position);
            // Every field below sets a value on both branches, so a recycled row never keeps text
            // from the item it showed before.
            if(!StringUtils.isEmpty(mBean.getName())){
                viewHolder.tv_name.setText(mBean.getName());
            }else{
                viewHolder.tv_name.setText("--");
            }
            if(!StringUtils.isEmpty(mBean.getSummary())){
                viewHolder.tv_subtitle.setText(mBean.getSummary());
            }else{
                viewHolder.tv_subtitle.setText("");
            }
            if(!StringUtils.isEmpty(mBean.getNumberOfChapters())){
                viewHolder.tv_jiangnum.setText(mBean.getNumberOfChapters());
            }else{
                viewHolder.tv_jiangnum.setText("--");
            }
            if(!StringUtils.isEmpty(mBean.getPrice())){
                // The price string is shown unchanged, with no cent conversion as in
                // BookExamListAdapter.
                viewHolder.tv_price.setText(""+mBean.getPrice());
            }else{
                viewHolder.tv_price.setText("" + 0);
            }
            if(!StringUtils.isEmpty(mBean.getDiscountPrice())){
                viewHolder.tv_huiyuan_price.setText(""+mBean.getDiscountPrice());
            }else{
                viewHolder.tv_huiyuan_price.setText("" + 0);
            }
            // Member-price block: price "30" with discount "30" hides it; "30" with "25" shows it;
            // if either is null or empty it stays visible even though that side shows 0.
            if (!StringUtils.isEmpty(mBean.getPrice()) && !StringUtils.isEmpty(mBean.getDiscountPrice())) {
                if(mBean.getPrice().equals(mBean.getDiscountPrice())){
                    viewHolder.ll_huiyuan.setVisibility(View.GONE);
                }else{
                    viewHolder.ll_huiyuan.setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder.ll_huiyuan.setVisibility(View.VISIBLE);
            }

            // If the image fails to load, Glide shows book_class_none_img instead.
            Glide.with(context).load(mBean.getAppHeadImg()).error(R.drawable.book_class_none_img).into(viewHolder.img);

        }
        return convertView;
    }

    static class ViewHolder {
        RoundImageView2 img;
        TextView tv_name,tv_subtitle, tv_price, tv_huiyuan_price,tv_jiangnum;
        LinearLayoutCompat ll_huiyuan;
    }
}
