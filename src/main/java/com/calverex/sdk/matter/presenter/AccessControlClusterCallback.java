/*
 * Builds the access control entries for a device once its access control cluster is available, and
 * writes them to the device. This is one step of the ACL write chain that
 * FabricInfoManager.writeAcl starts. It reaches the shared request state (device bean, node ids
 * and the caller's callback) through the FabricIndexCallback it was created with. It then hands
 * the ids it actually wrote to AclWriteCallback for the cloud report. A null cluster, or no
 * controller for the device's fabric, ends the chain with an error code on the caller's callback.
 */
package com.calverex.sdk.matter.presenter;

import androidx.annotation.Nullable;

import chip.devicecontroller.ChipClusters;
import chip.devicecontroller.ChipStructs;

import com.calverex.sdk.matterlib.MatterControllerManager;
import com.calverex.smart.android.common.utils.L;

import java.util.ArrayList;

/**
 * After the access control cluster is successfully obtained, the client writes the access control list to the device and increases the corresponding permissions
 */
public class AccessControlClusterCallback implements ClusterCallbacks.Callback<ChipClusters.AccessControlCluster> {

    /**
     * Back-reference used to reach the OperationalCredentialsCallback that holds the device bean,
     * the node ids and the caller's callback.
     */
    public final FabricIndexCallback fabricIndexCallback;

    /**
     * Fabric index read from the device; it is written into every entry so that all entries belong
     * to that fabric.
     */
    public final int fabricIndex;

    public AccessControlClusterCallback(FabricIndexCallback fabricIndexCallback, int fabricIndex) {
        this.fabricIndexCallback = fabricIndexCallback;
        this.fabricIndex = fabricIndex;
    }

    @Override
    public void onCluster(@Nullable ChipClusters.AccessControlCluster cluster) {
        OperationalCredentialsCallback operationalCallback = fabricIndexCallback.operationalCallback;
        if (cluster != null) {
            L.i(FabricInfoManager.LOG_TAG, "getConnectedDevicePointer success " + operationalCallback.bean.getDevId());

            if (MatterControllerManager.getInstance()
                    .getControllerForFabric(operationalCallback.bean.getFabricId()) == null) {
                L.e(FabricInfoManager.LOG_TAG, "writeAcl deviceController is null.");

                if (operationalCallback.callback != null) {
                    operationalCallback.callback.onError("3028", "deviceController is null.");
                }
                return;
            }

            // Subjects per entry: 64 for Thing Matter devices, 4 otherwise
            int subjectsPerEntry = operationalCallback.bean.isThingMatter() ? 64 : 4;

            ArrayList<ChipStructs.AccessControlClusterAccessControlEntryStruct> entryStructs = new ArrayList<>();
            // Subject list of the entry currently being filled; each new entry gets a fresh list,
            // so it is set whenever an id is appended below.
            ArrayList<Long> segmentList = null;

            // Collects only the ids placed into an entry; this list is what gets reported to the
            // cloud after a successful write.
            ArrayList<Long> successList = new ArrayList<>();

            int entryCount = 0;
            // Ids are split into chunks of subjectsPerEntry, one entry per chunk, up to
            // MAX_ACL_ENTRIES entries. With 4 subjects per entry, 10 ids give entries of 4, 4 and
            // 2. With 14 ids the loop stops at i = 12, where a fourth entry would be needed, so
            // only 12 ids are written.
            for(int i = 0; i < operationalCallback.aclNodeIds.size() ; i++) {
                if (i % subjectsPerEntry == 0) {
                    entryCount += 1;

                    // Ids beyond MAX_ACL_ENTRIES entries are dropped, and only the ids written
                    // are recorded in successList.
                    if (entryCount > FabricInfoManager.MAX_ACL_ENTRIES) {
                        L.w(FabricInfoManager.LOG_TAG, "ACL entry exhausted.");
                        break;
                    }
                    segmentList = new ArrayList<>();
                    // The first two arguments are the same fixed values for every entry, and the
                    // targets argument is null.
                    entryStructs.add(
                            new ChipStructs.AccessControlClusterAccessControlEntryStruct(
                                    5,
                                    2,
                                    segmentList,
                                    null,
                                    fabricIndex)
                    );
                }
                Long nodeId = operationalCallback.aclNodeIds.get(i);
                segmentList.add(nodeId);
                successList.add(nodeId);
            }


            // On success AclWriteCallback reports successList to the cloud and reads the ACL back
            // from the device.
            cluster.writeAclAttribute( new AclWriteCallback(this, successList, cluster), entryStructs);
        } else {
            L.e(FabricInfoManager.LOG_TAG, "connect device failed.");
            if (operationalCallback.callback != null) {
                operationalCallback.callback.onError("3036", "connect device failed.");
            }
        }
    }
}
