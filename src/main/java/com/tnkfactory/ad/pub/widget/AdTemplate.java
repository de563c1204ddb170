/*
 * Holds three values read once from a ValueObject in the constructor: a float that defaults to 0,
 * an int that defaults to -1, and a string with no default given.
 */
package com.tnkfactory.ad.pub.widget;

import com.tnkfactory.framework.vo.ValueObject;

// template 객체를 위한 VO
public final class AdTemplate
{
	public final float scale;
	public final int variant;
	public final String caption;
	
   public AdTemplate(ValueObject adItemValues) {
   	this.scale = adItemValues.getFloat(StringCodec.decrypt("c47105a9e85c85"), 0);
   	this.variant = adItemValues.getInt(StringCodec.decrypt("d66a0895ec6e8572e37a"), -1);
   	this.caption = adItemValues.getString(StringCodec.decrypt("c36015a9ed50856a"));
   }
}
