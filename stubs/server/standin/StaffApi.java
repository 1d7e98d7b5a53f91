// Stand-in for the app's backend, written from what the app sends and reads; not the real server.
package standin;

import static standin.StandInServer.fail;
import static standin.StandInServer.ok;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The shop's staff: a member's details (shop/getShopOwner). A member is a user; birthday, ID card
 * number and photo are in the "profiles" collection, by userId.
 */
public class StaffApi {
    static void register(StandInServer server) {
        Store store = server.store();
        server.api("shop/getShopOwner", request -> {
            Map<String, Object> user = store.find("users", "id", request.str("userId"));
            return user == null ? fail("用户不存在") : ok(member(store, user));
        });
    }

    /** A shop member as the staff screens read it. */
    static Map<String, Object> member(Store store, Map<String, Object> user) {
        Map<String, Object> profile = store.find("profiles", "userId", user.get("id"));
        Map<String, Object> member = new LinkedHashMap<>();
        member.put("userId", Store.text(user.get("id")));
        member.put("realName", user.get("realName"));
        member.put("sex", SignInApi.number(user.get("sex")));
        member.put("isClerk", Store.text(user.get("isClerk")));
        member.put("userPhone", user.get("userPhone"));
        member.put("staffCode", user.get("clerkNo"));
        member.put("shopCode", user.get("clerkNoPrefix"));
        member.put("shopName", user.get("shopName"));
        member.put("shopAddress", user.get("shopAddress"));
        for (String key : new String[] {"birthday", "idCardNo", "occupationImage"}) {
            member.put(key, profile == null ? "" : profile.get(key));
        }
        return member;
    }
}
