/*
 * Wraps the family endpoints of ApiService for pages and dialogs. Each call builds its request
 * body, mostly from CacheData.mUserId and a family id, and runs it through request. request keeps
 * the subscription in one CompositeDisposable and hands code, msg and data to that call's handler.
 * Each handler decides for its own call whether to toast msg, update the FamilyHomeView, post an
 * event, navigate or just forward to the caller's callback. Owners call onDestroy when they go
 * away, so pending requests stop calling back into a closed page.
 */
package zyxd.fish.live.ui.family

import com.callenia.baselibrary.bean.ApplyJoinFamilyReq
import com.callenia.baselibrary.bean.ChangeGroupOwnerReq
import com.callenia.baselibrary.bean.DrawActiveRewardReq
import com.callenia.baselibrary.bean.FamilyDynamicListReq
import com.callenia.baselibrary.bean.FamilyEditSettingReq
import com.callenia.baselibrary.bean.FamilyHomeRepo
import com.callenia.baselibrary.bean.FamilyImPageInfoReq
import com.callenia.baselibrary.bean.FamilyInviteOfAppReq
import com.callenia.baselibrary.bean.FamilyMemberListReq
import com.callenia.baselibrary.bean.FamilySettingRepo
import com.callenia.baselibrary.bean.FamilyTabInfo
import com.callenia.baselibrary.bean.OutFamilyReq
import com.callenia.baselibrary.bean.HttpResult
import com.callenia.baselibrary.bean.UserId
import com.callenia.baselibrary.bean.invitePanelListBean
import com.callenia.baselibrary.bean.invitePanelListData
import com.callenia.baselibrary.bean.invitePanelListReq
import com.callenia.baselibrary.event.FamilyDissEvent
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.callenia.baselibrary.utils.http.RetrofitHelper
import com.callenia.baselibrary.utils.http.function.RetryWithDelay
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus
import zyxd.fish.live.api.ApiService
import zyxd.fish.live.callback.CallBackAny
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.utils.DialogHelper
import zyxd.fish.live.utils.MFGT
import zyxd.fish.live.utils.showToast

/**
 * Family requests: home page, settings, members and roles, joining, invites and rewards. Results
 * go to the view or to the callback each call passes; a failed request answers code -1.
 */
class FamilyHomePresenter(private val view: FamilyHomeView? = null) {

    /**
     * Created on first use, so a presenter that never sends a request never looks up the service.
     */
    private val apiService by lazy { RetrofitHelper.getApiService(ApiService::class.java) }
    /**
     * Holds this presenter's in-flight subscriptions until onDestroy clears them.
     */
    private val disposables = CompositeDisposable()

    /**
     * The handler runs once per call. On a response it gets the server's code, msg and data; on an
     * error it gets -1 and the error's message once retryWhen stops retrying. A non-zero code is
     * not an error here: it reaches the handler like any other response.
     */
    private fun <T> request(call: Observable<HttpResult<T>>, back: (code: Int, msg: String?, data: Any?) -> Unit) {
        disposables.add(
            call.compose(SchedulerUtils.ioToMain<HttpResult<T>>())
                .retryWhen(RetryWithDelay())
                .subscribe({ back(it.code, it.msg, it.data) }, { back(-1, it.message, null) })
        )
    }

    /**
     * A null or empty msg shows nothing, so handlers can pass the server's msg without checking
     * it.
     */
    private fun toastMsg(msg: String?) {
        if (!msg.isNullOrEmpty()) com.callenia.baselibrary.utils.ToastUtil.showToast(msg)
    }

    /**
     * Body for calls keyed by family: the current user's id paired with the given family id.
     */
    private fun pageReq(familyId: String) = FamilyImPageInfoReq(CacheData.mUserId, familyId)

    /**
     * The view is told only when code is 0 and data is a FamilyHomeRepo; code 0 with other data
     * does nothing, not even a toast.
     */
    fun familyHomePage(familyId: String) {
        request(apiService.familyHomePage(pageReq(familyId))) { code, msg, data ->
            if (code == 0 && data is FamilyHomeRepo) view?.familyHomeSuccess(data) else if (code != 0) toastMsg(msg)
        }
    }

