// Stand-in for the app's backend, written from what the app sends and reads; not the real server.
package standin;

import static standin.StandInServer.fail;
import static standin.StandInServer.newestFirst;
import static standin.StandInServer.ok;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Campaign activities of a shop: activity/selectList (the templates, "activityTypes"),
 * activity/list, activity/save (create from a template, edit, delete, cancel), activity/publish
 * and activity/qrcode. An activity's state is 1 waiting, 2 published, 3 cancelled (a cancel posts
 * state 5); sysStatus 0 is deleted; pubState (1 not started, 2 running, 3 ended) comes from its
 * dates and today. The shop is the signed-in user's; only its manager (isClerk 0) may change them.
 */
public class ActivityApi {
    private static final String[] CONTENT = {"summary", "miniCodeImg", "topBanners", "content", "contentImg", "userCodeImg",
            "bottomBannners", "backImg", "name", "startTime", "endTime", "showMini"};
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(StandInServer server) {
        Store store = server.store();
        server.api("activity/selectList", request -> ok(store.list("activityTypes")));
        server.api("activity/list", request -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            int pubState = request.num("pubState", 0);
            for (Map<String, Object> activity : store.list("activities", "clerkNoPrefix", request.shop())) {
                if (!Store.same(activity.get("sysStatus"), 0) && Store.same(activity.get("state"), request.str("state"))
                        && (pubState == 0 || pubState(activity) == pubState)) {
                    Map<String, Object> row = new LinkedHashMap<>(activity);
                    row.put("pubState", pubState(activity));
                    rows.add(row);
                }
            }
            return ok(newestFirst(rows, "sysUpdated"));
        });
        server.api("activity/save", request -> {
            Map<String, Object> user = request.user();
            if (request.role() != 0) {
                return fail("只有店长可以编辑活动");
            }
            Map<String, Object> changes = new LinkedHashMap<>();
            for (String key : CONTENT) {
                if (request.params().containsKey(key)) {
                    changes.put(key, request.str(key));
                }
            }
            String start = String.valueOf(changes.get("startTime"));
            String end = String.valueOf(changes.get("endTime"));
            if (start.length() >= 10 && end.length() >= 10 && start.substring(0, 10).compareTo(end.substring(0, 10)) > 0) {
                return fail("结束时间不能早于开始时间");
            }
            changes.put("sysUpdated", LocalDateTime.now().format(TIME));
            changes.put("sysUpdator", request.userId());
            Map<String, Object> activity = find(store, request);
            if (activity == null) {
                // a template's id: a new activity of the user's shop, waiting to be published
                if (store.find("activityTypes", "id", request.str("id")) == null) {
                    return fail("活动不存在");
                }
                changes.put("clerkNoPrefix", request.shop());
                changes.put("state", 1);
                changes.put("sysStatus", 1);
                changes.put("clickCount", 0);
                changes.put("contactsName", user.get("realName"));
                changes.put("contactsPhone", user.get("userPhone"));
                changes.put("contactsAddr", user.get("shopAddress"));
                changes.put("sysCreator", request.userId());
                changes.put("sysCreated", changes.get("sysUpdated"));
                store.insert("activities", changes);
            } else {
                if ("0".equals(request.str("sysStatus"))) {
                    changes.put("sysStatus", 0);
                } else if ("5".equals(request.str("state"))) {
                    changes.put("state", 3);
                } else if (request.str("state") != null) {
                    changes.put("state", request.num("state", 1));
                }
                store.update("activities", activity.get("id"), changes);
            }
            return ok(null);
        });
        server.api("activity/publish", request -> {
            if (request.role() != 0) {
                return fail("只有店长可以发布活动");
            }
            Map<String, Object> activity = find(store, request);
            if (activity == null || Store.same(activity.get("sysStatus"), 0)) {
                return fail("活动不存在");
            }
            if (pubState(activity) == 3) {
                return fail("活动已结束，不能发布");
            }
            store.update("activities", activity.get("id"), Map.of("state", 2, "sysUpdated", LocalDateTime.now().format(TIME)));
            return ok(null);
        });
        // loaded by Glide, without a token: a plain placeholder, gold for the activity code (type 2), blue for the member code
        server.openApi("activity/qrcode", request -> {
            if (server.store().find("users", "clerkNo", request.str("chargeClerkNo")) == null
                    || (store.find("activities", "id", request.str("activityId")) == null
                    && store.find("activityTypes", "id", request.str("activityId")) == null)) {
                return fail("二维码不存在");
            }
            int colour = "1".equals(request.str("type")) ? 0x3B7BDF : 0xE0A43A;
            return StandInServer.png(160, 160, (x, y) -> (x / 20 + y / 20) % 2 == 0 ? colour : 0xFFFFFF);
        });
    }

    /** The activity with the request's id in the user's shop, or null. */
    private static Map<String, Object> find(Store store, Request request) {
        Map<String, Object> activity = store.find("activities", "id", request.str("id"));
        return activity != null && Store.same(activity.get("clerkNoPrefix"), request.shop()) ? activity : null;
    }

    /** 1 not started, 2 running, 3 ended, from the date part of startTime and endTime. */
    static int pubState(Map<String, Object> activity) {
        String today = LocalDate.now().toString();
        if (today.compareTo(Store.text(activity.get("startTime")).substring(0, 10)) < 0) {
            return 1;
        }
        return today.compareTo(Store.text(activity.get("endTime")).substring(0, 10)) > 0 ? 3 : 2;
    }
}
