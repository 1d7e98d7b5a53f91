/*
 * Shows the logged-in clerk's examine messages in a pull-to-refresh ListView that loads further
 * pages of 20 on pull-up, with a placeholder when the server reports none. onResume and pull-down
 * reset num to 1 and request page 1, whose reply replaces dataList; pull-up advances num and
 * requests the next page, whose reply is appended. num holds the highest page requested and total
 * the count from the last reply, and the load-more listener compares them. The failure paths in
 * listShop step num back, so the next pull-up asks for the same page again.
 */
package com.welvalia.android.page.staff.approval;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.welvalia.android.R;
import com.welvalia.android.framework.base.BaseMvpFragment;
import com.welvalia.android.framework.base.IPresenter;
import com.welvalia.android.framework.manager.Constants;
import com.welvalia.android.framework.manager.UserManager;
import com.welvalia.android.framework.utils.LogUtils;
import com.welvalia.android.framework.utils.OkhttpUtils;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.framework.utils.ToastUtils;
import com.welvalia.android.page.staff.bean.UserShenPiMessageBean;
import com.welvalia.android.page.staff.bean.UserShenpiMessageAdapter;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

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

public class ClerkMessageFragment extends BaseMvpFragment {

    @BindView(R.id.tv_none)
    TextView tvNone;
    @BindView(R.id.lv_personnel_approval)
    ListView lvPersonnelApproval;
    @BindView(R.id.ll_smart)
    SmartRefreshLayout llSmart;

    private List<UserShenPiMessageBean> dataList;
    private UserShenpiMessageAdapter userShenpiAdapter;
    /**
     * Total item count from the last successful reply, which the load-more listener uses to work
     * out how many pages exist.
     */
    private double total;
    /**
     * Page number last requested. It is compared with total/20, which is also a double, and cast
     * to int when sent to the server.
     */
    double num=1;

    @Override
    public View setInflateView(LayoutInflater inflater) {
        // Reuses the layout of ClerkApproveFragment, which holds the same three view ids bound
        // here.
        return inflater.inflate(R.layout.fragment_clerk_approve, null, false);
    }

