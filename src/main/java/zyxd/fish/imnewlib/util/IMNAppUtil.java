/*
 * Static helpers for the chat module: dp-to-pixel and bitmap scaling, recording file paths, emoji
 * asset decoding, gift JSON parsing, a phone number check, and wrappers over the IM SDK for friend
 * remarks, read receipts, unread counts and per-message custom data. The shared state is a weak
 * reference to the open chat activity: cacheChatPage sets it, clearChatPage drops it, and the
 * getters for user info, helpers, gift player, source and user name read through getChatPage.
 * Until cacheChatPage runs, or once that page is finishing or collected, those getters return null
 * or an empty string.
 */
package zyxd.fish.imnewlib.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.callenia.baselibrary.bean.GiftInfoBean;
import com.callenia.baselibrary.bean.impageinfo;
import com.callenia.baselibrary.callback.CallbackString;
import com.callenia.baselibrary.event.EventQuickHell;
import com.callenia.baselibrary.manager.ChatResourceLoader;
import com.callenia.baselibrary.manager.GiftPlayHelper;
import com.callenia.baselibrary.utils.AppUtils;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import zyxd.fish.imnewlib.bean.IMNMsgLocalBean;
import zyxd.fish.imnewlib.chatpage.IMNChatActivity;
import zyxd.fish.imnewlib.chatpage.IMNChatHelper;
import zyxd.fish.imnewlib.data.IMMsgDataHelper;

public class IMNAppUtil {

    /**
     * Weak so a closed chat activity can still be garbage collected; replaced on every
     * cacheChatPage call.
     */
    private static WeakReference<IMNChatActivity> chatPageRef;


