// Stand-in for the app's backend, written from what the app sends and reads; not the real server.
package standin;

import static standin.StandInServer.fail;
import static standin.StandInServer.newestFirst;
import static standin.StandInServer.ok;

import java.math.BigDecimal;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * myFortune/*: the performance figures, computed from the ydl orders (营多乐: VIP权益, 课程,
 * 职业考试) and the sml policies (生命险) for the role and period asked. userType 1 is the signed-in
 * user's own sales, 2 those of the user's shop and its staff. Figures count the paid ydl orders
 * (state "2") and every policy. Periods (dateType): 1 today, 2 this week, 3 this month, 4 up to
 * today, 5 startDate to endDate (yyyy-MM-dd). A seeded sale gives its day as days before today
 * (daysAgo), so that today always has figures.
 */
public class PerformanceApi {
    /** The ydl orders and the sml policies: where they are, and their amount and customer fields. */
    private enum Kind {
        YDL("ydlOrders", "orderPrice", "realName"), SML("smlOrders", "premium", "nickName");

        final String collection;
        final String amount;
        final String customer;

        Kind(String collection, String amount, String customer) {
            this.collection = collection;
            this.amount = amount;
            this.customer = customer;
        }
    }

    /** A request's period could not be read: the reply is this message. */
    private static class BadPeriod extends Exception {
        BadPeriod(String message) {
            super(message);
        }
    }

