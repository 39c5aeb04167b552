package zyxd.fish.live.ui.family

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The family home's activity line: shows the activity text the home page sends, and only to
 * members of the family.
 */
class FamilyHomeActiveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun updateDataView(data: Any?, isJoinFamily: Boolean) {
        val text = data?.toString().orEmpty()
        visibility = if (isJoinFamily && text.isNotEmpty()) VISIBLE else GONE
        setText(text)
    }
}
