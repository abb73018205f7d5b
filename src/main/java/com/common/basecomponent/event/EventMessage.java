package com.common.basecomponent.event;

/**
 * An event on the app bus: a type name with up to two payloads.
 */
public class EventMessage {

    private String type;
    private Object data;
    private Object extra;

    public EventMessage(String type) {
        this(type, null, null);
    }

    public EventMessage(String type, Object data) {
        this(type, data, null);
    }

    public EventMessage(String type, Object data, Object extra) {
        this.type = type;
        this.data = data;
        this.extra = extra;
    }

    public String getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public Object getExtra() {
        return extra;
    }
}
