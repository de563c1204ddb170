package kr.dralaria.myduty.managers;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import kr.dralaria.core.misc.CustomFontSpan;
import kr.dralaria.myduty.enums.FontEnum;

/**
 * This class is responsible for loading
 * all of the application's fonts and
 * provide a global handle for them
 *
 */
public class FontManager
{
	// ============================================ //						
	// Members
	// ============================================ //
	private Typeface currentTypeface;
	/**
	 * Maps each FontEnum name to itself; getTypeface resolves fonts through this map, so a font
	 * missing from it cannot be looked up.
	 */
	private Map<String, String> fontNameMap;
	private FontEnum currentFont;
	private final Context context;

	private static FontManager instance;

	/**
	 * Picks the default font from the display language: NanumBarunGothic when the language name
	 * contains "한국", otherwise Noto. The typeface is reloaded from assets each time.
	 */
	private void updateCurrentFont()
	{
		if(CommonManager.getInstance().getCurrentDisplayLanguage().contains("한국"))
			currentFont = FontEnum.NanumBarunGothic;
		else
			currentFont = FontEnum.Noto;

		currentTypeface = getTypeface(currentFont);
	}
	
	// ===========================================================
	// Constructor
	// ===========================================================
	public FontManager(Context context)
	{
		// Context must be set before updateCurrentFont, which loads the typeface from this
		// context's assets; the map must exist before that too.
		this.context = context;
		initFontMap();
		updateCurrentFont();
	}

	private void initFontMap()
	{
		fontNameMap = new HashMap<>();
		for(FontEnum fe : FontEnum.values())
		{
			fontNameMap.put(fe.getName(), fe.getName());
		}
	}

	/**
	 * Returns null when initialize() has not run, after reporting it through ManagerInitializer.
	 */
	public static FontManager getInstance() {
		if (instance == null)
			ManagerInitializer.onNotInitialized(FontManager.class);

		return instance;
	}

	/**
	 * Each call replaces the instance, so font state from a previous instance is lost.
	 */
	public static void initialize(Context context) {
		instance = new FontManager(context);
	}


	// ===========================================================
	// Getter & Setter
	// ===========================================================
	public void changeFont(FontEnum fe)
	{
		currentFont = fe;
		currentTypeface = getTypeface(currentFont);
	}

	/*
	 * Changes the typeface of any textView in any given
	 * viewGroup, recursing into nested viewGroups.
	 * 
	 * @param root The root viewGroup to search through
	 */
	public void changeTypeface(ViewGroup root)
	{
		// Depth-first over the whole tree; only TextView leaves get the typeface, ViewGroups
		// themselves are just descended into.
		for (int i=0, len=root.getChildCount(); i<len; i++) {
			View view = root.getChildAt(i);
			if (view instanceof ViewGroup){
				this.changeTypeface((ViewGroup) view);
			}
			else if (view instanceof TextView){
				((TextView) view).setTypeface(this.currentTypeface);
			}
		}
	}

	public String getCurrentFileName()
	{
		return currentFont.getFileName();
	}

	public FontEnum getCurrentFontEnum(){
		return currentFont;
	}

	/*
	 * Returns the current application typeface
	 * 
	 * @return currentTypeface The current application typeface
	 */
	public Typeface getCurrentTypeFace(Context context)
	{
		return currentTypeface;
	}

	/*
	 * Returns the raw typeface associated with the
	 * font passed in, or with the default font for the
	 * display language when it is null.
	 *
	 * @return Typeface
	 */
	public Typeface getTypeface(FontEnum fe)
	{
		// A null font falls back to the same language rule as updateCurrentFont.
		if(fe == null)
		{
			if(CommonManager.getInstance().getCurrentDisplayLanguage().contains("한국"))
				fe = FontEnum.NanumBarunGothic;
			else
				fe = FontEnum.Noto;
		}
		// Creates a new Typeface from assets on every call, so cache the result rather than
		// calling this per view.
		return Typeface.createFromAsset(context.getAssets(), FontEnum.getFontEnum(fontNameMap.get(fe.getName())).getFilePath());
	}

	public void changeTypeface(TextView textView){
		textView.setTypeface(currentTypeface);
	}

	// 폰트 지정일때.
	public SpannableString changeTypeface(CharSequence text)
	{
		SpannableString spannableString = new SpannableString(text);
		CustomFontSpan customFontSpan = new CustomFontSpan(context, this.getCurrentFileName());
		// The span covers the whole text, 0 to length; INCLUSIVE_EXCLUSIVE means text inserted at
		// the start takes the font and text appended at the end does not.
		spannableString.setSpan(customFontSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		return spannableString;
	}

	// 폰트 지정일때.
	public SpannableString changeTypeface(int textResourceId){
		return changeTypeface(context.getString(textResourceId));
	}
}
