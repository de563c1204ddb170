/*
 * Opens the in-app WebViewActivity on a range of pages, each static method building an Intent with
 * a title, a URL and optional flags before starting it from the given Activity. Most methods first
 * ask CommunityConfig for a header map suited to the page kind (util, group, community or
 * support), tagged with the current theme name. They serialize it to JSON so it can travel as a
 * string extra under "header". The extra keys used here must match what WebViewActivity reads. The
 * class keeps no state, so each call depends only on its arguments and on the singletons it
 * queries at that moment.
 */
package kr.dralaria.myduty.misc;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

import app.util.CommunityConfig;
import kr.dralaria.api.ApiConfig;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.WebViewActivity;
import kr.dralaria.myduty.enums.AnalyticsItemEnum;
import kr.dralaria.myduty.helpers.GsonProvider;
import kr.dralaria.myduty.helpers.ThemeNameHelper;
import kr.dralaria.myduty.helpers.UserIdHelper;
import kr.dralaria.myduty.managers.AnalyticsManager;
import kr.dralaria.myduty.managers.CommonManager;
import kr.dralaria.myduty.managers.UserDataManager;

public class WebViewLauncher {
    /**
     * Builds the util header with the literal user id "0" instead of looking up the logged-in
     * user, so no user model is needed.
     */
    public static void accessTerms(Activity activity) {
        Map<String, String> headers = CommunityConfig.getUtilHeader("0", ThemeNameHelper.getThemeName());
        // The anonymous TypeToken subclass keeps the Map<String, String> generic type at runtime,
        // which Gson uses to serialize the map with its declared type rather than the erased raw
        // Map.
        Type headersType = new TypeToken<Map<String, String>>() {}.getType();
        String json = CommonManager.getInstance().getGson().toJson(headers, headersType);

        Intent intent = new Intent(activity, WebViewActivity.class);
        String name = activity.getString(R.string.agree_access_terms);
        intent.putExtra("name", name);
        intent.putExtra("url", "https://util.shiftapp.example/link/policy/agreement");
        intent.putExtra("header", json);
        activity.startActivity(intent);
    }

    /**
     * Uses the same header recipe as accessTerms, but the title is a whitespace-only literal, so
     * no string resource is looked up.
     */
    public static void collectUserInfo(Activity activity) {
        Map<String, String> headers = CommunityConfig.getUtilHeader("0", ThemeNameHelper.getThemeName());
        Type headersType = new TypeToken<Map<String, String>>() {}.getType();
        String json = CommonManager.getInstance().getGson().toJson(headers, headersType);

        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("name", "               ");
        intent.putExtra("url", "https://help.shiftapp.example/f73e6735-2ef8-4264-be20-9539000d7602");
        intent.putExtra("header", json);
        activity.startActivity(intent);
    }

    /**
     * Uses the same group forum URL as groupForum; the two differ only in which header builder
     * runs and which ids it receives.
     */
    public static void groupArticle(Activity activity, String groupId, String detailId) {
        Map<String, String> headers = CommunityConfig.getGroupArticleHeader(groupId, ThemeNameHelper.getThemeName(), detailId);
        Type headersType = new TypeToken<Map<String, String>>() {}.getType();
        String json = CommonManager.getInstance().getGson().toJson(headers, headersType);

        Intent intent = new Intent(activity, WebViewActivity.class);
        String name = activity.getString(R.string.group_detail_forum);
        intent.putExtra("name", name);
        intent.putExtra("url", CommunityConfig.getGroupForumUrl());
        intent.putExtra("header", json);
        activity.startActivity(intent);
    }

    public static void groupForum(Activity activity, String groupId, String boardId) {
        Map<String, String> headers = CommunityConfig.getGroupHeader(groupId, boardId, ThemeNameHelper.getThemeName());
        Type headersType = new TypeToken<Map<String, String>>() {}.getType();
        String json = CommonManager.getInstance().getGson().toJson(headers, headersType);

        Intent intent = new Intent(activity, WebViewActivity.class);
        String name = activity.getString(R.string.group_detail_forum);
        intent.putExtra("name", name);
        intent.putExtra("url", CommunityConfig.getGroupForumUrl());
        intent.putExtra("header", json);
        activity.startActivity(intent);
    }

