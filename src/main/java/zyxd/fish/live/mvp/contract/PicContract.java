/*
 * Callbacks of the picture-picking and publishing page; deletePicSuccess names the removed picture
 * by its list position.
 */
package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.base.IView;
import com.callenia.baselibrary.bean.refreshHello;

/**
 * Picking pictures and publishing a dynamic.
 */
public interface PicContract {

    interface View extends IView {
        void deletePicSuccess(int position);

        void uploadPicSuccess();

        void publishDynamicSuccess(refreshHello hello);
    }
}
