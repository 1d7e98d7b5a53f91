package com.welvalia.android.framework.base;

/**
 * What a screen's createPresenter() hands back. Screens without a presenter return null.
 */
public interface IPresenter {
}
