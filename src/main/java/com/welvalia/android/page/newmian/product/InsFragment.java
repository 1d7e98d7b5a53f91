/*
 * Builds an insurance product screen from four GET requests: a top banner, a category list, a
 * horizontal label strip and the product list for one category. initView starts the banner,
 * category and label requests. The category reply selects its first row and loads that row's
 * products. After that, category taps, label taps and a company returned from the picker each run
 * queryList again. queryList reads shared fields (categoryIds, companyName, label, isPlanSelected)
 * that those callers set, so a caller must update its field before the call. Each reply body is
 * read on the callback thread, and the result is applied to views on the UI thread through
 * runOnUiThread.
 */
package com.welvalia.android.page.newmian.product;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.welvalia.android.framework.utils.SPUtils;
import com.welvalia.android.framework.utils.SizeUtils;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.framework.utils.ToastUtils;
import com.welvalia.android.framework.view.CustomPopWindow;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.welvalia.android.page.newmian.custom.webview.CustomWebDetilActivity;
import com.welvalia.android.page.newmian.custom.webview.NBWebActivity;
import com.welvalia.android.page.newmian.home.adapter.HomeBannerAdapter;
import com.welvalia.android.page.newmian.home.bean.HomeBannerBean;
import com.welvalia.android.page.newmian.product.adapter.InsProductAdapter;
import com.welvalia.android.page.newmian.product.adapter.InsRewardsAdapter;
import com.welvalia.android.page.newmian.product.adapter.InsTypeAdapter;
import com.welvalia.android.page.newmian.product.adapter.LabelAdapter;
import com.welvalia.android.page.newmian.product.bean.InsProductBean;
import com.welvalia.android.page.newmian.product.bean.InsTypeBean;
import com.welvalia.android.page.newmian.product.bean.LabelBean;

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
 * Has no presenter (createPresenter returns null). The fragment sends its own requests through
 * OkhttpUtils and switches between two panels: llList for product rows and llJihua for the plan
 * category.
 */
public class InsFragment extends BaseMvpFragment {

