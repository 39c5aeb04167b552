/*
 * Static helpers behind the batch-clean conversation page. loadData builds a selectable
 * conversation list on a background thread from NewConversationTask, choosing the source by type
 * "1", "2" or "3", and hands it to the callback on the main handler. allCheck and updateAllCheck
 * scan the per-item delete flags off the main thread, then set the select-all icon on it. delete
 * counts the flagged items and sets up the delete button. On confirmation it removes them from the
 * list and caches, then asks IMAgent to delete them in batches. recycle() sets a shared static
 * flag that a running loader polls so it can stop early.
 */
package zyxd.fish.live.page;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callenia.baselibrary.callback.CallbackInt;
import com.callenia.baselibrary.loading.MyLoadViewManager;
import com.callenia.baselibrary.page.DialogStyle1;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.HomePageIndex;
import com.callenia.baselibrary.utils.ToastUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.imsdk.conversation.ConversationDataHelper;
import com.tencent.imsdk.conversation.IMAgent;
import com.tencent.imsdk.conversation.IMConversation;
import com.tencent.imsdk.conversation.NewConversationTask;
import com.zysj.tcyda.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import zyxd.fish.imnewlib.init.IMNAgent;
import zyxd.fish.live.adapter.ConversationManagerAdapter;
import zyxd.fish.live.callback.CallbackConversation;
import zyxd.fish.live.data.HomePageData;
import zyxd.fish.live.event.accostMsgEve;

/**
 * desc: 批量清理页面数据处理
 */
public abstract class ConversationManager {

    /**
     * Cancel signal between recycle() and a running loadData thread. The loader checks it before
     * each item and before posting, and resets it when it exits early. loadData also clears it at
     * start, so a stale flag cannot cancel the next load.
     */
    private static boolean isRecycle = false;
    /**
     * Only reset by recycle().
     */
    private static boolean isAllCheck = false;
    /**
     * Holds the last result computed by updateAllCheck; reset by recycle().
     */
    private static boolean isAutoAllCheck = false;


    public static void loadData(final CallbackConversation callback, String type) {
        isRecycle = false;
        new Thread(() -> {
            List<IMConversation> isJoinList = new ArrayList<>();
            List<IMConversation> noJoinList = new ArrayList<>();
            // Default source. Types "2" and "3" replace its contents with the peer-last or
            // self-last lists, while "1" and any other value keep it.
            List<IMConversation> allIMConversations = NewConversationTask.getConversationList();

            // A null type returns before the callback, so the caller never hears back.
            if (type == null) {
                return;
            }

            if (type.equals("2")) {
                allIMConversations.clear();
                allIMConversations.addAll(NewConversationTask.getPeerLastConversationList(null));
            } else if (type.equals("3")) {
                allIMConversations.clear();
                allIMConversations.addAll(NewConversationTask.getSelfLastConversationList(null));
            }

            // Work is done on a separate list so the filtering loop does not iterate the source
            // list directly.
            if (allIMConversations.size() > 0) {
                isJoinList.addAll(allIMConversations);
            }

            if (isJoinList.size() > 0) {
                for (IMConversation imConversation : isJoinList) {
                    if (isRecycle) {
                        isRecycle = false;
                        return;
                    }

                    // For every type, a conversation is kept only when AppUtils.toLong of its C2C
                    // user ID is non-zero; for example, an ID of "0" is dropped. Each kept item
                    // has its delete flag reset to false, so every load starts with nothing
                    // selected.
                    if (type.equals("1")) {
                        if (imConversation.getConversation() != null
                                && imConversation.getConversation().getConversationGroupList() != null) {
                            if (AppUtils.toLong(imConversation.getC2cUserID()) != 0) {
                                imConversation.setCheckDelete(false);
                                noJoinList.add(imConversation);
                            }
                        } else {
                            if (AppUtils.toLong(imConversation.getC2cUserID()) != 0) {
                                imConversation.setCheckDelete(false);
                                noJoinList.add(imConversation);
                            }
                        }
                    } else {
                        if (AppUtils.toLong(imConversation.getC2cUserID()) != 0) {
                            imConversation.setCheckDelete(false);
                            noJoinList.add(imConversation);
                        }
                    }
                }
            }

            // A last cancel check, so a page recycled while the loop finished does not receive a
            // callback.
            if (isRecycle) {
                isRecycle = false;
                return;
            }

            if (callback != null) {
                // The callback always runs on the main handler, so it may touch views directly.
                ZyBaseAgent.HANDLER.post(() -> {
                    if (callback != null) {
                        callback.onCallback(noJoinList);
                    }
                });
            }
        }).start();
    }

