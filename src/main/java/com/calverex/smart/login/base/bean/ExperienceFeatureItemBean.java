/*
 * An empty class with no fields or methods of its own.
 */
package com.calverex.smart.login.base.bean;

public class ExperienceFeatureItemBean {
}
