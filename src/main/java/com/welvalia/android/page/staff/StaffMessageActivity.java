/*
 * Shows the staff of the current user's shop as a two-level expandable list, loaded page by page
 * from the shop/listShopUser endpoint with 20 entries per page. Pull-to-refresh and each onResume
 * reset the page counter and reload page 1. Load-more compares the counter with total / 20 to
 * decide whether another page exists. A page-1 response replaces the rows, later pages append to
 * them, and a total of 0 switches to the empty-state text. Tapping a group's content or a child
 * row opens StaffMessageDetailActivity with that person's fields as string extras.
 */
package com.welvalia.android.page.staff;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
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
import com.welvalia.android.framework.utils.ToastUtils;
import com.welvalia.android.framework.view.BGATitleBar;
import com.welvalia.android.page.staff.adapter.MyExpandableListViewAdapter;
import com.welvalia.android.page.staff.bean.StaffMessageListBean;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 员工信息列表
 */
public class StaffMessageActivity extends BaseMvpActivity {

    @BindView(R.id.titlebar)
    BGATitleBar titlebar;
    @BindView(R.id.tv_none)
    TextView tvNone;
    @BindView(R.id.lv_opt)
    ExpandableListView lvOpt;
    @BindView(R.id.ll_smart)
    SmartRefreshLayout llSmart;

    /**
     * Rows shown by the expandable list; the code changes this list and then calls
     * notifyDataSetChanged on the adapter.
     */
    private List<StaffMessageListBean.DataDTO.ListDTO> dataList;

    private MyExpandableListViewAdapter myExpandableListViewAdapter;

    /**
     * Staff count from the last successful response. It is a double so that total / 20 gives a
     * fractional page count, for example 2.25 for total 45.
     */
    private double total;

    /**
     * Current 1-based page. It is set to 1 on pull-to-refresh and on resume, raised before each
     * load-more request and lowered when a response reports total 0 or the load-more fails.
     */
    double num = 1.0;


    /**
     * Supplies no presenter; the activity sends its own request through OkhttpUtils.
     */
    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void setView() {
        super.setView();
        setStatusBarLight();
        setContentView(R.layout.activity_staff_message);
    }

