/*
 * An empty class with no fields or methods.
 */
package com.calverex.smart.messagepush.api.bean;

public class SportLocationEvent {
}
