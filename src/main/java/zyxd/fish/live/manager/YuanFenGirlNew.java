/*
 * Runs a quick-greeting dialog for users whose gender code is not 1: load() asks the presenter for
 * candidate users, and show() builds a non-cancelable dialog of user cards, all of them checked at
 * first. show() then fetches a greeting config and wires three rows (voice, text, photo), and each
 * row opens one shared chooser panel. Picking an entry in the panel records its id in voiceId,
 * textId or photoId. updateSendHell enables the send button once the helper's conditions hold.
 * sendHelloMsg sends the checked users plus the ids through the presenter, reports the outcome and
 * dismisses. reset() runs before each load and clears the ids, the config and the helper.
 */
package zyxd.fish.live.manager;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.baselibrary.bean.ChatUpUser;
import com.callenia.baselibrary.bean.ChatUpUserList;
import com.callenia.baselibrary.bean.HelloCheckInfo;
import com.callenia.baselibrary.bean.MyHelloContentCfg;
import com.callenia.baselibrary.bean.UserHelloContentVoV3;
import com.callenia.baselibrary.dialog.AlertDialog;
import com.callenia.baselibrary.em.AppUiType;
import com.callenia.baselibrary.manager.DialogManger;
import com.callenia.baselibrary.track.ShenCeTrackHelper;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.GlideEnum;
import com.callenia.baselibrary.utils.GlideUtilNew;
import com.callenia.baselibrary.utils.KBaseAgent;
import com.callenia.baselibrary.utils.QuickHelloHelper;
import com.callenia.baselibrary.utils.RequestDataBack;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zysj.tcyda.R;

import java.util.ArrayList;
import java.util.List;

import zyxd.fish.live.adapter.HelloHiDialogAdapter;
import zyxd.fish.live.adapter.HelloPhotoDialogAdapter;
import zyxd.fish.live.data.HomePageData;
import zyxd.fish.live.ui.activity.HomePage;
import zyxd.fish.live.ui.activity.HomePagePresenter;
import zyxd.fish.live.utils.AppUtil;
import zyxd.fish.live.utils.MFGT;
import zyxd.fish.live.utils.ToastUtil;

public class YuanFenGirlNew {
    /**
     * Dialog currently built by show(); every view lookup below goes through it, so it must exist
     * before loadItemView or the click handlers run.
     */
    private AlertDialog dialog;
    /**
     * Flattened card views from the dialog's two-level layout; index i lines up with userList
     * index i, and each view's tag holds 1 (checked) or 0 (unchecked).
     */
    private List itemViewList;
    /**
     * Chosen greeting ids, one per kind; an empty string means nothing is chosen, and sendHelloMsg
     * then falls back to any list entry whose getD() is true.
     */
    private String voiceId = "";
    private String textId = "";
    private String photoId = "";
    /**
     * Raw list from getA() of the response; its elements are cast to ChatUpUser wherever they are
     * read.
     */
    private List userList;//男用户
    /**
     * Greeting config from the helper; it is null until getHelloData succeeds, and several methods
     * return early while it is null.
     */
    private MyHelloContentCfg helloContentCfg;
    private boolean isShowing;//判断当前弹窗是否弹出
    private final String TAG = "girlQuickHello_";

    /**
     * Created lazily in show() and released in reset(); the code passes it numeric kind codes 1
     * (voice), 2 (photo) and 3 (text).
     */
    private QuickHelloHelper quickHelloHelper;

    /**
     * The dialog is dismissed and nulled only while it is showing; otherwise the reference is kept
     * until show() replaces it or onDestroy() nulls it. userList and itemViewList are not cleared
     * here.
     */
    public void reset() {
        if (this.dialog != null && this.dialog.isShowing()) {
            dialog.dismiss();
            this.dialog = null;
        }
        voiceId = "";
        textId = "";
        photoId = "";
        isShowing = false;
        helloContentCfg = null;
        if (quickHelloHelper != null) {
            quickHelloHelper.release();
            quickHelloHelper = null;
        }
    }

