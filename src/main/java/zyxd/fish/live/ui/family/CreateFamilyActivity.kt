package zyxd.fish.live.ui.family

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.callenia.baselibrary.utils.GlideEnum
import com.callenia.baselibrary.utils.GlideUtilNew
import com.callenia.baselibrary.utils.ToastUtil
import com.squareup.moshi.Json
import com.zysj.tcyda.R
import zyxd.fish.live.base.BasePage
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.MFGT

/** A new family of user a: b its name, c its avatar, d its notice. */
data class CreateFamilyReq(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: String,
    @Json(name = "c") val c: String,
    @Json(name = "d") val d: String
)

/**
 * Create-a-family page, opened once checkCreateFamily allows it: the name, the notice and the avatar (the
 * creator's own until the owner changes the cover in the settings) go out as createFamily; the new
 * family's home page follows.
 */
class CreateFamilyActivity : BasePage() {

    private val homePresenter by lazy { FamilyHomePresenter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_family)
        AppUtil.initBackView(this, "创建家族", 0, false, null)
        val avatar = CacheData.mAvatar
        GlideUtilNew.loadRound(findViewById<ImageView>(R.id.createFamilyAvatar), avatar, GlideEnum.ALL, 6)
        findViewById<View>(R.id.createFamilySure).setOnClickListener {
            val name = findViewById<EditText>(R.id.createFamilyName).text.toString().trim()
            if (name.isEmpty()) {
                ToastUtil.showToast("请输入家族名称")
                return@setOnClickListener
            }
            val notice = findViewById<EditText>(R.id.createFamilyNotice).text.toString().trim()
            homePresenter.createFamily(CreateFamilyReq(CacheData.mUserId, name, avatar, notice)) { family ->
                MFGT.gotoFamilyHomeActivity(this, family.a)
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        homePresenter.onDestroy()
    }
}
