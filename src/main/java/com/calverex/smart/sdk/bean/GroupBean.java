/*
 * Declares no fields or methods, so an instance carries nothing.
 */
package com.calverex.smart.sdk.bean;

public class GroupBean {
}
