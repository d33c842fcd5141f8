/*
 * First step of the ACL write chain created by FabricInfoManager.writeAcl. It carries the request
 * state that the later callbacks read back through their references. Once the device's operational
 * credentials cluster is available, it starts the current fabric index read.
 */
package com.calverex.sdk.matter.presenter;

import androidx.annotation.Nullable;

import chip.devicecontroller.ChipClusters;

import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.bean.ThingMatterDeviceBean;

import java.util.ArrayList;

/**
 * Reads the current fabric index once the operational credentials cluster is available
 * @see FabricIndexCallback
 */
public class OperationalCredentialsCallback  implements ClusterCallbacks.Callback<ChipClusters.OperationalCredentialsCluster> {

    public final FabricInfoManager fabricInfoManager;

    public final ThingMatterDeviceBean bean;

    public final IThingResultCallback callback;

    /**
     * Node ids fetched from the cloud, which AccessControlClusterCallback later splits into
     * entries.
     */
    public final ArrayList<Long> aclNodeIds;

    public OperationalCredentialsCallback(FabricInfoManager fabricInfoManager, ThingMatterDeviceBean bean, IThingResultCallback callback, ArrayList<Long> aclNodeIds) {
        this.fabricInfoManager = fabricInfoManager;
        this.bean = bean;
        this.callback = callback;
        this.aclNodeIds = aclNodeIds;
    }

    @Override
    public void onCluster(@Nullable ChipClusters.OperationalCredentialsCluster cluster) {
        // With a null cluster the chain stops here, and the caller's callback is not invoked.
        if (cluster != null) {
            cluster.readCurrentFabricIndexAttribute(new FabricIndexCallback(this));
        }
    }
}
