package zyxd.fish.live.callback;

import com.callenia.baselibrary.bean.FamilySettingRepo;

/**
 * Receives the family settings chosen in the dialog.
 */
public interface CallbackFamilySetInfo {
    void onBack(FamilySettingRepo repo);
}
