package com.welvalia.android.framework.flowlablesearchhistory.eventbus;

/**
 * The type every event built by an EventFactory extends; it needs a public no-argument constructor.
 */
public class BaseEvent {
}
