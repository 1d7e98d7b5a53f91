// Stand-in for the app's backend, written from what the app sends and reads; not the real server.
package standin;

import static standin.StandInServer.fail;
import static standin.StandInServer.newestFirst;
import static standin.StandInServer.ok;
import static standin.StandInServer.page;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The customer tab: the signed-in staff member's customers (filtered by tab, labels, time range
 * and keyword, paged, with their totals), a customer's orders and memos. The customers'
 * transactions come from the orders: paid orders (state 2) count, an SML order is an insurance
 * policy, a YDL order of product type 1 a VIP membership.
 */
public class CustomApi {
    static final String CUSTOMERS = "customUser";
    static final String ORDERS = "customOrders";
    static final String MEMOS = "userMemorandum";

    static void register(StandInServer server) {
        Store store = server.store();
        server.api("customUser/customUserOrderNumList", r -> {
            List<Map<String, Object>> customers = customers(store, r);
            List<Map<String, Object>> orders = new ArrayList<>();
            for (Map<String, Object> c : customers) {
                orders.addAll(paidOrders(store, c, null));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("userNum", customers.size());
            data.put("orderNum", orders.size());
            data.put("priceNum", Store.sum(orders, "orderPrice"));
            return ok(data);
        });
        server.api("customUser/customUserOrderNum", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : page(customers(store, r), r)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", c.get("id"));
                row.put("name", displayName(c));
                row.put("avatar", c.get("avatar"));
                row.put("sex", c.get("sex"));
                row.put("type", c.get("type"));
                sums(row, "", paidOrders(store, c, null));
                sums(row, "ydl", paidOrders(store, c, "1"));
                sums(row, "sml", paidOrders(store, c, "2"));
                rows.add(row);
            }
            return ok(rows);
        });
        // type 1: the YDL orders of the customer with that phone; type 2: the SML orders of the customer with that id
        server.api("customUser/customUserOrderList", r -> {
            String line = r.str("type");
            Map<String, Object> customer = "1".equals(line) ? store.find(CUSTOMERS, "phone", r.str("phone")) : store.find(CUSTOMERS, "id", r.str("id"));
            if (customer == null) {
                return fail("客户不存在");
            }
            List<Map<String, Object>> orders = new ArrayList<>();
            for (Map<String, Object> o : store.list(ORDERS, "customerId", customer.get("id"))) {
                if (Store.same(o.get("line"), line)) {
                    orders.add(o);
                }
            }
            return ok(newestFirst(orders, "orderTime"));
        });
        server.api("userMemorandum/list", r -> ok(newestFirst(store.list(MEMOS, "userId", r.str("userId")), "createTime")));
        server.api("userMemorandum/save", r -> {
            if (store.find(CUSTOMERS, "id", r.str("userId")) == null) {
                return fail("客户不存在");
            }
            Map<String, Object> memo = new LinkedHashMap<>();
            memo.put("userId", r.str("userId"));
            memo.put("memorandum", r.str("memorandum"));
            memo.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            memo.put("clerkId", r.userId());
            return ok(store.insert(MEMOS, memo));
        });
        server.api("userMemorandum/delete", r -> {
            Map<String, Object> memo = store.find(MEMOS, "id", r.str("id"));
            if (memo == null || !Store.same(memo.get("userId"), r.str("userId"))) {
                return fail("备忘不存在");
            }
            store.remove(MEMOS, r.str("id"));
            return ok(null);
        });
    }

    /**
     * The signed-in user's customers (a shop manager's: the whole shop's) that match the request:
     * type 1 all, 2 with a paid order, 3 without; userLabel, userInsure, userVip; timeType 1
     * (registered) or 2 (bound) between startTime and endTime; searchKey. Newest bound first.
     */
    static List<Map<String, Object>> customers(Store store, Request r) {
        Map<String, Object> user = r.user();
        boolean manager = r.role() == 0;
        String type = r.str("type");
        String key = r.str("searchKey");
        String timeField = "2".equals(r.str("timeType")) ? "bindTime" : "createTime";
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> c : store.list(CUSTOMERS)) {
            String clerkNo = String.valueOf(c.get("clerkNo"));
            if (manager ? !clerkNo.startsWith(String.valueOf(user.get("clerkNoPrefix"))) : !clerkNo.equals(user.get("clerkNo"))) {
                continue;
            }
            boolean traded = !paidOrders(store, c, null).isEmpty();
            if ("2".equals(type) && !traded || "3".equals(type) && traded) {
                continue;
            }
            if (r.str("userLabel") != null && !Store.same(c.get("userLabel"), r.str("userLabel"))) {
                continue;
            }
            if (r.str("userInsure") != null && paidOrders(store, c, "2").isEmpty() == "1".equals(r.str("userInsure"))) {
                continue;
            }
            boolean vip = paidOrders(store, c, "1").stream().anyMatch(o -> "1".equals(Store.text(o.get("productType"))));
            if (r.str("userVip") != null && vip != "1".equals(r.str("userVip"))) {
                continue;
            }
            if (!r.inPeriod(Store.text(c.get(timeField)))) {
                continue;
            }
            if (key != null && !(text(c, "name") + text(c, "nickname") + text(c, "realName") + text(c, "remarkName") + text(c, "phone")).contains(key)) {
                continue;
            }
            found.add(c);
        }
        found.sort(Comparator.comparing((Map<String, Object> c) -> text(c, "bindTime")).reversed());
        return found;
    }

    /** The customer's paid orders of the line ("1" YDL, "2" SML; null: both). */
    static List<Map<String, Object>> paidOrders(Store store, Map<String, Object> customer, String line) {
        List<Map<String, Object>> paid = new ArrayList<>();
        for (Map<String, Object> o : store.list(ORDERS, "customerId", customer.get("id"))) {
            if ("2".equals(Store.text(o.get("state"))) && (line == null || Store.same(o.get("line"), line))) {
                paid.add(o);
            }
        }
        return paid;
    }

    /** Puts <prefix>OrderNum and <prefix>PriceNum of the orders into the row. */
    private static void sums(Map<String, Object> row, String prefix, List<Map<String, Object>> orders) {
        row.put(prefix.isEmpty() ? "orderNum" : prefix + "OrderNum", String.valueOf(orders.size()));
        row.put(prefix.isEmpty() ? "priceNum" : prefix + "PriceNum", Store.sum(orders, "orderPrice"));
    }

    /** The name the staff gave the customer, else the real name, the WeChat nickname or the platform name. */
    private static String displayName(Map<String, Object> c) {
        for (String field : new String[] {"remarkName", "realName", "nickname", "name"}) {
            if (!text(c, field).isEmpty()) {
                return text(c, field);
            }
        }
        return "";
    }

    private static String text(Map<String, Object> record, String key) {
        Object value = record.get(key);
        return value == null ? "" : Store.text(value);
    }
}
