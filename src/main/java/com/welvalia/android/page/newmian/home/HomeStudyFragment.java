/*
 * Builds a home tab that offers shortcut images and labels opening H5 course or page URLs in
 * CustomWebDetilActivity or native screens, a horizontal list of four fixed course cards, a
 * one-line scrolling ticker filled from a news request, and a message icon whose drawable follows
 * a notice-count request. initView starts both requests and then wires the list. Each request's
 * callback moves to the UI thread with runOnUiThread before touching views or the dialog, guarded
 * by getActivity() and view null checks. Every tap goes through the onClick switch, gated by
 * NotDoubleClickUtils.isFastClick(), and some targets also need a non-empty user token.
 */
package com.welvalia.android.page.newmian.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welvalia.android.R;
import com.welvalia.android.framework.base.BaseMvpFragment;
import com.welvalia.android.framework.base.IPresenter;
import com.welvalia.android.framework.manager.Constants;
import com.welvalia.android.framework.manager.UserManager;
import com.welvalia.android.framework.utils.LogUtils;
import com.welvalia.android.framework.utils.NotDoubleClickUtils;
import com.welvalia.android.framework.utils.OkhttpUtils;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.framework.utils.ToastUtils;
import com.welvalia.android.framework.view.ScrollTextViewOneLine;
import com.welvalia.android.page.newmian.custom.webview.CustomWebDetilActivity;
import com.welvalia.android.page.newmian.home.adapter.StudyPictureAdapter;
import com.welvalia.android.page.newmian.mine.offline.OffLineActivity;
import com.welvalia.android.page.newmian.product.NewHomeClassActivity;
import com.welvalia.android.page.newmian.product.SearchClassActivity;
import com.welvalia.android.page.newmian.product.TrainingCampActivity;
import com.welvalia.android.page.newmian.product.WorkExamActivity;
import com.welvalia.android.page.newmian.product.bean.BookNewsBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on showDialog, hideDialog and startActivity(Class) inherited from BaseMvpFragment; both
 * network callbacks share that single progress dialog.
 */
public class HomeStudyFragment extends BaseMvpFragment {

