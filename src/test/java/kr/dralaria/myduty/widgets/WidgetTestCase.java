package kr.dralaria.myduty.widgets;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.appwidget.AppWidgetProviderInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Locale;

import androidx.startup.InitializationProvider;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowApplication;

import kr.dralaria.api.ApiConfig;
import kr.dralaria.api.lists.DutyScheduleApi;
import kr.dralaria.api.lists.DutyUnitApi;
import kr.dralaria.api.models.DutyUnitModel;
import kr.dralaria.api.models.MultipleDutyScheduleModel;
import kr.dralaria.api.models.MultipleDutyUnitModel;
import kr.dralaria.api.models.UpdatedDutyScheduleModel;
import kr.dralaria.myduty.AppTestCase;
import kr.dralaria.myduty.events.FakeCalendarProvider;
import kr.dralaria.myduty.helpers.SharedPrefs;
import kr.dralaria.myduty.managers.CalendarManager;
import kr.dralaria.myduty.managers.CalendarSyncManager;
import kr.dralaria.myduty.managers.DutyManager;
import kr.dralaria.myduty.managers.PermissionManager;

/**
 * Widgets of a member who has the duty type "Day" on today and nothing on the other days (on the server, then
 * loaded by the login and the app's schedule read), placed on a Robolectric home screen.
 */
public abstract class WidgetTestCase extends AppTestCase {
    protected static final String DUTY = "Day";
    protected static final int DUTY_COLOR = 0xFFFF3366;

    protected final Context context = RuntimeEnvironment.getApplication();
    protected String userId;
    protected String dutyUnitId;
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    private static int nextWidgetId = 1;
    private final Locale locale = Locale.getDefault();

    /**
     * Robolectric creates the manifest's content providers only when asked: start the androidx.startup provider as
     * the system does when the app's process starts, so that WorkManager is set up the app's way.
     */
    @Before
    public void startProviders() {
        Robolectric.setupContentProvider(InitializationProvider.class, "kr.dralaria.myduty.androidx-startup");
        // providers draw on threads of their own: each drawing replaces the shown views whole, so that a test
        // never reads a drawing half applied
        home().setAlwaysRecreateViewsDuringUpdate(true);
    }

    /** The app keeps the API address of the last start answer (a server of an earlier test of the class). */
    @Before
    public void useThisServer() {
        SharedPrefs.put("latestURI", server.getBaseUrl() + "v1/");
        ApiConfig.setRedirectUri(server.getBaseUrl() + "v1/");
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    /** The phone speaks Arabic (the app, English): the process of a widget, started by the home screen, keeps the phone's locale. */
    protected void onAnArabicPhone() {
        Locale.setDefault(new Locale("ar"));
    }

    protected void logInWithDuties() {
        userId = signUp("Tester", "nurse@example.com", "secret").user.getUserId();

        ArrayList<DutyUnitModel> added = call(cb -> DutyUnitApi.addV2(userId, MultipleDutyUnitModel.build(DUTY, "#FF3366", false, false, false, "0900", "1800", "D", 0, "#FFFFFF"), cb));
        dutyUnitId = added.get(0).getDutyUnitId();

        Calendar today = Calendar.getInstance();
        List<String> days = new ArrayList<>();
        List<String> units = new ArrayList<>();
        days.add(String.valueOf(today.get(Calendar.DAY_OF_MONTH)));
        units.add(dutyUnitId);
        WidgetTestCase.<UpdatedDutyScheduleModel>call(cb -> DutyScheduleApi.requestUpdate(userId, MultipleDutyScheduleModel.build(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, days, units), cb));

        logIn("nurse@example.com", "secret");
        boolean[] loaded = new boolean[1];
        DutyManager.getInstance().requestSyncDutyScheduleForMultiDevice(userId,
                kr.dralaria.myduty.helpers.DateTimeUtils.getDoubleSideFromToModel(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, 1),
                success -> loaded[0] = true);
        idleUntil(() -> loaded[0]);
    }

    /**
     * A member with the duty "Night" today and "Evening" in two days, and an event of the phone's calendar on each
     * of those days ("Ward round" today, "Handover" in two days), read by the app when the member lets it read the
     * phone's calendar.
     */
    protected void logInWithTheWeeksDutiesAndEvents() {
        FakeCalendarProvider calendar = FakeCalendarProvider.install();
        long calendarId = calendar.addCalendar("com.google", "kim@gmail.com", "kim@gmail.com");
        Calendar eventDay = Calendar.getInstance();
        eventDay.set(Calendar.HOUR_OF_DAY, 10);
        eventDay.set(Calendar.MINUTE, 0);
        calendar.addEvent(calendarId, "Ward round", eventDay.getTimeInMillis(), eventDay.getTimeInMillis() + DateUtils.HOUR_IN_MILLIS, -1);
        eventDay.add(Calendar.DAY_OF_MONTH, 2);
        calendar.addEvent(calendarId, "Handover", eventDay.getTimeInMillis(), eventDay.getTimeInMillis() + DateUtils.HOUR_IN_MILLIS, -1);

        userId = signUp("Tester", "nurse@example.com", "secret").user.getUserId();
        WidgetTestCase.<ArrayList<DutyUnitModel>>call(cb -> DutyUnitApi.addV2(userId, MultipleDutyUnitModel.build("Night", "#3F51B5", false, false, false, "2200", "0700", "N", 0, "#FFFFFF"), cb));
        ArrayList<DutyUnitModel> units = call(cb -> DutyUnitApi.addV2(userId, MultipleDutyUnitModel.build("Evening", "#FF9800", false, false, false, "1400", "2200", "E", 0, "#FFFFFF"), cb));
        schedule(units, "Night", "", "Evening");
        // the app's start (MyDuty) sets up the duty types' list only while no member is loaded, and the JVM keeps an
        // earlier test's member: set it up as that start does, for the login to fill it
        DutyManager.getInstance().init();
        logIn("nurse@example.com", "secret");
        idleUntil(() -> DutyManager.getInstance().getDutyModelList().size() == 2);
        Calendar today = Calendar.getInstance();
        boolean[] loaded = new boolean[1];
        DutyManager.getInstance().requestSyncDutyScheduleForMultiDevice(userId,
                kr.dralaria.myduty.helpers.DateTimeUtils.getDoubleSideFromToModel(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, 1),
                success -> loaded[0] = true);
        idleUntil(() -> loaded[0]);
        // the member answers yes to the app's calendar permission request (no tab bar is started: a second one in a
        // JVM may never settle, see DayDetailNewGroupOrderTest)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        PermissionManager.getInstance().resultCalendarPermission(PermissionManager.REQUEST_CALENDAR, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idleUntil(() -> CalendarSyncManager.getInstance().isSyncCalendarAccountList()
                && !CalendarManager.getInstance().getEventModelList(eventDay.get(Calendar.YEAR), eventDay.get(Calendar.MONTH) + 1, eventDay.get(Calendar.DAY_OF_MONTH)).isEmpty());
    }

