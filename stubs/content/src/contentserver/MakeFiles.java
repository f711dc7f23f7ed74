package contentserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import javax.imageio.ImageIO;

/**
 * Writes the placeholder media that the content stand-in (ContentServer) serves under /api/files/:
 * solid-colour PNG images, a short silent WAV for the live-audio links, and MP4/M4A stubs (a valid
 * ftyp + empty moov, no tracks) for the video stream URLs. Run once; the output is checked in.
 * Usage: java -cp <classes> contentserver.MakeFiles [stubs/content/data/files]
 */
public final class MakeFiles {

    private MakeFiles() {
    }

    public static void main(String[] args) throws IOException {
        File dir = new File(args.length > 0 ? args[0] : "stubs/content/data/files");
        dir.mkdirs();
        png(dir, "logo.png", 128, 128, 0xF56600);
        png(dir, "logo-small.png", 48, 48, 0xF56600);
        png(dir, "splash.png", 360, 640, 0x522D80);
        png(dir, "banner.png", 320, 50, 0x333333);
        png(dir, "sport-football.png", 64, 64, 0x8B4513);
        png(dir, "sport-basketball.png", 64, 64, 0xE87722);
        png(dir, "sport-baseball.png", 64, 64, 0x1E5AA8);
        png(dir, "sport-soccer.png", 64, 64, 0x2E8B57);
        png(dir, "opponent-1.png", 64, 64, 0xB22222);
        png(dir, "opponent-2.png", 64, 64, 0x1C3F94);
        png(dir, "opponent-3.png", 64, 64, 0x006400);
        png(dir, "news-1.png", 320, 180, 0x6A5ACD);
        png(dir, "news-2.png", 320, 180, 0xCD853F);
        png(dir, "news-3.png", 320, 180, 0x4682B4);
        png(dir, "person.png", 96, 96, 0x999999);
        wav(new File(dir, "live-audio.wav"), 8000, 4000);
        Files.write(new File(dir, "video-360.mp4").toPath(), isoFile("isom"));
        Files.write(new File(dir, "video-720.mp4").toPath(), isoFile("mp41"));
        Files.write(new File(dir, "audio.m4a").toPath(), isoFile("M4A "));
    }

    private static void png(File dir, String name, int w, int h, int rgb) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, w, h);
        g.dispose();
        ImageIO.write(img, "png", new File(dir, name));
    }

    /** 8-bit mono PCM silence. */
    private static void wav(File file, int rate, int samples) throws IOException {
        ByteBuffer b = ByteBuffer.allocate(44 + samples).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + samples).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8);
        b.put("data".getBytes()).putInt(samples);
        for (int i = 0; i < samples; i++) {
            b.put((byte) 128);
        }
        Files.write(file.toPath(), b.array());
    }

    /** ftyp box with the given brand, then a moov box holding only an mvhd (no tracks). */
    private static byte[] isoFile(String brand) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteBuffer ftyp = ByteBuffer.allocate(24);
        ftyp.putInt(24).put("ftyp".getBytes()).put(brand.getBytes()).putInt(0x200)
                .put(brand.getBytes()).put("isom".getBytes());
        out.write(ftyp.array());
        ByteBuffer moov = ByteBuffer.allocate(116);
        moov.putInt(116).put("moov".getBytes());
        moov.putInt(108).put("mvhd".getBytes());
        moov.putInt(0).putInt(0).putInt(0).putInt(1000).putInt(0);
        moov.putInt(0x00010000).putShort((short) 0x0100).put(new byte[10]);
        int[] matrix = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};
        for (int m : matrix) {
            moov.putInt(m);
        }
        moov.put(new byte[24]).putInt(1);
        out.write(moov.array());
        return out.toByteArray();
    }
}
