package com.cyrifen.trackcontrol;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The tracking levels the app holds (a JSON list under "levels" in the track-control
 * preferences), sorted by level.
 */
public final class TrackLevelDataSourceUtil {
    private TrackLevelDataSourceUtil() {
    }

    public static List<TrackLevelBean> getTrackLevelBeanOrEmpty() {
        String json = TrackSwitchUtil.prefs().getString("levels", null);
        // A missing key or a null parse both give a fresh empty list.
        List<TrackLevelBean> levels = json == null ? null : JSON.parseArray(json, TrackLevelBean.class);
        if (levels == null) {
            return new ArrayList<>();
        }
        // Sorts in place, ascending by level.
        levels.sort(Comparator.comparingInt(bean -> bean.level));
        return levels;
    }
}
