package com.cyrifen.trackcontrol;

import android.content.Context;
import android.content.SharedPreferences;

import com.calverex.smart.api.MicroContext;

/**
 * The user's tracking choices as the app keeps them; a choice never made counts as not allowed.
 */
public final class TrackSwitchUtil {
    public static final String PREFS = "track_control";

    private TrackSwitchUtil() {
    }

    /**
     * Fetched on every call, so each check reads the current stored value.
     */
    static SharedPreferences prefs() {
        return MicroContext.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * False until a choice has been stored, per the class rule.
     */
    public static boolean isAnalysisAllowed() {
        return prefs().getBoolean("analysis", false);
    }

    public static boolean isPromotionAllowed() {
        return prefs().getBoolean("promotion", false);
    }
}
