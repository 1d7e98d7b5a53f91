// Stand-in for the app's backend, written from what the app sends and reads; not the real server.
package standin;

import static standin.StandInServer.fail;
import static standin.StandInServer.newestFirst;
import static standin.StandInServer.ok;
import static standin.StandInServer.paged;
import static standin.StandInServer.rows;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The calls of the web screens and what they open: the FAQ ("problems"), the share information of
 * activities, courses and exams, share posters ("productPosters", by type and param), the
 * 全民保 issuing QR code ("issueQrcodes", by user), a customer's details ("customUser"), the
 * shop's offline activities ("offlineActivities") and their sign-ups ("offlineEntries": state 1
 * signed up, 0 cancelled; visitState 1 followed up), and the online activities ("onlineEvents")
 * that shops join ("onlineJoins"). An activity's state comes from its dates: 0 not started, 1
 * running, 2 over.
 */
public class WebApi {
    static void register(StandInServer server) {
        Store store = server.store();
        server.api("problem/list", r -> {
            List<Map<String, Object>> problems = store.list("problems");
            problems.sort(Comparator.comparing(p -> Integer.parseInt(Store.text(p.get("sort")))));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> p : problems) {
                rows.add(Map.of("id", p.get("id"), "problem", p.get("problem"), "video", server.url(p.get("video"))));
            }
            return ok(rows);
        });
        server.api("poster/getProductPoster", r -> {
            List<Map<String, Object>> posters = new ArrayList<>();
            for (Map<String, Object> p : store.list("productPosters", "type", r.str("type"))) {
                if (p.get("param") == null || Store.same(p.get("param"), r.str("param"))) {
                    posters.add(Map.of("url", server.url(p.get("url"))));
                }
            }
            return ok(posters);
        });
        server.api("issueQrcode/getIssueQrcode", r -> {
            Map<String, Object> code = null;
            for (Map<String, Object> c : store.list("issueQrcodes", "userId", r.userId())) {
                code = Store.same(c.get("type"), r.str("type")) ? c : code;
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("status", code == null ? 0 : 1);
            data.put("issueUrl", code == null ? "" : code.get("issueUrl"));
            return ok(data);
        });
        server.book("course/courseDetail", r -> {
            Map<String, Object> course = store.find("courses", "id", r.str("courseId"));
            if (course == null) {
                return Map.of("code", 500, "msg", "课程不存在");
            }
            return Map.of("code", 200, "msg", "查询成功", "data", share(server, course, "appHeadImg"));
        });
        server.book("exam/detail", r -> {
            Map<String, Object> exam = store.find("exams", "id", r.str("id"));
            if (exam == null) {
                return Map.of("code", 500, "msg", "考试不存在");
            }
            return Map.of("code", 200, "msg", "查询成功", "data", share(server, exam, "headImg"));
        });

        server.api("customUser/customerDetail", r -> {
            Map<String, Object> customer = customer(store, r);
            return customer == null ? fail("客户不存在") : ok(customer);
        });
        server.api("customUser/updateCustomer", r -> {
            Map<String, Object> customer = customer(store, r);
            if (customer == null) {
                return fail("客户不存在");
            }
            Map<String, Object> changes = new LinkedHashMap<>();
            for (String key : new String[] {"remarkName", "phone", "anotherContact", "sex", "age", "birthday", "idCardNo", "address",
                    "email", "remarks"}) {
                if (r.params().containsKey(key)) {
                    changes.put(key, r.str(key));
                }
            }
            store.update("customUser", customer.get("id"), changes);
            return ok(null);
        });

        server.api("offlineActivityEntry/activityList", r -> {
            List<Map<String, Object>> activities = new ArrayList<>();
            for (Map<String, Object> a : store.list("offlineActivities", "shopCode", r.shop())) {
                if (state(a) == r.num("state", -1)) {
                    Map<String, Object> row = new LinkedHashMap<>(a);
                    row.put("coverImg", server.url(a.get("coverImg")));
                    activities.add(row);
                }
            }
            return rows(newestFirst(activities, "createTime"), r);
        });
        server.api("offlineActivityEntry/activityDetail", r -> {
            Map<String, Object> activity = store.find("offlineActivities", "id", r.str("activityId"));
            if (activity == null) {
                return fail("活动不存在");
            }
            Map<String, Object> data = new LinkedHashMap<>(activity);
            data.put("coverImg", server.url(activity.get("coverImg")));
            data.put("shareImg", server.url(activity.get("shareImg")));
            return ok(data);
        });
        server.api("offlineActivityEntry/entryList", r -> {
            List<Map<String, Object>> entries = new ArrayList<>();
            for (Map<String, Object> e : store.list("offlineEntries")) {
                if ((r.str("activityId") == null || Store.same(e.get("activityId"), r.str("activityId")))
                        && Store.same(e.get("state"), r.str("state"))
                        && (r.str("visitState") == null || Store.same(e.get("visitState"), r.str("visitState")))) {
                    entries.add(e);
                }
            }
            return rows(newestFirst(entries, "createTime"), r);
        });
        server.api("offlineActivityEntry/setActivityVisitState", r -> setEntry(store, r, "visitState"));
        server.api("offlineActivityEntry/setActivityState", r -> setEntry(store, r, "state"));

        server.api("onlineEventInfo/getByKey/{id}", r -> {
            Map<String, Object> event = store.find("onlineEvents", "id", r.rest());
            if (event == null) {
                return fail("活动不存在");
            }
            return ok(event(server, store, event, r.shop()));
        });
        server.api("onlineEventInfo/queryList", r -> ok(paged(events(server, store, r.shop(), false, -1), r)));
        server.api("onlineEventInfo/shopEventList", r -> ok(paged(events(server, store, r.shop(), true, -1), r)));
        server.api("onlineEventInfo/clerkEventList", r -> ok(paged(events(server, store, r.shop(), true,
                r.num("progressStatus", -1)), r)));
        server.api("onlineEventInfo/join", r -> {
            Map<String, Object> event = store.find("onlineEvents", "id", r.str("id"));
            if (event == null || state(event) == 2) {
                return fail("活动已结束");
            }
            if (joined(store, event, r.shop())) {
                return fail("门店已参与该活动");
            }
            store.insert("onlineJoins", Map.of("eventId", Store.text(event.get("id")), "shopCode", r.shop()));
            return ok(null);
        });
        server.api("onlineEventInfo/cancleJoin", r -> {
            for (Map<String, Object> j : store.list("onlineJoins", "eventId", r.str("id"))) {
                if (Store.same(j.get("shopCode"), r.shop())) {
                    store.remove("onlineJoins", j.get("id"));
                    return ok(null);
                }
            }
            return fail("门店未参与该活动");
        });
    }

