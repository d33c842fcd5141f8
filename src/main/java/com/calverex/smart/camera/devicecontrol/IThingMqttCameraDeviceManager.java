/*
 * Declares many of the controller's state queries under the same names and return types. Its
 * mutators take only the new value and no OperatorMsgBean. It adds members the controller lacks:
 * getPtzController, requestAlertSiren, requestWifiSignal, requestWirelessWakeValue and
 * enableHumanFilterSwitch. Data-point access matches the controller, minus the OperatorMsgBean on
 * publishDps. getDpValue and getDpValue2 read by dp code, queryDps and queryDpsWithTimeout answer
 * through an IQueryDpsCallback, and querySupportByDPCode tests a code.
 */
package com.calverex.smart.camera.devicecontrol;

import androidx.annotation.Nullable;

import com.calverex.smart.android.camera.sdk.api.IThingIPCPTZ;
import com.calverex.smart.android.camera.sdk.callback.IQueryDpsCallback;
import com.calverex.smart.camera.devicecontrol.mode.ChimeMode;
import com.calverex.smart.camera.devicecontrol.mode.DoorBellRingMode;
import com.calverex.smart.camera.devicecontrol.mode.DoorBellRingSoundsMode;
import com.calverex.smart.camera.devicecontrol.mode.MotionMonitorSensitivityMode;
import com.calverex.smart.camera.devicecontrol.mode.NightStatusMode;
import com.calverex.smart.camera.devicecontrol.mode.PIRMode;
import com.calverex.smart.camera.devicecontrol.mode.RecordMode;
import com.calverex.smart.camera.devicecontrol.mode.SoundSensitivityMode;
import com.calverex.smart.camera.devicecontrol.mode.VideoLayoutMode;
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.calverex.smart.sdk.api.IThingDevice;

import java.util.ArrayList;
import java.util.List;

public interface IThingMqttCameraDeviceManager {

    String getText1();

    boolean isStatus1();

    Object getData1();

    boolean isStatus2();

    boolean isStatus3();

    /**
     * No-argument mutator with no same-named member in the controller.
     */
    void update62();

    boolean isStatus4();

    /**
     * Matches the controller's update2 in name and empty signature, as update32, update45,
     * update48 and update53 do here.
     */
    void update2();

    boolean isStatus5();

    List<String> getItems1();

    /**
     * Takes the value alone; no mutator in this interface takes an OperatorMsgBean.
     */
    void update63(int value);

    void update64();

    Object getData2();

    Object getData3();

    boolean isStatus6();

    @Nullable
    <T> T getDpValue(String dpCode, Class<T> clz);

    Object getData4();

    void update65(boolean enable);

    boolean isStatus8();

    boolean isStatus9();

    void update66();

    boolean isStatus10();

    Object getData5();

    /**
     * String mutators here name their argument status; the contract does not limit its content or
     * rule out null.
     */
    void update67(String status);

    boolean isStatus11();

    Object getData6();

    boolean isStatus12();

    /**
     * Hands out an IThingIPCPTZ; the controller interface has no such accessor.
     */
    IThingIPCPTZ getPtzController();

    /**
     * Mode setters here take only the mode value, while the controller's versions also take an
     * OperatorMsgBean.
     */
    void setVideoLayout(VideoLayoutMode videoLayoutMode);

    String getText2();

    List<String> getItems2();

    int getNumber1();

    boolean isStatus13();

    /**
     * Object-typed like every getDataN here, and absent from the controller.
     */
    Object getData59();

    void update68(int value);

    boolean isStatus14();

    Object getData7();

    Object getData8();

    void update69(int value);

    void setDoorBellRingMode(DoorBellRingMode doorBellRingMode);

    Object getData9();

    Object getData10();

    boolean isStatus16();

    int getNumber2();

    /**
     * The dpValue is an untyped Object, and because the method returns void, the outcome arrives
     * only through publishDpsCallback.
     */
    void publishDps(String dpCode, Object dpValue, IPublishDpsCallback publishDpsCallback);

    void update70();

    int getNumber3();

    int getNumber4();

    boolean isStatus17();

