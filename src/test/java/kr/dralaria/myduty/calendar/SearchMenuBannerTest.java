/*
 * Sets one search-event banner whose image is on the test server and gives the active network an
 * internet capability. It then searches the menu tab for the banner's keyword, so the banner image
 * shows. A second search for the duty management menu's name must list that menu and hide the
 * banner.
 */
package kr.dralaria.myduty.calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import kr.dralaria.api.models.AppSearchBannerDetailModel;
import kr.dralaria.api.models.AppSearchBannerModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.SearchActivity;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.api.enums.AppSearchBannerEnum;
import kr.dralaria.myduty.managers.AppSearchBannerManager;

/**
 * B18: a menu search after the search banner's keyword shows the menus, not the banner (a class of its own, as
 * the methods of one class share the logged-in app).
 */
public class SearchMenuBannerTest extends CalendarTestCase {

    @Test
    public void aMenuSearchAfterTheBannersKeywordHidesTheBanner() {
        signUpMember();
        TabbarActivity tabbar = openTabbar();
        // The banner's detail carries its image URL on the test server and promo, the word the
        // first search types.
        AppSearchBannerManager.getInstance().setBanner(Collections.singletonList(new AppSearchBannerModel(AppSearchBannerEnum.SEARCH_EVENT.name(),
                new AppSearchBannerDetailModel(server.getBaseUrl() + "files/house-banner.png", "promo", ""))));
        // Robolectric's connectivity shadow gets the internet capability on the active network, so
        // that network reports internet access.
        ConnectivityManager connectivity = tabbar.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        SearchActivity search = SearchTest.openSearch(tabbar);
        // The third radio button opens the menu tab. The 300 ms idle lets it settle before its
        // views are looked up.
        search.findViewById(R.id.view_full_radio_group_third).performClick();
        idleFor(300);

        View menuTab = search.findViewById(R.id.fragment_layout);
        EditText keyword = (EditText) ((View) menuTab.findViewById(R.id.search_view)).findViewById(R.id.view_schedule_title_content_edittext);
        keyword.setText("promo");
        // setText alone does not search; the search editor action runs it.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleFor(300);
        View banner = menuTab.findViewById(R.id.event_banner_imageview);
        assertEquals(View.VISIBLE, banner.getVisibility());

        // the member searches a menu next: its results show, and the banner goes
        keyword.setText(tabbar.getString(R.string.manage_duty));
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleFor(300);
        // findText must find the menu's name among the results before the banner is checked.
        findText(menuTab.findViewById(R.id.recyclerview), tabbar.getString(R.string.manage_duty));
        assertEquals(View.GONE, banner.getVisibility());
    }
}
