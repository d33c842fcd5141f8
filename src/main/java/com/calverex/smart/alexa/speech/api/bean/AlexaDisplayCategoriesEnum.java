/*
 * Declares an enum without constants, so values() returns an empty array.
 */
package com.calverex.smart.alexa.speech.api.bean;

public enum AlexaDisplayCategoriesEnum {
}
