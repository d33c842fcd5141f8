/*
 * Routes a module action by first handing the action and params to the camera panel service looked
 * up from MicroContext, then also opening CameraPanelActivity when the action is "camera_panel_2".
 */
package com.calverex.smart.camera.blackpanel;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.module.ModuleApp;
import com.calverex.smart.camera.base.utils.ActivityHDUtil;
import com.calverex.smart.camera.blackpanel.activity.CameraPanelActivity;
import com.calverex.smart.ipc.panel.api.AbsCameraPanelService;
import com.calverex.smart.thingmodule_annotation.ThingRouter;

@ThingRouter
public class BlackPanelApp extends ModuleApp {
    private static final String TAG = "BlackPanelApp";
    String[] lockCategory = new String[]{"videolock_1w_1", "wf_jtmspro", "photolock_1w_1", "mk_1w_3", "wf_jtmsbh"};

    @Override
    public void route(Context context, String action, Bundle params, int requestCode) {
        AbsCameraPanelService absCameraPanelService = (AbsCameraPanelService) MicroContext.getService(AbsCameraPanelService.class.getName());
        // If no service is registered, the call is skipped and routing still reaches the activity
        // check below.
        if(absCameraPanelService != null) absCameraPanelService.enterPanel(action, params);
        // TextUtils.equals accepts a null action and just returns false.
        if(TextUtils.equals(action, "camera_panel_2")){
            ActivityHDUtil.startActivity(context, params, requestCode, CameraPanelActivity.class);
        }

    }
}