    /** The duties of today and the days after it on the server (by title, "" for none), each month sent whole. */
    private void schedule(List<DutyUnitModel> units, String... titles) {
        Map<String, List<String>> days = new LinkedHashMap<>();
        Map<String, List<String>> unitIds = new LinkedHashMap<>();
        Calendar day = Calendar.getInstance();
        for (String title : titles) {
            String month = day.get(Calendar.YEAR) + "-" + (day.get(Calendar.MONTH) + 1);
            days.computeIfAbsent(month, k -> new ArrayList<>());
            unitIds.computeIfAbsent(month, k -> new ArrayList<>());
            for (DutyUnitModel unit : units) {
                if (unit.getTitle().equals(title)) {
                    days.get(month).add(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
                    unitIds.get(month).add(unit.getDutyUnitId());
                }
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        for (String month : days.keySet()) {
            String[] yearMonth = month.split("-");
            WidgetTestCase.<UpdatedDutyScheduleModel>call(cb -> DutyScheduleApi.requestUpdate(userId,
                    MultipleDutyScheduleModel.build(Integer.parseInt(yearMonth[0]), Integer.parseInt(yearMonth[1]), days.get(month), unitIds.get(month)), cb));
        }
    }

    protected ShadowAppWidgetManager home() {
        return shadowOf(AppWidgetManager.getInstance(context));
    }

    /**
     * Places a widget of the provider on the home screen and sends it the update the launcher sends. The system
     * delivers that explicit broadcast (and the widget's click intents) to this provider alone, while Robolectric
     * hands it to every receiver whose filter names the action: the other widget providers are taken off first.
     */
    protected int place(Class<? extends AppWidgetProvider> provider) {
        int id = bind(provider);
        context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(new ComponentName(context, provider))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
        return id;
    }

    /** Robolectric gives each screen an AppWidgetManager of its own: it lists the placed providers too, as the system's does. */
    protected void sameHome(Context screen) {
        for (AppWidgetProviderInfo info : AppWidgetManager.getInstance(context).getInstalledProviders()) {
            shadowOf(AppWidgetManager.getInstance(screen)).addInstalledProvider(info);
        }
    }

    /** Gives the provider a widget id on the home screen, as the launcher does before any update or configuration. */
    protected int bind(Class<? extends AppWidgetProvider> provider) {
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver instanceof AppWidgetProvider && wrapper.broadcastReceiver.getClass() != provider) {
                wrapper.context.unregisterReceiver(wrapper.broadcastReceiver);
            }
        }
        ComponentName component = new ComponentName(context, provider);
        home().addInstalledProvider(providerInfo(component));
        int id = nextWidgetId++;
        home().bindAppWidgetId(id, component);
        return id;
    }

    /** The provider as the system lists it, from the widget info its manifest entry names. */
    private AppWidgetProviderInfo providerInfo(ComponentName component) {
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = component;
        try {
            info.providerInfo = context.getPackageManager().getReceiverInfo(component, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
        try (XmlResourceParser xml = info.providerInfo.loadXmlMetaData(context.getPackageManager(), AppWidgetManager.META_DATA_APPWIDGET_PROVIDER)) {
            xml.next();
            xml.nextTag();
            info.initialLayout = xml.getAttributeResourceValue(ANDROID, "initialLayout", 0);
            info.updatePeriodMillis = xml.getAttributeIntValue(ANDROID, "updatePeriodMillis", 0);
            String configure = xml.getAttributeValue(ANDROID, "configure");
            info.configure = configure == null ? null : new ComponentName(context.getPackageName(), configure);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return info;
    }

    /** Time passes on the home screen: it sends each placed widget the update its info asks for every updatePeriodMillis. */
    protected void periodicUpdates() {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        for (AppWidgetProviderInfo info : manager.getInstalledProviders()) {
            if (info.updatePeriodMillis > 0) {
                context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(info.provider)
                        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, manager.getAppWidgetIds(info.provider)));
            }
        }
    }

    /** The widget's views as the home screen shows them, once the provider has drawn them. */
    protected View shown(int id) {
        View[] view = new View[1];
        idleUntil(() -> (view[0] = home().getViewFor(id)) != null);
        assertNotNull(view[0]);
        return view[0];
    }


    /** The widget's views as the home screen shows them, laid out in a host of the given size (dp), as the launcher gives it. */
    protected FrameLayout laidOut(int id, int widthDp, int heightDp) {
        View view = shown(id);
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        FrameLayout host = new FrameLayout(context);
        host.addView(view);
        float density = context.getResources().getDisplayMetrics().density;
        int width = Math.round(widthDp * density);
        int height = Math.round(heightDp * density);
        host.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        host.layout(0, 0, width, height);
        return host;
    }

    /** Where a view of the widget lies in its host. */
    protected static Rect bounds(FrameLayout host, View view) {
        Rect rect = new Rect();
        view.getDrawingRect(rect);
        host.offsetDescendantRectToMyCoords(view, rect);
        return rect;
    }

    /** The view has room across and lies within the widget's width. */
    protected static void assertShownAcross(String what, FrameLayout host, View view) {
        Rect rect = bounds(host, view);
        assertTrue(what + " is 0 wide", rect.width() > 0);
        assertTrue(what + " lies outside the widget's width " + rect.toShortString(), rect.left >= 0 && rect.right <= host.getWidth());
    }

    /** Taps a view of the widget as the home screen shows it. */
    protected void tap(int id, int viewId) {
        View view = shown(id).findViewById(viewId);
        assertNotNull("no view " + viewId, view);
        view.performClick();
        idleFor(300);
    }

    /** The screen the app started last (from a widget, a receiver or the application). */
    protected Intent started() {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Today as yyyyMMdd, days from now. */
    protected static String day(int fromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, fromToday);
        return String.format(Locale.US, "%d%02d%02d", day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
    }

    /** A text view in row {@code row} of a list the widget fills. */
    protected TextView rowView(int id, int listId, int row, int viewId) {
        return ((ViewGroup) shown(id).findViewById(listId)).getChildAt(row).findViewById(viewId);
    }

    /** The texts of the visible views with the id, anywhere in the widget. */
    protected List<String> visibleTexts(int id, int viewId) {
        List<String> texts = new ArrayList<>();
        for (View view : visibleViews(id, viewId)) {
            texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }

    /** The visible views with the id, anywhere in the widget. */
    protected List<View> visibleViews(int id, int viewId) {
        List<View> views = new ArrayList<>();
        collect(shown(id), viewId, views);
        return views;
    }

    private static void collect(View view, int viewId, List<View> views) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() == viewId) {
            views.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), viewId, views);
            }
        }
    }

    /** The text the widget shows in a view, once it equals the expected one (some widgets draw on a thread of their own). */
    protected void awaitText(int id, int viewId, String expected) {
        idleUntil(() -> expected.equals(((TextView) shown(id).findViewById(viewId)).getText().toString()));
    }

    /** Month of today, months from now (1-12). */
    protected static int month(int fromNow) {
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.add(Calendar.MONTH, fromNow);
        return month.get(Calendar.MONTH) + 1;
    }

    protected static int backgroundColor(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }
}
