package zyxd.fish.live.utils;

/**
 * The choices of a live-room dialog: leave the room, open the red packet, or a named action.
 * Each listener overrides the choices its dialog offers.
 */
public interface LiveRoomListener {

    default void exitLiveRoom() {
    }

    default void openLiveRed() {
    }

    default void onAction(String action) {
    }
}
