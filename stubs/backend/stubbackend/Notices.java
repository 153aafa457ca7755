/*
 * Part of the stub backend (see StubBackend): what push notifications fetch (issue 11).
 */
package stubbackend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

class Notices {

    /** The picture MyFirebaseMessagingService fetches with each message, from its fixed address. */
    static final String IMAGE_PATH = "/notificationservice/Profileimage/nf.jpg";
    /** Its size, distinct on each side so a test can tell it was decoded. */
    static final int IMAGE_WIDTH = 48, IMAGE_HEIGHT = 32;

    static void register(StubBackend b) {
        b.serveFile(IMAGE_PATH, image());
    }

    /** A small picture made here (a PNG: decoders go by the bytes, not by the name's ".jpg"). */
    static byte[] image() {
        BufferedImage image = new BufferedImage(IMAGE_WIDTH, IMAGE_HEIGHT, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x1565C0));
        g.fillRect(0, 0, IMAGE_WIDTH, IMAGE_HEIGHT);
        g.setColor(Color.WHITE);
        g.fillOval(8, 4, IMAGE_HEIGHT - 8, IMAGE_HEIGHT - 8);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
