// Stand-in for the app's backend, written from what the app sends and reads; not the real server.
package standin;

import static standin.StandInServer.fail;
import static standin.StandInServer.newestFirst;
import static standin.StandInServer.ok;
import static standin.StandInServer.paged;
import static standin.StandInServer.rows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The home and product tabs: banners, home menu, products (filtered by category, label, company
 * and name), companies, notices, posters and the app configuration on /api/; news, course
 * categories, courses (by category, label or name) and exams on /book/. Stored image and page
 * paths are answered as addresses on this server; api/img/* is a plain placeholder picture.
 */
public class HomeProductApi {
    static void register(StandInServer server) {
        Store store = server.store();
        server.api("app/getConfigByKey", r -> ok(store.list("banners", "key", r.str("key")).stream().map(b -> {
            Map<String, Object> slide = fields(server, b, "img", "page", "title", "caseCode");
            slide.put("id", b.get("productId"));
            return slide;
        }).collect(Collectors.toList())));
        server.api("app/getHomeIconConfig", r -> {
            Map<String, List<Map<String, Object>>> columns = new TreeMap<>();
            for (Map<String, Object> m : store.list("homeMenus")) {
                columns.computeIfAbsent(Store.text(m.get("column")), c -> new ArrayList<>()).add(fields(server, m, "type", "path", "name", "icon"));
            }
            return ok(columns.values().stream().map(list -> Map.of("menuList", list)).collect(Collectors.toList()));
        });
        server.api("sysConfig/androidAppUpConfig", r -> ok(store.list("sysConfigs")));
        server.api("hpNotice/countNotice", r -> ok(store.list("notices", "userId", r.userId()).stream().filter(n -> !Boolean.TRUE.equals(n.get("read"))).count()));
        server.api("poster/getGuestPoster", r -> ok(store.list("posters").stream().map(p -> server.url(p.get("img"))).collect(Collectors.toList())));
        server.api("insureProduct/getLatestUseInsure", r -> ok(products(store, p -> true).stream().limit(10)
                .map(p -> fields(server, p, "id", "insureName", "advantage", "createTime", "linkUrl", "caseCode")).collect(Collectors.toList())));
        server.api("insureProduct/getInsureUrl", r -> {
            Map<String, Object> product = store.find("products", "id", r.str("id"));
            if (product == null) {
                return fail("产品不存在");
            }
            return ok(server.url(product.get("linkUrl")) + "?userId=" + r.str("userId"));
        });
        server.api("insureProduct/queryCategoryList", r -> ok(store.list("productCategories")));
        server.api("insureProduct/queryProductLabelList", r -> ok(store.list("productLabels")));
        server.api("insureProduct/insureCompany", r -> ok(store.list("companies").stream()
                .filter(c -> contains(c.get("name"), r.str("name"))).collect(Collectors.toList())));
        server.api("insureProduct/queryList", r -> ok(paged(products(store, p -> (blank(r.str("categoryId")) || Store.same(p.get("categoryId"), r.str("categoryId")))
                && (blank(r.str("label")) || Arrays.asList(String.valueOf(p.get("labels")).split(",")).contains(r.str("label")))
                && (blank(r.str("companyName")) || Store.same(p.get("companyName"), r.str("companyName")))
                && (contains(p.get("insureName"), r.str("name")) || contains(p.get("selfInsureName"), r.str("name"))))
                .stream().map(p -> fields(server, p, p.keySet().toArray(new String[0]))).collect(Collectors.toList()), r)));
        server.openApi("img/{name}", r -> {
            int colour = 0xF3D9C4 ^ (r.rest().hashCode() & 0x3F3F3F);
            return StandInServer.png(120, 80, (x, y) -> colour);
        });

        server.book("news/newsPageInfo", r -> {
            List<Map<String, Object>> news = newestFirst(store.list("news"), "publishTime");
            return rows(news, r);
        });
        server.book("course/cates", r -> {
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("code", 200);
            reply.put("msg", "查询成功");
            reply.put("data", store.list("courseCategories"));
            return reply;
        });
        server.book("course/coursePageInfo", r -> {
            String code = r.str("labelOrCategoryCode");
            String key = "true".equals(r.str("label")) ? "cateCode" : "label";
            return courses(server, store, c -> "ALL".equals(code) || Store.same(c.get(key), code), r);
        });
        server.book("course/searchCourse", r -> courses(server, store, c -> contains(c.get("name"), r.str("courseName")), r));
        server.book("exam/examPageInfo", r -> {
            List<Map<String, Object>> exams = store.list("exams").stream()
                    .map(e -> fields(server, e, "id", "name", "price", "discountPrice", "headImg")).collect(Collectors.toList());
            return rows(exams, r);
        });
    }

    /** The products that pass the filter, newest first. */
    private static List<Map<String, Object>> products(Store store, Predicate<Map<String, Object>> filter) {
        return newestFirst(store.list("products").stream().filter(filter).collect(Collectors.toList()), "createTime");
    }

    private static Map<String, Object> courses(StandInServer server, Store store, Predicate<Map<String, Object>> filter, Request r) {
        List<Map<String, Object>> courses = newestFirst(store.list("courses").stream().filter(filter).collect(Collectors.toList()), "createTime")
                .stream().map(c -> fields(server, c, c.keySet().toArray(new String[0]))).collect(Collectors.toList());
        return rows(courses, r);
    }

    /** The record's keys that it has, stored paths of pictures and pages as addresses on this server. */
    private static Map<String, Object> fields(StandInServer server, Map<String, Object> record, String... keys) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String key : keys) {
            if (record.containsKey(key)) {
                boolean path = key.equals("img") || key.equals("page") || key.equals("path") || key.equals("icon")
                        || key.equals("linkUrl") || key.endsWith("HeadImg") || key.equals("headImg");
                out.put(key, path ? server.url(record.get(key)) : record.get(key));
            }
        }
        return out;
    }

    private static boolean blank(String text) {
        return text == null || text.isEmpty();
    }

    private static boolean contains(Object value, String part) {
        return blank(part) || (value != null && Store.text(value).contains(part));
    }
}
