/*
 * Builds an event by reflection through its no-argument constructor; any failure is printed and
 * null is returned.
 */
package com.welvalia.android.framework.flowlablesearchhistory.eventbus;

public class ConcreteFactory extends EventFactory {
	@Override
	public <T extends BaseEvent> T createEvent(Class<T> eventClass) {
		BaseEvent oBaseEvent = null;
		try {
			oBaseEvent=(BaseEvent) Class.forName(eventClass.getName()).newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (T) oBaseEvent;
	}

}
