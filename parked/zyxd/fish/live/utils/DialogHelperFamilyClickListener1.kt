/*
 * Turns a click into a call to DialogHelper.handleFamilyClick1, passing its fifteen captured
 * values and the clicked view, which may be null. The Ref cells are shared, not copied, so
 * anything the handler writes into them is seen by every other holder of the same cells.
 */
package zyxd.fish.live.utils

import android.view.View
import kotlin.jvm.internal.Ref
import zyxd.fish.live.ui.family.FamilyHomePresenter

class DialogHelperFamilyClickListener1(private val i:Ref.IntRef,private val curChatInfo:Ref.ObjectRef<*>,private val helper:Ref.ObjectRef<*>,private val dialog:Ref.ObjectRef<*>,private val mailInfo:Ref.ObjectRef<*>,private val activity:Ref.ObjectRef<*>,private val view:Ref.ObjectRef<*>,private val content:Ref.ObjectRef<*>,private val llMailParends:Ref.ObjectRef<*>,private val llMailEmpty:Ref.ObjectRef<*>,private val tvDeleteMail:Ref.ObjectRef<*>,private val presenter:FamilyHomePresenter,private val revisedSearchAdapter:Ref.ObjectRef<*>,private val rvSearch:Ref.ObjectRef<*>,private val llcover:Ref.ObjectRef<*>):
    View.OnClickListener{
    override fun onClick(v: View?) {
        DialogHelper.handleFamilyClick1(i,curChatInfo,helper,dialog,mailInfo,activity,view,content,llMailParends,llMailEmpty,tvDeleteMail,presenter,revisedSearchAdapter,rvSearch,llcover,v)
    }
}
