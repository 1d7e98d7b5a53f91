/*
 * Shows a customer's memo list and lets the user add and delete memos. setData stores the id and
 * loads the list. The save button posts the typed text, and each row's delete button posts a
 * removal; both reload the list on success. Every request goes through OkhttpUtils.post with a
 * form map, reads the body on the callback thread, then posts UI work through runOnUiThread.
 * There, a JSON "code" of 1000 is the only path that changes the list; any other code shows the
 * server's "message" if one is present.
 */
package com.welvalia.android.page.newmian.custom.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welvalia.android.R;
import com.welvalia.android.framework.base.BaseMvpFragment;
import com.welvalia.android.framework.base.IPresenter;
import com.welvalia.android.framework.manager.Constants;
import com.welvalia.android.framework.utils.LogUtils;
import com.welvalia.android.framework.utils.OkhttpUtils;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.framework.utils.ToastUtils;
import com.welvalia.android.framework.view.CleanEditText;
import com.welvalia.android.framework.view.MyListView;
import com.welvalia.android.page.newmian.custom.adapter.CustomMemoListAdapter;
import com.welvalia.android.page.newmian.custom.bean.CustomMemoListBean;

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

public class CustomMemoFragment extends BaseMvpFragment {

    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.listview)
    MyListView listview;
    @BindView(R.id.tv_none)
    TextView tvNone;

    /**
     * Set by setData. Save sends it as the userId, the list request uses it as userId, and both
     * reloads after save or delete are skipped while it is empty.
     */
    String ids;
    /**
     * Bound views can be null once bindings are cleared, which is why every view use below checks
     * for null first.
     */
    @BindView(R.id.edit_memo)
    CleanEditText editMemo;

    @Override
    public View setInflateView(LayoutInflater inflater) {
        // The view is inflated with no parent and is not attached here; the returned root is
        // handed back to the base fragment.
        return inflater.inflate(R.layout.fragment_custom_memo, null, false);
    }

    @Override
    public IPresenter createPresenter() {
        // No presenter is used; all requests are made directly by this fragment.
        return null;
    }

    @OnClick({R.id.tv_save})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.tv_save:
                // Only non-empty text leads to a request; an empty box shows a toast prompt and
                // nothing is sent.
                if (editMemo!=null&&!StringUtils.isEmpty(editMemo.getText().toString())){
                    //保存后刷新
                    userMemorandum_save(ids,editMemo.getText().toString());
                }else{
                    ToastUtils.showShort("请输入备忘内容");
                }
                break;
        }
    }

    /**
     * The id is stored even when empty, but the list is fetched only when it is non-empty, so
     * setData("") leaves the list as it was.
     */
    public void setData(String ids){
        this.ids=ids;
        if (!StringUtils.isEmpty(this.ids)){
            userMemorandum_list(this.ids);
        }
    }

    /**
     * 删除备忘
     * @param id
     * @param userId
     */
    private void userMemorandum_delete(String id,String userId){
        // Opens the dialog that both callbacks close on the UI thread before they handle the
        // result.
        showNewDialog();
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("id",id);
        // Callbacks run off the main thread, so all view and toast work inside them is posted to
        // the UI thread.
        OkhttpUtils.post(Constants.BASE_URL_SERVER+"userMemorandum/delete", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if(getActivity()!=null){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideNewDialog();
                            ToastUtils.showShort("当前网络异常,请稍后再试");
                        }
                    });
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() consumes the response stream, so the body is read once here on the
                // callback thread and only the resulting String is passed into the UI runnable.
                String string = response.body().string();
                LogUtils.e(string);
                // If the fragment has no activity any more, the result is dropped without touching
                // views.
                if(getActivity()!=null){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideNewDialog();
                            try {
                                JSONObject object=new JSONObject(string);
                                int code=object.getInt("code");
                                // On success the whole list is fetched again instead of removing
                                // the row locally, so the rows shown match what the server
                                // returns.
                                if (code==1000){
                                    //获取备忘列表
                                    if (!StringUtils.isEmpty(ids)){
                                        userMemorandum_list(ids);
                                    }
                                }else{
                                    if (object.has("message")){
                                        String msg=object.optString("message");
                                        ToastUtils.showShort(msg+"");
                                    }
                                }
                            } catch (JSONException e) {
                                // A malformed reply is only logged here; unlike the list load, no
                                // toast is shown.
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 添加备忘
     * @param userId
     * @param memorandum
     */
    private void userMemorandum_save(String userId,String memorandum){
        // The stored ids is what arrives here as userId, together with the raw text from the edit
        // box.
        showNewDialog();
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("memorandum",memorandum);
        OkhttpUtils.post(Constants.BASE_URL_SERVER+"userMemorandum/save", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if(getActivity()!=null){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideNewDialog();
                            ToastUtils.showShort("当前网络异常,请稍后再试");
                        }
                    });
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                LogUtils.e(string);
                if(getActivity()!=null){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideNewDialog();
                            try {
                                JSONObject object=new JSONObject(string);
                                int code=object.getInt("code");
                                if (code==1000){
                                    // The input is cleared after a successful save so the same
                                    // text is not sent again, then the list is reloaded.
                                    if (editMemo!=null){
                                        editMemo.setText("");
                                    }
                                    //获取备忘列表
                                    if (!StringUtils.isEmpty(ids)){
                                        userMemorandum_list(ids);
                                    }
                                }else{
                                    if (object.has("message")){
                                        String msg=object.optString("message");
                                        ToastUtils.showShort(msg+"");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 备忘列表
     * @param userId
     */
    private void userMemorandum_list(String userId){
        // The list request uses the showDialog/hideDialog pair, while save and delete use
        // showNewDialog/hideNewDialog.
        showDialog();
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        OkhttpUtils.post(Constants.BASE_URL_SERVER+"userMemorandum/list", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if(getActivity()!=null){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideDialog();
                            ToastUtils.showShort("当前网络异常,请稍后再试");
                        }
                    });
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                LogUtils.e(string);
                if(getActivity()!=null){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideDialog();
                            try {
                                JSONObject object=new JSONObject(string);
                                int code=object.getInt("code");
                                if (code==1000){
                                    // A fresh list is built on each response. The delete listener
                                    // below captures it, so a row position indexes the same data
                                    // the adapter was given.
                                    List<CustomMemoListBean> listbeans = new ArrayList<>();
                                    // If "data" is absent, nothing below runs: tvNone and the
                                    // current adapter stay as they were.
                                    if (object.has("data")){
                                        JSONArray array = object.optJSONArray("data");
                                        // A null or empty array shows tvNone but still builds an
                                        // empty adapter below, which clears old rows. For example,
                                        // {"code":1000,"data":[]} leaves tvNone visible and the
                                        // list empty.
                                        if (array != null && array.length() > 0) {
                                            if (tvNone!=null){
                                                tvNone.setVisibility(View.GONE);
                                            }
                                            for (int i = 0; i < array.length(); i++) {
                                                // Each element is turned back into text and parsed
                                                // by Gson. Null results are skipped, so positions
                                                // follow listbeans rather than the raw array.
                                                CustomMemoListBean bean = new Gson().fromJson(array.get(i).toString(), CustomMemoListBean.class);
                                                if (bean != null) {
                                                    listbeans.add(bean);
                                                }
                                            }
                                        } else {
                                            if (tvNone!=null){
                                                tvNone.setVisibility(View.VISIBLE);
                                            }
                                        }
                                        // A new adapter replaces the previous one on every load.
                                        CustomMemoListAdapter adapter = new CustomMemoListAdapter(listbeans, getActivity());
                                        if (listview != null) {
                                            listview.setAdapter(adapter);
                                            //删除
                                            adapter.setOnDeleteClickListener(new CustomMemoListAdapter.OnDeleteClickListener() {
                                                @Override
                                                public void onDeleteClick(int pos) {
                                                    LogUtils.e("=======");
                                                    // Delete sends the row's own id and userId, not the
                                                    // stored ids. A row missing either value is ignored
                                                    // without a message.
                                                    if (listbeans!=null&&listbeans.size()>0){
                                                        if (listbeans.get(pos)!=null){
                                                            CustomMemoListBean bean = listbeans.get(pos);
                                                            if (!StringUtils.isEmpty(bean.getId())&&!StringUtils.isEmpty(bean.getUserId())){
                                                                //删除备忘
                                                                userMemorandum_delete(bean.getId(), bean.getUserId());
                                                            }
                                                        }
                                                    }
                                                }
                                            });
                                        }
                                    }
                                }else{
                                    if (object.has("message")){
                                        String msg=object.optString("message");
                                        ToastUtils.showShort(msg+"");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Parse failures of the list also show a toast as well as logging
                                // the stack trace.
                                ToastUtils.showShort("备忘列表加载失败,请稍后再试");
                            }
                        }
                    });
                }
            }
        });
    }
}