    public void load() {
        if (AppUtils.getMyGender() == 1) {//自己是男性，不弹
            return;
        }
        // Clears the old ids and config first, so that a late callback from an earlier dialog does
        // not act on stale selections.
        reset();
        isShowing = true;
        final HomePagePresenter presenter = HomePageData.getPresenter();
        if (presenter == null) {
            return;
        }
        // The result arrives asynchronously; isShowing stays true only while this request is in
        // flight.
        presenter.girlQuickHelloRequest(new RequestDataBack() {
            @Override
            public void onFail(String msg, int code, Object bean, int type) {
                isShowing = false;
                ToastUtil.showToast(msg);
            }

            @Override
            public void onSuccess(Object bean, String msg, String reason, int code, Integer isVip, Object music, int type) {
                isShowing = false;
                // Anything other than a ChatUpUserList, including null, counts as a failure and
                // shows the server message.
                if (bean != null && (bean instanceof ChatUpUserList)) {
                    ChatUpUserList usList = (ChatUpUserList) bean;
                    HomePage mainActivity = HomePageData.getPage();
                    // The dialog is built only on a live home page; if the page is finishing, the
                    // result is dropped without notice.
                    if (!AppUtils.isPageFinish(mainActivity)) {
                        show(mainActivity, usList);
                    }
                } else {
                    ToastUtil.showToast(msg);
                }
            }
        });
    }

