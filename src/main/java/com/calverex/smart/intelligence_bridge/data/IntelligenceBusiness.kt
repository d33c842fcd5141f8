/*
 * Builds and sends one session-bound request for home and smart card data, packing the home id,
 * location, unit options and kit version into post fields.
 */
package com.calverex.smart.intelligence_bridge.data

import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.ThingApiParams
import com.calverex.smart.intelligence.api.bean.IntelResult
import org.json.JSONObject

open class IntelligenceBusiness : Business() {
    open fun getCardInfo(
        homeId: Long,
        lat: String,
        lon: String,
        kitVersion: String,
        unit: JSONObject?,
        listener: Business.ResultListener<IntelResult>
    ) {
        val apiParams: ThingApiParams = ApiParams(
            "m.life.app.smart.smart.get.card.info",
            "7.0"
        )
        apiParams.setSessionRequire(true)
        apiParams.putPostData("homeId", homeId)
        apiParams.putPostData("cardTypes", "home,smart")
        // Weather settings travel as a nested JSON object serialized to a string, reusing homeId
        // as gid; a null unit is stored as an empty string.
        val weatherInfo = JSONObject()
        weatherInfo.put("gid", homeId)
        weatherInfo.put("limit", 10)
        weatherInfo.put("options", unit ?: "")
        weatherInfo.put("lat", lat)
        weatherInfo.put("lon", lon)
        apiParams.putPostData("weatherInfo", weatherInfo.toString())
        apiParams.putPostData("kitNameVersion", kitVersion)

        // The inherited asyncRequest gets the params, the IntelResult type and the caller's
        // listener.
        asyncRequest(
            apiParams, IntelResult::class.java, listener
        )
    }
}
