/*
 * Abstract micro-service contract for a sport session. A session is started from a request that
 * reports through a start callback. It is then paused, resumed, cancelled, ended (with an end
 * callback) or status-updated by its sport id. Location can be read on demand per id or pushed to
 * callbacks, which are attached through two separate pairs: add/remove listener and
 * register/unregister callback.
 */
package com.calverex.smart.messagepush.api;

import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.messagepush.api.bean.SportEndCallback;
import com.calverex.smart.messagepush.api.bean.SportLocationCallback;
import com.calverex.smart.messagepush.api.bean.SportLocationEvent;
import com.calverex.smart.messagepush.api.bean.SportRequest;
import com.calverex.smart.messagepush.api.bean.SportStartCallback;

/**
 * Subclasses supply every operation. Only the per-sport methods take an id, while isSportActive
 * and the listener methods are not scoped to one sport.
 */
public abstract class SportManagerService extends MicroService {

    /**
     * 开始一个运动
     */
    public abstract void startSport(SportRequest sportRequest, SportStartCallback startCallback);

    /**
     * 结束一个运动
     */
    public abstract void endSport(String sportId, SportEndCallback endCallback);

    /**
     * 取消一个运动
     */
    public abstract void cancelSport(String sportId);

    /**
     * 暂停一个运动
     */
    public abstract void pauseSport(String sportId);

    /**
     * 继续一个运动
     */
    public abstract void resumeSport(String sportId);

    /**
     * 获取某个运动的位置
     */
    public abstract SportLocationEvent getSportLocation(String sportId);

    /**
     * 运动中
     */
    public abstract boolean isSportActive();

    /**
     * 去除某个运动位置监听
     */
    public abstract void removeSportLocationListener(SportLocationCallback sportLocationCallback);

    /**
     * 监听某个运动位置
     */
    public abstract void addSportLocationListener(SportLocationCallback sportLocationCallback);

    /**
     * 更新某个运动状态
     */
    public abstract void updateSportStatus(String sportId, String scOrSt);

    /**
     * 注册运动位置监听对象
     */
    public abstract void registerLocationCallback(SportLocationCallback sportLocationCallback);

    /**
     * 取消注册运动位置监听对象
     */
    public abstract void unregisterLocationCallback(SportLocationCallback sportLocationCallback);
}
