/*
 * Builds Google Mobile Ads requests from the AdInfo held since construction, setting its version
 * name as request agent and its extras as the AdMob adapter's network extras.
 */
package ads;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import adconfig.AdInfo;

public class AdRequestFactory {

    private AdInfo info ;

    public AdRequestFactory(AdInfo info){
        this.info = info;
    }

    public AdRequest buildAdRequest(){
        return getAdRequest().build();
    }

    public  AdRequest buildAdRequestWithAdString(String adString){
        // An empty string gives a plain request; a null string throws NullPointerException here.
        if (adString.isEmpty()) return buildAdRequest();
        return getAdRequest().setAdString(adString).build();
    }

    public AdRequest.Builder getAdRequest() {

        AdRequest.Builder builder = new AdRequest.Builder();

        builder.setRequestAgent(info.getVersionName());

        return builder.addNetworkExtrasBundle(AdMobAdapter.class, info.getExtras());
    }
}
