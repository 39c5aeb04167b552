/*
 * Binds one system-secretary message into a list row and provides the screen's back bar.
 * loadSecretary first sets the row time, then picks a rendering. Messages from
 * "system_secretary_v2" get a title plus rich text through RichTextUtil, with the picture hidden.
 * All others get a title, plain content, clickable highlight spans and an optional picture that
 * can open a web page. Highlight spans resolve their targets at click time from the message's map,
 * either a web page or a user's profile page.
 */
package zyxd.fish.live.page;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.callenia.baselibrary.bean.SystemSecretaryRes;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.DateTimeUtil;
import com.callenia.baselibrary.utils.GlideEnum;
import com.callenia.baselibrary.utils.GlideUtilNew;
import com.callenia.baselibrary.utils.RichTextUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.imsdk.conversation.SecretaryDataHelper;
import com.zysj.tcyda.R;

import java.util.Date;
import java.util.List;
import java.util.Map;

import zyxd.fish.live.ui.activity.PersonaHomePage2;
import zyxd.fish.live.utils.AppUtil;
import zyxd.fish.live.utils.ToastUtil;

public class SecretaryPageManager {
    public void initBack(Activity mActivity){
        // The finish call is skipped when the activity is already finishing, and any exception
        // only prints a trace.
        AppUtil.initBackView(mActivity, "系统小秘书", 0, false, type -> {
            try{
                if (mActivity != null && !mActivity.isFinishing()) {
                    mActivity.finish();
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        });
    }
    public void loadSecretary(Activity mActivity, View convertView, SystemSecretaryRes item){

        List<SystemSecretaryRes> mData = SecretaryDataHelper.INSTANCE.getDataList();
        // The check is on the shared list, not on the item; when that list is empty a toast is
        // shown and the row is left unfilled.
        if (mData == null || mData.size() == 0) {
            ToastUtil.showToast("暂无消息~");
            return;
        }
        long timeStamp = item.getTimeStamp();
        // The item time is in seconds and Date wants milliseconds, e.g. 60 becomes 60000.
        Date date = new Date(timeStamp * 1000);
        String formatText = DateTimeUtil.getTimeFormatText(date);
        TextView systemTime = convertView.findViewById(R.id.systemTime);
        systemTime.setText(formatText);

        // V2 messages return early, so the highlight spans and loadImage below are not applied to
        // them; only the time set above is shared.
        if (TextUtils.equals(item.getMsgUserName(),"system_secretary_v2")){
            loadSecretaryV2(convertView,item);
            return;
        }
        String title = item.getMsgTitle();
        TextView systemTitle = convertView.findViewById(R.id.systemTitle);
        // Both branches set visibility, so a reused row view never keeps the previous item's title
        // state.
        if (TextUtils.isEmpty(title)) {
            systemTitle.setVisibility(View.GONE);
        } else {
            systemTitle.setText(title);
            systemTitle.setVisibility(View.VISIBLE);
        }

        String content = item.getMsgContent();
        TextView systemContent = convertView.findViewById(R.id.systemContent);
        // Plain text is set first; it is replaced by a spannable only when both the highlight list
        // and the map are non-empty.
        systemContent.setText(content);

        List<String> highlightTextList = item.getHighlightText();
        Map<String, String> highlightTextMap = item.getHighlightTextMap();
        if (highlightTextList != null && highlightTextList.size() > 0 && highlightTextMap != null && highlightTextMap.size() > 0) {
            loadHighlightContent(mActivity, systemContent, content, highlightTextList, highlightTextMap);
        }

        loadImage(mActivity, convertView, item);
    }

    private void loadSecretaryV2(View convertView, SystemSecretaryRes item){
        // V2 rows never show the picture, hiding any left from a previous item.
        convertView.findViewById(R.id.systemPic).setVisibility(View.GONE);
        TextView systemTitle = convertView.findViewById(R.id.systemTitle);
        systemTitle.setText(item.getTitle());
        if (TextUtils.isEmpty(item.getTitle())) {
            systemTitle.setVisibility(View.GONE);
        } else {
            systemTitle.setText(item.getTitle());
            systemTitle.setVisibility(View.VISIBLE);
        }
        TextView systemContent = convertView.findViewById(R.id.systemContent);
        RichTextUtil.loadRichText(systemContent, item.getContent(), item.getHighlightJumpMap(), com.callenia.baselibrary.utils.AppUtils.dip2px(20.f), true, 0, "系统小秘书");
    }

    /**
     * Builds one spannable from the content, adds a blue, non-underlined clickable span per
     * highlight, then replaces the text view's content with it.
     */
    public void loadHighlightContent(Activity mActivity, TextView systemContent, String content, List<String> highlightList, Map<String, String> jumpInfoMap) {
        SpannableString ss = new SpannableString(content);
        // FixMe 会存在一个bug，当遍历循环时，存在highlight一样的时候会出现bug
        for (String highlight : highlightList) {
            if (TextUtils.isEmpty(highlight)) {
                continue;
            }
            // Only the first occurrence of each highlight is linked; one the content lacks is skipped.
            int startIndex = content.indexOf(highlight);
            if (startIndex < 0) {
                continue;
            }
            // The end index is exclusive, e.g. content "Hi Bob!" with highlight "Bob" gives start
            // 3 and end 6.
            int endIndex = startIndex + highlight.length();

            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // The target is looked up by highlight text when the span is tapped; an empty
                    // or missing target only records the click.
                    String jumpInfo = jumpInfoMap.get(highlight);
                    if (TextUtils.isEmpty(jumpInfo)) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                        return;
                    }
                    // Any target containing "http" opens the web page; anything else is converted
                    // to a long and opened as a user id on PersonaHomePage2.
                    if (jumpInfo.contains("http")) {
                        AppUtil.jumpToMyWebPage(mActivity, jumpInfo, "", false);
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                        return;
                    }
                    Intent intent = new Intent(mActivity, PersonaHomePage2.class);
                    intent.putExtra("userId", AppUtil.toLong(jumpInfo));
                    intent.putExtra("source", "系统小秘书");
                    mActivity.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(Color.parseColor("#007AFF"));
                    ds.setUnderlineText(false);
                }
            }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        systemContent.setText(ss);
        // Without LinkMovementMethod the text view would not route taps to the ClickableSpans.
        systemContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Shows the item's picture if it has a URL and hides it otherwise, so recycled rows never keep
     * an old picture.
     */
    public void loadImage(Activity mActivity, View convertView, SystemSecretaryRes item) {
        String imgUrl = item.getImgUrl();
        ImageView systemPic = convertView.findViewById(R.id.systemPic);
        if (TextUtils.isEmpty(imgUrl)) {
            systemPic.setVisibility(View.GONE);
            return;
        }
        systemPic.setVisibility(View.VISIBLE);

        // Gender 0 uses loadRound and any other value loadRoundIcon, both with the top corners
        // rounded at radius 10.
        if (AppUtils.getMyGender() == 0) {
            GlideUtilNew.loadRound(systemPic, imgUrl, GlideEnum.TOP, 10);
        } else {
            GlideUtilNew.loadRoundIcon(systemPic, imgUrl, GlideEnum.TOP, 10);
        }
        // A new listener is set on each bind; it opens a web page only for a non-empty jump URL,
        // and the click is recorded either way.
        systemPic.setOnClickListener(v -> {
            String jumpUrl = item.getImgJumpUrl();
            if (!TextUtils.isEmpty(jumpUrl)) {
                AppUtil.jumpToMyWebPage(mActivity, jumpUrl, "", false);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
