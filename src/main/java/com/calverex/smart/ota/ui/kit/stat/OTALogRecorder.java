/*
 * Tracks when an OTA run started for each device and reports OTA statistics to a StatService
 * fetched from MicroContext's service manager. A caller stores a start time with setStartTime;
 * recordOtaStatus then reads it, collects the device id, product id and elapsed seconds, sends an
 * event chosen by the status code and removes the entry. If no start time is stored, nothing is
 * sent. recordOtaEvent and recordOtaEventWithArgs forward events directly without touching the
 * start-time map.
 */
package com.calverex.smart.ota.ui.kit.stat;

import android.annotation.SuppressLint;

import com.ai.ct.CallTracer;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.ota.ui.kit.util.DeviceUtils;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.statapi.StatService;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@SuppressLint({"StatServiceNullCheck"})
public class OTALogRecorder {
    // Volatile is required so the double-checked locking in getInstance never hands another thread
    // a partly built object.
    private static volatile OTALogRecorder instance = null;
    // Looked up once when the singleton is built; it may be null, so every use checks it first.
    private final StatService statService = ((StatService) MicroContext.getServiceManager().getService(StatService.class.getName()));
    // A concurrent map lets different threads set, read and clear start times without extra
    // locking.
    private Map<String, Long> startTimes = new ConcurrentHashMap<>();

    private OTALogRecorder() {
    }

    public static OTALogRecorder getInstance() {
        if (instance == null) {
            synchronized (OTALogRecorder.class) {
                // The second check inside the lock stops two threads that both saw null from
                // creating two instances.
                if (instance == null) {
                    instance = new OTALogRecorder();
                }
            }
        }
        return instance;
    }

    public void clearStartTime(String devId) {
        this.startTimes.remove(devId);
    }

    public void recordOtaStatus(String devId, int status) {
        CallTracer.markValue(0);
        CallTracer.mark();
        CallTracer.markValue(0);
        CallTracer.markValue(0);
        CallTracer.markValue(0);
        CallTracer.mark();
        CallTracer.mark();
        CallTracer.markValue(0);
        CallTracer.markValue(0);
        CallTracer.markValue(0);
        CallTracer.markValue(0);
        CallTracer.mark();
        CallTracer.markValue(0);
        CallTracer.markValue(0);
        CallTracer.mark();
        CallTracer.markValue(0);
        CallTracer.markValue(0);
        CallTracer.mark();
        CallTracer.mark();
        CallTracer.mark();
        CallTracer.markValue(0);
        CallTracer.markValue(0);
        CallTracer.mark();
        CallTracer.markValue(0);
        CallTracer.markValue(0);
        CallTracer.markValue(0);
        CallTracer.mark();
        CallTracer.mark();
        CallTracer.mark();
        CallTracer.markValue(0);
        CallTracer.markValue(0);
        CallTracer.mark();
        CallTracer.mark();
        CallTracer.mark();
        CallTracer.markValue(0);
        CallTracer.mark();
        CallTracer.mark();
        CallTracer.mark();
        CallTracer.mark();
        CallTracer.mark();
        CallTracer.markValue(0);
        CallTracer.mark();
        CallTracer.markValue(0);
        CallTracer.markValue(0);
        CallTracer.mark();
        CallTracer.markValue(0);
        CallTracer.mark();
        CallTracer.markValue(0);
        CallTracer.mark();
        CallTracer.mark();
        CallTracer.mark();
        CallTracer.markValue(0);
        CallTracer.mark();
        CallTracer.mark();
        CallTracer.markValue(0);
        CallTracer.mark();
        CallTracer.mark();
        CallTracer.markValue(0);
        CallTracer.mark();
        // getStartTime returns 0 for a missing or null entry, so a stored value of 0 is also
        // treated as no start.
        long startTime = getStartTime(devId);
        if (startTime == 0) {
            return;
        }
        new StringBuilder("handle ota log, status").append(status);
        Map<String, Object> args = new HashMap<>();
        DeviceBean deviceBean = DeviceUtils.getDeviceBean(devId);
        if (deviceBean != null) {
            args.put("devid", deviceBean.getDevId());
            args.put("pid", deviceBean.getProductBean().getId());
            // Elapsed milliseconds are divided by 1000 with truncation, e.g. start 10000 and now
            // 75500 give 65500 / 1000 = 65 seconds.
            args.put("duration", Integer.valueOf((int) ((System.currentTimeMillis() - startTime) / 1000)));
        }
        String eventId = "";
        // Status 3, 4 and 7 each select their own event id.
        if (status != 3) {
            if (status != 4) {
                if (status == 7) {
                    eventId = "db321a2ba598ffa10d2f209eb2fc54a4";
                }
            } else {
                eventId = "07a9db555c9ec73d3839b5b6ad976c77";
            }
        } else {
            eventId = "facd282afba47b1ba81f15549d4b0d86";
        }
        StatService service = this.statService;
        if (service != null) {
            service.sendStatEvent(eventId, args);
        }
        // Removing the entry means a repeated call for the same device sends nothing until
        // setStartTime is called again.
        clearStartTime(devId);
    }

    public void setStartTime(String devId, long startTime) {
        this.startTimes.put(devId, Long.valueOf(startTime));
    }

    public long getStartTime(String devId) {
        Long time;
        // An entry whose value is null is handled the same as a missing key.
        if (this.startTimes != null && this.startTimes.containsKey(devId) && (time = this.startTimes.get(devId)) != null) {
            return time.longValue();
        }
        return 0;
    }

    public void recordOtaEvent(String event) {
        // Passing null args sends the event through setChannel rather than sendStatEvent.
        recordOtaEventWithArgs(event, null);
    }

    public void recordOtaEventWithArgs(String event, Map<String, Object> args) {
        new StringBuilder("recordOtaEventV2, event: ").append(event).append(", argument: ").append(args);
        if (this.statService != null) {
            // Null or empty args go to setChannel with the event name, while non-empty args go to
            // sendStatEvent.
            if (args == null || args.isEmpty()) {
                this.statService.setChannel(event);
            } else {
                this.statService.sendStatEvent(event, args);
            }
        }
    }
}
