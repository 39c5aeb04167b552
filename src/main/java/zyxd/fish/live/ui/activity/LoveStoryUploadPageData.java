/*
 * Holds the love story being submitted and the progress of its publish in static fields, so the
 * upload page manager and other pages read the same values without passing them around. The
 * manager writes uploadState and uploadPercent as uploads run. It reads isUploadVideo to choose
 * video or photos, getNotPassInfo to reuse a rejected story's file, and friend, story id and type
 * to build the request. recycle() returns every field to its starting value; until it runs, the
 * values carry over to the next story.
 */
package zyxd.fish.live.ui.activity;

import com.callenia.baselibrary.bean.LoveStoryNotPassInfo;
import com.callenia.baselibrary.manager.UploadState;

/** The love story being submitted (the two users, type, title, video or not) and its upload state. */
public class LoveStoryUploadPageData {
    private static long userId;
    private static long friendId;
    private static long storyId;
    private static int type;
    private static String title;
    private static boolean uploadVideo;
    /**
     * NONE is the idle value; while the state is PUBLISH the manager refuses new media and a
     * second publish, and keeps the draft when the page is left.
     */
    private static UploadState uploadState = UploadState.NONE;
    private static int uploadPercent;
    private static LoveStoryNotPassInfo notPassInfo;
    private static boolean refreshOnResume;

    public static void setUserId(long id) { userId = id; }
    public static long getUserId() { return userId; }
    public static void setFriendId(long id) { friendId = id; }
    public static long getFriendId() { return friendId; }
    public static void setStoryId(long id) { storyId = id; }
    public static long getStoryId() { return storyId; }
    public static void setType(int t) { type = t; }
    public static int getType() { return type; }
    public static void setTitle(String t) { title = t; }
    public static String getTitle() { return title; }
    public static void setUploadVideo(boolean video) { uploadVideo = video; }
    public static boolean isUploadVideo() { return uploadVideo; }
    public static void setUploadState(UploadState state) { uploadState = state; }
    public static UploadState getUploadState() { return uploadState; }
    public static void setUploadPercent(int percent) { uploadPercent = percent; }
    public static int getUploadPercent() { return uploadPercent; }
    public static void setNotPassInfo(LoveStoryNotPassInfo info) { notPassInfo = info; }
    public static LoveStoryNotPassInfo getNotPassInfo() { return notPassInfo; }
    public static void setRefreshOnResume(boolean refresh) { refreshOnResume = refresh; }
    public static boolean isRefreshOnResume() { return refreshOnResume; }

    public static void recycle() {
        userId = 0;
        friendId = 0;
        storyId = 0;
        type = 0;
        title = null;
        uploadVideo = false;
        uploadState = UploadState.NONE;
        uploadPercent = 0;
        notPassInfo = null;
        refreshOnResume = false;
    }
}
