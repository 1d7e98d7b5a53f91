/*
 * Shows a list of order rows for the period chosen on the launching screen, and opens a detail
 * screen for a tapped row. initView reads the query values from the intent, shows the period label
 * in tvData and calls customUserOrderTypeNum, which posts the query. The reply arrives on an
 * OkHttp thread and is handed to the UI thread. There its data array becomes DataDeatilBean_ydl
 * rows for DataDetailListAdapter_ydl. The click listener reuses the same query values plus the
 * tapped row's product fields to start ClerkDataDetailActivity.
 */
package com.welvalia.android.page.newmian.performance.datadeatil;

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
import com.welvalia.android.framework.utils.LogUtils;
import com.welvalia.android.framework.utils.OkhttpUtils;
import com.welvalia.android.framework.utils.ToastUtils;
import com.welvalia.android.framework.view.BGATitleBar;
import com.welvalia.android.page.newmian.performance.adapter.DataDetailListAdapter_ydl;
import com.welvalia.android.page.newmian.performance.bean.DataDeatilBean_ydl;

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

public class ClerkDataActivity extends BaseMvpActivity {
    /**
     * ClerkDataActivity_ViewBinding fills these four views from the layout and sets them back to
     * null in its unbind, which is why the network callback checks each one for null before
     * touching it.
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
     * The activity_clerk_data layout must contain titlebar, tv_data, listview and tv_none_sjmx
     * with matching view types, because the binding looks up each one as required.
     */
    @Override
    protected void setView() {
        super.setView();
        setStatusBarLight();
        setContentView(R.layout.activity_clerk_data);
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
            // Missing int extras fall back to 0 and missing string extras come back as null; the
            // start and end dates are used only when dateType is 5.
            int userType = intent.getIntExtra("userType",0);
            int dateType = intent.getIntExtra("dateType",0);
            String startDate = intent.getStringExtra("startDate");
            String endDate = intent.getStringExtra("endDate");
            String date = intent.getStringExtra("date");

            if (tvData != null){
                tvData.setText(date);
            }
            customUserOrderTypeNum(userType,dateType,startDate,endDate);
        }
    }

    private void customUserOrderTypeNum(int userType,int dateType,String startDate,String endDate){
        // userType and dateType are always sent, while the range dates go only with dateType 5.
        // For example, dateType 5 with two dates sends four keys, whereas dateType 2 sends two and
        // drops the dates.
        Map<String,Object> map = new HashMap<>();
        map.put("userType",userType);
        map.put("dateType",dateType);
        if (dateType == 5){
            map.put("startDate",startDate);
            map.put("endDate",endDate);
        }
        LogUtils.e(map.toString());
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "myFortune/customUserOrderTypeNum", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls onFailure off the main thread, so the toast and the closing of the
                // loading dialog are posted to the UI thread.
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
                // The body is read here, on the callback thread, because reading it is blocking
                // I/O and it can be read only once. Only the finished string crosses to the UI
                // thread.
                String string = response.body().string();
                LogUtils.e(string);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideNewDialog();
                        try {
                            JSONObject object = new JSONObject(string);
                            // Only code 1000 fills the list; any other code leaves the current
                            // rows and hint as they were. A missing code or unparsable text makes
                            // the JSON calls throw a JSONException, which is only printed.
                            if (object.getInt("code") == 1000){
                               List<DataDeatilBean_ydl> dataBeanList = new ArrayList<>();

                               // optJSONArray gives null when data is absent or not an array,
                               // which ends the same way as an empty array: no rows and the empty
                               // hint shown.
                               JSONArray jsonArray = object.optJSONArray("data");

                               if (jsonArray !=null && jsonArray.length()>0){
                                   for (int i = 0 ; i <jsonArray.length() ; i++){
                                       // Each element is turned back into JSON text and mapped by
                                       // Gson onto DataDeatilBean_ydl, so the reply's keys must
                                       // match the bean's field names to be filled.
                                       DataDeatilBean_ydl bean = new Gson().fromJson(jsonArray.get(i).toString(),DataDeatilBean_ydl.class);
                                       dataBeanList.add(bean);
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

                               // A new adapter and a new listener replace any earlier ones on
                               // every successful reply, so the list shows only the latest rows.
                               DataDetailListAdapter_ydl adapter = new DataDetailListAdapter_ydl(dataBeanList,ClerkDataActivity.this);
                               if (listview != null){
                                   listview.setAdapter(adapter);
                                   listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                       @Override
                                       public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                           // position indexes dataBeanList directly, which lines
                                           // up because the adapter was built from this same list.
                                           if (dataBeanList !=null && dataBeanList.size()>0){
                                               if (dataBeanList.get(position) != null){
                                                   DataDeatilBean_ydl bean = dataBeanList.get(position);
                                                   Intent intent = new Intent(ClerkDataActivity.this,ClerkDataDetailActivity.class);
                                                   intent.putExtra("userType",userType);
                                                   intent.putExtra("dateType",dateType);
                                                   intent.putExtra("startDate",startDate);
                                                   intent.putExtra("endDate",endDate);
                                                   intent.putExtra("productId",bean.getProductId());
                                                   // The period label is read back from tvData rather
                                                   // than from the date extra, so the detail screen
                                                   // gets whatever that view shows at tap time.
                                                   intent.putExtra("date",tvData.getText().toString());
                                                   // Product types other than 1, 2 and 3 leave the type
                                                   // extra unset.
                                                   switch (bean.getProductType()){
                                                       case 3:
                                                           //职业考试
                                                           intent.putExtra("type","职业考试");
                                                           break;
                                                       case 2:
                                                           //课程
                                                           intent.putExtra("type","课程");
                                                           break;
                                                       case 1:
                                                           //VIP权益
                                                           intent.putExtra("type","VIP权益");
                                                           break;
                                                   }
                                                   intent.putExtra("name",bean.getProductName());
                                                   intent.putExtra("price",bean.getPrice());
                                                   intent.putExtra("num",bean.getOrderNum());
                                                   startActivity(intent);
                                               }
                                           }
                                       }
                                   });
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
