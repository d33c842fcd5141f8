package com.calverex.smart.thingmodule_annotation;

/**
 * Marks a ModuleApp whose actions the router serves.
 */
public @interface ThingRouter {
}