    /**
     * Views bound by ButterKnife. Most uses null-check them first, so a callback that runs while a
     * binding is null skips that view instead of failing.
     */
    @BindView(R.id.list_type)
    ListView listType;
    @BindView(R.id.ll_tese)
    LinearLayoutCompat llTese;
    @BindView(R.id.ll_youxuan)
    LinearLayoutCompat llYouxuan;
    @BindView(R.id.ll_zhuguang)
    LinearLayoutCompat llZhuguang;
    @BindView(R.id.tv_bukejian)
    TextView tvBukejian;
    @BindView(R.id.tv_kejian)
    TextView tvKejian;
    @BindView(R.id.list_product)
    ListView listProduct;
    @BindView(R.id.ll_list)
    LinearLayoutCompat llList;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_none)
    TextView tvNone;
    @BindView(R.id.ll_fanhua)
    LinearLayoutCompat llFanhua;
    @BindView(R.id.ll_jinse)
    LinearLayoutCompat llJinse;
    /**
     * Panel shown in place of llList while isPlanSelected is true; product replies leave it alone
     * in that state.
     */
    @BindView(R.id.ll_jihua)
    NestedScrollView llJihua;
    @BindView(R.id.et_search)
    TextView etSearch;
    @BindView(R.id.ins_banner)
    Banner insBanner;
    /**
     * Horizontal strip of product labels. It stays hidden unless the label request returns a
     * non-empty data array.
     */
    @BindView(R.id.ll_label_list)
    RecyclerView llLabelList;
    @BindView(R.id.ll_parent)
    LinearLayoutCompat llParent;


    /**
     * Company filter sent with every product query. The picker's "全部公司" choice is stored as an
     * empty string, and any other returned name is stored as is.
     */
    private String companyName;
    /**
     * Category id from the most recent queryList call, written inside queryList itself. Label taps
     * and company changes pass it back in so that the same category is queried again. It is null
     * until the first queryList call.
     */
    private String categoryIds;
    /**
     * Id of the selected label, or empty when none is selected. It is sent as the label parameter
     * in queryList.
     */
    private String label;
    /**
     * True while the selected category's name equals "保险计划". queryList callbacks check it so that
     * a reply arriving in that state does not swap llJihua back out for llList.
     */
    private boolean isPlanSelected;


    /**
     * Backing list of insTypeAdapter. The category reply clears and refills this same instance, so
     * the adapter built in initView keeps showing it.
     */
    private List<InsTypeBean> beanList;
    private InsTypeAdapter insTypeAdapter;
    /**
     * Replaced with a new adapter on each non-empty product reply. The visibility toggles in
     * onClick call notifyDataSetChanged on it so that visible rows rebind.
     */
    private InsProductAdapter insProductAdapter;
    @Override
    public View setInflateView(LayoutInflater inflater) {
        // Inflated with no parent and attachToRoot false, so the layout's root is returned
        // unattached and its layout_* attributes are not resolved against a container here.
        return inflater.inflate(R.layout.fragment_ins, null, false);
    }

    @Override
    protected void initView() {
        super.initView();

        // Starts the banner request. The banner, category and label requests that follow run
        // independently and their replies may arrive in any order.
        getConfigByKey_Top();

        // Both filters are set to empty strings before queryCategoryList can trigger the first
        // product query, so queryList never sends null for companyName or label.
        companyName="";
        label="";


        // The adapter starts with an empty list. queryCategoryList fills the same list later and
        // notifies the adapter.
        beanList = new ArrayList<>();
        insTypeAdapter = new InsTypeAdapter(beanList, getActivity());
        if (listType != null) {
            listType.setAdapter(insTypeAdapter);

            // A category tap moves the highlight first and then chooses a panel. The plan category
            // shows llJihua and sends no request. Any other category shows llList with the empty
            // message and loads that category's products.
            insTypeAdapter.setOnSelectClickListener(new InsTypeAdapter.OnSelectClickListener() {
                @Override
                public void onSelectClick(int postion) {
                    insTypeAdapter.setSelectPostion(postion);
                    insTypeAdapter.notifyDataSetChanged();


                    // Reads the tapped category from the field list. For example, tapping row 2 of
                    // three categories uses beanList.get(2) for the name check and the id.
                    if (beanList!=null&&beanList.size()>0&&beanList.get(postion)!=null){
                        InsTypeBean bean = beanList.get(postion);
                        // Exact string match on the category name decides the panel. The flag is
                        // stored so that queryList callbacks still running from an earlier tap
                        // respect the new choice.
                        isPlanSelected = bean.getName().equals("保险计划");
                        if (bean.getName().equals("保险计划")){
                            if (llJihua!=null){
                                llJihua.setVisibility(View.VISIBLE);
                            }
                            if (llList!=null){
                                llList.setVisibility(View.GONE);
                            }
                        }else {
                            if (llJihua!=null){
                                llJihua.setVisibility(View.GONE);
                            }
                            if (llList!=null){
                                llList.setVisibility(View.VISIBLE);
                            }
                            // The empty message replaces the previous category's rows while
                            // loading. queryList's reply then decides whether rows or the message
                            // stay visible.
                            if (tvNone!=null){
                                tvNone.setVisibility(View.VISIBLE);
                            }
                            if (listProduct!=null){
                                listProduct.setVisibility(View.GONE);
                            }

                            // The request goes out only for a non-empty id. With an empty id the
                            // empty message from above stays up and categoryIds keeps its old
                            // value.
                            if (!StringUtils.isEmpty(bean.getId())){
                                queryList(bean.getId());
                            }
                        }
                    }
                }
            });
        }

        // Categories and labels load in parallel. The first product query comes from the category
        // reply, not from here.
        queryCategoryList();
        queryProductLabelList();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so it always applies the current stored isCanSee value. When
        // getIsClerk() is 0, the flag chooses which one of tvKejian and tvBukejian is visible.
        // When it is 1, both are hidden. Any other value leaves both as they were.
        if (UserManager.getInstance().getUserInfo().getIsClerk() == 0) {
            /**
             * 0标识从普通消费者进来的 默认隐藏
             * 1标识从消费者经纪人进来的  默认不隐藏
             */
            if (SPUtils.getInstance().getBoolean("isCanSee")) {
                if (tvKejian != null) {
                    tvKejian.setVisibility(View.VISIBLE);
                }
                if (tvBukejian != null) {
                    tvBukejian.setVisibility(View.GONE);
                }
            } else {
                if (tvKejian != null) {
                    tvKejian.setVisibility(View.GONE);
                }
                if (tvBukejian != null) {
                    tvBukejian.setVisibility(View.VISIBLE);
                }
            }
        } else if (UserManager.getInstance().getUserInfo().getIsClerk() == 1) {
            if (tvKejian != null) {
                tvKejian.setVisibility(View.GONE);
            }
            if (tvBukejian != null) {
                tvBukejian.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 获取产品的标签
     */
    public void queryProductLabelList() {
        // Loads the label strip. The dialog shown here is closed by hideDialog in both the failure
        // and response branches on the UI thread.
        showDialog();
        Map<String, Object> params = new HashMap<>();
        // Both callbacks switch to the UI thread with runOnUiThread before touching views, the
        // dialog or toasts. When getActivity() is null at that moment, nothing in the branch runs.
        OkhttpUtils.get(Constants.BASE_URL_SERVER + "insureProduct/queryProductLabelList", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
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
                // The body is read once here, off the UI thread. Only the resulting string goes
                // into the Runnable.
                final String responseString = response.body().string();
                LogUtils.e(responseString);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideDialog();
                            try {
                                JSONObject jsonObject = new JSONObject(responseString);
                                // Code 1000 is the success case. getInt throws a JSONException
                                // when code is missing or not a number; the catch below only
                                // prints the trace and leaves the strip as it was.
                                if (jsonObject.getInt("code") == 1000) {
                                    JSONArray dataObject = jsonObject.optJSONArray("data");

                                    // This local list shadows the beanList field holding
                                    // categories. The label listener below reads this local list,
                                    // not the categories.
                                    List<LabelBean> beanList = new ArrayList<>();
                                    if (dataObject != null && dataObject.length() > 0) {
                                        if (llLabelList!=null){
                                            llLabelList.setVisibility(View.VISIBLE);
                                        }

                                        for (int i = 0; i < dataObject.length(); i++) {
                                            // Each array element is turned back into a JSON string
                                            // and parsed by Gson into a LabelBean. The same
                                            // pattern is used for categories, products and
                                            // banners.
                                            LabelBean bean = new Gson().fromJson(dataObject.get(i).toString(), LabelBean.class);
                                            beanList.add(bean);
                                        }
                                        // A LinearLayoutManager set to HORIZONTAL lays the labels
                                        // out in one scrolling row.
                                        LinearLayoutManager staggeredGridLayoutManager = new LinearLayoutManager(getActivity());
                                        staggeredGridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                        LabelAdapter labelAdapter = new LabelAdapter(beanList, getActivity());
                                        if (llLabelList!=null){
                                            llLabelList.setLayoutManager(staggeredGridLayoutManager);
                                            llLabelList.setAdapter(labelAdapter);

                                            labelAdapter.setOnReleaseListener(new LabelAdapter.OnRelease() {
                                                @Override
                                                public void onRelease(int postion) {
                                                    // Position -1 clears the selection and sets label to
                                                    // empty, then queries the current category without a
                                                    // label filter. Any other position selects that
                                                    // label. For example, position 1 sends
                                                    // beanList.get(1).getId() as label, together with
                                                    // the stored categoryIds.
                                                    if (postion==-1){
                                                        labelAdapter.setSelectPostion(-1);
                                                        labelAdapter.notifyDataSetChanged();
                                                        label="";

                                                        // Reuses whatever category the last queryList call
                                                        // stored, so a label change never changes the
                                                        // category.
                                                        queryList(categoryIds);
                                                    }else {
                                                        labelAdapter.setSelectPostion(postion);
                                                        labelAdapter.notifyDataSetChanged();
                                                        if (beanList!=null&&beanList.size()>0&&beanList.get(postion)!=null){
                                                            label = beanList.get(postion).getId();
                                                            queryList(categoryIds);
                                                        }
                                                    }
                                                }
                                            });
                                        }
                                    }else {
                                        // A success reply with a missing or empty data array hides
                                        // the strip. Any label selected earlier stays in the label
                                        // field.
                                        if (llLabelList!=null){
                                            llLabelList.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    // A non-success code also hides the strip and shows the
                                    // server's message when one is present.
                                    if (llLabelList!=null){
                                        llLabelList.setVisibility(View.GONE);
                                    }
                                    if (jsonObject.has("message")) {
                                        ToastUtils.showShort("" + jsonObject.optString("message"));
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }





    /**
     * 获取分类数据
     */
    public void queryCategoryList() {
        // Loads the categories. A non-empty success reply replaces the category rows, selects row
        // 0 and requests that category's products.
        showDialog();
        Map<String, Object> params = new HashMap<>();
        OkhttpUtils.get(Constants.BASE_URL_SERVER + "insureProduct/queryCategoryList", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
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
                final String responseString = response.body().string();
                LogUtils.e(responseString);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideDialog();
                            try {
                                JSONObject jsonObject = new JSONObject(responseString);
                                // Only code 1000 with a non-empty data array changes anything. An
                                // empty array keeps the categories and selection that were already
                                // shown.
                                if (jsonObject.getInt("code") == 1000) {
                                    JSONArray dataObject = jsonObject.optJSONArray("data");

                                    List<InsTypeBean> beanList = new ArrayList<>();
                                    if (dataObject != null && dataObject.length() > 0) {
                                        for (int i = 0; i < dataObject.length(); i++) {
                                            InsTypeBean bean = new Gson().fromJson(dataObject.get(i).toString(), InsTypeBean.class);
                                            beanList.add(bean);
                                        }
                                        // Selection and the plan flag are reset before the first
                                        // category's products are requested. This way each
                                        // non-empty reply starts on row 0 with the list panel,
                                        // even if the plan category was selected before.
                                        if (insTypeAdapter != null) {
                                            insTypeAdapter.setSelectPostion(0);
                                        }
                                        isPlanSelected = false;
                                        if (beanList.size()>0&&beanList.get(0)!=null){
                                            // queryList is started before the adapter gets the new
                                            // rows. Both steps run inside this UI-thread Runnable,
                                            // so the product reply, which is also posted to the UI
                                            // thread, cannot run in between.
                                            queryList(beanList.get(0).getId());
                                        }


                                        // The field list is cleared and refilled in place instead
                                        // of being replaced, because insTypeAdapter was built
                                        // around this instance in initView.
                                        if (InsFragment.this.beanList != null) {
                                            InsFragment.this.beanList.clear();
                                            InsFragment.this.beanList.addAll(beanList);
                                            if (insTypeAdapter != null) {
                                                insTypeAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                } else {
                                    if (jsonObject.has("message")) {
                                        ToastUtils.showShort("" + jsonObject.optString("message"));
                                    }

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }


    /**
     * Loads one category's products with the current company and label filters. The parameter
     * shadows the field, and the next line copies it into the field.
     */
    private void queryList(String categoryIds) {
        showNewDialog();
        Map<String, Object> params = new HashMap<>();
        // Stored before the request goes out, so a label tap or company change during loading
        // re-queries this category.
        this.categoryIds = categoryIds;

        params.put("categoryId", categoryIds);
        // Asks for the first page with a page size of 200. No further pages are ever requested, so
        // a category with more products shows only the first 200.
        params.put("pageSize", 200);
        params.put("pageNum", 1);
        // The name filter is always sent empty from this screen.
        params.put("name", "");
        params.put("companyName", companyName);
        params.put("label", label);
        LogUtils.e(params.toString());
        OkhttpUtils.get(Constants.BASE_URL_SERVER + "insureProduct/queryList", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // A failed request shows the empty message and, unless the plan
                            // category is selected, the list panel, so the screen never keeps the
                            // previous category's rows.
                            if (tvNone!=null){
                                tvNone.setVisibility(View.VISIBLE);
                            }
                            if (listProduct!=null){
                                listProduct.setVisibility(View.GONE);
                            }
                            if (!isPlanSelected){
                                if (llJihua!=null){
                                    llJihua.setVisibility(View.GONE);
                                }
                                if (llList!=null){
                                    llList.setVisibility(View.VISIBLE);
                                }
                            }

                            // showNewDialog in queryList is paired with hideNewDialog in each
                            // callback branch, the same pairing that the banner request uses.
                            hideNewDialog();
                            ToastUtils.showShort("当前网络异常,请稍后再试");
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseString = response.body().string();
                LogUtils.e(responseString);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideNewDialog();

                            // A response switches back to the list panel unless the plan
                            // category is selected.
                            if (!isPlanSelected){
                                if (llJihua!=null){
                                    llJihua.setVisibility(View.GONE);
                                }
                                if (llList!=null){
                                    llList.setVisibility(View.VISIBLE);
                                }
                            }


                            try {
                                JSONObject jsonObject = new JSONObject(responseString);
                                // Rows appear only when code is 1000, data is an object, it has a
                                // "list" key and that array is non-empty. For example,
                                // {"code":1000,"data":{"list":[]}} reaches the list.size() check
                                // with size 0 and shows tvNone. A missing data object, a missing
                                // "list" key or another code also ends at tvNone.
                                if (jsonObject.getInt("code") == 1000) {

                                    JSONObject dataObject = jsonObject.optJSONObject("data");

                                    if (dataObject != null) {
                                        if (dataObject.has("list")) {
                                            JSONArray infoArray = dataObject.optJSONArray("list");
                                            // Starts empty, so a null "list" value falls through
                                            // to the empty-message branch below.
                                            List<InsProductBean> list = new ArrayList<>();
                                            if (infoArray != null && infoArray.length() > 0) {
                                                for (int i = 0; i < infoArray.length(); i++) {
                                                    InsProductBean bean = new Gson().fromJson(infoArray.get(i).toString(), InsProductBean.class);
                                                    list.add(bean);
                                                }
                                            }
                                            if (list.size() > 0) {
                                                if (tvNone != null) {
                                                    tvNone.setVisibility(View.GONE);
                                                }
                                                if (listProduct != null) {
                                                    listProduct.setVisibility(View.VISIBLE);

                                                    // A new adapter is built for each reply. The three
                                                    // listeners capture this reply's list, so a click
                                                    // position always indexes the rows currently shown.
                                                    if (getActivity()!=null){
                                                        insProductAdapter = new InsProductAdapter(list, getActivity());
                                                        listProduct.setAdapter(insProductAdapter);
                                                        /**
                                                         * 条目点击
                                                         */
                                                        listProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                            @Override
                                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                                // A row tap opens NBWebActivity with the product's
                                                                // link, name, caseCode and id. Without a link it
                                                                // only shows a toast and opens nothing.
                                                                if (list!=null&&list.size()>0&&list.get(position)!=null){
                                                                    InsProductBean bean = list.get(position);
                                                                    Intent intent = new Intent(getActivity(), NBWebActivity.class);
                                                                    if (!StringUtils.isEmpty(bean.getLinkUrl())){
                                                                        intent.putExtra("url", bean.getLinkUrl());
                                                                        intent.putExtra("title", bean.getInsureName());
                                                                        intent.putExtra("caseCode", bean.getCaseCode());
                                                                        intent.putExtra("productId", bean.getId());
                                                                        startActivity(intent);
                                                                    }else {
                                                                        ToastUtils.showShort("LinkUrl为空");
                                                                    }
                                                                }
                                                            }
                                                        });


                                                        // The message action opens CustomWebDetilActivity at
                                                        // BASE_URL_SERVER_H5 + "sml/detail/" + id. For id 42
                                                        // the path ends in "sml/detail/42". It runs only
                                                        // when NotDoubleClickUtils.isFastClick() returns
                                                        // true.
                                                        insProductAdapter.setOnMessageClickListener(new InsProductAdapter.OnMessageClickListener() {
                                                            @Override
                                                            public void onMessageClick(int position) {
                                                                if (list!=null&&list.size()>0&&list.get(position)!=null){
                                                                    InsProductBean bean = list.get(position);
                                                                    if (NotDoubleClickUtils.isFastClick()){
                                                                        Intent intent = new Intent(getActivity(), CustomWebDetilActivity.class);
                                                                        intent.putExtra("url", Constants.BASE_URL_SERVER_H5+"sml/detail/"+bean.getId());
                                                                        startActivity(intent);
                                                                    }

                                                                }
                                                            }
                                                        });


                                                        // The rewards action passes the product's commission
                                                        // list and the whole bean, because showRewards also
                                                        // needs the commissions, names and link.
                                                        insProductAdapter.setOnRewardsClickListener(new InsProductAdapter.OnRewardsClickListener() {
                                                            @Override
                                                            public void onRewardsClick(int position) {
                                                                if (list!=null&&list.size()>0&&list.get(position)!=null){
                                                                    InsProductBean bean = list.get(position);
                                                                    showRewards(bean.getCommissionList(),bean);
                                                                }
                                                            }
                                                        });
                                                    }
                                                }
                                            } else {
                                                // Found a "list" key, but it produced no rows.
                                                if (tvNone != null) {
                                                    tvNone.setVisibility(View.VISIBLE);
                                                }
                                                if (listProduct != null) {
                                                    listProduct.setVisibility(View.GONE);
                                                }
                                            }
                                        } else {
                                            // The data object has no "list" key.
                                            if (tvNone != null) {
                                                tvNone.setVisibility(View.VISIBLE);
                                            }
                                            if (listProduct != null) {
                                                listProduct.setVisibility(View.GONE);
                                            }
                                        }
                                    } else {
                                        // Success code, but data is missing or not an object.
                                        if (tvNone != null) {
                                            tvNone.setVisibility(View.VISIBLE);
                                        }
                                        if (listProduct != null) {
                                            listProduct.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    if (jsonObject.has("message")) {
                                        ToastUtils.showShort("" + jsonObject.optString("message"));
                                    }
                                    // Any code other than 1000 clears the rows and shows the
                                    // server message when present.
                                    if (tvNone != null) {
                                        tvNone.setVisibility(View.VISIBLE);
                                    }
                                    if (listProduct != null) {
                                        listProduct.setVisibility(View.GONE);
                                    }
                                }
                            } catch (JSONException e) {
                                // A JSON error leaves the panels as set above the try, with the
                                // list panel shown unless the plan category is selected.
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }


    /**
     * Shows a popup below llParent that lists a product's commission rows. The list's columns
     * follow its data, and a details button reopens the product page.
     */
    private void showRewards(List<InsProductBean.CommissionListDTO> list,InsProductBean insProductBean) {
        View view= LayoutInflater.from(getActivity()).inflate(R.layout.dialog_rewards,null,false);
        int[] screenSize = SizeUtils.getScreenSize(getActivity());
        // The popup fills the width and is half as tall as screenSize[1]; for example, 1920 gives
        // 960. It is created and shown in one chain, and the close button dismisses this same
        // instance.
        CustomPopWindow customPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .size(ViewGroup.LayoutParams.MATCH_PARENT, screenSize[1] / 2)//显示大小
                .setView(view)//显示的布局，还可以通过设置一个View
                .enableBackgroundDark(true)//背景是否变暗
                .setAnimationStyle(R.style.main_menu_animStyle)
                .create().showAsDropDown(llParent);

        ImageView ivDele=view.findViewById(R.id.iv_dele);


        TextView tvXianqing=view.findViewById(R.id.tv_xianqing);
        TextView tvTiaokuan=view.findViewById(R.id.tv_tiaokuan);
        TextView tvNianling=view.findViewById(R.id.tv_nianling);
        TextView tvTitle=view.findViewById(R.id.tv_title);
        TextView tv_none_dyyj=view.findViewById(R.id.tv_none_dyyj);



        ListView listview=view.findViewById(R.id.listview);

        // A null or empty commission list shows tv_none_dyyj and sets no adapter, so the ListView
        // stays empty.
        if (list!=null&&list.size()>0){
            tv_none_dyyj.setVisibility(View.GONE);

            // A column header is shown when at least one non-null entry has a non-empty value. For
            // example, three entries where only the second has an age give isShowAge true and, if
            // no term is set, isShowTerm false.
            boolean isShowTerm=false;
            boolean isShowAge=false;

            for (int i = 0; i < list.size(); i++) {
                if (list.get(i)!=null){
                    if (!StringUtils.isEmpty(list.get(i).getAge())){
                        isShowAge=true;
                    }
                    if (!StringUtils.isEmpty(list.get(i).getTerm())){
                        isShowTerm=true;
                    }
                }
            }

            if (isShowTerm){
                if (tvTiaokuan!=null){
                    tvTiaokuan.setVisibility(View.VISIBLE);
                }
            }else {
                if (tvTiaokuan!=null){
                    tvTiaokuan.setVisibility(View.GONE);
                }
            }
            if (isShowAge){
                if (tvNianling!=null){
                    tvNianling.setVisibility(View.VISIBLE);
                }
            }else {
                if (tvNianling!=null){
                    tvNianling.setVisibility(View.GONE);
                }
            }



            // The adapter gets the same two flags as the headers, so rows and headers agree on
            // which columns exist. It also gets the product's commission and secondCommission
            // values.
            InsRewardsAdapter insRewardsAdapter=new InsRewardsAdapter(list,getActivity(),insProductBean.getCommission(),insProductBean.getSecondCommission(),isShowTerm,isShowAge);
            if (listview!=null){
                listview.setAdapter(insRewardsAdapter);
            }
        }else {
            tv_none_dyyj.setVisibility(View.VISIBLE);
        }


        // Title falls back from selfInsureName to insureName, then to "--" when both are empty.
        if (!StringUtils.isEmpty(insProductBean.getSelfInsureName())){
            tvTitle.setText(insProductBean.getSelfInsureName());
        }else if (!StringUtils.isEmpty(insProductBean.getInsureName())){
            tvTitle.setText(insProductBean.getInsureName());
        }else {
            tvTitle.setText("--");
        }

        // Opens the same NBWebActivity page with the same extras as tapping the product row.
        tvXianqing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看详情
                if (insProductBean!=null){
                    Intent intent = new Intent(getActivity(), NBWebActivity.class);
                    if (!StringUtils.isEmpty(insProductBean.getLinkUrl())){
                        intent.putExtra("url", insProductBean.getLinkUrl());
                        intent.putExtra("title", insProductBean.getInsureName());
                        intent.putExtra("caseCode", insProductBean.getCaseCode());
                        intent.putExtra("productId", insProductBean.getId());
                        startActivity(intent);
                    }else {
                        ToastUtils.showShort("LinkUrl为空");
                    }
                }
            }
        });

        // Only the close icon dismisses from code here; other ways of closing depend on
        // CustomPopWindow's own settings.
        ivDele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customPopWindow!=null){
                    customPopWindow.dissmiss();
                }
            }
        });
    }





    /**
     * Single ButterKnife click handler for the bound views listed in the annotation, dispatched by
     * view id.
     */
    @OnClick({R.id.tv_company, R.id.tv_bukejian, R.id.ll_tese, R.id.ll_youxuan, R.id.ll_zhuguang, R.id.ll_fanhua, R.id.ll_jinse, R.id.tv_kejian,R.id.et_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bukejian:
                // tv_bukejian stores isCanSee as true and swaps the two toggles; tv_kejian below
                // does the reverse. notifyDataSetChanged makes the current product rows rebind
                // after the change.
                SPUtils.getInstance().putBoolean("isCanSee", true);
                if (tvKejian != null) {
                    tvKejian.setVisibility(View.VISIBLE);
                }
                if (tvBukejian != null) {
                    tvBukejian.setVisibility(View.GONE);
                }

                if (insProductAdapter!=null){
                    insProductAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_kejian:
                SPUtils.getInstance().putBoolean("isCanSee", false);
                if (tvKejian != null) {
                    tvKejian.setVisibility(View.GONE);
                }
                if (tvBukejian != null) {
                    tvBukejian.setVisibility(View.VISIBLE);
                }

                if (insProductAdapter!=null){
                    insProductAdapter.notifyDataSetChanged();
                }

                break;
            // The four web sections and the preference-plan entry each open CustomWebDetilActivity
            // at an H5 path with the current user's id as the userId query parameter. Each only
            // runs when isFastClick() returns true.
            case R.id.ll_tese:
                if (NotDoubleClickUtils.isFastClick()) {
                    //特色栏目
                    Intent intent = new Intent(getActivity(), CustomWebDetilActivity.class);
                    intent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "insuranceplan/tszq?userId=" + UserManager.getInstance().getUserInfo().getUserId());
                    startActivity(intent);
                }
                break;
            case R.id.ll_fanhua:
                if (NotDoubleClickUtils.isFastClick()) {
                    //返话实例
                    Intent intent = new Intent(getActivity(), CustomWebDetilActivity.class);
                    intent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "insuranceplan/fhsj?userId=" + UserManager.getInstance().getUserInfo().getUserId());
                    startActivity(intent);
                }
                break;
            case R.id.ll_zhuguang:
                if (NotDoubleClickUtils.isFastClick()) {
                    //注光农业
                    Intent intent = new Intent(getActivity(), CustomWebDetilActivity.class);
                    intent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "insuranceplan/zgny?userId=" + UserManager.getInstance().getUserInfo().getUserId());
                    startActivity(intent);
                }
                break;
            case R.id.ll_jinse:
                if (NotDoubleClickUtils.isFastClick()) {
                    //金色夕阳
                    Intent intent = new Intent(getActivity(), CustomWebDetilActivity.class);
                    intent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "insuranceplan/jsyg?userId=" + UserManager.getInstance().getUserInfo().getUserId());
                    startActivity(intent);
                }
                break;
            case R.id.ll_youxuan:
                if (NotDoubleClickUtils.isFastClick()) {
                    //优选产品保险计划
                    Intent intent = new Intent(getActivity(), CustomWebDetilActivity.class);
                    intent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "productpreferenceplan" + "?userId=" + UserManager.getInstance().getUserInfo().getUserId());
                    startActivity(intent);
                }
                break;
            // Opens the company picker with request code 1000, which onActivityResult matches. The
            // current filter is passed, or "全部公司" when the filter is empty.
            case R.id.tv_company:
                if (NotDoubleClickUtils.isFastClick()) {
                    //选择保险公司
                    Intent intent = new Intent(getActivity(), CompanyNameActivity.class);
                    if (!StringUtils.isEmpty(companyName)) {
                        intent.putExtra("company", companyName);
                    } else {
                        intent.putExtra("company", "全部公司");
                    }
                    startActivityForResult(intent, 1000);
                }
                break;
            case R.id.et_search:
                if (NotDoubleClickUtils.isFastClick()) {
                    //搜索产品
                    startActivity(SearchInsActivity.class);
                }
                break;
        }
    }

    /**
     * Loads the banner items stored under the config key APP_PRODUCT_BANNER and hands them to
     * initBannerAdapter.
     */
    private void getConfigByKey_Top() {
        showNewDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("key", "APP_PRODUCT_BANNER");

        OkhttpUtils.get(Constants.BASE_URL_SERVER + "app/getConfigByKey", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideNewDialog();
                            ToastUtils.showShort("当前网络异常,请稍后再试");
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseString = response.body().string();
                LogUtils.e(responseString);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                hideNewDialog();
                                JSONObject jsonObject = new JSONObject(responseString);
                                // optInt returns 0 for a missing or non-numeric code, so such
                                // replies take the non-success branch instead of throwing.
                                int code = jsonObject.optInt("code");
                                if (code == 1000) {

                                    List<HomeBannerBean> list = new ArrayList<>();
                                    // data is parsed from its string form with fastjson, then each
                                    // element is converted again with Gson into a HomeBannerBean.
                                    // When parseArray gives null, the banner is not set up.
                                    com.alibaba.fastjson.JSONArray dataObject = JSON.parseArray(jsonObject.optString("data"));
                                    if (dataObject != null) {
                                        for (int i = 0; i < dataObject.size(); i++) {
                                            HomeBannerBean bean = new Gson().fromJson(dataObject.get(i).toString(), HomeBannerBean.class);
                                            list.add(bean);
                                        }
                                        initBannerAdapter(list);
                                    }
                                } else {
                                    // Both message and msg are checked, so a reply carrying both
                                    // shows two toasts in a row.
                                    if (jsonObject.has("message")) {
                                        ToastUtils.showShort("" + jsonObject.optString("message"));
                                    }
                                    if (jsonObject.has("msg")) {
                                        ToastUtils.showShort("" + jsonObject.optString("msg"));
                                    }

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }


    /**
     * Sets up the banner once per reply. Without a bound banner it returns and the items are
     * dropped.
     */
    private void initBannerAdapter(List<HomeBannerBean> lists) {
        if (insBanner == null) {
            return;
        }

        HomeBannerAdapter adapter = new HomeBannerAdapter(lists);
        insBanner.setAdapter(adapter, true);
        insBanner.start();
        insBanner.removeIndicator();
        // Sets the auto-advance delay to 5000 ms, so each slide stays up for five seconds before
        // the next.
        insBanner.setLoopTime(5000L);
        insBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                //轮播图点击事件
                if (NotDoubleClickUtils.isFastClick()) {
                    // The position indexes the same list that built the adapter. A non-empty page
                    // value opens it in CustomWebDetilActivity; an empty one only shows a toast.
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


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the picker started with request code 1000. resultCode is not read, so any
        // returned Intent with a "company" extra applies.
        if (requestCode == 1000) {
            if (data != null) {
                String company = data.getStringExtra("company");
                if (tvCompany != null) {
                    tvCompany.setText(company);
                    // "全部公司" clears the filter and any other name becomes the filter. For example,
                    // returning "全部公司" sends companyName "" on the next query. The products are
                    // then reloaded for the stored categoryIds with the current label.
                    if (company.equals("全部公司")) {
                        companyName = "";
                    } else {
                        companyName = company;
                    }
                    queryList(categoryIds);
                }
            }
        }
    }


    /**
     * Returns null because this fragment sends its own requests instead of using a presenter.
     */
    @Override
    public IPresenter createPresenter() {
        return null;
    }

}
