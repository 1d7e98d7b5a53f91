/*
 * Banner adapter that shows each HomeBannerBean as a full-size image. onCreateHolder builds a bare
 * ImageView and wraps it in ImageHolder, then onBindView has Glide load the bean's getImg() into
 * it; no click handling is added here.
 */
package com.welvalia.android.page.newmian.home.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;
import com.welvalia.android.page.newmian.home.bean.HomeBannerBean;

import java.util.List;

public class HomeBannerAdapter extends BannerAdapter<HomeBannerBean, ImageHolder> {
    public HomeBannerAdapter(List<HomeBannerBean> datas) {
        super(datas);
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_XY stretches the image to the view's bounds in both directions without keeping its
        // aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, HomeBannerBean data, int position, int size) {
        // Glide.with on the item view ties the request to that view's host lifecycle, and a later
        // bind into the same ImageView replaces the earlier load.
        Glide.with(holder.itemView)
                .load(data.getImg())
                .into(holder.imageView);
    }
}
