package zyxd.fish.live.ui.activity

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import com.callenia.baselibrary.bean.LiveRoomMsg
import com.callenia.baselibrary.bean.UserReq
import com.callenia.baselibrary.bean.getLiveRoomUserInfoReq
import com.callenia.baselibrary.event.LiveItemStart
import com.callenia.baselibrary.utils.GlideUtilNew
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.utils.http.function.RetryWithDelay
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils
import com.callenia.baselibrary.utils.trtc.RingToneHelper
import com.luck.picture.lib.basic.PictureSelector
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tencent.imsdk.v2.V2TIMGroupInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.daltavia.pins_common.utils.PictureSelectorUtils
import com.zysj.tcyda.R
import java.io.IOException
import kotlinx.android.synthetic.main.fragment_live_room.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.imageResource
import zyxd.fish.live.base.BaseFragment
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.event.LiveCallEve
import zyxd.fish.live.manager.ForbidDialogManager
import zyxd.fish.live.utils.GiftAnimListener
import zyxd.fish.live.utils.GiftAnimView
import zyxd.fish.live.utils.ToastUtil
import zyxd.fish.live.utils.WeakHandler

class LiveRoomFragment : BaseFragment(), WeakHandler.IHandler {
    var messageData: MutableList<LiveRoomMsg> = ArrayList()
    var isJoinRoom: Boolean = false
    var isnext: Boolean = false

    // Scrolls the message list to the newest message
    var mRunnable: Runnable = Runnable {
        // lv_message can be null once the view is gone, so the scroll is skipped then.
        if (messageData.size > 0) {
            if (lv_message != null) {
                lv_message.scrollToPosition(messageData.size - 1)
            }
        }
    }

