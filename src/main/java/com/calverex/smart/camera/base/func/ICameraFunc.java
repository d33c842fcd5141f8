/*
 * Interface without methods; its nested OPERATE_TYPE enum declares no constants.
 */
package com.calverex.smart.camera.base.func;

public interface ICameraFunc {

    enum OPERATE_TYPE {
    }
}
