/*
 * Wraps an AMap location client for one-shot position requests. The constructor builds and
 * configures the client. requestLocation stores the caller's callback and starts the client unless
 * it is already running. The inner listener copies the coordinates into a GeoLocation, passes it
 * to the stored callback, then stops the client. The callback and location fields are shared
 * between requestLocation and the listener, so a new request replaces the callback of any pending
 * one. After destroy, requestLocation returns early and never calls back.
 */
package com.renvitec.doctor.location

import android.content.Context
import android.location.LocationManager
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.renvitec.doctor.framework.BaseApplication
import com.renvitec.doctor.models.entity.GeoLocation
import com.renvitec.doctor.widget.WidgetCallbacks

class LocationHelper() {
    /**
     * Becomes null after destroy; every use checks for null first.
     */
    private var locationClient: AMapLocationClient? = null
    private var callback: WidgetCallbacks.ObjectCallback? = null
    /**
     * Cleared on each request and created afresh by the listener when a fix arrives.
     */
    private var location: GeoLocation? = null

    init {
        initClient()
    }

    private fun initClient() {
        val aMapLocationOption = AMapLocationClientOption()
        aMapLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
        aMapLocationOption.setGpsFirst(false)
        aMapLocationOption.setHttpTimeOut(30000)
        aMapLocationOption.setInterval(2000)
        aMapLocationOption.setNeedAddress(true)
        // Together with stopLocation in the listener, this keeps each start down to a single
        // delivered fix.
        aMapLocationOption.setOnceLocation(true)
        aMapLocationOption.setOnceLocationLatest(true)
        // This setter is static, so it sets the protocol for every AMap client in the process, not
        // just this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP)
        aMapLocationOption.setSensorEnable(false)
        aMapLocationOption.setWifiScan(true)
        aMapLocationOption.setLocationCacheEnable(true)
        aMapLocationOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT)

        val locationListener: AMapLocationListener = LocationListener()
        // Built with the application context, so the client does not hold on to any caller's
        // context.
        locationClient = AMapLocationClient(BaseApplication.getContext())
        locationClient!!.setLocationOption(aMapLocationOption)
        locationClient!!.setLocationListener(locationListener)
    }

    private fun isLocationEnabled(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        var gpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val networkProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        return gpsProvider || networkProvider
    }

    fun destroy() {
        if (locationClient != null) {
            locationClient!!.onDestroy()
        }
        locationClient = null
    }

    /**
     * Unlike destroy, this keeps the client, so a later requestLocation can start it again.
     */
    fun stopLocation() {
        if (locationClient != null) {
            locationClient!!.stopLocation()
        }
    }

    /**
     * @param context     上下文
     * @param reLocation  是否重新定位
     * @param callBack    定位回调器
     */
    fun requestLocation(context: Context, reLocation: Boolean, callBack: WidgetCallbacks.ObjectCallback?) {
        // Clearing this makes the listener build a new GeoLocation instead of mutating the object
        // handed to the previous callback.
        location = null
        callback = callBack
        // After destroy the callback is still stored but is never invoked.
        if (locationClient == null) {
            return
        }

        if (!reLocation && (location != null)) {
            callBack?.accept(null)
        } else {
            // When already started, the pending fix is delivered to the callback that was just
            // stored.
            if (locationClient!!.isStarted()) {
                //已开启定位服务，不需要重复开启
            } else {
                if (locationClient != null) {
                    locationClient!!.startLocation()
                }
            }
        }
    }

    private inner class LocationListener : AMapLocationListener {

        /**
         * A null result never reaches the callback, but the client is still stopped.
         */
        override fun onLocationChanged(aMapLocation: AMapLocation?) {
            if (aMapLocation != null) {
                if (location == null) {
                    location = GeoLocation()
                }
                // Only latitude and longitude are copied from the AMap result.
                location?.latitude = aMapLocation.getLatitude()
                location?.longitude = aMapLocation.getLongitude()
                if (callback != null) {
                    callback?.accept(location)
                }
            }
            if (locationClient != null) {
                locationClient!!.stopLocation()
            }
        }
    }
}
