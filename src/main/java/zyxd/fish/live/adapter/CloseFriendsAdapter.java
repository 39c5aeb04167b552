/*
 * Shows a RecyclerView list of Relation records as friend rows, each with avatar, avatar frame,
 * nickname, online dot, message text, unread badge, hidden-chat tag and one action button. Binding
 * a row runs a fixed chain of helpers, and each helper sets one part of the VH views from the same
 * Relation. The action button is pat, greet or chat, chosen from the cached user sex value and the
 * relation's M or L flag. A successful request through the shared HelloPaiPaiPre swaps the button
 * to chat in place. Tapping the row opens the user's profile, and every navigation passes along
 * the source string given to the constructor.
 */
package zyxd.fish.live.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.baselibrary.bean.Relation;
import com.callenia.baselibrary.em.AppUiType;
import com.callenia.baselibrary.manager.ChatResourceLoader;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.CacheData;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.GlideUtilNew;
import com.callenia.baselibrary.utils.SoundPoolUtils;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.daltavia.frame.utils.ActivityUtils;
import com.zysj.tcyda.R;

import java.util.List;

import zyxd.fish.imnewlib.init.IMNAgent;
import zyxd.fish.live.manager.InitConfig;
import zyxd.fish.live.utils.AppUtil;
import zyxd.fish.live.utils.HelloPaiPaiPre;
import zyxd.fish.live.utils.MFGT;

public class CloseFriendsAdapter extends RecyclerView.Adapter<CloseFriendsAdapter.VH> {
    /**
     * The caller's list is stored by reference, not copied, so the caller's later changes show
     * after a notify; entries are cast to Relation when bound.
     */
    private final List mRelations;
    private final String source;
    /**
     * One presenter instance serves the greeting requests of every row.
     */
    private HelloPaiPaiPre helloPaiPaiPre = new HelloPaiPaiPre();

    public CloseFriendsAdapter(List relations, String from) {
        mRelations = relations;
        source = from;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception.
        return mRelations == null ? 0 : mRelations.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are adapter positions, so they identify slots in the list and not particular users.
        return position;
    }

    @NonNull
    @Override
    public CloseFriendsAdapter.VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(ZyBaseAgent.getApplication()).inflate(R.layout.friend_info_style_2, parent, false);
        return new VH(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull VH vh, int position) {
        if (mRelations == null) {
            return;
        }
        final int size = mRelations.size();
        Relation relation = null;
        // A position at or past the current size leaves relation null, and the row is left as it
        // was.
        if (position < size) {
            try {
                relation = (Relation) mRelations.get(position);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                return;
            }
        }
        if (relation == null) {
            return;
        }
        // Each helper overwrites its own views on every bind, so a recycled row shows nothing of
        // its previous Relation.
        loadIcon(vh, relation);
        loadNickName(vh, relation);
        updateOnlineState(vh, relation);
        vh.msgContent.setText(relation.getG());
        setUnreadState(vh, relation);
        setClickListener(vh, relation);
        loadHellState(vh, relation);
        loadIconCover(vh, relation);
        loadHideStatus(vh, relation);
        // With UI9, the bottom spacer shows only on rows whose A value equals that of the last
        // entry; with 5 rows, position 4 always matches itself, and another row matches only if
        // the same A value appears again.
        if (InitConfig.UI_TYPE == AppUiType.UI9
                && size > 0 && position < size) {// 大于0并且小于最大值
            Relation relation1 = (Relation) mRelations.get(size - 1);// 获取最后一个item,比较userid是否一致
            View bottomMarginView = vh.itemView.findViewById(R.id.bottomMarginView);
            if (relation.getA() == relation1.getA()) {
                bottomMarginView.setVisibility(View.VISIBLE);
            } else {
                bottomMarginView.setVisibility(View.GONE);
            }
        }
    }

    private void loadIconCover(VH vh, Relation relation) {
        // 加载头像框
        String cover = ChatResourceLoader.getIconCoverCircle(relation.getP(), AppUtils.getOtherGender());
        // An empty frame URL hides the cover view, so a recycled row does not keep another user's
        // frame.
        if (TextUtils.isEmpty(cover)) {
            vh.iconCover.setVisibility(View.GONE);
        } else {
            vh.iconCover.setVisibility(View.VISIBLE);
            GlideUtilNew.loadNoBg(vh.iconCover,cover);
        }
    }

    private void loadIcon(VH vh, Relation relation) {
        // 展示icon
        Object tag = vh.containerView.getTag();// 最后加载的头像
        String lastIconUrl = tag != null ? tag.toString() : "";
        // 当前头像
        String curIconUrl = relation.getC();
        vh.icon.setVisibility(View.VISIBLE);
        vh.containerView.setTag(curIconUrl);
        // Glide runs only when the URL changed; a recycled row that showed "a" and is bound to "a"
        // again skips the load, while an empty previous tag always loads.
        if (TextUtils.isEmpty(lastIconUrl) || !lastIconUrl.equals(curIconUrl)) {// 防止重复加载
            GlideUtilNew.loadCircleIcon(vh.icon, curIconUrl);
        }
    }

    private void loadNickName(VH vh, Relation relation) {
        AppUtils.setNickName(relation.getB(), vh.nickName, relation.getI(), relation.getJ());
    }

