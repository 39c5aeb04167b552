// Stand-in for the app's TUIKit fork (com.tencent.qcloud.tuikit.tuichat.bean.GroupInfo): a group chat.
package com.tencent.qcloud.tuikit.tuichat.bean;

public class GroupInfo extends ChatInfo {
}
