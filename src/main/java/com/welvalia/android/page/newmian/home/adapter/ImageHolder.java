/*
 * View holder for the banner adapters that keeps its root view, which must be an ImageView, as
 * imageView.
 */
package com.welvalia.android.page.newmian.home.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public ImageHolder(View view) {
        super(view);
        // The cast throws ClassCastException if any other kind of view is passed in.
        this.imageView = (ImageView) view;
    }
}
