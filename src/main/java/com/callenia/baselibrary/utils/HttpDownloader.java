/*
 * Fetches the body of a URL as text over HttpURLConnection. downloadFiles opens the stream through
 * getInputStreamFromUrl, reads it line by line and rebuilds the text with '\n' after each line.
 * Non-200 responses give a null stream, and every failure, including exceptions rethrown unchecked
 * by sneakyThrow, ends as an empty string rather than an exception.
 */
package com.callenia.baselibrary.utils;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * @描述 根据一个网络连接(URL)获取字符串
 */
public class HttpDownloader {
    String line = null;
    public File videoFilepath;
    public List videoFilelist = new ArrayList();

    public String downloadFiles(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;
        try {
            InputStream inputStream = getInputStreamFromUrl(url);
            if (inputStream == null) {
                return "";
            }
            reader = new BufferedReader(new InputStreamReader(inputStream));
            // A local line keeps each call's reads separate when threads share one instance.
            String line;
            // readLine strips CR/LF, so "a\r\nb" comes back as "a\nb\n", always with a trailing
            // newline.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append('\n');
            }
        } catch (Exception e) {
            // Nulling the builder makes any read failure return "" instead of partial text.
            sb = null;
        } finally {
			try {
				if (null != reader) {
					reader.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
				sb = null;
			}
        }
        if (null != sb) {
            return sb.toString();
        } else {
            return "";
        }
    }

    /**
     * @描述 获取 InputStream
     */
    public InputStream getInputStreamFromUrl(String urlStr) {
        try {
            URL url = new URL(urlStr);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            InputStream is = null;
            // Only 200 counts; for a redirect or error code the connection is dropped and null is
            // returned.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                is = conn.getInputStream();
            } else {
                conn.disconnect();
            }
            return is;
        } catch (Exception e) {
            // sneakyThrow never returns; the throw keyword only tells the compiler that this path
            // ends here.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
