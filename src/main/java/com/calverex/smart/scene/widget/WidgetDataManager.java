/*
 * A class whose only member is the empty nested WidgetDataEntryPoint interface.
 */
package com.calverex.smart.scene.widget;

public class WidgetDataManager {

    public interface WidgetDataEntryPoint {
    }
}
