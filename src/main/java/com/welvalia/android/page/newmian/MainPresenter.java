/*
 * Switches the main screen between four bottom tabs by showing one fragment in fl_fragment_content
 * and hiding the others. The presenter keeps one reference per fragment. Each reference is found
 * again by tag when the activity is rebuilt, or created on first selection, so each fragment is
 * added only once. selectTab clears every tab's highlight and queues a hide for each known
 * fragment. It then highlights the chosen tab and adds or shows its fragment, all in one
 * transaction. The home tab picks one of two fragments from the saved SHOWINS flag.
 */
package com.welvalia.android.page.newmian;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welvalia.android.R;
import com.welvalia.android.framework.base.BasePresenter;
import com.welvalia.android.framework.utils.SPUtils;
import com.welvalia.android.page.newmian.custom.CustomFragment;
import com.welvalia.android.page.newmian.home.HomeFragment;
import com.welvalia.android.page.newmian.home.HomeStudyFragment;
import com.welvalia.android.page.newmian.mine.MineFragment;
import com.welvalia.android.page.newmian.product.ProductFragment;

public class MainPresenter extends BasePresenter<NewMainActivity> {
    /**
     * These tags are used both when adding fragments and when finding them again in the
     * constructor, so changing one stops reuse after recreation.
     */
    private static final String FRAG_TAG_HOME = "HomeFragment";
    private static final String FRAG_TAG_HOME_STUDY = "HomeStudyFragment";
    private static final String FRAG_TAG_CUSTOM = "CustomFragment";
    private static final String FRAG_TAG_MINE = "MineFragment";
    private static final String FRAG_TAG_PRODUCT = "ProductFragment";

    private CustomFragment customFragment;
    private MineFragment mineFragment;
    private ProductFragment productFragment;
    private HomeFragment homeFragment;
    private HomeStudyFragment homeStudyFragment;

    public MainPresenter(NewMainActivity view) {
        super(view);
        // The presenter is made in onCreate after the system has restored the fragments of a
        // recreated activity; those are reused, so the tabs do not add a second copy.
        FragmentManager fm = view.getSupportFragmentManager();
        homeFragment = (HomeFragment) fm.findFragmentByTag(FRAG_TAG_HOME);
        homeStudyFragment = (HomeStudyFragment) fm.findFragmentByTag(FRAG_TAG_HOME_STUDY);
        customFragment = (CustomFragment) fm.findFragmentByTag(FRAG_TAG_CUSTOM);
        mineFragment = (MineFragment) fm.findFragmentByTag(FRAG_TAG_MINE);
        productFragment = (ProductFragment) fm.findFragmentByTag(FRAG_TAG_PRODUCT);
    }

    /**
     * Both branches end on the Mine tab. With a bundle, the click goes through the view's click
     * handler, which calls selectTab with the same id; otherwise selectTab is called directly.
     */
    public void resetFragment(Bundle bundle) {
        if (bundle != null && mView != null && mView.llMinePage != null) {
            mView.llMinePage.performClick();
        } else {
            selectTab(R.id.ll_mine_page);
        }
    }

    public void selectTab(int tabId) {
        // One transaction per call, so hiding the old fragment and showing the new one take effect
        // together.
        FragmentTransaction ft = mView.getSupportFragmentManager().beginTransaction();

        resetBottom();
        // If the chosen fragment is already visible, its case returns early and the transaction is
        // never committed, so these queued hides are dropped. The highlight has still been cleared
        // and reapplied.
        hideFragments(ft);
        switch (tabId) {
            case R.id.ll_home_page:
                setSelected(mView.llHomePage);
                // SHOWINS is written by the activity from server config and defaults to false,
                // which gives HomeStudyFragment; true gives HomeFragment. After the flag changes,
                // the other type is added next to the old one, which stays added but hidden.
                if (SPUtils.getInstance().getBoolean("SHOWINS", false)) {
                    if (homeFragment == null) {
                        homeFragment = new HomeFragment();
                        ft.add(R.id.fl_fragment_content, homeFragment, FRAG_TAG_HOME);
                    } else {
                        if (!homeFragment.isHidden()) {
                            return;
                        }
                        ft.show(homeFragment);
                    }
                } else {
                    if (homeStudyFragment == null) {
                        homeStudyFragment = new HomeStudyFragment();
                        ft.add(R.id.fl_fragment_content, homeStudyFragment, FRAG_TAG_HOME_STUDY);
                    } else {
                        if (!homeStudyFragment.isHidden()) {
                            return;
                        }
                        ft.show(homeStudyFragment);
                    }
                }


                break;
            case R.id.ll_custom_page:
                setSelected(mView.llCustomPage);
                if (customFragment == null) {
                    customFragment = new CustomFragment();
                    ft.add(R.id.fl_fragment_content, customFragment, FRAG_TAG_CUSTOM);
                } else {
                    if (!customFragment.isHidden()) {
                        return;
                    }
                    ft.show(customFragment);
                }

                break;
            case R.id.ll_cp_page:
                setSelected(mView.llCpPage);
                if (productFragment == null) {
                    productFragment = new ProductFragment();
                    ft.add(R.id.fl_fragment_content, productFragment, FRAG_TAG_PRODUCT);
                } else {
                    if (!productFragment.isHidden()) {
                        return;
                    }
                    ft.show(productFragment);
                }
                break;
            case R.id.ll_mine_page:
                setSelected(mView.llMinePage);
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    ft.add(R.id.fl_fragment_content, mineFragment, FRAG_TAG_MINE);
                } else {
                    if (!mineFragment.isHidden()) {
                        return;
                    }
                    ft.show(mineFragment);
                }
                break;
        }
        // Commits even if the activity state was already saved, in which case the change can be
        // lost on restore. An id that matches no case still reaches here, leaving every tab
        // unhighlighted and every fragment hidden.
        ft.commitAllowingStateLoss();
    }


    private void resetBottom() {
        // Each tab layout's first two children carry the selected state; a layout with fewer than
        // two children would return null here.
        mView.llHomePage.getChildAt(0).setSelected(false);
        mView.llHomePage.getChildAt(1).setSelected(false);
        mView.llCustomPage.getChildAt(0).setSelected(false);
        mView.llCustomPage.getChildAt(1).setSelected(false);
        mView.llMinePage.getChildAt(0).setSelected(false);
        mView.llMinePage.getChildAt(1).setSelected(false);
        mView.llCpPage.getChildAt(0).setSelected(false);
        mView.llCpPage.getChildAt(1).setSelected(false);
    }

    private void setSelected(LinearLayout llHomePage) {
        llHomePage.getChildAt(0).setSelected(true);
        llHomePage.getChildAt(1).setSelected(true);
    }

    /**
     * The null checks skip fragments not yet created. Both home fragments are hidden, whichever
     * one the flag now picks.
     */
    private void hideFragments(FragmentTransaction ft) {
        if (mineFragment != null) {
            ft.hide(mineFragment);
        }
        if (customFragment != null) {
            ft.hide(customFragment);
        }
        if (productFragment != null) {
            ft.hide(productFragment);
        }
        if (homeFragment != null) {
            ft.hide(homeFragment);
        }
        if (homeStudyFragment != null) {
            ft.hide(homeStudyFragment);
        }
    }
}
