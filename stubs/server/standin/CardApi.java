// Stand-in for the app's backend, written from what the app sends and reads; not the real server.
package standin;

import static standin.StandInServer.fail;

import java.util.Map;

/**
 * shop/card: a clerk's business card as a PNG, loaded by the app without a token. The card is a
 * plain placeholder: gold for the type 2 card, blue for the type 1 card, with its owner's staff
 * number and phone.
 */
public class CardApi {
    static void register(StandInServer server) {
        server.openApi("shop/card", request -> {
            Map<String, Object> owner = server.store().find("users", "clerkNo", request.str("chargeClerkNo"));
            if (owner == null) {
                return fail("名片不存在");
            }
            int colour = "1".equals(request.str("type")) ? 0x3B7BDF : 0xE0A43A;
            return StandInServer.png(300, 180, (x, y) -> y > 120 && y < 140 ? 0xFFFFFF : colour,
                    Store.text(owner.get("clerkNo")), Store.text(owner.get("userPhone")));
        });
    }
}
