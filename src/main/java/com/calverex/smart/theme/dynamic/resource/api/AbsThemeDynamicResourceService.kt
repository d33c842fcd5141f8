package com.calverex.smart.theme.dynamic.resource.api

import com.calverex.smart.api.service.MicroService

/**
 * Service that takes a theme configuration JSON and applies it as the source of themed resources.
 */
abstract class AbsThemeDynamicResourceService : MicroService() {
    /**
     * Apply theme configurations.
     *
     * @param configJson A theme configuration json
     * @param useDefaultTheme Use default theme.
     * @param forceUseConfigJson Force use the incoming configuration json.
     */
    abstract fun applyThemeConfig(
        configJson: String?,
        useDefaultTheme: Boolean,
        forceUseConfigJson: Boolean
    )
}
