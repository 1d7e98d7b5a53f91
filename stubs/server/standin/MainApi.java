// Stand-in for the app's backend, written from what the app sends and reads; not the real server.
package standin;

import static standin.StandInServer.fail;
import static standin.StandInServer.ok;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The main screen and the Mine tab: the app's latest version and its download, the Mine menu, the
 * role's marketing figures (from the campaign achievements), customer numbers (from the customers
 * and their paid orders) and sales totals (ydl, sml and wdl sales), and completing a new user's
 * shop information. A manager's figures are the shop's, the others' their own.
 */
public class MainApi {
    static void register(StandInServer server) {
        Store store = server.store();
        StandInServer.Handler version = r -> {
            String current = r.rest().isEmpty() ? r.str("versionNumber") : r.rest();
            List<Map<String, Object>> versions = store.list("appVersions");
            versions.sort(Comparator.comparing((Map<String, Object> v) -> (String) v.get("version"), MainApi::compareVersions));
            if (versions.isEmpty()) {
                return fail("暂无版本");
            }
            Map<String, Object> latest = versions.get(versions.size() - 1);
            String isUpdate = "1";
            for (Map<String, Object> v : versions) {
                if (current == null || current.isEmpty() || compareVersions((String) v.get("version"), current) > 0) {
                    isUpdate = "3".equals(isUpdate) ? isUpdate : Store.text(v.get("updateType"));
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("latestVersion", latest.get("version"));
            data.put("downloadUrl", server.url("api/appVersion/download/" + latest.get("file")));
            data.put("isUpdate", isUpdate);
            return ok(data);
        };
        server.api("appVersion/getLastedVersion", version);
        server.api("appVersion/getLastedVersion/{version}", version);
        server.openApi("appVersion/download/{file}", r -> {
            Map<String, Object> v = store.find("appVersions", "file", r.rest());
            if (v == null) {
                return fail(404, "文件不存在");
            }
            byte[] apk = ("welvalia " + v.get("version") + "\n").repeat(4096).getBytes(StandardCharsets.UTF_8);
            return new StandInServer.Raw(apk, "application/vnd.android.package-archive");
        });
        server.api("app/getMyIconConfig", r -> {
            List<Map<String, Object>> menus = store.list("myMenus");
            menus.sort(Comparator.comparing(m -> SignInApi.number(m.get("sort"))));
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map<String, Object> m : menus) {
                Map<String, Object> menu = new LinkedHashMap<>();
                menu.put("name", m.get("name"));
                menu.put("icon", server.url(m.get("icon")));
                menu.put("auth", m.get("auth"));
                menu.put("type", m.get("type"));
                menu.put("path", server.url(m.get("path")));
                data.add(menu);
            }
            return ok(data);
        });
        server.api("activity/statistics", r -> {
            boolean manager = r.role() == 0;
            List<Map<String, Object>> campaigns = manager ? store.list("achievements", "clerkNoPrefix", r.shop())
                    : store.list("achievements", "clerkNo", r.user().get("clerkNo"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("lookNumStatistics", String.valueOf(campaigns.stream().mapToInt(a -> SignInApi.number(a.get("lookNum"))).sum()));
            data.put("peopleNumStatistics", String.valueOf(campaigns.stream().mapToInt(a -> SignInApi.number(a.get("peopleNum"))).sum()));
            data.put("shareNumStatistics", String.valueOf(campaigns.stream().mapToInt(a -> SignInApi.number(a.get("shareNum"))).sum()));
            // the role's customers (a manager's shop's, a clerk's own, a promoter's pushed) and those of them locked (锁客)
            String owner = r.role() >= 2 ? "pushId" : "belongClerkId";
            List<Map<String, Object>> customers = new ArrayList<>();
            for (Map<String, Object> c : store.list("customers", "clerkNoPrefix", r.shop())) {
                if (manager || Store.same(c.get(owner), r.user().get("id"))) {
                    customers.add(c);
                }
            }
            data.put("poUserNumStatistics", String.valueOf(customers.size()));
            data.put("userNumStatistics", String.valueOf(customers.stream().filter(c -> SignInApi.number(c.get("locked")) == 1).count()));
            return ok(data);
        });
        server.api("myFortune/customUserNumList", r -> {
            String today = LocalDate.now().toString();
            int userNumToday = 0;
            int userOrderNum = 0;
            int userOrderNumToday = 0;
            int vipBuyCount = 0;
            int vipTodayBuyCount = 0;
            List<Map<String, Object>> paidAll = new ArrayList<>();
            List<Map<String, Object>> customers = CustomApi.customers(store, r);
            for (Map<String, Object> c : customers) {
                userNumToday += String.valueOf(c.get("createTime")).startsWith(today) ? 1 : 0;
                List<Map<String, Object>> paid = CustomApi.paidOrders(store, c, null);
                userOrderNum += paid.isEmpty() ? 0 : 1;
                userOrderNumToday += paid.stream().anyMatch(o -> String.valueOf(o.get("payTime")).startsWith(today)) ? 1 : 0;
                Predicate<Map<String, Object>> vip = o -> "1".equals(Store.text(o.get("line"))) && "1".equals(Store.text(o.get("productType")));
                vipBuyCount += paid.stream().anyMatch(vip) ? 1 : 0;
                vipTodayBuyCount += paid.stream().anyMatch(vip.and(o -> String.valueOf(o.get("payTime")).startsWith(today))) ? 1 : 0;
                paidAll.addAll(paid);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("priceNum", Store.sum(paidAll, "orderPrice"));
            data.put("priceNumToday", Store.sum(paidAll.stream().filter(o -> String.valueOf(o.get("payTime")).startsWith(today))
                    .collect(Collectors.toList()), "orderPrice"));
            data.put("userNum", String.valueOf(customers.size()));
            data.put("userNumToday", String.valueOf(userNumToday));
            data.put("userOrderNum", String.valueOf(userOrderNum));
            data.put("userOrderNumToday", String.valueOf(userOrderNumToday));
            data.put("vipBuyCount", String.valueOf(vipBuyCount));
            data.put("vipTodayBuyCount", String.valueOf(vipTodayBuyCount));
            return ok(data);
        });
        server.api("myFortune/achievementStaticIndex", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            Predicate<Map<String, Object>> paid = s -> "2".equals(Store.text(s.get("state")));
            sums(data, "ydl", sales(store, r, "ydlOrders"), "orderPrice", paid);
            sums(data, "sml", sales(store, r, "smlOrders"), "premium", s -> true);
            sums(data, "wdl", sales(store, r, "wdlOrders"), "orderPrice", paid);
            sums(data, "ydlVip", sales(store, r, "ydlOrders"), "orderPrice", paid.and(s -> SignInApi.number(s.get("productType")) == 1));
            return ok(data);
        });
        server.api("shop/userInit", r -> {
            Map<String, Object> user = r.user();
            if (SignInApi.number(user.get("init")) == 1) {
                return fail("信息已完善");
            }
            if (r.str("realName") == null || r.str("realName").isEmpty()) {
                return fail("请输入真实姓名");
            }
            Map<String, Object> changes = new LinkedHashMap<>();
            String prefix = r.str("clerkNoPrefix");
            if (prefix == null || prefix.isEmpty()) {
                if (r.str("shopName") == null || r.str("shopName").isEmpty()) {
                    return fail("请输入店铺名称");
                }
                int shops = 0;
                for (Map<String, Object> u : store.list("users")) {
                    String p = String.valueOf(u.get("clerkNoPrefix"));
                    shops = p.matches("WLS\\d{3}") ? Math.max(shops, Integer.parseInt(p.substring(3))) : shops;
                }
                prefix = String.format("WLS%03d", shops + 1);
                changes.put("shopName", r.str("shopName"));
                changes.put("shopAddress", r.str("shopAddress") == null ? "" : r.str("shopAddress"));
                changes.put("parentId", "");
                changes.put("isClerk", 0);
            } else {
                Map<String, Object> manager = null;
                for (Map<String, Object> u : store.list("users", "clerkNoPrefix", prefix)) {
                    manager = SignInApi.number(u.get("isClerk")) == 0 ? u : manager;
                }
                if (manager == null) {
                    return fail("店铺不存在");
                }
                changes.put("shopName", manager.get("shopName"));
                changes.put("shopAddress", manager.get("shopAddress"));
                // under the inviter when that member belongs to the shop, else under its manager
                Map<String, Object> inviter = store.find("users", "id", r.str("parentId"));
                changes.put("parentId", Store.text((inviter != null && Store.same(inviter.get("clerkNoPrefix"), prefix) ? inviter : manager).get("id")));
                changes.put("isClerk", r.num("isClerk", 1));
            }
            int staff = 0;
            for (Map<String, Object> u : store.list("users", "clerkNoPrefix", prefix)) {
                String no = String.valueOf(u.get("clerkNo"));
                staff = no.matches(prefix + "\\d{2}") ? Math.max(staff, Integer.parseInt(no.substring(prefix.length()))) : staff;
            }
            changes.put("clerkNoPrefix", prefix);
            changes.put("clerkNo", prefix + String.format("%02d", staff + 1));
            changes.put("realName", r.str("realName"));
            changes.put("init", 1);
            store.update("users", user.get("id"), changes);
            return ok(null);
        });
    }

    /** The sales of the collection that are the role's: a manager's shop's, the others' own. */
    private static List<Map<String, Object>> sales(Store store, Request r, String collection) {
        return r.role() == 0 ? store.list(collection, "shopCode", r.shop())
                : store.list(collection, "sellerId", r.userId());
    }

    /** Puts <line>AchievementSumStr and <line>TodayAchievementSumStr: the amounts of the sales that count, all and today's. */
    private static void sums(Map<String, Object> data, String line, List<Map<String, Object>> sales, String amount,
                             Predicate<Map<String, Object>> counts) {
        List<Map<String, Object>> counted = sales.stream().filter(counts).collect(Collectors.toList());
        data.put(line + "AchievementSumStr", Store.sum(counted, amount));
        data.put(line + "TodayAchievementSumStr", Store.sum(counted.stream().filter(s -> SignInApi.number(s.get("daysAgo")) == 0)
                .collect(Collectors.toList()), amount));
    }

    /** 1.2.10 after 1.2.9. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }
}
