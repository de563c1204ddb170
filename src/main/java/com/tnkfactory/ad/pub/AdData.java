/*
 * Holds one parsed ad response and turns the server's ValueObject into public fields that callers
 * read once parse returns. parse reads placement-level settings from the top-level values, then
 * picks the first eligible campaign from rows 1 onward and copies its fields, tracking URL lists
 * and icon data. It then builds primaryConfig and configObject from server JSON or from built-in
 * encoded defaults, and fills imageMap with ImageResource objects. It also applies a Wi-Fi check
 * and fetches the vertical image into the cache. Any failure sets hasError and a status code that
 * getError maps to an AdError, and a nested ext_ad campaign is parsed recursively into extAd.
 */
package com.tnkfactory.ad.pub;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.tnkfactory.ad.AdError;
import com.tnkfactory.ad.Logger;
import com.tnkfactory.ad.pub.model.EvtTrackUrls;
import com.tnkfactory.ad.pub.model.Vdo_iconUrls;
import com.tnkfactory.ad.pub.model.Vdo_iconsVO;
import com.tnkfactory.ad.pub.widget.AdTemplate;
import com.tnkfactory.ad.pub.widget.AdTracker;
import com.tnkfactory.ad.pub.widget.AdUtil;
import com.tnkfactory.ad.pub.widget.ImageDownloader;
import com.tnkfactory.ad.pub.widget.ImageResource;
import com.tnkfactory.ad.pub.widget.StringCodec;
import com.tnkfactory.framework.vo.ValueObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdData {
    /** 세로형 배경 이미지 URL */
    public String bgImageUrl;

    /**
     * Impression tracking URLs. A single String becomes a one-element list, String[] is copied as
     * is, and List or Object[] entries go through String.valueOf. Any other type, or a missing
     * value, leaves this null.
     */
    public ArrayList<String> impTrk;

    /**
     * Event tracking URLs, filled with the same conversion rules as impTrk. The field is null when
     * the campaign value is absent or of an unsupported type.
     */
    public ArrayList<String> adEvtTrk;

    /**
     * Read with default 1 and forced to 1 when forceMode is 1. Any other value makes parse run the
     * Wi-Fi check, which either sets this to 1 or turns enabled off.
     */
    public int networkMode;

    public int displayFlag;

    /** 노출광고 활성화 여부 */
    public boolean enabled;

    public String configJson;

    public String extraJson;

    public String trackJson;

    public String placementId;

    public int adType;

    public int adCategory;

    public int displayMode;

    public boolean isAutoClose;

    /** 광고 우선순위 */
    public int priority;

    /**
     * Taken from an int value. When adType is 4 and the server sends 0, parse replaces it with 30.
     */
    public long cacheTTL;

    public long cacheMBytes;

    public String primaryJson;

    public String imageJson;

    public boolean blending;

    public int trkIntvCnt;

    public int forceMode;

    /**
     * Set true by every early return in parse and only reset to false once the main campaign has
     * fully loaded.
     */
    public boolean hasError;

    /**
     * Status string from the response, or a code that parse sets itself: "E2" for an empty
     * response or no eligible campaign, "C1" for an image failure. getError translates it.
     */
    public String rtnStatusCode;

    public String rtnErrMsg;

    public String trkUrl;

    public String serverUrl;

    public String adId;

    public int creativeId;

    public long expireSeconds;

    public String landingUrl;

    public String adCode;

    public String imageUrl;

    public ArrayList<String> viewTrackingUrls;

    public ArrayList<String> clickTrackingUrls;

    public String imagePath;

    public Vdo_iconUrls iconUrls;

    public String heroUrl;

    public String adHost;

    public String thumbUrl;

    public String title;

    public String detailDesc;

    public String detailDesc2;

    public float rating;

    public String price;

    public String adTitle;

    public String clickDetail;

    public String smallUrl;

    /**
     * The 5000 default is overwritten by parse with whatever vo.getInt returns for "ad_timeout".
     */
    public int adTimeout = 5000;

    public int imageWidth = 0;

    public int imageHeight = 0;

    /** 부가광고로 생성된 AdData인경우 true */
    public boolean isExtAd = false;

    /**
     * Parsed from trackJson. Its length decides how many per-event image keys with "_0", "_1" and
     * so on suffixes go into imageMap.
     */
    public JSONArray eventArray = null;

    /**
     * A server value of 0, including a missing value read with default 0, is replaced by 500, so a
     * parsed AdData never keeps 0 here.
     */
    public long delayMillis = 500L;

    public int impressionCount = 0;

    public int clickCount = 0;

    /**
     * Creative layout JSON, built only after primaryConfig loads. It comes from configJson, or
     * from a built-in encoded default chosen by creativeId and adType.
     */
    public JSONObject configObject = null;

    /**
     * Placement JSON from primaryJson. When that is null, it comes from a built-in encoded default
     * for adType 0, 1, 4 or 5.
     */
    public JSONObject primaryConfig = null;

    /**
     * Image resources keyed by name. Keys come from imageJson, from extraJson (plus per-event
     * copies), from event objects in eventArray, and from the main, thumbnail and background
     * images. Keys containing "close" are backfilled with a default drawable.
     */
    public final HashMap<String, ImageResource> imageMap = new HashMap<>();

    public InternalEventListener listener = null;

    public int imageId = 0;

    public EvtTrackUrls eventUrls = null;

    public ArrayList<Vdo_iconsVO> iconList = null;

    public String skipOffset = null;

    public String errorUrl = null;

    public AdTemplate adRowData = null;

    /**
     * Secondary ad parsed recursively from the campaign's ext_ad rows. Its isExtAd is true, and
     * its own hasError is independent of this object's.
     */
    public AdData extAd = null;

    /** 배너위치 */
    public String position = "BOTTOM";

    /** 생성 시각(currentTimeMillis) */
    public final long createdAt = System.currentTimeMillis();

    /**
     * Maps rtnStatusCode to AdError. Codes without a case, such as any other server code, give
     * FAIL_SYSTEM. rtnStatusCode must be non-null, because a switch on a null String throws
     * NullPointerException.
     */
    public final AdError getError() {
        switch (this.rtnStatusCode) {
            case "S":
                return AdError.NO_ERROR;
            case "C1":
                return AdError.FAIL_NO_IMAGE;
            case "E1":
                return AdError.FAIL_INCORRECT_PLACEMENT;
            case "E2":
                return AdError.FAIL_NO_AD;
            case "E3":
                return AdError.FAIL_SCREEN_ORIENTATION;
            case "E4":
                return AdError.FAIL_TEST_DEVICE_NOT_REGISTERED;
            default:
                return AdError.FAIL_SYSTEM;
        }
    }

    /**
     * Fills this object from a response. Top-level values give placement settings, and rows from
     * index 1 are candidate campaigns. The first available campaign supplies ad fields, tracking
     * lists, configs and images. Each early return leaves hasError true with a status code, while
     * reaching the end sets hasError false and may attach extAd.
     */
    public final void parse(Context c, ValueObject vo) {

        // An empty response is treated like "no ad": status E2, with no other field touched.
        if (vo.size() == 0) {
            this.hasError = true;
            this.rtnStatusCode = "E2";
            return;
        }

        // The same decoded key is forced to "S" on the ext_ad rows further down, so nested parsing
        // passes this check.
        this.rtnStatusCode = vo.getString(StringCodec.decrypt("d47d15a9ea55"));

        // Any status other than "S" stops parsing here, with the server's code kept for getError.
        if (!"S".equals(this.rtnStatusCode)) {
            this.hasError = true;

            return;
        }

        System.currentTimeMillis();
        this.rtnErrMsg = vo.getString(StringCodec.decrypt("c47105a9e055"));
        this.trkUrl = vo.getString(StringCodec.decrypt("c574029dd6448367"));
        this.serverUrl = vo.getString(StringCodec.decrypt("d56e13a9fc439d"));
        vo.getLong(StringCodec.decrypt("d56e13a9e4589d67fa6c"));

        this.adTimeout = vo.getInt("ad_timeout");
        AdTracker.getInstance(c).saveLongThrottle(placementId, adTimeout);

        // placementId is assigned only from here on. The throttle save just above runs with
        // whatever value the field held before this call.
        this.placementId = vo.getString(StringCodec.decrypt("d6740095ec6e986f"));
        this.adType = vo.getInt(StringCodec.decrypt("d6740095ec6e8572e37a"));
        this.adCategory = vo.getInt(StringCodec.decrypt("d6740095ec6e8262e97a6d47"));
        this.displayMode = vo.getInt(StringCodec.decrypt("c776089be8459864fd"));

        // A missing value defaults to 1, so auto-close is on unless the server sends another
        // number.
        isAutoClose = vo.getInt(StringCodec.decrypt("c06d0d9afa52836ef671"), 1) == 1;

        // 광고 우선순위
        this.priority = vo.getInt(StringCodec.decrypt("c479029dd65a9472"), 0);

        this.delayMillis = vo.getLong(StringCodec.decrypt("c5740895e26e956eff7e7d"), 0L);

        // Keeps a non-zero delay. For example, a server value of 0 yields 500 ms and a value of
        // 1200 stays 1200.
        if (this.delayMillis == 0L)
            this.delayMillis = 500L;

        this.cacheTTL = vo.getInt(StringCodec.decrypt("d47d10a9e7429468"));
        this.cacheMBytes = vo.getInt(StringCodec.decrypt("d5700e81d65f826ef0"));

        this.networkMode = vo.getInt(StringCodec.decrypt("d07c0ea9fa459079e7"), 1);
        this.displayFlag = vo.getInt(StringCodec.decrypt("d07c0ea9e444856e"), 0);
        this.forceMode = vo.getInt(StringCodec.decrypt("d07c0ea9fb54866ae17b"), 0);
        // forceMode 1 overrides the network mode so the Wi-Fi check further down is skipped.
        if (this.forceMode == 1)
            this.networkMode = 1;

        if (adType == 4 && cacheTTL == 0L)
            cacheTTL = 30L;

        // Only an exact value of 1 turns blending on; a missing value defaults to 0.
        blending = vo.getInt(StringCodec.decrypt("c47613a9ea5d9260cc7d704d"), 0) == 1;

        this.trkIntvCnt = vo.getInt(StringCodec.decrypt("c5740895e26e8572e37a"), 0);

        this.primaryJson = vo.getString(StringCodec.decrypt("d6740095ec6e9d6aea707157"));
        this.imageJson = vo.getString(StringCodec.decrypt("d6740095ec6e9078e07a7050"));
        vo.getInt(StringCodec.decrypt("c5740e85ec6e9567ea"));
        this.imageId = vo.getInt(StringCodec.decrypt("c77c0ca9e55e906f"));

        // Saved after placementId is read, using the possibly adjusted cacheTTL (30 for adType 4
        // with a zero TTL).
        AdTracker.getInstance(c).saveLongThrottle(placementId, cacheTTL);

        // 설치/조건을 만족하는 첫 번째 캠페인 선택
        ValueObject adCampaign = null;

        // Row 0 is never a candidate; campaigns start at index 1, and a response with a single row
        // falls through to the E2 error below.
        if (vo.size() >= 2) {
            for (int j = 1; j < vo.size(); j++) {
                ValueObject tempVo = vo.getRowAsVo(j);

                boolean available;

                // A campaign is rejected when the decoded flag equals "N" (a missing flag defaults
                // to "Y") and the package named in the row is installed. Otherwise
                // AdUtil.checkAvailable decides from four string values and two ints, each
                // defaulting to 0.
                if ("N".equals(tempVo.getString(StringCodec.decrypt("cf761282d6489f"), "Y"))
                    && AdUtil.checkInstalled(c, tempVo.getString(StringCodec.decrypt("c76811a9f95a96")))) {
                    available = false;
                } else {
                    available = AdUtil.checkAvailable(c,
                        tempVo.getString(StringCodec.decrypt("c7681185d65f9e7f")),
                        tempVo.getString(StringCodec.decrypt("c7681185d65e833a")),
                        tempVo.getString(StringCodec.decrypt("c7681185d65e8339")),
                        tempVo.getString(StringCodec.decrypt("c7681185d6509f6f")),
                        tempVo.getInt(StringCodec.decrypt("c96a50a9ea5f85"), 0),
                        tempVo.getInt(StringCodec.decrypt("c96a53a9ea5f85"), 0));
                }

                // The first available row wins, so row order in the response sets which campaign
                // is shown.
                if (available) {
                    adCampaign = tempVo;
                    break;
                }
            }
        }

        // No eligible campaign, or an empty one, ends parsing with E2, as if no ad was returned.
        if (adCampaign == null || adCampaign.size() == 0) {
            this.hasError = true;
            this.rtnStatusCode = "E2";
            return;
        }

        adId = adCampaign.getString(StringCodec.decrypt("c77c17a9e055"));

        adCampaign.getString(StringCodec.decrypt("c76811a9f95a96"));

        this.creativeId = adCampaign.getInt(StringCodec.decrypt("c77c3e82f04194"));

        // Defaults to 3600 seconds when the campaign has no value.
        this.expireSeconds = adCampaign.getLong(StringCodec.decrypt("d0790d9fed6e826ef0"), 3600L);

        this.landingUrl = adCampaign.getString(StringCodec.decrypt("c77c17a9fc439d"));

        this.adCode = adCampaign.getString(StringCodec.decrypt("c77c0c"));
        // adHost is read only when adCode exists, falling back to a built-in host string;
        // otherwise adHost stays null.
        if (this.adCode != null) {
            this.adHost = adCampaign.getString(StringCodec.decrypt("c77c0ca9ed5e9c6afa71"), "https://ads.adnetwork.example");
        }

        this.imageUrl = adCampaign.getString(StringCodec.decrypt("cf7506a9fc439d"));

        this.thumbUrl = adCampaign.getString(StringCodec.decrypt("cf7b0e98d6448367"));

        this.title = adCampaign.getString(StringCodec.decrypt("c77c3e82e0459d6e"));

        this.detailDesc = adCampaign.getString(StringCodec.decrypt("c77c3e92ec4292"));
        this.detailDesc2 = adCampaign.getString(StringCodec.decrypt("c77c3e92ec429239"));

        this.rating = adCampaign.getFloat(StringCodec.decrypt("c77c3e84e8459865f4"));

        this.price = adCampaign.getString(StringCodec.decrypt("c26f0fa9ea5f85"));

        // 세로형 이미지 정보
        this.imagePath = adCampaign.getString(StringCodec.decrypt("d07c0ea9fc439d"));

        adCampaign.getInt(StringCodec.decrypt("d07c0ea9fa5a987b"));

        // 노출광고 활성화 여부
        enabled = adCampaign.getInt(StringCodec.decrypt("d07c0ea9ea509263f6"), 1) == 1;

        this.heroUrl = adCampaign.getString(StringCodec.decrypt("df771482fc539454fa7b"));

        this.adTitle = adCampaign.getString(StringCodec.decrypt("c77c17a9e75c"));

        adCampaign.getString(StringCodec.decrypt("c77c17a9e55e9664"));

        this.clickDetail = adCampaign.getString(StringCodec.decrypt("c56c00a9e550936eff"));

        this.bgImageUrl = adCampaign.getString(StringCodec.decrypt("c77c0c97fb5aae7ee173"));

        this.smallUrl = adCampaign.getString(StringCodec.decrypt("d6770d9fea48ae7ee173"));

        Object impProp = adCampaign.get(StringCodec.decrypt("cf7511a9fd439068f840715132ea"));

        this.skipOffset = adCampaign.getString("vdo_skip_offset");
        this.errorUrl = adCampaign.getString("vdo_error_url");
        adCampaign.getString("vdo_duration");

        // Normalizes the impression value to a list. For example, a List holding a String and an
        // Integer 7 becomes two strings, the second being "7".
        if (impProp instanceof String) {
            this.impTrk = new ArrayList<String>();
            this.impTrk.add(impProp.toString());
        } else if (impProp instanceof String[]) {
            this.impTrk = new ArrayList<String>();
            for (String url : (String[]) impProp) {
                this.impTrk.add(url);
            }
        } else if (impProp instanceof List) {
            this.impTrk = new ArrayList<String>();
            for (Object url : (List<Object>) impProp) {
                this.impTrk.add(String.valueOf(url));
            }
        } else if (impProp instanceof Object[]) {
            this.impTrk = new ArrayList<String>();
            for (Object url : (Object[]) impProp) {
                this.impTrk.add(String.valueOf(url));
            }
        } else {
            this.impTrk = null;
        }

        // Same normalization as for impTrk, applied to the event tracking value.
        Object evtProp = adCampaign.get(StringCodec.decrypt("c574029dd645836af0745b562cf526"));

        if (evtProp instanceof String) {
            this.adEvtTrk = new ArrayList<String>();
            this.adEvtTrk.add(evtProp.toString());
        } else if (evtProp instanceof String[]) {
            this.adEvtTrk = new ArrayList<String>();
            for (String url : (String[]) evtProp) {
                this.adEvtTrk.add(url);
            }
        } else if (evtProp instanceof List) {
            this.adEvtTrk = new ArrayList<String>();
            for (Object url : (List<Object>) evtProp) {
                this.adEvtTrk.add(String.valueOf(url));
            }
        } else if (evtProp instanceof Object[]) {
            this.adEvtTrk = new ArrayList<String>();
            for (Object url : (Object[]) evtProp) {
                this.adEvtTrk.add(String.valueOf(url));
            }
        } else {
            this.adEvtTrk = null;
        }

        this.configJson = adCampaign.getString(StringCodec.decrypt("c77c3e9ae8489e7ee7"));
        this.extraJson = adCampaign.getString(StringCodec.decrypt("c77c3e97fa42947fe0"));

        // 배너위치
        this.position = vo.getString(StringCodec.decrypt("c0770d92d645887bf6"), "BOTTOM");

        this.trackJson = adCampaign.getString(StringCodec.decrypt("c77c3e86e85694"));

        // 성과 트래킹 URL -----------------------------------------------------------------------
        ValueObject arr = (ValueObject) adCampaign.get("evt_track_urls");
        if (arr != null) {
            EvtTrackUrls eUrls = this.eventUrls = new EvtTrackUrls();
            try {
                // For each key k of each map, calls EvtTrackUrls.add<k>(String) by reflection with
                // the mapped value. A key with no such method, or a non-String value, throws and
                // skips the rest of that map's keys; the next map is still processed.
                for (Iterator<Map<String, Object>> it = arr.iterator(); it.hasNext(); ) {
                    Map<String, Object> map = (Map<String, Object>) it.next();
                    Set<String> ks = map.keySet();
                    try {
                        for (String k : ks) {
                            // These two keys are not passed to add methods; clickTrackingUrls and
                            // viewTrackingUrls are read from the vdo_icons value further down.
                            if (k.equals("icon_click_tracking_url") || k.equals("icon_view_tracking_url"))
                                continue;
                            String methodName = "add" + k;

                            Class<?>[] p = new Class[1];
                            p[0] = String.class;

                            Method m = EvtTrackUrls.class.getMethod(methodName, p);
                            if (m != null) {
                                m.invoke(eUrls, map.get(k));
                            }
                        }
                    } catch (Exception e) {
                        // 해당 항목의 나머지 키는 건너뜀
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Each element of vdo_icons is cast to HashMap and parsed by Vdo_iconsVO.parser, keeping
        // the element order in iconList.
        ValueObject arr2d = (ValueObject) adCampaign.get("vdo_icons");
        if (arr2d != null) {
            this.iconList = new ArrayList<Vdo_iconsVO>();
            for (int i = 0; i < arr2d.size(); i++) {
                Vdo_iconsVO vo2d = new Vdo_iconsVO();
                vo2d.parser((HashMap) arr2d.get(i));
                this.iconList.add(vo2d);
            }
        }

        if (arr2d != null) {
            // Same reflective add<k>(String) dispatch as for the event URLs, targeting
            // Vdo_iconUrls with the same per-map skip on any exception.
            Vdo_iconUrls iconUrls = this.iconUrls = new Vdo_iconUrls();
            try {
                for (Iterator<Map<String, Object>> it = arr2d.iterator(); it.hasNext(); ) {
                    Map<String, Object> map = (Map<String, Object>) it.next();
                    Set<String> ks = map.keySet();

                    try {
                        for (String k : ks) {
                            if (k.equals("icon_click_tracking_url") || k.equals("icon_view_tracking_url"))
                                continue;

                            String methodName = "add" + k;

                            Class<?>[] p = new Class[1];
                            p[0] = String.class;

                            Method m = Vdo_iconUrls.class.getMethod(methodName, p);
                            if (m != null) {
                                m.invoke(iconUrls, map.get(k));
                            }
                        }
                    } catch (Exception e) {
                        // 해당 아이콘의 나머지 키는 건너뜀
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Reads the icon click URLs from the vdo_icons value itself. Unlike impTrk, an unsupported
        // type here leaves clickTrackingUrls unchanged rather than setting it to null.
        if (arr2d != null && arr2d.size() != 0) {
            Object prop = arr2d.get("icon_click_tracking_url");

            if (prop instanceof String) {
                this.clickTrackingUrls = new ArrayList<String>();

                String url = prop.toString();

                this.clickTrackingUrls.add(url);
            } else if (prop instanceof String[]) {
                this.clickTrackingUrls = new ArrayList<String>();

                String[] urls = (String[]) prop;

                for (String url : urls) {
                    this.clickTrackingUrls.add(url);
                }
            } else if (prop instanceof List) {
                this.clickTrackingUrls = new ArrayList<String>();

                List<Object> urls = (List<Object>) prop;

                for (Object url : urls) {
                    this.clickTrackingUrls.add(String.valueOf(url));
                }
            } else if (prop instanceof Object[]) {
                this.clickTrackingUrls = new ArrayList<String>();

                Object[] urls = (Object[]) prop;

                for (Object url : urls) {
                    this.clickTrackingUrls.add(String.valueOf(url));
                }
            }
        }

        // View URLs follow the same type rules as the click URLs just above.
        if (arr2d != null && arr2d.size() != 0) {
            Object prop = arr2d.get("icon_view_tracking_url");

            if (prop instanceof String) {
                this.viewTrackingUrls = new ArrayList<String>();

                String url = prop.toString();

                this.viewTrackingUrls.add(url);
            } else if (prop instanceof String[]) {
                this.viewTrackingUrls = new ArrayList<String>();

                String[] urls = (String[]) prop;

                for (String url : urls) {
                    this.viewTrackingUrls.add(url);
                }
            } else if (prop instanceof List) {
                this.viewTrackingUrls = new ArrayList<String>();

                List<Object> urls = (List<Object>) prop;

                for (Object url : urls) {
                    this.viewTrackingUrls.add(String.valueOf(url));
                }
            } else if (prop instanceof Object[]) {
                this.viewTrackingUrls = new ArrayList<String>();

                Object[] urls = (Object[]) prop;

                for (Object url : urls) {
                    this.viewTrackingUrls.add(String.valueOf(url));
                }
            }
        }

        // Wraps the whole chosen campaign so later code can read row values that are not copied
        // into fields.
        this.adRowData = new AdTemplate(adCampaign);

        // A malformed trackJson is only logged. eventArray then stays null, so no per-event image
        // keys are added below.
        if (trackJson != null && trackJson.length() > 0) {
            try {
                eventArray = new JSONArray(trackJson);
            } catch (Exception e) {
                Logger.e("error #a005 : " + e.toString());
            }
        }

        // 오버레이 설정: 서버 값이 없으면 내장 기본값 사용 --------------------------------------------
        boolean primaryLoaded = false;
        try {
            if (this.primaryJson == null) {
                String encTemp = null;
                // Only adType 0, 1, 4 and 5 have a built-in default. Any other type with no server
                // JSON leaves encTemp null and primaryLoaded false.
                switch (adType) {
                    case 0:
                        encTemp = "dd3a0892ab0bd36ce67660467cb577a493ca065b7e07c4880958a26a5da9e43b3d41cb54eede58fa0f34860faf570a066ccaaa8dc7b40d1c4edf06fa5d5e88663a29b6be447cbada0809bb1c74f9b4983f66c31ac516274562b217f825453e4b8e925f11b91c41dc354553ea7835ac78c92052b9ac65d574b49f977f534a42193fb0f27258b8e63d0fca650e8308afe83f4b1a7e39a1b32e02c2b2573f75eb480bce83317ebd34771acc1758916ef8c07438d2401437580dc0dd7f43710f395b0dfa6f3e37b4e627c62152713691bdfd17d1a0f3624bb7c0da41a277fc03fab3d53796f985ec5bae223bb0e89ff8798fa124828cc4118fa632abe7649e58782476ccea82740dcb5ac1d80d2d32a53b82c030ef42fad46f960c84ce2825aadb7615a61a4ce854183da2ec379a0ddf3c314115c60014e8293b";
                        break;
                    case 1:
                        encTemp = "dd3a0892ab0bd36ce67660467cb577a493ca065b7e07c4880958a26a5da9e43b3d41cb54eede58fa0f34860faf570a066ccaaa8dc7b40d1c4edf06fa5d5e88663a29b6be447cbada0809bb1c74f9b4983f66c31ac516274562b217f825453e4b8e925f11b91c41dc354553ea7835ac78cc3c5ce9bf70c872f9879c625d1c530433e6ea6a22c2e83359db7802a834a3eb3c564a6621b3fb3002c2b2573f75eb0c05c0d52063b11f5b00df081f8976e8c2202c804e1a775d35edc065587b49215314f42f3b0f98e121db255c362e89afb509d1a0f3624bb7c0905cf763ae0df4f3d00faaf586ef46fe3a23a2a081f82f8fa124828cd61f81e53faee96dd24060742894bc8c7a42c749d4d60a612abd299eda65af0abd9c2e8a58d6ce3a74e5986913e54c18e64c4872f4e43b80468a70701758d60959e611645508a3";
                        break;
                    case 4:
                    case 5:
                        encTemp = "dd3a0892ab0bd36ce67660467cb577a493ca065b7e07c4880958a26a5da9e43b3d41cb54eede58fa0f34860faf570a066ccaaa8dc7b40d1c4edf06fa5d5e88663a29b6be447cbaab0e";
                        break;
                }
                String json = null;
                if (encTemp != null) {
                    json = StringCodec.decrypt(encTemp);
                }
                if (json != null) {
                    this.primaryConfig = new JSONObject(json);
                    primaryLoaded = true;
                }
            } else {
                // Server JSON wins over the default. A parse error is caught below and leaves
                // primaryLoaded false.
                this.primaryConfig = new JSONObject(this.primaryJson);
                primaryLoaded = true;
            }
        } catch (Exception e) {
            Logger.e("error #a002 : " + e.toString());
        }

        boolean parsed = false;
        // configObject is attempted only after primaryConfig succeeded.
        if (primaryLoaded) {
            try {
                if (this.configJson == null) {
                    String encTemp = null;
                    // Defaults exist for creativeId 1, 3, 4, 5 and 6. Except for 5, each has two
                    // variants chosen by whether adType is 0 or 1. Other ids leave parsed false.
                    switch (this.creativeId) {
                        case 1:
                            if (adType != 1 && adType != 0) {
                                encTemp = "dd3a158ff954d331b173655a31ec21f2c69800112d49cccb4a6cac3c16e1e4627749c359a18564e40f71c059ec050c4b389ca68ed2f1441c168405fc1e08cf286160f5e9513db39f1c45f04274a0fa893f618e148c5c270024e454aa210369089e8c0949f4061a80721000ac6530ef25982e5ce9ba78d86ffe879c71400e431169beea2261eea37059952c56fe0aaced37571a7e39e3e73c4688f6423a72e10f05d6c67824a808701ad91c58916ea69f7727d2116b28";
                            } else {
                                encTemp = "dd3a158ff954d331b173655a31ec21f2c69800112d49cccb4a6cac3c16e1e4627749c359a18564e40f71c059ec050c4b389ca68ed2f1441c168405fc1e08cf286160f5e9513db39f1c45f04274a0fa893f618e148c5c270024e454aa210369089e8c0949f4061a80721000ac6530ef25982e5ce9ba78d86ffe879c71430e431169beea2261eea37059952c56fe0aaced37571a7e39fde72a4688f6423a72e10f05d6c67824a808701ad91c58916ea69f7727d2116b28";
                            }
                            break;
                        case 3:
                            if (adType != 1 && adType != 0) {
                                encTemp = "dd3a158ff954d331b173655a31ec21f2c69800112d49cccb4a6cac3c16e1e4627749c346a58066ee0f71c059ec050c4b389cb98ad7f34e1c478a0dbd160088307931bda6512cacd45f09a60126a6b4da7e63c108c742274562b107ec340f2653ced61b01a6504fd265534ee7637fb473d12e11a7a476d239ac87d47f051c0b4338f1a93c65b8f02e578d7c19a802afea72031a2874f6a46a19f9a9";
                            } else {
                                encTemp = "dd3a158ff954d331b173655a31ec21f2c698011e1b46c7851f45f5245db5be3e33189700fcd433a3017f8145fc190d4b38e5b4c1daf2030418c712e91600cf65797cfbbf492ea2d44909a41132a6f9c22126d74bc943275362a70ae123086a4bc0c55f1ca61741ca355b57ef6b38ac6edf7b19afb9799e21a4958a71035f530824b0f2612cb8b97c1ac37858e65aeca63155512375b3f16a0888a0137531e00b558b9e3a24f3493543d202569a7cae803c79c00846790f709e9069417c5d5c1b4ead633d4afdb06dcd3a152e20c8afec1595fcb76549a5cf821ca325f20daca8c20dd7accbf74cf46c3bacb28ef72dcbf9368891d7118faf3babe762c84060676a94eada3318de77c5de0f607aa5318cc62cf908abd679dc5ac0c02674bddf6204db5314be135b64f4b460905fc73270591fcd1169e10d364d77e4322cf7a0496b7757565cefae8b2984a164353aad65a1b5999b7d4bfe4a762255455d530978d4ec4473cb68efd994d94ff88dadcf81d97878b330ef821831e0b1d74f855986c26fdef35efb013a70e05fdae865399faa296e6389e83deddb4657b3b4fdaaaa209fbbfe9be6ca745843301d2c42ebfd8db60e70687c0dcfab88da150416deb889ae6a1e953a9ec19b7346e0cd089f67b18dc3139e89ae9ed93188902d7ecc069d03676529ae9ee0f4297e59ac7f19252290211bb0743bf4cb2efe354cf3b7bb4c44a824e80bc0f854d6e72cf94f030d8966609842597077826991d816e010824da8d9a05a7daae5342e5b7bed8833932d32c53d5b85d33ccac3b33ca5d4a2e7c280ec7be03ef8c8f09632d786a6fbdf62134fcddea73b58926d0871612a1bbd03d1ce6e85082d6a7ea4e25f52506f63bb18e2255d0a3555af646a66be61a140d5347d82498856db8415b439200ac19a2e7d5e48b3305284d9b7aaeefb2b39b91df0708dbc0cc566019d362dad658d7fb868767060c520a8cf4f3cc823c625dd1024ea5acdb07d8a400daef4a9c5b51c1250e610c552e126ee9bc831d3e3513b820e3adf28c49cb363ac2bf72d4fc01295fa02c2f36a008a4aa3e5254281d6987ebc918347256afffbc9f610feb790d7a20b4223f66824214a7ac945bfa24b49a5943dfc9978432c4f5644080575c26a2a5d49e45214800cca81f7b41c544b955d7b2a9c77fceb6257c528fa04939d21c008";
                            }
                            break;
                        case 4:
                            if (adType != 1 && adType != 0) {
                                encTemp = "dd3a158ff954d331b173655a31ec21f2c69800112d49cccb4a6cac3c16e1e4627749c358b8896fa3017f9654e5104b5320c9aa8191eb0d4518cf12bd4546cb6e3631aba01272e5820a5bb75a6ce1ff8d3d6dc94b8c05720024b206aa7a45355988970949f40002847e5d18b43d71ac23916517a5ef2b9e69bad1847f534d440027f7ea6a31b6e87e18db7415b249faa63c565f2b39ec9635";
                            } else {
                                encTemp = "dd3a158ff954d331b173655a31ec21f2c69800112d49cccb4a6cac3c16e1e4627749c358b8896fa3017f9654e5104b5320c9aa8191eb0d4518cf12bd4546cb6e3631aba01272e5820a5bb75a6ce1ff8d3d6dc94b8c05720024b206aa7a45365988970949f40002847e5d18b43d71ac23916517a5ef2b9e77bac7847f534d440027f7ea6a31b6e87e18db7415b249faa63c565f2b39ec9635";
                            }
                            break;
                        case 5:
                            encTemp = "dd3a158ff954d331b173655a31ec21f2c69800112d49cccb4a6cac3c16e1e4627749c35dbe856ae50f71c059ec050c4b389ca291d2ff451c478a0dbd160088307931bda6512cacd45f09a60126a6b4da7e63c108c742274562b107ec340f2653ced51b01a6504fd265534ee7637fb473d12e11a7a476d239ac87ca7f131c0b4338f1a93c65b8f02e578d7c19a802afea72031a2874f6a46a19f9a9";
                            break;
                        case 6:
                            if (adType != 1 && adType != 0) {
                                encTemp = "dd3a158ff954d331b173655a31ec21f2c69800112d49cccb4a6cac3c16e1e4627749c349a39177f44f38c001b7011019679cf5c1caf9544a4fc413bd0248d1283234fbf1123fa39b1259b95a7ae1e2992c6f8e53824e680827a34ca462106d0d988f095ff4435394671016ac7e3cfa2b922e4afae133dd77ffc2c8714b1c554d3fb0e47273f9ab731e8d274bf049a1e72450572a39abe9240bc3bb13244ef0";
                            } else {
                                encTemp = "dd3a158ff954d331b173655a31ec21f2c698011e1b46c7851f45f5245db5be3e33189700fcd433a3017f8145fc190d4b38e5b4c1daf2030418c712e61011de7f3935fbe7122abe861609e85a2face3942968c94b8c05720d29b206aa7a563459c0c55904a21b0cd22d0214bb3a6fbb6edf6d1ca2aa7f9e21b4c6842e5d4505082fb0f27261fea37c14c13f56fe1fb9f4351b026672fcaa2f0186f8132e7ae91e4fcecd6636e5497612c21b158976fbdc323b930d5a301d68839e284c7944640703e22f3544b3b0798b2756216bdae3a74b95f7a5605dfd97c614b62bef1fbca19e58d7bacbe045e56846f2ff8cf02d9dab368ad8961fd0eb25e0e96e9e5878373ecca1da3a05880484c51a7f6da5318c8231e71aef9c3dcd55c2966274f3972b5ca64818ad11112af4bf69c403c76a37550eea0659f91b340a6ffc2036b3ea0d7f7856584e92edcf7fdbfb710e20a770aab58f9b2d1ff35d3a2c4d134a0709058cb753648824a4cfcfd757bbdde68598e76579f864efd95e68afef8909d957d29e62c9b14df147387ee9518de86b2fdce6627b7ecfb77fb7d54818a6bfeaa6e63887edabcfa3d83c0a186c493c5ae5f690e352707d351f8aaa98da150b4596fe98b87148e67b85d4846446e0cd4c8279a3c989578f86acc89d31c6d86426b11d9110652f67ae95fba2757e01eb6508162e886f4ee03765bf9839f67106b7b6af4b54e37cb35d9fb119a5b628e258465ec5756cde034b3825cc3999c74df01ac45ce080e1483ff3eb7f2d0b20b98023897b69d62855d3c72ddd86e070e59bf4a29d8abe7bf732ed8da5ce228590b4ec922a184f8898e46d139467493f226a1bf755849c66c640686165f2ac120e422731ff4da770051a6743bf613e72ec6faf03d72c7d8a498856db8555b578670a80d9287f4f52ce691fda86a1f8f8e93773ef1fe63ad9ea0ed366019d232ba178bd62f3283131368e72fb89133c9064ca34fa0714f541c6fe228a4a57aab0e381b11d2b55ab508854a664b8f4c33ecfb6433997593797689ed6f727fb64bb160e9616d5e40291b52a188409a5ef1b538598db2eead2d1127f36bba294af40fda090c5ad044067ac7d26674a68d019e6ac005fe6da76f2df2f137206150443166290352a0b47ef1d59c51a8bccb9a6570a0ed15d206bda2ef7f56241c536f41795d07ea744956519196390346a85bf8973c8651a598390d2b111fb0c6d4953c4105a7a8f753ca8f81c4f0a3582f318e0";
                            }
                            break;
                    }
                    String json = null;
                    if (encTemp != null) {
                        json = StringCodec.decrypt(encTemp);
                    }
                    if (json != null) {
                        this.configObject = new JSONObject(json);
                        parsed = true;
                    }
                } else {
                    this.configObject = new JSONObject(this.configJson);
                    parsed = true;
                }
            } catch (Exception e) {
                Logger.e("error #a004 : " + e.toString());
            }
        }

        // Image building runs only when configObject loaded, so a failed or missing config leaves
        // imageMap holding just the main, thumbnail and background images.
        if (parsed) {
            try {
                // Each non-empty string value becomes an ImageResource under its JSON key. Empty
                // strings and keys whose optString is empty are skipped.
                if (this.imageJson != null && this.imageJson.length() > 0) {
                    JSONObject jsonObject = new JSONObject(this.imageJson);
                    Iterator<String> it = jsonObject.keys();
                    while (it.hasNext()) {
                        String key = it.next();
                        String url = jsonObject.optString(key);
                        if (url.length() > 0) this.imageMap.put(key, new ImageResource(c, url));
                    }
                }
            } catch (Exception e) {
                Logger.e("error #a001 : " + e.toString());
            }

            // 이벤트 트래킹 항목 수만큼 이미지맵에 추가되어야 함.
            int eventArrayCnt = 0;
            if (this.eventArray != null) {
                eventArrayCnt = this.eventArray.length();
            }

            // Like imageJson, but each image is also stored under key_i for every event index. For
            // example, a key "btn" with two events yields "btn", "btn_0" and "btn_1", all sharing
            // one ImageResource.
            try {
                if (this.extraJson != null && this.extraJson.length() > 0) {
                    JSONObject jsonObject = new JSONObject(this.extraJson);
                    Iterator<String> it = jsonObject.keys();
                    while (it.hasNext()) {
                        String key = it.next();
                        String url = jsonObject.optString(key);
                        if (url.length() > 0) {
                            ImageResource imgRes = new ImageResource(c, url);
                            this.imageMap.put(key, imgRes);

                            // 같은 이미지를 이벤트별 키로도 등록
                            for (int i = 0; i < eventArrayCnt; i++) {
                                this.imageMap.put(key + "_" + i, imgRes);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Logger.e("error #a003 : " + e.toString());
            }

            // Each event object with a non-empty value under the decoded key adds its own image
            // under that key plus "_" plus its index, replacing any copy from extraJson with the
            // same name.
            for (int i = 0; i < eventArrayCnt; i++) {
                JSONObject eventObj = eventArray.optJSONObject(i);
                if (eventObj != null) {
                    String url = eventObj.optString(StringCodec.decrypt("d6710c97ee54"));
                    if (url.length() > 0) {
                        this.imageMap.put(StringCodec.decrypt("d6710c97ee54") + "_" + i, new ImageResource(c, url));
                    }
                }
            }

            // Only existing keys are replaced during iteration, which is not a structural change
            // to the HashMap, so the iterator stays valid.
            Iterator<String> it = this.imageMap.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                // 필수 닫기 이미지 확인: 없으면 기본 닫기 버튼으로 대체
                if (key.contains("close")) {
                    ImageResource imgRes = this.imageMap.get(key);
                    if (imgRes == null || imgRes.normalImage == null) {
                        Drawable d = c.getResources().getDrawable(R.drawable.btn_close_shape);
                        Bitmap origin = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(),
                            Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(origin);
                        d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        d.draw(canvas);
                        ImageResource is = new ImageResource(origin);
                        this.imageMap.put(key, is);
                    }
                }
            }
        }

        // A main image that fails to load ends parsing with C1, before thumbnails, the Wi-Fi check
        // and ext_ad are handled. On success it is stored under two keys and its pixel size is
        // recorded.
        if (imageUrl != null && imageUrl.length() > 0) {
            ImageResource ir = new ImageResource(c, this.imageUrl);
            if (ir.normalImage == null) {
                this.hasError = true;
                this.rtnStatusCode = "C1";
                return;
            }
            this.imageMap.put(StringCodec.decrypt("c77c089be85694"), ir);
            this.imageMap.put(StringCodec.decrypt("c77c089be8569439"), ir);

            if (ir.normalImage != null) {
                imageWidth = ir.normalImage.getWidth();
                imageHeight = ir.normalImage.getHeight();
            }
        }

        // 썸네일
        if (thumbUrl != null && thumbUrl.length() > 0) {
            ImageResource ir = new ImageResource(c, this.thumbUrl);
            this.imageMap.put(StringCodec.decrypt("c77c0895e65f"), ir);
            this.imageMap.put(StringCodec.decrypt("c77c0895e65fc3"), ir);
        }

        // 배경이미지
        if (bgImageUrl != null && bgImageUrl.length() > 0) {
            this.imageMap.put(StringCodec.decrypt("c77c0c97fb5a"), new ImageResource(c, bgImageUrl));
        }

        // wifi 연결 여부에 따라 노출 여부 결정
        if (this.networkMode != 1) {
            boolean bWifiOk;

            try {
                WifiInfo wifiInfo = ((WifiManager) c.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();

                bWifiOk = wifiInfo != null && wifiInfo.getIpAddress() != 0;

            } catch (Exception e) {
                // Any failure reading Wi-Fi state is treated as no Wi-Fi.
                Logger.e("error #f006 : " + e.toString());
                bWifiOk = false;
            }

            if (bWifiOk)
                this.networkMode = 1;
            else
                enabled = false; // 광고 미노출
        }

        // 세로형 이미지를 캐시에 내려받음
        if (this.enabled) {
            String path = this.imagePath;
            if (path != null) {
                String image = ImageDownloader.downloadToCache(c, path);

                if (image == null) {
                    this.hasError = true;
                    this.rtnStatusCode = "C1";
                    return;
                }

                if (image.equals("")) {
                    this.enabled = false;
                } else
                    this.imagePath = image;
            }
        }

        // Reached only when no early return fired, so success is recorded before the optional
        // ext_ad parse.
        this.hasError = false;

        // 부가광고 ----------------
        if (adCampaign.get(StringCodec.decrypt("c36015a9e855")) != null) {
            Logger.d("has ext_ad");
            ValueObject extAdVo = (ValueObject) adCampaign.get("ext_ad");

            extAdVo.get(0).put(StringCodec.decrypt("d47d15a9ea55"), "S");

            AdData ad = new AdData();
            // The nested parse may fail on its own, for example with E2 or C1. extAd is still
            // assigned and carries its own hasError, while this object's result stays successful.
            ad.parse(c, extAdVo);

            this.extAd = ad;
            ad.isExtAd = true;
        } else {
            Logger.d("no ext_ad");
        }
    }
}
