// Stand-in for OpenImage's Glide module (com.flyjingfish.openimageglidelib), not served here: the
// image type of a local file, read from the signature bytes at its start.
package com.flyjingfish.openimageglidelib;

import android.content.Context;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Compares at most the first 12 bytes against each signature in turn; an unreadable or unmatched
 * file gives null.
 */
public class BitmapUtils {
    /**
     * 返回图片文件的类型（扩展名，如 jpeg、png、gif、webp），无法识别时返回 null
     */
    public static String getImageTypeWithMime(Context context, String path) {
        byte[] head = new byte[12];
        int n;
        try (InputStream in = new FileInputStream(path)) {
            n = in.read(head);
        } catch (IOException e) {
            return null;
        }
        String ascii = new String(head, 0, Math.max(n, 0), StandardCharsets.ISO_8859_1);
        if (n >= 8 && ascii.startsWith("\u0089PNG")) return "png";
        if (n >= 3 && (head[0] & 0xFF) == 0xFF && (head[1] & 0xFF) == 0xD8 && (head[2] & 0xFF) == 0xFF) return "jpeg";
        if (ascii.startsWith("GIF8")) return "gif";
        if (n >= 12 && ascii.startsWith("RIFF") && ascii.substring(8, 12).equals("WEBP")) return "webp";
        if (ascii.startsWith("BM")) return "bmp";
        return null;
    }
}
