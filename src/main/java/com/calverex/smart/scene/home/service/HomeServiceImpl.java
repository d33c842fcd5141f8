/*
 * A class whose only member is the empty nested RouterEntryPoint interface.
 */
package com.calverex.smart.scene.home.service;

public class HomeServiceImpl {

    public interface RouterEntryPoint {
    }
}
