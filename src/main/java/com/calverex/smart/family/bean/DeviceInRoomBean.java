/*
 * A class with no fields or methods beyond its default constructor.
 */
package com.calverex.smart.family.bean;

public class DeviceInRoomBean {
}
