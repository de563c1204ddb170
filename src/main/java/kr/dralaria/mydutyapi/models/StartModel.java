/*
 * Gathers the first-connection reply into one tree that Gson fills from JSON. It covers the store
 * link, Android version data, notices, API version, the user's region and devices, default duty
 * units, limits and ad settings. Each inner class matches one nested JSON object. Only api starts
 * non-null, so its fields can be read even when the reply lacks that key. The other parts stay
 * null when absent.
 */
package kr.dralaria.mydutyapi.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kr.dralaria.api.models.AdScreenModel;
import kr.dralaria.api.models.DeviceModel;

/**
 * 최초 접속 시 가져와야 하는 정보 모델
 */
public class StartModel {
    @SerializedName("url")
    public Url url;

    public class Url {
        @SerializedName("store")
        public String store;
    }

    @SerializedName("android")
    public Android android;

    public class Android {
        @SerializedName("latestVersion")
        public String latestVersion;
        @SerializedName("versionCode")
        public String versionCode;
        /**
         * A missing key leaves forceUpdate false, the boolean default.
         */
        @SerializedName("forceUpdate")
        public boolean forceUpdate;
    }

    /**
     * Declared as Object, so Gson keeps whatever JSON arrives here in its generic form, such as a
     * map or a list, with no typed class.
     */
    @SerializedName("ios")
    public Object ios;

    @SerializedName("notices")
    public List<NoticeModel> noticeModelList;

    /**
     * Starts as an empty Api, so api.latestVersion reads null rather than api itself being null
     * when the reply has no api key.
     */
    @SerializedName("api")
    public Api api = new Api();

    public class Api {
        @SerializedName("latestVersion")
        public String latestVersion;

        @SerializedName("latestURI")
        public String latestURI;
    }

    @SerializedName("user")
    public User user;

    public class User {
        // 서버에서 내려주는 변수
        @SerializedName("timezone")         public String timezone;
        @SerializedName("continent")        public String continent;
        @SerializedName("country")          public String country;
        @SerializedName("status")           public String status;
        /**
         * Refers to the Old class declared beside User inside StartModel.
         */
        @SerializedName("old")              public Old old;
        @SerializedName("devices")          public List<DeviceModel> deviceList;
        @SerializedName("userAgent")        public String userAgent;                // UserAgent header
        /**
         * A missing key leaves isSyncMode false.
         */
        @SerializedName("isSyncMode")        public boolean isSyncMode;                // 싱크 모드 변수

        // 로컬에서 조합해서 달아주는 변수
        public DeviceInfomationModel localDevice;
    }

    public class Old {
        @SerializedName("from")     public String from;
        @SerializedName("userId")   public String userId;
        @SerializedName("name")     public String name;
        @SerializedName("email")    public String email;
    }

    @SerializedName("defaultVars")
    public DefaultVars defaultVars;

    public class DefaultVars {
        @SerializedName("dutyUnits")            public List<DutyUnitModel> dutyUnitModelList;
    }

    @SerializedName("limit")
    public Limit limit;

    public class Limit {
        @SerializedName("release")  public AdLimitModel release;
    }

    @SerializedName("appAdMeta")
    public AppAdMeta appAdMeta;

    public class AppAdMeta {
        /**
         * A missing key leaves interstitialLimit at 0.
         */
        @SerializedName("interstitialLimit") public int interstitialLimit;
        @SerializedName("screen")            public List<AdScreenModel> adScreens;
    }
}
