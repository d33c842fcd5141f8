/*
 * A class with no fields or methods beyond its default constructor.
 */
package com.calverex.smart.camera.devicecontrol.bean;

public class OperatorMsgBean {
}
