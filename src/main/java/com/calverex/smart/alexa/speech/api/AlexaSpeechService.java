/*
 * Declares the abstract contract a speech back end must implement as a MicroService. Every
 * operation takes a device id as its first argument, so one service can handle several devices
 * keyed by that string. Callers connect or disconnect a device, sync its endpoints, read its cloud
 * config, token and audio state, and drive listening and audio playback. Send and language results
 * go to the callback argument, and a per-device service callback can be registered and
 * unregistered.
 */
package com.calverex.smart.alexa.speech.api;

import com.calverex.smart.alexa.speech.api.bean.AlexaAudioEnum;
import com.calverex.smart.alexa.speech.api.bean.AlexaCloudConfigBean;
import com.calverex.smart.alexa.speech.api.bean.AlexaDisplayCategoriesEnum;
import com.calverex.smart.alexa.speech.api.bean.AudioStartArgs;
import com.calverex.smart.alexa.speech.api.bean.Event;
import com.calverex.smart.alexa.speech.api.callback.AlexaSendCallback;
import com.calverex.smart.alexa.speech.api.callback.AlexaServiceCallBack;
import com.calverex.smart.alexa.speech.api.callback.DataRequestBody;
import com.calverex.smart.alexa.speech.api.callback.LanguageCallBack;
import com.calverex.smart.api.service.MicroService;

import java.util.List;

public abstract class AlexaSpeechService extends MicroService {
    public abstract void syncEndpoints(String devId, List<Event.Endpoint> endList);
    public abstract void connect(String devId);
    public abstract void disconnect(String devId);
    public abstract AlexaCloudConfigBean getCloudConfig(String devId);
    public abstract String getAccessToken(String devId);
    public abstract AlexaAudioEnum.AudioState getAudioState(String devId);
    public abstract void startListening(String devId);
    public abstract void stopListening(String devId);
    /**
     * The event is passed as a raw string, and its outcome is reported through the given callback.
     */
    public abstract void sendEvent(String devId, String event, AlexaSendCallback callback);
    public abstract void sendDirective(String devId, String directive, AlexaSendCallback callback);
    public abstract void setDisplayCategory(String devId, AlexaDisplayCategoriesEnum category);
    public abstract void setVolume(String devId, int volume);
    public abstract void fetchLanguage(String devId, String code, LanguageCallBack callback);
    /**
     * Takes both a string state and an enum state for the same device.
     */
    public abstract void setAudioState(String devId, String state, AlexaAudioEnum.AudioState audioState);
    public abstract void startAudio(String devId, AudioStartArgs audioStartArgs, DataRequestBody dataRequestBody);
    public abstract void registerCallback(String devId, AlexaServiceCallBack callBack);
    public abstract void unregisterCallback(String devId);
}
