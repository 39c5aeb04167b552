// Stand-in for SVGAPlayer (com.opensource.svgaplayer.SVGACache): cache directory and cache keys.
package com.opensource.svgaplayer;

import android.content.Context;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SVGACache {
    public static final SVGACache INSTANCE = new SVGACache();
    private File cacheDir;
    private Type type = Type.DEFAULT;

    public enum Type { DEFAULT, FILE }

    public static void onCreate(Context context, Type type) {
        INSTANCE.cacheDir = new File(context.getCacheDir(), "svga");
        INSTANCE.type = type;
        INSTANCE.cacheDir.mkdirs();
    }

    public String buildCacheKey(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Deletes only the directory's top-level entries, so a non-empty subdirectory stays, whereas
     * SVGAPlayer clears the whole tree below it.
     */
    public void clearCache() {
        File[] files = cacheDir == null ? null : cacheDir.listFiles();
        if (files == null) return;
        for (File f : files) f.delete();
    }
}
