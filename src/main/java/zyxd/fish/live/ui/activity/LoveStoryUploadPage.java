/*
 * Hosts the upload form, handing all setup to a LoveStoryUploadPageManager in a fixed order: back
 * button, photo and video picking, text counter, then the photo section. The keyboard listener is
 * reattached on every resume. Back presses go to the manager's startBackOut instead of finishing
 * the activity directly.
 */
package zyxd.fish.live.ui.activity;

import android.os.Bundle;

import com.zysj.tcyda.R;

import zyxd.fish.live.base.BasePage;

// 爱的故事上传(分享)，支持video和photo的上传
public class LoveStoryUploadPage extends BasePage {
    private LoveStoryUploadPageManager pageManager;

    @Override
    protected void onCreate(Bundle instance) {
        super.onCreate(instance);
        setContentView(R.layout.share_love_layout);

        pageManager = new LoveStoryUploadPageManager();
        // 返回按钮
        pageManager.initBackOut(this);
        // 摄影图片和视频
        pageManager.initUploadPhotoVideo(this);
        // 文字字数限制--
        pageManager.calculateContentCount(this);
        pageManager.initMarryPhoto(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pageManager != null) {
            pageManager.setKeyBordListener(this);
        }
    }

    @Override
    public void onBackPressed() {
        if (pageManager != null) {
            pageManager.startBackOut(LoveStoryUploadPage.this);
        }
    }
}
