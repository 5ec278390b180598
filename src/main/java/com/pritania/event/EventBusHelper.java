/*
 * Posts any event on the default EventBus, which delivers it to every subscriber registered there.
 */
package com.pritania.event;

import org.greenrobot.eventbus.EventBus;

public class EventBusHelper {

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
