// Stand-in for the app's backend, written from what the app sends and reads; not the real server.
package standin;

import static standin.StandInServer.fail;
import static standin.StandInServer.newestFirst;
import static standin.StandInServer.ok;
import static standin.StandInServer.paged;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The shop's staff: its team (shop/listShopUser), a member's details (shop/getShopOwner),
 * departure requests ("departs": status 0 pending, 1 passed, 2 rejected) and requests to change a
 * clerk's information ("examines": isStatus "0" pending, "2" rejected, "3" passed on to the
 * operations centre). A member is a user; birthday, ID card number and photo are in the
 * "profiles" collection, by userId.
 * Promotion applications ("promotions": status "0" pending, "1" passed, "2" rejected; promotionType
 * "1", "2", "3") and the members' achievements in the shop's campaigns ("achievements").
 */
public class StaffApi {
    static void register(StandInServer server) {
        Store store = server.store();
        server.api("shop/getShopOwner", request -> {
            Map<String, Object> user = store.find("users", "id", request.str("userId"));
            return user == null ? fail("用户不存在") : ok(member(store, user));
        });
        server.api("shop/listShopUser", request -> {
            // the shop's clerks and promoters; those who report to another member are that member's children
            List<Map<String, Object>> members = new ArrayList<>();
            for (Map<String, Object> user : store.list("users", "clerkNoPrefix", request.str("shopCode"))) {
                if (SignInApi.number(user.get("isClerk")) != 0) {
                    members.add(user);
                }
            }
            members.sort(Comparator.comparing(user -> Long.parseLong(Store.text(user.get("id")))));
            List<Map<String, Object>> groups = new ArrayList<>();
            for (Map<String, Object> user : members) {
                if (members.stream().noneMatch(m -> Store.same(m.get("id"), user.get("parentId")))) {
                    Map<String, Object> group = member(store, user);
                    List<Map<String, Object>> children = new ArrayList<>();
                    for (Map<String, Object> child : members) {
                        if (Store.same(child.get("parentId"), user.get("id"))) {
                            children.add(member(store, child));
                        }
                    }
                    group.put("children", children);
                    groups.add(group);
                }
            }
            return ok(paged(groups, request));
        });
        server.api("shop/listClerkDepart", request -> ok(newestFirst(store.list("departs", "shopCode",
                request.shop()), "createTime")));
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
        registerPromotions(server, store);
        registerAchievements(server, store);
    }

    private static void registerPromotions(StandInServer server, Store store) {
        server.api("promotionType/listUser", request -> {
            List<Map<String, Object>> applications = new ArrayList<>();
            for (String type : new String[] {"1", "2", "3"}) {
                Map<String, Object> latest = latest(store, request.str("userId"), type);
                // "4": not applied for yet
                applications.add(Map.of("promotionType", type, "status", latest == null ? "4" : latest.get("status")));
            }
            return ok(applications);
        });
        server.api("promotionType/insert", request -> {
            if (!server.useSmsCode(request.str("openPhone"), request.str("code"))) {
                return fail("验证码错误");
            }
            Map<String, Object> latest = latest(store, request.str("userId"), request.str("promotionType"));
            if (latest != null && !"2".equals(latest.get("status"))) {
                return fail("已提交过该推广申请");
            }
            Map<String, Object> user = request.user();
            Map<String, Object> application = new LinkedHashMap<>();
            for (String key : new String[] {"userId", "isClerk", "openPhone", "openUserId", "promotionType"}) {
                application.put(key, request.str(key));
            }
            application.put("realName", user.get("realName"));
            application.put("shopCode", request.shop());
            application.put("status", "0");
            application.put("sysCreated", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(new Date()));
            store.insert("promotions", application);
            return ok(null);
        });
        server.api("promotionType/list", request -> {
            // the manager approves the whole shop's applications, a clerk those of the promoters under her
            List<Map<String, Object>> applications = new ArrayList<>();
            for (Map<String, Object> application : store.list("promotions", "shopCode", request.shop())) {
                Map<String, Object> applicant = store.find("users", "id", application.get("userId"));
                if (request.role() == 0 || applicant != null && Store.same(applicant.get("parentId"), request.userId())) {
                    applications.add(application);
                }
            }
            return ok(newestFirst(applications, "sysCreated"));
        });
        server.api("promotionType/update", request -> {
            Map<String, Object> application = store.find("promotions", "id", request.str("id"));
            if (application == null || !"0".equals(application.get("status"))) {
                return fail("该申请已处理");
            }
            store.update("promotions", application.get("id"), Map.of("status", request.str("status")));
            return ok(null);
        });
    }

    private static void registerAchievements(StandInServer server, Store store) {
        server.api("activity/achievementPage", request -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            String name = request.str("name");
            for (Map<String, Object> row : store.list("achievements", "clerkNoPrefix", request.str("clerkNoPrefix"))) {
                // a manager sees the whole shop, clerks and promoters their own campaigns
                if ((request.num("isClerk", 2) == 0 || Store.same(row.get("clerkNo"), request.user().get("clerkNo")))
                        && request.inPeriod(Store.text(row.get("startTime")))
                        && (name == null || Store.text(row.get("name")).contains(name))) {
                    rows.add(row);
                }
            }
            return ok(newestFirst(rows, "startTime"));
        });
    }

    /** The user's latest application for the promotion type, or null. */
    private static Map<String, Object> latest(Store store, String userId, String type) {
        Map<String, Object> latest = null;
        for (Map<String, Object> application : store.list("promotions", "userId", userId)) {
            if (Store.same(application.get("promotionType"), type)) {
                latest = application;
            }
        }
        return latest;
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
