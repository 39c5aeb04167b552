/*
 * Holds process-wide static lookup tables of chat-related resource URLs, such as bubble
 * backgrounds, avatar frames, medals, level and room backgrounds and daily icons, plus a cache of
 * downloaded bubble bitmaps. init sends one resource request, and its success callback passes the
 * ChatResourceInfo to the parse steps that fill the maps. parseChatBg records the bubble URLs and
 * starts a background chain that downloads one pending URL at a time, caches it if it is a
 * nine-patch, removes it from the pending map and starts the next download. The getters only read
 * the maps and return null or an empty string on a miss. getChatBgBitmap also restarts the
 * download chain when its bitmap is missing.
 */
package com.callenia.baselibrary.manager;

import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.text.TextUtils;

import com.callenia.baselibrary.bean.ChatResourceInfo;
import com.callenia.baselibrary.bean.ChatResourceItem;
import com.callenia.baselibrary.bean.ChatRoomBgResource;
import com.callenia.baselibrary.bean.UserHeaderRepo;
import com.callenia.baselibrary.bean.UserTagRepo;
import com.callenia.baselibrary.utils.CacheData;
import com.callenia.baselibrary.utils.KBaseAgent;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.http.RequestBack;
import com.callenia.baselibrary.utils.http.RequestManagerNew;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 聊天相关资源加载器
 * <p/>
 */
public abstract class ChatResourceLoader {

    //所有的下载地址
    public static ConcurrentHashMap<String, String> chatBgUrlMap = new ConcurrentHashMap<>();

    //当前已经下载完成的bitmap
    public static ConcurrentHashMap<String, Bitmap> bitmapHashMap = new ConcurrentHashMap<>();
    //为了不单独在返回,再加一个字段,这里加了一个颜色的map ,key : chatBgId
    public static ConcurrentHashMap<String, String> chatBubbleTextColorMap = new ConcurrentHashMap<>();

    //头像边框 方形头像框资源 key-这个url属于那个头像框id+性别(boy/girl)  value-方形边框资源地址
    public static ConcurrentHashMap<String, String> iconCoverUrlRectMap = new ConcurrentHashMap<>();
    //头像边框 圆形图片资源 key-这个url属于那个头像框id+性别(boy/girl)  value-圆形边框资源地址
    public static ConcurrentHashMap<String, String> iconCoverUrlCircleMap = new ConcurrentHashMap<>();
    //头像边框 svga资源 key-这居然是头像框id
    public static ConcurrentHashMap<String, String> iconCoverUrlCircleSvgaMap = new ConcurrentHashMap<>();

    //"勋章" key 是勋章id
    public static ConcurrentHashMap<String, String> medalMap = new ConcurrentHashMap<>();

    //"家族" key 是特性中英文
    public static ConcurrentHashMap<String, String> familyroleMap = new ConcurrentHashMap<>();


    /**
     * 亲密度解锁内容  key 代表提示内容类型 从1 开始
     */
    public static ConcurrentHashMap<Integer, String> intimacyContentMap = new ConcurrentHashMap<>();

    /**
     * 亲密度浮层动画 key 是等级 1-12级
     */
    public static ConcurrentHashMap<String, String> intimacyRaiseAnimaMap = new ConcurrentHashMap<>();

    /**
     * 家族勋章展示用地址 key 勋章id value 图片地址
     */
    public static ConcurrentHashMap<String, String> familyMedalMap = new ConcurrentHashMap<>();

    /**
     * 家族广场等级角标
     */
    public static ConcurrentHashMap<String, String> familyPlazaLevelMap = new ConcurrentHashMap<>();

    /**
     * 每日签到图标
     */
    public static ConcurrentHashMap<String, String> dailyRewardIconMap = new ConcurrentHashMap<>();

    /**
     * 语聊房魅力等级背景
     */
    public static ConcurrentHashMap<Integer, String> charmLevelBgMapChatRoom = new ConcurrentHashMap<>();

