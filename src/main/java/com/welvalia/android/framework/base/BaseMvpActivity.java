/*
 * Gives each screen a shared lifecycle. It registers the activity with AppManager on creation and
 * removes it on destruction, and it runs the setup hooks that subclasses override. It owns one
 * lazily created progress dialog that showDialog and hideDialog share. onDestroy dismisses that
 * dialog and releases the view bindings before the activity leaves AppManager.
 */
package com.welvalia.android.framework.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welvalia.android.framework.manager.AppManager;
import com.welvalia.android.framework.view.CustomProgressDialog;

/**
 * Base of every screen. onCreate runs setView (the subclass sets its layout there), binds the
 * views, creates the presenter, then initView, initEvent and initData in that order.
 */
public abstract class BaseMvpActivity extends AppCompatActivity {
    protected IPresenter presenter;
    private Unbinder unbinder;
    private CustomProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setView();
        // Binding must come after setView, because ButterKnife looks the annotated views up in the
        // layout that setView installs; bound earlier, there would be no layout to search.
        unbinder = ButterKnife.bind(this);
        // The presenter is made after binding, so a presenter that touches the screen in its
        // constructor finds the views already bound.
        presenter = createPresenter();
        initView();
        initEvent();
        initData();
    }

    protected void setView() {
    }

    public abstract IPresenter createPresenter();

    protected void initView() {
    }

    protected void initEvent() {
    }

    protected void initData() {
    }

    /** White status bar with dark icons. */
    protected void setStatusBarLight() {
        // The light-status-bar flag exists from API 23 (M); on older versions the status bar is
        // left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.WHITE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /** Status bar with white icons over the screen's own colour. */
    protected void setStatusBarTextWhite() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    public void showDialog() {
        // The dialog is built on first use and then reused, so repeated calls share one instance.
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(this);
        }
        // Nothing is shown once the activity is finishing, and a dialog that is already visible is
        // not shown again.
        if (!isFinishing() && !progressDialog.isShowing()) {
            progressDialog.showDialog();
        }
    }

    public void hideDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismissDialog();
        }
    }

    public void showNewDialog() {
        showDialog();
    }

    public void hideNewDialog() {
        hideDialog();
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes away, so it does not outlive its
        // activity.
        hideDialog();
        if (unbinder != null) {
            unbinder.unbind();
        }
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
