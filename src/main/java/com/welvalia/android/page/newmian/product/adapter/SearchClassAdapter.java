/*
 * Supplies each course's name to SearchKeyAdapter, which binds the row and marks the search key; a
 * null or empty name shows "--".
 */
package com.welvalia.android.page.newmian.product.adapter;

import android.content.Context;

import com.welvalia.android.page.newmian.custom.bean.ClassBeanNoChapters;

import java.util.List;

/**
 * Course search results: each course's name.
 */
public class SearchClassAdapter extends SearchKeyAdapter<ClassBeanNoChapters> {
    public SearchClassAdapter(List<ClassBeanNoChapters> data, Context context, String key) {
        super(data, context, key);
    }

    @Override
    String name(ClassBeanNoChapters item) {
        return item.getName();
    }
}
