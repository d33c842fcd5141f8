/*
 * Queues mDNS resolution of operational names and runs them in sequence. enqueueResolve appends a
 * task and enqueueResolveFirst pushes one to the front; both accept only names the device connect
 * manager knows and that are not already resolving. executeNextResolveTask pops the head, marks
 * its name as resolving and runs it. Both onServiceResolved and handleServiceResolve remove the
 * name and start the next task, so each result moves the queue on. handleServiceResolve also hands
 * the name to the high-quality connection manager.
 */
package com.calverex.sdk.matterlib;

import android.os.Handler;
import android.os.Looper;

import com.calverex.sdk.matter.discover.nsd.NsdResolver;
import com.calverex.sdk.matter.presenter.ThingMatterDeviceConnectManager;
import com.calverex.sdk.matter.presenter.connect.bean.ResolvingTask;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.NetworkUtil;
import com.calverex.smart.android.network.ThingSmartNetWork;

import java.util.Deque;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.CopyOnWriteArraySet;

public class OperationalResolveManager implements MdnsServiceCallback {

    public static final OperationalResolveManager INSTANCE = new OperationalResolveManager();

    public static final String LOG_TAG = "onlineManager  LowQualityDeviceConnectionManager";

    public static boolean enabled = false;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Names whose task has started and not yet reported back; both enqueue methods check it so
     * that a name in flight is not queued again.
     */
    public final Set<String> resolvingNames = new CopyOnWriteArraySet<>();

    public final Deque<ResolvingTask> pendingTasks = new ConcurrentLinkedDeque<>();

    public static OperationalResolveManager getInstance() {
        return INSTANCE;
    }

    public void enqueueResolveFirst(String operationalName) {
        if (!resolvingNames.contains(operationalName) && ThingMatterDeviceConnectManager.INSTANCE.getOperationalDeviceMap().containsKey(operationalName)) {
                pendingTasks.addFirst(new ResolvingTask(operationalName, this));
        }
    }

    public void reset() {
        resolvingNames.clear();
        pendingTasks.clear();
        // Clears the local queue state and also resets the shared resolver.
        NsdResolver.getInstance().reset();
    }

    @Override
    public void onServiceResolved(String operationalName, String serviceType) {
        new StringBuilder().append("onResolveFailed: ").append(operationalName);
        resolvingNames.remove(operationalName);
        executeNextResolveTask();
    }

    @Override
    public void handleServiceBrowse(String[] instanceNames, String serviceType, long callbackHandle, long contextHandle) {

    }

    @Override
    public void handleServiceResolve(String operationalName, String serviceType, String hostName, String address, int port, Map<String, byte[]> textEntries, long callbackHandle, long contextHandle) {
        new StringBuilder().append("handleServiceResolve: ").append(operationalName);
        resolvingNames.remove(operationalName);
        executeNextResolveTask();
        // Runs after executeNextResolveTask, so the next queued resolve is already started before
        // this device is handed on.
        HighQualityDeviceConnectionManager.getInstance().addDevice(operationalName);
    }


    public void enqueueResolve(String operationalName) {
        if (!resolvingNames.contains(operationalName) && ThingMatterDeviceConnectManager.INSTANCE.getOperationalDeviceMap().containsKey(operationalName)) {
            pendingTasks.add(new ResolvingTask(operationalName, this));
        }
    }

   public void executeNextResolveTask() {
       // Without Wi-Fi the queue is left as it is, and pending tasks wait for a later call that
       // finds Wi-Fi.
       if (!NetworkUtil.isWifi(ThingSmartNetWork.getAppContext()))
           return;
        try {
            if (pendingTasks.isEmpty() ) {
                return;
            }
           ResolvingTask task = pendingTasks.remove();
           String name = task.operationalName;
           // Marked before running, so enqueue calls skip this name while it resolves.
           resolvingNames.add(name);
           task.run();

        } catch (Throwable e) {
            // Any throwable from taking or running the task is only logged, so callers never see
            // it.
            L.e(LOG_TAG, "executeNextResolveTask() " + e);
        }
    }
}
