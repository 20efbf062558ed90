/*
 * Bundles an event's action, status and parameter map; the constructor validates once, so the
 * getters never return a null action or status.
 */
package com.garretro.statistics.enums;

import android.text.TextUtils;

import java.util.Map;

public class Event {

    //事件行为
    private EventAction eventAction;

    //事件状态
    private EventStatus status;

    //params事件相关参数
    private Map params;

    public Event(EventAction eventAction, EventStatus status, Map params){
        // TextUtils.isEmpty is true for null or zero length, so an empty name fails just like a
        // missing constant.
        if (eventAction == null || TextUtils.isEmpty(eventAction.getName())
                || status == null || TextUtils.isEmpty(status.getName())) {
            throw new IllegalArgumentException("GarreTro SDK, Envent params EventAction/EventStatus cannot be null");
        }
        this.eventAction = eventAction;
        this.status = status;
        // Params is not checked and may be null.
        this.params = params;
    }

    public EventAction getEventAction() {
        return eventAction;
    }

    public Map getParams() {
        return params;
    }

    public EventStatus getStatus() {
        return status;
    }
}