    void setDoorBellRingSounds(DoorBellRingSoundsMode doorBellRingSoundsMode);

    void update71(boolean enable);

    boolean isStatus18();

    List<String> getItems3();

    Object getData11();

    boolean isStatus19();

    void update72(boolean enable);

    void update73(boolean enable);

    int getNumber5();

    Object getData12();

    boolean isStatus20();

    boolean isStatus21();

    void setRecordMode(RecordMode recordMode);

    void update74(int value);

    boolean isStatus22();

    boolean isStatus23();

    int getNumber6();

    String getText3();

    void update75(boolean enable);

    void update76(String status);

    /**
     * Returns the concrete ArrayList<Object>, as the controller's member of the same name does.
     */
    ArrayList<Object> getObjectList();

    boolean isStatus24();

    Object getData13();

    boolean isStatus25();

    /**
     * One of two list getters, with getItems16, that only the manager declares.
     */
    List<String> getItems15();

    void update77();

    boolean isStatus26();

    boolean isStatus27();

    boolean isStatus28();

    <T> void queryDps(String dpCode, IQueryDpsCallback<T> queryDpsCallback, Class<T> clz);

    void update78(String status);

    void setPirMode(PIRMode pirMode);

    boolean isStatus29();

    int getNumber7();

    boolean isStatus30();

    boolean isStatus31();

    void update79(boolean enable);

    void update80(String status);

    Object getData14();

    List<String> getItems4();

    boolean isStatus32();

    Object getData15();

    void setMotionMonitorSensitivity(MotionMonitorSensitivityMode motionMonitorSensitivityMode);

    String getText4();

    boolean isStatus33();

    void update81();

    boolean isStatus34();

    void update82(boolean enable);

    Object getData16();

    Object getData17();

    List<String> getItems5();

    boolean isStatus35();

    void update83(boolean enable);

    int getNumber8();

    boolean isStatus36();

    boolean isStatus37();

    boolean isStatus38();

    void update84(String status);

    boolean isStatus39();

    boolean isStatus40();

    boolean isStatus41();

    boolean isStatus42();

    void update85(String status);

    boolean isStatus43();

    Object getData18();

    boolean isStatus44();

    Object getData19();

    void update86();

    boolean isStatus45();

    boolean isStatus46();

    Object getData20();

    String getText5();

    void update87(boolean enable);

    void update32();

    boolean isStatus47();

    String getText6();

    List<String> getItems6();

    void update88();

    boolean isStatus48();

    boolean isStatus49();

    int getNumber9();

    Object getData21();

    /**
     * Checks the string passed in; the controller has the same check under the same name.
     */
    boolean checkStatus(String value);

    boolean isStatus50();

    boolean isStatus51();

    boolean isStatus52();

    boolean isStatus53();

    void update89(boolean enable);

    boolean isStatus54();

    boolean isStatus55();

    boolean isStatus56();

    Object getData23();

    void update90(String status);

    String getText7();

    boolean isStatus57();

    boolean isStatus58();

    Object getData24();

    void setChimeMode(ChimeMode chimeMode);

    boolean isStatus59();

    boolean isStatus60();

    Object getData25();

    Object getData26();

    void update91(boolean enable);

    boolean isStatus61();

    List<String> getItems8();

    Object getData27();

    String getText8();

    /**
     * Boolean query with no same-named member in the controller.
     */
    boolean isStatus109();

    String getText9();

    void update92(int value);

    boolean isStatus62();

    boolean isStatus63();

    void update93(int value);

    int getNumber22();

    boolean isStatus64();

    boolean isStatus65();

    int getNumber10();

    int getNumber11();

    void update94(int value);

    /**
     * Paired by name with isHumanFilterOpen further down; nothing here says the query reflects the
     * change at once.
     */
    void enableHumanFilterSwitch(boolean status);

    boolean isStatus67();

    Object getData30();

    List<String> getItems9();

    Object getData31();

    void update95(int value);

    int getNumber23();

    int getNumber12();

    boolean isStatus68();

    boolean isStatus69();

    Object getData33();

    /**
     * Another query found only in the manager.
     */
    boolean isStatus110();