    @Override
    protected void initView() {
        super.initView();
        if (tvNone!=null) {
            tvNone.setVisibility(View.VISIBLE);
        }
        if (lvPersonnelApproval!=null){
            lvPersonnelApproval.setVisibility(View.GONE);
        }
        dataList = new ArrayList<>();
        userShenpiAdapter = new UserShenpiMessageAdapter(dataList,getActivity());
        if (lvPersonnelApproval!=null){
            lvPersonnelApproval.setAdapter(userShenpiAdapter);
            lvPersonnelApproval.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    if (dataList!=null&&dataList.size()>0&&dataList.get(i)!=null){
                        UserShenPiMessageBean bean = dataList.get(i);
                        // Only items whose isStatus equals the string "0" open
                        // MessageApprovalDetailActivity; the bean is passed as a Serializable
                        // extra under the key "bean".
                        if (!StringUtils.isEmpty(bean.getIsStatus().toString())&&bean.getIsStatus().equals("0")){
                            Intent intent = new Intent(getActivity(), MessageApprovalDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("bean",bean);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                }
            });
        }

        if (llSmart!=null){
            llSmart.setRefreshHeader(new MaterialHeader(getActivity()));
            llSmart.setOnRefreshListener(new OnRefreshListener() {

                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Pull-down resets paging so that the page-1 reply replaces the list instead
                    // of being appended to it.
                    num=1;
                    listShop(1);
                }

            });
            llSmart.setRefreshFooter(new BallPulseFooter(getActivity()));
            // pages hold 20 items; stop loading once the current page reaches total/20
            llSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // Example with total 45: total/20 is 2.25. At num 1 that exceeds 1, so num
                    // becomes 2 and page 2 is fetched. At num 2 it still exceeds 2, so page 3 is
                    // fetched. At num 3, 2.25 <= 3 and loading stops. With a total of 20 or less,
                    // the first pull-up stops at once.
                    if (num==1){
                        LogUtils.e(Double.valueOf(total/20));
                        if (total/20 <=1) {
                            LogUtils.e(Double.valueOf(total/20));
                            // Ends the footer animation after a 2000-millisecond delay without
                            // sending a request.
                            llSmart.finishLoadMore(2000);
                        }else {
                            LogUtils.e(Double.valueOf(total/20));
                            num=num+1;
                            listShop(num);
                        }
                    }else {
                        if (total/20 <=num) {
                            LogUtils.e(Double.valueOf(total/20));
                            llSmart.finishLoadMore(2000);
                        }else {
                            LogUtils.e(Double.valueOf(total/20));
                            num=num+1;
                            listShop(num);
                        }
                    }
                }
            });
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts over from page 1, so pages appended by earlier pull-ups are dropped
        // once the page-1 reply arrives.
        num=1;
        listShop(1);
    }

    private void listShop(double pageNum) {
        showDialog();
        String url = Constants.BASE_URL_SERVER + "examine/examineList";
        Map<String,Object> map = new HashMap<>();
        // clerkNo comes from the user held by UserManager. pageSize is fixed at 20, which matches
        // the division by 20 in the load-more listener.
        map.put("clerkNo",""+ UserManager.getInstance().getUserInfo().getClerkNo());
        map.put("pageNum",(int)pageNum);
        map.put("pageSize",20);

        // A POST that carries the paging parameters. The callbacks run off the main thread and
        // post their view work with runOnUiThread, skipped when the fragment has no activity.
        OkhttpUtils.post(url, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity()!=null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (llSmart != null) {
                                llSmart.finishLoadMore();
                                llSmart.finishRefresh();
                            }
                            hideDialog();
                            // num is rolled back only if no later request has already moved it.
                            // For example, if page 3 fails while num is still 3, num becomes 2 and
                            // the next pull-up asks for page 3 again.
                            if (pageNum > 1 && num == pageNum) {
                                num = pageNum - 1;
                            }
                            ToastUtils.showShort("当前网络异常,请稍后再试");
                        }
                    });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                LogUtils.e(body);
                if (getActivity()!=null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (llSmart != null) {
                                llSmart.finishLoadMore();
                                llSmart.finishRefresh();
                            }
                            hideDialog();
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                int code = jsonObject.getInt("code");
                                if (code == 1000) {
                                    // The success payload is an object holding total and the
                                    // page's list array.
                                    JSONObject object = jsonObject.optJSONObject("data");
                                      total = object.optInt("total");
                                      // A total of zero empties the list and shows the
                                      // placeholder, whatever page was requested.
                                      if (total==0){
                                          num=num-1;
                                          hideDialog();
                                          if (dataList!=null){
                                                  dataList.clear();
                                                  if (userShenpiAdapter != null) {
                                                      userShenpiAdapter.notifyDataSetChanged();
                                                  }

                                          }
                                          if (tvNone != null) {
                                              tvNone.setVisibility(View.VISIBLE);
                                          }
                                          if (lvPersonnelApproval != null) {
                                              lvPersonnelApproval.setVisibility(View.GONE);
                                          }
                                      }else {
                                          JSONArray array = object.optJSONArray("list");
                                          // A non-zero total with a missing or empty list array
                                          // leaves the screen as it was.
                                          if (array != null && array.length() > 0) {
                                              List<UserShenPiMessageBean> list = new ArrayList<>();
                                              for (int i = 0; i < array.length(); i++) {
                                                  String string = array.get(i).toString();

                                                  Gson gson = new Gson();
                                                  UserShenPiMessageBean departBean = gson.fromJson(string, UserShenPiMessageBean.class);
                                                  list.add(departBean);
                                              }

                                              if (tvNone != null) {
                                                  tvNone.setVisibility(View.GONE);
                                              }
                                              if (lvPersonnelApproval != null) {
                                                  lvPersonnelApproval.setVisibility(View.VISIBLE);
                                              }

                                              // Page 1 replaces the current items and later pages
                                              // are appended to them; the clear happens only after
                                              // the new page has been converted.
                                              if (pageNum==1){
                                                  if (dataList != null && dataList.size() > 0) {
                                                      dataList.clear();
                                                      if (userShenpiAdapter != null) {
                                                          userShenpiAdapter.notifyDataSetChanged();
                                                      }
                                                  }
                                              }
                                              // dataList is only cleared and appended to, never
                                              // reassigned, so notifying the adapter from initView
                                              // covers the new items.
                                              dataList.addAll(list);
                                              if (userShenpiAdapter != null) {
                                                  userShenpiAdapter.notifyDataSetChanged();
                                              }
                                          }
                                      }
                                } else {
                                    // A non-success reply without a message key shows no toast.
                                    if (jsonObject.has("message")) {
                                        ToastUtils.showShort(jsonObject.optString("message")+"");
                                    }
                                }
                            } catch (JSONException e) {
                                // Malformed JSON keeps the views as they were; a failed load-more
                                // page is requested again next time.
                                e.printStackTrace();
                                if (pageNum > 1 && num == pageNum) {
                                    num = pageNum - 1;
                                }
                                ToastUtils.showShort("当前网络异常,请稍后再试");
                            }
                        }
                    });
            }
        });

    }

    @Override
    public IPresenter createPresenter() {
        // No presenter is used; requests go out directly through OkhttpUtils.
        return null;
    }
}