    private void setUnreadState(@NonNull VH vh, Relation relation) {
        long unReadCount = relation.getCount();
        // Only a count of exactly zero hides the badge; any other value is shown as its number.
        if (unReadCount == 0L) {
            vh.unReadCount.setVisibility(View.GONE);
        } else {
            vh.unReadCount.setVisibility(View.VISIBLE);
            vh.unReadCount.setText(String.valueOf(unReadCount));
        }
    }

    private void updateOnlineState(@NonNull VH vh, Relation relation) {
        if (relation.getK()) {// 在线
            vh.onLineIcon.setVisibility(View.VISIBLE);
        } else {// 离线
            vh.onLineIcon.setVisibility(View.GONE);
        }
    }

    public void setClickListener(@NonNull VH vh, Relation relation) {
        // The listener is replaced on every bind, so it captures the current Relation; without a
        // current activity the click is only tracked.
        vh.containerView.setOnClickListener(v -> {
            FragmentActivity activity = ZyBaseAgent.getActivity();
            if (activity != null) {
                MFGT.INSTANCE.gotoUserInfoActivity(activity, relation.getA(), source);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void loadHellState(VH vh, Relation relation) {
        // 判断是否需要展示打招呼
        if (CacheData.INSTANCE.getMSex() == 0) {
            if (relation.getM()) {// 展示拍一拍
                paiYiPai(vh, relation);
                return;
            }
        } else {
            if (relation.getL()) {// 展示打招呼
                daShan(vh, relation);
                return;
            }
        }
        chat(vh, relation);
    }

    private void paiYiPai(VH vh, Relation relation) {
        vh.helloIcon.setImageResource(R.mipmap.home_dynamic_paipai);
        vh.helloIcon.setOnClickListener(v -> {// 拍一拍点击
            // 调用接口 成功后 切换为聊天按钮
            sendHello(vh, relation);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }

    private void daShan(VH vh, Relation relation) {
        InitConfig.UI_TYPE.ordinal();
        vh.helloIcon.setImageResource(R.mipmap.home_dynamic_dashan);
        vh.helloIcon.setOnClickListener(v -> {
            sendHello(vh, relation);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void chat(VH vh, Relation relation) {
        vh.helloIcon.setImageResource(R.mipmap.home_dynamic_msg);// 展示聊天按钮
        vh.helloIcon.setOnClickListener(v -> {// 点击聊天按钮
            // Only the model count is zeroed; the badge view changes on the next bind of this row.
            relation.setCount(0L);
            // The opened chat's id is stored in a global before the chat screen starts.
            Constants.onChatPageUserId = String.valueOf(relation.getA());
            IMNAgent.startChatActivity(ZyBaseAgent.getActivity(), AppUtil.toString(relation.getA()),
                    relation.getB(), relation.getC(), source);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void sendHello(VH vh, Relation relation) {
        // Clicks are blocked until the request callback, which prevents duplicate pat or greet
        // requests.
        vh.helloIcon.setClickable(false);
        if (CacheData.INSTANCE.getMSex() == 0) {// 拍一拍
            helloPaiPaiPre.paiPaiBack(relation.getA(), relation.getB(),
                    source, (code, msg, data) -> {
                        if (vh.helloIcon != null) {
                            vh.helloIcon.setClickable(true);
                        }
                        // On code 0 the device vibrates and the button becomes chat; on any other
                        // code it stays pat and becomes clickable again.
                        if (code == 0) {
                            Activity topActivity = ActivityUtils.INSTANCE.getTopActivity();
                            if (topActivity != null) {
                                SoundPoolUtils.getInstance(topActivity, false, true).startVibratorWave();// 震动
                            }
                            chat(vh, relation);
                        }
                    });
        } else {// 打招呼
            helloPaiPaiPre.helloBack(relation.getA(), relation.getB(),
                    source, (code, msg, data) -> {
                        if (vh.helloIcon != null) {
                            vh.helloIcon.setClickable(true);
                        }
                        if (code == 0) {
                            // Clearing L keeps later binds of this row on the chat button instead
                            // of greet.
                            relation.setL(false);
                            chat(vh, relation);
                        }
                    });
        }

    }

    private void loadHideStatus(VH vh, Relation relation) {
        int hidden = relation.getO();
        // Only the value 1 shows the hidden-chat tag; 0 and any other value hide it.
        if(hidden==1){
            vh.chatHideTag.setVisibility(View.VISIBLE);
        }else{
            vh.chatHideTag.setVisibility(View.GONE);
        }
    }

    public static class VH extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView unReadCount;
        public TextView nickName;
        public TextView msgContent;
        public FrameLayout containerView;
        public View onLineIcon;
        private ImageView helloIcon;
        public ImageView iconCover;
        private TextView chatHideTag;// 私聊用户是否隐藏过聊天

        /**
         * Child views are looked up once per holder and reused on every bind.
         */
        public VH(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.friendInfoIcon);
            unReadCount = itemView.findViewById(R.id.friendInfoUnRead);
            nickName = itemView.findViewById(R.id.friendInfoName);
            msgContent = itemView.findViewById(R.id.friendInfoContent);
            containerView = itemView.findViewById(R.id.friendInfoContainer);
            onLineIcon = itemView.findViewById(R.id.friendInfoOnline);
            helloIcon = itemView.findViewById(R.id.friendInfoHelloIcon);
            iconCover = itemView.findViewById(R.id.friendInfoIconCover);
            chatHideTag = itemView.findViewById(R.id.chatHideTag);
        }
    }
}
