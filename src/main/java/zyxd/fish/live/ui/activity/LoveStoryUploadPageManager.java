/*
 * Runs the love story upload page and its publish, keeping the draft in static fields so it
 * outlives the page. Media picked through the add view replaces mediaPaths and the text field
 * writes content; publish checks both, starts publishLoveStory and closes the page.
 * publishLoveStory walks mediaPaths one file at a time through uploadNext, collecting server paths
 * in uploaded, and sendStory posts them with the text. Each step reports through progress(), which
 * stores the state and percent in LoveStoryUploadPageData and posts the percent to the static
 * callback.
 */
package zyxd.fish.live.ui.activity;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.callenia.baselibrary.bean.LoveStoryNotPassInfo;
import com.callenia.baselibrary.bean.LoveStoryRequest;
import com.callenia.baselibrary.callback.CallbackInt;
import com.callenia.baselibrary.manager.UploadState;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.GlideUtilNew;
import com.callenia.baselibrary.utils.ToastUtil;
import com.callenia.baselibrary.utils.UploadMediaManager;
import com.callenia.baselibrary.utils.UploadVideoCoverHelper;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.zysj.tcyda.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import zyxd.fish.live.request.RequestBack;
import zyxd.fish.live.request.RequestManager;
import zyxd.fish.live.utils.SoftKeyBoardListener;
import zyxd.fish.live.utils.UploadListener;
import zyxd.fish.live.utils.UploadUtils;

/**
 * The love story upload page: up to nine photos, or one video when LoveStoryUploadPageData says so,
 * a text of at most MAX_TEXT characters, and the publish run (upload each file, then the story).
 * The draft and the progress listener are static, so the love story home page follows a publish
 * started here and can retry it.
 */
public class LoveStoryUploadPageManager {
    /**
     * Text longer than this is cut back in afterTextChanged; the counter shows the length over
     * this value, e.g. "12/300".
     */
    private static final int MAX_TEXT = 300;
    /**
     * Server folder for the uploads; a path that starts with it is treated as already uploaded and
     * kept as it is.
     */
    private static final String MEDIA_PATH = "loveStory/";
    /**
     * Local paths, or a rejected story's server path; cleared when the page is left outside a
     * publish and after a successful send.
     */
    private static final List<String> mediaPaths = new ArrayList<>();
    /**
     * Server paths in the same order as mediaPaths for one publish run; cleared at the start of
     * each publishLoveStory.
     */
    private static final List<String> uploaded = new ArrayList<>();
    private static String content = "";
    /**
     * Static, so the percents go to whichever page set it last, even one opened after the publish
     * started.
     */
    private static CallbackInt progressCallback;

    public void setProgressCallback(CallbackInt callback) {
        progressCallback = callback;
    }

    public void initBackOut(Activity activity) {
        activity.findViewById(R.id.shareLoveBack).setOnClickListener(v -> startBackOut(activity));
    }

    /** Leaving drops the draft unless it is being published. */
    public void startBackOut(Activity activity) {
        // During a publish the draft is kept, because uploadNext and sendStory still read
        // mediaPaths and content after the page closes.
        if (LoveStoryUploadPageData.getUploadState() != UploadState.PUBLISH) {
            mediaPaths.clear();
            content = "";
        }
        activity.finish();
    }

    /** The add view picks the media; publish needs a text and at least one file. */
    public void initUploadPhotoVideo(Activity activity) {
        ImageView addIv = activity.findViewById(R.id.shareLoveAdd);
        addIv.setOnClickListener(v -> {
            if (LoveStoryUploadPageData.isUploadVideo()) {
                // The video picker's callback is a Kotlin lambda and must return Unit.INSTANCE;
                // both pickers pass their paths to setMedia.
                new UploadVideoCoverHelper().getVideoLocalPath(activity, null, 60, 1, (paths, media) -> {
                    setMedia(addIv, paths);
                    return Unit.INSTANCE;
                });
            } else {
                new UploadMediaManager().getPhotoLocalPath(activity, new ArrayList<>(), 1, 9, (paths, media) -> setMedia(addIv, paths));
            }
        });
        activity.findViewById(R.id.shareLovePublish).setOnClickListener(v -> {
            // Whitespace-only text counts as empty, and the text is checked before the media, so
            // with neither filled in the toast asks for the story first.
            if (TextUtils.isEmpty(content.trim())) {
                ToastUtil.showToast("请填写你们的故事");
                return;
            }
            if (mediaPaths.isEmpty()) {
                ToastUtil.showToast(LoveStoryUploadPageData.isUploadVideo() ? "请上传视频" : "请上传照片");
                return;
            }
            publishLoveStory(activity);
            // The page closes as soon as the publish starts; the upload goes on in static code and
            // reports through progressCallback.
            activity.finish();
        });
    }

    private static void setMedia(ImageView addIv, List<?> paths) {
        // An empty or cancelled pick keeps the current media, and a pick during a publish is
        // ignored so the files being uploaded do not change.
        if (paths == null || paths.isEmpty()) return;
        if (LoveStoryUploadPageData.getUploadState() == UploadState.PUBLISH) return;
        mediaPaths.clear();
        for (Object p : paths) mediaPaths.add(String.valueOf(p));
        GlideUtilNew.load(addIv, mediaPaths.get(0));
    }

