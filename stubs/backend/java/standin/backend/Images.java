// Part of the backend stand-in (stubs/backend): draws PNG images with java.awt in headless mode
// (captcha codes, and plain placeholder pictures for banners and stations).
package standin.backend;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Random;

import javax.imageio.ImageIO;

final class Images {
    static {
        System.setProperty("java.awt.headless", "true");
    }

    private Images() {
    }

    static byte[] captcha(String code, Random random) {
        BufferedImage img = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(240, 244, 250));
        g.fillRect(0, 0, 120, 44);
        g.setStroke(new BasicStroke(1.2f));
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(random.nextInt(200), random.nextInt(200), random.nextInt(200)));
            g.drawLine(random.nextInt(120), random.nextInt(44), random.nextInt(120), random.nextInt(44));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
        for (int i = 0; i < code.length(); i++) {
            g.setColor(new Color(random.nextInt(120), random.nextInt(120), 60 + random.nextInt(150)));
            g.drawString(String.valueOf(code.charAt(i)), 12 + i * 26, 32 + random.nextInt(6) - 3);
        }
        g.dispose();
        return png(img);
    }

    static byte[] picture(String text, int seed) {
        BufferedImage img = new BufferedImage(640, 280, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Random random = new Random(seed);
        g.setColor(new Color(40 + random.nextInt(80), 90 + random.nextInt(80), 160 + random.nextInt(90)));
        g.fillRect(0, 0, 640, 280);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 30));
        g.drawString(text == null ? "" : text, 30, 150);
        g.dispose();
        return png(img);
    }

    private static byte[] png(BufferedImage img) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
