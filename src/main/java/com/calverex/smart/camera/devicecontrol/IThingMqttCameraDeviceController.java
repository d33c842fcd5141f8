/*
 * Declares what a camera device controller offers. Most members are argument-free getters that
 * return booleans, ints, strings, string lists or untyped objects. Mutators take a new value and
 * an OperatorMsgBean, or the OperatorMsgBean alone. Data points are reached by dp code: getDpValue
 * and getDpValue2 read one cast to a caller-supplied class. queryDps and queryDpsWithTimeout
 * return void and hand their result to an IQueryDpsCallback. publishDps writes a value and reports
 * through an IPublishDpsCallback. onDestroy is the only lifecycle method declared.
 */
package com.calverex.smart.camera.devicecontrol;

import androidx.annotation.Nullable;

import com.calverex.smart.android.camera.sdk.callback.IQueryDpsCallback;
import com.calverex.smart.camera.devicecontrol.bean.OperatorMsgBean;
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

/**
 * mqtt device controller
 */
public interface IThingMqttCameraDeviceController {

    String getText1();

    /**
     * Boolean queries like this take no arguments, so each reports state the implementation holds
     * or reads; the contract does not say which.
     */
    boolean isStatus1();

    /**
     * Returns a plain Object, as every getDataN here does, so callers must cast the result and
     * risk a ClassCastException if they guess the type wrong.
     */
    Object getData1();

    boolean isStatus2();

    boolean isStatus3();

    /**
     * The boolean comes first and the OperatorMsgBean second, the order most boolean mutators here
     * follow; update3 and update20 reverse it.
     */
    void update1(boolean enable, OperatorMsgBean operatorMsgBean);

    boolean isStatus4();

    /**
     * Takes no value and no OperatorMsgBean, a shape shared only by update32, update45, update48
     * and update53 in this interface.
     */
    void update2();

    boolean isStatus5();

    /**
     * The contract says nothing about whether the returned list may be modified or is shared, so
     * callers should copy it before changing it.
     */
    List<String> getItems1();

    /**
     * Mode setters such as this one take a value of a dedicated mode type instead of a raw int or
     * string, plus the OperatorMsgBean.
     */
    void setDoorBellRingSounds(DoorBellRingSoundsMode doorBellRingSoundsMode, OperatorMsgBean operatorMsgBean);

    Object getData2();

    Object getData3();

    boolean isStatus6();

    @Nullable
    <T> T getDpValue(String dpCode, Class<T> clz);

    Object getData4();

    boolean isStatus7();

    boolean isStatus8();

    boolean isStatus9();

    boolean isStatus10();

    Object getData5();

    /**
     * Note the order: OperatorMsgBean comes before the boolean here, the reverse of update1;
     * because the two types differ, a swap fails to compile rather than passing silently.
     */
    void update3(OperatorMsgBean operatorMsgBean, boolean flag);

    boolean isStatus11();

    Object getData6();

    boolean isStatus12();

    /**
     * Int mutators accept any int value; the contract states no range, so checking bounds is left
     * to the implementation.
     */
    void update4(int value, OperatorMsgBean operatorMsgBean);

    void update5(boolean enable, OperatorMsgBean operatorMsgBean);

    String getText2();

    List<String> getItems2();

    int getNumber1();

    boolean isStatus13();

    /**
     * Takes only the OperatorMsgBean and no value, so what it changes is decided wholly by the
     * implementation.
     */
    void update6(OperatorMsgBean operatorMsgBean);

    void update7(boolean enable, OperatorMsgBean operatorMsgBean);

    boolean isStatus14();

    Object getData7();

    Object getData8();

    boolean isStatus15();

    void update8(boolean enable, OperatorMsgBean operatorMsgBean);

    Object getData9();

    Object getData10();

    boolean isStatus16();

    int getNumber2();

    /**
     * String mutators like this do not limit the string's content, and nothing here rules out
     * null.
     */
    void update9(String value, OperatorMsgBean operatorMsgBean);

    void update10(boolean enable, OperatorMsgBean operatorMsgBean);

    int getNumber3();

    int getNumber4();

    boolean isStatus17();

    void setNightStatus(NightStatusMode nightStatusMode, OperatorMsgBean operatorMsgBean);

    void setSoundSensitivity(SoundSensitivityMode soundSensitivityMode, OperatorMsgBean operatorMsgBean);

    boolean isStatus18();

    List<String> getItems3();

    Object getData11();

    boolean isStatus19();

    void update11(boolean enable, OperatorMsgBean operatorMsgBean);

    void update12(int value, OperatorMsgBean operatorMsgBean);

    int getNumber5();

    Object getData12();

    boolean isStatus20();

    boolean isStatus21();

    void update13(boolean enable, OperatorMsgBean operatorMsgBean);

    void setPirMode(PIRMode pirMode, OperatorMsgBean operatorMsgBean);

