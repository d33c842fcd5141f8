/*
 * Declares an empty public class with no fields or methods of its own.
 */
package com.calverex.smart.alexa.speech.api.bean;

public class AudioStartArgs {
}