    // Selects beauty item 12 in the YingKe beauty panel
    @SensorsDataInstrumented
    private fun onBeautyYingKe12Click(view: View) {
        // Every item is reset to its default icon and white text, then item 12 is highlighted. The
        // slider starts from the stored beauty12 value.
        type = 12
        white_rosy_process_yingke.setProgress(CacheData.beauty12)
        re_bg1.imageResource = R.mipmap.beauty_ic_mb
        re_bg2.imageResource = R.mipmap.beauty_ic_mp
        re_bg3.imageResource = R.mipmap.beauty_ic_sl
        re_bg4.imageResource = R.mipmap.beauty_ic_dy
        re_bg5.imageResource = R.mipmap.beauty_ic_xl
        re_bg6.imageResource = R.mipmap.beauty_ic_zl
        re_bg7.imageResource = R.mipmap.beauty_ic_et
        re_bg8.imageResource = R.mipmap.beauty_ic_sb
        re_bg9.imageResource = R.mipmap.beauty_ic_zx
        re_bg10.imageResource = R.mipmap.beauty_ic_xb
        re_bg11.imageResource = R.mipmap.beauty_ic_seg
        re_bg12.imageResource = R.mipmap.beauty_ic_sxeg2
        beauty_text1.setTextColor(Color.parseColor("#FFFFFF"))
        beauty_text2.setTextColor(Color.parseColor("#FFFFFF"))
        beauty_text3.setTextColor(Color.parseColor("#FFFFFF"))
        beauty_text4.setTextColor(Color.parseColor("#FFFFFF"))
        beauty_text5.setTextColor(Color.parseColor("#FFFFFF"))
        beauty_text6.setTextColor(Color.parseColor("#FFFFFF"))
        beauty_text7.setTextColor(Color.parseColor("#FFFFFF"))
        beauty_text8.setTextColor(Color.parseColor("#FFFFFF"))
        beauty_text9.setTextColor(Color.parseColor("#FFFFFF"))
        beauty_text10.setTextColor(Color.parseColor("#FFFFFF"))
        beauty_text11.setTextColor(Color.parseColor("#FFFFFF"))
        beauty_text12.setTextColor(Color.parseColor("#5B1EFF"))
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun LiveHeart() {
        getApiService().refreshLiveRoomData(UserReq(CacheData.mUserId, otherid))
            .compose(SchedulerUtils.ioToMain())
            .retryWhen(RetryWithDelay())
            .subscribe({
                logIfEnabled { LogUtil.d(TAG, "LiveHeart:$it") }
                if (it.code == 0) {
                    heart_time = it.data.a
                    live_user_num.text = it.data.b
                    // Both branches set the level text and icon, so they stay current even while
                    // the row is hidden.
                    if (it.data.c > 0) {
                        live_anchor_lin.visibility=View.VISIBLE
                        live_anchor_level.text ="" + it.data.c
                        GlideUtilNew.load(live_anchor_level_icon,it.data.f)
                    } else {
                        live_anchor_lin.visibility=View.GONE
                        live_anchor_level.text ="" + it.data.c
                        GlideUtilNew.load(live_anchor_level_icon,it.data.f)
                    }
                    live_starlight_text.text = it.data.d
                    if (it.data.g == 1 || it.data.g == 2) {
                        live_manage.visibility = View.VISIBLE
                    } else {
                        live_manage.visibility = View.GONE
                    }
                    guestData.clear()
                    guestData.addAll(it.data.e)
                    guestAdapter.notifyDataSetChanged()
                    if (userType == 2) {//观众端
                        // Only the viewer side schedules message 101, after data.a seconds; for
                        // example a = 30 gives 30 * 1000 = 30000 ms. The Long literal keeps the
                        // multiplication in Long.
                        mHandler.sendEmptyMessageDelayed(101, it.data.a * 1000L)
                    }
                    // The joined-group lookup runs only while isJoinRoom is false. joinRoom() is
                    // called only when otherid, as a string, matches one of the joined group IDs.
                    if (!isJoinRoom) {
                        V2TIMManager.getGroupManager().getJoinedGroupList(object : V2TIMValueCallback<List<V2TIMGroupInfo>> {
                            override fun onSuccess(groupInfo: List<V2TIMGroupInfo>?) {
                                logIfEnabled { LogUtil.d(TAG, "getJoinedGroupList:" + groupInfo?.size) }
                                if (groupInfo != null) {
                                    for (i in groupInfo.indices){
                                        if(groupInfo[i].groupID == otherid.toString()){
                                            joinRoom()
                                            break
                                        }
                                    }
                                }
                            }

                            override fun onError(error: Int, desc: String?) {
                                logIfEnabled { LogUtil.d(TAG, "getJoinedGroupList error:$error $desc") }
                                // Error 6017 from getJoinedGroupList also leads to joinRoom(); any
                                // other error is only logged.
                                if(error==6017){
                                    joinRoom()
                                }
                            }
                        })
                    }
                } else if (it.msg == "您已被踢出直播间") {

                } else if (it.code == 2 || it.code == 7) {//账号已被封禁
                    // On the anchor side, pushing stops before the forbid dialog is shown for
                    // codes 2 and 7.
                    if (userType == 1) {//主播端停止推流
                        mLivePusher?.stopPush()
                    }
                    ForbidDialogManager.show(it.msg, it.code)
                } else {
                    ToastUtil.showToast(it.msg)
                    finishActivity()
                }
            }, {
                // A failure after RetryWithDelay gives up is only logged, so the heartbeat is not
                // scheduled again from here.
                logIfEnabled { LogUtil.d(TAG, "LiveHeart error:" + it.message) }
            })
    }




    override fun onDestroy() {
        super.onDestroy()
        logIfEnabled { LogUtil.d(TAG, "onDestroy" + otherid) }
        callUserId = 0
        CacheData.anchorId = 0
        com.callenia.baselibrary.utils.CacheData.live = 0
        // Only the viewer side unregisters from EventBus here.
        if (userType == 2) {
            EventBus.getDefault().unregister(this)
        }
        mLivePlayr?.stopPlay()
        if (mLivePusher != null) {
            mLivePusher?.stopVirtualCamera() //停止虚拟摄像头
            mLivePusher?.stopPush() //停止推流
            mLivePusher?.stopCamera() // 结束采集
        }
        messageData.clear()
        animator?.removeAllListeners()
        mTimerTask?.cancel()
        mTimer?.cancel()
        if (groupListener != null)
            V2TIMManager.getInstance().removeGroupListener(groupListener)
        if (simpleMsgListener != null)
            V2TIMManager.getInstance().removeSimpleMsgListener(simpleMsgListener)
        // Removing message 101 stops any pending heartbeat from firing after the fragment is
        // destroyed.
        mHandler.removeMessages(101)
    }

    private fun loadAnimation(str: String?) {
        // A null or empty source string plays nothing and leaves isplay unchanged.
        if (TextUtils.isEmpty(str)) {
            return
        }
        if (activity == null) {
            return
        }

        isplay = true
        val animHandler = GiftAnimView(
            animationView1,
            activity
        )
        animHandler.loadAnimation(str, false, object : GiftAnimListener.PlayFinishListener {
            override fun finished() {
                isplay = false
                // The head of list is the animation that just finished. It is removed, then the
                // new head plays, until the list is empty.
                if (null != list && list!!.size > 0) {
                    list!!.removeAt(0)
                    if (null != list && list!!.size > 0) {
                        loadAnimation(list!![0])
                    } else {
                        animationView1?.stopAnimation(true)
                    }
                } else {
                    animationView1?.stopAnimation(true)
                }
            }

            override fun step() {
                isplay = true
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 188) {
            try {
                val mSelectList = PictureSelector.obtainSelectorList(data);
                val localPath: List<String>? =
                    PictureSelectorUtils.getPhotoLocalPath(mSelectList)
                // Only the first selected path is uploaded. Only IOException is caught below.
                if (localPath != null && !localPath.isEmpty()) {
                    val pathJpg = localPath[0]
                    uploadImg(pathJpg)//上传图片
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
    private var callUserId: Long = 0



    @Subscribe(threadMode = ThreadMode.MAIN)
    fun LiveItemStartEve(event: LiveItemStart) {
        // The viewer stops playback and cancels the pending heartbeat before switching items.
        if (userType == 2) {
            mLivePlayr?.stopPlay()
            mHandler.removeMessages(101)
        }
        // When this is not the first join, both IM listeners are removed and this fragment leaves
        // EventBus, so later events no longer reach it.
        if(!event.firstjoin){
            if (groupListener != null)
                V2TIMManager.getInstance().removeGroupListener(groupListener)
            if (simpleMsgListener != null)
                V2TIMManager.getInstance().removeSimpleMsgListener(simpleMsgListener)
            EventBus.getDefault().unregister(this)
        }
        val dsa = event.postion
        if(event.userid==otherid){
            logIfEnabled { LogUtil.d(
                TAG,
                "LiveItemStar--旧的"+ event.firstjoin
            ) }
        }else{
            logIfEnabled { LogUtil.d(
                TAG,
                "LiveItemStar--新的"+ event.firstjoin
            ) }
        }

        isnext = true
        // animator is dereferenced with !!, so this throws if it is still null.
        animator!!.cancel()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun LiveCallEve(event: LiveCallEve) {
        RingToneHelper.getInstance().stop("47")
        // Call events are handled only when the current user is not the anchor.
        if (CacheData.mUserId != CacheData.anchorId) {
            // A time of 0 clears the caller and finishes timer1 directly, without a request.
            if (event.time == 0L) {
                callUserId = 0
                timer1?.onFinish()
            } else {
                getApiService().getLiveRoomUserInfo(getLiveRoomUserInfoReq(CacheData.mUserId, otherid, event.userid.toLong()))
                    .compose(SchedulerUtils.ioToMain())
                    .retryWhen(RetryWithDelay())
                    .subscribe({
                        logIfEnabled { LogUtil.d(TAG, "LiveCallEve" + event.userid + "--" + it.msg) }
                        // callUserId is set only when the server returns code 0. Errors are
                        // ignored and the previous value is kept.
                        if (it.code == 0) {
                            callUserId = event.userid.toLong()
                        }
                    }, {
                    })
            }
        }
    }
}
