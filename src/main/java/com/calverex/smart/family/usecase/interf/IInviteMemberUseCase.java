package com.calverex.smart.family.usecase.interf;

import androidx.annotation.Nullable;

import com.calverex.smart.family.bean.InvitationMessageBean;
import com.calverex.smart.family.bean.MemberBean;
import com.calverex.smart.family.callback.IFamilyMemberDataCallback;
import com.calverex.smart.family.callback.IFamilyMemberResultCallback;

/**
 * 家庭邀请成员管理用例接口
 * <p>
 * 负责处理家庭成员邀请相关的业务逻辑，包括：
 * - 发送邀请
 * - 向指定成员发送邀请
 * - 获取邀请消息
 * - 开启/关闭邀请功能
 * - 撤销邀请
 * </p>
 */
public interface IInviteMemberUseCase extends BaseUseCase {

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
     * 撤销邀请
     *
     * @param familyId 家庭ID
     * @param callback 操作结果回调
     */
    void revokeInvitation(long familyId, IFamilyMemberResultCallback callback);
}
