/*
 * Declares an empty class Event holding an empty static nested class Endpoint.
 */
package com.calverex.smart.alexa.speech.api.bean;

public class Event {

    public static class Endpoint {
    }
}
