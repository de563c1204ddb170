package kr.dralaria.api.models;

/**
 * A search banner: shown when the search keyword equals keyword. Carries no SerializedName, so
 * JSON keys follow field names.
 */
public class AppSearchBannerDetailModel {
    private String imageUrl;
    private String keyword;
    private String link;

    public AppSearchBannerDetailModel(String imageUrl, String keyword, String link) {
        this.imageUrl = imageUrl;
        this.keyword = keyword;
        this.link = link;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getLink() {
        return link;
    }
}
