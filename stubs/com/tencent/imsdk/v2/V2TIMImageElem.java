// Stand-in for the Tencent Chat SDK (com.tencent.imsdk.v2): image element; a local image is listed once as its own "url".
package com.tencent.imsdk.v2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class V2TIMImageElem extends V2TIMElem {
    private String path;
    private final List<V2TIMImage> imageList = new ArrayList<>();

    public String getPath() {
        return path;
    }

    void setPath(String path) {
        this.path = path;
        imageList.clear();
        imageList.add(new V2TIMImage(path));
    }

    public List<V2TIMImage> getImageList() {
        return imageList;
    }

    public static class V2TIMImage {
        private final String url;

        V2TIMImage(String path) {
            this.url = path;
        }

        public String getUUID() {
            return url;
        }

        public int getType() {
            return 0;
        }

        public int getSize() {
            return url == null ? 0 : (int) new File(url).length();
        }

        public int getWidth() {
            return 0;
        }

        public int getHeight() {
            return 0;
        }

        public String getUrl() {
            return url;
        }
    }
}
