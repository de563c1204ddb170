/*
 * Holds one audio item's id, artist and title. The constructor is private and there are no
 * setters, so build is the only way to create and fill one.
 */
package kr.dralaria.myduty.models;

/**
 * Name : AudioModel.java
 * Description : 오디오 모델
 */
public class AudioModel
{
	private String	id		= null;
	private String	artist	= null;
	private String	title	= null;

	private AudioModel()
	{
	}

	public String getArtist()
	{
		return artist;
	}

	public String getId()
	{
		return id;
	}

	public String getTitle()
	{
		return title;
	}

	public static AudioModel build(String id, String artist, String title)
	{
		AudioModel audioModel = new AudioModel();
		audioModel.id = id;
		audioModel.artist = artist;
		audioModel.title = title;
		return audioModel;
	}
}
