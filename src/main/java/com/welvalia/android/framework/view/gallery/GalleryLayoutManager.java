package com.welvalia.android.framework.view.gallery;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A carousel: the items lie in a row (or a column), a fling stops with one item in the middle,
 * that item is the selected one, and a transformer restyles each item by its distance from the
 * middle (-1 one item before it, 0 at it, 1 one item after it).
 */
public class GalleryLayoutManager extends LinearLayoutManager {
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private RecyclerView recyclerView;
    private ItemTransformer itemTransformer;
    private OnItemSelectedListener onItemSelectedListener;
    private int selectedPosition = RecyclerView.NO_POSITION;

    /** orientation: 0 horizontal, 1 vertical. */
    public GalleryLayoutManager(int orientation) {
        super(null, orientation, false);
    }

    /** Lays out the recycler view's items from now on. */
    public void attach(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setLayoutManager(this);
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                transformItems();
            }

            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    selectMiddleItem();
                }
            }
        });
    }

    public void setItemTransformer(ItemTransformer itemTransformer) {
        this.itemTransformer = itemTransformer;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        transformItems();
        selectMiddleItem();
    }

    private void selectMiddleItem() {
        View middle = snapHelper.findSnapView(this);
        if (middle == null) {
            return;
        }
        int position = getPosition(middle);
        if (position != selectedPosition) {
            selectedPosition = position;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(recyclerView, middle, position);
            }
        }
    }

    private void transformItems() {
        if (itemTransformer == null) {
            return;
        }
        boolean horizontal = getOrientation() == HORIZONTAL;
        float middle = (horizontal ? getWidth() : getHeight()) / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View item = getChildAt(i);
            float size = horizontal ? item.getWidth() : item.getHeight();
            float itemMiddle = horizontal ? (getDecoratedLeft(item) + getDecoratedRight(item)) / 2f
                    : (getDecoratedTop(item) + getDecoratedBottom(item)) / 2f;
            float fraction = size == 0 ? 0 : Math.max(-1f, Math.min(1f, (itemMiddle - middle) / size));
            itemTransformer.transformItem(this, item, fraction);
        }
    }

    /** Restyles an item by its distance from the middle, from -1 to 1. */
    public interface ItemTransformer {
        void transformItem(GalleryLayoutManager layoutManager, View item, float fraction);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(RecyclerView recyclerView, View item, int position);
    }
}
