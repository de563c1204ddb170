/*
 * Gathers what one calendar day holds: an optional sticker, an optional duty and an ordered list
 * of simple events. Instances come only from build, which starts the list empty so the add methods
 * never meet a null list. Sticker and duty stay null until their setters are called.
 */
package kr.dralaria.myduty.models;

import java.util.ArrayList;
import java.util.List;

import kr.dralaria.sticker.models.DailyStickerModel;

public class CalendarDayModel
{
	public String	date;

	private DailyStickerModel	dailyStickerModel;
	private DutyModel		dutyModel;
	private List<SimpleEventModel>	simpleEventModelList;

	private CalendarDayModel()
	{

	}

	/**
	 * Inserts at a position in the list. idx must be between 0 and the current size, or ArrayList
	 * throws IndexOutOfBoundsException.
	 */
	public void addSimpleEventModel(int idx, SimpleEventModel simpleEventModel)
	{
		this.simpleEventModelList.add(idx, simpleEventModel);
	}

	public void addSimpleEventModel(SimpleEventModel simpleEventModel)
	{
		this.simpleEventModelList.add(simpleEventModel);
	}

	public DailyStickerModel getDailyStickerModel()
	{
		return dailyStickerModel;
	}

	public DutyModel getDutyModel()
	{
		return dutyModel;
	}

	/**
	 * Returns the live list, not a copy, so a caller's changes show up in this day.
	 */
	public List<SimpleEventModel> getSimpleEventModelList()
	{
		return simpleEventModelList;
	}

	public void setDailyStickerModel(DailyStickerModel dailyStickerModel)
	{
		this.dailyStickerModel = dailyStickerModel;
	}

	public void setDutyModel(DutyModel dutyModel)
	{
		this.dutyModel = dutyModel;
	}

	public static CalendarDayModel build(String date)
	{
		CalendarDayModel calendarDayModel = new CalendarDayModel();
		calendarDayModel.date = date;
		calendarDayModel.simpleEventModelList = new ArrayList<>();
		calendarDayModel.dutyModel = null;
		calendarDayModel.dailyStickerModel = null;
		return calendarDayModel;
	}
}
