/*
 * Shows a list of courses fetched from the server for the code XLY and opens each item's web
 * detail page. initView creates an empty list that it shares with WeekTopItemAdapter, wires item
 * clicks, then calls coursePageInfo. The response replaces that list's contents on the UI thread
 * and notifies the adapter, so the list and the adapter must keep sharing the same instance.
 * TrainingCampActivity_ViewBinding supplies the views.
 */
package com.welvalia.android.page.newmian.product;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.welvalia.android.R;
import com.welvalia.android.framework.base.BaseMvpActivity;
import com.welvalia.android.framework.base.IPresenter;
import com.welvalia.android.framework.manager.Constants;
import com.welvalia.android.framework.manager.UserManager;
import com.welvalia.android.framework.utils.LogUtils;
import com.welvalia.android.framework.utils.OkhttpUtils;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.framework.utils.ToastUtils;
import com.welvalia.android.framework.view.BGATitleBar;
import com.welvalia.android.page.newmian.custom.webview.CustomWebDetilActivity;
import com.welvalia.android.page.newmian.product.adapter.BookCaseItemBean;
import com.welvalia.android.page.newmian.product.adapter.WeekTopItemAdapter;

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

public class TrainingCampActivity extends BaseMvpActivity {
    @BindView(R.id.titlebar)
    BGATitleBar titlebar;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tv_none)
    TextView tvNone;
    /**
     * The backing list is handed to the adapter by reference; it is assigned only in initView and
     * afterwards only cleared and refilled.
     */
    private List<BookCaseItemBean> bookClassBeans;
    private WeekTopItemAdapter bookClassAdapter;

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void setView() {
        super.setView();
        setStatusBarTextWhite();
        setContentView(R.layout.activity_training_camp);
    }

    @Override
    protected void initView() {
        super.initView();
        bookClassBeans = new ArrayList<>();
        bookClassAdapter = new WeekTopItemAdapter(bookClassBeans, this);
        if (listview != null) {
            listview.setAdapter(bookClassAdapter);
            // A tap opens class/detail/ plus the item id in the web page; without a stored token
            // the tap does nothing.
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //列表跳转详情页
                    //判断是否登录
                    if (!StringUtils.isEmpty(UserManager.getInstance().getUserInfo().getToken())) {
                        // The size check guards against a tap while the list is still empty.
                        if (bookClassBeans != null && bookClassBeans.size() > 0) {
                            if (bookClassBeans.get(position) != null) {
                                BookCaseItemBean itemBean = bookClassBeans.get(position);
                                Intent intent = new Intent(TrainingCampActivity.this, CustomWebDetilActivity.class);
                                intent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "class/detail/" + itemBean.getId());
                                startActivity(intent);
                            }
                        }
                    }
                }
            });
        }
        coursePageInfo();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // The left title bar button acts like the system back key.
        titlebar.setDelegate(new BGATitleBar.SimpleDelegate() {
            @Override
            public void onClickLeftCtv() {
                onBackPressed();
            }
        });
    }

    private void coursePageInfo() {
        showDialog();
        // A raw Map lets a Boolean and a String share one body: label false and
        // labelOrCategoryCode XLY.
        Map map = new HashMap<>();
        map.put("label", false);
        map.put("labelOrCategoryCode", "XLY");
        OkhttpUtils.post(Constants.BASE_URL_SERVER_BOOK + "course/coursePageInfo", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure only shows a toast; the list keeps its previous contents.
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
                final String responseResult = response.body().string();
                LogUtils.e(responseResult);
                // The dialog is closed before parsing, so it closes even when code is not 200 or
                // the JSON is malformed.
                runOnUiThread(TrainingCampActivity.this::hideDialog);
                try {
                    final JSONObject jsonObject = new JSONObject(responseResult);
                    if (jsonObject.getInt("code") == 200) {
                        JSONArray jsonArray = jsonObject.optJSONArray("rows");
                        // When rows is missing or empty, the list and the tvNone state stay as
                        // they were.
                        if (jsonArray != null && jsonArray.length() > 0) {
                            List<BookCaseItemBean> bullets = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each row is mapped to a BookCaseItemBean, and null results are
                                // skipped.
                                BookCaseItemBean bean = new Gson().fromJson(jsonArray.get(i).toString(), BookCaseItemBean.class);
                                if (bean != null) {
                                    bullets.add(bean);
                                }
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The swap runs on the UI thread because the adapter reads
                                    // this same list while drawing.
                                    if (bookClassBeans != null) {
                                        bookClassBeans.clear();
                                        bookClassBeans.addAll(bullets);
                                        // tvNone is hidden when the list has items and shown
                                        // otherwise; for example, 3 parsed rows hide it.
                                        if (bookClassBeans.size() > 0) {
                                            if (tvNone != null) {
                                                tvNone.setVisibility(View.GONE);
                                            }
                                        } else {
                                            if (tvNone != null) {
                                                tvNone.setVisibility(View.VISIBLE);
                                            }
                                        }
                                        if (bookClassAdapter != null) {
                                            // After the shared list changes, this call makes the
                                            // ListView redraw with the new rows.
                                            bookClassAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            });

                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A non-200 response shows the server's msg when present and
                                // otherwise shows nothing.
                                if (jsonObject.has("msg")) {
                                    ToastUtils.showShort("" + jsonObject.optString("msg"));
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    // Malformed JSON or a missing code is only logged; the dialog was already
                    // closed above.
                    e.printStackTrace();
                }
            }
        });
    }
}
