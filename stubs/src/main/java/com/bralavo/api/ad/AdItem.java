// Stand-in for the BralaVo video ad SDK: one native ad's texts and images.
package com.bralavo.api.ad;

public class AdItem {
    private String title;
    private String body;
    private String cta;
    private String iconUrl;
    private String imageUrl;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getCta() {
        return cta;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
