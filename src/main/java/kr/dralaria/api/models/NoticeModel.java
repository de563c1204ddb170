/*
 * Holds one notice, with every field kept as a raw string, including the dates and the enabled
 * flag, so callers must parse them. Gson fills instances through the private no-arg constructor,
 * while code creates them with the chained Builder. There are no setters, so a notice does not
 * change after it is built.
 */
package kr.dralaria.api.models;

import com.google.gson.annotations.SerializedName;

public class NoticeModel {
    @SerializedName("noticeId") private String noticeId;
    @SerializedName("contentsType") private String contentsType;
    @SerializedName("contents") private String contents;
    @SerializedName("buttonType") private String buttonType;
    @SerializedName("linkType") private String linkType;
    @SerializedName("link") private String link;
    @SerializedName("startDate") private String startDate;
    @SerializedName("endDate") private String endDate;
    @SerializedName("enabled") private String enabled;
    @SerializedName("registTime") private String registTime;
    @SerializedName("registTimeOfKorea") private String registTimeOfKorea;

    // constructor
    private NoticeModel(Builder builder){
        // Copies each builder value at construction time, so later calls on the same builder leave
        // this notice unchanged; any field never set on the builder stays null.
        noticeId = builder.noticeId;
        contentsType = builder.contentsType;
        contents = builder.contents;
        buttonType = builder.buttonType;
        linkType = builder.linkType;
        link = builder.link;
        startDate = builder.startDate;
        endDate = builder.endDate;
        enabled = builder.enabled;
        registTime = builder.registTime;
        registTimeOfKorea = builder.registTimeOfKorea;
    }
    private NoticeModel(){}

    // getter
    public String getButtonType() {
        return buttonType;
    }

    public String getContents() {
        return contents;
    }

    public String getContentsType() {
        return contentsType;
    }

    /**
     * Returns the raw string, not a boolean, so callers compare text.
     */
    public String getEnabled() {
        return enabled;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getLink() {
        return link;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public String getRegistTime() {
        return registTime;
    }

    public String getRegistTimeOfKorea() {
        return registTimeOfKorea;
    }

    public String getStartDate() {
        return startDate;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, each in single quotes, and unset fields appear
        // as the text null; a notice built with only noticeId("n1") starts
        // NoticeModel{noticeId='n1', contentsType='null'.
        return "NoticeModel{" +
                "noticeId='" + noticeId + '\'' +
                ", contentsType='" + contentsType + '\'' +
                ", contents='" + contents + '\'' +
                ", buttonType='" + buttonType + '\'' +
                ", linkType='" + linkType + '\'' +
                ", link='" + link + '\'' +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", enabled='" + enabled + '\'' +
                ", registTime='" + registTime + '\'' +
                ", registTimeOfKorea='" + registTimeOfKorea + '\'' +
                '}';
    }

    // builder
    public static final class Builder {
        /**
         * Builder fields start null and keep their values after build(), so one builder can
         * produce several notices, each with the values held at its own build() call.
         */
        private String noticeId;
        private String contentsType;
        private String contents;
        private String buttonType;
        private String linkType;
        private String link;
        private String startDate;
        private String endDate;
        private String enabled;
        private String registTime;
        private String registTimeOfKorea;

        /**
         * Each setter overwrites any earlier value and returns this builder, so calls chain, as in
         * new Builder().noticeId(id).link(url).build().
         */
        public Builder noticeId(String val) {
            noticeId = val;
            return this;
        }
        public Builder contentsType(String val) {
            contentsType = val;
            return this;
        }
        public Builder contents(String val) {
            contents = val;
            return this;
        }
        public Builder buttonType(String val) {
            buttonType = val;
            return this;
        }
        public Builder linkType(String val) {
            linkType = val;
            return this;
        }
        public Builder link(String val) {
            link = val;
            return this;
        }
        public Builder startDate(String val) {
            startDate = val;
            return this;
        }
        public Builder endDate(String val) {
            endDate = val;
            return this;
        }
        public Builder enabled(String val) {
            enabled = val;
            return this;
        }
        public Builder registTime(String val) {
            registTime = val;
            return this;
        }
        public Builder registTimeOfKorea(String val) {
            registTimeOfKorea = val;
            return this;
        }

        /**
         * Hands this builder to the private constructor without checking any field, so a notice
         * can be built with all fields null.
         */
        public NoticeModel build() {
            return new NoticeModel(this);
        }
    }
}