    /**
     * Order matters: the user cards and the provisional send listener are set up first, while
     * helloContentCfg is still null, and the greeting rows are wired only after the config request
     * returns.
     */
    private void show(final Activity page, final ChatUpUserList usList) {
        dialog = new AlertDialog.Builder(page)
                .setContentView(R.layout.yuan_fen_girl_new)
                .setCancelable(false)
                .create();
        // The dialog is non-cancelable, so this close button and a finished send are the ways it
        // is dismissed here.
        dialog.setOnClickListener(R.id.yuanFenClose, v -> {
            dismiss(dialog);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // At this point updateSendHell returns early because the config is null, so the listener
        // installed by sendHello stays active until the config arrives.
        loadItemView(usList);

        //打招呼配置
        if (quickHelloHelper == null) {
            quickHelloHelper = new QuickHelloHelper();
        }
        // Passes 1 to getHelloData; the success path requires a MyHelloContentCfg, and any other
        // bean only shows the message.
        quickHelloHelper.getHelloData(1, new RequestDataBack() {
            @Override
            public void onFail(String msg, int code, Object obj, int type) {
                ToastUtil.showToast(msg);
            }

            @Override
            public void onSuccess(Object bean, String msg, String reason, int code, Integer unRead, Object music, int type) {
                if (bean instanceof MyHelloContentCfg) {
                    helloContentCfg = (MyHelloContentCfg) bean;
                    // The row listeners read helloContentCfg when clicked, so they are installed
                    // only after it is assigned.
                    checkVoice(page, dialog);
                    checkText(page, dialog);
                    checkPhoto(page, dialog);

                    TextView tvTips = dialog.findViewById(R.id.quickHelloRuleTv);
                    if (tvTips != null) {
                        HelloCheckInfo checkInfo = helloContentCfg.getD();
                        if (checkInfo != null && !TextUtils.isEmpty(checkInfo.getB())) {
                            tvTips.setText(checkInfo.getB());
                            // For each substring in getC(), one colour "#FF3B30" is added, giving
                            // two lists of equal length; e.g. two substrings produce two colour
                            // entries.
                            if (checkInfo.getC() != null && checkInfo.getC().size() > 0) {
                                List<String> colors = new ArrayList<>();
                                for (String redString : checkInfo.getC()) {
                                    colors.add("#FF3B30");
                                }
                                AppUtils.specialTextColor(tvTips, checkInfo.getC(), colors);
                            }
                        }
                    }
                    // Re-evaluates the send button now that the config exists; this may replace
                    // the provisional listener with the direct-send one or disable it.
                    updateSendHell(dialog);
                } else {
                    ToastUtil.showToast(msg);
                }
            }
        });
        // A failure in show() is caught and printed, leaving the dialog unshown without any
        // message to the user.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载用户资料
     */
    private void loadItemView(ChatUpUserList usList) {
        // With an empty or null list, the empty tip is shown and the send listener gets a null
        // view list, so pressing send shows only the no-user toast.
        userList = usList.getA();
        if (userList == null || userList.size() == 0) {
            dialog.findViewById(R.id.fate_girl_null_tip).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.yuanFenContent).setVisibility(View.GONE);
            updateSendHell(dialog);
            sendHello(dialog, userList, null);
            return;
        } else {
            dialog.findViewById(R.id.fate_girl_null_tip).setVisibility(View.GONE);
            dialog.findViewById(R.id.yuanFenContent).setVisibility(View.VISIBLE);
        }

        // Each child of yuanFenContent is a row whose children are cards; all cards start
        // INVISIBLE, and loadContent reveals only the ones that receive a user.
        itemViewList = new ArrayList();
        LinearLayout llContent = dialog.findViewById(R.id.yuanFenContent);
        for (int i = 0; i < llContent.getChildCount(); ++i) {
            ViewGroup singleContent = (ViewGroup) llContent.getChildAt(i);
            for (int j = 0; j < singleContent.getChildCount(); ++j) {
                View singleItemView = singleContent.getChildAt(j);
                singleItemView.setVisibility(View.INVISIBLE);
                itemViewList.add(singleItemView);
            }
        }
        // The send listener is installed after the cards are filled, so its view list refers to
        // the cards that now carry tags.
        loadContent(userList, itemViewList);
        sendHello(dialog, userList, itemViewList);
    }

    /**
     * 填充内容
     */
    private void loadContent(List users, List viewList) {
        // Fills min(users, views) cards; e.g. 6 slots and 4 users leave slots 4 and 5 invisible,
        // and with more users than slots the extra users are ignored.
        int len = viewList.size();
        for (int i = 0; i < users.size(); ++i) {
            if (i >= len) {
                break;
            }
            ChatUpUser user = (ChatUpUser) users.get(i);
            View view = (View) viewList.get(i);
            view.setVisibility(View.VISIBLE);

            TextView name = view.findViewById(R.id.yuanFenItemName);
            name.setText(user.getB());

            ImageView icon = view.findViewById(R.id.yuanFenItemIcon);

            GlideUtilNew.loadRoundIcon(icon, user.getC(), GlideEnum.ALL, 3);

            //新人标识
            View newCome = view.findViewById(R.id.homeFraUserNewComerParent);
            if (user.getE()) {//新人
                newCome.setVisibility(View.VISIBLE);
            } else {//老人
                newCome.setVisibility(View.GONE);
            }

            // Every shown card starts checked (tag 1); sendHelloMsg later reads this tag to decide
            // who receives the greeting.
            view.setTag(1);//1=打招呼，0不打招呼
            view.setOnClickListener(itemView -> {
                // Flips the card between checked and unchecked and swaps the check icon to match;
                // the user list itself is never changed.
                int flag = (int) itemView.getTag();
                ImageView checkImg = itemView.findViewById(R.id.yuanFenItemCheck);
                if (flag == 1) {
                    itemView.setTag(0);
                    checkImg.setImageResource(R.mipmap.fate_item_chose_normal_icon);
                } else {
                    itemView.setTag(1);
                    checkImg.setImageResource(R.mipmap.fate_item_chose_icon);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(itemView);
            });
        }
    }

    /**
     * Clicking the row works in three ways. If the shared panel's tag is "0" (closed), the voice
     * list opens. If this row's title tag is "0" while the panel is open, the panel switches to
     * voice. Otherwise the panel, already showing voice, is closed.
     */
    private void checkVoice(final Activity page, final AlertDialog dialog) {
        if (page == null || dialog == null) {
            return;
        }
        TextView tvTitle = dialog.findViewById(R.id.yuanFenGirlVoice);
        ImageView imgView = dialog.findViewById(R.id.yuanFenGirlVoiceImg);
        LinearLayout llVoice = dialog.findViewById(R.id.yuanFenVoiceLl);
        llVoice.setOnClickListener(v -> {
            View tvChoseTitle = dialog.findViewById(R.id.yuanFenChoseItemBg);
            // When a tag was never set, String.valueOf yields "null", which matches neither "0"
            // test, so the click falls through to the closing branch.
            String bg = String.valueOf(tvChoseTitle.getTag());

            String voiceTag = String.valueOf(tvTitle.getTag());
            if (bg.equals("0")) {
                showVoiceContent(page, dialog, tvTitle, imgView, 1);
            } else if (voiceTag.equals("0")) {//弹出就改变背景
                showVoiceContent(page, dialog, tvTitle, imgView, 1);
            } else {//弹出就改变状态
                updateChoseUi(dialog, tvTitle, imgView, false, 1, null);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Works the same way as checkVoice, but for the text row, with UI kind 0.
     */
    private void checkText(final Activity page, final AlertDialog dialog) {
        if (page == null || dialog == null) {
            return;
        }
        TextView tvTitle = dialog.findViewById(R.id.yuanFenGirlText);
        ImageView imgView = dialog.findViewById(R.id.yuanFenGirlTextImg);
        LinearLayout llVoice = dialog.findViewById(R.id.yuanFenTextLl);
        llVoice.setOnClickListener(v -> {
            View tvChoseTitle = dialog.findViewById(R.id.yuanFenChoseItemBg);
            String bg = String.valueOf(tvChoseTitle.getTag());

            String voiceTag = String.valueOf(tvTitle.getTag());
            if (bg.equals("0")) {
                showVoiceContent(page, dialog, tvTitle, imgView, 0);
            } else if (voiceTag.equals("0")) {//弹出就改变背景
                showVoiceContent(page, dialog, tvTitle, imgView, 0);
            } else {//弹出就改变状态
                updateChoseUi(dialog, tvTitle, imgView, false, 0, null);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Works the same way as checkVoice, but for the photo row, with UI kind 2.
     */
    private void checkPhoto(final Activity page, final AlertDialog dialog) {
        if (page == null || dialog == null) {
            return;
        }
        TextView tvTitle = dialog.findViewById(R.id.yuanFenGirlPhoto);
        ImageView imgView = dialog.findViewById(R.id.yuanFenGirlPhotoImg);
        LinearLayout llVoice = dialog.findViewById(R.id.yuanFenPhotoLl);
        llVoice.setOnClickListener(v -> {
            View tvChoseTitle = dialog.findViewById(R.id.yuanFenChoseItemBg);
            String bg = String.valueOf(tvChoseTitle.getTag());

            String pTag = String.valueOf(tvTitle.getTag());
            if (bg.equals("0")) {
                showVoiceContent(page, dialog, tvTitle, imgView, 2);
            } else if (pTag.equals("0")) {//弹出就改变背景
                showVoiceContent(page, dialog, tvTitle, imgView, 2);
            } else {//弹出就改变状态
                updateChoseUi(dialog, tvTitle, imgView, false, 2, null);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 声音和文字的选择
     */
    private void showVoiceContent(final Activity page, final AlertDialog dialog, TextView tvTitle, ImageView imgView, int type) {
        // Uses UI kind codes 0 = text, 2 = photo, anything else = voice; the helper checks inside
        // each branch use the other scheme, 3, 2 and 1 respectively.
        if (page == null || dialog == null || helloContentCfg == null) {
            return;
        }
        List helloList = getHelloList(type);
        // Marks this row active and opens the panel (bean is null, isChose is true) before the
        // list is filled.
        updateChoseUi(dialog, tvTitle, imgView, true, type, null);
        RecyclerView rl = dialog.findViewById(R.id.yuanFenChoseItemRl);
        TextView tvNull = dialog.findViewById(R.id.yuanFenChoseNull);
        if (helloList != null && helloList.size() > 0) {
            rl.setVisibility(View.VISIBLE);
            tvNull.setVisibility(View.GONE);
            // Text entries use a vertical list; a new adapter and listener are created on every
            // open, which replaces any previous ones.
            if (type == 0) {
                HelloHiDialogAdapter adapter = new HelloHiDialogAdapter(helloList, 0);
                rl.setAdapter(adapter);
                rl.setLayoutManager(new LinearLayoutManager(page, RecyclerView.VERTICAL, false));
                adapter.setOnItemClickListener((adapter1, view, position) -> {
                    if (quickHelloHelper != null && helloContentCfg != null) {
                        // An item is accepted only if isCondition passes, and then only if at
                        // least one of the four helper checks holds; otherwise the config's
                        // getD().getD() message is shown.
                        if (!quickHelloHelper.isCondition(helloContentCfg, 3)) {//未满足打招呼
                            ToastUtil.showToast(helloContentCfg.getD().getD());
                            return;
                        }
                        boolean isSelect = quickHelloHelper.isSelect(helloContentCfg, 3);
                        boolean isCondition = quickHelloHelper.hasCondition(helloContentCfg, 3);
                        boolean isUnSelect = quickHelloHelper.isUnSelectAny(helloContentCfg);
                        boolean isAll = quickHelloHelper.isAllSelect(helloContentCfg);
                        if (userList != null && userList.size() > 0) {
                            // Called only when there are candidate users; its result is not used
                            // here.
                            quickHelloHelper.checkHuChiToast(helloContentCfg, 3);
                        }
                        if (isSelect || isCondition || isUnSelect || isAll) {
                            UserHelloContentVoV3 cfg = (UserHelloContentVoV3) helloList.get(position);
                            // 更新
                            updateList(helloList, position);
                            // The id is taken even if the toggle has just turned the entry off;
                            // updateChoseUi then clears textId again when getD() is false.
                            textId = ((UserHelloContentVoV3) helloList.get(position)).getA();
                            tvTitle.setText(((UserHelloContentVoV3) helloList.get(position)).getC());
                            // Passing the entry lets updateChoseUi collapse the panel if the entry
                            // is now chosen, or reset the title and id if it is not.
                            updateChoseUi(dialog, tvTitle, imgView, false, type, cfg);
                            updateSendHell(dialog);
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showToast(helloContentCfg.getD().getD());
                        }
                    }
                });
            } else if (type == 2) {
                // Photo entries use a three-column grid and set photoId. The title becomes "已选"
                // through updateChoseUi rather than showing the entry's text.
                HelloPhotoDialogAdapter adapter = new HelloPhotoDialogAdapter(helloList);
                rl.setAdapter(adapter);
                rl.setLayoutManager(new GridLayoutManager(page, 3, RecyclerView.VERTICAL, false));
                adapter.setOnItemClickListener((adapter12, view, position) -> {
                    if (quickHelloHelper != null && helloContentCfg != null) {
                        if (!quickHelloHelper.isCondition(helloContentCfg, 2)) {//未满足打招呼
                            ToastUtil.showToast(helloContentCfg.getD().getD());
                            return;
                        }
                        boolean isSelect = quickHelloHelper.isSelect(helloContentCfg, 2);
                        boolean isCondition = quickHelloHelper.hasCondition(helloContentCfg, 2);
                        boolean isUnSelect = quickHelloHelper.isUnSelectAny(helloContentCfg);
                        boolean isAll = quickHelloHelper.isAllSelect(helloContentCfg);
                        if (userList != null && userList.size() > 0) {
                            quickHelloHelper.checkHuChiToast(helloContentCfg, 2);
                        }
                        if (isSelect || isCondition || isUnSelect || isAll) {
                            UserHelloContentVoV3 cfg = (UserHelloContentVoV3) helloList.get(position);
                            // 更新
                            updateList(helloList, position);
                            photoId = ((UserHelloContentVoV3) helloList.get(position)).getA();
                            updateChoseUi(dialog, tvTitle, imgView, false, type, cfg);
                            updateSendHell(dialog);
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showToast(helloContentCfg.getD().getD());
                        }
                    }
                });
            } else {
                // The fallback branch handles voice: it checks helper code 1, stores voiceId and
                // shows the entry's getF() as the row title.
                HelloHiDialogAdapter adapter = new HelloHiDialogAdapter(helloList, 1);
                rl.setAdapter(adapter);
                rl.setLayoutManager(new LinearLayoutManager(page, RecyclerView.VERTICAL, false));
                adapter.setOnItemClickListener((adapter13, view, position) -> {
                    if (quickHelloHelper != null && helloContentCfg != null) {
                        if (!quickHelloHelper.isCondition(helloContentCfg, 1)) {//未满足打招呼
                            ToastUtil.showToast(helloContentCfg.getD().getD());
                            return;
                        }
                        boolean isSelect = quickHelloHelper.isSelect(helloContentCfg, 1);
                        boolean isCondition = quickHelloHelper.hasCondition(helloContentCfg, 1);
                        boolean isUnSelect = quickHelloHelper.isUnSelectAny(helloContentCfg);
                        boolean isAll = quickHelloHelper.isAllSelect(helloContentCfg);
                        if (userList != null && userList.size() > 0) {
                            quickHelloHelper.checkHuChiToast(helloContentCfg, 1);
                        }
                        if (isSelect || isCondition || isUnSelect || isAll) {
                            UserHelloContentVoV3 cfg = (UserHelloContentVoV3) helloList.get(position);
                            // 更新
                            updateList(helloList, position);
                            voiceId = ((UserHelloContentVoV3) helloList.get(position)).getA();
                            tvTitle.setText(((UserHelloContentVoV3) helloList.get(position)).getF());
                            updateChoseUi(dialog, tvTitle, imgView, false, type, cfg);
                            updateSendHell(dialog);
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showToast(helloContentCfg.getD().getD());
                        }
                    }
                });
            }
        } else {
            // With no entries, the panel shows a prompt whose text depends on the kind; tapping it
            // opens the matching editor for text, photo or voice.
            rl.setVisibility(View.GONE);
            tvNull.setVisibility(View.VISIBLE);
            tvNull.setText(getHelloNull(type));
            tvNull.setOnClickListener(v -> {
                if (type == 0) {//文字
                    MFGT.INSTANCE.gotoEditHelloHiAt(page, false, false);
                } else if (type == 2) {//相册
                    MFGT.INSTANCE.gotoEditHelloPhotoAt(page);
                } else {//声音
                    MFGT.INSTANCE.gotoEditHelloVoiceAt(page);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    /**
     * 点击哪一项设置哪个为true，其余的都为false
     */
    private void updateList(List list, int position) {
        // Acts as a single-choice toggle. With three entries where entry 1 is true, clicking 1
        // makes all three false, while clicking 2 makes only entry 2 true. Null entries are
        // skipped.
        if (list != null) {
            for (int i = 0; i < list.size(); ++i) {
                UserHelloContentVoV3 bean = (UserHelloContentVoV3) list.get(i);
                if (bean != null) {
                    if (i == position) {
                        bean.setD(!bean.getD());
                    } else {
                        bean.setD(false);
                    }
                }
            }
        }
    }

    /**
     * update选择的UI
     */
    private void updateChoseUi(AlertDialog dialog, TextView tvTitle, ImageView imgView, Boolean isChose, int type, UserHelloContentVoV3 bean) {
        // Drives the three rows from two tags: the panel's tag (1 open, 0 closed) and each title's
        // tag (1 active). The two other rows are always reset to inactive, with arrow up and size
        // 16.
        if (dialog == null) {
            return;
        }
        ImageView otherImgBind1;
        TextView otherTvBind1;
        ImageView otherImgBind2;
        TextView otherTvBind2;
        // Picks the two rows that are not being updated, e.g. kind 2 (photo) yields voice and
        // text.
        if (type == 0) {
            otherImgBind1 = dialog.findViewById(R.id.yuanFenGirlVoiceImg);
            otherTvBind1 = dialog.findViewById(R.id.yuanFenGirlVoice);

            otherImgBind2 = dialog.findViewById(R.id.yuanFenGirlPhotoImg);
            otherTvBind2 = dialog.findViewById(R.id.yuanFenGirlPhoto);
        } else if (type == 2) {
            otherImgBind1 = dialog.findViewById(R.id.yuanFenGirlVoiceImg);
            otherTvBind1 = dialog.findViewById(R.id.yuanFenGirlVoice);

            otherImgBind2 = dialog.findViewById(R.id.yuanFenGirlTextImg);
            otherTvBind2 = dialog.findViewById(R.id.yuanFenGirlText);
        } else {
            otherImgBind1 = dialog.findViewById(R.id.yuanFenGirlTextImg);
            otherTvBind1 = dialog.findViewById(R.id.yuanFenGirlText);

            otherImgBind2 = dialog.findViewById(R.id.yuanFenGirlPhotoImg);
            otherTvBind2 = dialog.findViewById(R.id.yuanFenGirlPhoto);
        }
        FrameLayout tvTitleBg = dialog.findViewById(R.id.yuanFenChoseItemBg);
        // With an entry, its getD() decides the outcome: if true, the panel hides and the arrow
        // points up; if false, the title returns to its label, the matching id is cleared and the
        // panel stays visible.
        if (bean != null) {
            if (bean.getD()) {//当前选择了
                if (type == 2) {
                    tvTitle.setText("已选");
                }
                tvTitleBg.setVisibility(View.GONE);
                imgView.setImageResource(R.mipmap.icon_hello_up);
            } else {//当前未选择
                if (type == 1) {
                    tvTitle.setText("语音");
                    voiceId = "";
                } else if (type == 2) {
                    tvTitle.setText("相册");
                    photoId = "";
                } else {
                    tvTitle.setText("文字");
                    textId = "";
                }
                tvTitleBg.setVisibility(View.VISIBLE);
                imgView.setImageResource(R.mipmap.icon_hello_next);
            }
        }

        // The panel tag changes only when no entry is given; after an entry is picked it keeps 1,
        // so the next row click goes through the switch branch of checkVoice and its siblings.
        if (isChose) {//表示选择
            if (bean == null) {
                tvTitleBg.setVisibility(View.VISIBLE);
                tvTitleBg.setTag(1);
                imgView.setImageResource(R.mipmap.icon_hello_next);
            }
            tvTitle.setTextSize(AppUtil.getFontSize(KBaseAgent.Companion.getApplication(), 18));
            tvTitle.setTag(1);
        } else {//表示没有选择
            if (bean == null) {
                tvTitleBg.setVisibility(View.GONE);
                tvTitleBg.setTag(0);
                imgView.setImageResource(R.mipmap.icon_hello_up);
            }
            tvTitle.setTextSize(AppUtil.getFontSize(KBaseAgent.Companion.getApplication(), 16));
            tvTitle.setTag(0);
        }

        // Resetting the other titles' tags to 0 is what lets a later click on them switch the open
        // panel instead of closing it.
        otherTvBind1.setTag(0);
        otherTvBind2.setTag(0);

        otherImgBind1.setImageResource(R.mipmap.icon_hello_up);
        otherImgBind2.setImageResource(R.mipmap.icon_hello_up);

        otherTvBind1.setTextSize(AppUtil.getFontSize(KBaseAgent.Companion.getApplication(), 16));
        otherTvBind2.setTextSize(AppUtil.getFontSize(KBaseAgent.Companion.getApplication(), 16));

    }

    /**
     * Maps UI kinds to config lists: 0 gives getC1(), 2 gives getB1(), and any other value gives
     * getA1(). Callers must ensure helloContentCfg is non-null.
     */
    private List getHelloList(int type) {
        List list;
        if (type == 0) {//文字
            list = helloContentCfg.getC1();
        } else if (type == 2) {
            list = helloContentCfg.getB1();
        } else {
            list = helloContentCfg.getA1();
        }
        return list;
    }

    /**
     * 更新内容
     */
    private void updateSendHell(AlertDialog dialog) {
        // Builds the list of helper codes (1, 2, 3) that isSelect reports. The button is enabled
        // only if isCondition accepts that list and there are both users and card views; otherwise
        // its listener is removed.
        if (helloContentCfg == null || quickHelloHelper == null) {
            return;
        }
        //满足配置的选项
        List<Integer> config = new ArrayList<>();
        if (quickHelloHelper.isSelect(helloContentCfg, 1)) {
            config.add(1);
        }
        if (quickHelloHelper.isSelect(helloContentCfg, 2)) {
            config.add(2);
        }
        if (quickHelloHelper.isSelect(helloContentCfg, 3)) {
            config.add(3);
        }

        TextView tvSendHello = dialog.findViewById(R.id.yuanFenGirlHello);
        //选中特定条件以后需要执行的事件
        boolean isCondition = quickHelloHelper.isCondition(helloContentCfg, config);
        // An empty user list or a null view list always leaves the button disabled, whatever is
        // selected.
        if (isCondition && userList != null && userList.size() > 0 && itemViewList != null && itemViewList.size() > 0) {
            if (InitConfig.UI_TYPE == AppUiType.UI12) {
                tvSendHello.setBackgroundResource(AppUtils.getDrawableId("bg_dynamic_other"));
            } else {
                tvSendHello.setBackgroundResource(R.drawable.ui1_radius40_b857f4_bg);
            }
            // This listener calls sendHelloMsg directly, without the voice-or-text toast that the
            // provisional listener from sendHello shows.
            tvSendHello.setOnClickListener(v -> {
                sendHelloMsg(dialog, userList, itemViewList);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            tvSendHello.setOnClickListener(null);
            tvSendHello.setBackgroundResource(R.drawable.btn_yuanfen_unchose);
        }
    }

    /**
     * Installs the provisional send listener: it refuses when both voiceId and textId are empty
     * and otherwise sends. It then lets updateSendHell override it if the config is already
     * loaded.
     */
    private void sendHello(final AlertDialog dialog, final List users, final List viewList) {
        TextView tvSendHello = dialog.findViewById(R.id.yuanFenGirlHello);
        tvSendHello.setOnClickListener(v -> {
            if (TextUtils.isEmpty(voiceId) && TextUtils.isEmpty(textId)) {
                ToastUtil.showToast("语音和文字至少选择一项哦~");
            } else {
                sendHelloMsg(dialog, users, viewList);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        updateSendHell(dialog);
    }

    /**
     * 首页常量打招呼
     */
    private String nameInfo = "";//用户的名字
    /**
     * Comma-style accumulations built by AppUtils.combineData for the tracking report; they are
     * rebuilt on each send and read later in the request callbacks.
     */
    private String userIdInfo = "";//用户的Id

    /**
     * Collects the checked users, fills any empty greeting id from the config, and sends. Both
     * callbacks dismiss the dialog, so every request that is actually sent ends the dialog.
     */
    private void sendHelloMsg(final AlertDialog dialog, final List users, final List viewList) {

        ShenCeTrackHelper.INSTANCE.mainFunction("每日缘分弹窗，男号");

        List<Long> userIds = new ArrayList<>();
        // A null view list means the dialog was shown with no users; the send is refused and
        // reported as a failure.
        if (viewList == null) {
            ToastUtil.showToast("girlQuickHello_send 没有可打招呼的用户哦~");
            ShenCeTrackHelper.INSTANCE.reportHello("", "", "首页弹窗", false, "没有可选择的用户");
            return;
        }

        nameInfo = "";
        userIdInfo = "";
        // Bounded by both lists so that users without a card are never sent; e.g. 8 users and 6
        // cards consider only the first 6.
        for (int i = 0; i < users.size() && i < viewList.size(); ++i) {
            View v = (View) viewList.get(i);
            int flag = (int) v.getTag();
            if (flag == 1) {//选择的
                ChatUpUser user = (ChatUpUser) users.get(i);
                userIds.add(user.getA());
                nameInfo = AppUtils.combineData(nameInfo, user.getB());
                userIdInfo = AppUtils.combineData(userIdInfo, "" + user.getA());
            }
        }

        // If every card was unchecked, nothing is sent and the dialog stays open.
        if (userIds.size() <= 0) {
            ToastUtil.showToast("至少选择一个用户进行打招呼哦~");
            ShenCeTrackHelper.INSTANCE.reportHello("", "", "首页弹窗", false, "没有可选择的用户");
            return;
        }

        final HomePagePresenter presenter = HomePageData.getPresenter();
        if (presenter == null) {
            ShenCeTrackHelper.INSTANCE.reportHello("", "", "首页弹窗", false, "HomePagePresenter=null");
            return;
        }

        //判断声音和文字是否为空
        if (TextUtils.isEmpty(voiceId)) {//说明未选择数据
            // Each empty id takes the first config entry whose getD() is true, or stays empty;
            // helloContentCfg must be non-null here.
            voiceId = getCheckHelloId(helloContentCfg.getA1());
        }
        if (TextUtils.isEmpty(photoId)) {
            photoId = getCheckHelloId(helloContentCfg.getB1());
        }
        if (TextUtils.isEmpty(textId)) {
            textId = getCheckHelloId(helloContentCfg.getC1());
        }
        // All three ids are sent even when some are empty strings.
        presenter.girlQuickHelloSend(userIds, voiceId, textId, photoId, new RequestDataBack() {
            @Override
            public void onFail(String msg, int code, Object bean, int type) {
                ToastUtil.showToast(msg);
                dismiss(dialog);

                ShenCeTrackHelper.INSTANCE.reportHello(nameInfo, userIdInfo, "首页弹窗", false, msg + "_" + code);
            }

            @Override
            public void onSuccess(Object bean, String msg, String reason, int code, Integer unRead, Object music, int type) {
                // A success callback with a non-zero code is still reported as a failed greeting,
                // but the dialog is dismissed in either case.
                if (code != 0) {
                    ToastUtil.showToast(msg);
                    ShenCeTrackHelper.INSTANCE.reportHello(nameInfo, userIdInfo, "首页弹窗", false, msg + "_" + code);
                } else {
                    parseResult(msg);
                    ShenCeTrackHelper.INSTANCE.reportHello(nameInfo, userIdInfo, "首页弹窗", true, "");
                }
                dismiss(dialog);
            }
        });
    }

    /**
     * Returns the getA() of the first entry whose getD() is true, skipping nulls; a null list, an
     * empty list or no flagged entry returns "".
     */
    private String getCheckHelloId(List list) {
        if (list == null || list.size() == 0) {
            return "";
        }
        for (Object obj : list) {
            UserHelloContentVoV3 hello = (UserHelloContentVoV3) obj;
            if (hello != null && hello.getD()) {
                return hello.getA();
            }
        }
        return "";
    }

    /**
     * Shows the server message; when it contains "消息已过期", the same toast is shown a second time.
     */
    private void parseResult(String json) {
        ToastUtil.showToast(json);
        if (!TextUtils.isEmpty(json) && json.contains("消息已过期")) {
            ToastUtil.showToast(json);
        }
    }

    /**
     * Clears isShowing even when the dialog is null, but only resets the ids when there was a
     * dialog to dismiss.
     */
    private void dismiss(AlertDialog dialog) {
        try {
            isShowing = false;
            if (dialog != null) {
                DialogManger.dismiss(dialog);
                resetData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resetData() {
        this.textId = "";
        this.voiceId = "";
        this.photoId = "";
    }

    /**
     * Unlike reset(), this always nulls the dialog reference, even when the dialog was not
     * showing.
     */
    public void onDestroy() {
        reset();
        this.dialog = null;
        resetData();
    }

    /**
     * Prompt for an empty chooser, using the same kind codes as showVoiceContent: 0 text, 2 photo,
     * any other value voice.
     */
    private String getHelloNull(int type) {
        if (type == 0) {
            return "点击添加文字招呼";
        } else if (type == 2) {
            return "点击去上传相册招呼";
        } else {
            return "点击去录制语音招呼";
        }
    }
}
