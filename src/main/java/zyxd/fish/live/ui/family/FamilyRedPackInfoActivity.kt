/*
 * Reads redlogid from the intent, fetches the packet's details once and fills the header and the
 * list of shares from the reply. The single request is kept so that onDestroy can dispose it.
 */
package zyxd.fish.live.ui.family

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.callenia.baselibrary.bean.FamilyImPageInfoReq
import com.callenia.baselibrary.bean.FamilyRedPackageInfoData
import com.callenia.baselibrary.utils.GlideUtilNew
import com.callenia.baselibrary.utils.http.RetrofitHelper
import com.callenia.baselibrary.utils.http.function.RetryWithDelay
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils
import com.zysj.tcyda.R
import io.reactivex.disposables.Disposable
import zyxd.fish.live.adapter.RedPackAdapter
import zyxd.fish.live.api.ApiService
import zyxd.fish.live.base.BasePage
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.utils.AppUtil

/**
 * Details of one family red packet (redlogid; type 1 after a grab, 2 from the grab dialog, 0 from a
 * message): the sender, its text, what this user got and who took the shares (getFamilyRedPackageInfo).
 */
class FamilyRedPackInfoActivity : BasePage() {

    private var redlogid = ""
    private var type = ""
    private var request: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_family_red_pack_info)
        AppUtil.initBackView(this, "红包详情", 0, false, null)
        // A missing extra leaves an empty id, which is still sent.
        redlogid = intent.getStringExtra("redlogid") ?: ""
        type = intent.getStringExtra("type") ?: ""
        val adapter = RedPackAdapter(mutableListOf())
        findViewById<RecyclerView>(R.id.redInfoRv).adapter = adapter
        // The red packet id goes in the second field of FamilyImPageInfoReq, the slot other calls
        // use for a family id. The error toast shows only after retryWhen gives up.
        request = RetrofitHelper.getApiService(ApiService::class.java)
            .getFamilyRedPackageInfo(FamilyImPageInfoReq(CacheData.mUserId, redlogid))
            .compose(SchedulerUtils.ioToMain())
            .retryWhen(RetryWithDelay())
            .subscribe({ result ->
                val info = result.data as? FamilyRedPackageInfoData ?: return@subscribe
                // If the reply's data is not a FamilyRedPackageInfoData, nothing is filled in and
                // no toast shows.
                GlideUtilNew.loadCircleIcon(findViewById<ImageView>(R.id.redInfoAvatar), info.g ?: "")
                findViewById<TextView>(R.id.redInfoName).text = "${info.b}的红包"
                findViewById<TextView>(R.id.redInfoText).text = info.c
                findViewById<TextView>(R.id.redInfoMine).text = info.d
                findViewById<TextView>(R.id.redInfoSummary).text = info.h
                // A null list of shares shows as an empty list.
                adapter.setList(info.f.orEmpty())
            }, { Toast.makeText(this, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show() })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops a late reply or the error toast from reaching this finished page.
        request?.dispose()
    }
}
