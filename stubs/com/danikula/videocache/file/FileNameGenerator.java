// Stand-in for AndroidVideoCache's FileNameGenerator (com.danikula.videocache.file): names a cache file after its url.
package com.danikula.videocache.file;

public interface FileNameGenerator {
    String generate(String url);
}
