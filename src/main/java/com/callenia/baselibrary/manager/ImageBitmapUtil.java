/*
 * Turns image data into Android bitmap results: getBitmap decodes a whole bitmap from a stream the
 * caller supplies, and getOption fetches an image over HTTP and decodes only its header, so a
 * caller learns the size without holding any pixels. Both print and swallow failures and answer
 * null instead of throwing.
 */
package com.callenia.baselibrary.manager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageBitmapUtil {

    public static Bitmap getBitmap(InputStream in) {
        if (in == null) return null;
        try {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Reads only the bounds of the image at the given address; null when it can't be read. */
    public static BitmapFactory.Options getOption(String imageUrl) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(imageUrl).openConnection();
            conn.connect();
            // Any status but 200, a redirect included, ends here with null.
            if (conn.getResponseCode() != 200) return null;
            try (InputStream in = conn.getInputStream()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // With inJustDecodeBounds set, decodeStream allocates no pixels and returns null;
                // the sizes land in outWidth and outHeight of the options that are returned.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(in, null, options);
                return options;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) conn.disconnect();
        }
    }
}
