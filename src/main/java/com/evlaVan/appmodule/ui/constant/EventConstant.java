/*
 * Holds shared constants: one integer event code and one event-bus key string.
 */
package com.evlaVan.appmodule.ui.constant;

public class EventConstant {

    public static final int EVENT_REFSH_INFO = 1100;
    public static final String EVENTBUS_ORDER_CREATE = "EVENTBUS_ORDER_CREATE";
}