    /**
     * 语聊房贵族等级背景
     */
    public static ConcurrentHashMap<Integer, String> wealthLevelBgMapChatRoom = new ConcurrentHashMap<>();

    /**
     * 房间背景
     */
    public static ConcurrentHashMap<String, String> chatRoomBgMap = new ConcurrentHashMap<>();

    /**
     * 用户图标
     */
    public static ConcurrentHashMap<String, String> UserTagMap = new ConcurrentHashMap<>();

    /**
     * 获取语聊房魅力等级背景
     *
     * @param level
     * @return
     */
    public static String getChatRoomCharmLevelBg(int level) {
        // Rounds the level up to the next multiple of 10, with a floor of 10, using integer
        // division. For example, 23 gives (32/10)*10 = 30, 90 stays 90, and 0 or -5 gives 0 and is
        // raised to 10. Any level above 90 maps straight to 100.
        if (level <= 90) {
            level = Math.max(((((level + 9) / 10) * 10)), 10);
        } else {
            level = 100;
        }
        String bg = "";
        // Returns an empty string when the bucket has no entry, including before init has filled
        // the map.
        if (charmLevelBgMapChatRoom != null && charmLevelBgMapChatRoom.size() > 0) {
            if (charmLevelBgMapChatRoom.containsKey(level)) {
                bg = charmLevelBgMapChatRoom.get(level);
            }

        }
        return bg;
    }


    /**
     * 获取语聊房财富等级背景
     *
     * @param level
     * @return
     */
    public static String getChatRoomWealthLevelBg(int level) {

        // Uses the same round-up to a multiple of 10 with a floor of 10, but everything above 70
        // is capped at 70. For example, 65 gives 70 and 71 also gives 70.
        if (level <= 70) {
            level = Math.max(((((level + 9) / 10) * 10)), 10);
        } else {
            level = 70;
        }
        String bg = "";
        if (wealthLevelBgMapChatRoom != null && wealthLevelBgMapChatRoom.size() > 0) {
            if (wealthLevelBgMapChatRoom.containsKey(level)) {
                bg = wealthLevelBgMapChatRoom.get(level);
            }

        }
        return bg;
    }


    /**
     * 获取背景图片
     *
     * @param chatBgId
     * @param toRight
     * @return
     */
    public static Bitmap getChatBgBitmap(String chatBgId, boolean toRight) {
        if (TextUtils.isEmpty(chatBgId)) {
            return null;
        }
        String key;
        // The "right"/"left" suffix matches the keys that parseChatBg and loadChatBg use for the
        // two bubble images of one background id.
        if (toRight) {
            key = chatBgId + "right";
        } else {
            key = chatBgId + "left";
        }
        Bitmap bitmap = bitmapHashMap.get(key);
        // A miss returns null now. It also starts a download thread if URLs are still pending, so
        // the bitmap can appear on a later call. Each miss while URLs are pending starts another
        // thread.
        if (null == bitmap) {
            //如果当前找到空 再进行启动线程加载 避免多次调用
            startInitChatBg();
        }
        return bitmap;

    }

    /**
     * 获取文字颜色
     *
     * @param chatBgId
     * @return
     */
    public static String getChatBubbleTextColor(String chatBgId) {
        if (TextUtils.isEmpty(chatBgId)) {
            return "";
        }
        // Returns null, not an empty string, when a non-empty id has no recorded color.
        return chatBubbleTextColorMap.get(chatBgId);
    }

    /**
     * 根据头像框等级 获取对应的头像框显示地址
     *
     * @param level 头像框等级
     * @param sex   性别(0-女,其他-男)
     * @return
     */
    public static String getIconCoverRect(String level, int sex) {
        if (TextUtils.isEmpty(level)) {
            return null;
        }
        String key;
        if (sex == 0) {
            key = level + "girl";
        } else {
            key = level + "boy";
        }

        String url = iconCoverUrlRectMap.get(key);
        // Falls back to the other sex's frame when this sex's URL is empty or lacks "http". For
        // example, level "5" with sex 0 first tries "5girl" and then returns whatever is stored
        // under "5boy". That can still be null.
        if (TextUtils.isEmpty(url) || url == null || !url.contains("http")) {
            if (sex == 0) {
                //女生的没有,换成男生的
                key = level + "boy";
            } else {
                //男生的没有,换成女生的
                key = level + "girl";
            }
        }

        return iconCoverUrlRectMap.get(key);
    }

