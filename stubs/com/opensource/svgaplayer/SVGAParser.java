// Stand-in for SVGAPlayer (com.opensource.svgaplayer.SVGAParser): "decodes" by reading the source's bytes (assets,
// streams, file: URLs) and reports the result on the main thread; remote URLs are not fetched.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

public class SVGAParser {
    public static final Companion Companion = new Companion();
    private static SVGAParser shared;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;

    public SVGAParser(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public static SVGAParser shareParser() {
        return Companion.shareParser();
    }

    public static final class Companion {
        public synchronized SVGAParser shareParser() {
            if (shared == null) shared = new SVGAParser(null);
            return shared;
        }
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    private void finish(SVGAVideoEntity entity, ParseCompletion callback) {
        if (callback == null) return;
        handler.post(() -> {
            if (entity != null) callback.onComplete(entity);
            else callback.onError();
        });
    }

    /**
     * Reads the stream to its end only to measure it. Any non-empty content counts as a decoded
     * animation, where SVGAPlayer parses it and reports onError for data it cannot read.
     */
    private static int count(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.size();
    }

    public void decodeFromAssets(String name, ParseCompletion callback, PlayCallback playCallback) {
        SVGAVideoEntity entity = null;
        if (context != null) {
            try (InputStream in = context.getAssets().open(name)) {
                int size = count(in);
                if (size > 0) entity = new SVGAVideoEntity(name, size);
            } catch (IOException ignored) {
            }
        }
        finish(entity, callback);
    }

    public void decodeFromURL(URL url, ParseCompletion callback, PlayCallback playCallback) {
        // Remote URLs succeed at once with an empty entity, where SVGAPlayer downloads and parses
        // them.
        if (!"file".equals(url.getProtocol())) {
            finish(new SVGAVideoEntity(url.toString(), 0), callback);
            return;
        }
        File file = new File(url.getPath());
        SVGAVideoEntity entity = file.isFile() && file.length() > 0 ? new SVGAVideoEntity(url.toString(), (int) file.length()) : null;
        finish(entity, callback);
    }

    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback,
                                      boolean closeInputStream, PlayCallback playCallback, String alias) {
        SVGAVideoEntity entity = null;
        try {
            int size = count(inputStream);
            if (size > 0) entity = new SVGAVideoEntity(alias != null ? alias : cacheKey, size);
        } catch (IOException ignored) {
        } finally {
            if (closeInputStream) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        finish(entity, callback);
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public interface PlayCallback {
        void onPlay(List<File> file);
    }
}