    /**
     * Same shape as familyHomePage: settings reach the view only as a FamilySettingRepo.
     */
    fun familySettingsMenu(familyId: String) {
        request(apiService.familySettingsMenu(pageReq(familyId))) { code, msg, data ->
            if (code == 0 && data is FamilySettingRepo) view?.familySettingsSuccess(data) else if (code != 0) toastMsg(msg)
        }
    }

    /**
     * Failures are toasted here, and back still gets every outcome, so callers need not toast
     * again.
     */
    fun editFamilySettings(req: FamilyEditSettingReq, back: (code: Int, msg: String?) -> Unit) {
        request(apiService.editFamilySettings(req)) { code, msg, _ ->
            if (code != 0) toastMsg(msg)
            back(code, msg)
        }
    }

    /** Dissolving tells the family pages that the family is gone. */
    fun dissolveFamily(familyId: String) {
        // The server's msg is shown for success and failure alike; only success posts the event.
        request(apiService.dissolveFamily(pageReq(familyId))) { code, msg, _ ->
            toastMsg(msg)
            if (code == 0) EventBus.getDefault().post(FamilyDissEvent(familyId, 0))
        }
    }

    fun leaveFamily(familyId: String) {
        // On success the activity that ZyBaseAgent reports as current is finished, whichever page
        // that is; if it returns null, nothing closes.
        request(apiService.leaveFamily(pageReq(familyId))) { code, msg, _ ->
            toastMsg(msg)
            if (code == 0) ZyBaseAgent.getActivity()?.finish()
        }
    }

    /**
     * A plain join: source 0 and no inviter (0).
     */
    fun joinFamily(familyId: String) = applyJoinFamily(familyId, 0, 0L)

    fun applyJoinFamily(familyId: String, source: Int, inviterId: Long) {
        // The code is not checked: the msg that comes back, success or failure, is the only
        // feedback.
        request(apiService.applyJoinFamily(ApplyJoinFamilyReq(CacheData.mUserId, familyId, source, inviterId))) { _, msg, _ ->
            toastMsg(msg)
        }
    }

    /** Joining from a 1:1 chat invite; the inviter is the chat partner. */
    fun joinFamily1v1(familyId: String?, otherId: Long, presenter: FamilyHomePresenter?) {
        // A null family id sends nothing. When another presenter is given, the request joins that
        // presenter's disposables and is cleared with it.
        familyId ?: return
        (presenter ?: this).applyJoinFamily(familyId, 1, otherId)
    }

    fun familyInviteOfApp(otherId: Long, back: CallBackAny?) {
        // msg is toasted on any code, then back, if given, gets the full result.
        request(apiService.familyInviteOfApp(FamilyInviteOfAppReq(CacheData.mUserId, otherId))) { code, msg, data ->
            toastMsg(msg)
            back?.onBack(code, msg, data)
        }
    }

    /** Invites one user of the invite panel; a sent invite marks the row as shared. */
    fun familyInviteOfAppList(item: invitePanelListBean, back: CallBackAny?) {
        // item.a is the invited user's id.
        familyInviteOfApp(item.a, object : CallBackAny {
            override fun onBack(code: Int, msg: String?, data: Any?) {
                // Set before forwarding, so the caller's callback already sees the row as shared
                // and can redraw it.
                if (code == 0) item.isShare = true
                back?.onBack(code, msg, data)
            }
        })
    }

    /** Opens the create page when the server allows this user to create a family. */
    fun checkCreateFamily() {
        // Code 0 is the go-ahead; any other code shows the server's reason and opens nothing.
        request(apiService.checkCreateFamily(UserId(CacheData.mUserId))) { code, msg, _ ->
            if (code == 0) MFGT.gotoCreateFamilyActivity(ZyBaseAgent.getActivity()) else toastMsg(msg)
        }
    }

    /** Creates the family; the callback gets its plaza card. */
    fun createFamily(req: CreateFamilyReq, back: (FamilyTabInfo) -> Unit) {
        // back runs only for code 0 with a FamilyTabInfo. Every other case toasts msg, including
        // code 0 with other data, where an empty msg shows nothing.
        request(apiService.createFamily(req)) { code, msg, data ->
            if (code == 0 && data is FamilyTabInfo) back(data) else toastMsg(msg)
        }
    }

    fun getRecruitRedPackageList(back: CallBackAny) {
        request(apiService.getRecruitRedPackageList(UserId(CacheData.mUserId))) { code, msg, data -> back.onBack(code, msg, data) }
    }