    public void calculateContentCount(Activity activity) {
        EditText input = activity.findViewById(R.id.shareLoveContent);
        TextView count = activity.findViewById(R.id.shareLoveContentCount);
        input.setText(content);
        count.setText(content.length() + "/" + MAX_TEXT);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int c, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int c) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > MAX_TEXT) {
                    // Deleting the excess fires afterTextChanged again with the shortened text,
                    // and that pass stores content and the count; pasting 305 characters leaves
                    // 300 and shows "300/300".
                    s.delete(MAX_TEXT, s.length());
                    return;
                }
                content = s.toString();
                count.setText(s.length() + "/" + MAX_TEXT);
            }
        });
    }

    /** Shows the story's stage title; a rejected video story keeps its video unless another is picked. */
    public void initMarryPhoto(Activity activity) {
        ((TextView) activity.findViewById(R.id.shareLoveTitle)).setText(LoveStoryUploadPageData.getTitle());
        LoveStoryNotPassInfo info = LoveStoryUploadPageData.getNotPassInfo();
        // Only an empty draft takes the rejected story's file, so a file picked since then wins; a
        // server path here is later kept unchanged by uploadNext.
        if (info != null && !TextUtils.isEmpty(info.getF()) && mediaPaths.isEmpty()) {
            mediaPaths.add(info.getF());
            GlideUtilNew.load(activity.findViewById(R.id.shareLoveAdd), info.getF());
        }
    }

    /** The publish button steps aside while the keyboard is up. */
    public void setKeyBordListener(Activity activity) {
        View publish = activity.findViewById(R.id.shareLovePublish);
        SoftKeyBoardListener.Companion.setListener(activity, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                publish.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                publish.setVisibility(View.VISIBLE);
            }
        });
    }

    public void publishLoveStory(Activity activity) {
        // A running publish or an empty media list makes this a no-op, so a double tap starts only
        // one run.
        if (LoveStoryUploadPageData.getUploadState() == UploadState.PUBLISH || mediaPaths.isEmpty()) return;
        uploaded.clear();
        // The percent starts at 0 and climbs to 90 over the file uploads; 100 comes only when the
        // server accepts the story.
        progress(UploadState.PUBLISH, 0);
        uploadNext(activity, 0);
    }

    private static void progress(UploadState state, int percent) {
        LoveStoryUploadPageData.setUploadState(state);
        LoveStoryUploadPageData.setUploadPercent(percent);
        // Upload callbacks arrive off the main thread; the listener updates views.
        ZyBaseAgent.HANDLER.post(() -> {
            if (progressCallback != null) progressCallback.onBack(percent);
        });
    }

    /** Files already on the server (a rejected story's video) are kept as they are. */
    private static void uploadNext(Activity activity, int index) {
        // Reaching the end means every entry has a server path, so the story itself is sent; with
        // one already-uploaded file this happens on the second call without any upload.
        if (index == mediaPaths.size()) {
            sendStory();
            return;
        }
        String path = mediaPaths.get(index);
        if (path.startsWith("http") || path.startsWith(MEDIA_PATH)) {
            uploaded.add(path);
            uploadNext(activity, index + 1);
            return;
        }
        boolean video = LoveStoryUploadPageData.isUploadVideo();
        long userId = AppUtils.getUserId();
        // The millisecond time plus the index keeps names apart within one run, e.g.
        // "<millis>_2.jpg" for the third photo.
        String fileName = System.currentTimeMillis() + "_" + index + (video ? ".mp4" : ".jpg");
        UploadUtils.INSTANCE.upload(MEDIA_PATH, fileName, path, video ? 2 : 1, new UploadListener() {
            @Override
            public void uploadSuccess(String name, int fileType) {
                // The stored path is the folder, the user id, an underscore and the name returned,
                // the same form SoundSignActivity saves.
                uploaded.add(MEDIA_PATH + userId + "_" + name);
                // Integer math gives (index + 1) * 90 / count, so three photos report 30, 60 and
                // then 90.
                progress(UploadState.PUBLISH, (index + 1) * 90 / mediaPaths.size());
                uploadNext(activity, index + 1);
            }

            @Override
            public void uploadFail(String errMsg) {
                // A failed file stops the run at the current percent; the next publish clears
                // uploaded and uploads every local file again.
                progress(UploadState.FAIL, LoveStoryUploadPageData.getUploadPercent());
            }
        }, activity, userId);
    }

    private static void sendStory() {
        boolean video = LoveStoryUploadPageData.isUploadVideo();
        // For a video the photo list is empty and uploaded's first entry goes in the video
        // argument; for photos, uploaded is copied so a later clear does not change the request.
        LoveStoryRequest request = new LoveStoryRequest(AppUtils.getUserId(), LoveStoryUploadPageData.getFriendId(),
                LoveStoryUploadPageData.getStoryId(), content, video ? new ArrayList<>() : new ArrayList<>(uploaded),
                video ? uploaded.get(0) : null, LoveStoryUploadPageData.getType());
        RequestManager.uploadLoveStoryInfo(request, new RequestBack() {
            @Override
            public void onSuccess(Object obj, String msg, int code, int flag) {
                // Only success drops the draft; a failure keeps mediaPaths and content so the same
                // publish can be run again.
                mediaPaths.clear();
                content = "";
                progress(UploadState.SUCCESS, 100);
            }

            @Override
            public void onFail(String msg, int code, int flag) {
                ToastUtil.showToast(msg);
                progress(UploadState.FAIL, LoveStoryUploadPageData.getUploadPercent());
            }
        });
    }
}
