/*
 * Reads the discriminator of the device under commissioning a few times while it is kept open. The
 * reads are driven by messages on a main-looper Handler. startKeeper stores the device pointer and
 * posts the first message after READ_DELAY. Each completed read, whether it succeeded or failed,
 * posts the next message after READ_INTERVAL. stopKeeper clears the pointer, drops pending
 * messages and discards the Handler. A later startKeeper rebuilds the Handler through init. The
 * pointer, count and handler are shared by the Handler code and both public methods.
 */
package com.calverex.sdk.matter.presenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.calverex.sdk.matterlib.MatterClustersOperate;
import com.calverex.sdk.matterlib.MatterControllerManager;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;

public enum PaseConnectionKeeper {

    INSTANCE;

    private static final String TAG = "thing_matter  PaseConnectionKeeper";

    /**
     * Message code for the read step. Both delays are in milliseconds.
     */
    private static final int WHAT = 13;
    private static final int READ_INTERVAL = 7500;
    private static final int READ_DELAY = 10000;

    private Handler handler;

    /**
     * Zero means no device. A message that arrives while it is zero performs no read.
     */
    private long deviceBeingCommissionedPointer;

    private int count;

    /**
     * The Handler is created as soon as the singleton is built, so a first startKeeper finds it
     * ready.
     */
    PaseConnectionKeeper() {
        this.handler = null;
        this.deviceBeingCommissionedPointer = 0;
        this.count = 0;
        this.isStart = false;
        init();
    }

    /**
     * Lets a second stopKeeper skip the Handler teardown. The pointer is still cleared every time.
     */
    private volatile boolean isStart;

    private void init() {
        if (handler == null) {
            handler =
                    new Handler(Looper.getMainLooper()) {
                        @Override
                        public void handleMessage(@NonNull Message msg) {
                            // The count goes up on every message; the third message stops the
                            // keeper, so at most two reads run per start (about 10 s and about
                            // 17.5 s plus read time). Each start resets the count.
                            count++;
                            if (count > 2) {
                                count = 0;
                                stopKeeper();
                                return;
                            }
                            // When the pointer is 0, nothing is read and nothing is rescheduled,
                            // so the chain of messages ends here.
                            if (msg.what == WHAT && deviceBeingCommissionedPointer != 0) {
                                MatterClustersOperate.readDiscriminator(
                                        MatterControllerManager.getInstance().getFabricId(),
                                        deviceBeingCommissionedPointer,
                                        new IThingResultCallback<Integer>() {
                                            @Override
                                            public void onSuccess(Integer discriminator) {
                                                // stopKeeper may null the handler while a read is in
                                                // flight. The callback then schedules nothing, and
                                                // the chain ends.
                                                if (handler != null) {
                                                    handler.sendEmptyMessageDelayed(
                                                            WHAT, READ_INTERVAL);
                                                }
                                            }

                                            @Override
                                            public void onError(String code, String error) {
                                                if (handler != null) {
                                                    handler.sendEmptyMessageDelayed(
                                                            WHAT, READ_INTERVAL);
                                                }
                                            }
                                        });
                            }
                        }
                    };
        }
    }

    /**
     * Calls init because stopKeeper may have thrown the old Handler away. The count is reset so
     * each start allows up to two reads again.
     */
    public synchronized void startKeeper(long deviceBeingCommissionedPointer) {
        isStart = true;
        init();
        this.deviceBeingCommissionedPointer = deviceBeingCommissionedPointer;
        count = 0;
        if (handler != null) {
            handler.sendEmptyMessageDelayed(WHAT, READ_DELAY);
        }
    }

    public synchronized void stopKeeper() {
        // Cleared before the isStart check, so a message already being handled stops reading even
        // when the keeper was never started.
        deviceBeingCommissionedPointer = 0;
        if (isStart) {
            isStart = false;
            if (handler != null) {
                handler.removeMessages(WHAT);
                // Dropping the reference makes pending read callbacks see null and stop
                // rescheduling.
                handler = null;
            }
        }
    }
}
