package zyxd.fish.live.ui.family

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.callenia.baselibrary.bean.FamilyEditSettingReq
import zyxd.fish.live.base.BasePage
import zyxd.fish.live.data.CacheData

/**
 * Edits the family name. Saving sends the new text as the family's setting and closes the page on success.
 */
class FamilyEditNameActivity : BasePage() {

    private val homePresenter by lazy { FamilyHomePresenter() }
    private var familyId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        familyId = intent.getStringExtra("familyId") ?: ""
        val input = EditText(this).apply { setText(intent.getStringExtra("familyName") ?: "") }
        val save = Button(this).apply { text = "保存" }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(input)
            addView(save)
        })
        save.setOnClickListener {
            val text = input.text.toString().trim()
            if (text.isEmpty()) return@setOnClickListener
            val req = FamilyEditSettingReq(CacheData.mUserId, familyId, null, text, null, null, null, null)
            homePresenter.editFamilySettings(req) { code, _ ->
                if (code == 0) finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        homePresenter.onDestroy()
    }
}
