/*
 * Shows a list of questions fetched from the server's problem/list endpoint and opens a question's
 * video in PlayerActivity when its row is tapped. initView starts getProblemList, which shows a
 * progress dialog and sends the request. On the main thread, the result either hides the dialog
 * with a toast on failure, or parses the data array into QuestionBean items for a QuestionAdapter.
 * A tapped row sends its problem text as the title extra and its video as the url extra, the two
 * extras PlayerActivity reads.
 */
package com.welvalia.android.page.newmian.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.welvalia.android.R;
import com.welvalia.android.framework.base.BaseMvpActivity;
import com.welvalia.android.framework.base.IPresenter;
import com.welvalia.android.framework.manager.Constants;
import com.welvalia.android.framework.utils.LogUtils;
import com.welvalia.android.framework.utils.OkhttpUtils;
import com.welvalia.android.framework.utils.ToastUtils;
import com.welvalia.android.framework.view.BGATitleBar;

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

public class QuestionActivity extends BaseMvpActivity {
    @BindView(R.id.titlebar)
    BGATitleBar titlebar;

    /**
     * Created in initView and appended to by the request callback. The adapter and the item-click
     * handler both read this same list.
     */
    private List<QuestionBean> data;

    private QuestionAdapter questionAdapter;

    @BindView(R.id.list)
    ListView list;

    @Override
    protected void setView() {
        super.setView();
        setStatusBarLight();
        setContentView(R.layout.activity_question);
    }

    @Override
    protected void initEvent() {
        // The left title-bar button acts like the system back key.
        titlebar.setDelegate(new BGATitleBar.SimpleDelegate() {
            @Override
            public void onClickLeftCtv() {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initView() {
        // The list is recreated here because getProblemList appends rather than replaces. Calling
        // the request again on an existing list would duplicate rows.
        data = new ArrayList<>();
        getProblemList();
    }

    private void getProblemList() {
        showDialog();
        HashMap<String, String> maps = new HashMap<>();
        // The callback may arrive off the main thread, so every dialog and view change inside it
        // is posted with runOnUiThread.
        OkhttpUtils.get(Constants.BASE_URL_SERVER + "problem/list", maps, new Callback() {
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
                String string;
                try {
                    // A failed body read is routed to onFailure so the dialog is still hidden and
                    // the error toast still shows.
                    string = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                LogUtils.e(string);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideDialog();
                        try {
                            JSONObject object = new JSONObject(string);
                            // Only code 1000 counts as success. Any other code, or an empty or
                            // missing data array, hides the dialog and leaves the list empty with
                            // no message. A missing code field throws JSONException, which is
                            // caught below and only printed.
                            if(object.getInt("code")==1000) {
                                JSONArray message = object.optJSONArray("data");
                                if (message != null && message.length() > 0) {
                                    for(int i=0;i<message.length();i++){
                                        // Each array element is turned back into a JSON string and
                                        // parsed by a new Gson instance. A null parse result is
                                        // skipped rather than added.
                                        QuestionBean p = new Gson().fromJson(message.get(i).toString(), QuestionBean.class);
                                        if(p!=null&&data!=null){
                                            data.add(p);
                                        }
                                    }
                                    if(data!=null){
                                        questionAdapter = new QuestionAdapter(data,QuestionActivity.this);
                                        if(list!=null){
                                            list.setAdapter(questionAdapter);
                                            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                    // The adapter is built on this same list, so the
                                                    // tapped position indexes straight into it.
                                                    if(data!=null&&data.size()>0&&data.get(position)!=null){
                                                        QuestionBean bean = data.get(position);
                                                        Intent i = new Intent(QuestionActivity.this,PlayerActivity.class);
                                                        i.putExtra("title",bean.getProblem());
                                                        i.putExtra("url",bean.getVideo());
                                                        startActivity(i);
                                                    }
                                                }
                                            });
                                        }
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

    @Override
    public IPresenter createPresenter() {
        // Returns null because this screen has no presenter; the request is made directly in
        // getProblemList.
        return null;
    }
}
