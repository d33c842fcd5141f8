// Stand-in for the camera P2P SDK (native outside code, the IThingP2P implementation): keeps each
// uploaded log with its level, in order.
package com.calverex.smart.p2p;

import android.util.Pair;

import com.calverex.smart.p2p.api.IThingP2P;

import java.util.ArrayList;
import java.util.List;

public class LocalThingP2P implements IThingP2P {
    public final List<Pair<Integer, String>> uploadedLogs = new ArrayList<>();

    @Override
    public void uploadLog(int level, String json) {
        uploadedLogs.add(Pair.create(level, json));
    }
}
