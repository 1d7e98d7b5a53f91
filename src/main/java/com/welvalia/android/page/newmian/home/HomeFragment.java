/*
 * Builds the app's home screen: once the view is set up, it sends several HTTP requests and fills
 * views from the replies, namely the icon menu, top and centre banners, a product list, news
 * headlines, the unread-notice icon and a poster strip. Every OkHttp callback switches back to the
 * UI thread through getActivity().runOnUiThread, and it drops its result when the fragment has no
 * activity. Three child fragments in a ViewPager all receive the same product list. Taps either
 * open CustomWebDetilActivity with a URL built from Constants and UserManager, or go through
 * getInsureUrl, which asks the server for a product URL before opening NBWebActivity.
 */
package com.welvalia.android.page.newmian.home;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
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
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.welvalia.android.page.activity.adapter.NoTabPageAdapter;
import com.welvalia.android.page.newmian.custom.webview.CustomWebDetilActivity;
import com.welvalia.android.page.newmian.custom.webview.NBWebActivity;
import com.welvalia.android.page.newmian.home.adapter.HomeBannerAdapter;
import com.welvalia.android.page.newmian.home.adapter.HomeBannerCenterAdapter;
import com.welvalia.android.page.newmian.home.adapter.InsPictureAdapter;
import com.welvalia.android.page.newmian.home.adapter.MenuAdapter;
import com.welvalia.android.page.newmian.home.bean.HomeBannerBean;
import com.welvalia.android.page.newmian.home.bean.HomeBannerInsBean;
import com.welvalia.android.page.newmian.home.bean.MenuBean;
import com.welvalia.android.page.newmian.home.bean.NewInsBean;
import com.welvalia.android.page.newmian.mine.offline.OffLineActivity;
import com.welvalia.android.page.newmian.product.SearchInsActivity;
import com.welvalia.android.page.newmian.product.WorkExamActivity;
import com.welvalia.android.page.newmian.product.bean.BookNewsBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment with no presenter (createPresenter returns null). All of its data work is direct OkHttp
 * requests started from initView and onResume.
 */
public class HomeFragment extends BaseMvpFragment {

