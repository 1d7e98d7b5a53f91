/*
 * Abstract factory that turns an event class into an instance of that class.
 */
package com.welvalia.android.framework.flowlablesearchhistory.eventbus;

public abstract  class EventFactory {
	public abstract <T extends BaseEvent> T createEvent(Class<T> eventClass);
}
