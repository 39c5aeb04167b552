package zyxd.fish.live.utils;

/**
 * The choices of a live-room dialog: leave the room, open the red packet, or a named action.
 * Each listener overrides the choices its dialog offers.
 */
public interface LiveRoomListener {

    /** The dialog's confirm choice; a listener of named actions takes it as action "1". */
    default void exitLiveRoom() {
        onAction("1");
    }

    default void openLiveRed() {
    }

    default void onAction(String action) {
    }
}
