/*
 * Supplies each product's insureName (not selfInsureName) to SearchKeyAdapter, which binds the row
 * and marks the search key, or shows "--".
 */
package com.welvalia.android.page.newmian.product.adapter;

import android.content.Context;

import com.welvalia.android.page.newmian.product.bean.InsProductBean;

import java.util.List;

/**
 * Product search results: each product's name.
 */
public class SearchInsAdapter extends SearchKeyAdapter<InsProductBean> {
    public SearchInsAdapter(List<InsProductBean> data, Context context, String key) {
        super(data, context, key);
    }

    @Override
    String name(InsProductBean item) {
        return item.getInsureName();
    }
}
