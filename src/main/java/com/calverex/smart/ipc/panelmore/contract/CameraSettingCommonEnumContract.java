/*
 * Pairs a model and a view interface for one settings screen; the view adds nothing beyond the
 * base list view.
 */
package com.calverex.smart.ipc.panelmore.contract;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.ipc.panelmore.model.IPanelMoreModel;

import java.util.List;

public interface CameraSettingCommonEnumContract {

    interface ICameraSettingCommonEnumModel extends IPanelMoreModel {

        List<IDisplayableItem> getDisplayableItems();

        /**
         * Applies one setting, named by the dps string, with the given operation type.
         */
        void operateSetting(String dps, ICameraFunc.OPERATE_TYPE operateType, boolean isImmediatelyDps);
    }

    interface ICameraSettingCommonEnumView extends IBaseListView {

    }
}
