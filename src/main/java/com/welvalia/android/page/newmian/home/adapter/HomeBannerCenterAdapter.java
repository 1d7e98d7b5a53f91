/*
 * Banner adapter for HomeBannerInsBean items that works the same way as HomeBannerAdapter. A plain
 * ImageView filling its parent is created per holder, and Glide loads the bean's getImg() into it
 * on each bind.
 */
package com.welvalia.android.page.newmian.home.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;
import com.welvalia.android.page.newmian.home.bean.HomeBannerInsBean;

import java.util.List;

public class HomeBannerCenterAdapter extends BannerAdapter<HomeBannerInsBean, ImageHolder> {
    public HomeBannerCenterAdapter(List<HomeBannerInsBean> datas) {
        super(datas);
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The image fills the item in both directions, so pictures whose shape differs from the
        // banner's are distorted.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, HomeBannerInsBean data, int position, int size) {
        // Glide is keyed to the item view, so its request follows that view's lifecycle, and
        // rebinding a recycled holder swaps in the new image.
        Glide.with(holder.itemView)
                .load(data.getImg())
                .into(holder.imageView);
    }
}
