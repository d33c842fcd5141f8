/*
 * Declares a public interface in the application package with no methods.
 */
package com.smart.app;

public interface SmartApplication_GeneratedInjector {
}
