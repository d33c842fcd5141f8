package com.calverex.android.dynamic_resource_api;

import com.calverex.smart.api.service.MicroService;

/**
 * @description: register function for ViewAttributesTransformer
 */
public abstract class AbsTransformerManagerService extends MicroService {

    /**
     * Registers a {@code ViewAttributesTransformer} instance which provides attributes.
     * @param transformer instance to register
     */
    public abstract void registerTransformer(ViewAttributesTransformer transformer);
}