    /** What sharing a course or an exam shows: its name, picture and summary. */
    private static Map<String, Object> share(StandInServer server, Map<String, Object> record, String imageKey) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", record.get("id"));
        data.put("name", record.get("name"));
        data.put("shareImg", server.url(record.get("shareImg") != null ? record.get("shareImg") : record.get(imageKey)));
        data.put("summary", record.get("summary") == null ? "" : record.get("summary"));
        return data;
    }

    /** The customer with the request's id, if the signed-in staff member's shop serves them. */
    private static Map<String, Object> customer(Store store, Request r) {
        Map<String, Object> customer = store.find("customUser", "id", r.str("id"));
        String prefix = r.shop();
        return customer == null || prefix == null || prefix.isEmpty() || !Store.text(customer.get("clerkNo")).startsWith(prefix)
                ? null : customer;
    }

    private static Object setEntry(Store store, Request r, String key) {
        if (store.find("offlineEntries", "id", r.str("id")) == null) {
            return fail("报名记录不存在");
        }
        store.update("offlineEntries", r.str("id"), Map.of(key, r.num("state", 0),
                "updateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
        return ok(null);
    }

    /** 0 before its start date, 2 after its end date, 1 between: the campaign activities' pubState, counted from 0. */
    private static int state(Map<String, Object> activity) {
        return ActivityApi.pubState(activity) - 1;
    }

    private static boolean joined(Store store, Map<String, Object> event, String shop) {
        for (Map<String, Object> j : store.list("onlineJoins", "eventId", event.get("id"))) {
            if (Store.same(j.get("shopCode"), shop)) {
                return true;
            }
        }
        return false;
    }

    /** The online activities (only those the shop joined; of that progress when not -1), newest first. */
    private static List<Map<String, Object>> events(StandInServer server, Store store, String shop, boolean joinedOnly, int progress) {
        List<Map<String, Object>> events = new ArrayList<>();
        for (Map<String, Object> e : store.list("onlineEvents")) {
            if ((!joinedOnly || joined(store, e, shop)) && (progress < 0 || state(e) == progress)) {
                events.add(event(server, store, e, shop));
            }
        }
        return newestFirst(events, "createTime");
    }

    private static Map<String, Object> event(StandInServer server, Store store, Map<String, Object> event, String shop) {
        Map<String, Object> row = new LinkedHashMap<>(event);
        row.put("coverImg", server.url(event.get("coverImg")));
        row.put("shareCoverImg", server.url(event.get("shareCoverImg")));
        row.put("progressStatus", state(event));
        row.put("join", joined(store, event, shop));
        return row;
    }
}
