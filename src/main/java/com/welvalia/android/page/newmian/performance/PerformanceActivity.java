/*
 * Hosts two dashboard fragments in one container under two rows of tabs: one row picks the visible
 * dashboard, the other picks the role. Both fragments are created with the activity and added in
 * initView. After that, the shown code only shows or hides them. Every tap goes through onClick,
 * which updates showSml or userType and then repaints both rows through showTabs.
 */
package com.welvalia.android.page.newmian.performance;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvalia.android.R;
import com.welvalia.android.framework.base.BaseMvpActivity;
import com.welvalia.android.framework.base.IPresenter;
import com.welvalia.android.framework.view.BGATitleBar;
import com.welvalia.android.page.newmian.performance.fragment.SmlFragment;
import com.welvalia.android.page.newmian.performance.fragment.YdlFragment;

/**
 * 业绩: the 营多乐 (ydl) and 生命险 (sml) dashboards, one shown at a time, and the role both show.
 * The dashboards read userType from here; a role switch sets it and has both reload.
 */
public class PerformanceActivity extends BaseMvpActivity {
    @BindView(R.id.titlebar)
    BGATitleBar titlebar;
    @BindView(R.id.tv_ydl)
    TextView tvYdl;
    @BindView(R.id.tv_sml)
    TextView tvSml;
    @BindView(R.id.tv_user_one)
    TextView tvUserOne;
    @BindView(R.id.tv_user_two)
    TextView tvUserTwo;

    /**
     * 1.营多乐(ydl)/个人(sml) 2.店员(ydl)/经纪人(sml). Both dashboards load role 1 first.
     */
    public int userType = 1;
    private final YdlFragment ydlFragment = new YdlFragment();
    private final SmlFragment smlFragment = new SmlFragment();
    /**
     * false shows the ydl dashboard. initView matches this by hiding smlFragment.
     */
    private boolean showSml = false;

    @Override
    protected void setView() {
        super.setView();
        setStatusBarLight();
        setContentView(R.layout.activity_performance);
    }

    @Override
    public IPresenter createPresenter() {
        // The screen has no presenter; its state lives in this activity's fields.
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        // Both dashboards are added at once, so each follows every role switch.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_content, ydlFragment)
                .add(R.id.fl_content, smlFragment)
                .hide(smlFragment)
                .commit();
        // Paints the starting state, with the ydl tab and role 1 selected.
        showTabs();
    }

    @Override
    protected void initEvent() {
        titlebar.setDelegate(new BGATitleBar.SimpleDelegate() {
            @Override
            public void onClickLeftCtv() {
                // The title bar's left button behaves like the system back button.
                onBackPressed();
            }
        });
    }

    @OnClick({R.id.tv_ydl, R.id.tv_sml, R.id.tv_user_one, R.id.tv_user_two})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ydl:
            case R.id.tv_sml:
                // One assignment covers both tabs: tv_sml sets true and tv_ydl sets false. Tapping
                // the tab already shown repeats the same show and hide, with no visible change.
                showSml = view.getId() == R.id.tv_sml;
                getSupportFragmentManager().beginTransaction()
                        .show(showSml ? smlFragment : ydlFragment)
                        .hide(showSml ? ydlFragment : smlFragment)
                        .commit();
                break;
            case R.id.tv_user_one:
            case R.id.tv_user_two:
                int type = view.getId() == R.id.tv_user_one ? 1 : 2;
                // Tapping the role already selected does nothing, so the dashboards reload only on
                // a real change. For example, tapping tv_user_two while userType is 1 sets 2 and
                // reloads both.
                if (type != userType) {
                    userType = type;
                    // userType is set before these calls, so each fragment reads the new role. The
                    // hidden dashboard is told as well, so switching to it later shows the current
                    // role.
                    ydlFragment.changeUserType();
                    smlFragment.changeUserType();
                }
                break;
        }
        // Runs after every handled tap, even when nothing changed.
        showTabs();
    }

    /**
     * Marks the dashboard and the role shown, and names the roles as the shown dashboard does.
     */
    private void showTabs() {
        // The first color marks the selected dashboard tab and the second marks the other.
        tvYdl.setTextColor(Color.parseColor(showSml ? "#FF979899" : "#FFE67E30"));
        tvSml.setTextColor(Color.parseColor(showSml ? "#FFE67E30" : "#FF979899"));
        // Only the labels follow the dashboard; userType keeps its value. For example, role 2
        // reads 店员 on ydl and 经纪人 on sml.
        tvUserOne.setText(showSml ? "个人" : "营多乐");
        tvUserTwo.setText(showSml ? "经纪人" : "店员");
        // The selected role gets the #FFFFFFFF text color and the bg_commit_16dp background. The
        // other role loses its background.
        tvUserOne.setTextColor(Color.parseColor(userType == 1 ? "#FFFFFFFF" : "#FF979899"));
        tvUserOne.setBackground(userType == 1 ? getDrawable(R.drawable.bg_commit_16dp) : null);
        tvUserTwo.setTextColor(Color.parseColor(userType == 2 ? "#FFFFFFFF" : "#FF979899"));
        tvUserTwo.setBackground(userType == 2 ? getDrawable(R.drawable.bg_commit_16dp) : null);
    }
}
