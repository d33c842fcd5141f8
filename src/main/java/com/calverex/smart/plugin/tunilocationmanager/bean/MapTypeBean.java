/*
 * Carries the chosen map display type as one non-null string.
 */
package com.calverex.smart.plugin.tunilocationmanager.bean;

import androidx.annotation.NonNull;

public class MapTypeBean {

    @NonNull
    public String type;//地图类型：HYBRID-混合:卫星图加公路网， ROADMAP-标准：默认地图类，用于展示道路、建筑物，SATELLITE-卫星图

}
