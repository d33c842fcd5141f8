package com.calverex.smart.family.usecase.interf;

import androidx.annotation.Nullable;

import com.calverex.smart.family.bean.InvitationMessageBean;
import com.calverex.smart.family.bean.MemberBean;
import com.calverex.smart.family.bean.MemberDeviceBean;
import com.calverex.smart.family.bean.MemberWrapperBean;
import com.calverex.smart.family.callback.IFamilyMemberDataCallback;
import com.calverex.smart.family.callback.IFamilyMemberResultCallback;

import java.util.List;
import java.util.Map;

/**
 * 家庭成员管理用例接口
 * <p>
 * 负责处理家庭成员相关的业务逻辑，包括：
 * - 查询成员信息
 * - 邀请和移除成员
 * - 更新成员信息
 * - 发送邀请和取消邀请
 * - 开启/关闭邀请功能
 * - 撤销邀请
 * - 生成邀请码
 * - 查询成员可控设备列表
 * </p>
 */

public interface IMemberUseCase extends BaseUseCase {

    /**
     * 发送邀请
     *
     * @param familyId 家庭ID
     * @param inviteType 邀请类型
     * @param role 角色（可选）
     * @param callback 数据回调，返回邀请消息
     */
    void sendInvitation(long familyId, int inviteType, @Nullable Long role, IFamilyMemberDataCallback<InvitationMessageBean> callback);

    /**
     * 获取邀请消息
     *
     * @param familyId 家庭ID
     * @param callback 数据回调，返回邀请消息
     */
    void getInvitationMessage(long familyId, IFamilyMemberDataCallback<InvitationMessageBean> callback);

    /**
     * 开启或者关闭邀请
     *
     * @param familyId 家庭ID
     * @param enable 是否开启（true：开启，false：关闭）
     * @param callback 操作结果回调
     */
    void enableInvitation(long familyId, boolean enable, IFamilyMemberResultCallback callback);

    /**
     * 向指定成员发送邀请
     *
     * @param familyId 家庭ID
     * @param memberBean 成员信息
     * @param callback 操作结果回调
     */
    void sendInviteToMember(long familyId, MemberBean memberBean, IFamilyMemberDataCallback<Boolean> callback);

    /**
     * Adds a member from a MemberWrapperBean and returns the resulting MemberBean through the
     * callback. The family ID is not a separate parameter, so the wrapper has to carry everything
     * the request needs.
     */
    void addMember(MemberWrapperBean memberWrapperBean, IFamilyMemberDataCallback<MemberBean> callback);

    /**
     * Reports only success or failure through IFamilyMemberResultCallback. No updated member data
     * is returned.
     */
    void updateMember(MemberWrapperBean memberWrapperBean, IFamilyMemberResultCallback callback);

    /**
     * Takes the same wrapper as addMember and updateMember, so the wrapper must identify the
     * pending invitation to cancel.
     */
    void cancelMemberInvitation(MemberWrapperBean memberWrapperBean, IFamilyMemberResultCallback callback);

    /**
     * Removes a member by family ID and user ID, not by wrapper, unlike the add and update
     * methods.
     */
    void removeMember(long familyId, long userId, IFamilyMemberResultCallback callback);

    /**
     * 获取成员详情
     *
     * @param familyId 家庭ID
     * @param memberId 成员ID
     * @param callback 数据回调，返回成员详情
     */
    void getMember(long familyId, long memberId, IFamilyMemberDataCallback<MemberBean> callback);

    /**
     * 撤销邀请
     *
     * @param familyId 家庭ID
     * @param callback 操作结果回调
     */
    void revokeInvitation(long familyId, IFamilyMemberResultCallback callback);


    /**
     * Delivers the generated code as a String through the callback.
     */
    void generateMemberCode(MemberWrapperBean memberWrapperBean, IFamilyMemberDataCallback<String> callback);

    /**
     * Takes a role value rather than a family or member ID. The result is a map from String keys
     * to lists of MemberDeviceBean.
     */
    void getMemberDevices(long role, IFamilyMemberDataCallback<Map<String, List<MemberDeviceBean>>> callback);
}
