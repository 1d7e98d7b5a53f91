// Stand-in for the app's backend, written from what the app sends and reads; not the real server.
package standin;

import static standin.StandInServer.fail;
import static standin.StandInServer.newestFirst;
import static standin.StandInServer.ok;
import static standin.StandInServer.page;
import static standin.StandInServer.paged;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A shop's customers and orders: user/getAndLockCustomer (paged {total, items}),
 * user/userDetailAndOrderList and order/orderShopList (paged {total, list}). A customer belongs to
 * a clerk (belongClerkId) and may have come through a promoter (pushId); locked is 0 for 活客, 1
 * for 锁客. An order's state is 0 waiting for payment, 1 expired, 2 paid; prices are in cents. The
 * shop and role are the signed-in user's.
 */
public class CustomerApi {
    static void register(StandInServer server) {
        Store store = server.store();
        server.api("user/getAndLockCustomer", request -> {
            Map<String, Object> user = request.user();
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> customer : store.list("customers", "clerkNoPrefix", request.shop())) {
                boolean mine = request.role() >= 2 ? Store.same(customer.get("pushId"), user.get("id"))
                        : !"0".equals(request.str("myTab")) || Store.same(customer.get("belongClerkId"), user.get("id"));
                String tab = request.str("tab");
                if (mine && (tab == null || tab.isEmpty() || Store.same(customer.get("locked"), tab))) {
                    found.add(customer);
                }
            }
            newestFirst(found, "sysCreated");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("total", found.size());
            data.put("items", page(found, request));
            return ok(data);
        });
        server.api("user/userDetailAndOrderList", request -> {
            Map<String, Object> customer = store.find("customers", "id", request.str("id"));
            if (customer == null || !Store.same(customer.get("clerkNoPrefix"), request.shop())) {
                return fail("客户不存在");
            }
            List<Map<String, Object>> orders = store.list("orders", "customerId", customer.get("id"));
            newestFirst(orders, "sysCreated");
            Map<String, Object> data = new LinkedHashMap<>(customer);
            data.put("orderList", page(orders, request));
            return ok(data);
        });
        server.api("order/orderShopList", request -> {
            String state = request.str("state");
            String keyword = request.str("keyword");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> order : store.list("orders", "shopCode", request.shop())) {
                if ((state == null || state.isEmpty() || Store.same(order.get("state"), state)) && (keyword == null
                        || (order.get("realName") + " " + order.get("userPhone") + " " + order.get("id")).contains(keyword))) {
                    found.add(order);
                }
            }
            newestFirst(found, "sysCreated");
            return ok(paged(found, request));
        });
    }
}