    Object getElectricValue();

    int getNumber13();

    Object getData34();

    String getText10();

    void update45();

    boolean isStatus70();

    Object getData60();

    String getText11();

    Object getData35();

    boolean isStatus71();

    boolean isStatus72();

    int getNumber14();

    void update96(boolean enable);

    boolean isHumanFilterOpen();

    boolean isOpenAlertSiren();

    boolean isSupportAlertSiren();

    boolean isSupportRemoteUnlockBluetooth();

    boolean isSupportRemoteUnlockMonitor();

    boolean isSupportRemoteUnlockRequest();

    boolean isSupportRemoteUnlockResult();

    boolean isSupportSleep();

    void update48();

    boolean isStatus73();

    Object getData36();

    void update97(int value);

    boolean isStatus74();

    void setSoundSensitivity(SoundSensitivityMode soundSensitivityMode);

    int getNumber24();

    boolean isStatus75();

    int getNumber15();

    boolean isStatus76();

    boolean isStatus77();

    void setNightStatus(NightStatusMode nightStatusMode);

    boolean isStatus78();

    boolean isStatus79();

    boolean isStatus80();

    boolean isStatus81();

    Object getData61();

    String getText12();

    Object getData38();

    Object getData39();

    int getNumber16();

    Object getData40();

    void update98(String status);

    boolean isStatus82();

    boolean isStatus83();

    boolean isStatus84();

    Object getData41();

    int getNumber17();

    void update99(boolean enable);

    boolean isStatus85();

    boolean isStatus86();

    Object getData42();

    boolean isStatus87();

    void update100(boolean enable);

    /**
     * The manager's own lifecycle hook; what it releases is left to the implementation.
     */
    void onDestroy();

    boolean isStatus88();

    boolean isStatus89();

    boolean isStatus90();

    boolean isStatus91();

    boolean isStatus92();

    String getText13();

    void update53();

    boolean isStatus93();

    boolean isStatus94();

    <T> void queryDpsWithTimeout(String dpCode, long timeoutMillis, IQueryDpsCallback<T> queryDpsCallback, Class<T> clz);

    void update101(boolean enable);

    /**
     * Same dp-code test as the controller's, useful before getDpValue or publishDps.
     */
    boolean querySupportByDPCode(String dpCode);

    int getNumber18();

    boolean isStatus95();

    List<String> getItems11();

    boolean isStatus96();

    int getNumber19();

    void update102(boolean enable);

    /**
     * The only request method that takes an argument; it sits beside isOpenAlertSiren and
     * isSupportAlertSiren.
     */
    void requestAlertSiren(boolean status);

    /**
     * Takes nothing and returns void, so any value it obtains must reach callers through another
     * member.
     */
    void requestWifiSignal();

    void requestWirelessWakeValue();

    Object getData44();

    void update103(int value);

    void update104(int value);

    Object getData45();

    boolean isStatus97();

    void update105(int value);

    Object getData46();

    void update106(int value);

    List<String> getItems12();

    @Nullable
    <T> T getDpValue2(String dpCode, Class<T> clz);

    void update107(boolean enable);

    boolean isStatus98();

    boolean isStatus99();

    boolean isStatus100();

    int getNumber20();

    Object getData47();

    void update108(boolean enable);

    boolean isStatus101();

    Object getData48();

    Object getData49();

    boolean isStatus102();

    Object getData50();

    void update109(boolean enable);

    Object getData51();

    Object getData52();

    List<String> getItems13();

    Object getData53();

    void update110(int value);

    boolean isStatus103();

    boolean isStatus104();

    Object getData54();

    Object getData55();

    boolean isStatus105();

    void update111(boolean enable);

    int getNumber21();

    /**
     * Exposes an IThingDevice, as the controller's member of the same name does.
     */
    IThingDevice getDevice();

    Object getData56();

    boolean isStatus106();

    boolean isStatus107();

    void update112();

    void update113();

    Object getData57();

    boolean isStatus108();

    Object getData58();

    List<String> getItems14();

    /**
     * Last member, and with getItems15 one of two list getters only the manager declares.
     */
    List<String> getItems16();
}
