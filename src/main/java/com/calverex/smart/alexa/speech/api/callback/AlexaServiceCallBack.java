/*
 * Declares a method-less interface that places no demands on its implementers.
 */
package com.calverex.smart.alexa.speech.api.callback;

public interface AlexaServiceCallBack {
}
