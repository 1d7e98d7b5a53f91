/*
 * Lists the current user's promotion applications, each reduced to a status and a promotion type,
 * and sends a tap to the matching application screen. initView connects the adapter to
 * applyBeanList. onResume calls listUser, which posts the user id to promotionType/listUser. When
 * the reply's code is 1000 and its data array has elements, listUser replaces the list contents
 * and refreshes the adapter. The click handler reads the same list, so taps act on the rows loaded
 * last.
 */
package com.welvalia.android.page.apply;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.welvalia.android.R;
import com.welvalia.android.framework.base.BaseMvpActivity;
import com.welvalia.android.framework.base.IPresenter;
import com.welvalia.android.framework.manager.Constants;
import com.welvalia.android.framework.manager.UserManager;
import com.welvalia.android.framework.utils.LogUtils;
import com.welvalia.android.framework.utils.OkhttpUtils;
import com.welvalia.android.framework.utils.ToastUtils;
import com.welvalia.android.framework.view.BGATitleBar;
import com.welvalia.android.page.apply.adapter.ApplyAdapter;
import com.welvalia.android.page.apply.bean.ApplyBean;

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

public class ApplyActivity extends BaseMvpActivity {
    @BindView(R.id.titlebar)
    BGATitleBar titlebar;
    @BindView(R.id.list)
    ListView listview;
    private ApplyAdapter applyAdapter;
    /**
     * Passed to the adapter's constructor, then only cleared and refilled afterwards, never
     * reassigned.
     */
    private List<ApplyBean> applyBeanList;

    @Override
    public IPresenter createPresenter() {
        // No presenter; the request is made directly in listUser.
        return null;
    }

    @Override
    protected void setView() {
        super.setView();
        setStatusBarLight();
        setContentView(R.layout.activity_apply);
    }

    @Override
    protected void initView() {
        super.initView();
        applyBeanList = new ArrayList<>();
        applyAdapter = new ApplyAdapter(applyBeanList, this);
        listview.setAdapter(applyAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (applyBeanList != null && applyBeanList.size() > 0) {
                    ApplyBean bean = applyBeanList.get(position);
                    // Statuses "2" and "4" are handled the same way: type "1" opens
                    // ApplyPhoneActivity and type "3" opens ApplyHyActivity. Any other status or
                    // type opens nothing; for example, status "4" with type "2" stays on this
                    // screen.
                    if (bean.getStatus().equals("0") || bean.getStatus().equals("1")) {
//					状态为 0 或 1 时不跳转
                    } else if (bean.getStatus().equals("4")) {
//							跳转到对应的申请页面
                        if (bean.getPromotionType().equals("1")) {
//							手机
                            startActivity(ApplyPhoneActivity.class);
                        } else if (bean.getPromotionType().equals("3")) {
                            startActivity(ApplyHyActivity.class);
                        }
                    } else if (bean.getStatus().equals("2")) {
//							跳转到对应的申请页面
                        if (bean.getPromotionType().equals("1")) {
                            //							手机
                            startActivity(ApplyPhoneActivity.class);
                        } else if (bean.getPromotionType().equals("3")) {
                            startActivity(ApplyHyActivity.class);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the statuses are fetched again after the user
        // comes back from an application screen.
        listUser();
    }

    @Override
    protected void initEvent() {
        titlebar.setDelegate(new BGATitleBar.SimpleDelegate() {
            @Override
            public void onClickLeftCtv() {
                ApplyActivity.this.onBackPressed();
            }
        });
    }

//    根据userId查询申请情况
    private void listUser() {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        // Only the user id is sent, taken from UserManager's stored user info.
        map.put("userId", UserManager.getInstance().getUserInfo().getUserId());
        LogUtils.e(map.toString());
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "promotionType/listUser", map,
                new Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        // Failure only hides the dialog and shows a toast; rows from an earlier
                        // load stay on screen.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideDialog();
                                ToastUtils.showShort("当前网络异常,请稍后再试");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {


                        // string() consumes the body, so it is read once here on the callback
                        // thread, and only the resulting String is used on the UI thread.
                        final String string = response.body().string();
                        LogUtils.e(string);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideDialog();
                                try {
                                    JSONObject object = new JSONObject(string);
                                    // getInt throws if "code" is missing or not numeric, which
                                    // goes to the catch below.
                                    if (object.getInt("code") == 1000) {
                                        JSONArray jsonArray = object.optJSONArray("data");
                                        // When the array is absent or empty nothing is cleared, so
                                        // the previous rows remain. With a code other than 1000
                                        // they also remain, and only the message is shown in a
                                        // toast.
                                        if (jsonArray != null && jsonArray.length() > 0) {
                                            List<ApplyBean> beanList = new ArrayList<>();
                                            for (int i = 0; i < jsonArray.length(); i++) {

                                                // Each element is read field by field rather than
                                                // with Gson, and only status and promotionType are
                                                // kept. optString returns an empty string for a
                                                // missing key, and an empty string matches no branch
                                                // of the click handler.
                                                JSONObject dataObject = new JSONObject(jsonArray.get(i).toString());
                                                ApplyBean applyBean = new ApplyBean();
                                                String status = dataObject.optString("status");
                                                String promotionType = dataObject.optString("promotionType");
                                                applyBean.setStatus(status);
                                                applyBean.setPromotionType(promotionType);
                                                beanList.add(applyBean);
                                            }
                                            // Replaced in place, so the adapter, built over this
                                            // same object, shows the new rows after
                                            // notifyDataSetChanged.
                                            if (applyBeanList != null) {
                                                applyBeanList.clear();
                                                applyBeanList.addAll(beanList);
                                                if (applyAdapter != null) {
                                                    applyAdapter.notifyDataSetChanged();
                                                }
                                            }

                                        }
                                    } else {
                                        if (object.has("message")) {
                                            ToastUtils.showShort("" + object.optString("message"));
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // A malformed reply is reported with the same toast as a
                                    // network failure.
                                    ToastUtils.showShort("当前网络异常,请稍后再试");
                                }
                            }
                        });

                    }
                });
    }

}
