/*
 * Decodes an app image resource into a bitmap, inserts it into the MediaStore image collection
 * under a time-stamped title, and reports true to the callback only when the insert gave back a
 * URI.
 */
package com.callenia.baselibrary.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import com.callenia.baselibrary.callback.CallbackBoolean;

public class SaveImgManager {

    /** Saves the image resource to the gallery and reports whether it was saved. */
    public static void save(Context context, int resId, CallbackBoolean callback) {
        boolean saved = false;
        try {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            // decodeResource answers null for a resource it cannot decode, such as a vector
            // drawable; the callback then gets false.
            if (bitmap != null) {
                String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                        "img_" + System.currentTimeMillis(), "");
                saved = uri != null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after a thrown failure too, so the callback is called once, on the calling
        // thread.
        if (callback != null) callback.onBack(saved);
    }
}
