/*
 * A Today-list card that stands for an advertisement. It is marked by the fixed id "AD", has no
 * time text, and holds an ad model and a loaded flag, which start as null and false and are set
 * later through setters.
 */
package kr.dralaria.myduty.models;

import kr.dralaria.api.models.AdModel;

public class TodayAdCardModel extends TodayModel {
    public static final String AD_CARD = "AD";

    private boolean isLoaded;

    private AdModel ad;

    private TodayAdCardModel() {

    }

    @Override
    public String makeTime(String startTime, String endTime) {
        return "";
    }

    /**
     * The only way to create one, since the constructor is private; time is never computed, so
     * getTime returns null.
     */
    public static TodayAdCardModel build() {
        TodayAdCardModel model = new TodayAdCardModel();

        model.id = AD_CARD;

        return model;
    }

    public AdModel getAd() {
        return ad;
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    public void setAd(AdModel ad) {
        this.ad = ad;
    }

    public void setLoaded(boolean loaded) {
        isLoaded = loaded;
    }
}
