package zyxd.fish.live.mvp.contract;

/**
 * Told when the user's setting was saved.
 */
public interface UpdateUserSettingView {

    void updateUserSettingBack();
}
