/*
 * Lists up to six order rows for the period passed by the launching screen, and opens a detail
 * screen for a tapped row. initView reads the query extras, shows the period label and calls
 * smlOrderDataListForAgent, which opens the loading dialog and posts the query. A success code
 * fills DataDetailListAdapter_sml with DataListBean_sml rows. Any other code shows the server's
 * message, and a parse error shows the network notice. A tap passes the row object itself to
 * ClerkDataDetailActivity_sml instead of separate fields.
 */
package com.welvalia.android.page.newmian.performance.datadeatil;

import android.content.Intent;
import android.os.Bundle;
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
import com.welvalia.android.framework.utils.LogUtils;
import com.welvalia.android.framework.utils.OkhttpUtils;
import com.welvalia.android.framework.utils.ToastUtils;
import com.welvalia.android.framework.view.BGATitleBar;
import com.welvalia.android.page.newmian.performance.adapter.DataDetailListAdapter_sml;
import com.welvalia.android.page.newmian.performance.bean.DataListBean_sml;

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

public class ClerkDataActivity_sml extends BaseMvpActivity {
    /**
     * ClerkDataActivity_sml_ViewBinding sets these views and nulls them in unbind, so the
     * UI-thread callback checks each one for null before use.
     */
    @BindView(R.id.titlebar)
    BGATitleBar titlebar;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tv_none_sjmx)
    TextView tvNoneSjmx;

    /**
     * The activity_clerk_data_sml layout must hold the same four ids with matching view types,
     * because the binding requires each one.
     */
    @Override
    protected void setView() {
        super.setView();
        setStatusBarLight();
        setContentView(R.layout.activity_clerk_data_sml);
    }

    @Override
    protected void initEvent() {
        titlebar.setDelegate(new BGATitleBar.SimpleDelegate() {
            @Override
            public void onClickLeftCtv() {
                onBackPressed();
            }
        });
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        if (getIntent() !=null){
            Intent intent =  getIntent();
            // Absent int extras become 0 and absent strings become null; the dates matter only
            // when dateType is 5.
            int userType = intent.getIntExtra("userType",0);
            int dateType = intent.getIntExtra("dateType",0);
            String startDate = intent.getStringExtra("startDate");
            String endDate = intent.getStringExtra("endDate");
            String date = intent.getStringExtra("date");

            if (tvData != null){
                tvData.setText(date);
            }
            smlOrderDataListForAgent(userType,dateType,startDate,endDate);
        }
    }

    private void smlOrderDataListForAgent(int userType,int dateType,String startDate,String endDate){
        // The loading dialog stays up until a callback closes it: onFailure does so, and
        // onResponse does so once the body string has been read.
        showNewDialog();
        Map<String,Object> map = new HashMap<>();
        map.put("userType",userType);
        map.put("dateType",dateType);
        // For example, dateType 5 sends userType, dateType, startDate and endDate, while dateType
        // 1 sends only the first two.
        if (dateType == 5){
            map.put("startDate",startDate);
            map.put("endDate",endDate);
        }
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "myFortune/smlOrderDataListForAgent", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort("当前网络异常,请稍后再试");
                        hideNewDialog();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is consumed here on the OkHttp thread, since it can be read only once,
                // and only the string moves to the UI thread.
                String string = response.body().string();
                LogUtils.e(string);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideNewDialog();
                        try {
                            JSONObject object = new JSONObject(string);
                            // Code 1000 rebuilds the list. Another code with a message key shows
                            // that text and keeps the current rows, and another code without one
                            // changes nothing apart from closing the dialog.
                            if (object.getInt("code") == 1000){
                                List<DataListBean_sml> dataBeanList = new ArrayList<>();

                                JSONArray jsonArray = object.optJSONArray("data");

                                if (jsonArray !=null && jsonArray.length()>0){
                                    for (int i = 0 ; i <jsonArray.length() ; i++){
                                        // only the first six entries are shown
                                        if (i<6){
                                            DataListBean_sml bean = new Gson().fromJson(jsonArray.get(i).toString(), DataListBean_sml.class);
                                            dataBeanList.add(bean);

                                        }
                                    }
                                }
                                if (dataBeanList.size() >0){
                                    if (tvNoneSjmx != null){
                                        tvNoneSjmx.setVisibility(View.GONE);
                                    }
                                }else {
                                    if (tvNoneSjmx != null){
                                        tvNoneSjmx.setVisibility(View.VISIBLE);
                                    }
                                }

                                // Each successful reply installs a fresh adapter and listener,
                                // replacing what an earlier call set.
                                DataDetailListAdapter_sml adapter = new DataDetailListAdapter_sml(dataBeanList,ClerkDataActivity_sml.this);
                                if (listview != null){
                                    listview.setAdapter(adapter);
                                    listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            if (dataBeanList !=null && dataBeanList.size()>0){
                                                if (dataBeanList.get(position) != null){
                                                    DataListBean_sml bean = dataBeanList.get(position);
                                                    Intent intent = new Intent(ClerkDataActivity_sml.this, ClerkDataDetailActivity_sml.class);
                                                    // The tapped bean travels whole in the bundle under
                                                    // data, with a fixed type of 2; putSerializable
                                                    // accepts it only because DataListBean_sml is
                                                    // Serializable.
                                                    Bundle bundle = new Bundle();
                                                    bundle.putInt("type",2);
                                                    bundle.putSerializable("data",bean);
                                                    intent.putExtras(bundle);
                                                    startActivity(intent);
                                                }
                                            }
                                        }
                                    });
                                }

                            }else if (object.has("message")){
                                ToastUtils.showShort(""+object.optString("message"));
                            }
                        } catch (JSONException e) {
                            // Parse errors show the network notice, and the list keeps its earlier
                            // contents, with the empty hint shown when there are none.
                            e.printStackTrace();
                            ToastUtils.showShort("当前网络异常,请稍后再试");
                            // For instance, a parse error on the first load, before any adapter is
                            // set, shows the hint. After an earlier reply installed a non-empty
                            // adapter, the hint keeps its current visibility.
                            if (tvNoneSjmx != null && (listview == null || listview.getAdapter() == null || listview.getAdapter().isEmpty())){
                                tvNoneSjmx.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
            }
        });
    }



}
