/*
 * Lets the user pick an insurance company and hands its name back to the caller under result code
 * 1000. On start it loads the whole company list into the grid, with an added first "全部公司" entry,
 * and shows history labels from a shared search cache. Typing swaps the history for a live search
 * list filled from the same endpoint. Grid items, search results and history labels all set the
 * result, finish, and store the chosen name in the history cache. A layout listener hides the grid
 * while the soft keyboard seems open.
 */
package com.welvalia.android.page.newmian.product;

import android.content.Intent;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.transition.Fade;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welvalia.android.R;
import com.welvalia.android.framework.base.BaseMvpActivity;
import com.welvalia.android.framework.base.IPresenter;
import com.welvalia.android.framework.flowlablesearchhistory.cache.SearchHistoryDataCache;
import com.welvalia.android.framework.flowlablesearchhistory.view.layouts.FlowLayout;
import com.welvalia.android.framework.manager.Constants;
import com.welvalia.android.framework.utils.LogUtils;
import com.welvalia.android.framework.utils.OkhttpUtils;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.framework.utils.ToastUtils;
import com.welvalia.android.framework.view.BGATitleBar;
import com.welvalia.android.framework.view.CleanEditText;
import com.welvalia.android.page.newmian.product.adapter.InsCompanyAdapter;
import com.welvalia.android.page.newmian.product.adapter.SearchComPanyAdapter;
import com.welvalia.android.page.newmian.product.bean.CompanyBean;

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

public class CompanyNameActivity extends BaseMvpActivity {
    @BindView(R.id.titlebar)
    BGATitleBar titlebar;

