/*
 * Static helpers for Matter discovery and pairing: hex formatting of ids, flag checks on discovery
 * results, lenient long parsing and a check for whether a Thread device's home has a Matter
 * gateway reachable over LAN. The gateway check looks up device beans through ModuleBusiness and
 * uses parseLongOrDefault to compare each bean's owner id with the home id.
 */
package com.calverex.sdk.matterlib;

import android.text.TextUtils;

import com.calverex.sdk.matter.business.ModuleBusiness;
import com.calverex.sdk.matter.discover.bean.DiscoveryBean;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.interior.device.bean.CommunicationEnum;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.DiscoveryResult;
import com.calverex.smart.sdk.bean.MatterDiscoveryInfo;
import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

import java.util.List;

public class MatterCommonUtil {

    public static final String logTag = "thing_matter MatterCommonUtil";

    /**
     * 将两个long类型的UUID（高64位和低64位）格式化为大写16进制字符串
     *
     * @param uuidHigh 高位
     * @param uuidLow  低位
     * @return 格式化结果
     */
    public static String formatUuid(long uuidHigh, long uuidLow) {
        // %16x pads with spaces, which are then turned into zeros, so each half is always 16
        // digits: high 0x1A and low 0xFF give "000000000000001A-00000000000000FF". A negative long
        // is printed as its 64-bit two's-complement value, such as -1 giving "FFFFFFFFFFFFFFFF".
        return String.format("%16x-%16x", uuidHigh, uuidLow)
                .replace(" ", "0")
                .toUpperCase();
    }

    /**
     * 判断result 是否 mdns result，且 thingActive、isThingMatter 均为 true
     *
     * @param result 查询结果
     * @return 返回判断结果
     */
    public static boolean isMdnsThingMatter(DiscoveryResult result) {
        return result.discoveryType == DiscoveryResult.DiscoveryType.MDNS
                && result.thingActive
                && result.isThingMatter;
    }

    /**
     * 将nodeId从long格式化为16进制的字符串
     *
     * @param nodeId 原始nodeId
     * @return 16进制的nodeId
     */
    public static String formatNodeId(long nodeId) {
        // Zero-padded to 16 upper-case digits: 255 gives "00000000000000FF".
        return String.format("%016x", nodeId).toUpperCase();
    }


    /**
     * 判断是否发生了 nodeId 复用
     *
     * @param isThingMatter 是否为thing matter
     * @param result        查询结果
     * @return 返回判断结果
     */
    public static boolean isNodeIdReused(boolean isThingMatter, MatterDiscoveryInfo result) {
        // The Thing flag is passed in by the caller rather than read from the discovery info; a
        // null uuidInfo counts as not reused.
        return isThingMatter
                && result.thingActive
                && result.uuidInfo != null
                && result.uuidInfo.nodeIdReuseFlag;
    }


    /**
     * 判断发现结果是否为蓝牙网关发现或 nodeId 复用
     *
     * @param result 查询结果
     * @return 返回判断结果
     */
    public static boolean isBleGatewayOrNodeReused(DiscoveryResult result) {
        //通过蓝牙发现子设备
        boolean isBleGateway = result.bleResult != null
                && result.bleResult.establishResult != null
                && result.isBLEGateway;

        //通过mdns发现的 nodeid复用设备
        boolean isNodeIdReplace = result.discoveryType == DiscoveryResult.DiscoveryType.MDNS
                && result.mdnsResult.uuidInfo != null
                && result.mdnsResult.uuidInfo.nodeIdReuseFlag;

        // On the mDNS branch, mdnsResult itself must be non-null, since only uuidInfo is
        // null-checked.
        return isBleGateway || isNodeIdReplace;
    }


    public static long parseLongOrDefault(String value, long defaultValue) {
        // Null, empty or unparseable text such as "12a" all return the default, and so does a
        // value outside the long range.
        if (!TextUtils.isEmpty(value)) {
            try {
                return Long.parseLong(value);
            } catch (Exception e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    /**
     * 判断 Thread 设备所在家庭下是否没有可用的 Matter 网关
     *
     * @param gwId          本机保存的 GwId
     * @param homeId        本机保存的 HomeId
     * @param discoveryBean MDNS 发现结果
     * @return 是否没有可用网关
     */
    public static boolean isThreadGatewayUnavailable(String gwId, long homeId, DiscoveryBean discoveryBean) {
        L.i(logTag, "isThreadDeviceGatewayNotAvailable() called with: gwId = ["
                + gwId + "], homeId = [" + homeId + "], isThingMatter = ["
                + discoveryBean.isThingMatter() + "], type:" + discoveryBean.getDeviceType());
        // Anything other than a Thing Matter Thread device returns false, so it is never reported
        // as lacking a gateway.
        if (discoveryBean.isThingMatter() && discoveryBean.getDeviceType() == MatterDeviceTypeEnum.THREAD) {
            String find_id = null;
            if (!TextUtils.isEmpty(gwId)) {
                // A saved gateway that belongs to this home, is Matter and has protocolAttribute >
                // 0 decides the answer alone, by its LAN online state; the list scan below is then
                // skipped.
                DeviceBean deviceBean = ModuleBusiness.INSTANCE.getDeviceBean(gwId);
                if (deviceBean != null
                        && parseLongOrDefault(deviceBean.getOwnerId(), -1)
                        == homeId
                        && deviceBean.isMatter()
                        && deviceBean.getProtocolAttribute() > 0) {
                    return !deviceBean.getCommunicationOnline(CommunicationEnum.LAN);
                }
            }
            // Reached when no gwId is saved or the saved gateway does not qualify; any one
            // qualifying bean that is online over LAN is enough.
            List<DeviceBean> deviceBeanList = ModuleBusiness.INSTANCE.getDeviceBeanList();
            if (deviceBeanList != null && deviceBeanList.size() > 0) {
                for (DeviceBean deviceBean : deviceBeanList) {
                    if (parseLongOrDefault(deviceBean.getOwnerId(), -1)
                            == homeId
                            && deviceBean.isMatter()
                            && deviceBean.getProtocolAttribute() > 0
                            && deviceBean.getCommunicationOnline(CommunicationEnum.LAN)) {
                        find_id = deviceBean.getDevId();
                        break;
                    }
                }
            }
            // True when the list is null or empty, or when no bean qualifies.
            return TextUtils.isEmpty(find_id);
        }
        return false;
    }

}
