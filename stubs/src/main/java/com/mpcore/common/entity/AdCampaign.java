// Stand-in for the ad SDK core library (mpcore) used by the BralaVo video ad screens: one ad campaign's texts, images and trackers.
package com.mpcore.common.entity;

public class AdCampaign {
    private String id;
    private String title;
    private String body;
    private String cta;
    private String packageName;
    private String iconUrl;
    private String imageUrl;
    private String adSize;
    private String videoSize;
    private double rating;
    private String downloadStartTracking;
    private String downloadFinishTracking;
    private String downloadInstallTracking;

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public String getCta() {
        return cta;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAdSize() {
        return adSize;
    }

    public String getVideoSize() {
        return videoSize;
    }

    public double getRating() {
        return rating;
    }

    public void setDownloadStartTracking(String url) {
        downloadStartTracking = url;
    }

    public void setDownloadFinishTracking(String url) {
        downloadFinishTracking = url;
    }

    public void setDownloadInstallTracking(String url) {
        downloadInstallTracking = url;
    }
}