    boolean isStatus22();

    boolean isStatus23();

    int getNumber6();

    String getText3();

    void update14(OperatorMsgBean operatorMsgBean);

    void update15(String value, OperatorMsgBean operatorMsgBean);

    /**
     * Declared to return the concrete ArrayList<Object> rather than List, which ties every
     * implementation to that class and lets callers use ArrayList methods.
     */
    ArrayList<Object> getObjectList();

    boolean isStatus24();

    Object getData13();

    boolean isStatus25();

    void update16(int value, OperatorMsgBean operatorMsgBean);

    void update17(int value, OperatorMsgBean operatorMsgBean);

    boolean isStatus26();

    boolean isStatus27();

    boolean isStatus28();

    <T> void queryDps(String dpCode, IQueryDpsCallback<T> callback, Class<T> clz);

    void setChimeMode(ChimeMode chimeMode, OperatorMsgBean operatorMsgBean);

    void update18(boolean enable, OperatorMsgBean operatorMsgBean);

    boolean isStatus29();

    int getNumber7();

    boolean isStatus30();

    boolean isStatus31();

    void update19(boolean enable, OperatorMsgBean operatorMsgBean);

    /**
     * Same shape as the other mode setters: a mode value first, then the OperatorMsgBean.
     */
    void setMotionMonitorSensitivity(
            MotionMonitorSensitivityMode motionMonitorSensitivityMode,
            OperatorMsgBean operatorMsgBean
    );

    Object getData14();

    List<String> getItems4();

    boolean isStatus32();

    Object getData15();

    /**
     * Shares update3's reversed order, with the OperatorMsgBean before the boolean.
     */
    void update20(OperatorMsgBean operatorMsgBean, boolean flag);

    void update21(OperatorMsgBean operatorMsgBean);

    String getText4();

    boolean isStatus33();

    boolean isStatus34();

    void update22(boolean enable, OperatorMsgBean operatorMsgBean);

    void setRecordMode(RecordMode recordMode, OperatorMsgBean operatorMsgBean);

    Object getData16();

    Object getData17();

    List<String> getItems5();

    boolean isStatus35();

    void update23(OperatorMsgBean operatorMsgBean);

    void update24(String value, OperatorMsgBean operatorMsgBean);

    int getNumber8();

    boolean isStatus36();

    boolean isStatus37();

    boolean isStatus38();

    void update25(OperatorMsgBean operatorMsgBean);

    void update26(int value, OperatorMsgBean operatorMsgBean);

    boolean isStatus39();

    boolean isStatus40();

    boolean isStatus41();

    boolean isStatus42();

    /**
     * Besides querySupportByDPCode, the only boolean query taking an argument; it tests the string
     * passed in instead of reporting fixed state.
     */
    boolean checkStatus(String value);

    void update27(boolean enable, OperatorMsgBean operatorMsgBean);

    boolean isStatus43();

    Object getData18();

    boolean isStatus44();

    Object getData19();

    void update28(String value, OperatorMsgBean operatorMsgBean);

    void update29(String value, OperatorMsgBean operatorMsgBean);

    boolean isStatus45();

    boolean isStatus46();

    Object getData20();

    String getText5();

    void update30(boolean enable, OperatorMsgBean operatorMsgBean);

    void update31(int value, OperatorMsgBean operatorMsgBean);

    void update32();

    boolean isStatus47();

    String getText6();

    List<String> getItems6();

    void update33(int value, OperatorMsgBean operatorMsgBean);

    void update34(OperatorMsgBean operatorMsgBean);

    boolean isStatus48();

    boolean isStatus49();

    int getNumber9();

    Object getData21();

    void update35(OperatorMsgBean operatorMsgBean);

    Object getData22();

    boolean isStatus50();

    boolean isStatus51();

    boolean isStatus52();

    boolean isStatus53();

    List<String> getItems7();

    void update36(OperatorMsgBean operatorMsgBean);

    boolean isStatus54();

    boolean isStatus55();

    boolean isStatus56();

    Object getData23();

    void update37(boolean enable, OperatorMsgBean operatorMsgBean);

    void update38(int value, OperatorMsgBean operatorMsgBean);

    String getText7();

    boolean isStatus57();

    boolean isStatus58();

    Object getData24();

    void update39(boolean enable, OperatorMsgBean operatorMsgBean);

    void update40(OperatorMsgBean operatorMsgBean);

    boolean isStatus59();

    boolean isStatus60();

    Object getData25();

    Object getData26();

    void update41(String value, OperatorMsgBean operatorMsgBean);

    /**
     * The value is typed Object, so the compiler does not match it to the data point's type.
     * Because the method returns void, success or failure reaches the caller only through
     * publishDpsCallback.
     */
    void publishDps(String dpCode, Object value, OperatorMsgBean operatorMsgBean, IPublishDpsCallback publishDpsCallback);

