/*
 * Supplies each company's name to SearchKeyAdapter, which binds the row and marks the search key;
 * a null or empty name shows "--".
 */
package com.welvalia.android.page.newmian.product.adapter;

import android.content.Context;

import com.welvalia.android.page.newmian.product.bean.CompanyBean;

import java.util.List;

/**
 * Company search results: each company's name.
 */
public class SearchComPanyAdapter extends SearchKeyAdapter<CompanyBean> {
    public SearchComPanyAdapter(List<CompanyBean> data, Context context, String key) {
        super(data, context, key);
    }

    @Override
    String name(CompanyBean item) {
        return item.getName();
    }
}
