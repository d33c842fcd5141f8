/*
 * Declares a public enum with no constants, so it has no values.
 */
package com.calverex.thingsmart.rn_share_api;

public enum SharePlatform {
}
