package com.welvalia.android.framework.base;

/**
 * A presenter that works on the view (the screen) it was made for.
 */
public class BasePresenter<V> implements IPresenter {
    protected V mView;

    public BasePresenter(V view) {
        this.mView = view;
    }
}
