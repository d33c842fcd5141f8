/*
 * Holds a point to reverse-geocode, plus coordinate system names for the request and the response.
 */
package com.calverex.smart.plugin.tunilocationmanager.bean;

import androidx.annotation.NonNull;

public class ReverseGeocodeLocationReq {

    @NonNull
    public Double latitude;//纬度

    @NonNull
    public Double longitude;//经度

    /**
     * Both type fields start as wgs84 until a caller sets them.
     */
    @NonNull
    public String requestType = "wgs84";

    @NonNull
    public String responseType = "wgs84";
}
