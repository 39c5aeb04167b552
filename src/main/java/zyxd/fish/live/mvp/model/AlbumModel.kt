/*
 * Sends the album requests through one private request path: each public method passes its own
 * name from getMethName, the callback and the ApiService call. A name already marked as requesting
 * makes the new call return at once; otherwise the call runs with ioToMain and RetryWithDelay, and
 * its result or final error goes to parseCallback under that name.
 */
package zyxd.fish.live.mvp.model

import com.callenia.baselibrary.bean.DelMyPhotoAlbumReq
import com.callenia.baselibrary.bean.FindPicOrVideo
import com.callenia.baselibrary.bean.HttpResult
import com.callenia.baselibrary.bean.UploadPersonImage
import com.callenia.baselibrary.bean.UserId
import com.callenia.baselibrary.utils.RequestDataBack
import com.callenia.baselibrary.utils.http.RequestBase
import com.callenia.baselibrary.utils.http.RetrofitHelper
import com.callenia.baselibrary.utils.http.function.RetryWithDelay
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils
import io.reactivex.Observable
import zyxd.fish.live.api.ApiService

/**
 * Requests of the user's photo album. A request already running under the same method name is
 * not sent again.
 */
class AlbumModel : RequestBase() {

    private val apiService by lazy {
        RetrofitHelper.getApiService(ApiService::class.java)
    }

    fun getMyPhotoAlbumList(request: UserId, resultBack: RequestDataBack) {
        request(getMethName(), resultBack, apiService.getMyPhotoAlbumList(request))
    }

    fun delMyPhotoAlbum(request: DelMyPhotoAlbumReq, resultBack: RequestDataBack) {
        request(getMethName(), resultBack, apiService.delMyPhotoAlbum(request))
    }

    fun getImageList(request: FindPicOrVideo, resultBack: RequestDataBack) {
        request(getMethName(), resultBack, apiService.getImageList(request))
    }

    fun uploadImg(request: UploadPersonImage, resultBack: RequestDataBack) {
        request(getMethName(), resultBack, apiService.uploadImg(request))
    }

    private fun <T> request(methName: String, resultBack: RequestDataBack, call: Observable<HttpResult<T>>) {
        // Checked before subscribing, so a second call of the same method while the first still
        // runs sends nothing.
        if (isRequesting(methName, resultBack)) {
            return
        }
        // The disposable is registered under the method name; errors reach the error callback only
        // after RetryWithDelay stops resubscribing, and parseCallback then gets a null result with
        // the throwable.
        addDisposable(
            call.compose(SchedulerUtils.ioToMain<HttpResult<T>>())
                .retryWhen(RetryWithDelay())
                .subscribe(
                    { result: HttpResult<T> -> parseCallback(result, methName, null, 0, false, null) }
                ) { throwable: Throwable? ->
                    parseCallback(null, methName, null, 0, false, throwable)
                }, methName
        )
    }
}
