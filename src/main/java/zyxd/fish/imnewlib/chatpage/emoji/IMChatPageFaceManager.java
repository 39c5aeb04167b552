/*
 * Holds process-wide static state for the chat emoji panel: emoji names loaded lazily from the
 * emoji_filter string array, a page count at 20 names per page, and two GIF lists that other code
 * sets. The page and list getters call init themselves, but deleteEmotion reads emotionNameList
 * directly and relies on init having run first. A bracketed emoji token maps to a webp asset under
 * emoji/, which getEmotionBitmap decodes; addEmotion and updateEmotionText find tokens with a
 * regex and put ImageSpans over them. recycle resets everything so the next init reloads the names
 * and recounts the pages.
 */
package zyxd.fish.imnewlib.chatpage.emoji;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.callenia.baselibrary.bean.emoteHotImgData;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import zyxd.fish.imnewlib.R;
import zyxd.fish.imnewlib.util.IMNAppUtil;

public class IMChatPageFaceManager {

    private static final String TAG = "IMChatPageFaceManager";
    /**
     * Zero means not yet computed; initPageCount fills it in only while it is zero.
     */
    private static int pageCount;
    private static String[] emotionNameList;
    private static List<emoteHotImgData> gifList;
    private static List<emoteHotImgData> search_gifList;

    /**
     * After this, the next init reloads the names and recomputes pageCount. Clearing gifList also
     * empties the list object passed to setGifList, because the setter stores that same reference.
     */
    public static void recycle() {
        pageCount = 0;
        if (emotionNameList != null) {
            emotionNameList = null;
        }
        if (gifList != null) {
            gifList.clear();
            gifList = null;
        }
        if (search_gifList != null) {
            search_gifList.clear();
            search_gifList = null;
        }
    }

    public static List<emoteHotImgData> getSearch_gifList() {
        return search_gifList;
    }

    public static void setSearch_gifList(List<emoteHotImgData> search_gifList) {
        IMChatPageFaceManager.search_gifList = search_gifList;
    }

    public static List<emoteHotImgData> getGifList() {
        return gifList;
    }

    public static void setGifList(List<emoteHotImgData> gifList) {
        IMChatPageFaceManager.gifList = gifList;
    }

    /**
     * 获取分页数
     */
    public static int getPageCount(Context context) {
        init(context);
        return pageCount;
    }

    /**
     * 获取从第page页开始到末尾的全部数据
     */
    public static List<String> getCurrentPageEmotionList(Context context, int page) {
        init(context);
        // Returns everything from the page start to the end, not a single page; with 45 names,
        // page 1 gives indices 20..44 (25 names), and a page past the end gives an empty list.
        int min = page * 20;
        int emotionSize = emotionNameList.length;
        List<String> result = new ArrayList<>();
        for (int i = min; i < emotionSize; i++) {
            result.add(emotionNameList[i]);
        }
        return result;
    }

    /**
     * 获取第page页数据
     */
    public static List<String> getPageEmotionList(Context context, int page) {
        init(context);
        // Bounded by both the page end and the list length; with 45 names, page 2 has min 40 and
        // max 60, and the loop stops at 45, giving 5 names.
        int min = page * 20;
        int max = (page + 1) * 20;
        int emotionSize = emotionNameList.length;
        List<String> result = new ArrayList<>();
        for (int i = min; i < max && i < emotionSize; i++) {
            result.add(emotionNameList[i]);
        }
        return result;
    }

