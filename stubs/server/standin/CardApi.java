// Stand-in for the app's backend, written from what the app sends and reads; not the real server.
package standin;

import static standin.StandInServer.fail;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import javax.imageio.ImageIO;

/**
 * shop/card: a clerk's business card as a PNG, loaded by the app without a token. The card is a
 * plain placeholder: gold for the type 2 card, blue for the type 1 card.
 */
public class CardApi {
    static void register(StandInServer server) {
        server.openApi("shop/card", request -> {
            if (server.store().find("users", "clerkNo", request.str("chargeClerkNo")) == null) {
                return fail("名片不存在");
            }
            BufferedImage card = new BufferedImage(300, 180, BufferedImage.TYPE_INT_RGB);
            int colour = "1".equals(request.str("type")) ? 0x3B7BDF : 0xE0A43A;
            for (int y = 0; y < card.getHeight(); y++) {
                for (int x = 0; x < card.getWidth(); x++) {
                    card.setRGB(x, y, y > 120 && y < 140 ? 0xFFFFFF : colour);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(card, "png", png);
            return new StandInServer.Raw(png.toByteArray(), "image/png");
        });
    }
}
