/*
 * Gives each fragment page the same setup as the activity base, except that it has no initEvent:
 * the subclass supplies the view, then that view is bound, the presenter is made, and initView and
 * initData run. It keeps its own lazily created progress dialog on the host activity.
 * onDestroyView dismisses the dialog and drops the binding, so the next view gets a fresh one.
 */
package com.welvalia.android.framework.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welvalia.android.framework.view.CustomProgressDialog;

/**
 * Base of every tab and page. The view comes from setInflateView; it is bound and initView runs
 * in onViewCreated, so a fragment that makes its own view in onCreateView is bound too.
 */
public abstract class BaseMvpFragment extends Fragment {
    protected IPresenter presenter;
    private Unbinder unbinder;
    private CustomProgressDialog progressDialog;

    public abstract View setInflateView(LayoutInflater inflater);

    public abstract IPresenter createPresenter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return setInflateView(inflater);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bindings belong to this view. A fragment can outlive its view, so they are released in
        // onDestroyView rather than onDestroy.
        unbinder = ButterKnife.bind(this, view);
        presenter = createPresenter();
        initView();
        initData();
    }

    protected void initView() {
    }

    protected void initData() {
    }

    public void showDialog() {
        // A detached fragment has no activity to build the dialog on, so the call does nothing.
        if (getActivity() == null) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(getActivity());
        }
        if (!progressDialog.isShowing()) {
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
        startActivity(new Intent(getActivity(), cls));
    }

    @Override
    public void onDestroyView() {
        hideDialog();
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so that each binding is unbound only once, and a view made later gets a new
            // binding in onViewCreated.
            unbinder = null;
        }
        super.onDestroyView();
    }
}
