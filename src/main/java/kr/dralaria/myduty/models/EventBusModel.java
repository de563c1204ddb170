/*
 * Pairs an EventBusMessageEnum name with a payload. build sets both public fields. The payload is
 * typed Object, so readers must cast it.
 */
package kr.dralaria.myduty.models;

import kr.dralaria.myduty.enums.EventBusMessageEnum;

/**
 * Description : EventBus Model
 */
public class EventBusModel
{
	public EventBusMessageEnum	name;
	public Object				object;

	public static EventBusModel build(EventBusMessageEnum name, Object object)
	{
		EventBusModel eventBusModel = new EventBusModel();
		eventBusModel.name = name;
		eventBusModel.object = object;

		return eventBusModel;
	}
}