    static void register(StandInServer server) {
        Store store = server.store();
        server.api("myFortune/shopUserOrderPriceNum", r -> header(store, r, Kind.YDL));
        server.api("myFortune/shopUserSmlOrderPriceNum", r -> header(store, r, Kind.SML));
        server.api("myFortune/customUserDateShopNum", r -> chart(store, r, Kind.YDL, "orderNum", "priceNum"));
        server.api("myFortune/smlOrderLineChat", r -> chart(store, r, Kind.SML, "insureNum", "payPremium"));
        server.api("myFortune/customUserOrderNum", r -> totals(store, r, Kind.YDL));
        server.api("myFortune/customUserSmlOrderNum", r -> totals(store, r, Kind.SML));
        server.api("myFortune/customUserOrderTypeNum", r -> period(store, r, Kind.YDL, sales -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (List<Map<String, Object>> orders : group(paid(sales), o -> Store.text(o.get("productId"))).values()) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("productId", Store.text(orders.get(0).get("productId")));
                row.put("productType", SignInApi.number(orders.get(0).get("productType")));
                row.put("productName", orders.get(0).get("productName"));
                row.put("price", sum(orders, Kind.YDL));
                row.put("orderNum", String.valueOf(orders.size()));
                rows.add(row);
            }
            return ok(byAmount(rows, "price"));
        }));
        server.api("myFortune/customUserOrderTypeList", r -> period(store, r, Kind.YDL, sales -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> o : sales) {
                if (Store.same(o.get("productId"), r.str("productId"))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("orderId", o.get("orderId"));
                    row.put("productType", SignInApi.number(o.get("productType")));
                    row.put("realName", o.get("realName"));
                    row.put("orderTime", o.get("orderTime"));
                    row.put("payTime", o.get("payTime"));
                    row.put("state", Store.text(o.get("state")));
                    row.put("orderPrice", o.get("orderPrice"));
                    rows.add(row);
                }
            }
            return ok(newestFirst(rows, "orderTime"));
        }));
        server.api("myFortune/customUserShopNum", r -> period(store, r, Kind.YDL, sales -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> user : staff(store, r)) {
                List<Map<String, Object>> orders = paid(ofSeller(sales, user));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("userId", Store.text(user.get("id")));
                row.put("clickNo", user.get("clerkNo"));
                row.put("realName", user.get("realName"));
                row.put("headImg", user.get("headImg") == null ? "" : user.get("headImg"));
                row.put("orderNum", String.valueOf(orders.size()));
                row.put("priceNum", sum(orders, Kind.YDL));
                rows.add(row);
            }
            return ok(byAmount(rows, "priceNum"));
        }));
        server.api("myFortune/customUserShopOrderList", r -> period(store, r, Kind.YDL, sales -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            List<Map<String, Object>> orders = paid(ofSeller(sales, store.find("users", "id", r.str("ydlUserId"))));
            for (List<Map<String, Object>> lines : group(orders, o -> Store.text(o.get("productId"))).values()) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("productName", lines.get(0).get("productName"));
                row.put("productType", SignInApi.number(lines.get(0).get("productType")));
                row.put("priceNum", sum(lines, Kind.YDL));
                row.put("orderNum", String.valueOf(lines.size()));
                rows.add(row);
            }
            return ok(byAmount(rows, "priceNum"));
        }));
        StandInServer.Handler products = r -> period(store, r, Kind.SML, sales -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (List<Map<String, Object>> policies : group(sales, p -> (String) p.get("productName")).values()) {
                Map<String, Object> row = smlLine(policies);
                List<Map<String, Object>> customers = new ArrayList<>();
                for (List<Map<String, Object>> bought : group(policies, p -> (String) p.get("nickName")).values()) {
                    Map<String, Object> customer = new LinkedHashMap<>();
                    customer.put("nickName", bought.get(0).get("nickName"));
                    customer.put("avatar", bought.get(0).get("avatar") == null ? "" : bought.get(0).get("avatar"));
                    customer.put("buyNum", String.valueOf(bought.size()));
                    customer.put("amount", sum(bought, Kind.SML));
                    customers.add(customer);
                }
                row.put("customerResList", customers);
                rows.add(row);
            }
            return ok(byAmount(rows, "amount"));
        });
        server.api("myFortune/smlOrderDataListForPersonal", products);
        server.api("myFortune/smlOrderDataListForAgent", products);
        server.api("myFortune/smlOrderAgentAchievement", r -> period(store, r, Kind.SML, sales -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> user : staff(store, r)) {
                List<Map<String, Object>> policies = ofSeller(sales, user);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("nickName", user.get("realName"));
                row.put("avatar", user.get("headImg") == null ? "" : user.get("headImg"));
                row.put("buyNum", String.valueOf(policies.size()));
                row.put("amount", sum(policies, Kind.SML));
                List<Map<String, Object>> lines = new ArrayList<>();
                for (List<Map<String, Object>> line : group(policies, p -> (String) p.get("productName")).values()) {
                    lines.add(smlLine(line));
                }
                row.put("listResList", byAmount(lines, "amount"));
                rows.add(row);
            }
            return ok(byAmount(rows, "amount"));
        }));
    }

    private interface PeriodReply {
        Map<String, Object> reply(List<Map<String, Object>> sales);
    }

    /** The reply made from the sales of the role asked in the period asked, or the period's error. */
    private static Map<String, Object> period(Store store, Request r, Kind kind, PeriodReply reply) {
        try {
            LocalDate[] period = period(r);
            List<Map<String, Object>> sales = new ArrayList<>();
            for (Map<String, Object> sale : sales(store, r, kind)) {
                if (!day(sale).isBefore(period[0]) && !day(sale).isAfter(period[1])) {
                    sales.add(sale);
                }
            }
            return reply.reply(sales);
        } catch (BadPeriod e) {
            return fail(e.getMessage());
        }
    }

    /** Customers of the role so far, and today's (or the period's) paying customers and amount. */
    private static Map<String, Object> header(Store store, Request r, Kind kind) {
        Set<Object> customers = new HashSet<>();
        for (Map<String, Object> sale : sales(store, r, kind)) {
            customers.add(sale.get(kind.customer));
        }
        return period(store, r, kind, sales -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("priceNum", sum(paid(sales), kind));
            data.put("userNum", String.valueOf(customers.size()));
            data.put("orderUserNum", String.valueOf(paid(sales).stream().map(s -> s.get(kind.customer)).distinct().count()));
            return ok(data);
        });
    }

    private static Map<String, Object> totals(Store store, Request r, Kind kind) {
        return period(store, r, kind, sales -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("priceNum", sum(paid(sales), kind));
            data.put("orderNum", String.valueOf(paid(sales).size()));
            return ok(data);
        });
    }

    /**
     * One point a day: the last 7 days for today, the running total from the first sale up to today
     * for dateType 4 (none before a first sale), each day of the period otherwise.
     */
    private static Map<String, Object> chart(Store store, Request r, Kind kind, String countKey, String amountKey) {
        List<Map<String, Object>> all = paid(sales(store, r, kind));
        LocalDate from;
        LocalDate to;
        int dateType = r.num("dateType", 1);
        try {
            LocalDate[] period = period(r);
            to = period[1];
            from = dateType == 1 ? to.minusDays(6) : dateType == 4
                    ? all.stream().map(PerformanceApi::day).min(Comparator.naturalOrder()).orElse(to.plusDays(1)) : period[0];
        } catch (BadPeriod e) {
            return fail(e.getMessage());
        }
        List<Map<String, Object>> points = new ArrayList<>();
        List<Map<String, Object>> counted = new ArrayList<>();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            if (dateType != 4) {
                counted.clear();
            }
            for (Map<String, Object> sale : all) {
                if (day(sale).equals(d)) {
                    counted.add(sale);
                }
            }
            Map<String, Object> point = new LinkedHashMap<>();
            point.put("date", d.toString());
            point.put(countKey, String.valueOf(counted.size()));
            point.put(amountKey, sum(counted, kind));
            points.add(point);
        }
        return ok(points);
    }

    /** [first day, last day] of the request's dateType (today when absent). */
    private static LocalDate[] period(Request r) throws BadPeriod {
        LocalDate today = LocalDate.now();
        switch (r.num("dateType", 1)) {
            case 1:
                return new LocalDate[]{today, today};
            case 2:
                return new LocalDate[]{today.with(DayOfWeek.MONDAY), today};
            case 3:
                return new LocalDate[]{today.withDayOfMonth(1), today};
            case 4:
                return new LocalDate[]{LocalDate.MIN, today};
            case 5:
                try {
                    LocalDate start = LocalDate.parse(String.valueOf(r.str("startDate")));
                    LocalDate end = LocalDate.parse(String.valueOf(r.str("endDate")));
                    if (start.isAfter(end)) {
                        throw new BadPeriod("开始日期不能晚于结束日期");
                    }
                    return new LocalDate[]{start, end};
                } catch (DateTimeParseException e) {
                    throw new BadPeriod("请选择开始日期和结束日期");
                }
            default:
                throw new BadPeriod("日期类型错误");
        }
    }

    /** The role's sales, each with its day: the user's own (userType 1) or the user's shop's (2). */
    private static List<Map<String, Object>> sales(Store store, Request r, Kind kind) {
        List<Map<String, Object>> sales = new ArrayList<>();
        for (Map<String, Object> record : r.num("userType", 1) == 2
                ? store.list(kind.collection, "shopCode", r.shop())
                : store.list(kind.collection, "sellerId", r.userId())) {
            Map<String, Object> sale = new LinkedHashMap<>(record);
            String date = day(sale).toString();
            sale.put("orderTime", date + " " + sale.get("time"));
            sale.put("payTime", sale.get("paidAt") == null ? "" : date + " " + sale.get("paidAt"));
            sales.add(sale);
        }
        return sales;
    }

    private static LocalDate day(Map<String, Object> sale) {
        return LocalDate.now().minusDays(SignInApi.number(sale.get("daysAgo")));
    }

    /** The sales that count: every policy, the ydl orders paid. */
    private static List<Map<String, Object>> paid(List<Map<String, Object>> sales) {
        return sales.stream().filter(s -> s.get("state") == null || "2".equals(Store.text(s.get("state")))).collect(Collectors.toList());
    }

    /** The role's staff: the user alone (userType 1) or everyone of the user's shop (2). */
    private static List<Map<String, Object>> staff(Store store, Request r) {
        return r.num("userType", 1) == 2 ? store.list("users", "clerkNoPrefix", r.shop()) : List.of(r.user());
    }

    private static List<Map<String, Object>> ofSeller(List<Map<String, Object>> sales, Map<String, Object> user) {
        return sales.stream().filter(s -> user != null && Store.same(s.get("sellerId"), user.get("id"))).collect(Collectors.toList());
    }

    private static Map<String, List<Map<String, Object>>> group(List<Map<String, Object>> sales, Function<Map<String, Object>, String> key) {
        return sales.stream().collect(Collectors.groupingBy(key, LinkedHashMap::new, Collectors.toList()));
    }

    /** One sml product line: its name, guarantee period, policies and premium. */
    private static Map<String, Object> smlLine(List<Map<String, Object>> policies) {
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("productName", policies.get(0).get("productName"));
        line.put("guaranteePeriod", policies.get(0).get("guaranteePeriod"));
        line.put("buyNum", String.valueOf(policies.size()));
        line.put("amount", sum(policies, Kind.SML));
        return line;
    }

    private static String sum(List<Map<String, Object>> sales, Kind kind) {
        return Store.sum(sales, kind.amount);
    }

    /** The rows, the largest amount first. */
    private static List<Map<String, Object>> byAmount(List<Map<String, Object>> rows, String amountKey) {
        rows.sort(Comparator.comparing((Map<String, Object> row) -> new BigDecimal((String) row.get(amountKey))).reversed());
        return rows;
    }
}
