/*
 * Binds the edit-profile screen's views from PersonaRespond and CompleteRepo data and sends
 * single-field edits through RequestManager. The load functions each fill one section and wire its
 * clicks. Some clicks open another page and reset visitTime to 0 first. Tag helpers convert
 * between "#"-joined tag names, the tags shown in a FlexboxLayout, and their ids. isNoEdit and the
 * reward view both follow whether a CompleteRepo was given.
 */
package zyxd.fish.live.manager

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.callenia.baselibrary.bean.CompleteRepo
import com.callenia.baselibrary.bean.EditInfoOne
import com.callenia.baselibrary.bean.EditUserDetailInfo
import com.callenia.baselibrary.bean.EditUserDetailRequest
import com.callenia.baselibrary.bean.ModifyUserInfo
import com.callenia.baselibrary.bean.PersonaRespond
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.GlideEnum
import com.callenia.baselibrary.utils.GlideUtilNew
import com.google.android.flexbox.FlexboxLayout
import com.zysj.tcyda.R
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.page.PersonaCentreHelper
import zyxd.fish.live.request.RequestBack
import zyxd.fish.live.request.RequestManager
import zyxd.fish.live.ui.activity.SignTrueLoveActivity
import zyxd.fish.live.ui.activity.SoundSignActivity
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.ToastUtil

/**
 * Fills the views of the edit-my-info page and sends each edited field to the server under its key.
 */
object EditInfoManager {

    /** When the user opened (or came back to) the edit page; 0 while another page it opened is in front. */
    @JvmStatic
    var visitTime = 0L

    /** Set while the profile still has something to complete; leaving then asks first. */
    @JvmStatic
    var isNoEdit = false

    @JvmStatic
    @JvmOverloads
    fun updateInfo(activity: Activity?, key: String, value: String, index: Int, callback: (() -> Unit)? = null) {
        // Only the keys c, f, l, m and n are sent, each filling the same-named ModifyUserInfo
        // field. Any other key returns without a request.
        val userId = CacheData.mUserId
        val info = when (key) {
            "c" -> ModifyUserInfo(userId, c = value)
            "f" -> ModifyUserInfo(userId, f = value)
            "l" -> ModifyUserInfo(userId, l = value)
            "m" -> ModifyUserInfo(userId, m = value)
            "n" -> ModifyUserInfo(userId, n = value)
            else -> return
        }
        RequestManager.modifyUserInfo(activity, info, object : RequestBack() {
            override fun onSuccess(obj: Any?, msg: String?, code: Int, flag: Int) {
                // Success sets Constants.updateEditInfo before running the callback. On failure
                // the callback is not run, and a toast appears only when the server sent a
                // message.
                Constants.updateEditInfo = true
                callback?.invoke()
            }

            override fun onFail(msg: String?, code: Int, flag: Int) {
                if (!TextUtils.isEmpty(msg)) ToastUtil.showToast(msg)
            }
        })
    }

    @JvmStatic
    fun loadIcon(activity: Activity, url: String?) {
        // The placeholder follows the cached sex: 0 uses the girl circle, any other value the boy
        // one.
        val holder = if (CacheData.mSex == 0) R.mipmap.iv_bg_circle_girl else R.mipmap.iv_bg_circle_boy
        GlideUtilNew.loadRound(activity.findViewById(R.id.editIcon), url, GlideEnum.ALL, 6, holder)
    }

    @JvmStatic
    fun loadAlbumView(activity: Activity, list: List<com.callenia.baselibrary.bean.AlbumItemInfo>) {
        val container = activity.findViewById<LinearLayout>(R.id.editUserAlbumContainer) ?: return
        // The container is rebuilt from scratch, so an empty list leaves it empty.
        container.removeAllViews()
        // Each photo is an 80 dp square with a 9 dp right margin. Entries without a url are
        // skipped.
        val size = AppUtil.dip2px(activity, 80f)
        for (item in list) {
            if (TextUtils.isEmpty(item.url)) continue
            val image = ImageView(activity)
            val params = LinearLayout.LayoutParams(size, size)
            params.rightMargin = AppUtil.dip2px(activity, 9f)
            container.addView(image, params)
            GlideUtilNew.loadRound(image, AppUtil.getUrlPath(activity, item.url), GlideEnum.ALL, 6)
        }
    }

    @JvmStatic
    fun loadInfo(activity: Activity, persona: PersonaRespond, info: CompleteRepo?) {
        activity.findViewById<TextView>(R.id.editNickName)?.text = persona.a
        // Without the location view, the function returns before the location row gets its click
        // listener.
        val location = activity.findViewById<TextView>(R.id.editLocation) ?: return
        location.text = persona.base?.n ?: ""
        activity.findViewById<View>(R.id.editLocationLl)?.setOnClickListener {
            EditInfoClickManager.selectLocation(activity, location)
        }
    }

