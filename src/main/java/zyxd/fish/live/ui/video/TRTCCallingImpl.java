/*
 * Keeps one TRTCCloud, the login credentials, the current room and the open invitation as shared
 * state, so login must come before call or accept. Rooms are joined only in enterRoom and quit
 * only in leaveRoom. The exited flag lets leaving happen once per room. Hangup, reject, destroy,
 * exitRoom, stopCall, a busy line, rejection, cancel and timeout all end through leaveRoom.
 * Signalling calls on inviteId answer or withdraw the one open invitation and then clear it.
 */
package zyxd.fish.live.ui.video;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The one-to-one call engine over TRTC: a call or an accepted call enters the call's room with
 * audio on; hanging up, rejecting, a busy line or a cancel leave it. A call sends the IM signalling
 * invitation that the callee's CallAgent listens for; accepting or rejecting answers it, and hanging
 * up before an answer cancels it.
 */
public class TRTCCallingImpl extends TRTCCalling {
    private final TRTCCloud cloud;
    private int sdkAppId;
    private String userId;
    private String userSig;
    private String roomId;
    private boolean exited;
    /** The open invitation this side sent or received, until it is answered or withdrawn. */
    private String inviteId;
    private final Map<String, TXCloudVideoView> remoteViews = new HashMap<>();

    public TRTCCallingImpl(Context context) {
        cloud = TRTCCloud.sharedInstance(context);
    }

    /**
     * Nothing is sent here: the values wait for enterRoom, and callBack is not called.
     */
    @Override
    public void login(int sdkAppId, String identifier, String userSig, ActionCallBack callBack) {
        this.sdkAppId = sdkAppId;
        this.userId = identifier;
        this.userSig = userSig;
    }