    /**
     * Reads the user id straight from the user model with no null check, so a loaded user model is
     * a precondition.
     */
    public static void mycareer(Activity activity, String name, String hospitalId) {
        String userId = UserDataManager.getInstance().getUserModel().getUserId();
        // The menu argument is "/hospital/" plus hospitalId, so hospitalId "42" gives
        // "/hospital/42"; the channel argument is empty.
        final Map<String, String> headers = CommunityConfig.getCommunityHeader(userId, ThemeNameHelper.getThemeName(), "", "/hospital/"+hospitalId);
        Type headersType = new TypeToken<Map<String, String>>() {}.getType();
        // Serializes with GsonProvider instead of the CommonManager Gson used by the other
        // launchers.
        String json = GsonProvider.getInstance().toJson(headers, headersType);

        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("url", CommunityConfig.getCommunityUrl());
        intent.putExtra("header", json);
        intent.putExtra("INTENT_EXTRA_SHOW_HOME_ICON", false);
        activity.startActivity(intent);
    }

    /**
     * Delegates to the four-argument overload with an empty ad type, so it inherits that
     * overload's user-id check and silent return.
     */
    public static void newPage(Activity activity, String name, String url) {
        newPage(activity, name, url, "");
    }

    /**
     * Unlike newPage, a missing user id does not stop the launch; it is replaced by an empty
     * string for the header.
     */
    public static void newPageWithoutClose(Activity activity, String userId, String name, String url, String adType, String channelId) {
        if (userId == null) {
            userId = "";
        }

        final Map<String, String> headers = CommunityConfig.getCommunityHeader(userId, ThemeNameHelper.getThemeName(), channelId);
        Type headersType = new TypeToken<Map<String, String>>() {}.getType();
        final String json = CommonManager.getInstance().getGson().toJson(headers, headersType);

        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("url", url);
        intent.putExtra("header", json);
        // Differs from notice in taking the URL from the caller and adding the NO_CLOSE flag set
        // to true.
        intent.putExtra("INTENT_EXTRA_NO_CLOSE", true);
        intent.putExtra("INTENT_EXTRA_AD_TYPE", adType);
        activity.startActivity(intent);
    }

    public static void notice(Activity activity, String userId, String name, String adType, String channelId) {
        // As in newPageWithoutClose, a null user id becomes an empty string, so a notice opens
        // before anyone is logged in (the splash shows the maintenance notices).
        if (userId == null) {
            userId = "";
        }

        // The header carries the possibly empty userId and the caller's channelId, while the URL
        // is a fixed community gateway.
        Map<String, String> headers = CommunityConfig.getCommunityHeader(userId, ThemeNameHelper.getThemeName(), channelId);
        Type headersType = new TypeToken<Map<String, String>>() {}.getType();
        String json = CommonManager.getInstance().getGson().toJson(headers, headersType);

        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("url", "https://c.shiftapp.example/session/gateway?type=community");
        intent.putExtra("header", json);
        intent.putExtra("INTENT_EXTRA_AD_TYPE", adType);
        activity.startActivity(intent);
    }

    public static void stats(Activity activity, int year, int month) {
        // The STATS event is logged first, so it is recorded even if reading the user model below
        // throws.
        AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.STATS);

        // The user model is dereferenced directly here too, so a loaded user is a precondition.
        String userId = UserDataManager.getInstance().getUserModel().getUserId();
        Map<String, String> headers = CommunityConfig.getCommunityHeader(userId, ThemeNameHelper.getThemeName(), "");
        Type headersType = new TypeToken<Map<String, String>>() {}.getType();
        String json = CommonManager.getInstance().getGson().toJson(headers, headersType);

        // Zero-pads year to four digits and month to two, so year 123 and month 5 give "012305";
        // the month is used exactly as passed in.
        String formattedDate = String.format("%04d%02d", year, month);
        String url = ApiConfig.getRedirectUri() + "webview/user-stats/" + formattedDate;