    /** Character and interest tags come from the persona; the choices need the edit detail request first. */
    @JvmStatic
    fun loadCharacterHobby(activity: Activity, persona: PersonaRespond, info: CompleteRepo?) {
        // The request has no failure handling. A reply arriving after the page has finished, or
        // one that is not EditUserDetailInfo, is dropped.
        RequestManager.getEditDetailInfo(EditUserDetailRequest(CacheData.mUserId), null, object : RequestBack() {
            override fun onSuccess(obj: Any?, msg: String?, code: Int, flag: Int) {
                if (obj !is EditUserDetailInfo || AppUtils.isPageFinish(activity)) return
                val helper = PersonaCentreHelper()
                // The last argument picks the label set: 0 for character tags from base.f, 1 for
                // hobby tags from base.g.
                helper.loadLabelOwn(
                    activity, persona.base?.f, activity.findViewById(R.id.editCharacterContainer),
                    activity.findViewById(R.id.editCharacterParent), activity.findViewById(R.id.editCharacterTv), obj, 0
                )
                helper.loadLabelOwn(
                    activity, persona.base?.g, activity.findViewById(R.id.editHobbyContainer),
                    activity.findViewById(R.id.editHobbyParent), activity.findViewById(R.id.editHobbyTv), obj, 1
                )
            }
        })
    }

    @JvmStatic
    fun initTrueLoveSign(activity: Activity, persona: PersonaRespond) {
        val sign = persona.t1 ?: ""
        // An empty sign shows the personal_complete string instead. The current sign is passed to
        // the sign page as "editSign".
        activity.findViewById<TextView>(R.id.editLoveSignTv)?.text =
            if (sign.isEmpty()) activity.getString(R.string.personal_complete) else sign
        activity.findViewById<View>(R.id.editLoveSignLl)?.setOnClickListener {
            visitTime = 0L
            AppUtils.startActivity(activity, SignTrueLoveActivity::class.java, mapOf("editSign" to sign), false)
        }
    }

    @JvmStatic
    fun loadVoiceSign(activity: Activity, persona: PersonaRespond) {
        val playImg = activity.findViewById<ImageView>(R.id.editVoidPlay) ?: return
        val pauseView = activity.findViewById<View>(R.id.editVoidPause) ?: return
        val lengthTv = activity.findViewById<TextView>(R.id.editVoiceLength) ?: return
        val url = persona.voiceSign
        val length = persona.voiceTime
        // With no recording, the pause view opens the recording page and the length text is blank.
        if (TextUtils.isEmpty(url)) {
            lengthTv.text = ""
            pauseView.setOnClickListener {
                visitTime = 0L
                AppUtils.startActivity(activity, SoundSignActivity::class.java, false)
            }
            return
        }
        // The length is shown in seconds with two quotes, e.g. 15 becomes 15''.
        lengthTv.text = "$length''"
        playImg.visibility = View.GONE
        pauseView.visibility = View.VISIBLE
        // Tapping the pause view swaps it for the play image and starts playback. Tapping the play
        // image swaps back and stops it.
        pauseView.setOnClickListener {
            pauseView.visibility = View.GONE
            playImg.visibility = View.VISIBLE
            EditInfoClickManager.playVoice(activity, lengthTv, length, playImg, pauseView, url, R.drawable.persona_voice_gif, null)
        }
        playImg.setOnClickListener {
            playImg.visibility = View.GONE
            pauseView.visibility = View.VISIBLE
            EditInfoClickManager.stopVoice(lengthTv, length, playImg)
        }
    }

    @JvmStatic
    fun updateEditRewardView(activity: Activity, info: CompleteRepo?) {
        // The reward row shows only when completion info is present.
        activity.findViewById<View>(R.id.remindLlEdit)?.visibility = if (info == null) View.GONE else View.VISIBLE
    }

    @JvmStatic
    fun isNoEditData(info: CompleteRepo?) {
        // Any non-null CompleteRepo counts as something still to complete.
        isNoEdit = info != null
    }

    /** The names of all selectable tags. */
    @JvmStatic
    fun getAllTag(userData: List<EditInfoOne>?): List<String> = userData?.mapNotNull { it.b } ?: emptyList()

    /** The tag names shown in the container, in order. */
    @JvmStatic
    fun getCheckTagList(bg: FlexboxLayout): List<String> {
        val list = ArrayList<String>()
        for (i in 0 until bg.childCount) {
            // Children without a tagTv, or with an empty text, are left out.
            val text = bg.getChildAt(i).findViewById<TextView>(R.id.tagTv)?.text?.toString()
            if (!TextUtils.isEmpty(text)) list.add(text!!)
        }
        return list
    }

    /** The ids of the chosen tag names ("a#b"), joined with "#" like the names. */
    @JvmStatic
    fun getId(userData: List<EditInfoOne>?, data: String): String {
        val names = data.split("#")
        // Ids follow userData's order, not the order of the names. Example: userData (1,"A"),
        // (2,"B"), (3,"C") with data "C#A" gives "1#3".
        return userData.orEmpty().filter { it.b in names }.mapNotNull { it.a }.joinToString("#")
    }
}
