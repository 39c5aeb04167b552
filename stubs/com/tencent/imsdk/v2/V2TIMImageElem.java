// Stand-in for the Tencent Chat SDK (com.tencent.imsdk.v2): image element; a local image is listed once, its path as its url.
package com.tencent.imsdk.v2;

import android.graphics.BitmapFactory;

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
        private final BitmapFactory.Options bounds = new BitmapFactory.Options();

        V2TIMImage(String path) {
            this.url = path;
            bounds.inJustDecodeBounds = true;
            if (path != null) BitmapFactory.decodeFile(path, bounds);
        }

        public String getUUID() {
            return url;
        }

        /**
         * Always 0, the original-image type, for the single entry; the SDK's list also holds
         * thumbnail and large images with other types.
         */
        public int getType() {
            return 0;
        }

        public int getSize() {
            return url == null ? 0 : (int) new File(url).length();
        }

        public int getWidth() {
            return Math.max(bounds.outWidth, 0);
        }

        public int getHeight() {
            return Math.max(bounds.outHeight, 0);
        }

        public String getUrl() {
            return url;
        }
    }
}