    @Override
    protected void initView() {
        super.initView();
        // Only a user whose isClerk flag is 0 gets the right-hand 邀请 button. Other users get only
        // the back action.
        if(UserManager.getInstance().getUserInfo().getIsClerk()==0){
            if (null != titlebar) {
                titlebar.setRightText("邀请");
                titlebar.setDelegate(new BGATitleBar.SimpleDelegate() {
                    @Override
                    public void onClickLeftCtv() {
                        onBackPressed();
                    }

                    @Override
                    public void onClickRightCtv() {
                        // The flag is read again at click time, so the invitation screen opens
                        // with isClerk 1 only while the user still has isClerk 0.
                        if(UserManager.getInstance().getUserInfo().getIsClerk()==0){
                            Intent itSure = new Intent(StaffMessageActivity.this, ActivityClerkInvigation.class);
                            itSure.putExtra("isClerk",1);
                            startActivity(itSure);
                        }
                    }
                });
            }
        }else{
            if (null != titlebar) {
                titlebar.setDelegate(new BGATitleBar.SimpleDelegate() {
                    @Override
                    public void onClickLeftCtv() {
                        onBackPressed();
                    }
                });
            }
        }
        // Until a response delivers rows, the empty-state text shows and the list stays hidden.
        if (null != tvNone) {
            tvNone.setVisibility(View.VISIBLE);
        }
        if (null != lvOpt) {
            lvOpt.setVisibility(View.GONE);
        }
        dataList = new ArrayList<>();
        myExpandableListViewAdapter = new MyExpandableListViewAdapter(dataList, this);//二级列表的适配器
        if (null != lvOpt) {
            lvOpt.setAdapter(myExpandableListViewAdapter);
            lvOpt.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                    // Each level is checked before use, so a click on a position that has no data
                    // does nothing.
                    if (null != dataList && dataList.size() > 0 && null != dataList.get(groupPosition) && null != dataList.get(groupPosition).getChildren() && dataList.get(groupPosition).getChildren().size() > 0 && null != dataList.get(groupPosition).getChildren().get(childPosition)) {
                        StaffMessageListBean.DataDTO.ListDTO.ChildrenDTO dto = dataList.get(groupPosition).getChildren().get(childPosition);
                        Intent itSure = new Intent(StaffMessageActivity.this, StaffMessageDetailActivity.class);
                        itSure.putExtra("title", "信息详情");
                        itSure.putExtra("id", dto.getUserId());
                        // Appending "" turns each value into a String extra; a null value becomes
                        // the text "null".
                        itSure.putExtra("icon", dto.getOccupationImage() + "");
                        itSure.putExtra("name", dto.getRealName() + "");
                        // Sex code 1 maps to 女, and any other value, including 0, maps to 男.
                        if (dto.getSex() == 1) {
                            itSure.putExtra("sex", "女");
                        } else {
                            itSure.putExtra("sex", "男");
                        }
                        itSure.putExtra("date", "" + dto.getBirthday());
                        itSure.putExtra("bianhao", dto.getStaffCode() + "");
                        itSure.putExtra("idcard", dto.getIdCardNo() + "");
                        itSure.putExtra("phone", dto.getUserPhone() + "");
                        itSure.putExtra("dianbianhao", dto.getShopCode() + "");
                        itSure.putExtra("dianname", dto.getShopName() + "");
                        itSure.putExtra("diandizhi", dto.getShopAddress() + "");
                        startActivity(itSure);
                    }

                    // Returning false reports the click as not handled, so the list's default
                    // child-click handling still runs.
                    return false;
                }
            });
            // Clicking a group row's content opens the same detail screen as a child row, filled
            // from the group item's own fields.
            myExpandableListViewAdapter.setOnParentContentClickListener(new MyExpandableListViewAdapter.OnParentContentClickListener() {
                @Override
                public void onParentContent(int position) {
                    if (null != dataList && dataList.size() > 0 && null != dataList.get(position)) {
                        StaffMessageListBean.DataDTO.ListDTO dto = dataList.get(position);
                        Intent itSure = new Intent(StaffMessageActivity.this, StaffMessageDetailActivity.class);
                        itSure.putExtra("title", "信息详情");
                        itSure.putExtra("id", dto.getUserId());
                        itSure.putExtra("icon", dto.getOccupationImage() + "");
                        itSure.putExtra("name", dto.getRealName() + "");
                        if (dto.getSex() == 1) {
                            itSure.putExtra("sex", "女");
                        } else {
                            itSure.putExtra("sex", "男");
                        }
                        itSure.putExtra("date", "" + dto.getBirthday());
                        itSure.putExtra("bianhao", dto.getStaffCode() + "");
                        itSure.putExtra("idcard", dto.getIdCardNo() + "");
                        itSure.putExtra("phone", dto.getUserPhone() + "");
                        itSure.putExtra("dianbianhao", dto.getShopCode() + "");
                        itSure.putExtra("dianname", dto.getShopName() + "");
                        itSure.putExtra("diandizhi", dto.getShopAddress() + "");
                        startActivity(itSure);
                    }

                }
            });
            // Toggles the group according to the list's current expansion state for that position.
            myExpandableListViewAdapter.setOnParentViewClickListener(new MyExpandableListViewAdapter.OnParentViewClickListener() {
                @Override
                public void OnParentView(int position, boolean isEx) {
                    if (null != lvOpt) {
                        if (lvOpt.isGroupExpanded(position)) {   //判断是否展开
                            lvOpt.collapseGroup(position);
                        } else {
                            lvOpt.expandGroup(position);
                        }
                    }

                }
            });
        }
        if (null != llSmart) {
            llSmart.setRefreshHeader(new MaterialHeader(this));//设置 Header 为 Material风格
            llSmart.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Resetting num before requesting page 1 makes the next load-more continue
                    // from page 2.
                    num = 1.0;
                    listShopUser(1.0);
                }
            });
            llSmart.setRefreshFooter(new BallPulseFooter(this));//设置 Footer 为 球脉冲
            llSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {

                    // Another page is requested only while total / 20 exceeds the current page.
                    // With total 45 (2.25), num 1 leads to page 2, num 2 leads to page 3, and at
                    // num 3 the footer just closes. With total 20 (1.0), page 1 is the last.
                    // finishLoadMore(2000) ends the footer after 2000 ms.
                    if (num == 1) {
                        LogUtils.e(total / 20);
                        if (total / 20 <= 1) {
                            LogUtils.e(total / 20);
                            llSmart.finishLoadMore(2000);
                        } else {
                            LogUtils.e(total / 20);
                            // num is raised before the call, so a failure handler can see that it
                            // still equals pageNum and roll it back.
                            num++;
                            listShopUser(num);
                        }
                    } else {
                        if (total / 20 <= num) {
                            LogUtils.e(total / 20);
                            llSmart.finishLoadMore(2000);
                        } else {
                            LogUtils.e(total / 20);
                            num++;
                            listShopUser(num);
                        }
                    }

                }
            });
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the foreground, including coming back from the detail or invitation
        // screens, reloads page 1 and resets paging.
        num = 1.0;
        listShopUser(1.0);
    }

    /**
     * Posts shopCode, the 1-based page number cast to int, and a page size of 20. A progress
     * dialog shows until a callback runs. Both callbacks switch to runOnUiThread before they touch
     * views or num.
     */
    private void listShopUser(double pageNum) {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("shopCode", "" + UserManager.getInstance().getUserInfo().getClerkNoPrefix());
        map.put("pageNum", (int) pageNum);
        map.put("pageSize", 20);
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "shop/listShopUser", map, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (null != llSmart) {
                            llSmart.finishLoadMore();
                            llSmart.finishRefresh();
                        }
                        // A failed load-more lowers num only if no newer request has changed it,
                        // so the next load-more asks for the same page again; page-1 requests
                        // leave num alone.
                        if (pageNum > 1 && num == pageNum) {
                            num--;
                        }
                        hideDialog();
                        ToastUtils.showShort("当前网络异常,请稍后再试");
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, before switching to the UI thread, which then only parses
                // the string.
                final String string = response.body().string();
                LogUtils.e(string);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both refresh indicators stop on every outcome, because the same callback
                        // serves refresh and load-more.
                        if (null != llSmart) {
                            llSmart.finishLoadMore();
                            llSmart.finishRefresh();
                        }
                        hideDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(string);
                            // Code 1000 is the only value treated as success. Any other code shows
                            // the server's message when one is present.
                            if (jsonObject.getInt("code") == 1000) {
                                JSONObject dataobject = jsonObject.optJSONObject("data");
                                //总数
                                total = dataobject.optInt("total");
                                if (null != titlebar) {
                                    // A double concatenates as, for example, "45.0"; removing ".0"
                                    // leaves "45" for the count in the title.
                                    String s = total + "";
                                    if (s.contains(".0")) {
                                        s = s.replace(".0", "");
                                    }
                                    titlebar.setTitleText("我的团队" + "(" + s + ")");
                                }

                                // On total 0, num drops by one (from 1 to 0 after a page-1
                                // request), the rows are cleared and the empty-state text returns.
                                // At num 0, load-more finds 0 / 20 <= 0 and requests nothing.
                                if (total == 0) {
                                    num--;
                                    hideDialog();
                                    if (null != dataList) {
                                        dataList.clear();
                                        if (null != myExpandableListViewAdapter) {
                                            myExpandableListViewAdapter.notifyDataSetChanged();
                                        }
                                    }
                                    if (null != tvNone) {
                                        tvNone.setVisibility(View.VISIBLE);
                                    }
                                    if (null != lvOpt) {
                                        lvOpt.setVisibility(View.GONE);
                                    }

                                } else {
                                    Gson gson = new Gson();
                                    // The whole response is parsed again with Gson into typed
                                    // rows. An empty or missing list leaves the current rows and
                                    // views unchanged.
                                    StaffMessageListBean bean = gson.fromJson(string, StaffMessageListBean.class);
                                    if (null != bean && null != bean.getData() && null != bean.getData().getList() && bean.getData().getList().size() > 0) {
                                        List<StaffMessageListBean.DataDTO.ListDTO> list = bean.getData().getList();
                                        if (null != tvNone) {
                                            tvNone.setVisibility(View.GONE);
                                        }
                                        if (null != lvOpt) {
                                            lvOpt.setVisibility(View.VISIBLE);
                                        }
                                        // A page-1 response replaces the old rows, while any later
                                        // page is appended to them.
                                        if (pageNum == 1 && null != dataList && dataList.size() > 0) {
                                            dataList.clear();
                                            if (null != myExpandableListViewAdapter) {
                                                myExpandableListViewAdapter.notifyDataSetChanged();
                                            }
                                        }
                                        dataList.addAll(list);
                                        if (null != myExpandableListViewAdapter) {
                                            myExpandableListViewAdapter.notifyDataSetChanged();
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
                            // Unparseable JSON is handled like a network failure, including
                            // rolling num back for the page that failed.
                            if (pageNum > 1 && num == pageNum) {
                                num--;
                            }
                            ToastUtils.showShort("当前网络异常,请稍后再试");
                        }

                    }
                });
            }

        });
    }


    @Override
    protected void initEvent() {

    }
}