    /**
     * Adding 0.5 before truncation rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 +
     * 0.5 = 28. With a null context or a failed lookup the dp value is returned truncated, as if
     * density were 1.
     */
    public static int getPxByDp(Context context, float dp) {
        if (context != null) {
            try {
                float density = context.getResources().getDisplayMetrics().density;
                return (int) (dp * density + 0.5F);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return (int) dp;
    }

    /**
     * Each axis is scaled on its own, so aspect ratio is not kept: 200x100 to 100x100 uses factors
     * 0.5 and 1.0. Returns null if creating the bitmap throws.
     */
    public static Bitmap zoomImg(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        try {
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            return Bitmap.createBitmap(bitmap, 0, 0, width, height,
                    matrix, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null when the directory cannot be created; otherwise a name of record_ plus a
     * timestamp with second precision and an .mp3 extension, so two calls within one second give
     * the same path.
     */
    public static String getRecordVoiceFilePath() {
        String path = String.format(Locale.getDefault(), "%s/Record/com.zlw.main/", Environment.getExternalStorageDirectory().getAbsolutePath());
        if (!IMNFileUtils.createOrExistsDir(path)) {
            path = null;
        } else {
            String fileName = String.format(Locale.getDefault(), "record_%s",
                    IMNFileUtils.getNowString(new SimpleDateFormat("yyyyMMdd_HH_mm_ss", Locale.SIMPLIFIED_CHINESE)));
            path = String.format(Locale.getDefault(), "%s%s%s", path, fileName, ".mp3");
        }
        return path;
    }

    public static String getRecordVoiceTempFilePath() {
        // Unlike the .mp3 path, the result of creating this directory is ignored and a .pcm path
        // is always returned.
        String dir = String.format(Locale.getDefault(), "%s/Record/", Environment.getExternalStorageDirectory().getAbsolutePath());
        IMNFileUtils.createOrExistsDir(dir);
        String fileName = String.format(Locale.getDefault(), "record_tmp_%s",
                IMNFileUtils.getNowString(new SimpleDateFormat("yyyyMMdd_HH_mm_ss", Locale.SIMPLIFIED_CHINESE)));
        return String.format(Locale.getDefault(), "%s%s.pcm", dir, fileName);
    }

    /**
     * Any exception from the check is reported as not granted.
     */
    public static boolean hasPermission(Context context, String permission) {
        try {
            int ret = ContextCompat.checkSelfPermission(context, permission);
            if (ret == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns null for a null context, an empty key or an asset that cannot be opened or decoded.
     */
    public static Bitmap getEmotionBitmap(Context context, String emotionKey) {
        if (context == null) return null;
        InputStream is = null;
        if (TextUtils.isEmpty(emotionKey)) {
            return null;
        }
        emotionKey = getEmotionPath(emotionKey);
        Bitmap bitmap = null;
        try {
            Resources resources = context.getResources();
            BitmapFactory.Options info = new BitmapFactory.Options();
            // Telling the decoder the asset was drawn for 480 dpi makes it scale the image to the
            // screen's density.
            info.inDensity = DisplayMetrics.DENSITY_XXHIGH;
            info.inScreenDensity = resources.getDisplayMetrics().densityDpi;
            info.inTargetDensity = resources.getDisplayMetrics().densityDpi;
            try {
                context.getAssets().list("");
                is = context.getAssets().open(emotionKey);
                int emotionSize = getPxByDp(context, 32f);
                bitmap = BitmapFactory.decodeStream(is, new Rect(0, 0, emotionSize, emotionSize), info);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } finally {
            try {
                // The stream is closed in finally whether or not decoding succeeded.
                if (is != null) is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return bitmap;
    }

    public static String getEmotionPath(String emotionKey) {
        // Example: "smile" becomes "emoji/smile.webp" in the assets folder.
        return "emoji/" + emotionKey + ".webp";
    }

    /**
     * The top object holds "type" and a "data" field that is parsed again as JSON. Null is
     * returned for empty input, empty or missing data, or a parse failure; absent fields default
     * to 0 or "". The "giftType" value fills both group id and gift type.
     */
    public static GiftInfoBean parseGift(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(jsonStr);
            GiftInfoBean giftInfoBean = new GiftInfoBean();
            giftInfoBean.setType(json.optInt("type"));
            jsonStr = json.optString("data");
            if (TextUtils.isEmpty(jsonStr)) {
                return null;
            }
            json = new JSONObject(jsonStr);
            giftInfoBean.setAimsName(json.optString("aimsName"));
            giftInfoBean.setGiftId(json.optInt("giftId"));
            giftInfoBean.setGiftName(json.optString("giftName"));
            giftInfoBean.setGiftNum(json.optInt("giftNum"));
            giftInfoBean.setGiftPrice(json.optInt("giftPrice"));
            giftInfoBean.setGiftUrl(json.optString("giftUrl"));
            giftInfoBean.setGroupId(json.optInt("giftType"));
            giftInfoBean.setKey(json.optString("key"));
            giftInfoBean.setSenderId(json.optString("senderId"));
            giftInfoBean.setSenderLog(json.optString("senderLog"));
            giftInfoBean.setSenderName(json.optString("senderName"));
            giftInfoBean.setSendtype(json.optInt("sendtype"));
            giftInfoBean.setUserAvatarLv(json.optInt("userAvatarLv"));
            giftInfoBean.setUserId(json.optString("userId"));
            giftInfoBean.setUserInLiveType(json.optInt("userInLiveType"));
            giftInfoBean.setUserLv(json.optInt("userLv"));
            giftInfoBean.setGiftType(json.optInt("giftType"));

            return giftInfoBean;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isPhoneNumber(String phone) {
        // Strings shorter than 11 characters are rejected before any regex runs.
        if (TextUtils.isEmpty(phone) || phone.length() < 11)
            return false;
        try {
            Pattern p1 = Pattern.compile("^[0-9]*$"); // 判断字符串是不是全部都是数字
            Matcher m1 = p1.matcher(phone);
            if (m1.matches()) {
                // A three-digit prefix plus exactly 8 digits means only 11-digit strings pass. The
                // '|' inside the brackets is a literal, but the all-digits check above already
                // rejects it. Example: "13800000000" passes; "12800000000" fails on its prefix.
                Pattern p = Pattern.compile("^(13[0-9]|14[5|7]|15[0-9]|18[0-9]|19[4|5])\\d{8}$");
                Matcher m = p.matcher(phone);
                return m.matches();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    public static void getRemarkName(final long userId, final String nickName, final CallbackString optionObj) {
        // The user id is sent as its decimal string. When several results come back, the last one
        // with friend info sets the remark.
        V2TIMManager.getFriendshipManager().getFriendsInfo(Collections.singletonList(String.format("%s", userId)), new V2TIMValueCallback<List<V2TIMFriendInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendInfoResult> resultList) {
                String remarkName = "";
                for (V2TIMFriendInfoResult result : resultList) {
                    if (result == null) continue;

                    V2TIMFriendInfo friendInfo = result.getFriendInfo();
                    if (friendInfo == null) continue;

                    remarkName = friendInfo.getFriendRemark();
                }
                if (optionObj != null) {
                    // The callback gets null for an empty remark, one equal to the nickname, or an
                    // SDK error, so callers can fall back to the nickname.
                    if (TextUtils.isEmpty(remarkName)) {
                        optionObj.onBack(null);
                    } else if (remarkName.equals(nickName)) {
                        optionObj.onBack(null);
                    } else {
                        optionObj.onBack(remarkName);
                    }
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (optionObj != null) {
                    optionObj.onBack(null);
                }
            }
        });
    }

    /**
     * Timestamps are taken as epoch milliseconds. Formatting and reparsing drops the milliseconds;
     * the difference is then integer-divided by 86,400,000. Example: new 25 hours after old gives
     * 1, so true; 23 hours gives 0, and new before old gives a negative value, both false. A parse
     * failure also yields false.
     */
    public static boolean isExpired(long newMsgSeq, long oldMsgSeq) {
        boolean isExpired = false;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date beginDate, endDate;
            String newMsgSeqStr = sdf.format(newMsgSeq);
            String oldMsgSeqStr = sdf.format(oldMsgSeq);
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            beginDate = sdf1.parse(newMsgSeqStr);
            endDate = sdf1.parse(oldMsgSeqStr);
            long between = (beginDate.getTime() - endDate.getTime()) / (1000 * 3600 * 24);
            if (between > 0) {
                isExpired = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isExpired;
    }

    public static impageinfo getUserInfo() {
        // Null when no chat page is cached or it is finishing, same as the two getters below.
        IMNChatActivity page = getChatPage();
        if (AppUtils.isPageFinish(page)) {
            return null;
        }
        return page.getUserBaseInfo();
    }

    public static IMMsgDataHelper getDataHelper() {
        IMNChatActivity page = getChatPage();
        if (AppUtils.isPageFinish(page)) {
            return null;
        }
        return page.getDataHelper();
    }

    public static IMNChatHelper getChatHelper() {
        IMNChatActivity page = getChatPage();
        if (AppUtils.isPageFinish(page)) {
            return null;
        }
        return page.getChatHelper();
    }

    public static void cacheChatPage(IMNChatActivity page) {
        // Drops the previous reference first, so only one page is held at a time.
        clearChatPage();
        chatPageRef = new WeakReference<>(page);
    }

    public static void clearChatPage() {
        if (chatPageRef != null) {
            chatPageRef.clear();
            chatPageRef = null;
        }
    }

    public static IMNChatActivity getChatPage() {
        if (chatPageRef != null) {
            IMNChatActivity page = chatPageRef.get();
            // A reference the collector has cleared gives null here, which AppUtils.isPageFinish
            // is expected to treat as finished.
            if (!AppUtils.isPageFinish(page)) {
                return page;
            }
        }
        return null;
    }

    public static String getIntimacyIconUrl(String current) {
        return ChatResourceLoader.getMedal(current);
    }

    public static IMNMsgLocalBean getCloudCustomData(V2TIMMessage msg) {
        // Never returns null: a null message, empty data or bad JSON all yield a new empty bean,
        // so callers can read, change and pass it to setCloudCustomData.
        try {
            String customData = msg.getCloudCustomData();
            if (!TextUtils.isEmpty(customData)) {
                return new Gson().fromJson(customData, IMNMsgLocalBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new IMNMsgLocalBean();
    }

    public static void setCloudCustomData(V2TIMMessage msg, IMNMsgLocalBean localBean) {
        try {
            // The whole bean replaces the message's custom data; on failure the message is left as
            // it was.
            String cloudData = new Gson().toJson(localBean);
            msg.setCloudCustomData(cloudData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static GiftPlayHelper getGiftPlay() {
        IMNChatActivity page = getChatPage();
        if (!AppUtils.isPageFinish(page)) {
            return page.getGiftPlayHelper();
        }
        return null;
    }

    public static String getSource() {
        IMNChatActivity page = getChatPage();
        if (!AppUtils.isPageFinish(page)) {
            return page.getSource();
        }
        return "";
    }

    public static String getUserName() {
        impageinfo user = getUserInfo();
        if (user != null) {
            return user.getTName();
        }
        return "";
    }

    public static void setMessageAsRead(V2TIMMessage msg) {
        // Only unread messages from the peer are handled: a receipt is sent and the conversation's
        // unread count is cleared. msg must not be null, as isRead is called before any check.
        if (msg.isRead()) {
            return;
        }
        if (msg.isSelf()) {
            return;
        }
        setMessagePeerRead(msg);
        clearUnreadCount(msg);
    }

    private static void setMessagePeerRead(V2TIMMessage msg) {
        if(msg != null){
            WeakReference<V2TIMMessage> msgRef = new WeakReference<>(msg);
            // Both outcomes are ignored, so a failed receipt is not retried or reported.
            V2TIMCallback callback = new V2TIMCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int code, String desc) {
                }
            };
            V2TIMManager.getMessageManager().sendMessageReadReceipts(Collections.singletonList(msg), callback);
        }
    }

    public static void setMessagePeerRead(List<V2TIMMessage> msgList) {
        // Only the first element is checked; the rest of the list is sent as given.
        if(msgList == null || msgList.isEmpty() || msgList.get(0) == null ) {
            return;
        }
        if(TextUtils.isEmpty(msgList.get(0).getUserID())) {
            return;
        }
        V2TIMCallback callback = new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        };
        // 调用 IM SDK 发送会话已读
        V2TIMManager.getMessageManager().sendMessageReadReceipts(msgList, callback);
    }

    private static void clearUnreadCount(V2TIMMessage msg) {
        // One-to-one conversation ids are "c2c_" plus the peer's user id; the count is cleared up
        // to this message's timestamp.
        String conversationId = String.format("c2c_%s", msg.getUserID());
        V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount(conversationId, msg.getTimestamp(), 0, null);
    }

    public static void setAllMessageAsRead(String chatUserId, int userType) {
        String conversationId = String.format("c2c_%s", chatUserId);
        // Builds the same id as clearUnreadCount but passes 0 in place of a message timestamp.
        V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount(conversationId, 0, 0, null);
    }

    /** After a message of mine, the open chat page asks the server again whether its quick hello and replies still show. */
    public static void refreshQuickHelloMessage() {
        EventBus.getDefault().post(new EventQuickHell(true));
    }
}
