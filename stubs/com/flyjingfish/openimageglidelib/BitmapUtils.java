// Stand-in for OpenImage's Glide module (com.flyjingfish.openimageglidelib), not served here: the
// image type of a local file, read from its header with BitmapFactory.
package com.flyjingfish.openimageglidelib;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

public class BitmapUtils {
    /**
     * 返回图片文件的类型（扩展名，如 jpeg、png、gif、webp），无法识别时返回 null
     */
    public static String getImageTypeWithMime(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        String mimeType = options.outMimeType;
        if (TextUtils.isEmpty(mimeType) || !mimeType.startsWith("image/")) {
            return null;
        }
        return mimeType.substring("image/".length());
    }
}
