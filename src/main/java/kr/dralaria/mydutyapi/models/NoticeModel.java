/*
 * Holds one notice as Gson reads it from JSON, with each field bound to the key of the same name
 * and kept as a string, the dates and the enabled flag included. Values are exposed through
 * getters only, so an instance is filled by deserialization and only read afterwards. Any key
 * missing from the JSON leaves its field null.
 */
package kr.dralaria.mydutyapi.models;

import com.google.gson.annotations.SerializedName;

public class NoticeModel {
    @SerializedName("noticeId")         private String noticeId;        // 공지사항 ID
    /**
     * contentsType, buttonType and enabled are plain text. Their allowed values are not checked
     * here, so callers compare the strings themselves.
     */
    @SerializedName("contentsType")     private String contentsType;
    @SerializedName("contents")         private String contents;        // 공지 내용
    @SerializedName("buttonType")       private String buttonType;
    @SerializedName("linkType")         private String linkType;        // 링크 클릭 후 동작
    @SerializedName("link")             private String link;            // 링크 할 주소
    @SerializedName("startDate")        private String startDate;       // 공지 시작 날짜
    @SerializedName("endDate")          private String endDate;         // 공지 종료 날짜
    @SerializedName("enabled")          private String enabled;
    @SerializedName("registTime")       private String registTime;      // 등록 날짜
    @SerializedName("registTimeOfKorea")private String registTimeOfKorea;   // 등록날짜 한국시간
    
    @Override
    public String toString() {
        // Lists every field in name='value' form. A null field appears as noticeId='null', because
        // string concatenation turns a null reference into the text null.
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

    public String getNoticeId() {
        return noticeId;
    }

    public String getContentsType() {
        return contentsType;
    }

    public String getContents() {
        return contents;
    }

    public String getButtonType() {
        return buttonType;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getLink() {
        return link;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEnabled() {
        return enabled;
    }

    public String getRegistTime() {
        return registTime;
    }

    public String getRegistTimeOfKorea() {
        return registTimeOfKorea;
    }
}