    boolean isStatus61();

    List<String> getItems8();

    Object getData27();

    String getText8();

    void update42(boolean enable, OperatorMsgBean operatorMsgBean);

    String getText9();

    boolean isStatus62();

    boolean isStatus63();

    Object getData28();

    Object getData29();

    boolean isStatus64();

    boolean isStatus65();

    int getNumber10();

    int getNumber11();

    boolean isStatus66();

    boolean isStatus67();

    Object getData30();

    List<String> getItems9();

    Object getData31();

    void update43(boolean enable, OperatorMsgBean operatorMsgBean);

    Object getData32();

    int getNumber12();

    boolean isStatus68();

    boolean isStatus69();

    Object getData33();

    void update44(OperatorMsgBean operatorMsgBean);

    /**
     * Returns Object like the getDataN getters, leaving the concrete type to the implementation.
     */
    Object getElectricValue();

    int getNumber13();

    Object getData34();

    String getText10();

    void update45();

    boolean isStatus70();

    void update46(int value, OperatorMsgBean operatorMsgBean);

    String getText11();

    Object getData35();

    boolean isStatus71();

    boolean isStatus72();

    int getNumber14();

    void update47(String value, OperatorMsgBean operatorMsgBean);

    /**
     * This and the named queries after it, through isSupportSleep, are declared with the same
     * names in IThingMqttCameraDeviceManager.
     */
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

    boolean isStatus74();

    void update49(int value, OperatorMsgBean operatorMsgBean);

    Object getData37();

    boolean isStatus75();

    int getNumber15();

    boolean isStatus76();

    boolean isStatus77();

    void setDoorBellRingMode(DoorBellRingMode doorBellRingMode, OperatorMsgBean operatorMsgBean);

    boolean isStatus78();

    boolean isStatus79();

    boolean isStatus80();

    boolean isStatus81();

    void update50(boolean enable, OperatorMsgBean operatorMsgBean);

    String getText12();

    Object getData38();

    Object getData39();

    int getNumber16();

    Object getData40();

    void update51(int value, OperatorMsgBean operatorMsgBean);

    boolean isStatus82();

    boolean isStatus83();

    boolean isStatus84();

    Object getData41();

    int getNumber17();

    void update52(OperatorMsgBean operatorMsgBean);

    boolean isStatus85();

    boolean isStatus86();

    Object getData42();

    boolean isStatus87();

    List<String> getItems10();

    /**
     * The only lifecycle hook declared; what it releases, and whether later calls still work, is
     * left to the implementation.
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

    <T> void queryDpsWithTimeout(String dpCode, long timeoutMillis, IQueryDpsCallback<T> callback, Class<T> clz);

    void setVideoLayout(VideoLayoutMode videoLayoutMode, OperatorMsgBean operatorMsgBean);

    /**
     * Takes a dp code, the same key getDpValue and publishDps use, so callers can test a code
     * before reading or writing it.
     */
    boolean querySupportByDPCode(String dpCode);

    int getNumber18();

    boolean isStatus95();

    List<String> getItems11();

    boolean isStatus96();

    int getNumber19();

    Object getData43();

    Object getData44();

    Object getData45();

    boolean isStatus97();

    void update54(OperatorMsgBean operatorMsgBean);

    Object getData46();

    List<String> getItems12();

    @Nullable
    <T> T getDpValue2(String dpCode, Class<T> clz);

    void update55(int value, OperatorMsgBean operatorMsgBean);

    boolean isStatus98();

    boolean isStatus99();

    boolean isStatus100();

    int getNumber20();

    Object getData47();

    void update56(int value, OperatorMsgBean operatorMsgBean);

    boolean isStatus101();

    Object getData48();

    Object getData49();

    boolean isStatus102();

    Object getData50();

    void update57(boolean enable, OperatorMsgBean operatorMsgBean);

    Object getData51();

    Object getData52();

    List<String> getItems13();

    Object getData53();

    void update58(int value, OperatorMsgBean operatorMsgBean);

    boolean isStatus103();

    boolean isStatus104();

    Object getData54();

    Object getData55();

    boolean isStatus105();

    void update59(boolean enable, OperatorMsgBean operatorMsgBean);

    int getNumber21();

    /**
     * Exposes an IThingDevice, giving callers device operations this interface does not declare.
     */
    IThingDevice getDevice();

    Object getData56();

    boolean isStatus106();

    boolean isStatus107();

    void update60(boolean enable, OperatorMsgBean operatorMsgBean);

    Object getData57();

    boolean isStatus108();

    Object getData58();

    List<String> getItems14();

    /**
     * Last of the String mutators; like update9 it puts the value before the OperatorMsgBean.
     */
    void update61(String value, OperatorMsgBean operatorMsgBean);
}
