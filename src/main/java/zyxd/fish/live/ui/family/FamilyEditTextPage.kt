package zyxd.fish.live.ui.family

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.callenia.baselibrary.bean.FamilyEditSettingReq
import org.greenrobot.eventbus.EventBus
import zyxd.fish.live.base.BasePage
import zyxd.fish.live.event.EditFamilySettingEvent

/**
 * A page that edits one text setting of a family: the family id in the extra [idKey], the current text in [textKey].
 * Saving sends the new text as the family's setting ([request]); on success it posts EditFamilySettingEvent and closes.
 */
abstract class FamilyEditTextPage(private val idKey: String, private val textKey: String) : BasePage() {

    private val homePresenter by lazy { FamilyHomePresenter() }
    private var familyId = ""

    abstract fun request(familyId: String, text: String): FamilyEditSettingReq

    /** The new [text] saved, before the page closes. */
    open fun saved(text: String) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        familyId = intent.getStringExtra(idKey) ?: ""
        val input = EditText(this).apply { setText(intent.getStringExtra(textKey) ?: "") }
        val save = Button(this).apply { text = "保存" }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(input)
            addView(save)
        })
        save.setOnClickListener {
            val text = input.text.toString().trim()
            if (text.isEmpty()) return@setOnClickListener
            homePresenter.editFamilySettings(request(familyId, text)) { code, _ ->
                if (code == 0) {
                    EventBus.getDefault().post(EditFamilySettingEvent(0)) // the open settings and home pages reload it
                    saved(text)
                    finish()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        homePresenter.onDestroy()
    }
}
