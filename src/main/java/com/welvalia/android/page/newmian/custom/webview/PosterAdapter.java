/*
 * Shows a list of poster images in a RecyclerView, each with a QR area. Every row loads its poster
 * URL into iv_img with Glide. The QR area depends on productType: for 0, qrcodeUrl is loaded as an
 * image, or a fallback drawable when it is empty; for any other value, qrcodeUrl is encoded into a
 * newly generated QR bitmap. The list, product type and QR value are fixed at construction and
 * shared by all rows.
 */
package com.welvalia.android.page.newmian.custom.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvalia.android.R;
import com.welvalia.android.framework.utils.SizeUtils;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.framework.zxinglibrary.encode.CodeCreator;

import java.util.List;

/**
 * 图片数据适配器
 */
public class PosterAdapter extends RecyclerView.Adapter<PosterAdapter.ViewHolder> {

    List<PosterBean> list;
    int status;
    int productType;
    Context context;
    String qrcodeUrl;

    /**
     * The context serves both Glide and the dimension lookup. The list is stored by reference, not
     * copied, so later changes to it appear only after a notify call.
     */
    public PosterAdapter(List<PosterBean> list, int status, int productType, String qrcodeUrl, Context applicationContext) {
        this.list = list;
        this.status = status;
        this.productType = productType;
        this.qrcodeUrl = qrcodeUrl;
        this.context = applicationContext;

    }

    @Override
    public PosterAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_poster_picture, parent, false);
        return new PosterAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null entry skips all image loading for that position.
        if (list.get(position) != null) {
            PosterBean bean = list.get(position);
            Glide.with(context).load(bean.getUrl()).into(holder.iv_img);
            if (productType == 0) {
                if (!StringUtils.isEmpty(qrcodeUrl)) {
                    Glide.with(context).load(qrcodeUrl).centerCrop().into(holder.iv_qrcode);
                } else {
                    Glide.with(context).load(R.drawable.iv_poster_no).centerCrop().into(holder.iv_qrcode);

                }
            } else {
                if (!StringUtils.isEmpty(qrcodeUrl)) {
                    // The QR bitmap is rebuilt on every bind, as a square whose side is dp2px
                    // applied to the dp_45 dimension. For this product type, an empty qrcodeUrl
                    // loads nothing into iv_qrcode.
                    Bitmap bmp = CodeCreator.createQRCode(qrcodeUrl, SizeUtils.dp2px(context.getResources().getDimension(R.dimen.dp_45)), SizeUtils.dp2px(context.getResources().getDimension(R.dimen.dp_45)), null);
                    Glide.with(context).load(bmp).centerCrop().into(holder.iv_qrcode);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayoutCompat ll_list;
        RelativeLayout rl_poster;
        ImageView iv_img;
        ImageView iv_qrcode;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_list = itemView.findViewById(R.id.ll_list);
            rl_poster = itemView.findViewById(R.id.rl_poster);
            iv_img = itemView.findViewById(R.id.iv_img);
            iv_qrcode = itemView.findViewById(R.id.iv_qrcode);

        }
    }
}
