/*
 * Captures IMConversationBean as a Gson TypeToken for generic-aware deserialization.
 */
package zyxd.fish.imnewlib.chatpage

import com.google.gson.reflect.TypeToken
import com.daltavia.pins_common.bean.IMConversationBean

class ConversationTypeToken : TypeToken<IMConversationBean>()
