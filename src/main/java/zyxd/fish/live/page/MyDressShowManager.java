/*
 * The activity wires the back button and the three tab clicks, then calls loadContent. loadContent
 * fills items with every kind the server returned and redraws the current tab through selectTab.
 * selectTab rebuilds that tab's rows, colours the tabs, toggles the empty text and draws the
 * avatar. Wearing or taking off an item asks the server and, on success, reloads everything, so
 * the worn state always comes from the server. The kind field is shared by selectTab, preview and
 * wear.
 */
package zyxd.fish.live.page;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.GlideUtilNew;
import com.callenia.baselibrary.utils.ToastUtil;
import com.daltavia.pins_common.widget.AvatarDressView;
import com.zysj.tcyda.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import zyxd.fish.live.data.CacheData;
import zyxd.fish.live.request.RequestBack;
import zyxd.fish.live.request.RequestManager;
import zyxd.fish.live.utils.AppUtil;

/**
 * My dress-up: owned avatar frames, message bubbles and mounts from core/requestMyDressShow, one tab each.
 * An item is {a id, b name, c icon, d effect, e worn (1), f preview background, g kind}; dressSet wears (1) or
 * takes off (0) one item of a kind.
 */
public class MyDressShowManager {
    /**
     * Each kind equals its tab's position plus one, which selectTab relies on when it colours the
     * tabs.
     */
    private static final int KIND_ICON = 1, KIND_MESSAGE = 2, KIND_ZUO_JIA = 3;

    /**
     * Holds the items of all kinds; each tab filters them when it is drawn.
     */
    private final List<Map<?, ?>> items = new ArrayList<>();
    /**
     * Starts on the avatar-frame tab and is kept across reloads, so a reload redraws the same tab.
     */
    private int kind = KIND_ICON;

    public void clickBack(Activity activity) {
        AppUtil.initBackView(activity, activity.getString(R.string.my_dress), 0, false, null);
    }

    public void clickIconTab(Activity activity) {
        activity.findViewById(R.id.dressShowIconTab).setOnClickListener(v -> selectTab(activity, KIND_ICON));
    }

    public void clickMessageTab(Activity activity) {
        activity.findViewById(R.id.dressShowMessageTab).setOnClickListener(v -> selectTab(activity, KIND_MESSAGE));
    }

    public void clickZuoJiaTab(Activity activity) {
        activity.findViewById(R.id.dressShowZuoJiaTab).setOnClickListener(v -> selectTab(activity, KIND_ZUO_JIA));
    }

    public void loadContent(Activity activity) {
        RequestManager.myDressShow(activity, 0, new RequestBack() {
            @Override
            public void onSuccess(Object obj, String msg, int code, int flag) {
                items.clear();
                // If the answer is not a map with a list under "a", items stay empty. Entries that
                // are not maps are skipped.
                Object list = obj instanceof Map ? ((Map<?, ?>) obj).get("a") : null;
                if (list instanceof List) {
                    for (Object o : (List<?>) list) {
                        if (o instanceof Map) items.add((Map<?, ?>) o);
                    }
                }
                selectTab(activity, kind);
            }

            @Override
            public void onFail(String msg, int code, int flag) {
                // items are not cleared on failure, so the previously loaded rows are drawn again.
                selectTab(activity, kind);
            }
        });
    }

    private void selectTab(Activity activity, int kind) {
        this.kind = kind;
        int[] tabs = {R.id.dressShowIconTab, R.id.dressShowMessageTab, R.id.dressShowZuoJiaTab};
        // Tab i is black when i + 1 equals kind. For example, kind 2 turns index 1, the message
        // tab, black and the other two gray.
        for (int i = 0; i < tabs.length; i++) {
            ((TextView) activity.findViewById(tabs[i])).setTextColor(i + 1 == kind ? Color.BLACK : Color.GRAY);
        }
        LinearLayout listLl = activity.findViewById(R.id.dressShowListLl);
        listLl.removeAllViews();
        // Stays null unless the avatar-frame tab is showing an item that is worn, so other tabs
        // draw the avatar with a null frame.
        String frame = null;
        for (Map<?, ?> item : items) {
            // num gives 0 when "g" is missing or not a number, and such items match no tab.
            if (num(item, "g") != kind) continue;
            View row = LayoutInflater.from(activity).inflate(R.layout.dress_show_item, listLl, false);
            GlideUtilNew.loadNoBg(row.findViewById(R.id.dressItemIconIv), str(item, "c"));
            ((TextView) row.findViewById(R.id.dressItemNameTv)).setText(str(item, "b"));
            // Only the number 1 counts as worn; a missing or non-numeric "e" reads as 0.
            boolean worn = num(item, "e") == 1;
            // If several frames are marked worn, the last one in the list is the one drawn.
            if (worn && kind == KIND_ICON) frame = str(item, "d");
            TextView useTv = row.findViewById(R.id.dressItemUseTv);
            useTv.setText(worn ? "取消佩戴" : "佩戴");
            // The button sends the opposite of the current state: taking off a worn item, wearing
            // one that is not.
            useTv.setOnClickListener(v -> wear(activity, item, !worn));
            row.setOnClickListener(v -> preview(activity, item));
            listLl.addView(row);
        }
        // The empty text shows when this kind produced no rows.
        activity.findViewById(R.id.dressShowEmptyTv).setVisibility(listLl.getChildCount() == 0 ? View.VISIBLE : View.GONE);
        showAvatar(activity, frame);
    }

    private void preview(Activity activity, Map<?, ?> item) {
        // A frame is previewed on the avatar, and a mount opens the preview page with its
        // background and animation. Message bubbles have no preview.
        if (kind == KIND_ICON) {
            showAvatar(activity, str(item, "d"));
        } else if (kind == KIND_ZUO_JIA) {
            Intent intent = new Intent(activity, MyDressShowPreviewPage.class);
            intent.putExtra("bgUrl", str(item, "f"));
            intent.putExtra("animaUrl", str(item, "d"));
            activity.startActivity(intent);
        }
    }

    private void showAvatar(Activity activity, String frame) {
        AvatarDressView avatarView = activity.findViewById(R.id.dressShowAvatarView);
        avatarView.setAvatar(AppUtils.getUserIcon(), CacheData.INSTANCE.getMSex(), frame, 0);
    }

    private void wear(Activity activity, Map<?, ?> item, boolean on) {
        // Sends 1 to wear or 0 to take off, with the item's effect "d", the current tab's kind,
        // and its id "a" narrowed from long to int.
        RequestManager.dressSet(on ? 1 : 0, str(item, "d"), kind, (int) num(item, "a"), new RequestBack() {
            @Override
            public void onSuccess(Object obj, String msg, int code, int flag) {
                // Reloading also redraws the current tab, so the button text and the avatar frame
                // follow the server's new state.
                loadContent(activity);
            }

            @Override
            public void onFail(String msg, int code, int flag) {
                ToastUtil.showToast(msg);
            }
        });
    }

    /**
     * A missing value gives an empty string; any other value uses its toString.
     */
    private static String str(Map<?, ?> item, String key) {
        Object v = item.get(key);
        return v == null ? "" : v.toString();
    }

    private static long num(Map<?, ?> item, String key) {
        Object v = item.get(key);
        // Any value that is not a Number, a numeric string included, reads as 0.
        return v instanceof Number ? ((Number) v).longValue() : 0;
    }
}
