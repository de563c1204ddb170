package spec;

import android.content.Context;

import app.theme.section.AlertSection;
import app.theme.section.BarSection;
import app.theme.section.CalendarSection;
import app.theme.section.ControlSection;
import app.theme.section.ImageSection;
import app.theme.section.LabelSection;
import app.theme.section.MemberDutySection;
import app.theme.section.TodaySection;
import app.theme.section.ViewSection;
import kr.dralaria.theme.models.ThemeModel;

/**
 * What every theme builds: the filled model and, from the given Context's resources, each of its
 * sections. Java, so its type parameter's bound is seen as flexible by the Kotlin themes.
 */
public interface ThemeSpec {
    <T extends ThemeModel> T build(Context context);

    BarSection getBarSection(Context context);

    ViewSection getViewSection(Context context);

    ControlSection getControlSection(Context context);

    AlertSection getAlertSection(Context context);

    LabelSection getLabelSection(Context context);

    CalendarSection getCalendarSection(Context context);

    MemberDutySection getMemberDutySection(Context context);

    TodaySection getTodaySection(Context context);

    ImageSection getImageSection(Context context);
}
