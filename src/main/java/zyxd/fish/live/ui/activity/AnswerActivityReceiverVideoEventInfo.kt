package zyxd.fish.live.ui.activity

import com.callenia.baselibrary.bean.CommonNewCustomImMsgBean
import com.callenia.baselibrary.bean.GiftMsg
import com.google.gson.reflect.TypeToken

/**
 * Gson type token for parsing gift IM messages.
 */
class AnswerActivityReceiverVideoEventInfo : TypeToken<CommonNewCustomImMsgBean<GiftMsg>>() {}
