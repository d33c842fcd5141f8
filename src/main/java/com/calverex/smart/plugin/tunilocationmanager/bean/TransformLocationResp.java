package com.calverex.smart.plugin.tunilocationmanager.bean;

import androidx.annotation.NonNull;

public class TransformLocationResp {

    @NonNull
    public Double longitude;
    @NonNull
    public Double latitude;

    @NonNull
    public String address;//详细地址，Android:和 iOS 仅仅获取格式化好的街道地址，不包含国家、省、城市、区、邮编
    @NonNull
    public String streetName;//门牌号、街道名

    @NonNull
    public String countryName;//国家名称：中国
    @NonNull
    public String countryCode;//国家代码，仅 Android：典型值：CN
    @NonNull
    public String province;//省/直辖市: xx省
    @NonNull
    public String cityName;//市: xx市
    @NonNull
    public String district;//区: xx区
    @NonNull
    public String postalCode;//邮政编码
    @NonNull
    public String formatAddress;//格式化的完整地址：国家+行政区域+邮编+详细地址
}