    @BindView(R.id.banner_qmb)
    ImageView bannerQmb;
    @BindView(R.id.baoxian1)
    ImageView baoxian1;
    @BindView(R.id.iv_baoxian2)
    ImageView ivBaoxian2;
    @BindView(R.id.iv_baoxian3)
    ImageView ivBaoxian3;
    @BindView(R.id.baoxian4)
    ImageView baoxian4;
    @BindView(R.id.baoxian5)
    ImageView baoxian5;
    @BindView(R.id.baoxian6)
    ImageView baoxian6;
    @BindView(R.id.baoxian7)
    ImageView baoxian7;
    @BindView(R.id.baoxian8)
    ImageView baoxian8;
    @BindView(R.id.baoxian9)
    ImageView baoxian9;
    @BindView(R.id.et_search)
    TextView etSearch;
    @BindView(R.id.tv_zaobao)
    ScrollTextViewOneLine tvZaobao;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.iv_jsjh)
    ImageView ivJsjh;
    @BindView(R.id.iv_yxjh)
    ImageView ivYxjh;
    @BindView(R.id.iv_tsjh)
    ImageView ivTsjh;
    @BindView(R.id.iv_jgjh)
    ImageView ivJgjh;
    @BindView(R.id.iv_fhjh)
    ImageView ivFhjh;
    @BindView(R.id.tv_rxbx)
    TextView tvRxbx;
    @BindView(R.id.tv_zyks)
    TextView tvZyks;
    @BindView(R.id.tv_hkhb)
    TextView tvHkhb;
    @BindView(R.id.tv_xjb)
    TextView tvXjb;
    @BindView(R.id.tv_qmb)
    TextView tvQmb;
    @BindView(R.id.tv_cpdb)
    TextView tvCpdb;
    @BindView(R.id.tv_yx)
    TextView tvYx;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.tv_ptpx)
    TextView tvPtpx;
    @BindView(R.id.tv_yxhd)
    TextView tvYxhd;
    @BindView(R.id.ll_zaobao)
    LinearLayoutCompat llZaobao;
    @BindView(R.id.iv_center_banner)
    ImageView ivCenterBanner;
    /**
     * Horizontal course list whose adapter and tap listener are set once in initView.
     */
    @BindView(R.id.lisview_hot)
    RecyclerView lisviewHot;


    /**
     * Returns null; the layout is inflated in onCreateView below, so this hook contributes no
     * view.
     */
    @Override
    public View setInflateView(LayoutInflater inflater) {
        return null;
    }

    /**
     * No presenter is created; the network calls in this fragment go straight through OkhttpUtils.
     */
    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's host adds the returned view to the
        // container itself; attaching here would add it twice.
        return inflater.inflate(R.layout.fragment_home_study, container, false);
    }

    @Override
    protected void initView() {
        // The base class setup runs first, before any bound view is used below.
        super.initView();

        // Both requests are asynchronous, so their responses can arrive in either order and after
        // the list below is already set up.
        newsPageInfo();
        countNotice();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // Horizontal orientation makes the cards scroll sideways instead of stacking.
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        lisviewHot.setLayoutManager(linearLayoutManager);
        // Four fixed course ids; the adapter hands one back through onRelease when a card is
        // tapped, and it becomes the last path segment of the detail URL.
        List<String> list = new ArrayList<>();
        list.add("2201130405815771");
        list.add("2204271270487608");
        list.add("2201211035780667");
        list.add("2201261701716893");
        StudyPictureAdapter adapter = new StudyPictureAdapter(list, getActivity());
        adapter.setOnReleaseListener(new StudyPictureAdapter.OnRelease() {
            @Override
            public void onRelease(String url) {
                // The tap is acted on only when isFastClick() returns true; otherwise it is
                // dropped silently.
                if (NotDoubleClickUtils.isFastClick()) {
                    Intent intent = new Intent(getActivity(), CustomWebDetilActivity.class);
                    // For the first card the URL becomes BASE_URL_SERVER_H5 +
                    // "class/detail/2201130405815771", the same page iv_fhjh opens.
                    intent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "class/detail/" + url);
                    startActivity(intent);
                }
            }
        });
        lisviewHot.setAdapter(adapter);
    }

    /**
     * ButterKnife routes taps on every id in this list to this one method, and each listed id has
     * a case below; a new tappable view needs both an entry here and a case in the switch, or taps
     * on it do nothing.
     */
    @OnClick({R.id.banner_qmb, R.id.baoxian1, R.id.iv_baoxian2, R.id.iv_baoxian3, R.id.baoxian4, R.id.baoxian5, R.id.baoxian6, R.id.baoxian7, R.id.baoxian8, R.id.baoxian9, R.id.et_search, R.id.iv_message, R.id.iv_jsjh, R.id.iv_yxjh, R.id.iv_tsjh, R.id.iv_jgjh, R.id.iv_fhjh, R.id.tv_rxbx, R.id.tv_zyks, R.id.tv_hkhb, R.id.tv_xjb, R.id.tv_qmb, R.id.tv_cpdb, R.id.tv_yx, R.id.tv_vip, R.id.tv_ptpx, R.id.tv_yxhd, R.id.iv_center_banner})
    public void onClick(View view) {
        Intent intent;
        // Most cases build an Intent for CustomWebDetilActivity with a "url" extra of
        // BASE_URL_SERVER_H5 plus a path; a few open native screens instead, and every case first
        // passes the isFastClick() gate.
        switch (view.getId()) {
            // Tapping banner_qmb, for example, loads BASE_URL_SERVER_H5 +
            // "class/detail/2201202125414350".
            case R.id.banner_qmb:
                if (NotDoubleClickUtils.isFastClick()) {
                    intent = new Intent(getActivity(), CustomWebDetilActivity.class);
                    intent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "class/detail/2201202125414350");
                    startActivity(intent);
                }
                break;
            case R.id.baoxian1:
                if (NotDoubleClickUtils.isFastClick()) {
                    intent = new Intent(getActivity(), CustomWebDetilActivity.class);
                    intent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "class/detail/2203280629092288");
                    startActivity(intent);
                }
                break;
            case R.id.iv_baoxian2:
                if (NotDoubleClickUtils.isFastClick()) {
                    intent = new Intent(getActivity(), CustomWebDetilActivity.class);
                    intent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "class/detail/2204020647285180");
                    startActivity(intent);
                }
                break;
            case R.id.iv_baoxian3:
                if (NotDoubleClickUtils.isFastClick()) {
                    intent = new Intent(getActivity(), CustomWebDetilActivity.class);
                    intent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "class/detail/2201130415977917");
                    startActivity(intent);
                }
                break;

            // Opens the same detail path as iv_baoxian2, so changing one target leaves the other
            // as it is.
            case R.id.iv_center_banner:
                if (NotDoubleClickUtils.isFastClick()) {
                    intent = new Intent(getActivity(), CustomWebDetilActivity.class);
                    intent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "class/detail/2204020647285180");
                    startActivity(intent);
                }
                break;
            case R.id.baoxian4:
                if (NotDoubleClickUtils.isFastClick()) {
                    intent = new Intent(getActivity(), CustomWebDetilActivity.class);
                    intent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "class/detail/2209081664651875");
                    startActivity(intent);
                }
                break;
            // baoxian5, baoxian7 and iv_yxjh share this detail path; likewise baoxian4 with
            // iv_tsjh and iv_baoxian3 with iv_jsjh.
            case R.id.baoxian5:
                if (NotDoubleClickUtils.isFastClick()) {
                    intent = new Intent(getActivity(), CustomWebDetilActivity.class);
                    intent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "class/detail/2210142011949351");
                    startActivity(intent);
                }
                break;
            case R.id.baoxian6:
                if (NotDoubleClickUtils.isFastClick()) {
                    intent = new Intent(getActivity(), CustomWebDetilActivity.class);
                    intent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "class/detail/2203281463718130");
                    startActivity(intent);
                }
                break;
            case R.id.baoxian7:
                if (NotDoubleClickUtils.isFastClick()) {
                    intent = new Intent(getActivity(), CustomWebDetilActivity.class);
                    intent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "class/detail/2210142011949351");
                    startActivity(intent);
                }
                break;
            case R.id.baoxian8:
                if (NotDoubleClickUtils.isFastClick()) {
                    intent = new Intent(getActivity(), CustomWebDetilActivity.class);
                    intent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "class/detail/2303091998432390");
                    startActivity(intent);
                }
                break;
            case R.id.baoxian9:
                if (NotDoubleClickUtils.isFastClick()) {
                    intent = new Intent(getActivity(), CustomWebDetilActivity.class);
                    intent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "class/detail/2203280829288024");
                    startActivity(intent);
                }
                break;
            // Opens the search screen through the base class's startActivity(Class), with no
            // extras.
            case R.id.et_search:
                if (NotDoubleClickUtils.isFastClick()) {
                    startActivity(SearchClassActivity.class);
                }
                break;
            case R.id.iv_message:
                if (NotDoubleClickUtils.isFastClick()) {
                    intent = new Intent(getActivity(), CustomWebDetilActivity.class);
                    // The message icon opens the H5 notice list; its drawable is set separately by
                    // countNotice.
                    intent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "my/noticelist");
                    startActivity(intent);
                }
                break;
            case R.id.iv_jsjh:
                if (NotDoubleClickUtils.isFastClick()) {
                    intent = new Intent(getActivity(), CustomWebDetilActivity.class);
                    intent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "class/detail/2201130415977917");
                    startActivity(intent);
                }
                break;
            case R.id.iv_yxjh:
                if (NotDoubleClickUtils.isFastClick()) {
                    intent = new Intent(getActivity(), CustomWebDetilActivity.class);
                    intent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "class/detail/2210142011949351");
                    startActivity(intent);
                }
                break;
            case R.id.iv_tsjh:
                if (NotDoubleClickUtils.isFastClick()) {
                    intent = new Intent(getActivity(), CustomWebDetilActivity.class);
                    intent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "class/detail/2209081664651875");
                    startActivity(intent);
                }
                break;
            case R.id.iv_jgjh:
                if (NotDoubleClickUtils.isFastClick()) {
                    intent = new Intent(getActivity(), CustomWebDetilActivity.class);
                    intent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "class/detail/2208231383962194");
                    startActivity(intent);
                }
                break;
            case R.id.iv_fhjh:
                if (NotDoubleClickUtils.isFastClick()) {
                    intent = new Intent(getActivity(), CustomWebDetilActivity.class);
                    intent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "class/detail/2201130405815771");
                    startActivity(intent);
                }
                break;
            // tv_rxbx and tv_zyks open their native screens only when the stored user token is
            // non-empty; with an empty token the tap does nothing and shows no message.
            case R.id.tv_rxbx:
                if (NotDoubleClickUtils.isFastClick()) {
                    // Chains through UserManager's stored user info without a null check on
                    // getUserInfo().
                    if (!StringUtils.isEmpty(UserManager.getInstance().getUserInfo().getToken())) {
                        startActivity(TrainingCampActivity.class);
                    }
                }
                break;
            case R.id.tv_zyks:
                if (NotDoubleClickUtils.isFastClick()) {
                    if (!StringUtils.isEmpty(UserManager.getInstance().getUserInfo().getToken())) {
                        startActivity(WorkExamActivity.class);
                    }
                }
                break;
            // Opens a non-course H5 page, so the path has no class/detail/ prefix.
            case R.id.tv_hkhb:
                if (NotDoubleClickUtils.isFastClick()) {
                    intent = new Intent(getActivity(), CustomWebDetilActivity.class);
                    intent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "wealthgrowth");
                    startActivity(intent);
                }
                break;

            // tv_xjb, tv_qmb and tv_cpdb open the same NewHomeClassActivity and differ only in the
            // "code" extra passed to it.
            case R.id.tv_xjb:
                if (NotDoubleClickUtils.isFastClick()) {
                    intent = new Intent(getActivity(), NewHomeClassActivity.class);
                    intent.putExtra("code", "Y0001");
                    startActivity(intent);
                }
                break;
            case R.id.tv_qmb:
                if (NotDoubleClickUtils.isFastClick()) {
                    intent = new Intent(getActivity(), NewHomeClassActivity.class);
                    intent.putExtra("code", "Y0004");
                    startActivity(intent);
                }
                break;
            case R.id.tv_cpdb:
                if (NotDoubleClickUtils.isFastClick()) {
                    intent = new Intent(getActivity(), NewHomeClassActivity.class);
                    intent.putExtra("code", "Y00010");
                    startActivity(intent);
                }
                break;
            case R.id.tv_yx:
                if (NotDoubleClickUtils.isFastClick()) {
                    // Opens OffLineActivity with no extras, using the base class helper.
                    startActivity(OffLineActivity.class);
                }
                break;
            case R.id.tv_vip:
                if (NotDoubleClickUtils.isFastClick()) {
                    // tv_vip, tv_ptpx and tv_yxhd each open a fixed H5 path in the web activity.
                    intent = new Intent(getActivity(), CustomWebDetilActivity.class);
                    intent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "vip");
                    startActivity(intent);
                }
                break;
            case R.id.tv_ptpx:
                if (NotDoubleClickUtils.isFastClick()) {
                    intent = new Intent(getActivity(), CustomWebDetilActivity.class);
                    intent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "platformTraining");
                    startActivity(intent);
                }
                break;
            case R.id.tv_yxhd:
                if (NotDoubleClickUtils.isFastClick()) {
                    intent = new Intent(getActivity(), CustomWebDetilActivity.class);
                    intent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "activity/entry");
                    startActivity(intent);
                }
                break;
        }
    }

    //获取文章列表
    private void newsPageInfo() {
        // Shows the shared dialog; every path through the callbacks below ends in hideDialog on
        // the UI thread, except when the fragment has no activity by then.
        showDialog();
        // The POST body map is empty; the paging values travel in the query string instead.
        HashMap hashMap = new HashMap();
        // Asks for page 1 with a page size of 2, so the ticker is meant to hold at most the two
        // rows the server returns.
        OkhttpUtils.post(Constants.BASE_URL_SERVER_BOOK + "news/newsPageInfo?pageNum=1&pageSize=2", hashMap, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // getActivity() returns null once the fragment is detached, and calling
                // runOnUiThread on it would throw, so the UI update is skipped.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideDialog();
                            ToastUtils.showShort("当前网络异常,请稍后再试");
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body string is read and logged here on the callback thread; string()
                // consumes the body, so it can only be read this once.
                String json = response.body().string();
                LogUtils.e(json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // getInt throws JSONException when "code" is missing or not a number, which
                    // lands in the catch below and shows the network-error toast.
                    if (jsonObject.getInt("code") == 200) {
                        // optJSONArray returns null when "rows" is missing or not an array, which
                        // takes the same path as an empty array.
                        JSONArray jsonArray = jsonObject.optJSONArray("rows");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            List<BookNewsBean> bullets = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each row is turned back into JSON text and mapped to
                                // BookNewsBean by Gson; rows that map to null are skipped, so
                                // {"code":200,"rows":[{..},{..}]} yields a two-item list.
                                BookNewsBean userInfo = new Gson().fromJson(jsonArray.get(i).toString(), BookNewsBean.class);
                                if (userInfo != null) {
                                    bullets.add(userInfo);
                                }
                            }
                            // The list is built off the UI thread and only handed to the ticker
                            // inside the runnable.
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideDialog();
                                        // The bound ticker may not be available by the time this
                                        // runnable runs, so the view work is skipped while the
                                        // dialog is still hidden.
                                        if (tvZaobao != null) {
                                            tvZaobao.setList(bullets);
                                            // setList supplies the items before startScroll begins
                                            // cycling through them.
                                            tvZaobao.startScroll();

                                            // The tap listener is registered each time a
                                            // successful response arrives; it receives the tapped
                                            // item's channel id, title and cover.
                                            tvZaobao.setOnReleaseListener(new ScrollTextViewOneLine.OnRelease() {
                                                @Override
                                                public void onRelease(String channelId, String title, String cover) {
                                                    // Opening a news item requires a non-empty user
                                                    // token; otherwise the tap is ignored.
                                                    if (!StringUtils.isEmpty(UserManager.getInstance().getUserInfo().getToken())) {
                                                        Intent bookIntent = new Intent(getActivity(), CustomWebDetilActivity.class);
                                                        // Builds BASE_URL_SERVER_H5 + "news/detail/" +
                                                        // channelId and passes the title and cover as the
                                                        // "name" and "content" extras, together with a fixed
                                                        // "type" of "5".
                                                        bookIntent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "news/detail/" + channelId);
                                                        bookIntent.putExtra("name", title);
                                                        bookIntent.putExtra("content", cover);
                                                        bookIntent.putExtra("type", "5");
                                                        startActivity(bookIntent);
                                                    }
                                                }
                                            });
                                        }
                                    }
                                });
                            }
                        } else {
                            // A success code with no rows only hides the dialog; the ticker keeps
                            // whatever it showed before.
                            hideDialogOnUiThread();
                        }
                    } else {
                        // Any code other than 200 hides the dialog and shows the server's "msg"
                        // when present; without "msg" nothing is shown.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideDialog();
                                    if (jsonObject.has("msg")) {
                                        // Prefixing "" makes the toast argument a String whatever
                                        // optString returns.
                                        ToastUtils.showShort("" + jsonObject.optString("msg"));
                                    }
                                }
                            });
                        }
                    }
                } catch (JSONException e) {
                    // Parse errors are logged and then reported to the user as the same
                    // network-error toast used for failed calls.
                    e.printStackTrace();
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideDialog();
                                ToastUtils.showShort("当前网络异常,请稍后再试");
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Hides the shared dialog from a background callback, skipping the work when the fragment has
     * no activity.
     */
    private void hideDialogOnUiThread() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideDialog();
                }
            });
        }
    }

    /**
     * Does not show the dialog itself, yet its failure path below still hides the shared one,
     * which may close the dialog that newsPageInfo opened.
     */
    private void countNotice() {
        // Sends an empty parameter map; the endpoint is called with no arguments.
        HashMap hashMap = new HashMap();
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "hpNotice/countNotice", hashMap, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure the icon falls back to the plain drawable, the shared dialog is
                // hidden and the network-error toast is shown.
                LogUtils.e(e.toString());
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The bound icon may not be available when the runnable runs, so it is
                            // checked before its drawable is set.
                            if (ivMessage != null) {
                                ivMessage.setImageResource(R.drawable.mine_message);
                            }
                            hideDialog();
                            ToastUtils.showShort("当前网络异常,请稍后再试");
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread, but unlike newsPageInfo the parsing
                // happens inside the UI runnable.
                String json = response.body().string();
                LogUtils.e(json);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                // This endpoint signals success with code 1000, not the 200
                                // checked by newsPageInfo.
                                if (jsonObject.getInt("code") == 1000) {
                                    // optInt returns 0 when "data" is missing, so
                                    // {"code":1000,"data":3} shows mine_message_has, while
                                    // {"code":1000} or a data of 0 shows mine_message.
                                    if (jsonObject.optInt("data") != 0) {
                                        if(ivMessage!=null){
                                            ivMessage.setImageResource(R.drawable.mine_message_has);
                                        }
                                    } else {
                                        if(ivMessage!=null){
                                            ivMessage.setImageResource(R.drawable.mine_message);
                                        }
                                    }
                                } else {
                                    // Any other code resets the icon to the plain drawable, so a
                                    // stale indicator is cleared.
                                    if(ivMessage!=null){
                                        ivMessage.setImageResource(R.drawable.mine_message);
                                    }
                                }
                            } catch (JSONException e) {
                                // A malformed body only prints the stack trace; the icon keeps its
                                // current drawable and no toast is shown.
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }
}
