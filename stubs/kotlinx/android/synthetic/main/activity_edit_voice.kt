// Stand-in for the Kotlin Android Extensions synthetic view accessors of layout activity_edit_voice: one property per
// view id its user reads, looked up by id in the activity's views.
package kotlinx.android.synthetic.main.activity_edit_voice

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zysj.tcyda.R
import zyxd.fish.live.ui.view.VoiceProgressView

val Activity.addHelloVoiceBtn: View get() = findViewById(R.id.addHelloVoiceBtn)
val Activity.editVoiceRl: RecyclerView get() = findViewById(R.id.editVoiceRl)
val Activity.voiceBg: View get() = findViewById(R.id.voiceBg)
val Activity.voiceCancel: View get() = findViewById(R.id.voiceCancel)
val Activity.voiceIcon: View get() = findViewById(R.id.voiceIcon)
val Activity.voiceProgress: VoiceProgressView get() = findViewById(R.id.voiceProgress)
val Activity.voiceRecodeTxt: TextView get() = findViewById(R.id.voiceRecodeTxt)
val Activity.voiceSave: View get() = findViewById(R.id.voiceSave)
val Activity.voiceTime: TextView get() = findViewById(R.id.voiceTime)
val Activity.voiceTipIcon: View get() = findViewById(R.id.voiceTipIcon)
val Activity.voiceTipRv: RecyclerView get() = findViewById(R.id.voiceTipRv)
