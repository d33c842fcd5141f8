// Stand-in for the analytics server behind StatService: keeps each event with its arguments and
// each channel, in order.
package com.calverex.smart.statapi;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LocalStatService extends StatService {
    public final List<Pair<String, Map<String, Object>>> events = new ArrayList<>();
    public final List<String> channels = new ArrayList<>();

    @Override
    public void sendStatEvent(String eventId, Map<String, Object> args) {
        events.add(Pair.create(eventId, args));
    }

    @Override
    public void setChannel(String channel) {
        channels.add(channel);
    }
}
