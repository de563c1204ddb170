package kr.dralaria.myduty.models;

/**
 * Name : EventContinuousDaysModel.java
 * Description : 연속 일정에 대한 정보
 */
public class EventContinuousDaysModel
{
	/* 일정의 총 기간. 일 단위 */
	private int dayCount;

	/* 일정의 몇 일째 되는 날인지 */
	private int dayOfDays;

	/* (2 of 5) */
	private String dayString;

	/* 종일 일정인지 여부 */
	private boolean allDay = false;

	/* 종일 일정이 아닌 경우의 시간 (HHmm) */
	private String HHmm = "";

	/* 연속 일정의 고정된 위치를 유지하기 위함 */
	private int fixedIndex = -1; // 인덱스가 지정되지 않았을 때의 초기값

	private EventContinuousDaysModel()
	{
	}

	public int getDayCount()
	{
		return dayCount;
	}

	public int getDayOfDays()
	{
		return dayOfDays;
	}

	public String getDayString()
	{
		return dayString;
	}

	public int getFixedIndex()
	{
		return fixedIndex;
	}

	public String getHHmm()
	{
		return HHmm;
	}

	public boolean isAllDay()
	{
		return allDay;
	}

	public void setFixedIndex(int fixedIndex)
	{
		this.fixedIndex = fixedIndex;
	}

	@Override
	public String toString()
	{
		return String.format("dayCount:%d, dayOfDays:%d, dayString:%s, allDay:%b, HHmm:%s, fixedIndex:%d",
							 dayCount,
							 dayOfDays,
							 dayString,
							 allDay,
							 HHmm,
							 fixedIndex);
	}

	public static EventContinuousDaysModel build(int dayCount, int dayOfDays, boolean allDay, String HHmm, int fixedIndex)
	{
		EventContinuousDaysModel model = new EventContinuousDaysModel();
		model.dayCount = dayCount;
		model.dayOfDays = dayOfDays;
		// For example, day 2 of 5 gives "(2 of 5)". The string is fixed at build time.
		model.dayString = String.format("(%d of %d)", dayOfDays, dayCount);
		model.allDay = allDay;
		model.HHmm = HHmm;
		model.fixedIndex = fixedIndex;

		return model;
	}
}
