// Stand-in for the app's TUIKit fork (com.tencent.qcloud.tuikit.timcommon.interfaces.OnItemClickListener): click on a message.
package com.tencent.qcloud.tuikit.timcommon.interfaces;

import android.view.View;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

public interface OnItemClickListener {
    void onMessageClick(View view, TUIMessageBean messageBean);
}
