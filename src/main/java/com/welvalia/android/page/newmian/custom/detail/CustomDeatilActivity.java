/*
 * Shows the details of one customer, chosen by the "id" extra of the starting intent. initView
 * reads that id and sets up three tab pages, each a fragment held in a field. onResume then calls
 * customerDetail, which posts the id to the server. On a success response it stores the parsed
 * CustomDeatilBean, hands parts of it to each fragment and fills the header views. The phone and
 * copy click handlers read that stored bean, so they do nothing until a load has succeeded. The
 * title bar's right button opens EditCustomMessageActivity with the same id.
 */
package com.welvalia.android.page.newmian.custom.detail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.welvalia.android.R;
import com.welvalia.android.framework.base.BaseMvpActivity;
import com.welvalia.android.framework.base.IPresenter;
import com.welvalia.android.framework.manager.Constants;
import com.welvalia.android.framework.utils.LogUtils;
import com.welvalia.android.framework.utils.OkhttpUtils;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.framework.utils.ToastUtils;
import com.welvalia.android.framework.view.BGATitleBar;
import com.welvalia.android.framework.view.CustomTabLayout;
import com.welvalia.android.framework.view.NiceImageView;
import com.welvalia.android.page.activity.adapter.NewsAdapter;
import com.welvalia.android.page.newmian.custom.bean.CustomDeatilBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomDeatilActivity extends BaseMvpActivity {

    @BindView(R.id.titlebar)
    BGATitleBar titlebar;
    @BindView(R.id.head_image)
    NiceImageView headImage;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_zhuce_time)
    TextView tvZhuceTime;
    @BindView(R.id.tv_bind_time)
    TextView tvBindTime;
    @BindView(R.id.tab)
    CustomTabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Customer id from the intent's "id" extra. It is null when the extra is absent, and then
     * onResume skips the load; it is forwarded unchanged to the edit screen.
     */
    private String idValues;
    /**
     * The three page fragments are kept in fields so the network callback can push loaded data
     * into them after the adapter owns them.
     */
    private CustomMessageFragment customMessageFragment;
    private CustomOrderFragment customOrderFragment;
    private CustomMemoFragment customMemoFragment;
    /**
     * Last parsed detail response; null until the first successful load and replaced on each later
     * one.
     */
    private CustomDeatilBean customDeatilBean;

    @Override
    protected void setView() {
        super.setView();
        setStatusBarLight();
        setContentView(R.layout.activity_custom_deatil);
    }

    /**
     * No presenter is used; the network request is made directly in this activity through
     * OkhttpUtils.
     */
    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initEvent() {
        titlebar.setDelegate(new BGATitleBar.SimpleDelegate() {
            @Override
            public void onClickLeftCtv() {
                onBackPressed();
            }

            @Override
            public void onClickRightCtv() {
                // EditCustomMessageActivity loads the customer by the "id" extra.
                Intent intent = new Intent(CustomDeatilActivity.this, EditCustomMessageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", idValues);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Reloads on every resume, not only the first. Returning from the edit screen therefore
     * refetches the customer and refreshes the header and all three fragments.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!StringUtils.isEmpty(idValues)){
            customerDetail(idValues);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        if (getIntent() != null) {
            idValues = getIntent().getStringExtra("id");
        }
        // titles and fragments are filled in the same order, so titles[i] labels fragments[i] in
        // the adapter; keep both lists and the addTab calls aligned when adding a page.
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        titles.add("基本信息");
        titles.add("订单");
        titles.add("备忘");
        customMessageFragment = new CustomMessageFragment();
        customOrderFragment = new CustomOrderFragment();
        customMemoFragment = new CustomMemoFragment();
        fragments.add(customMessageFragment);
        fragments.add(customOrderFragment);
        fragments.add(customMemoFragment);

        tab.addTab("基本信息");
        tab.addTab("订单");
        tab.addTab("备忘");
        NewsAdapter adapter = new NewsAdapter(getSupportFragmentManager(), titles, fragments, this);
        // Keeps the tab selection in step when the user swipes between pages.
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab.getTabLayout()));
        viewpager.setAdapter(adapter);
        tab.setupWithViewPager(viewpager);
        // A limit above the three pages keeps every fragment alive, so setData calls from the
        // callback reach pages that are not on screen.
        viewpager.setOffscreenPageLimit(4);
        viewpager.setCurrentItem(0);
    }

    /**
     * Both actions depend on customDeatilBean, so taps before the first successful load are
     * ignored.
     */
    @OnClick({R.id.tv_phone, R.id.tv_copy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_phone:
                if (customDeatilBean!=null){
                    // The main phone and the alternate contact go to the dialog, which decides
                    // which rows are shown.
                    showBottomPhoneDialog(customDeatilBean.getPhone(),customDeatilBean.getAnotherContact());
                }
                break;
            case R.id.tv_copy:
                    // Copying needs a non-empty nickname, the same condition under which the
                    // callback makes tvCopy visible.
                    if (customDeatilBean!=null&&!StringUtils.isEmpty(customDeatilBean.getNickname())){
                        StringUtils.copyContent(customDeatilBean.getNickname(), CustomDeatilActivity.this);
                    }
                break;
        }
    }

    /**
     * Shows the loading dialog and posts {"id": id}. OkHttp runs both callbacks off the main
     * thread, so each branch switches to the UI thread with runOnUiThread before it hides the
     * dialog or touches views.
     */
    private void customerDetail(String id) {
        showDialog();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", id);
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "customUser/customerDetail", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideDialog();
                        ToastUtils.showShort("当前网络异常,请稍后再试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, on the callback thread, so the UI runnable only parses
                // text that has already been read.
                final String string = response.body().string();
                LogUtils.e(string);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideDialog();
                        try {
                            JSONObject object = new JSONObject(string);
                            // Code 1000 means success. Any other code shows the server's message
                            // if one is present. A response without "code" makes getInt throw, and
                            // that JSONException is caught below.
                            if (object.getInt("code") == 1000) {
                                // optString gives "" when "data" is missing, and the empty check
                                // then skips all updates.
                                String optString = object.optString("data");
                                if (!StringUtils.isEmpty(optString)) {
                                    Gson gson = new Gson();
                                    customDeatilBean = gson.fromJson(optString, CustomDeatilBean.class);
                                    if (customDeatilBean != null) {
                                        if (customMessageFragment != null) {
                                            customMessageFragment.setData(customDeatilBean);
                                        }
                                        if (customOrderFragment != null) {
                                            // The order page gets the phone and the id, while the
                                            // memo page below gets only the id.
                                            customOrderFragment.setData(customDeatilBean.getPhone(), customDeatilBean.getId());
                                        }
                                        if (customMemoFragment!=null){
                                            customMemoFragment.setData(customDeatilBean.getId());
                                        }

                                        if (!StringUtils.isEmpty(customDeatilBean.getNickname())) {
                                            if (tvCopy != null) {
                                                tvCopy.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            if (tvCopy != null) {
                                                tvCopy.setVisibility(View.GONE);
                                            }
                                        }
                                        // The bind and registration lines are written only when
                                        // the value is non-empty; otherwise they keep their
                                        // current text, either from the layout or from an earlier
                                        // load.
                                        if (!StringUtils.isEmpty(customDeatilBean.getBindTime())) {
                                            if (tvBindTime != null) {
                                                tvBindTime.setText("绑定时间｜" + customDeatilBean.getBindTime());
                                            }
                                        }
                                        if (!StringUtils.isEmpty(customDeatilBean.getCreateTime())) {
                                            if (tvZhuceTime != null) {
                                                tvZhuceTime.setText("注册时间｜" + customDeatilBean.getCreateTime());
                                            }
                                        }
                                        // Name fallback order is remarkName, realName, nickname,
                                        // name, then "-". For example, an empty remarkName and a
                                        // realName of "Li" show "Li".
                                        if (tvName != null) {
                                            if (!StringUtils.isEmpty(customDeatilBean.getRemarkName())) {
                                                tvName.setText(customDeatilBean.getRemarkName());
                                            } else if (!StringUtils.isEmpty(customDeatilBean.getRealName())) {
                                                tvName.setText(customDeatilBean.getRealName());
                                            } else if (!StringUtils.isEmpty(customDeatilBean.getNickname())) {
                                                tvName.setText(customDeatilBean.getNickname());
                                            } else if (!StringUtils.isEmpty(customDeatilBean.getName())) {
                                                tvName.setText(customDeatilBean.getName());
                                            }else {
                                                tvName.setText("-");
                                            }
                                        }
                                        // The photo is preferred over the avatar, and the default
                                        // icon is used when both are empty. The error drawable
                                        // also covers URLs that fail to load.
                                        if (headImage != null) {
                                            if (!StringUtils.isEmpty(customDeatilBean.getPhoto())) {
                                                Glide.with(CustomDeatilActivity.this)
                                                        .load(customDeatilBean.getPhoto())
                                                        .circleCrop()
                                                        .error(R.drawable.icon_header)
                                                        .into(headImage);
                                            } else if (!StringUtils.isEmpty(customDeatilBean.getAvatar())) {
                                                Glide.with(CustomDeatilActivity.this)
                                                        .load(customDeatilBean.getAvatar())
                                                        .circleCrop()
                                                        .error(R.drawable.icon_header)
                                                        .into(headImage);
                                            } else {
                                                Glide.with(CustomDeatilActivity.this)
                                                        .load(R.drawable.icon_header)
                                                        .circleCrop()
                                                        .error(R.drawable.icon_header)
                                                        .into(headImage);
                                            }
                                        }
                                        // "男" or "1" selects custom_nan, and any other non-empty
                                        // value selects custom_nv. An empty sex leaves the icon
                                        // unchanged.
                                        if (ivSex!=null){
                                            if (!StringUtils.isEmpty(customDeatilBean.getSex())){
                                                if (customDeatilBean.getSex().equals("男")||customDeatilBean.getSex().equals("1")){
                                                    ivSex.setImageResource(R.drawable.custom_nan);
                                                }else {
                                                    ivSex.setImageResource(R.drawable.custom_nv);
                                                }
                                            }
                                        }

                                    }
                                }
                            } else if (object.has("message")) {
                                ToastUtils.showShort(""+object.optString("message"));
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only printed; the loading dialog was already
                            // hidden before the try.
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * 拨打电话选择弹窗
     */
    private void showBottomPhoneDialog(String contactPhone1, String contactPhone2) {
        // Builds a full-width dialog pinned to the bottom of the screen. Each visible phone row
        // opens the dialer with its number, and cancel just closes the dialog.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_phone_layout, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(view).create();
        dialog.show();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.main_menu_animStyle);
        // Clearing the window background drops the default dialog frame, so the inflated layout
        // draws across the full MATCH_PARENT width.
        dialog.getWindow().setBackgroundDrawable(null);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final TextView tvPhone1 = view.findViewById(R.id.tv_1);
        final TextView tvPhone2 = view.findViewById(R.id.tv_2);
        final TextView tvCancel = view.findViewById(R.id.tv_cancel);

        // tvPhone1 is only ever made visible; with an empty number it keeps its layout visibility.
        // tvPhone2 is hidden explicitly when the alternate contact is empty.
        if (!StringUtils.isEmpty(contactPhone1)) {
            tvPhone1.setVisibility(View.VISIBLE);
            tvPhone1.setText(contactPhone1);
        }
        if (!StringUtils.isEmpty(contactPhone2)) {
            tvPhone2.setVisibility(View.VISIBLE);
            tvPhone2.setText(contactPhone2);
        } else {
            tvPhone2.setVisibility(View.GONE);
        }

        tvPhone1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number prefilled but does not place the
                // call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contactPhone1));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                // The dialog is closed after the dialer is launched.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        tvPhone2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contactPhone2));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }
}
