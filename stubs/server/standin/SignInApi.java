// Stand-in for the app's backend, written from what the app sends and reads; not the real server.
package standin;

import static standin.StandInServer.fail;
import static standin.StandInServer.ok;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sign-in and launch calls: user/smsCode, user/login, user/userInfoId, shop/queryByUserInit.
 * Users are the "users" collection; "init" is 1 when the user's shop information is complete.
 */
public class SignInApi {
    private static final String[] PROFILE_TEXTS = {"id", "parentId", "activityId", "customerUserId", "headImg", "shopName",
            "shopAddress", "realName", "userPhone", "clerkNo", "clerkNoPrefix", "sex"};

    static void register(StandInServer server) {
        Store store = server.store();
        server.openApi("user/smsCode", request -> {
            String phone = request.str("phone");
            if (phone == null || phone.isEmpty()) {
                return fail("手机号不能为空");
            }
            server.newSmsCode(phone);
            return ok(null);
        });
        server.openApi("user/login", request -> {
            String mobile = request.str("mobile");
            if (mobile == null || !server.useSmsCode(mobile, request.str("code"))) {
                return fail("验证码错误");
            }
            Map<String, Object> user = store.find("users", "userPhone", mobile);
            if (user == null) {
                user = store.insert("users", Map.of("userPhone", mobile, "isClerk", 0, "init", 0));
            }
            String userId = Store.text(user.get("id"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("token", server.tokenFor(userId));
            data.put("userId", userId);
            return ok(data);
        });
        server.api("user/userInfoId", request -> ok(profile(request.user())));
        server.api("shop/queryByUserInit", request -> ok(number(request.user().get("init"))));
    }

    /** The profile as user/userInfoId gives it: every key present, texts as text, isClerk and isDealer as numbers. */
    public static Map<String, Object> profile(Map<String, Object> user) {
        Map<String, Object> profile = new LinkedHashMap<>();
        for (String key : PROFILE_TEXTS) {
            profile.put(key, user.get(key) == null ? "" : Store.text(user.get(key)));
        }
        profile.put("isClerk", number(user.get("isClerk")));
        profile.put("isDealer", number(user.get("isDealer")));
        return profile;
    }

    /** A stored number (2, 2.0 or "2") as an int; 0 when absent. */
    public static int number(Object value) {
        return value == null ? 0 : Integer.parseInt(Store.text(value));
    }
}