    @BindView(R.id.et_search)
    CleanEditText etSearch;

    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.btn_V)
    ImageView btnV;
    @BindView(R.id.flowlayout_history_search_2)
    FlowLayout flowlayoutHistorySearch2;
    @BindView(R.id.flowlayout_history_search_5)
    FlowLayout flowlayoutHistorySearch5;
    @BindView(R.id.ll_history_search_layout)
    LinearLayoutCompat llHistorySearchLayout;
    /**
     * Preselected name from the launching intent's "company" extra. It stays empty when the extra
     * is absent and marks the current choice in the grid adapter.
     */
    private String companyName="";

    private InsCompanyAdapter insCompanyAdapter;

    @BindView(R.id.tv_none)
    TextView tvNone;
    @BindView(R.id.tv_all)
    TextView tvALl;

    @BindView(R.id.lv_opt)
    ListView lvOpt;
    @BindView(R.id.ll_list)
    LinearLayoutCompat llList;
    @BindView(R.id.ll_parent)
    LinearLayoutCompat llParent;

    /**
     * Backing list shared by reference with customListAdapter. It is assigned only once, in
     * initView, and is afterwards cleared and refilled in place so notifyDataSetChanged shows the
     * change.
     */
    private List<CompanyBean> dataList;
    /**
     * Last non-empty search text, forwarded to the search adapter through setKey so it can use the
     * typed text.
     */
    private String key;

    private SearchComPanyAdapter customListAdapter;

    @Override
    protected void setView() {
        super.setView();
        // Content transitions must be requested before setContentView adds content, so
        // requestFeature comes first; enter and exit both fade over 100 ms.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        getWindow().setEnterTransition(new Fade().setDuration(100));
        getWindow().setExitTransition(new Fade().setDuration(100));

        setStatusBarLight();
        setContentView(R.layout.activity_company_name);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        titlebar.setDelegate(new BGATitleBar.SimpleDelegate(){
            @Override
            public void onClickLeftCtv() {
                onBackPressed();
            }
        });

        final View rootView = getWindow().getDecorView().getRootView();

        if (rootView!=null){

            // Runs on every layout pass of the window, so the grid's visibility follows the
            // keyboard each time it opens or closes.
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    int heightDiff = metrics.heightPixels;// 这个是当前界面的高度

                    Rect r = new Rect();
                    rootView.getWindowVisibleDisplayFrame(r);// 这个是除去状态栏和底部虚拟键盘的高度
                    // Keyboard height is estimated as display height minus visible frame height.
                    // For example, a 2340 px display with a 1500 px frame gives 840, which is
                    // above 200, so the grid and the "all" text are hidden until the difference
                    // falls back to 200 or less.
                    heightDiff -= (r.height());// 输入法的高度
                    //如果不等证明两个高度不一样，也就知道输入法是弹出了还是隐藏了
                    if (heightDiff > 200) {
                        // 输入法弹出
                      if (listview!=null){
                          listview.setVisibility(View.INVISIBLE);
                      }
                      if (tvALl!=null){
                          tvALl.setVisibility(View.INVISIBLE);
                      }
                    } else {
                        // 输入法隐藏
                        if (listview!=null){
                            listview.setVisibility(View.VISIBLE);
                        }
                        if (tvALl!=null){
                            tvALl.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });

        }
    }

    @Override
    protected void initView() {
        super.initView();
        if(getIntent()!=null){
            Intent intent=getIntent();
            if(intent.hasExtra("company")){
                companyName=intent.getStringExtra("company");
            }
        }

        // An empty name asks the endpoint for the unfiltered company list, which fills the grid.
        insureCompany("");
        dataList = new ArrayList<>();
        key = "";
        // The search adapter starts with an empty key and receives the typed text later through
        // setKey.
        customListAdapter = new SearchComPanyAdapter(dataList, this, key);
        if(lvOpt!=null){
            lvOpt.setAdapter(customListAdapter);
            lvOpt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Taps are ignored when the result list is empty or the entry at that position
                    // is null.
                    if(dataList==null||dataList.size()<=0)
                        return;
                    if(dataList.get(position)==null){
                        return;
                    }
                 CompanyBean itemdata=dataList.get(position);
                    if(itemdata!=null&& !StringUtils.isEmpty(itemdata.getName())){
                        Intent intent=new Intent();
                        intent.putExtra("company",itemdata.getName());
                        // finish does not end this method, so the history entry below is still
                        // written after the result is set.
                        setResult(1000,intent);
                        finish();
                        SearchHistoryDataCache.getInstance().addSearchHistoryContent_Company(itemdata.getName());
                    }
                }
            });

        }


        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etSearch != null) {
                    // Emptying the box clears the old results, hides the search list and brings
                    // back the grid and the history block.
                    if (StringUtils.isEmpty(etSearch.getText().toString())) {
                        if (dataList != null) {
                            dataList.clear();
                            if (customListAdapter != null) {
                                customListAdapter.notifyDataSetChanged();
                            }
                        }
                        if (llList != null) {
                            llList.setVisibility(View.GONE);
                        }
                        if (listview != null) {
                            listview.setVisibility(View.VISIBLE);
                        }
                        if (llHistorySearchLayout != null) {
                            llHistorySearchLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Each change to non-empty text sends a new request; stale replies are
                        // dropped inside queryList.
                        key = s.toString();
                        if (customListAdapter != null) {
                            customListAdapter.setKey(key);
                        }
                        if (llList != null) {
                            llList.setVisibility(View.VISIBLE);
                        }
                        queryList(etSearch.getText().toString());
                    }
                }
            }
        });

        updateLabelData();
    }


    /**
     * 更新 标签栏 lable 数据
     */
    private void updateLabelData() {

        // Rebuilds both history flow layouts from the cache. When the cache is empty, the whole
        // history block is hidden instead.
        List<String> historySearch = SearchHistoryDataCache.getInstance().getHistoryCacheData_Company();

        if (!historySearch.isEmpty()) {
            llHistorySearchLayout.setVisibility(View.VISIBLE);
            flowlayoutHistorySearch2.removeAllViews();
            flowlayoutHistorySearch5.removeAllViews();
            llList.setVisibility(View.GONE);
            listview.setVisibility(View.VISIBLE);
            // Keeps whichever of the two flow layouts was showing before the rebuild. Both receive
            // the same labels, and btn_V switches between them.
            if(flowlayoutHistorySearch5.getVisibility()==View.GONE){
                flowlayoutHistorySearch2.setVisibility(View.VISIBLE);
                flowlayoutHistorySearch5.setVisibility(View.GONE);
            }else{
                flowlayoutHistorySearch2.setVisibility(View.GONE);
                flowlayoutHistorySearch5.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < historySearch.size(); i++) {
                flowlayoutHistorySearch2.addView(buildLayoutView(historySearch.get(i), flowlayoutHistorySearch2));

                flowlayoutHistorySearch5.addView(buildLayoutView(historySearch.get(i), flowlayoutHistorySearch5));
            }

        } else {
            llHistorySearchLayout.setVisibility(View.GONE);
            listview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflates one history label whose text and tag are the stored entry. The parent supplies only
     * layout params; with attachToRoot false, adding the view is left to the caller.
     */
    private RelativeLayout buildLayoutView(String filterId, FlowLayout layout) {
        //构建基本布局  历史搜索标签 布局
        RelativeLayout inflate = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.item_history_label_layout, layout, false);
        TextView textView = inflate.findViewById(R.id.tv_content);
        textView.setText(filterId);
        textView.setTag(filterId);
        //监听 点击事件
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //搜索item标签布局中的所传递的参数
                Intent intent=new Intent();
                intent.putExtra("company",filterId);
                // A label tap returns its text exactly like a list pick and moves it through the
                // history cache again.
                setResult(1000,intent);
                finish();
                SearchHistoryDataCache.getInstance().addSearchHistoryContent_Company(filterId);
            }
        });
        return inflate;
    }

    @Override
    public IPresenter createPresenter() {
        // No presenter is used; every request is made directly from this activity.
        return null;
    }



    @OnClick({R.id.iv_delete, R.id.btn_V})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_V:
                // The toggle shows exactly one of the two flow layouts at a time.
                if(flowlayoutHistorySearch5.getVisibility()==View.VISIBLE){
                    flowlayoutHistorySearch2.setVisibility(View.VISIBLE);
                    flowlayoutHistorySearch5.setVisibility(View.GONE);
                }else{
                    flowlayoutHistorySearch2.setVisibility(View.GONE);
                    flowlayoutHistorySearch5.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.iv_delete:
                // Clearing company history and rebuilding takes the empty branch of
                // updateLabelData, which hides the history block.
                SearchHistoryDataCache.getInstance().removeAllHistoryContent_Company();
                updateLabelData();
                break;
            default:
                break;
        }
    }

    @BindView(R.id.listview)
    GridView listview;


    /**
     * Shows the search list in place of the history and requests companies whose name matches key,
     * with a progress dialog until the reply arrives.
     */
    private void queryList(String key) {
        if (llList != null) {
            llList.setVisibility(View.VISIBLE);
        }
        if (llHistorySearchLayout != null) {
            llHistorySearchLayout.setVisibility(View.GONE);
        }
        showNewDialog();
        Map<String, String> param = new HashMap<>();
        param.put("name", key);
        OkhttpUtils.get(Constants.BASE_URL_SERVER + "insureProduct/insureCompany", param, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort("当前网络异常,请稍后再试");
                         hideNewDialog();
                        // A failed request keeps earlier results. The "none" text appears only
                        // when nothing is left to show.
                        if (dataList.size() != 0) {
                            if (tvNone != null) {
                                tvNone.setVisibility(View.GONE);
                            }
                        } else {
                            if (tvNone != null) {
                                tvNone.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread; only view changes are posted to the UI
                // thread.
                String responseData = response.body().string();
                LogUtils.e(responseData);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideNewDialog();
                        // Here key is the method parameter, not the field. A reply is dropped when
                        // its query no longer matches the box, so a slow reply for "ab" cannot
                        // replace results already shown for "abc".
                        if (etSearch == null || !key.equals(etSearch.getText().toString())) {
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(responseData);
                            int code = object.getInt("code");
                            // Only code 1000 replaces the results. Any other code leaves the list
                            // as it is and sets the "none" text from whether the list is empty.
                            if (code == 1000) {
                                JSONArray array = object.optJSONArray("data");
                                List<CompanyBean> listData = new ArrayList<>();

                                if (array != null && array.length() > 0) {
                                    for (int i = 0; i < array.length(); i++) {
                                        // Each array element is re-serialized and mapped to
                                        // CompanyBean with its own Gson instance.
                                        CompanyBean itemdata = new Gson().fromJson(array.get(i).toString(), CompanyBean.class);
                                        listData.add(itemdata);
                                    }

                                    tvNone.setVisibility(View.GONE);

                                    if (dataList != null) {
                                        dataList.clear();
                                        dataList.addAll(listData);
                                        if (customListAdapter != null) {
                                            customListAdapter.notifyDataSetChanged();
                                        }
                                    }

                                } else {
                                    // An empty result drops the previous results and shows the
                                    // "none" text.
                                    if (dataList != null) {
                                        dataList.clear();
                                        if (customListAdapter != null) {
                                            customListAdapter.notifyDataSetChanged();
                                        }
                                    }
                                    if (tvNone != null) {
                                        tvNone.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                if (dataList.size() != 0) {
                                    if (tvNone != null) {
                                        tvNone.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (tvNone != null) {
                                        tvNone.setVisibility(View.VISIBLE);
                                    }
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


    private void insureCompany(String name) {

        // Shows the history block and hides the search list while the company grid loads.
        if (llList != null) {
            llList.setVisibility(View.GONE);
        }
        if (llHistorySearchLayout != null) {
            llHistorySearchLayout.setVisibility(View.VISIBLE);
        }
        showNewDialog();

        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        OkhttpUtils.get(Constants.BASE_URL_SERVER + "insureProduct/insureCompany", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure only the dialog and a toast change, and the grid is left as it was.
                hideNewDialog();
                ToastUtils.showShort("当前网络异常,请稍后再试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String data = response.body().string();
                runOnUiThread(new Runnable() {

                    public void run() {
                        try {
                            hideNewDialog();
                            JSONObject jo = new JSONObject(data);
                            if (jo.optInt("code") == 1000) {
                                List<CompanyBean> list=new ArrayList<>();
                                JSONArray jarray = jo.optJSONArray("data");
                                // An empty or missing data array leaves the grid untouched.
                                if (jarray != null && jarray.length() > 0) {
                                    CompanyBean allData=new CompanyBean();
                                    // The prepended entry has only its name set. List positions
                                    // are therefore one ahead of the JSON array, and picking this
                                    // entry returns that text as the company.
                                    allData.setName("全部公司");
                                    list.add(allData);
                                    for (int i = 0; i < jarray.length(); i++) {
                                        CompanyBean data = new Gson().fromJson(jarray.get(i).toString(), CompanyBean.class);
                                        list.add(data);
                                    }

                                    // Each successful call builds a new adapter and click listener
                                    // over this local list, so grid positions always index the
                                    // same list the adapter shows.
                                    insCompanyAdapter = new InsCompanyAdapter(list, CompanyNameActivity.this);

                                    if (listview != null) {

                                        listview.setAdapter(insCompanyAdapter);
                                        // Concatenation with "" passes a String even when
                                        // companyName is null, turning it into the text "null".
                                        insCompanyAdapter.setSelectedCompany(""+companyName);
                                        insCompanyAdapter.notifyDataSetChanged();

                                        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                if(list!=null&& list.get(position)!=null){
                                                    CompanyBean itemData=list.get(position);
                                                    if(insCompanyAdapter!=null){
                                                        // The selection mark is updated just before the
                                                        // screen finishes, so the user can see the chosen
                                                        // row while the screen closes.
                                                        insCompanyAdapter.setSelectedCompany(list.get(position).getName());
                                                        insCompanyAdapter.notifyDataSetChanged();
                                                    }
                                                    Intent intent=new Intent();
                                                    intent.putExtra("company",itemData.getName());
                                                    setResult(1000,intent);
                                                    finish();
                                                    SearchHistoryDataCache.getInstance().addSearchHistoryContent_Company(itemData.getName());

                                                }
                                            }
                                        });
                                    }
                                }

                            } else {
                                // For codes other than 1000 the server text is shown from
                                // "message" and from "msg". When both keys exist, two toasts
                                // appear one after the other.
                                if (jo.has("message")) {

                                    ToastUtils.showShort(jo.optString("message") + "");
                                }

                                if (jo.has("msg")) {
                                    ToastUtils.showShort(jo.optString("msg") + "");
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
}
