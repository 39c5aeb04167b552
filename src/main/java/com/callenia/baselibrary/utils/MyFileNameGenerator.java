package com.callenia.baselibrary.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.danikula.videocache.file.FileNameGenerator;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Names the video cache's files by the md5 of the address without its query, so a signed URL of the same
 * video hits the same file; the extension is kept.
 */
public class MyFileNameGenerator implements FileNameGenerator {
    @Override
    public String generate(String url) {
        Uri uri = Uri.parse(url);
        String path = uri.getScheme() + "://" + uri.getHost() + uri.getPath();
        String name;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(path.getBytes());
            name = String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            name = String.valueOf(path.hashCode());
        }
        String last = uri.getLastPathSegment();
        int dot = last == null ? -1 : last.lastIndexOf('.');
        return dot < 0 || TextUtils.isEmpty(last) ? name : name + last.substring(dot);
    }
}
