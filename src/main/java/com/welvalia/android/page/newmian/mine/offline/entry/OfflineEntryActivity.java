/*
 * Shows the sign-ups of one offline activity in three tabs, each backed by its own fragment. When
 * started with an "id" extra, it requests the activity detail, turns the reply's fieldExtend array
 * into FieldExtendBean objects and hands that list, with the id, to all three fragments. Selecting
 * a tab triggers that fragment's pull-to-refresh, so switching tabs reloads its list. The reply
 * handler relies on initData having created the list and the fragments, and its null checks skip
 * whatever is not assigned yet.
 */
package com.welvalia.android.page.newmian.mine.offline.entry;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.welvalia.android.R;
import com.welvalia.android.framework.base.BaseMvpActivity;
import com.welvalia.android.framework.base.IPresenter;
import com.welvalia.android.framework.manager.Constants;
import com.welvalia.android.framework.utils.OkhttpUtils;
import com.welvalia.android.framework.utils.ToastUtils;
import com.welvalia.android.framework.view.BGATitleBar;
import com.welvalia.android.framework.view.CustomTabLayout;
import com.welvalia.android.page.activity.adapter.NewsAdapter;
import com.welvalia.android.page.newmian.mine.offline.bean.FieldExtendBean;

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
 * 报名详情
 */
public class OfflineEntryActivity extends BaseMvpActivity {
  //顶部导航栏
  @BindView(R.id.titlebar)
  BGATitleBar titlebar;
  //tablayout
  @BindView(R.id.tab)
  CustomTabLayout tab;
  //Viewpager
  @BindView(R.id.viewpager)
  ViewPager viewpager;
  
  @Override
  public IPresenter createPresenter() {
    // No presenter is used; the request goes straight through OkhttpUtils.
    return null;
  }
  
  @Override
  protected void setView() {
    super.setView();
    // The status bar style is set before the content view is attached.
    setStatusBarLight();
    setContentView(R.layout.activity_offline_entry);
  }
  
  @Override
  protected void initEvent() {
    // The left title-bar button behaves like the system back action.
    titlebar.setDelegate(new BGATitleBar.SimpleDelegate() {
      @Override
      public void onClickLeftCtv() {
        OfflineEntryActivity.this.onBackPressed();
      }
    });
  }
  
  @Override
  protected void initView() {
    super.initView();
    // Without an "id" extra nothing is fetched, and the fragments never receive a field list.
    if(getIntent() != null){
      Intent intent = getIntent();
      if(intent.hasExtra("id")){
        String id = intent.getStringExtra("id");
        activityDetail(id);
      }
    }
  }
  
  @Override
  protected void initData() {
    //声明变量
    List<String> list = new ArrayList<>();
    fieldExtendBeanList = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();
    //创建标题
    list.add("未回访");
    list.add("已回访");
    list.add("已取消");
    //创建fragment
    offlineEntryNoFragment = new OfflineEntryNoFragment();
    offlineEntryAlreadyFragment = new OfflineEntryAlreadyFragment();
    offlineEntryCancelFragment = new OfflineEntryCancelFragment();
    fragments.add(offlineEntryNoFragment);
    fragments.add(offlineEntryAlreadyFragment);
    fragments.add(offlineEntryCancelFragment);
    //添加标题
    tab.addTab("未回访");
    tab.addTab("已回访");
    tab.addTab("已取消");
    NewsAdapter adapter = new NewsAdapter(getSupportFragmentManager(), list, fragments, OfflineEntryActivity.this);
    // Swiping between pages moves the selection of the inner TabLayout to match.
    viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab.getTabLayout()));
    viewpager.setAdapter(adapter);
    tab.setupWithViewPager(viewpager);
    // With three pages, a limit of 3 keeps every fragment alive, so their views stay bound across
    // tab switches.
    viewpager.setOffscreenPageLimit(3);
    viewpager.setCurrentItem(0);
    tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        switch (tab.getPosition()) {
          case 0:
            // llSmart stays null until the fragment's views are bound, so a selection before then
            // is ignored.
            if (offlineEntryNoFragment != null && offlineEntryNoFragment.llSmart != null) {
              offlineEntryNoFragment.llSmart.autoRefresh();
            }
            break;
          case 1:
            if (offlineEntryAlreadyFragment != null && offlineEntryAlreadyFragment.llSmart != null) {
              offlineEntryAlreadyFragment.llSmart.autoRefresh();
            }
            break;
          case 2:
            if (offlineEntryCancelFragment != null && offlineEntryCancelFragment.llSmart != null) {
              offlineEntryCancelFragment.llSmart.autoRefresh();
            }
            break;
        }
      }
      
      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
      }
      
      @Override
      public void onTabReselected(TabLayout.Tab tab) {
      }
    });
  }

  /**
   * 线下活动详情
   * @param id
   */
  private void activityDetail(String id) {
    //展示对话框
    showDialog();
    //声明变量
    Map<String, String> params = new HashMap<>();
    params.put("activityId", id);
    // The id is sent as the activityId query parameter.
    OkhttpUtils.get(Constants.BASE_URL_SERVER + "offlineActivityEntry/activityDetail", params, new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        // OkHttp callbacks run off the UI thread, so hiding the dialog and showing the toast are
        // posted to it.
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
        // The body is read on the background thread, and only the resulting string is passed to
        // the UI thread.
        final String string = response.body().string();
        OfflineEntryActivity.this.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            hideDialog();
            try {
              JSONObject jsonObject = new JSONObject(string);
              int code = jsonObject.optInt("code");
              // Only a reply whose code is 1000 is used; any other code just closes the dialog.
              if (code == 1000) {
                JSONObject dataJson = jsonObject.optJSONObject("data");
                if(dataJson != null){
                  if(dataJson.has("fieldExtend")){
                    // optString returns an array's JSON text, so parsing works whether the server
                    // sends an array or a string holding one. Invalid text lands in the catch, and
                    // then no fragment is updated.
                    String fieldExtend = dataJson.optString("fieldExtend");
                    JSONArray fieldExtendArray = new JSONArray(fieldExtend);
                    // An empty array updates no fragment.
                    if(fieldExtendArray.length()>0){
                      for (int i = 0; i < fieldExtendArray.length(); i++) {
                        String json = fieldExtendArray.get(i).toString();
                        FieldExtendBean fieldExtendBean = new Gson().fromJson(json, FieldExtendBean.class);
                        if(fieldExtendBean != null && fieldExtendBeanList != null){
                          // Beans are appended to the shared list, which all three fragments then
                          // receive as the same instance.
                          fieldExtendBeanList.add(fieldExtendBean);
                        }
                      }
                      if(offlineEntryNoFragment != null){
                        offlineEntryNoFragment.setFieldExtendBeanList(fieldExtendBeanList,id);
                      }
                      if(offlineEntryCancelFragment != null){
                        offlineEntryCancelFragment.setFieldExtendBeanList(fieldExtendBeanList,id);
                      }
                      if(offlineEntryAlreadyFragment != null){
                        offlineEntryAlreadyFragment.setFieldExtendBeanList(fieldExtendBeanList,id);
                      }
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

  /**
   * Assigned in initData and read by the network reply handler on the UI thread.
   */
  private List<FieldExtendBean> fieldExtendBeanList;
  private OfflineEntryNoFragment offlineEntryNoFragment;
  private OfflineEntryAlreadyFragment offlineEntryAlreadyFragment;
  private OfflineEntryCancelFragment offlineEntryCancelFragment;
}
