package zyxd.fish.live.manager

import android.content.Context
import android.content.Intent
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * The app's one WeChat client: sign-in, sharing and the merchant transfer page go through it.
 */
object WxAgent {

    /** The package's WeChat app id; empty until the package sets one. */
    private const val APP_ID = ""

    private var api: IWXAPI? = null

    @JvmStatic
    fun init(context: Context?) {
        if (context == null || api != null) return
        api = WXAPIFactory.createWXAPI(context.applicationContext, APP_ID, true).also { it.registerApp(APP_ID) }
    }

    @JvmStatic
    fun isWXAppInstalled(context: Context?): Boolean {
        init(context)
        return api?.isWXAppInstalled == true
    }

    /** Asks WeChat for a sign-in code; the answer comes back to the app's WeChat entry page. */
    @JvmStatic
    fun login(context: Context?) {
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = System.currentTimeMillis().toString()
        sendReq(context, req)
    }

    @JvmStatic
    fun sendReq(context: Context?, req: BaseReq) {
        init(context)
        api?.sendReq(req)
    }

    /** Hands WeChat's answer (the intent that started the entry page) to [handler]. */
    @JvmStatic
    fun handleIntent(context: Context?, intent: Intent?, handler: IWXAPIEventHandler) {
        init(context)
        api?.handleIntent(intent, handler)
    }

    /** Opens WeChat's merchant transfer page for the transfer the server described in [query]. */
    @JvmStatic
    fun transferAccounts(query: String?) {
        val req = WXOpenBusinessView.Req()
        req.businessType = "requestMerchantTransfer"
        req.query = query
        api?.sendReq(req)
    }
}
