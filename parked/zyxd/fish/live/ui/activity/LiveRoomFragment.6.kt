package zyxd.fish.live.ui.activity

import android.app.Activity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.callenia.baselibrary.bean.HttpResult
import com.callenia.baselibrary.bean.getLiveRoomInfoData
import com.callenia.baselibrary.bean.getLiveRoomInfoRqe
import com.callenia.baselibrary.event.LiveTouch
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.utils.http.function.RetryWithDelay
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils
import com.tencent.live2.impl.V2TXLivePlayerImpl
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import zyxd.fish.live.R
import zyxd.fish.live.base.BaseFragment
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.utils.KeyboardUtil
import zyxd.fish.live.utils.MSeekBar
import zyxd.fish.live.utils.SoftKeyBoardListener
import zyxd.fish.live.utils.ToastUtil
import zyxd.fish.live.utils.WeakHandler

// This file shows part 6 of 16 of LiveRoomFragment: the resume handling, the beauty
// parameter helpers and the beauty settings. Members used here but declared in other parts:
//   var ismore: Boolean
//   val apiService: ApiService
//   val beautyHelper: BeautyHelper
//   fun showLiveView()
//   fun runOnRenderThread(runnable: Runnable)
//   fun LiveHeart()
//   fun finishActivity()
//   fun logIfEnabled(block: () -> Unit)
class LiveRoomFragment : BaseFragment(),
    WeakHandler.IHandler {


    private var isJoinRoom: Boolean = false
    private var liveData2: getLiveRoomInfoData? = null

    private var mLivePlayr: V2TXLivePlayerImpl? = null
    var otherid: Long = 0
    private var userType: Int = 0
    val TAG:String = ""
    private var type: Int = 0
    var isnext: Boolean = false

    fun showSoftKeyboard(activity: Activity) {
        // LiveTouch carries false while the keyboard is open and true once it is closed.
        EventBus.getDefault().post(LiveTouch((false)))
        requireView().findViewById<EditText>(R.id.live_edit).requestFocus()
        KeyboardUtil.openKeybord(requireView().findViewById<EditText>(R.id.live_edit),activity)

    }

    /**
     * Clears focus and closes the keyboard for both the room name field and the message field.
     */
    fun hideSoftKeyboard() {
        requireView().findViewById<EditText>(R.id.live_edit_roomname).clearFocus()
        KeyboardUtil.closeKeybord(requireView().findViewById<EditText>(R.id.live_edit_roomname), context)
        requireView().findViewById<EditText>(R.id.live_edit).clearFocus()
        KeyboardUtil.closeKeybord(requireView().findViewById<EditText>(R.id.live_edit), context)
        EventBus.getDefault().post(LiveTouch((true)))
    }

    /**
     * Returns a lambda, which logIfEnabled receives as its block.
     */
    private fun onResumeKeyBoardHideLog(instance: LiveRoomFragment) = {
        LogUtil.d(instance.TAG, "keyBoardHide回调")
    }

    private fun onResumeResultLog(instance: LiveRoomFragment, result: HttpResult<*>) = {
        LogUtil.d(instance.TAG, "onResume 返参" + result.code)
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, along with the anchor id and the keyboard listener below.
        Constants.isOnLiveRoom = true
        // Keeps the screen on while the live room is in the foreground.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        CacheData.anchorId = otherid
        SoftKeyBoardListener.setListener(requireActivity(), object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener{
            override fun keyBoardShow(height: Int) {

            }

            override fun keyBoardHide(height: Int) {
                logIfEnabled(onResumeKeyBoardHideLog(this@LiveRoomFragment))
                if(com.callenia.baselibrary.utils.CacheData.isLive() == 1 && !ismore){//针对直播而言
                    // Checked through the nullable view first, because the callback can fire after
                    // the fragment's view is gone and requireView() would throw.
                    if(view?.findViewById<LinearLayout>(R.id.live_bottom_lin) !=null){
                        requireView().findViewById<LinearLayout>(R.id.live_bottom_lin).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.live_startlive_bottom_lin).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.live_edit_lin).visibility = View.GONE
                        requireView().findViewById<ImageView>(R.id.live_guest_bg).visibility = View.GONE
                    }

                }
                // Reset on every keyboard hide, so a set ismore skips restoring the bottom bar for
                // one hide only.
                ismore = false


            }
        })

        logIfEnabled {
            LogUtil.d(TAG, "onResume $otherid$isnext")
        }

        if (userType == 2) {

            // onResume runs on every return to the fragment, and EventBus throws if the same
            // subscriber registers twice.
            if (!EventBus.getDefault().isRegistered(this)) {
                logIfEnabled {
                    LogUtil.d(TAG, "onResume eventbus注册")
                }
                EventBus.getDefault().register(this)
            } else {
                logIfEnabled {
                    LogUtil.d(TAG, "onResume eventbus已经注册过了")
                }
            }

            if (isnext) {
                val mactivity = (activity as LiveActivity)
                logIfEnabled {
                    LogUtil.d(TAG, "getLiveRoomInfo 传参$otherid  ${mactivity.old_userid}")
                }
                apiService.getLiveRoomInfo(
                    getLiveRoomInfoRqe(
                        CacheData.mUserId, otherid,mactivity.old_userid
                    )
                ).compose(SchedulerUtils.ioToMain())
                    .retryWhen(RetryWithDelay())
                    .subscribe { t ->
                        logIfEnabled(onResumeResultLog(this@LiveRoomFragment, t))
                        // Code 0 starts the stream, the room UI and the heartbeat; any other code
                        // flags the home live list for refresh, shows the server message and
                        // closes the screen.
                        if (t.code == 0) {
                            isJoinRoom = false
                            liveData2 = t.data as getLiveRoomInfoData
                            mLivePlayr?.startLivePlay(t.data.a)
                            showLiveView()
                            LiveHeart()
                        } else {
                            CacheData.ishomeLiveRefresh = true
                            ToastUtil.showToast(t.msg)
                            finishActivity()
                        }
                    }
                // Cleared right after subscribing, not when the response arrives, so a later
                // resume restarts play from liveData2 instead of fetching the room again.
                isnext = false

            } else {
                // Without a new fetch, the last stream address is replayed, if one was loaded.
                if (liveData2 != null && liveData2?.a != null) {
                    mLivePlayr?.startLivePlay(liveData2?.a)
                }
            }
        }
    }


    private lateinit var reshape: Array<String>
    /**
     * When disabled, the key is sent as 0 rather than left out, so the renderer resets that
     * parameter.
     */
    fun reshape(enable: Boolean, index: Int, num: Double) {
        val path =
            context?.getExternalFilesDir(null)?.absolutePath + File.separator + "handdetect"
        val jsonObj = JSONObject()
        try {
            jsonObj.put("resource_path", path)
            jsonObj.put("temp_path", path)
            // index must fall within the reshape array, which has to be set before this runs.
            jsonObj.put(reshape[index], if (enable) num else 0)
            val json = jsonObj.toString()
            // Parameters are applied on the render thread; only the JSON string is built here.
            runOnRenderThread(Runnable {
                // All three helpers send the same id and flag; only the key in the JSON differs.
                beautyHelper.yingkeApplyParams(
                        4003,
                        true,
                        json
                    )
            })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun beautyWhite(enable: Boolean, num: Double) {
        val path =
            context?.getExternalFilesDir(null)?.absolutePath + File.separator + "handdetect"
        val jsonObj = JSONObject()
        try {
            jsonObj.put("resource_path", path)
            jsonObj.put("temp_path", path)
            jsonObj.put("beauty_white", if (enable) num else 0)
            val json = jsonObj.toString()
            runOnRenderThread(Runnable {
                beautyHelper.yingkeApplyParams(
                        4003,
                        true,
                        json
                    )
            })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun smooth(enable: Boolean, num: Double) {
        val path =
            context?.getExternalFilesDir(null)?.absolutePath + File.separator + "handdetect"
        val jsonObj = JSONObject()
        try {
            jsonObj.put("resource_path", path)
            jsonObj.put("temp_path", path)
            jsonObj.put("beauty_smooth", if (enable) num else 0)
            val json = jsonObj.toString()
            runOnRenderThread(Runnable {
                beautyHelper.yingkeApplyParams(
                        4003,
                        true,
                        json
                    )
            })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
    /**
     * Resets all twelve stored values to their defaults, pushes each one to the renderer, then
     * moves the shared seek bar to the value of the item that type selects.
     */
    fun beauty_cz_YiingKe(){
        CacheData.beauty1  = 60
        CacheData.beauty2  = 80
        CacheData.beauty3  = 45
        CacheData.beauty4  = 40
        CacheData.beauty5  = 34
        CacheData.beauty6  = 12
        CacheData.beauty7  = 60
        CacheData.beauty8  = 30
        CacheData.beauty9  = 60
        CacheData.beauty10 = 60
        CacheData.beauty11 = 0
        CacheData.beauty12 = 0

        // Stored values are whole numbers and are scaled by 0.01 when sent, so 60 becomes 0.6.
        beautyWhite(true,0.01 * CacheData.beauty1)
        smooth(true,0.01*CacheData.beauty2)
        // Indices 0 to 9 pick keys from the reshape array and carry beauty3 to beauty12 in order.
        reshape(true,0,0.01 * CacheData.beauty3)
        reshape(true,1,0.01 * CacheData.beauty4)
        reshape(true,2,0.01 * CacheData.beauty5)
        reshape(true,3,0.01 * CacheData.beauty6)
        reshape(true,4,0.01 * CacheData.beauty7)
        reshape(true,5,0.01 * CacheData.beauty8)
        reshape(true,6,0.01 * CacheData.beauty9)
        reshape(true,7,0.01 * CacheData.beauty10)
        reshape(true,8,0.01 * CacheData.beauty11)
        reshape(true,9,0.01 * CacheData.beauty12)
        // Only values 1 to 12 update the seek bar; any other type leaves it as it was.
        when (type) {
            1 -> {
                requireView().findViewById<MSeekBar>(R.id.white_rosy_process_yingke).setProgress(CacheData.beauty1)
            }
            2 -> {
                requireView(). findViewById<MSeekBar>(R.id.white_rosy_process_yingke).setProgress(CacheData.beauty2)
            }
            3 -> {
                requireView().findViewById<MSeekBar>(R.id.white_rosy_process_yingke).setProgress(CacheData.beauty3)
            }
            4 -> {
                requireView().findViewById<MSeekBar>(R.id.white_rosy_process_yingke).setProgress(CacheData.beauty4)
            }
            5 -> {
                requireView().findViewById<MSeekBar>(R.id.white_rosy_process_yingke).setProgress(CacheData.beauty5)
            }
            6 -> {
                requireView().findViewById<MSeekBar>(R.id.white_rosy_process_yingke).setProgress(CacheData.beauty6)
            }
            7 -> {
                requireView().findViewById<MSeekBar>(R.id.white_rosy_process_yingke).setProgress(CacheData.beauty7)
            }
            8 -> {
                requireView().findViewById<MSeekBar>(R.id.white_rosy_process_yingke).setProgress(CacheData.beauty8)
            }
            9 -> {
                requireView().findViewById<MSeekBar>(R.id.white_rosy_process_yingke).setProgress(CacheData.beauty9)
            }
            10 -> {
                requireView().findViewById<MSeekBar>(R.id.white_rosy_process_yingke).setProgress(CacheData.beauty10)
            }
            11 -> {
                requireView().findViewById<MSeekBar>(R.id.white_rosy_process_yingke).setProgress(CacheData.beauty11)
            }
            12 -> {
                requireView().findViewById<MSeekBar>(R.id.white_rosy_process_yingke).setProgress(CacheData.beauty12)
            }
        }

    }



}
