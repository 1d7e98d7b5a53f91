// Stand-in for the app's backend, written from what the app sends and reads; not the real server.
package standin;

import static standin.StandInServer.fail;
import static standin.StandInServer.ok;
import static standin.StandInServer.paged;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The shop's staff: a member's details (shop/getShopOwner), departure requests ("departs":
 * status 0 pending, 1 passed, 2 rejected) and requests to change a clerk's information
 * ("examines": isStatus "0" pending, "2" rejected, "3" passed on to the operations centre). A member
 * is a user; birthday, ID card number and photo are in the "profiles" collection, by userId.
 */
public class StaffApi {
    static void register(StandInServer server) {
        Store store = server.store();
        server.api("shop/getShopOwner", request -> {
            Map<String, Object> user = store.find("users", "id", request.str("userId"));
            return user == null ? fail("用户不存在") : ok(member(store, user));
        });
        server.api("shop/listClerkDepart", request -> ok(newestFirst(store.list("departs", "shopCode",
                request.user().get("clerkNoPrefix")), "createTime")));
        server.api("shop/clerkDepartExamine", request -> {
            Map<String, Object> depart = store.find("departs", "id", request.str("id"));
            if (depart == null || !"0".equals(Store.text(depart.get("status")))) {
                return fail("该申请已处理");
            }
            store.update("departs", depart.get("id"), Map.of("status", request.num("status", 0)));
            if (request.num("status", 0) == 1) {
                // the clerk leaves the shop and has to join one again
                store.update("users", depart.get("userId"), Map.of("parentId", "", "clerkNo", "", "clerkNoPrefix", "",
                        "shopName", "", "shopAddress", "", "init", 0));
            }
            return ok(null);
        });
        server.api("examine/examineList", request -> {
            Map<String, Object> examiner = store.find("users", "clerkNo", request.str("clerkNo"));
            String shop = examiner == null ? null : Store.text(examiner.get("clerkNoPrefix"));
            return ok(paged(newestFirst(store.list("examines", "shopCode", shop), "createTime"), request));
        });
        server.api("examine/examine", request -> {
            Map<String, Object> examine = store.find("examines", "id", request.str("id"));
            if (examine == null || !"0".equals(examine.get("isStatus"))) {
                return fail("该申请已处理");
            }
            store.update("examines", examine.get("id"), Map.of("isStatus", request.str("isStatus")));
            return ok(null);
        });
    }

    static List<Map<String, Object>> newestFirst(List<Map<String, Object>> list, String timeKey) {
        list.sort(Comparator.comparing((Map<String, Object> record) -> Store.text(record.get(timeKey))).reversed());
        return list;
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
