/*
 * Checks that JsTrackControlPlugin answers from the track_control shared preferences as they stand
 * at each call. Before any write it gives an empty list and both switches false. After a write it
 * gives the stored levels in ascending level order and the stored switch.
 */
package com.cyrifen.trackcontrol.jsplugin;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.calverex.smart.jsbridge.runtime.HybridContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JsTrackControlPluginTest {

    /** J16: the plugin answers the levels sorted and the switches from what the app holds. */
    @Test
    public void answersFromAppPreferences() {
        Context app = RuntimeEnvironment.getApplication();
        JsTrackControlPlugin plugin = new JsTrackControlPlugin(new HybridContext(app));
        assertEquals("[]", plugin.sortedList(null));
        assertEquals("{\"analysis\":false,\"promotion\":false}", plugin.switchStatus(null));

        // These values are written after the plugin was built, so the later asserts pass only if
        // the plugin rereads the preferences on each call.
        app.getSharedPreferences("track_control", Context.MODE_PRIVATE).edit()
                .putString("levels", "[{\"name\":\"full\",\"level\":2},{\"name\":\"basic\",\"level\":1}]")
                .putBoolean("analysis", true)
                .apply();
        assertEquals("[{\"level\":1,\"name\":\"basic\"},{\"level\":2,\"name\":\"full\"}]", plugin.sortedList(null));
        assertEquals("{\"analysis\":true,\"promotion\":false}", plugin.switchStatus(null));
        assertEquals("plugin.trackcontrol", plugin.getName());
    }
}
