// Stands in for the backend's media generation and storage (illustration, narration, PDF and video
// services and their file bucket): solid-colour PNGs coloured by their prompt, WAV narration whose
// length follows the words, with per-word speech marks, real PDFs made with PDFBox, placeholder
// video files; all kept in memory and served at http://127.0.0.1:7931/media/<name>.
package stub.server;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Media {
    static final Map<String, byte[]> files = new ConcurrentHashMap<>();
    static final int WORD_MS = 400, RATE = 8000;
    private static final Pattern WORD = Pattern.compile("[\\p{L}\\p{N}']+");

    static byte[] get(String name) { return files.get(name); }

    static String type(String path) {
        return path.endsWith(".png") ? "image/png" : path.endsWith(".wav") ? "audio/wav"
                : path.endsWith(".pdf") ? "application/pdf" : path.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
    }

    static String put(String name, byte[] data) {
        files.put(name, data);
        return StubServer.HOST + "media/" + name;
    }

    static String slug(String s) {
        String t = s.toLowerCase().replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
        return t.isEmpty() ? "story" : t;
    }

    /** The colour a prompt gives: its hash picks the hue. */
    static Color colour(String prompt) {
        return Color.getHSBColor((prompt.toLowerCase().hashCode() & 0xffff) / 65536f, 0.45f, 0.9f);
    }

    /** One solid-colour PNG whose colour comes from the prompt. */
    static String png(String name, String prompt) {
        BufferedImage img = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        int rgb = colour(prompt).getRGB();
        for (int y = 0; y < 240; y++) for (int x = 0; x < 320; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { ImageIO.write(img, "png", out); } catch (IOException e) { throw new IllegalStateException(e); }
        return put(name + ".png", out.toByteArray());
    }

    static List<String> words(String text) {
        List<String> w = new ArrayList<>();
        Matcher m = WORD.matcher(text);
        while (m.find()) w.add(m.group());
        return w;
    }

    /** Speech marks (as the JSON string the app parses): one mark per word, WORD_MS apart. */
    static String marks(String text) {
        List<Object> list = new ArrayList<>();
        Matcher m = WORD.matcher(text);
        for (int i = 0; m.find(); i++)
            list.add(StubServer.obj("time", i * WORD_MS, "type", "word", "start", m.start(), "end", m.end(), "value", m.group()));
        return StubServer.GSON.toJson(list);
    }

    /** A WAV (8 kHz, 8-bit mono) with one tone per word, WORD_MS each, pitched by voice. */
    static String wav(String name, String text, int voice) {
        List<String> w = words(text);
        int per = RATE * WORD_MS / 1000, n = Math.max(1, w.size()) * per;
        ByteBuffer b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(RATE).putInt(RATE).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(n);
        for (int i = 0; i < n; i++) {
            int word = i / per, pos = i % per;
            double f = 180 + 20 * (voice % 8) + (w.isEmpty() ? 0 : (w.get(word).length() * 15));
            boolean sound = !w.isEmpty() && pos < per * 3 / 4;
            b.put((byte) (128 + (sound ? (int) (40 * Math.sin(2 * Math.PI * f * i / RATE)) : 0)));
        }
        return put(name + ".wav", b.array());
    }

    static double seconds(String text) { return Math.max(1, words(text).size()) * WORD_MS / 1000.0; }

    /**
     * A placeholder video file named for the story: a valid MP4 of the given length whose one
     * track (silent 8 kHz mu-law audio) no player on the test machine decodes, so a player runs
     * through it on its own clock, as through a video of that length.
     */
    static String video(String title, int id, long millis) {
        int samples = (int) (millis * RATE / 1000);
        byte[] ftyp = box("ftyp", "isom".getBytes(), i32(0), "isommp41".getBytes());
        byte[] mdatHead = i32(8 + samples);
        byte[] entry = cat(new byte[6], i16(1), new byte[8], i16(1), i16(8), i16(0), i16(0), i32(RATE << 16));
        byte[] stbl = box("stbl", box("stsd", i32(0), i32(1), box("ulaw", entry)),
                box("stts", i32(0), i32(1), i32(1), i32(samples)),
                box("stsc", i32(0), i32(1), i32(1), i32(1), i32(1)),
                box("stsz", i32(0), i32(0), i32(1), i32(samples)),
                box("stco", i32(0), i32(1), i32(0)));
        byte[] matrix = cat(i32(0x10000), i32(0), i32(0), i32(0), i32(0x10000), i32(0), i32(0), i32(0), i32(0x40000000));
        byte[] trak = box("trak", box("tkhd", i32(7), i32(0), i32(0), i32(1), i32(0), i32((int) millis), new byte[8],
                        i16(0), i16(0), i16(0x100), i16(0), matrix, i32(0), i32(0)),
                box("mdia", box("mdhd", i32(0), i32(0), i32(0), i32(RATE), i32(samples), i16(0x55c4), i16(0)),
                        box("hdlr", i32(0), i32(0), "soun".getBytes(), new byte[12], new byte[1]),
                        box("minf", box("smhd", i32(0), i32(0)),
                                box("dinf", box("dref", i32(0), i32(1), box("url ", i32(1)))), stbl)));
        byte[] moov = box("moov", box("mvhd", i32(0), i32(0), i32(0), i32(1000), i32((int) millis), i32(0x10000), i16(0x100),
                new byte[10], matrix, new byte[24], i32(2)), trak);
        int offset = ftyp.length + moov.length + 8;  // the stco offset: where the samples start in mdat
        System.arraycopy(i32(offset), 0, moov, moov.length - 4, 4);
        return put(slug(title) + "-" + id + ".mp4", cat(ftyp, moov, mdatHead, "mdat".getBytes(), new byte[samples]));
    }

    private static byte[] box(String type, byte[]... parts) {
        byte[] body = cat(parts);
        return cat(i32(8 + body.length), type.getBytes(), body);
    }

    private static byte[] i32(int v) { return ByteBuffer.allocate(4).putInt(v).array(); }

    private static byte[] i16(int v) { return ByteBuffer.allocate(2).putShort((short) v).array(); }

    private static byte[] cat(byte[]... parts) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        for (byte[] p : parts) o.writeBytes(p);
        return o.toByteArray();
    }

    /** A real PDF: the cover with the title, then one page per illustration and paragraph. */
    static String pdf(Store.Story s) throws IOException {
        try (PDDocument doc = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            PDType1Font font = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
            pdfPage(doc, font, 22, s.cover_image, s.story_title);
            for (Store.Page p : s.story_creation_contents) pdfPage(doc, font, 13, p.image_url, p.paragraph_text);
            doc.save(out);
            return put(slug(s.story_title) + "-" + s.story_id + ".pdf", out.toByteArray());
        }
    }

    private static void pdfPage(PDDocument doc, PDType1Font font, int size, String imageUrl, String text) throws IOException {
        PDPage page = new PDPage(PDRectangle.A4);
        doc.addPage(page);
        try (PDPageContentStream c = new PDPageContentStream(doc, page)) {
            byte[] png = get(imageUrl.substring(imageUrl.lastIndexOf("/media/") + 7));
            if (png != null) c.drawImage(LosslessFactory.createFromImage(doc, ImageIO.read(new ByteArrayInputStream(png))), 60, 400, 475, 356);
            c.beginText();
            c.setFont(font, size);
            c.setLeading(size * 1.4f);
            c.newLineAtOffset(60, 370);
            StringBuilder line = new StringBuilder();
            for (String word : text.replaceAll("[^\\x20-\\x7e\\xa0-\\xff]", "?").split("\\s+")) {
                if (line.length() > 0 && font.getStringWidth(line + " " + word) / 1000 * size > 475) {
                    c.showText(line.toString());
                    c.newLine();
                    line.setLength(0);
                }
                line.append(line.length() > 0 ? " " : "").append(word);
            }
            c.showText(line.toString());
            c.endText();
        }
    }

    private Media() { }
}
