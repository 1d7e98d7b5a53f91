/*
 * Renders BookExamBean entries as rows of the item_book_home_kaoshi_list layout, reusing child
 * views through a ViewHolder stored in each row's tag. Prices arrive as cent strings and are
 * turned into unit amounts by float division before display, with a trailing ".0" trimmed. The
 * member-price block is hidden only when both raw price strings are present and equal, and headImg
 * is loaded through Glide.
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
import com.welvalia.android.page.newmian.product.bean.BookExamBean;

import java.util.List;

public class BookExamListAdapter extends BaseAdapter {
    private List<BookExamBean> data;
    public Context context;

    public BookExamListAdapter(List<BookExamBean> list,Context context) {
        this.data = list;
        this.context=context;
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
        ViewHolder viewHolder;
        if (convertView == null) {
            // Same holder pattern as BookClassItemAdapter, but with this layout and without
            // subtitle or chapter views.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_book_home_kaoshi_list, null);
            viewHolder = new ViewHolder();
            viewHolder.img=convertView.findViewById(R.id.img);
            viewHolder.tv_name=convertView.findViewById(R.id.tv_name);
            viewHolder.tv_huiyuan_price = (TextView) convertView.findViewById(R.id.tv_huiyuan_price);
            viewHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            viewHolder.ll_huiyuan = (LinearLayoutCompat) convertView.findViewById(R.id.ll_huiyuan);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (null != data.get(position)) {
            final BookExamBean mBean = data.get(position);
            if(!StringUtils.isEmpty(mBean.getName())){
                viewHolder.tv_name.setText(mBean.getName());
            }else{
                viewHolder.tv_name.setText("--");
            }
            if(!StringUtils.isEmpty(mBean.getPrice())){
                // prices are stored in cents
                float i = Float.parseFloat(mBean.getPrice())/100f;
                // Example: "1990" becomes 19.9f and prints "19.9"; "2000" becomes 20.0f, prints
                // "20.0", and the ".0" suffix is stripped to leave "20". A value that is not a
                // number makes Float.parseFloat throw NumberFormatException out of getView.
                String str = String.valueOf(i);
                if (str.endsWith(".0")) {
                    String replace = str.replace(".0", "");
                    viewHolder.tv_price.setText(""+replace);
                }else{
                    viewHolder.tv_price.setText("" + i);
                }
            }else{
                viewHolder.tv_price.setText("" + 0);
            }
            if(!StringUtils.isEmpty(mBean.getDiscountPrice())){
                // Same cent-to-unit conversion and ".0" trimming as for the list price.
                float i = Float.parseFloat(mBean.getDiscountPrice())/100f;

                String str = String.valueOf(i);
                if (str.endsWith(".0")) {
                    String replace = str.replace(".0", "");
                    viewHolder.tv_huiyuan_price.setText(""+replace);
                }else{
                    viewHolder.tv_huiyuan_price.setText("" + i);
                }

            }else{
                viewHolder.tv_huiyuan_price.setText("" + 0);
            }
            // The comparison uses the raw cent strings, so "2000" against "2000" hides the member
            // block while "2000" against "1990" shows it.
            if (!StringUtils.isEmpty(mBean.getPrice()) && !StringUtils.isEmpty(mBean.getDiscountPrice())) {
                if(mBean.getPrice().equals(mBean.getDiscountPrice())){
                    viewHolder.ll_huiyuan.setVisibility(View.GONE);
                }else{
                    viewHolder.ll_huiyuan.setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder.ll_huiyuan.setVisibility(View.VISIBLE);
            }
            // No error drawable is given here, unlike BookClassItemAdapter, and the source is
            // headImg rather than appHeadImg.
            Glide.with(context).load(mBean.getHeadImg()).into(viewHolder.img);
        }
        return convertView;
    }

    static class ViewHolder {
        RoundImageView2 img;
        TextView tv_name, tv_price, tv_huiyuan_price;
        LinearLayoutCompat ll_huiyuan;
    }
}