    /**
     * 根据头像框等级 获取对应的头像框显示地址(圆形)
     *
     * @param level 头像框等级
     * @param sex   性别(0-女,其他-男)
     * @return
     */
    public static String getIconCoverCircle(String level, int sex) {
        if (TextUtils.isEmpty(level)) {
            return null;
        }
        String key;
        if (sex == 0) {
            key = level + "girl";
        } else {
            key = level + "boy";
        }
        // Unlike the square frame, this lookup has no fallback to the other sex.
        return iconCoverUrlCircleMap.get(key);

    }

    public static String getIconCoverCircleSvga(String level, int sex) {
        if (TextUtils.isEmpty(level)) {
            return null;
        }
        // The SVGA map is keyed by frame id alone, with no sex suffix. When it has nothing, the
        // circular image for the given sex is used instead.
        String url = iconCoverUrlCircleSvgaMap.get(level);
        if (!TextUtils.isEmpty(url))
            return url;
        return getIconCoverCircle(level, sex);
    }

    public static String getMedal(String medalId) {
        if (TextUtils.isEmpty(medalId)) {
            return null;
        }
        return medalMap.get(medalId);
    }

    /**
     * 获取每日签到图标
     *
     * @param id
     * @return
     */
    public static String getDailyRewardIcon(String id) {
        if (TextUtils.isEmpty(id)) {
            return "";
        }
        // Missing ids give an empty string rather than null.
        return dailyRewardIconMap.containsKey(id) ? dailyRewardIconMap.get(id) : "";
    }

    public static List getMedalList(List<String> medalIdList) {
        List<String> medalList = new ArrayList<>();
        if (medalIdList != null && medalIdList.size() > 0) {
            // Produces one entry per input id in the same order. An unknown or empty id adds a
            // null, so the result is always as long as the input.
            for (int i = 0; i < medalIdList.size(); i++) {
                medalList.add(getMedal(medalIdList.get(i)));
            }
        }
        return medalList;
    }

    /**
     * 某个等级的升级浮层动画
     *
     * @param level
     * @return
     */
    public static String getIntimacyAnimationBg(String level) {
        return intimacyRaiseAnimaMap.get(level);
    }

    public static String getFamilyMedal(String medalId) {
        if (TextUtils.isEmpty(medalId)) {
            return null;
        }
        return familyMedalMap.get(medalId);
    }

    public static List getFamilyMedalList(List<String> medalIdList) {
        List<String> medalList = new ArrayList<>();
        if (medalIdList != null && medalIdList.size() > 0) {
            for (String medal : medalIdList) {
                // Entries come from UserTagMap, which holds the showURL values filled by
                // parseFamilyMedal, not from familyMedalMap.
                medalList.add(getUserTag(medal));
            }
        }
        return medalList;
    }

    public static String getUserTag(String medalId) {
        if (TextUtils.isEmpty(medalId)) {
            return null;
        }
        return UserTagMap.get(medalId);
    }

    public static String getFamilyPlazaLevel(String level) {
        if (TextUtils.isEmpty(level)) {
            return null;
        }
        return familyPlazaLevelMap.get(level);
    }