    fun familyBlackList(familyId: String, back: CallBackAny) {
        request(apiService.familyBlackList(pageReq(familyId))) { code, msg, data -> back.onBack(code, msg, data) }
    }

    /** Takes the user off the family's blacklist. */
    fun removeFamilyBlack(familyId: String, userId: Long, back: () -> Unit) {
        // The body takes a list of users; here it holds just this one.
        request(apiService.removeFamilyBlack(OutFamilyReq(CacheData.mUserId, familyId, listOf(userId), 0))) { code, msg, _ ->
            if (code == 0) back() else toastMsg(msg)
        }
    }

    fun familyGuide(page: String, back: CallBackAny) {
        // When the server sends no msg, the page tag takes its place, so familyGuideInvite's
        // callback gets "HomePage" as msg.
        request(apiService.familyGuide(UserId(CacheData.mUserId))) { code, msg, data ->
            back.onBack(code, msg ?: page, data)
        }
    }

    fun getUserFamilyInfo(back: CallBackAny) {
        request(apiService.getUserFamilyInfo(UserId(CacheData.mUserId))) { code, msg, data -> back.onBack(code, msg, data) }
    }

    fun getRedPackageRecruitInlet(back: CallBackAny) {
        request(apiService.getRedPackageRecruitInlet(UserId(CacheData.mUserId))) { code, msg, data -> back.onBack(code, msg, data) }
    }

    fun drawActiveReward(familyId: String, chestId: String, back: CallBackAny) {
        // Failures are toasted here; back gets every outcome.
        request(apiService.drawActiveReward(DrawActiveRewardReq(CacheData.mUserId, familyId, chestId))) { code, msg, data ->
            if (code != 0) toastMsg(msg)
            back.onBack(code, msg, data)
        }
    }

    fun familyShareInfo(familyId: String, back: CallBackAny) {
        request(apiService.familyShareInfo(pageReq(familyId))) { code, msg, data -> back.onBack(code, msg, data) }
    }

    fun familyDynamic(req: FamilyDynamicListReq, back: CallBackAny) {
        request(apiService.familyDynamic(req)) { code, msg, data -> back.onBack(code, msg, data) }
    }

    fun familyMemberList(req: FamilyMemberListReq, back: CallBackAny) {
        request(apiService.familyMemberList(req)) { code, msg, data -> back.onBack(code, msg, data) }
    }

    fun familyMemberListByRole(req: FamilyMemberListReq, back: CallBackAny) {
        request(apiService.familyMemberListByRole(req)) { code, msg, data -> back.onBack(code, msg, data) }
    }

    fun changeGroupOwner(req: ChangeGroupOwnerReq, back: () -> Unit) {
        // msg is shown for any outcome; back runs only for code 0.
        request(apiService.changeGroupOwner(req)) { code, msg, _ ->
            toastMsg(msg)
            if (code == 0) back()
        }
    }



    fun invitePanelList(req: invitePanelListReq, back: CallBackAny) {
        request(apiService.invitePanelList(req)) { code, msg, data -> back.onBack(code, msg, data) }
    }

    /** First page of the invite panel, shown in the invite dialog. */
    fun invitePanelListFirst(back: CallBackAny?) {
        // Always asks for the first page; further pages go through invitePanelList.
        invitePanelList(invitePanelListReq(CacheData.mUserId, 1, 1), object : CallBackAny {
            override fun onBack(code: Int, msg: String?, data: Any?) {
                val activity = ZyBaseAgent.getActivity()
                // The dialog needs a current activity. If there is none, or data has another type,
                // no dialog opens, and with code 0 no toast shows either.
                if (code == 0 && data is invitePanelListData && activity != null) {
                    // The dialog is given this presenter, so whatever it sends through it is
                    // tracked by these disposables.
                    DialogHelper().showFamilyInvite(activity, data, this@FamilyHomePresenter)
                } else if (code != 0) {
                    toastMsg(msg)
                }
                // back, if given, gets every outcome after the dialog or toast.
                back?.onBack(code, msg, data)
            }
        })
    }

    /**
     * clear disposes every pending request so no handler runs afterwards, yet it leaves the
     * container usable, so a later call still works.
     */
    fun onDestroy() {
        disposables.clear()
    }
}