    /**
     * 将 [X-X] 转换成bitmap
     *
     * @param emotion X-X字符
     */
    public static Bitmap getEmotionBitmap(Context context, String emotion) {
        if (context == null) {
            return null;
        }
        if (TextUtils.isEmpty(emotion)) {
            return null;
        }
        String assetPath = getEmotionPath(emotion);
        Resources res = context.getResources();
        Bitmap bitmap = null;
        InputStream inputStream = null;
        // The assets are treated as 480 dpi and scaled to the device density; a 320 dpi screen
        // decodes them at 320/480 = 2/3 size.
        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inDensity = 480;
        option.inScreenDensity = res.getDisplayMetrics().densityDpi;
        option.inTargetDensity = res.getDisplayMetrics().densityDpi;
        try {
            context.getAssets().list("");
            // A missing asset throws IOException, which is caught here, so the method returns
            // null; callers take null to mean the token is not an emoji and leave that text plain.
            inputStream = context.getAssets().open(assetPath);
            int size = IMNAppUtil.getPxByDp(context, 32.0F);
            Rect r = new Rect(0, 0, size, size);
            bitmap = BitmapFactory.decodeStream(inputStream, r, option);
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * emotionNameList must already be loaded by init before this runs.
     */
    public static void deleteEmotion(Activity activity) {
        EditText editText = activity.findViewById(R.id.chatPageInput);
        int cursor = editText.getSelectionStart();
        // Nothing is deleted when the caret is at the start of the text.
        if (cursor <= 0) {
            return;
        }
        Editable editable = editText.getText();
        char c = editable.charAt(cursor - 1);
        // 首先判断是不是可能是表情
        if (c == ']') {
            for (int i = cursor - 2; i >= 0; i--) {
                char ch = editable.charAt(i);
                if (ch == '[') {
                    String emotion = editable.subSequence(i, cursor).toString();
                    List<String> emotionFilter = Arrays.asList(emotionNameList);
                    if (emotionFilter.contains(emotion)) {
                        editable.delete(i, cursor);
                        return;
                    }
                    break;
                }
            }
        }
        editable.delete(cursor - 1, cursor);
    }

    public static String getEmotionPath(String emotion) {
        return "emoji/" + emotion + ".webp";
    }

    public static void init(Context context) {
        if (emotionNameList == null) {
            emotionNameList = context.getApplicationContext().getResources().getStringArray(R.array.emoji_filter);
        }
        initPageCount();
    }

    /**
     * Ceiling of size / 20: 45 names give subSize 5, sourceSize 40, two full pages plus one, so 3;
     * exactly 40 gives 2. An empty list leaves pageCount at 0, so the count is recomputed on every
     * call.
     */
    private static void initPageCount() {
        if (pageCount != 0) {
            return;
        }
        int size = emotionNameList.length;
        int subSize = size % 20;
        int sourceSize = size - subSize;
        int _pageCount = 0;
        if (sourceSize > 0) {
            _pageCount = sourceSize / 20;
        }
        if (subSize > 0) {
            _pageCount += 1;
            pageCount = _pageCount;
        } else {
            pageCount = _pageCount;
        }
    }

    public static void addEmotion(Activity activity, String emotion) {
        EditText editText = activity.findViewById(R.id.chatPageInput);
        int cursor = editText.getSelectionEnd();
        Editable editable = editText.getText();
        // The emoji text is inserted at the selection end; the whole content is then rebuilt as
        // spans, so earlier emoji tokens in the input are re-rendered too.
        editable.insert(cursor, emotion);
        cursor = editText.getSelectionStart();
        String content = editable.toString();
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        // The lazy \S+? matches the shortest bracketed run with no whitespace, so "[a][b]" yields
        // two matches and "[a b]" yields none.
        String emotionRegex = "\\[(\\S+?)\\]"; // \[(\S+?)\]
        Pattern p = Pattern.compile(emotionRegex);
        Matcher m = p.matcher(content);
        while (m.find()) {
            String code = m.group();
            Bitmap bitmap = getEmotionBitmap(activity, code);
            if (bitmap != null) {
                bitmap = IMNAppUtil.zoomImg(bitmap, 70, 70);
                if (bitmap != null) {
                    ImageSpan span = new ImageSpan((activity), bitmap);
                    ssb.setSpan(span, m.start(), m.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                // The view text is reset after each match that has a bitmap; ssb keeps all the
                // spans added so far, so the last call shows every emoji. If no match has a
                // bitmap, the text is never reset and stays plain.
                editText.setText(ssb);
            }
        }
        // setText moves the caret, so the position saved after the insert is put back.
        editText.setSelection(cursor);
    }

    /**
     * When onlyUpdateWhenFace is true and no token resolves to a bitmap, the view is left
     * untouched, which keeps its current text and selection.
     */
    public static void updateEmotionText(Activity activity, final TextView text, String msg, boolean onlyUpdateWhenFace) {
        String content = msg;
        boolean hasFace = false;
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        String emotionRegex = "\\[(\\S+?)\\]"; // \[(\S+?)\]
        Pattern p = Pattern.compile(emotionRegex);
        Matcher m = p.matcher(content);
        while (m.find()) {
            String code = m.group();
            Bitmap bitmap = getEmotionBitmap(activity, code);
            if (bitmap != null) {
                bitmap = IMNAppUtil.zoomImg(bitmap, 70, 70);
                ImageSpan span = new ImageSpan((activity), bitmap);
                ssb.setSpan(span, m.start(), m.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                hasFace = true;
            }
        }
        if (!hasFace && onlyUpdateWhenFace) {
            return;
        }
        // The selection is read before setText and restored afterwards only when the view is an
        // EditText.
        int cursor = text.getSelectionStart();
        text.setText(ssb);
        if (text instanceof EditText) {
            ((EditText) text).setSelection(cursor);
        }
    }


    /**
     * Always replaces the view text, even with no emoji, and does not restore any selection.
     */
    public static void updateEmotionText(Activity activity, final TextView text, String msg) {
        String content = msg;
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        String emotionRegex = "\\[(\\S+?)\\]"; // \[(\S+?)\]
        Pattern p = Pattern.compile(emotionRegex);
        Matcher m = p.matcher(content);
        while (m.find()) {
            String code = m.group();
            Bitmap bitmap = getEmotionBitmap(activity, code);
            if (bitmap != null) {
                bitmap = IMNAppUtil.zoomImg(bitmap, 70, 70);
                if (bitmap != null) {
                    ImageSpan span = new ImageSpan((activity), bitmap);
                    ssb.setSpan(span, m.start(), m.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }
        text.setText(ssb);
    }


}