    public static void init() {
        // The only guard is the bitmap cache. Until at least one bubble bitmap has been downloaded
        // and kept, every call sends another request.
        if (bitmapHashMap.size() > 0) {//只初始化一次
            return;
        }
        RequestManagerNew.requestChatResource(new RequestBack() {
            @Override
            public void onSuccess(Object resultObj, String msg, int count,
                                  int requestId) {
                super.onSuccess(resultObj, msg, count, requestId);
                if (resultObj == null) return;
                // A null result or any result that is not a ChatResourceInfo is ignored, and all
                // maps keep their current contents.
                if (!(resultObj instanceof ChatResourceInfo)) return;
                ChatResourceInfo resourceInfo = (ChatResourceInfo) resultObj;
                //解析气泡背景图片
                parseChatBg(resourceInfo);
                //解析头像框
                parseIconCover(resourceInfo);
                //解析勋章
                parseMedal(resourceInfo);
                //新增角色
                List<String> newRoles = resourceInfo.getJ();
                if (newRoles != null) {
                    // Stores the new role names as one comma-joined string in CacheData.
                    CacheData.INSTANCE.setFamily_newRole(TextUtils.join(",", newRoles));
                }
                //亲密度提示内容
                Map<Integer, String> intimacyContent = resourceInfo.getE();
                // Each plain map is replaced only when the response carries a non-empty one. A
                // missing or empty map leaves the previous contents in place.
                if (intimacyContent != null && intimacyContent.size() > 0) {
                    intimacyContentMap.clear();
                    intimacyContentMap.putAll(intimacyContent);
                }

                //家族特性
                Map<String, String> familyroleContent = resourceInfo.getI();
                if (familyroleContent != null && familyroleContent.size() > 0) {
                    familyroleMap.clear();
                    familyroleMap.putAll(familyroleContent);
                }

                //亲密度升级浮层动画
                Map<String, String> intimacyRaiseAnimaContent = resourceInfo.getF();
                if (intimacyRaiseAnimaContent != null && intimacyRaiseAnimaContent.size() > 0) {
                    intimacyRaiseAnimaMap.clear();
                    intimacyRaiseAnimaMap.putAll(intimacyRaiseAnimaContent);
                }

                parseFamilyMedal(resourceInfo);
                parseFamilyPlazaLevel(resourceInfo);
                parseDailyRewardIcon(resourceInfo);
                Map<Integer, String> charmLevelBgMap = resourceInfo.getM();
                // Level-background maps are keyed by the rounded levels that
                // getChatRoomCharmLevelBg and getChatRoomWealthLevelBg compute.
                if (charmLevelBgMap != null && charmLevelBgMap.size() > 0) {
                    charmLevelBgMapChatRoom.clear();
                    charmLevelBgMapChatRoom.putAll(charmLevelBgMap);
                }
                Map<Integer, String> wealthLevelBgMap = resourceInfo.getL();
                if (wealthLevelBgMap != null && wealthLevelBgMap.size() > 0) {
                    wealthLevelBgMapChatRoom.clear();
                    wealthLevelBgMapChatRoom.putAll(wealthLevelBgMap);
                }
                parseChatRoomBg(resourceInfo);
            }
        });
    }

