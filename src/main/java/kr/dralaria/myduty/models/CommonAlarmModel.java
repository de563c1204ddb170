/*
 * Describes one notification alarm: channel id, alarm id, time in milliseconds, title, content,
 * sound flag and URL. The constructor is private, so the two build factories are the only way in.
 * The shorter factory derives the id from the time and delegates to the longer one.
 */
package kr.dralaria.myduty.models;

/**
 * Name : CommonAlarmModel.java
 * Description : 알람 모델
 */
public class CommonAlarmModel
{
	private String	channelId	= null;
	private String	id			= null;
	private long	millis		= 0;
	private String	title		= null;
	private String	content		= null;
	private boolean	enableSound	= true;
	private String	url			= null;

	private CommonAlarmModel()
	{
	}

	public String getChannelId()
	{
		return channelId;
	}

	public String getContent()
	{
		return content;
	}

	public String getId()
	{
		return id;
	}

	public long getMillis()
	{
		return millis;
	}

	public String getTitle()
	{
		return title;
	}

	public String getUrl()
	{
		return url;
	}

	public boolean isEnableSound()
	{
		return enableSound;
	}

	@Override
	public String toString()
	{
		// Leaves out channelId and millis.
		return "CommonAlarmModel{" +
			"id='" + id + '\'' +
			", title='" + title + '\'' +
			", content='" + content + '\'' +
			", enableSound=" + enableSound +
			", url='" + url + '\'' +
			'}';
	}

	// id는 millis의 마지막 9자리
	public static CommonAlarmModel build(String channelId, String title, String content, boolean enableSound, String url, long millis)
	{
		// millis 1700000123456 has 13 digits, so inx is 4 and the id is "000123456", keeping its
		// leading zeros. millis must have at least nine digits: with fewer, inx is negative and
		// substring throws StringIndexOutOfBoundsException.
		String tString = String.valueOf(millis);
		int inx = tString.length() - 9;
		return CommonAlarmModel.build(channelId, tString.substring(inx), title, content, enableSound, url, millis);

	}

	public static CommonAlarmModel build(String channelId, String id, String title, String content, boolean enableSound, String url, long millis)
	{
		// Stores every argument as given, with no checks. A caller-chosen id need not match the
		// digits of millis.
		CommonAlarmModel commonAlarmModel = new CommonAlarmModel();
		commonAlarmModel.channelId = channelId;
		commonAlarmModel.id = id;
		commonAlarmModel.title = title;
		commonAlarmModel.content = content;
		commonAlarmModel.enableSound = enableSound;
		commonAlarmModel.url = url;
		commonAlarmModel.millis = millis;

		return commonAlarmModel;
	}
}