    /**
     * ButterKnife fills the view fields below from fragment_home. Several callbacks null-check
     * them before touching them, because replies arrive asynchronously.
     */
    @BindView(R.id.et_search)
    TextView etSearch;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.banner_qmb)
    Banner bannerQmb;
    @BindView(R.id.lisview_menu)
    RecyclerView lisviewMenu;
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
    @BindView(R.id.iv_center_banner)
    Banner ivCenterBanner;
    /**
     * These three containers act as the page indicator for viewpager2: onPageSelected leaves
     * exactly one of them VISIBLE for pages 0 to 2.
     */
    @BindView(R.id.tab11)
    LinearLayoutCompat tab11;
    @BindView(R.id.tab12)
    LinearLayoutCompat tab12;
    @BindView(R.id.tab13)
    LinearLayoutCompat tab13;
    @BindView(R.id.lisview_hot)
    RecyclerView lisviewHot;
    @BindView(R.id.viewpager2)
    ViewPager viewpager2;
    @BindView(R.id.ll_zaobao)
    LinearLayoutCompat llZaobao;
    @BindView(R.id.tv_zaobao)
    ScrollTextViewOneLine tvZaobao;
    /**
     * tabBgs is the track and tab is the thumb of the icon-menu scroll indicator; the scroll
     * listener in getHomeIconConfig slides tab across tabBgs.
     */
    @BindView(R.id.tab_bgs)
    LinearLayoutCompat tabBgs;
    @BindView(R.id.tab)
    LinearLayoutCompat tab;
    /**
     * Child pages of viewpager2. initView creates them before getLatestUseInsure is called, so its
     * reply can hand the product list to all three.
     */
    private HomeInsFragment1 homeInsFragment1;
    private HomeInsFragment2 homeInsFragment2;
    private HomeInsFragment3 homeInsFragment3;
    /**
     * Plan entry images; onClick maps each one to its own web page path carrying the current
     * user's id.
     */
    @BindView(R.id.iv_fhjh)
    ImageView ivFhjh;
    @BindView(R.id.iv_jsjh)
    ImageView ivJsjh;
    @BindView(R.id.iv_tsjh)
    ImageView ivTsjh;
    @BindView(R.id.iv_yxjh)
    ImageView ivYxjh;
    @BindView(R.id.iv_jgjh)
    ImageView ivJgjh;
    private float iendX = 0.0F;

    /**
     * Inflates with a null parent and attachToRoot false, so the layout's root params are not
     * resolved against a container here.
     */
    @Override
    public View setInflateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_home, null, false);
    }

    /**
     * The order here matters only for the child fragments: they are built and added to the pager
     * before getLatestUseInsure sends its request. The other requests are independent, and their
     * replies may arrive in any order.
     */
    @Override
    protected void initView() {
        super.initView();
        // Each of these requests returns at once; views are filled later on the UI thread when
        // each reply arrives.
        getHomeIconConfig();
        getConfigByKey_Top();
        getConfigByKey_Center();

        // 创建fragment的集合
        List<Fragment> list = new ArrayList<>();
        // 向集合中添加fragment
        homeInsFragment1 = new HomeInsFragment1();
        homeInsFragment2 = new HomeInsFragment2();
        homeInsFragment3 = new HomeInsFragment3();
        list.add(homeInsFragment1);
        list.add(homeInsFragment2);
        list.add(homeInsFragment3);
        // 创建ViewPager适配器
        NoTabPageAdapter myPagerAdapter = new NoTabPageAdapter(this.getChildFragmentManager(), list, this.getActivity());
        // 为ViewPager设置适配器
        if (viewpager2 != null) {
            viewpager2.setAdapter(myPagerAdapter);
            // The limit of 4 is above the page count of 3, so all three child fragments stay alive
            // and keep their lists while the user swipes.
            viewpager2.setOffscreenPageLimit(4);
            viewpager2.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    //监听
                }

                @Override
                public void onPageSelected(int position) {
                    switch (position) {
                        case 0:
                            if (tab11 != null)
                                tab11.setVisibility(View.VISIBLE);
                            if (tab12 != null)
                                tab12.setVisibility(View.INVISIBLE);
                            if (tab13 != null)
                                tab13.setVisibility(View.INVISIBLE);
                            break;
                        case 1:
                            if (tab11 != null)
                                tab11.setVisibility(View.INVISIBLE);
                            if (tab12 != null)
                                tab12.setVisibility(View.VISIBLE);
                            if (tab13 != null)
                                tab13.setVisibility(View.INVISIBLE);
                            break;
                        case 2:
                            if (tab11 != null)
                                tab11.setVisibility(View.INVISIBLE);
                            if (tab12 != null)
                                tab12.setVisibility(View.INVISIBLE);
                            if (tab13 != null)
                                tab13.setVisibility(View.VISIBLE);
                            break;
                        // Only three pages exist, so positions above 2 do not occur with this
                        // adapter; they would leave the indicators as they are.
                        default:
                            break;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    //滚动状态
                }
            });
        }
        // These four requests run after the pager exists. onResume may call countNotice again when
        // a token is present.
        getLatestUseInsure();
        newsPageInfo();
        countNotice();
        getLatestInsurePoster();
    }

    /**
     * One handler serves all listed ids. iv_post_more has no bound field, but ButterKnife still
     * finds it in the layout for the click.
     */
    @OnClick({R.id.iv_fhjh,R.id.iv_jsjh,R.id.iv_tsjh,R.id.iv_yxjh,R.id.iv_jgjh,R.id.baoxian1, R.id.iv_baoxian2, R.id.iv_baoxian3, R.id.baoxian4, R.id.baoxian5, R.id.et_search,R.id.iv_message,R.id.iv_post_more})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_jgjh:
                //机构计划
                if (NotDoubleClickUtils.isFastClick()) {
                    Intent intent = new Intent(getActivity(), CustomWebDetilActivity.class);
                    // Builds the H5 base URL plus a plan path, with the user's getUserId()
                    // appended as the userId query value.
                    intent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "insuranceplan/zgny?userId=" + UserManager.getInstance().getUserInfo().getUserId());
                    startActivity(intent);
                }
                break;
            case R.id.iv_yxjh:
                //优选计划
                if (NotDoubleClickUtils.isFastClick()) {
                    Intent intent = new Intent(getActivity(), CustomWebDetilActivity.class);
                    intent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "productpreferenceplan?userId=" + UserManager.getInstance().getUserInfo().getUserId());
                    startActivity(intent);
                }
                break;
            case R.id.iv_fhjh:
                //覆盖计划
                if (NotDoubleClickUtils.isFastClick()) {
                    Intent intent = new Intent(getActivity(), CustomWebDetilActivity.class);
                    intent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "insuranceplan/fhsj?userId=" + UserManager.getInstance().getUserInfo().getUserId());
                    startActivity(intent);
                }
                break;
            case R.id.iv_tsjh:
                //特殊群体
                if (NotDoubleClickUtils.isFastClick()) {
                    Intent intent = new Intent(getActivity(), CustomWebDetilActivity.class);
                    intent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "insuranceplan/tszq?userId=" + UserManager.getInstance().getUserInfo().getUserId());
                    startActivity(intent);
                }
                break;
            case R.id.iv_jsjh:
                if (NotDoubleClickUtils.isFastClick()) {
                    Intent intent = new Intent(getActivity(), CustomWebDetilActivity.class);
                    intent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "insuranceplan/jsyg?userId=" + UserManager.getInstance().getUserInfo().getUserId());
                    startActivity(intent);
                }
                break;
            // Poster list page; unlike the plan pages, no user id is added to this URL.
            case R.id.iv_post_more:
                if (NotDoubleClickUtils.isFastClick()) {
                    Intent intent = new Intent(getActivity(), CustomWebDetilActivity.class);
                    intent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "sml/poster/list");
                    startActivity(intent);
                }
                break;
            // Opens the notice list page; the unread state of ivMessage comes from countNotice.
            case R.id.iv_message:
                if (NotDoubleClickUtils.isFastClick()) {
                    Intent intent = new Intent(getActivity(), CustomWebDetilActivity.class);
                    intent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "my/noticelist");
                    startActivity(intent);
                }
                break;
            // The five insurance images each pass a fixed product id, a display title and a case
            // code to getInsureUrl. The product URL is fetched from the server rather than stored
            // here.
            case R.id.baoxian1:
                if (NotDoubleClickUtils.isFastClick()) {
                    //中国人保金医保百万医疗险
                    getInsureUrl("2307150369166960","中国人保金医保百万医疗险","174871");
                }
                break;
            case R.id.iv_baoxian2:
                if (NotDoubleClickUtils.isFastClick()) {
                    //少儿门诊暖宝保超能版
                    getInsureUrl("2307151800577635","少儿门诊暖宝保超能版","104373");
                }
                break;
            case R.id.iv_baoxian3:
                if (NotDoubleClickUtils.isFastClick()) {
                    //孝心安3号老年人意外险
                    getInsureUrl("2307151413850539","孝心安3号老年人意外险","104587");
                }
                break;
            case R.id.baoxian4:
                if (NotDoubleClickUtils.isFastClick()) {
                    //中国平安小顽童5号少儿意外险
                    getInsureUrl("2307150312477091","中国平安小顽童5号少儿意外险","174729");
                }
                break;
            case R.id.baoxian5:
                if (NotDoubleClickUtils.isFastClick()) {
                    //小蜜蜂3号综合意外险
                    getInsureUrl("2307151751749903","小蜜蜂3号综合意外险","104523");
                }
                break;
            // Search opens a native activity through the base class helper that takes a Class,
            // rather than through an Intent.
            case R.id.et_search:
                if (NotDoubleClickUtils.isFastClick()) {
                    startActivity(SearchInsActivity.class);
                }
                break;
            default:
                break;
        }
    }


    /**
     * 产品列表
     */

    private void getLatestUseInsure() {
        // Paired with hideNewDialog in both the failure and the response paths; the response path
        // hides it first inside the try, so a parse error does not leave it showing.
        showNewDialog();
        HashMap<String, String> maps = new HashMap<>();
        OkhttpUtils.get(Constants.BASE_URL_SERVER + "insureProduct/getLatestUseInsure", maps,
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (getActivity() != null)
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideNewDialog();
                                    ToastUtils.showShort("当前网络异常,请稍后再试");
                                }
                            });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read to a String on OkHttp's callback thread; only the
                        // finished string is captured by the UI runnable.
                        final String string = response.body().string();
                        LogUtils.e(string);
                        // If the fragment is detached by the time the reply arrives, the result is
                        // dropped, including the dialog hide and any toast.
                        if (getActivity() != null)
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        hideNewDialog();
                                        final JSONObject jsonObject = new JSONObject(string);
                                        // This server signals success with code 1000; optInt
                                        // yields 0 for a missing code, which falls through to the
                                        // error toasts.
                                        if (jsonObject.optInt("code") == 1000) {
                                            List<NewInsBean> list = new ArrayList<>();
                                            JSONArray list_array = jsonObject.optJSONArray("data");
                                            if (list_array != null) {
                                                for (int i = 0; i < list_array.length(); i++) {
                                                    // Each array element is turned back into JSON text
                                                    // and mapped to NewInsBean with a new Gson instance.
                                                    list.add(new Gson().fromJson(list_array.get(i).toString(), NewInsBean.class));
                                                }
                                                // The same list instance goes to all three pages.
                                                // When "data" is absent, setList is not called and
                                                // the pages keep what they had.
                                                if (homeInsFragment1 != null)
                                                    homeInsFragment1.setList(list);
                                                if (homeInsFragment2 != null)
                                                    homeInsFragment2.setList(list);
                                                if (homeInsFragment3 != null)
                                                    homeInsFragment3.setList(list);
                                            }
                                        } else {
                                            if (jsonObject.has("message"))
                                                ToastUtils.showShort("" + jsonObject.optString("message"));
                                            if (jsonObject.has("msg"))
                                                ToastUtils.showShort("" + jsonObject.optString("msg"));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                    }
                });

    }

    /**
     * 资讯列表
     */

    private void newsPageInfo() {
        // Uses showDialog and hideDialog rather than the New variants used by the other requests.
        showDialog();
        HashMap<String, String> maps = new HashMap<>();

        OkhttpUtils.post(Constants.BASE_URL_SERVER_BOOK + "news/newsPageInfo?pageNum=1&pageSize=2", maps,
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (getActivity() != null)
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideDialog();
                                    ToastUtils.showShort("当前网络异常,请稍后再试");
                                }
                            });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final String string = response.body().string();
                        LogUtils.e(string);
                        // The dialog hide is posted right away, before parsing, so it goes away
                        // even when the body is not valid JSON.
                        if (getActivity() != null)
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideDialog();
                                }
                            });
                        // This response is parsed on the callback thread. The dialog is hidden
                        // first. The finished list is posted to the UI thread only when at least
                        // one row parsed to a non-null bean.
                        try {
                            final JSONObject jsonObject = new JSONObject(string);
                            // The book server uses code 200, not 1000. getInt throws when "code"
                            // is missing or not numeric, and the catch below only prints that
                            // error.
                            if (jsonObject.getInt("code") == 200) {
                                final JSONArray rows = jsonObject.optJSONArray("rows");
                                // With no rows, nothing is posted and tvZaobao keeps its previous
                                // content.
                                if (rows != null && rows.length() > 0) {
                                    final List<BookNewsBean> bullets = new ArrayList<>();
                                    // Rows that Gson maps to null are skipped. Once rows is
                                    // non-empty the list is posted either way, so it may be empty.
                                    for (int i = 0; i < rows.length(); i++) {
                                        BookNewsBean bean = new Gson().fromJson(rows.get(i).toString(), BookNewsBean.class);
                                        if (bean != null)
                                            bullets.add(bean);
                                    }
                                    if (getActivity() != null)
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // A second hideDialog call, after the one posted on
                                                // arrival, so the dialog can be hidden twice for one
                                                // request.
                                                hideDialog();
                                                if (tvZaobao != null) {
                                                    // The list is set before startScroll so the scroller
                                                    // has content when it starts.
                                                    tvZaobao.setList(bullets);
                                                    tvZaobao.startScroll();
                                                    tvZaobao.setOnReleaseListener(new ScrollTextViewOneLine.OnRelease() {
                                                        @Override
                                                        public void onRelease(String id, String title, String content) {
                                                            if (!StringUtils.isEmpty(UserManager.getInstance().getUserInfo().getToken())) {
                                                                Intent intent = new Intent(getActivity(), CustomWebDetilActivity.class);
                                                                intent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "news/detail/" + id);
                                                                intent.putExtra("name", title);
                                                                intent.putExtra("content", content);
                                                                intent.putExtra("type", "5");
                                                                startActivity(intent);
                                                            }
                                                        }
                                                    });
                                                }
                                            }
                                        });
                                }
                            } else {
                                // For a non-200 code only "msg" is shown. This method does not
                                // check "message", unlike the other requests.
                                if (getActivity() != null)
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (jsonObject.has("msg"))
                                                ToastUtils.showShort("" + jsonObject.optString("msg"));
                                        }
                                    });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 消息未读数
     */

    private void countNotice() {
        HashMap<String, String> maps = new HashMap<>();
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "hpNotice/countNotice", maps,
                new Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        // On network failure the icon falls back to the plain one and a network
                        // toast is shown; hideDialog runs here even though this request shows no
                        // dialog.
                        LogUtils.e(e.toString());
                        if (getActivity() != null)
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (ivMessage != null)
                                        ivMessage.setImageResource(R.drawable.mine_message);
                                    hideDialog();
                                    ToastUtils.showShort("当前网络异常,请稍后再试");
                                }
                            });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final String string = response.body().string();
                        LogUtils.e(string);
                        if (getActivity() != null)
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        JSONObject jsonObject = new JSONObject(string);
                                        // Any code other than 1000 shows the plain icon. getInt
                                        // throws when "code" is missing, which is caught and
                                        // leaves the icon unchanged.
                                        if (jsonObject.getInt("code") == 1000) {
                                            // Any non-zero "data" counts as unread, for example 3;
                                            // a missing or non-numeric "data" reads as 0 and shows
                                            // the plain icon.
                                            if (jsonObject.optInt("data") != 0) {
                                                if (ivMessage != null)
                                                    ivMessage.setImageResource(R.drawable.mine_message_has);
                                            } else {
                                                if (ivMessage != null)
                                                    ivMessage.setImageResource(R.drawable.mine_message);
                                            }
                                        } else {
                                            if (ivMessage != null)
                                                ivMessage.setImageResource(R.drawable.mine_message);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                    }
                });
    }


    /**
     * Loads the guest poster images as plain strings and shows them in the horizontal lisviewHot
     * strip.
     */
    private void getLatestInsurePoster() {
        showNewDialog();
        HashMap<String, String> maps = new HashMap<>();
        OkhttpUtils.get(Constants.BASE_URL_SERVER + "poster/getGuestPoster", maps,
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (getActivity() != null)
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideNewDialog();
                                    ToastUtils.showShort("当前网络异常,请稍后再试");
                                }
                            });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final String string = response.body().string();
                        LogUtils.e(string);
                        if (getActivity() != null)
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        hideNewDialog();
                                        final JSONObject jsonObject = new JSONObject(string);
                                        if (jsonObject.optInt("code") == 1000) {
                                            List<String> list = new ArrayList<>();
                                            JSONArray list_array = jsonObject.optJSONArray("data");
                                            if (list_array != null) {
                                                for (int i = 0; i < list_array.length(); i++) {
                                                    // Each element is kept through toString(), so each
                                                    // poster entry is whatever string the server sent
                                                    // for it.
                                                    list.add(list_array.get(i).toString());
                                                }
                                                // A new horizontal layout manager and adapter are
                                                // created on every successful reply, replacing the
                                                // previous ones.
                                                LinearLayoutManager linear = new LinearLayoutManager(getActivity());
                                                linear.setOrientation(LinearLayoutManager.HORIZONTAL);
                                                lisviewHot.setLayoutManager(linear);//创建布局管理
                                                InsPictureAdapter adapterMenu = new InsPictureAdapter(list, getActivity());
                                                // The adapter reports the tapped index, which goes
                                                // into the poster page URL with type 1, so the web
                                                // page picks the poster by position.
                                                adapterMenu.setOnReleaseListener(new InsPictureAdapter.OnRelease() {
                                                    @Override
                                                    public void onRelease(int index) {
                                                        if (NotDoubleClickUtils.isFastClick()) {
                                                            Intent intent = new Intent(getActivity(), CustomWebDetilActivity.class);
                                                            intent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "sml/poster?index=" + index + "&type=1");
                                                            startActivity(intent);
                                                        }
                                                    }
                                                });
                                                lisviewHot.setAdapter(adapterMenu);
                                            }
                                        } else {
                                            if (jsonObject.has("message"))
                                                ToastUtils.showShort("" + jsonObject.optString("message"));
                                            if (jsonObject.has("msg"))
                                                ToastUtils.showShort("" + jsonObject.optString("msg"));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                    }
                });
    }


    /**
     * 点击产品跳页面
     */

    private void getInsureUrl(final String id,String name,String caseCode) {
        showNewDialog();
        Map<String, String> maps = new HashMap<>();
        maps.put("id", id);
        // The userId sent here comes from getId(), while the plan links in onClick use
        // getUserId().
        maps.put("userId", UserManager.getInstance().getUserInfo().getId());
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "insureProduct/getInsureUrl", maps,
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (getActivity() != null)
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideNewDialog();
                                    ToastUtils.showShort("当前网络异常,请稍后再试");
                                }
                            });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final String string = response.body().string();
                        LogUtils.e(string);
                        if (getActivity() != null)
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        hideNewDialog();
                                        final JSONObject jsonObject = new JSONObject(string);
                                        // Any code other than 1000 produces no toast or
                                        // navigation; only the dialog is hidden.
                                        if (jsonObject.optInt("code") == 1000) {
                                            String url = jsonObject.optString("data");
                                            // An empty or missing "data" shows a no-data toast
                                            // instead of opening the page.
                                            if (!StringUtils.isEmpty(url)) {
                                                Intent intent = new Intent(getActivity(), NBWebActivity.class);
                                                intent.putExtra("url", url);
                                                intent.putExtra("title", name);
                                                intent.putExtra("caseCode", caseCode);
                                                intent.putExtra("productId", id);
                                                startActivity(intent);
                                            } else {
                                                ToastUtils.showShort("暂无数据");
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                    }
                });
    }


    /**
     * 首页图标配置
     */

    private void getHomeIconConfig() {
        showNewDialog();
        HashMap<String, String> maps = new HashMap<>();
        OkhttpUtils.get(Constants.BASE_URL_SERVER + "app/getHomeIconConfig", maps,
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (getActivity() != null)
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideNewDialog();
                                    ToastUtils.showShort("当前网络异常,请稍后再试");
                                }
                            });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final String string = response.body().string();
                        LogUtils.e(string);
                        if (getActivity() != null)
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        hideNewDialog();
                                        final JSONObject jsonObject = new JSONObject(string);
                                        if (jsonObject.optInt("code") == 1000) {
                                            List<MenuBean> list = new ArrayList<>();
                                            JSONArray list_array = jsonObject.optJSONArray("data");
                                            if (list_array != null) {
                                                for (int i = 0; i < list_array.length(); i++) {
                                                    list.add(new Gson().fromJson(list_array.get(i).toString(), MenuBean.class));
                                                }
                                                LinearLayoutManager linear = new LinearLayoutManager(getActivity());
                                                linear.setOrientation(LinearLayoutManager.HORIZONTAL);
                                                // Sets a new layout manager and adapter each time
                                                // the reply arrives; the scroll listener added below
                                                // adds one more listener per reply.
                                                lisviewMenu.setLayoutManager(linear);//创建布局管理
                                                MenuAdapter menuAdapter = new MenuAdapter(list, getActivity());
                                                lisviewMenu.setAdapter(menuAdapter);
                                                // Only onScrolled does anything: it maps the scroll
                                                // position to the indicator thumb's offset.
                                                lisviewMenu.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                                    @Override
                                                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                                        super.onScrollStateChanged(recyclerView, newState);
                                                        //newState是当前RecyclerView滑动的状态。recyclerView是当前RecyclerView控件本身
                                                    }

                                                    @Override
                                                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                                        super.onScrolled(recyclerView, dx, dy);
                                                        //dx,dy是当前RecyclerView每次滑动的坐标增量
                                                        int offX = recyclerView.computeHorizontalScrollOffset(); // 水平位置偏移
                                                        int extentX = recyclerView.computeHorizontalScrollExtent(); // 显示区域宽度
                                                        int rangeX = recyclerView.computeHorizontalScrollRange();  // 内容总宽度（可能超过屏幕）

                                                        // The ratio runs from 0 at the left end to 1 at the
                                                        // right end. For example, range 1500, extent 1000
                                                        // and offset 250 give 250 / 500 = 0.5. When the
                                                        // content fits (range ≤ extent) the ratio is 0,
                                                        // which also avoids dividing by zero.
                                                        float ratioX = rangeX > extentX ? (float) (offX * 1.0 / (rangeX - extentX)) : 0f;

                                                        // 指示条按滚动比例平移
                                                        float collapsibleDistanceX = tabBgs.getWidth() - tab.getWidth();
                                                        tab.setTranslationX(collapsibleDistanceX * ratioX);
                                                    }
                                                });
                                                // MenuAdapter has two listener types: OnRelease1
                                                // handles the first entry of a column's menuList,
                                                // and is ignored when that list is null, empty or
                                                // its first item is null.
                                                menuAdapter.setOnReleaseListener(new MenuAdapter.OnRelease1() {
                                                    @Override
                                                    public void onRelease(int index) {
                                                        if (list != null && list.size() > 0 && list.get(index) != null) {
                                                            MenuBean bean = list.get(index);
                                                            if (bean.getMenuList() != null && bean.getMenuList().size() > 0 && bean.getMenuList().get(0) != null)
                                                                menuCLick(bean.getMenuList().get(0));
                                                        }
                                                    }
                                                });
                                                // OnRelease2 handles the second entry, so it needs a
                                                // menuList of at least two items.
                                                menuAdapter.setOnReleaseListener(new MenuAdapter.OnRelease2() {
                                                    @Override
                                                    public void onRelease(int index) {
                                                        if (list != null && list.size() > 0 && list.get(index) != null) {
                                                            MenuBean bean = list.get(index);
                                                            if (bean.getMenuList() != null && bean.getMenuList().size() > 1 && bean.getMenuList().get(1) != null)
                                                                menuCLick(bean.getMenuList().get(1));
                                                        }
                                                    }
                                                });
                                            }
                                        } else {
                                            if (jsonObject.has("message"))
                                                ToastUtils.showShort("" + jsonObject.optString("message"));
                                            if (jsonObject.has("msg"))
                                                ToastUtils.showShort("" + jsonObject.optString("msg"));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                    }
                });
    }

    /**
     * 获取当前屏幕的密度
     */
    public float getScreenDensity() {
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return 0;
        } else {
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            int width = metrics.widthPixels; // 屏幕宽度（像素）
            int height = metrics.heightPixels;  // 屏幕高度（像素）
            float density = metrics.density;  // 屏幕密度（0.75 / 1.0 / 1.5）
            int densityDpi = metrics.densityDpi;  // 屏幕密度dpi（120 / 160 / 240）

            return density;
        }
    }

    //菜单列表
    private void menuCLick(MenuBean.MenuListDTO bean) {
        if (bean.getType().equals("1")) {
            // A web entry needs both a non-empty path and a non-empty name; each missing part
            // shows its own toast and nothing opens.
            if (!StringUtils.isEmpty(bean.getPath())) {
                Intent intent = new Intent(getActivity(), CustomWebDetilActivity.class);
                if (!StringUtils.isEmpty(bean.getName())) {
                    // For the invite-customers entry, the user's clerk number is appended directly
                    // to the configured path, so the path must end where that number belongs.
                    if (bean.getName().equals("邀请客户")) {
                        intent.putExtra("url", bean.getPath() + UserManager.getInstance().getUserInfo().getClerkNo());
                        startActivity(intent);
                    } else {
                        intent.putExtra("url", bean.getPath());
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.showShort("页面名称为空");
                }
            } else {
                ToastUtils.showShort("页面链接为空");
            }
        } else {
            //原生页面
            if (!StringUtils.isEmpty(bean.getName())) {
                // Only two names open native screens; an unknown name, or an empty one, does
                // nothing.
                switch (bean.getName()) {
                    case "职业考试":
                        // The exam screen needs a login token and is skipped silently without one;
                        // the study-tour screen opens without that check.
                        if (!StringUtils.isEmpty(UserManager.getInstance().getUserInfo().getToken())) {
                            startActivity(WorkExamActivity.class);
                        }
                        break;
                    case "游学":
                        startActivity(OffLineActivity.class);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * 首页顶部Banner图
     */

    private void getConfigByKey_Top() {
        showNewDialog();
        Map<String, String> maps = new HashMap<>();
        maps.put("key", "APP_HOME_TOP_BANNER");
        OkhttpUtils.get(Constants.BASE_URL_SERVER + "app/getConfigByKey", maps,
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (getActivity() != null)
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideNewDialog();
                                    ToastUtils.showShort("当前网络异常,请稍后再试");
                                }
                            });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final String string = response.body().string();
                        LogUtils.e(string);
                        if (getActivity() != null)
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        hideNewDialog();
                                        final JSONObject jsonObject = new JSONObject(string);
                                        if (jsonObject.optInt("code") == 1000) {

                                            List<HomeBannerBean> list = new ArrayList<>();
                                            // "data" is read as a string and parsed as an array by
                                            // fastjson, then each element is mapped with Gson.
                                            // When the parse yields null, the banner is not set
                                            // up.
                                            com.alibaba.fastjson.JSONArray fastjson = JSON.parseArray(jsonObject.optString("data"));
                                            if (fastjson != null) {
                                                for (int i = 0; i < fastjson.size(); i++) {
                                                    list.add(new Gson().fromJson(fastjson.get(i).toString(), HomeBannerBean.class));
                                                }

                                                initBannerAdapter(list);
                                            }

                                        } else {
                                            if (jsonObject.has("message"))
                                                ToastUtils.showShort(
                                                        "" + jsonObject.optString("message"));
                                            if (jsonObject.has("msg"))
                                                ToastUtils.showShort(
                                                        "" + jsonObject.optString("msg"));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                    }
                });
    }

    /**
     * Binds the top banner to the beans and opens each slide's page on tap. It returns early when
     * the view is not bound.
     */
    private void initBannerAdapter(List<HomeBannerBean> lists) {
        if (bannerQmb == null) {
            return;
        }
        // The true flag asks the banner library to loop endlessly through the slides.
        bannerQmb.setAdapter(new HomeBannerAdapter(lists), true);
        bannerQmb.start();
        // The page indicator is removed, so this banner shows no dots.
        bannerQmb.removeIndicator();
        bannerQmb.setLoopTime(5000);// 5秒钟轮播一次

        bannerQmb.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                if (NotDoubleClickUtils.isFastClick()) {
                    // position indexes lists directly. A slide whose page is empty shows a toast
                    // instead of opening a web page.
                    if (lists != null && lists.size() > 0 && lists.get(position) != null) {
                        HomeBannerBean bean = lists.get(position);
                        if (!StringUtils.isEmpty(bean.getPage())) {
                            Intent intent = new Intent(getActivity(), CustomWebDetilActivity.class);
                            intent.putExtra("url", bean.getPage());
                            startActivity(intent);
                        } else {
                            ToastUtils.showShort("页面地址为空");
                        }
                    }
                }
            }
        });
    }


    /**
     * 首页中部Banner图
     */

    private void getConfigByKey_Center() {
        showNewDialog();
        Map<String, String> maps = new HashMap<>();
        maps.put("key", "APP_HOME_CENTRE_BANNER");
        OkhttpUtils.get(Constants.BASE_URL_SERVER + "app/getConfigByKey", maps,
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (getActivity() != null)
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideNewDialog();
                                    ToastUtils.showShort("当前网络异常,请稍后再试");
                                }
                            });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final String string = response.body().string();
                        LogUtils.e(string);
                        if (getActivity() != null)
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        hideNewDialog();
                                        final JSONObject jsonObject = new JSONObject(string);
                                        if (jsonObject.optInt("code") == 1000) {

                                            List<HomeBannerInsBean> list = new ArrayList<>();
                                            com.alibaba.fastjson.JSONArray fastjson = JSON.parseArray(jsonObject.optString("data"));
                                            if (fastjson != null) {
                                                for (int i = 0; i < fastjson.size(); i++) {
                                                    list.add(new Gson().fromJson(fastjson.get(i).toString(), HomeBannerInsBean.class));
                                                }

                                                initBannerAdapter_Center(list);
                                            }

                                        } else {
                                            if (jsonObject.has("message"))
                                                ToastUtils.showShort(
                                                        "" + jsonObject.optString("message"));
                                            if (jsonObject.has("msg"))
                                                ToastUtils.showShort(
                                                        "" + jsonObject.optString("msg"));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                    }
                });
    }

    /**
     * Centre banner setup matches initBannerAdapter, except that a tap starts a product lookup
     * instead of opening a URL directly.
     */
    private void initBannerAdapter_Center(List<HomeBannerInsBean> lists) {
        if (ivCenterBanner == null) {
            return;
        }
        ivCenterBanner.setAdapter(new HomeBannerCenterAdapter(lists), true);
        ivCenterBanner.start();
        ivCenterBanner.removeIndicator();
        ivCenterBanner.setLoopTime(5000);// 5秒钟轮播一次

        ivCenterBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                if (NotDoubleClickUtils.isFastClick()) {
                    if (lists != null && lists.size() > 0 && lists.get(position) != null) {
                        HomeBannerInsBean bean = lists.get(position);
                        if (!StringUtils.isEmpty(bean.getId())) {
                            // Hands the slide's id, title and case code to getInsureUrl, which
                            // fetches the product URL and opens NBWebActivity.
                            getInsureUrl(bean.getId(),bean.getTitle(),bean.getCaseCode());
                        } else {
                            ToastUtils.showShort("产品ID为空");
                        }
                    }
                }
            }
        });
    }

    /**
     * Returning null means the base class gets no presenter from this fragment.
     */
    @Override
    public IPresenter createPresenter() {
        return null;
    }

    /**
     * Refreshes the unread icon each time the fragment resumes, but only when a login token
     * exists; initView's first countNotice call does not check the token.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!StringUtils.isEmpty(UserManager.getInstance().getUserInfo().getToken()))
            countNotice();
    }

}
