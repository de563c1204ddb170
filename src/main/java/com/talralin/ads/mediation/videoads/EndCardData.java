/*
 * Holds an end card's width, height, resource type, resource string and click-through value, plus
 * two string lists, and carries them across Parcel boundaries. writeToParcel and the Parcel
 * constructor handle the fields in one fixed order, and CREATOR is how Android rebuilds instances.
 * The setters fill in an instance built with the empty constructor.
 */
package com.talralin.ads.mediation.videoads;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class EndCardData implements Parcelable {

    private int width;
    private int height;
    private int resourceType;
    private String resource;
    private String clickThrough;
    private ArrayList<String> creativeView;
    private ArrayList<String> clickTracking;

    /**
     * Required by Parcelable: Android finds this static field by name to recreate EndCardData from
     * a Parcel and to allocate arrays of it.
     */
    public static final Creator<EndCardData> CREATOR = new Creator<EndCardData>() {
        @Override
        public EndCardData createFromParcel(Parcel source) {
            return new EndCardData(source);
        }

        @Override
        public EndCardData[] newArray(int size) {
            return new EndCardData[size];
        }
    };

    /**
     * Leaves every field at its default (0 or null) until the setters run.
     */
    public EndCardData() {

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor exactly. A Parcel stores no field
        // names, so reordering either side shifts every later value.
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeInt(this.resourceType);
        dest.writeString(this.resource);
        dest.writeString(this.clickThrough);
        // writeStringList accepts null, and createStringArrayList then reads it back as null
        // rather than as an empty list.
        dest.writeStringList(this.creativeView);
        dest.writeStringList(this.clickTracking);
    }

    protected EndCardData(Parcel in) {
        this.width = in.readInt();
        this.height = in.readInt();
        this.resourceType = in.readInt();
        this.resource = in.readString();
        this.clickThrough = in.readString();
        this.creativeView = in.createStringArrayList();
        this.clickTracking = in.createStringArrayList();
    }

    public String getClickThrough() {
        return clickThrough;
    }

    public void setClickThrough(String clickThrough) {
        this.clickThrough = clickThrough;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it are visible in this
     * object.
     */
    public ArrayList<String> getClickTracking() {
        return clickTracking;
    }

    public void setClickTracking(ArrayList<String> clickTracking) {
        this.clickTracking = clickTracking;
    }

    public ArrayList<String> getCreativeView() {
        return creativeView;
    }

    public void setCreativeView(ArrayList<String> creativeView) {
        this.creativeView = creativeView;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
