/*
 * Handles the result of writing the access control entries to the device. On success it reports
 * the written node ids to the cloud, and that report's outcome completes the caller's request
 * through AclReportCallback. It also reads the ACL back from the device through AclReadCallback.
 */
package com.calverex.sdk.matter.presenter;

import chip.devicecontroller.ChipClusters;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;

import java.util.ArrayList;

public class AclWriteCallback implements ChipClusters.DefaultClusterCallback {
    public final AccessControlClusterCallback accessControlCallback;
    /**
     * Holds only the node ids that fit into the written entries, which may be fewer than the ids
     * fetched from the cloud.
     */
    public final ArrayList<Long> aclList;
    public final ChipClusters.AccessControlCluster cluster;

    public AclWriteCallback(AccessControlClusterCallback accessControlCallback, ArrayList<Long> aclList, ChipClusters.AccessControlCluster cluster) {
        this.accessControlCallback = accessControlCallback;
        this.aclList = aclList;
        this.cluster = cluster;
    }

    @Override
    public void onError(Exception e) {
        IThingResultCallback callback = accessControlCallback.fabricIndexCallback.operationalCallback.callback;
        if (callback != null) {
            // A write failure is reported as code "3025", with the exception text or a fixed
            // message when no exception is given.
            callback.onError("3025", e == null ? "writeAclAttribute failed" : e.toString());
        }
    }

    @Override
    public void onSuccess() {
        L.i(FabricInfoManager.LOG_TAG, "write acl success, start report: " + aclList);

        // report the written acl of the device to the cloud
        final OperationalCredentialsCallback operationalCallback = accessControlCallback.fabricIndexCallback.operationalCallback;
        // The id list goes to the cloud report with the true flag; the read below starts right
        // after, without waiting for the report.
        operationalCallback.fabricInfoManager.operationalManager.reportAcl(operationalCallback.bean.getDevId(),
                aclList, true,
                new AclReportCallback(this));

        // read the acl back from the device
        cluster.readAclAttribute(new AclReadCallback(this));
    }
}