    /**
     * Fills the shared empty-state views with the chat icon, text and a visible button; it does
     * nothing for a missing, finishing or destroyed activity.
     */
    public static void loadEmptyDesc(Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        ((ImageView) activity.findViewById(R.id.nullIcon)).setImageResource(R.mipmap.common_empty_chat_ic);
        ((TextView) activity.findViewById(R.id.nullTip)).setText(R.string.chat_null);
        TextView mNullBtn = activity.findViewById(R.id.nullBtn);
        mNullBtn.setVisibility(View.VISIBLE);
        mNullBtn.setText(R.string.flirt_btn);
    }

    public static void updateEmpty(Activity activity, List<IMConversation> list) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        LinearLayout conversationManagerEmptyParent = activity.findViewById(R.id.conversationManagerEmptyParent);
        // A null list counts as empty: the empty container is shown and its description filled in.
        if (list == null || list.size() <= 0) {
            loadEmptyDesc(activity);
            conversationManagerEmptyParent.setVisibility(View.VISIBLE);
        } else {
            conversationManagerEmptyParent.setVisibility(View.GONE);
        }
    }

    /**
     * Asks any running loader to stop and clears both select-all states for the next page session.
     */
    public static void recycle() {
        isRecycle = true;
        isAllCheck = false;
        isAutoAllCheck = false;
    }

    /**
     * The icon is set to unchecked first, then a background scan sets it to checked only when
     * every item is flagged. An empty list never enters the loop, so it ends as checked.
     */
    public static void allCheck(final ConversationManagerPage activity, List<IMConversation> list) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        handleSelectIconStatus(activity, false);

        new Thread(() -> {
            boolean isCheck = true;
            for (IMConversation imConversation : list) {
                if (!imConversation.isCheckDelete()) {
                    isCheck = false;
                    break;
                }
            }
            boolean finalIsCheck = isCheck;
            ZyBaseAgent.HANDLER.post(() -> handleSelectIconStatus(activity, finalIsCheck));
        }).start();
    }

    /**
     * Unlike allCheck, a null or empty list yields unchecked. For example, two items with one
     * flagged give false, and two items both flagged give true. The result is also stored in
     * isAutoAllCheck.
     */
    public static void updateAllCheck(final ConversationManagerPage activity, List<IMConversation> list) {
        new Thread(() -> {
            boolean autoAllCheck = false;
            if (list != null && list.size() > 0) {
                autoAllCheck = true;
                for (IMConversation imConversation : list) {
                    if (!imConversation.isCheckDelete()) {
                        autoAllCheck = false;
                        break;
                    }
                }
            }
            isAutoAllCheck = autoAllCheck;
            final boolean finalAutoAllCheck = autoAllCheck;

            ZyBaseAgent.HANDLER.post(() -> handleSelectIconStatus(activity, finalAutoAllCheck));
        }).start();
    }

    /**
     * The selected state and the background image always change together, so the icon's look
     * matches its selected state.
     */
    public static void handleSelectIconStatus(ConversationManagerPage activity, boolean isCheck) {
        ImageView selectIv = activity.findViewById(R.id.conversationManagerAllCheck);
        if (isCheck) {
            selectIv.setSelected(true);
            selectIv.setBackgroundResource(R.mipmap.conversation_manager_icon_check);
        } else {
            selectIv.setSelected(false);
            selectIv.setBackgroundResource(R.mipmap.conversation_manager_icon_un_check);
        }
    }

    public static void delete(final ConversationManagerPage activity, final List<IMConversation> list, final String type) {
        TextView view = activity.findViewById(R.id.conversationManagerDelete);

        // With no items the button is cleared of its listener and shown greyed out, so a tap does
        // nothing.
        if (list == null || list.size() == 0) {
            view.setOnClickListener(null);
            view.setClickable(false);
            view.setText("删除");
            view.setTextColor(Color.parseColor("#999999"));
            view.setBackgroundResource(R.drawable.conversation_delete_un_check_bg);
            return;
        }

        // Flagged items are collected off the main thread, and the button is updated back on the
        // main handler.
        new Thread(() -> {
            List<IMConversation> deleteList = new ArrayList<>();
            for (IMConversation imConversation : list) {
                if (imConversation.isCheckDelete()) {
                    deleteList.add(imConversation);
                }
            }

            ZyBaseAgent.HANDLER.post(() -> {
                // Nothing flagged: the button is made unclickable and grey, but an earlier
                // listener is left set.
                if (deleteList.size() == 0) {
                    view.setClickable(false);
                    view.setText("删除");
                    view.setTextColor(Color.parseColor("#999999"));
                    view.setBackgroundResource(R.drawable.conversation_delete_un_check_bg);
                    return;
                }
                // The label carries the count; for example, three flagged items show "删除(3)" on a
                // white-on-active background.
                view.setText("删除" + "(" + deleteList.size() + ")");
                view.setClickable(true);
                view.setTextColor(Color.parseColor("#ffffffff"));
                view.setBackgroundResource(R.drawable.conversation_delete_bg);
                view.setOnClickListener(v -> {
                    String msg = "确定删除这" + deleteList.size() + "个会话吗？";
                    new DialogStyle1().show(activity, msg, "删除对话将永久删除聊天记录",
                            "取消", "确认", new CallbackInt() {
                                @Override
                                public void onBack(int t) {
                                    // Only callback value 1 proceeds; any other value closes the
                                    // dialog without deleting.
                                    if (t == 1) {
                                        MyLoadViewManager.show(activity);
                                        // Each item is removed from the page's list and, for type
                                        // "2" or "3", from the matching cache. For those two types
                                        // an accostMsgEve is then posted so other listeners
                                        // refresh.
                                        for (IMConversation imConversation : deleteList) {
                                            list.remove(imConversation);
                                            if (type.equals("2")) {
                                                ConversationDataHelper.Companion.getPeerLastCacheData().remove(imConversation);
                                            } else if (type.equals("3")) {
                                                ConversationDataHelper.Companion.getSelfLastCacheData().remove(imConversation);
                                            }
                                        }
                                        if (type.equals("2") || type.equals("3")) {
                                            EventBus.getDefault().post(new accostMsgEve());
                                        }
                                        // The page is updated and the toast shown before the IM
                                        // deletion runs, so the list already looks cleaned even if
                                        // the later calls throw.
                                        MyLoadViewManager.close();
                                        ToastUtil.showToast("列表删除成功");
                                        activity.update();

                                        // 每批最多 99 个会话
                                        try {
                                            int size = deleteList.size();
                                            // For example, 250 items give the slices [0,99),
                                            // [99,198) and [198,250). Each slice is posted on
                                            // EventBus and then passed to
                                            // IMAgent.deleteConversation.
                                            for (int index = 0; index < size; index += 99) {
                                                int toIndex = Math.min(index + 99, size);
                                                List<IMConversation> subList = deleteList.subList(index, toIndex);
                                                EventBus.getDefault().post(subList);
                                                IMAgent.deleteConversation(subList);
                                            }
                                        } catch (Exception e) {
                                            // A failure in any batch stops the remaining batches.
                                            // The exception is only printed, and local removal has
                                            // already happened.
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            });
        }).start();
    }

    /**
     * Binds the empty-state button. If HomePageData's page counts as finished, the tap is only
     * tracked. Otherwise the page closes and a bottom-tab event selects NEARBY.
     */
    public static void clickChat(final ConversationManagerPage activity) {
        View nullBtn = activity.findViewById(R.id.nullBtn);
        nullBtn.setOnClickListener(v -> {
            if (AppUtils.isPageFinish(HomePageData.getPage())) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            activity.finish();

            // Set before the tab event is sent, so code reacting to that event can already see the
            // flag.
            Constants.updateByCloseChat = true;
            AppUtils.sendBottomTabEvent(HomePageIndex.NEARBY);

            try {
                // recycle() and a second finish() run inside the try, so an exception there is
                // printed rather than thrown from the click.
                activity.recycle();
                activity.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Binds only while the activity is not finishing. A tap on the right container opens the chat
     * with this row's user ID, nickname and face URL and the source label; with null data it is
     * only tracked.
     */
    public static void clickItemView(Activity activity, ConversationManagerAdapter.VH vh, IMConversation data) {
        if (activity != null && !activity.isFinishing()) {
            vh.getContainerViewRight().setOnClickListener(v -> {
                if (data != null) {
                    IMNAgent.startChatActivity(activity, data.getC2cUserID(), data.getC2cNickname(),
                            data.getC2cFaceUrl(), "批量清理消息");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }
}
