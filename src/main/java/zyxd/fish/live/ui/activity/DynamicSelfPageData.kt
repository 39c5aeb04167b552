package zyxd.fish.live.ui.activity

import com.callenia.baselibrary.bean.PersonaDynamicRespond

/** The dynamics shown on my own page; a dynamic deleted on the server leaves the list, then onChanged redraws it. */
class DynamicSelfPageData(
    val list: MutableList<PersonaDynamicRespond>,
    private val onChanged: () -> Unit
) {
    fun delete(dynamicId: String?) {
        if (list.removeAll { it.a == dynamicId }) onChanged()
    }
}
