/*
 * Fetches one high-accuracy AMap location fix and uploads its coordinates for the current user.
 * uploadLocation suspends in getLocation, which configures the lazily created shared
 * locationClient, starts it and resumes when the listener delivers a fix or null when no API key
 * exists. The listener stops the client before resuming, and cancelling the coroutine also stops
 * it. After a successful upload the client is destroyed and cleared, so the next call builds a new
 * one; onCleared destroys it as well.
 */
package com.daltavia.module_fate.viewmodel

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.callenia.baselibrary.utils.LogUtil
import com.daltavia.frame.utils.ArmsUtils
import com.daltavia.module_fate.repository.FateRepository
import com.daltavia.module_fate.repository.request.UploadLocationReq
import com.daltavia.network.core.HttpResult
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_common.base.BaseViewModel
import com.daltavia.pins_common.router.service.IAppInitService
import com.therouter.TheRouter
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Requests a high accuracy location and uploads it.
 */
class AMapLocationViewModel : BaseViewModel() {
    private val TAG = "AMapLocationViewModel"
    /**
     * Shared between getLocation and the start, stop and destroy helpers; null until
     * provideLocationClient first runs and again after destroyLocation.
     */
    private var locationClient: AMapLocationClient? = null
    private val repository by lazy { FateRepository() }
    private val appInitService by lazy { TheRouter.get(IAppInitService::class.java) }
    private val locationOption by lazy { AMapLocationClientOption() }

    private suspend fun getLocation() = suspendCancellableCoroutine<AMapLocation?> {
        val apiKey = appInitService?.locationKey
        // With no key the coroutine resumes with null, so uploadLocation takes its logging branch
        // without starting the client.
        if (apiKey.isNullOrEmpty()) {
            it.resume(null, onCancellation = {})
        } else {
            AMapLocationClient.setApiKey(apiKey)
            AMapLocationClient.updatePrivacyShow(ArmsUtils.getContext(), true, true)
            AMapLocationClient.updatePrivacyAgree(ArmsUtils.getContext(), true)

            // set location listener.
            provideLocationClient().setLocationListener { location ->
                stopLocation()
                // Stopping before resuming ends the request before the caller continues with the
                // result.
                it.resume(location, onCancellation = {})
            }
            // Stops the client if the waiting coroutine is cancelled before a fix arrives.
            it.invokeOnCancellation { stopLocation() }

            // set location options.
            locationOption.apply {
                setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Transport)
                locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
                isOnceLocation = true
                // 5 * 60 * 1000 = 300000 milliseconds, or five minutes.
                interval = 5 * 60 * 1000
                isOnceLocationLatest = true
            }
            // Non-null here because provideLocationClient has just run in this branch.
            locationClient?.setLocationOption(locationOption)

            // start location.
            startLocation()
        }
    }

    /**
     * Upload gps location.
     */
    suspend fun uploadLocation() {
        val location = getLocation()
        // Only an error code of 0 counts as a usable fix; null or any other code is logged
        // instead.
        if (location != null && location.errorCode == 0) {
            val longitude = location.longitude
            val latitude = location.latitude

            // Coordinates are sent as decimal strings together with the current user id; failure
            // results leave the client alive.
            when (val result = repository.uploadLocation(UploadLocationReq(AppAccountHelper.getUserId(), longitude.toString(), latitude.toString()))) {
                is HttpResult.Success -> destroyLocation()
                is HttpResult.Failure -> {}
                else -> {}
            }
        } else {
            // The logged code is null when no location was obtained, such as when the key is
            // missing.
            LogUtil.reportLog(TAG, "获取定位失败，错误码：${location?.errorCode}")
        }
    }

    /**
     * Returns the cached client or creates one from the app context and stores it for later calls.
     */
    private fun provideLocationClient(): AMapLocationClient = locationClient ?: AMapLocationClient(ArmsUtils.getContext()).also { locationClient = it }

    private fun startLocation() {
        // Stopping first means a client that is already running is restarted rather than started
        // twice.
        stopLocation()
        locationClient?.startLocation()
    }

    private fun stopLocation() {
        locationClient?.stopLocation()
    }

    private fun destroyLocation() {
        locationClient?.onDestroy()
        // Clearing the field makes provideLocationClient build a fresh client next time.
        locationClient = null
    }

    // lifecycle methods.
    override fun onCleared() {
        super.onCleared()
        destroyLocation()
    }
}
