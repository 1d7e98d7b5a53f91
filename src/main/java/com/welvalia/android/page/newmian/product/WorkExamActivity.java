/*
 * Lists exams in a ListView and opens an exam's page when its row is tapped. initView wires the
 * back button and builds the adapter over the shared exams list. It sets a row click that opens
 * CustomWebDetilActivity with the H5 detail URL for that exam, then calls examPageInfo.
 * examPageInfo posts to the book server and, on the UI thread, refills exams, shows or hides the
 * empty view and notifies the adapter. Failed requests or unparsable JSON hide the progress dialog
 * and show a toast.
 */
package com.welvalia.android.page.newmian.product;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welvalia.android.R;
import com.welvalia.android.framework.base.BaseMvpActivity;
import com.welvalia.android.framework.base.IPresenter;
import com.welvalia.android.framework.manager.Constants;
import com.welvalia.android.framework.utils.LogUtils;
import com.welvalia.android.framework.utils.OkhttpUtils;
import com.welvalia.android.framework.utils.ToastUtils;
import com.welvalia.android.framework.view.BGATitleBar;
import com.welvalia.android.page.newmian.custom.webview.CustomWebDetilActivity;
import com.welvalia.android.page.newmian.product.adapter.BookExamListAdapter;
import com.welvalia.android.page.newmian.product.bean.BookExamBean;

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
 * 职业考试: the exams from the course server; a tap opens the exam's page.
 */
public class WorkExamActivity extends BaseMvpActivity {
    /**
     * Final and only refilled in place, so the list handed to the adapter is the same one
     * examPageInfo updates; in the code here it changes only inside runOnUiThread.
     */
    private final List<BookExamBean> exams = new ArrayList<>();
    private BookExamListAdapter adapter;
    private TextView tvNone;

    @Override
    protected void setView() {
        super.setView();
        setStatusBarLight();
        setContentView(R.layout.activity_work_exam);
    }

    @Override
    public IPresenter createPresenter() {
        // No presenter is created; the screen makes its own request in examPageInfo.
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        BGATitleBar titlebar = findViewById(R.id.titlebar);
        titlebar.setDelegate(new BGATitleBar.SimpleDelegate() {
            @Override
            public void onClickLeftCtv() {
                onBackPressed();
            }
        });
        tvNone = findViewById(R.id.tv_none);
        ListView listview = findViewById(R.id.listview);
        adapter = new BookExamListAdapter(exams, this);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, CustomWebDetilActivity.class);
            // The row position indexes exams directly, which matches the rows because the adapter
            // is built over this list; an exam with id 42 opens "exam/detail/42" under the H5 base
            // URL.
            intent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "exam/detail/" + exams.get(position).getId());
            startActivity(intent);
        });
        examPageInfo();
    }

    private void examPageInfo() {
        showDialog();
        // Only page 1 with a page size of 100 is requested, and the paging is in the query string,
        // so the form body is empty.
        OkhttpUtils.post(Constants.BASE_URL_SERVER_BOOK + "exam/examPageInfo?pageNum=1&pageSize=100", new HashMap<String, String>(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp runs callbacks on a background thread, so the dialog and toast are moved
                // to the UI thread.
                runOnUiThread(() -> {
                    hideDialog();
                    ToastUtils.showShort("当前网络异常,请稍后再试");
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, before switching threads, because string() does blocking
                // I/O and the body can be read only once.
                String string = response.body().string();
                LogUtils.e(string);
                runOnUiThread(() -> {
                    hideDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(string);
                        // getInt throws when "code" is missing, which lands in the catch and shows
                        // the network toast. Any code other than 200 leaves the old list and shows
                        // the server's msg if present.
                        if (jsonObject.getInt("code") == 200) {
                            JSONArray rows = jsonObject.optJSONArray("rows");
                            exams.clear();
                            // A missing rows array leaves exams empty, so the empty view shows;
                            // each row is turned back into JSON text and parsed by Gson into a
                            // BookExamBean.
                            for (int i = 0; rows != null && i < rows.length(); i++) {
                                exams.add(new Gson().fromJson(rows.get(i).toString(), BookExamBean.class));
                            }
                            tvNone.setVisibility(exams.isEmpty() ? View.VISIBLE : View.GONE);
                            adapter.notifyDataSetChanged();
                        } else if (jsonObject.has("msg")) {
                            ToastUtils.showShort("" + jsonObject.optString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showShort("当前网络异常,请稍后再试");
                    }
                });
            }
        });
    }
}
