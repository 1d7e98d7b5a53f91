/*
 * OkHttp callback that reads the whole reply as text and routes it. A JSON object whose code is
 * 401 goes to onLogin, and any other JSON object goes to onResponseBack. Text that is not a JSON
 * object goes to onFailureBack wrapped in an IOException, and transport failures go straight to
 * onFailureBack.
 */
package com.welvalia.android.framework.http;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * okhttp 网络请求 返回数据处理类
 * <p>
 * 用户可以根据情况自行实现
 */
public abstract class BaseCallBack implements Callback {

    public abstract void onResponseBack(Call call, String jsonStr) throws IOException;

    public abstract void onFailureBack(Call call, IOException e);

    public abstract void onLogin();

    @Override
    public void onFailure(Call call, IOException e) {
        onFailureBack(call, e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body can be read only once, so this same string is the one passed on.
        String jsonStr = response.body().string();
        try {
            JSONObject object = new JSONObject(jsonStr);
            // 401 未认证，需重新登录
            if (object.optInt("code") == 401) {
                onLogin();
                return;
            }
            onResponseBack(call, jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
            onFailureBack(call, new IOException(e));
        }
    }

}
