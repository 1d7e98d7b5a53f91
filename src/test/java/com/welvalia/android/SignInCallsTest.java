package com.welvalia.android;

import static org.junit.Assert.assertEquals;

import com.welvalia.android.framework.manager.Constants;
import com.welvalia.android.framework.manager.UserManager;
import com.welvalia.android.framework.utils.OkhttpUtils;

import org.json.JSONObject;
import org.junit.Test;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** The sign-in calls S1-S4 through the app's own OkhttpUtils: the SMS code, the token it carries, 403 without one. */
public class SignInCallsTest extends AppTest {
    private static final String PHONE = "13800000002";

    @Test
    public void loginTakesOnlyTheSmsCodeAndItsTokenOpensTheProfile() throws Exception {
        assertEquals(1000, call(true, "user/smsCode", Map.of("phone", PHONE, "type", 1)).getInt("code"));
        String code = server.smsCode(PHONE);
        JSONObject wrong = call(true, "user/login", Map.of("code", code.equals("000000") ? "111111" : "000000", "mobile", PHONE));
        assertEquals("验证码错误", wrong.getString("message"));

        JSONObject login = call(true, "user/login", Map.of("code", code, "mobile", PHONE)).getJSONObject("data");
        UserManager.getInstance().loginSuccess(login.getString("token"), "", "", "", "", "", "", "", "", "", "", "", 0, "", 0,
                login.getString("userId"));
        JSONObject profile = call(false, "user/userInfoId", new HashMap<String, String>());
        assertEquals(1000, profile.getInt("code"));
        assertEquals("李晓梅", profile.getJSONObject("data").getString("realName"));
        assertEquals(1, profile.getJSONObject("data").getInt("isClerk"));
        assertEquals(1, call(false, "shop/queryByUserInit", new HashMap<String, String>()).getInt("data"));
    }

    @Test
    public void callsWithoutATokenGet403() throws Exception {
        assertEquals(403, call(false, "user/userInfoId", new HashMap<String, String>()).getInt("code"));
    }

    private static JSONObject call(boolean post, String path, Map<String, ?> params) throws Exception {
        CompletableFuture<String> reply = new CompletableFuture<>();
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                reply.completeExceptionally(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                reply.complete(response.body().string());
            }
        };
        if (post) {
            OkhttpUtils.post(Constants.BASE_URL_SERVER + path, params, callback);
        } else {
            OkhttpUtils.get(Constants.BASE_URL_SERVER + path, params, callback);
        }
        return new JSONObject(reply.get(10, TimeUnit.SECONDS));
    }
}