        Intent intent = new Intent(activity, WebViewActivity.class);
        // The title is a whitespace-only literal rather than a string resource.
        intent.putExtra("name", "              ");
        intent.putExtra("url", url);
        intent.putExtra("header", json);
        // The ad type is fixed to "noAd" instead of coming from the caller.
        intent.putExtra("INTENT_EXTRA_AD_TYPE", "noAd");
        activity.startActivity(intent);
    }

    public static void supportCenter(Activity activity, String userId) {
        // userId goes to getHeader as given, without the empty-string substitution that notice
        // applies.
        Map<String, String> headers = CommunityConfig.getHeader(userId, ThemeNameHelper.getThemeName());
        Type headersType = new TypeToken<Map<String, String>>() {}.getType();
        String json = CommonManager.getInstance().getGson().toJson(headers, headersType);

        Intent intent = new Intent(activity, WebViewActivity.class);
        String name = activity.getString(R.string.support_center);
        intent.putExtra("name", name);
        intent.putExtra("url", CommunityConfig.getSupprtCenterUrl());
        intent.putExtra("header", json);
        activity.startActivity(intent);
    }

    public static void talk(Activity activity, String userId, String title, String menuId, String adType, String channelId) {
        // menuId reaches the page only through the header, since the URL is the shared community
        // URL; userId is passed on without a null check.
        Map<String, String> headers = CommunityConfig.getCommunityHeader(userId, ThemeNameHelper.getThemeName(), channelId, menuId);
        Type headersType = new TypeToken<Map<String, String>>() {}.getType();
        String json = CommonManager.getInstance().getGson().toJson(headers, headersType);

        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("name", title);
        intent.putExtra("url", CommunityConfig.getCommunityUrl());
        intent.putExtra("header", json);
        intent.putExtra("INTENT_EXTRA_AD_TYPE", adType);
        activity.startActivity(intent);
    }

    /**
     * This is the only launcher that puts no header extra: it loads a blank page titled "Under
     * Maintenance" with NO_CLOSE set, so nothing is requested from a server.
     */
    public static void underMaintenance(Activity activity) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("name", "Under Maintenance");
        intent.putExtra("url", "about:blank");
        intent.putExtra("INTENT_EXTRA_NO_CLOSE", true);
        activity.startActivity(intent);
    }

    /**
     * Mirrors accessTerms, with the privacy title and policy page.
     */
    public static void userPrivacy(Activity activity) {
        Map<String, String> headers = CommunityConfig.getUtilHeader("0", ThemeNameHelper.getThemeName());
        Type headersType = new TypeToken<Map<String, String>>() {}.getType();
        String json = CommonManager.getInstance().getGson().toJson(headers, headersType);

        Intent intent = new Intent(activity, WebViewActivity.class);
        String name = activity.getString(R.string.agree_user_privacy);
        intent.putExtra("name", name);
        intent.putExtra("url", "https://util.shiftapp.example/link/policy/privacy");
        intent.putExtra("header", json);
        activity.startActivity(intent);
    }

    /**
     * Returns without starting anything when requireUserIdOrNotify yields null, so callers get no
     * return value signalling the skipped launch.
     */
    public static void newPage(Activity activity, String name, String url, String adType) {
        String userId = UserIdHelper.requireUserIdOrNotify(activity);
        if (userId == null) {
            return;
        }

        final String themeName = ThemeNameHelper.getThemeName();
        // Util pages get the util header, everything else the community header
        final Map<String, String> headers = url.contains("util.shiftapp")
                ? CommunityConfig.getUtilHeader(userId, themeName)
                : CommunityConfig.getCommunityHeader(userId, themeName, "");
        Type headersType = new TypeToken<Map<String, String>>() {}.getType();
        final String json = CommonManager.getInstance().getGson().toJson(headers, headersType);

        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("url", url);
        intent.putExtra("header", json);
        // Shows the home icon, the opposite setting to mycareer.
        intent.putExtra("INTENT_EXTRA_SHOW_HOME_ICON", true);
        intent.putExtra("INTENT_EXTRA_AD_TYPE", adType);
        activity.startActivity(intent);
    }
}
