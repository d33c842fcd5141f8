/*
 * Holds one point as boxed latitude and longitude, both marked non-null.
 */
package com.calverex.smart.plugin.tunilocationmanager.bean;

import androidx.annotation.NonNull;

public class Coordinate {
    @NonNull
    public Double latitude;
    @NonNull
    public Double longitude;
}
