package com.calverex.smart.ipc.panel.api;

import android.os.Bundle;

import com.calverex.smart.api.service.MicroService;

/**
 * The camera panel module's service: told of each panel action routed to the camera.
 */
public abstract class AbsCameraPanelService extends MicroService {

    /**
     * Receives each panel action routed to the camera, with its name and params.
     */
    public abstract void enterPanel(String action, Bundle params);
}
