package com.calverex.smart.family.usecase.interf;

import com.calverex.smart.family.base.BizResponseData;
import com.calverex.smart.family.bean.DeviceInRoomBean;
import com.calverex.smart.family.bean.RoomCheckBean;
import com.calverex.smart.family.bean.TRoomBean;
import com.calverex.smart.family.callback.IFamilyDataCallback;

import java.util.List;

/**
 * 家庭房间管理用例接口
 * <p>
 * 负责处理家庭房间相关的业务逻辑，包括：
 * - 获取房间列表
 * - 创建/删除房间
 * - 调整房间顺序
 * - 获取房间检查列表
 * - 批量添加设备到房间
 * </p>
 */
public interface IFamilyRoomUseCase extends BaseUseCase {

    /**
     * 获取房间列表
     *
     * @param familyId 家庭ID
     * @param forceRefresh 是否强制刷新
     * @param callback 数据回调，返回房间列表
     */
    void queryRoomList(long familyId, boolean forceRefresh, IFamilyDataCallback<BizResponseData<List<TRoomBean>>> callback);

    /**
     * 创建房间
     *
     * @param familyId 家庭ID
     * @param roomName 房间名称
     * @param callback 创建结果回调
     */
    void createRoom(long familyId, String roomName, IFamilyDataCallback<BizResponseData<TRoomBean>> callback);

    /**
     * 更新房间名称
     *
     * @param familyId 家庭ID
     * @param roomName 房间名称
     * @param callback 更新结果回调
     */
    void updateRoomName(long familyId, String roomName, IFamilyDataCallback<Boolean> callback);

    /**
     * 删除房间
     *
     * @param familyId 家庭ID
     * @param roomId 房间ID
     * @param callback 删除结果回调
     */
    void deleteRoom(long familyId, long roomId, IFamilyDataCallback<Boolean> callback);

    /**
     * 调整房间顺序
     *
     * @param familyId 家庭ID
     * @param roomIdList 房间ID列表
     * @param callback 排序结果回调
     */
    void sortRoomIds(long familyId, List<Long> roomIdList, IFamilyDataCallback<Boolean> callback);

    /**
     * 获取房间检查列表
     *
     * @param familyId 家庭ID
     * @param callback 数据回调，返回房间检查列表
     */
    void queryRoomCheckList(int familyId, IFamilyDataCallback<BizResponseData<List<RoomCheckBean>>> callback);

    /**
     * Assigns the given devices to one room. Unlike the other room methods it takes no family ID,
     * so the room ID alone must identify the target room. The result arrives as a Boolean, not
     * wrapped in BizResponseData, so callers get success or failure but no returned room data.
     */
    void updateDevicesInRoom(long roomId, List<DeviceInRoomBean> devInRoomBeanList, IFamilyDataCallback<Boolean> callback);
}
