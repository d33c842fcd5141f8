/*
 * A class whose only member is the empty nested DeviceRecommendListUseCase interface.
 */
package com.calverex.smart.scene.recommend.dialog;

public class RecommendDialogManager {

    public interface DeviceRecommendListUseCase {
    }
}
