/*
 * Declares the family operations that callers use to create, update, look up and leave a family
 * and to list its members. Most methods hand their result to an IFamilyDataCallback, usually
 * wrapped in BizResponseData, but getLocalFamilyList and getFamilyById return their results
 * directly.
 */
package com.calverex.smart.family.usecase.interf;

import com.calverex.smart.family.base.BizResponseData;
import com.calverex.smart.family.bean.CreateFamilyRequestBean;
import com.calverex.smart.family.bean.FamilyBean;
import com.calverex.smart.family.bean.LocationCityBean;
import com.calverex.smart.family.bean.MemberBean;
import com.calverex.smart.family.callback.IFamilyDataCallback;

import java.util.List;

public interface IFamilyUseCase extends BaseUseCase {

    void queryCityByLocation(double latitude, double longitude, IFamilyDataCallback<LocationCityBean> callback);

    void updateFamily(long familyId, CreateFamilyRequestBean familyRequestBean, IFamilyDataCallback<BizResponseData<FamilyBean>> callback);

    void fetchMembers(long familyId, IFamilyDataCallback<BizResponseData<List<MemberBean>>> callback);

    void queryFamilyByName(String name, IFamilyDataCallback<BizResponseData<FamilyBean>> callback);

    void getFamilyDetail(long familyId, IFamilyDataCallback<BizResponseData<FamilyBean>> callback);

    void createFamily(CreateFamilyRequestBean familyRequestBean, IFamilyDataCallback<BizResponseData<FamilyBean>> callback);

    void getFamilyList(IFamilyDataCallback<BizResponseData<List<FamilyBean>>> callback);

    /**
     * Returns the list directly, unlike getFamilyList, which delivers its list through a callback
     * wrapped in BizResponseData.
     */
    List<FamilyBean> getLocalFamilyList();


    /**
     * 查询家庭成员列表
     *
     * @param familyId 家庭ID
     * @param callback 异步回调，返回成员列表
     */
    void queryMembers(long familyId, IFamilyDataCallback<BizResponseData<List<MemberBean>>> callback);

    /**
     * Returns the family directly; getFamilyDetail takes the same id but answers through a
     * callback.
     */
    FamilyBean getFamilyById(long familyId);

    /**
     * Needs both the family id and the user id, and reports only a Boolean rather than a
     * BizResponseData.
     */
    void quitFamily(long currentHomeId, long userId, IFamilyDataCallback<Boolean> callback);
}
