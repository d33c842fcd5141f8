/*
 * Results come back through callbacks: IThingDataCallback for fabric start and node lookups, and
 * IThingResultCallback<Boolean> for the access-control calls. Only fabricExist returns its answer
 * directly.
 */
package com.calverex.smart.sdk.api;

import android.content.Context;

import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.bean.DeviceNodeBean;
import com.calverex.smart.sdk.bean.OpenFabricInfo;

import java.util.ArrayList;
import java.util.Set;

/**
 * A home's Matter fabric: starting it, its devices' nodes and their access control lists.
 */
public interface IThingMatterFabricManager {
    void initFabric(Context context, long gid, IThingDataCallback<OpenFabricInfo> callback);

    boolean fabricExist(long fabricId);

    /**
     * Both node methods take a Set of device ids, so any duplicate ids collapse before the call.
     * Each answers with an ArrayList of DeviceNodeBean.
     */
    void getDevicesFabricNodes(Set<String> devIdSet, IThingDataCallback<ArrayList<DeviceNodeBean>> callback);

    void loadDeviceFabricNodesFormStorage(Set<String> devIdSet, IThingDataCallback<ArrayList<DeviceNodeBean>> callback);

    void notifyAccessControlList(String devId, IThingResultCallback<Boolean> callback);

    void writeAccessControlList(String devId, IThingResultCallback<Boolean> callback);
}