    public static void parseChatBg(ChatResourceInfo resourceInfo) {
        // Fields a, b, c and d of each item are read as id, left URL, right URL and text color.
        List<ChatResourceItem> listBg = resourceInfo.getB();
        if (listBg == null) {
            return;
        }
        Iterator<ChatResourceItem> iterator = listBg.iterator();
        if (listBg.size() > 0) {
            while (iterator.hasNext()) {
                ChatResourceItem resourceItem = iterator.next();
                if (resourceItem == null) {
                    continue;
                }
                String id = resourceItem.getA();
                String urlLeft = resourceItem.getB();
                String urlRight = resourceItem.getC();
                String chatBubbleTextColor = resourceItem.getD();
                //左边的图片 加left
                if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(urlLeft)) {
                    chatBgUrlMap.put(id + "left", urlLeft);
                }

                //右边的图片 加right
                if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(urlRight)) {
                    chatBgUrlMap.put(id + "right", urlRight);
                }

                //文字颜色存一份
                if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(chatBubbleTextColor)) {
                    // The text color is keyed by the bare id, without a side suffix, so
                    // getChatBubbleTextColor looks it up with the id as given.
                    chatBubbleTextColorMap.put(id, chatBubbleTextColor);
                }
            }
        }
        // Called even when the list was empty. It returns at once if no URLs are pending.
        startInitChatBg();
    }


    /**
     * 启动线程循环下载气泡图
     */
    private static void startInitChatBg() {
        // The download chain ends once every pending URL has been removed.
        if (chatBgUrlMap.size() == 0) {
            return;
        }

        // Each call starts a new thread. Threads started by separate calls run independently, and
        // each takes the first key that the map's iteration yields.
        new Thread(() -> {
            //取第一个有效的下载地址
            String url = "";
            String key = "";
            try {
                // ConcurrentHashMap iteration is weakly consistent, so other threads removing keys
                // during this loop do not throw.
                Iterator<String> iterator = chatBgUrlMap.keySet().iterator();
                while (iterator.hasNext()) {
                    String next = iterator.next();
                    if (!TextUtils.isEmpty(next)) {
                        //这个会有id+left/right(如果有两张图)
                        url = chatBgUrlMap.get(next);
                        key = next;
                        //这样只循环一次 就可以拿到当前map中最上面一个完成地址,否则需要循环整个数组 不利于效率
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // With no usable key or URL, the thread ends without starting another.
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(url)) {
                return;
            }
            loadChatBg(url, key);


        }).start();

    }

    /**
     * 真正的图片加载
     * key 传带left/right后缀的完整key
     */
    private static void loadChatBg(String url, String key) {
        // Returning here skips the key removal below, so the URL stays pending and the chain stops
        // until another call restarts it.
        if (KBaseAgent.Companion.getApplication().getApplicationContext() == null) {
            return;
        }
        InputStream in = null;

        try {
            URL imageUrl = new URL(url);
            java.net.URLConnection conn = imageUrl.openConnection();
            HttpURLConnection httpConn = (HttpURLConnection) conn;
            conn.connect();
            // Only an HTTP 200 response is decoded. Any other status still falls through to
            // removal of the key.
            if (httpConn.getResponseCode() == 200) {

                in = conn.getInputStream();
                Bitmap bmp = ImageBitmapUtil.getBitmap(in);
                //判断是否为NinePatch.png格式
                if (bmp != null && NinePatch.isNinePatchChunk(bmp.getNinePatchChunk())) {
                    //放入缓存中
                    bitmapHashMap.put(key, bmp);
                }
            }

        } catch (
                IOException e) {
            e.printStackTrace();
        }
        // 释放资源
        if (null != in) {
            try {
                in.close();
            } catch (
                    IOException e) {
                e.printStackTrace();
            }
        }

        // The key is removed whether or not the download succeeded, so each URL is tried once. It
        // is only tried again if parseChatBg records it again.
        chatBgUrlMap.remove(key);
        //继续加载下一张
        startInitChatBg();
    }

    public static void parseIconCover(ChatResourceInfo resourceInfo) {
        // Square frames come from list a and circular frames from list d. Item field b is the boy
        // URL and c the girl URL, stored under id+"boy" and id+"girl".
        List<ChatResourceItem> listIconCoverRect = resourceInfo.getA();
        if ((listIconCoverRect != null) && (listIconCoverRect.size() > 0)) {
            Iterator<ChatResourceItem> iterator = listIconCoverRect.iterator();
            while (iterator.hasNext()) {
                ChatResourceItem resourceItem = iterator.next();
                if (resourceItem == null) {
                    continue;
                }
                String id = resourceItem.getA();
                String urlBoy = resourceItem.getB();
                String urlGirl = resourceItem.getC();
                if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(urlBoy)) {
                    iconCoverUrlRectMap.put(id + "boy", urlBoy);
                }

                if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(urlGirl)) {
                    iconCoverUrlRectMap.put(id + "girl", urlGirl);
                }
            }
        }

        //解析圆形头像框
        List<ChatResourceItem> listIconCoverCircle = resourceInfo.getD();
        if ((listIconCoverCircle != null) && (listIconCoverCircle.size() > 0)) {
            Iterator<ChatResourceItem> iterator = listIconCoverCircle.iterator();
            while (iterator.hasNext()) {
                ChatResourceItem resourceItem = iterator.next();
                if (resourceItem == null) {
                    continue;
                }
                String id = resourceItem.getA();
                String urlBoy = resourceItem.getB();
                String urlGirl = resourceItem.getC();
                if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(urlBoy)) {
                    iconCoverUrlCircleMap.put(id + "boy", urlBoy);
                }

                if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(urlGirl)) {
                    iconCoverUrlCircleMap.put(id + "girl", urlGirl);
                }
            }
        }

        // svga头像框
        List<UserHeaderRepo> svga = resourceInfo.getO();
        if (svga != null && svga.size() > 0) {
            for (UserHeaderRepo repo : svga) {
                if (repo == null) {
                    continue;
                }
                String id = repo.getA();
                String url = repo.getB();
                if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(url)) {
                    iconCoverUrlCircleSvgaMap.put(id, url);
                }
            }
        }

    }

    private static void parseMedal(ChatResourceInfo resourceInfo) {
        List<ChatResourceItem> listMedal = resourceInfo.getC();
        if ((listMedal != null) && (listMedal.size() > 0)) {
            Iterator<ChatResourceItem> iterator = listMedal.iterator();
            while (iterator.hasNext()) {
                ChatResourceItem resourceItem = iterator.next();
                if (resourceItem == null) {
                    continue;
                }
                String id = resourceItem.getA();
                // Each medal keeps only field b as its URL, keyed by field a.
                String urlOne = resourceItem.getB();
                if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(urlOne)) {
                    medalMap.put(id, urlOne);
                }
            }
        }

    }

    private static void parseFamilyMedal(ChatResourceInfo resourceInfo) {
        List<UserTagRepo> listMedal = resourceInfo.getG();
        if ((listMedal != null) && (listMedal.size() > 0)) {
            Iterator<UserTagRepo> iterator = listMedal.iterator();
            while (iterator.hasNext()) {
                UserTagRepo repo = iterator.next();
                if (repo == null) {
                    continue;
                }
                // One list fills two maps: field b goes to familyMedalMap and showURL goes to
                // UserTagMap, both under the same id.
                String id = repo.getA();
                String urlOne = repo.getB();
                String url = repo.getShowURL();
                if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(urlOne)) {
                    familyMedalMap.put(id, urlOne);
                }
                if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(url)) {
                    UserTagMap.put(id, url);
                }
            }
        }
    }

    private static void parseFamilyPlazaLevel(ChatResourceInfo resourceInfo) {
        if (resourceInfo == null) {
            return;
        }
        Map<String, String> familyPlaza = resourceInfo.getH();
        if (familyPlaza != null && familyPlaza.size() > 0) {
            familyPlazaLevelMap.clear();
            familyPlazaLevelMap.putAll(familyPlaza);
        }
    }

    private static void parseDailyRewardIcon(ChatResourceInfo resourceInfo) {
        if (resourceInfo == null) {
            return;
        }
        Map<String, String> dailyRewardIconList = resourceInfo.getK();
        if (dailyRewardIconList != null && dailyRewardIconList.size() > 0) {
            dailyRewardIconMap.clear();
            dailyRewardIconMap.putAll(dailyRewardIconList);
        }
    }

    private static void parseChatRoomBg(ChatResourceInfo resourceInfo) {
        List<ChatRoomBgResource> listBg = resourceInfo.getN();
        if ((listBg != null) && (listBg.size() > 0)) {
            Iterator<ChatRoomBgResource> iterator = listBg.iterator();
            while (iterator.hasNext()) {
                ChatRoomBgResource resourceItem = iterator.next();
                if (resourceItem == null) {
                    continue;
                }
                String id = resourceItem.getA();
                String urlOne = resourceItem.getB();
                if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(urlOne)) {
                    // Room backgrounds are merged by id, and each stored entry is logged.
                    chatRoomBgMap.put(id, urlOne);
                    LogUtil.d(
                            "ChatResourceLoader",
                            "当前加载语聊房背景资源,解析" + " " + id + " " + urlOne);
                }
            }
        }

    }
}
