/*
 * Shows and hides a loading overlay inside the page rather than a real dialog. Each method looks
 * up the uploadParentView frame in the given activity and changes it in a task posted to
 * ZyBaseAgent.HANDLER. upload and handle differ only in the label they set and play the same GIF,
 * while stop hides the frame and stops the GIF. Calls with a null or finishing activity, or pages
 * without the frame, do nothing.
 */
package zyxd.fish.live.manager;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.callenia.baselibrary.utils.GifUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.zysj.tcyda.R;

public abstract class UploadDialog {

    //上传中弹框
    public static void upload(Activity aActivity) {
        if (aActivity == null) {
            return;
        }
        if (aActivity.isFinishing()) {
            return;
        }
        // The view changes run later on the handler, not during this call.
        ZyBaseAgent.HANDLER.post(() -> {
            FrameLayout view = aActivity.findViewById(R.id.uploadParentView);
            // Pages whose layout has no overlay frame are skipped quietly.
            if (view == null) {
                return;
            }
            view.setVisibility(View.VISIBLE);
            ImageView uploadBgGif = view.findViewById(R.id.uploadBgGif);
            TextView content = view.findViewById(R.id.uploadContent);
            content.setText("上传中...");
            GifUtil.show(aActivity, uploadBgGif, R.mipmap.send_load_gif);
        });
    }

    //处理中弹框
    public static void handle(Activity aActivity) {
        if (aActivity == null) {
            return;
        }
        if (aActivity.isFinishing()) {
            return;
        }
        ZyBaseAgent.HANDLER.post(() -> {
            FrameLayout view = aActivity.findViewById(R.id.uploadParentView);
            if (view == null) {
                return;
            }
            view.setVisibility(View.VISIBLE);
            ImageView uploadBgGif = view.findViewById(R.id.uploadBgGif);
            TextView content = view.findViewById(R.id.uploadContent);
            content.setText("处理中...");
            GifUtil.show(aActivity, uploadBgGif, R.mipmap.send_load_gif);
        });
    }

    //停止播放动画
    public static void stop(Activity aActivity) {
        if (aActivity == null) {
            return;
        }
        if (aActivity.isFinishing()) {
            return;
        }
        // stop uses the same finishing check as the show methods, so an overlay on a finishing
        // activity is left as it is.
        ZyBaseAgent.HANDLER.post(() -> {
            FrameLayout view = aActivity.findViewById(R.id.uploadParentView);
            if (view == null) {
                return;
            }
            view.setVisibility(View.GONE);
            ImageView uploadBgGif = view.findViewById(R.id.uploadBgGif);
            GifUtil.stop(uploadBgGif);
        });
    }
}
