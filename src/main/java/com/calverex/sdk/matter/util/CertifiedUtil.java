package com.calverex.sdk.matter.util;

import android.os.SystemClock;

import com.calverex.sdk.matterlib.BuildConfig;
import com.calverex.smart.android.common.utils.L;

import java.util.ArrayList;
import java.util.List;

/**
 * Pairing log for certification runs: the steps of one pairing with the time since the first,
 * and log lines kept until saveLog writes them out. Also holds the attestation bypass switch,
 * which only a debug build may use.
 */
public final class CertifiedUtil {
    private static final String TAG = "thing_matter CertifiedUtil";
    /**
     * Grows until saveLog; used only inside synchronized methods, under the class lock.
     */
    private static final List<String> RECORDS = new ArrayList<>();
    private static long firstStep;
    private static boolean attestationBypass;

    private CertifiedUtil() {
    }

    public static void log(String tag, String msg) {
        L.i(tag, msg);
    }

    public static void printLog(String tag, String msg) {
        L.i(tag, msg);
    }

    public static synchronized void resetSteps() {
        // 0 marks no step yet; the next logStep takes its own time as the start.
        firstStep = 0;
    }

    /** Logs a step with the milliseconds since the first step after resetSteps. */
    public static synchronized void logStep(String tag, String step) {
        // elapsedRealtime counts since boot and keeps counting in deep sleep, so offsets stay
        // right while the screen is off.
        long now = SystemClock.elapsedRealtime();
        if (firstStep == 0) {
            firstStep = now;
        }
        // E.g. steps at clock 1000 and 3500 ms log +0ms and +2500ms.
        L.i(tag, "[step +" + (now - firstStep) + "ms] " + step);
    }

    /** Logs a step and keeps it for saveLog. */
    public static void recordStep(String tag, String step) {
        // Each call takes the lock on its own, so another thread's line may fall between the two.
        logStep(tag, step);
        recordLog(tag, step);
    }

    public static synchronized void recordLog(String tag, String msg) {
        RECORDS.add(tag + ": " + msg);
    }

    /** Writes the kept lines out and starts a new record. */
    public static synchronized List<String> saveLog() {
        // The copy is returned, so the caller keeps the lines after RECORDS is cleared.
        List<String> saved = new ArrayList<>(RECORDS);
        for (String line : saved) {
            L.i(TAG, line);
        }
        RECORDS.clear();
        return saved;
    }

    public static void setAttestationBypassEnabled(boolean enabled) {
        attestationBypass = enabled;
    }

    public static boolean isAttestationBypassEnabled() {
        return attestationBypass;
    }

    public static boolean isAttestationBypassAllowed() {
        // True only in a debug build of the library.
        return BuildConfig.DEBUG;
    }
}
