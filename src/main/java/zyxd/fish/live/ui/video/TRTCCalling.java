/*
 * Abstract contract for one-to-one audio and video calling. It covers login, placing, accepting,
 * rejecting and hanging up calls, and camera, microphone, speaker and beauty-filter controls. It
 * also attaches and detaches remote video views and declares handlers for the signaling events of
 * an invitation: received, accepted, rejected, cancelled, timed out or busy. Only the isSetBeauty
 * flag carries state; every operation is left to a subclass.
 */
package zyxd.fish.live.ui.video;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.List;

public abstract class TRTCCalling {

    /**
     * Public, mutable and boxed, so any holder of the instance can change it or set it to null; it
     * starts as false.
     */
    public Boolean isSetBeauty = false;

    public abstract void login(int sdkAppId, String identifier, String userSig, ActionCallBack callBack);

    public abstract void call(List userids, int type, String accept_userid, String plactionId,Context context,int videoType);

    public abstract void hangup(String userid, int type, int code, String exitroom);

    public abstract void accept(String userid, String callid, String agorid,Context context,int videoType);

    public abstract void sendGameResult(String roomid,int land);

    public abstract void sendGift(String userid, String number);

    public abstract void reject();

    public abstract void destroy();

    public abstract void openCamera(boolean isfront, TXCloudVideoView txCloudVideoView);

    public abstract void closeCamera();

    public abstract void switchCamera(boolean isfront);

    public abstract void setisclosevideo(boolean isClose);

    public abstract void clearBeauty();

    public abstract void exitRoom(String callid);

    public abstract void setiscloseisvoice(boolean isClose);

    /**
     * All twelve arguments are plain ints in a fixed order, so the compiler cannot catch two
     * levels passed in swapped positions.
     */
    public abstract void setLocalVideoProcessListener(int beautyStyle, int beautyLevel, int whiteningLevel,
                                                      int ruddyLevel, int eyeScaleLevel, int faceSlimLevel,
                                                      int faceVLevel, int chinSlimLevel, int noseSlimLevel,
                                                      int greenSeparateColor, int greenSeparateLevel, int motionTmplId);

    public abstract void stopCall();

    public abstract void setHandsFree(boolean isclose);

    public abstract void lineBusy(String inviteid, String inviter);

    public abstract void onInviteeAccepted(String callId, String invitee, String data);

    public abstract void onInviteeRejected(String callId, String invitee, String data);

    public abstract void onCallingCancel(String callid);

    public abstract void resetExitFlag();

    public abstract void onInvitationCancelled(String inviteID, String invitee, String data);

    public abstract void startRemoteView(String userId, TXCloudVideoView txCloudVideoView);

    public abstract void stopRemoteView(String userId);

    /**
     * The invitee list is a raw List, so element types are not checked at compile time.
     */
    public abstract void onReceiveNewInvitation(String inviteID, String inviter, String cmd, List inviteeList, String data);

    public abstract void onInvitationTimeout(String inviteID, List inviteeList);

    /**
     * Asynchronous result of an operation such as login: onSuccess on completion, or onError with
     * a numeric code and message.
     */
    public interface ActionCallBack {
        void onSuccess();

        void onError(int errCode, String errMsg);
    }
}
