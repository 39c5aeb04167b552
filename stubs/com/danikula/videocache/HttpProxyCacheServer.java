// Stand-in for AndroidVideoCache (com.danikula.videocache). Instead of a local streaming proxy it keeps
// whole files: getProxyUrl() gives the cached file's uri once a video is cached, otherwise the source
// url while it downloads the video into the cache in the background (oldest files trimmed past maxCacheSize).
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import com.danikula.videocache.file.FileNameGenerator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpProxyCacheServer {
    private final File cacheDir;
    private final long maxCacheSize;
    private final FileNameGenerator nameGenerator;
    private final ExecutorService downloader = Executors.newSingleThreadExecutor();
    private final Set<String> pending = new HashSet<>();

    private HttpProxyCacheServer(Builder b) {
        cacheDir = new File(b.context.getCacheDir(), "video-cache");
        cacheDir.mkdirs();
        maxCacheSize = b.maxCacheSize;
        // Without a generator, a file is named by the url's hexadecimal hashCode, so two urls with
        // equal hash codes share one cache file; AndroidVideoCache names files by an MD5 of the
        // url by default.
        nameGenerator = b.fileNameGenerator != null ? b.fileNameGenerator : url -> Integer.toHexString(url.hashCode());
    }

    public String getProxyUrl(String url) {
        File file = cacheFile(url);
        if (file.exists()) {
            file.setLastModified(System.currentTimeMillis());
            return Uri.fromFile(file).toString();
        }
        if (url != null && url.startsWith("http")) download(url, file);
        return url;
    }

    public boolean isCached(String url) {
        return cacheFile(url).exists();
    }

    public void shutdown() {
        downloader.shutdown();
    }

    private File cacheFile(String url) {
        return new File(cacheDir, nameGenerator.generate(String.valueOf(url)));
    }

    private synchronized void download(String url, File file) {
        if (!pending.add(url)) return;
        downloader.execute(() -> {
            File tmp = new File(file.getPath() + ".download");
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                } finally {
                    c.disconnect();
                }
                if (tmp.renameTo(file)) trim();
            } catch (Exception e) {
                tmp.delete();
            } finally {
                synchronized (this) { pending.remove(url); }
            }
        });
    }

    private void trim() {
        File[] files = cacheDir.listFiles();
        if (files == null) return;
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        long total = 0;
        for (File f : files) {
            total += f.length();
            if (total > maxCacheSize) f.delete();
        }
    }

    public static final class Builder {
        private final Context context;
        private long maxCacheSize = 512L * 1024 * 1024;
        private FileNameGenerator fileNameGenerator;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder maxCacheSize(long bytes) {
            this.maxCacheSize = bytes;
            return this;
        }

        public Builder fileNameGenerator(FileNameGenerator generator) {
            this.fileNameGenerator = generator;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