    private void enterRoom(String room) {
        // A null or empty room id joins nothing and leaves roomId and exited unchanged.
        if (room == null || room.isEmpty()) return;
        roomId = room;
        exited = false;
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.sdkAppId = sdkAppId;
        params.userId = userId;
        params.userSig = userSig;
        params.strRoomId = room;
        // The call enters as an anchor in the live scene, so this side can publish, and local
        // audio starts right after joining.
        params.role = TRTCCloudDef.TRTCRoleAnchor;
        cloud.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_LIVE);
        cloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_MUSIC);
    }

    private void leaveRoom() {
        // More than one end path can run for the same call. Only the first one to arrive stops
        // audio and preview, forgets the views and exits the room.
        if (exited) return;
        exited = true;
        cloud.stopLocalAudio();
        cloud.stopLocalPreview();
        // The views are only forgotten here; removeVideoView is not called on them, as it is in
        // stopRemoteView.
        remoteViews.clear();
        cloud.exitRoom();
        roomId = null;
    }

    @Override
    public void call(List userids, int type, String accept_userid, String plactionId, Context context, int videoType) {
        // The caller joins the room before any invitee answers, so its audio is live while the
        // call rings.
        enterRoom(plactionId);
        // the fields CallAgentManager.parseCallState reads on the callee's side
        String data = "{\"cmd\":\"videoCall\",\"call_type\":" + type + ",\"room_id\":\"" + (accept_userid == null ? "" : accept_userid)
                + "\",\"start_call_time\":" + System.currentTimeMillis() + "}";
        // Each user gets an invitation with onlineUserOnly set and a 30-second timeout. inviteId
        // keeps the id of the last one sent, and hangup cancels that one.
        for (Object user : userids) {
            inviteId = V2TIMManager.getSignalingManager().invite(String.valueOf(user), data, true, null, 30, null);
        }
    }

    @Override
    public void accept(String userid, String callid, String agorid, Context context, int videoType) {
        // Joins agorid when it is non-empty, else callid. For example, agorid "" with callid "88"
        // joins room 88.
        enterRoom(agorid != null && !agorid.isEmpty() ? agorid : callid);
        if (inviteId != null) V2TIMManager.getSignalingManager().accept(inviteId, "", null);
        inviteId = null;
    }

    @Override
    public void hangup(String userid, int type, int code, String exitroom) {
        // Hanging up before an answer cancels the stored invitation. Once accept or
        // onInviteeAccepted has cleared it, hanging up only leaves the room.
        if (inviteId != null) V2TIMManager.getSignalingManager().cancel(inviteId, "", null);
        inviteId = null;
        leaveRoom();
    }

    @Override
    public void sendGameResult(String roomid, int land) {
    }

    @Override
    public void sendGift(String userid, String number) {
    }

    @Override
    public void reject() {
        if (inviteId != null) V2TIMManager.getSignalingManager().reject(inviteId, "", null);
        inviteId = null;
        leaveRoom();
    }

    @Override
    public void destroy() {
        leaveRoom();
    }

    @Override
    public void openCamera(boolean isfront, TXCloudVideoView txCloudVideoView) {
        cloud.startLocalPreview(isfront, txCloudVideoView);
    }

    @Override
    public void closeCamera() {
        cloud.stopLocalPreview();
    }

    @Override
    public void switchCamera(boolean isfront) {
        cloud.getDeviceManager().setFrontCamera(isfront);
    }

    @Override
    public void setisclosevideo(boolean isClose) {
        if (isClose) cloud.stopLocalPreview();
    }

    @Override
    public void clearBeauty() {
        // Like setLocalVideoProcessListener, this only flips the inherited isSetBeauty flag; no
        // beauty setting reaches the cloud here.
        isSetBeauty = false;
    }

    @Override
    public void exitRoom(String callid) {
        leaveRoom();
    }

    @Override
    public void setiscloseisvoice(boolean isClose) {
        if (isClose) {
            cloud.stopLocalAudio();
        } else {
            cloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_MUSIC);
        }
    }

    @Override
    public void setLocalVideoProcessListener(int beautyStyle, int beautyLevel, int whiteningLevel, int ruddyLevel,
                                             int eyeScaleLevel, int faceSlimLevel, int faceVLevel, int chinSlimLevel,
                                             int noseSlimLevel, int greenSeparateColor, int greenSeparateLevel, int motionTmplId) {
        isSetBeauty = true;
    }

    @Override
    public void stopCall() {
        leaveRoom();
    }

    @Override
    public void setHandsFree(boolean isclose) {
        cloud.setAudioRoute(isclose ? 1 : TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER);
    }

    @Override
    public void lineBusy(String inviteid, String inviter) {
        leaveRoom();
    }

    @Override
    public void onInviteeAccepted(String callId, String invitee, String data) {
        // The answer uses up the invitation, so a later hangup leaves the room without cancelling
        // it.
        inviteId = null;
    }

    @Override
    public void onInviteeRejected(String callId, String invitee, String data) {
        inviteId = null;
        leaveRoom();
    }

    @Override
    public void onCallingCancel(String callid) {
        leaveRoom();
    }

    @Override
    public void resetExitFlag() {
        exited = false;
    }

    @Override
    public void onInvitationCancelled(String inviteID, String invitee, String data) {
        leaveRoom();
    }

    @Override
    public void startRemoteView(String userId, TXCloudVideoView txCloudVideoView) {
        remoteViews.put(userId, txCloudVideoView);
        cloud.startRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, txCloudVideoView);
    }

    @Override
    public void stopRemoteView(String userId) {
        // Only views registered through startRemoteView are removed; for an unknown user this does
        // nothing.
        TXCloudVideoView view = remoteViews.remove(userId);
        if (view != null) view.removeVideoView();
    }

    @Override
    public void onReceiveNewInvitation(String inviteID, String inviter, String cmd, List inviteeList, String data) {
        // Stores the incoming invitation so accept or reject can answer it; a second invitation
        // replaces the first.
        inviteId = inviteID;
    }

    @Override
    public void onInvitationTimeout(String inviteID, List inviteeList) {
        leaveRoom();
    }
}
