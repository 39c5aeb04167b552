package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.bean.AlbumInfo;
import com.callenia.baselibrary.bean.PicOrVideoList;

/**
 * The user's photo album: its list and changes.
 */
public interface AlbumView {

    void albumListSuccess(AlbumInfo albumInfo);

    default void albumListOldSuccess(PicOrVideoList picList) {
    }

    default void delMyPhotoAlbumSuccess() {
    }

    default void uploadPicSuccess() {
    }
}
