/*
 * Turns a ThemeEnum into a built ThemeModel and keeps one model per theme, never evicting it.
 * Callers get the shared instance from getInstance and usually go through getTheme. With no
 * Context, getTheme returns a dummy Pink model that is not cached; otherwise it asks
 * getThemeModel. getThemeModel checks a map keyed by the enum constant's name and calls
 * buildThemeModel only on a miss. buildThemeModel's switch picks one builder class per constant
 * and calls its build with the Context. The caller chooses the returned type through an unchecked
 * cast.
 */
package kr.dralaria.theme.managers;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import kr.dralaria.theme.enums.ThemeEnum;

import app.theme.AliceTheme;
import app.theme.AnimalsTheme;
import app.theme.AutumnTheme;
import app.theme.BlackTheme;
import app.theme.BrownTheme;
import app.theme.CampingTheme;
import app.theme.DefaultTheme;
import app.theme.GbTheme;
import app.theme.ElephantTheme;
import app.theme.FrogTheme;
import app.theme.GardenTheme;
import app.theme.GermanyTheme;
import app.theme.GreenTheme;
import app.theme.HalloweenTheme;
import app.theme.HkTheme;
import app.theme.HomehobbyTheme;
import app.theme.HospitalTheme;
import app.theme.JorengTheme;
import app.theme.KoreaTheme;
import app.theme.LifeTheme;
import app.theme.MeowTheme;
import app.theme.MongleTheme;
import app.theme.NavyTheme;
import app.theme.OneDayTheme;
import app.theme.PastelTheme;
import app.theme.PinkTheme;
import app.theme.PuppyTheme;
import app.theme.RestThemeBuilder;
import app.theme.RussiaTheme;
import app.theme.SchoolTheme;
import app.theme.SkyTheme;
import app.theme.SpaceTheme;
import app.theme.StrawberryCakeTheme;
import app.theme.SummerTheme;
import app.theme.TheDuckTheme;
import app.theme.ThemeBuilder;
import app.theme.WhiteTheme2;
import app.theme.WinterTheme;
import app.theme.XmasTheme;
import kr.dralaria.theme.models.ThemeModel;

public class ThemeManager {
    /**
     * Holder idiom: the instance is created when this nested class is first initialised, that is
     * on the first getInstance call. The JVM's class-init locking makes that creation happen once.
     */
    private static class InstanceHolder {
        private static final ThemeManager instance = new ThemeManager();

        static ThemeManager get() { return instance; }
    }

    /**
     * Keyed by ThemeEnum.name() and never cleared, so a model built with the first Context passed
     * for a theme is returned for every later Context. Values are typed Object, and the cast on
     * read restores T.
     */
    private final Map<String, Object> themeModels = new HashMap<>();

    public static ThemeManager getInstance() {
        return ThemeManager.InstanceHolder.get();
    }

    /**
     * A null Context skips the cache: a fresh dummy model is built on every such call and
     * themeEnum is never read, so even a null enum returns normally.
     */
    public <T extends ThemeModel> T getTheme(Context context, ThemeEnum themeEnum) {
        if(context == null) {
            // dummyBuild is called without a Context, so this path needs none.
            return (T) new PinkTheme().dummyBuild();
        }

        return getThemeModel(context, themeEnum);
    }

    // 한 번 만든 테마 모델은 테마 이름별로 캐시해서 재사용
    public <T extends ThemeModel> T getThemeModel(Context context, ThemeEnum key) {
        // The cast is unchecked; because of erasure, a T that does not match the stored model
        // fails with ClassCastException only where the caller assigns the result. A null key
        // throws NullPointerException at name().
        T result = (T) themeModels.get(key.name());
        // Example: the first call for SKY misses, builds through SkyTheme and stores the result
        // under "SKY"; a second call returns that same object without building.
        if(result == null){
            result = buildThemeModel(context, key);
            // If a builder returned null, the null would be stored and the theme rebuilt on the
            // next call, since get cannot tell it from a miss.
            themeModels.put(key.name(), result);
        }
        return result;
    }

    /**
     * Builds a fresh model on every call and caches nothing, so calling it directly bypasses
     * getThemeModel's map.
     */
    public <T extends ThemeModel> T buildThemeModel(Context context, ThemeEnum themeEnum){
        T result = null;
        // WHITE and NONE have no case of their own, so both reach the default WhiteTheme2 branch;
        // a null themeEnum throws NullPointerException at the switch.
        switch(themeEnum) {
            case BLACK:
                result = (T) new BlackTheme().build(context);
                break;
            case PINK:
                result = (T) new PinkTheme().build(context);
                break;
            case SKY:
                result = (T) new SkyTheme().build(context);
                break;
            case GREEN:
                result = (T) new GreenTheme().build(context);
                break;
            case NAVY:
                result = (T) new NavyTheme().build(context);
                break;
            case BROWN:
                result = (T) new BrownTheme().build(context);
                break;
            case PUPPY:
                result = (T) new PuppyTheme().build(context);
                break;
            case ONEDAY:
                result = (T) new OneDayTheme().build(context);
                break;
            case HOSPITAL:
                result = (T) new HospitalTheme().build(context);
                break;
            case MEOW:
                result = (T) new MeowTheme().build(context);
                break;
            case CAMPING:
                result = (T) new CampingTheme().build(context);
                break;
            case GARDEN:
                result = (T) new GardenTheme().build(context);
                break;
            case SPACE:
                result = (T) new SpaceTheme().build(context);
                break;
            case ANIMALS:
                result = (T) new AnimalsTheme().build(context);
                break;
            case LIFE:
                result = (T) new LifeTheme().build(context);
                break;
            case ELEPHANT:
                result = (T) new ElephantTheme().build(context);
                break;
            case SUMMER:
                result = (T) new SummerTheme().build(context);
                break;
            case RUSSIA:
                result = (T) new RussiaTheme().build(context);
                break;
            case AUTUMN:
                result = (T) new AutumnTheme().build(context);
                break;
            case THEDUCK:
                result = (T) new TheDuckTheme().build(context);
                break;
            case HALLOWEEN:
                result = (T) new HalloweenTheme().build(context);
                break;
            case ALICE:
                result = (T) new AliceTheme().build(context);
                break;
            case FROG:
                result = (T) new FrogTheme().build(context);
                break;
            case JORENG:
                result = (T) new JorengTheme().build(context);
                break;
            case MONGLE:
                result = (T) new MongleTheme().build(context);
                break;
            case PASTEL:
                result = (T) new PastelTheme().build(context);
                break;
            case XMAS:
                result = (T) new XmasTheme().build(context);
                break;
            case KIMKKI:
                // KIMKKI and SF use builders not named after them, so keep this mapping by
                // case, not by name.
                result = (T) new ThemeBuilder().build(context);
                break;

            case SF:
                result = (T) new DefaultTheme().build(context);
                break;

            case HK:
                result = (T) new HkTheme().build(context);
                break;
            case GB:
                result = (T) new GbTheme().build(context);
                break;
            case SCHOOL:
                result = (T) new SchoolTheme().build(context);
                break;
            case WINTER:
                result = (T) new WinterTheme().build(context);
                break;
            case STRAWBERRYCAKE:
                result = (T) new StrawberryCakeTheme().build(context);
                break;
            case GERMANY:
                result = (T) new GermanyTheme().build(context);
                break;
            case REST:
                result = (T) new RestThemeBuilder().build(context);
                break;
            case HOMEHOBBY:
                result = (T) new HomehobbyTheme().build(context);
                break;
            case KOREA:
                result = (T) new KoreaTheme().build(context);
                break;
            default:
                result = (T) new WhiteTheme2().build(context);
                break;
        }
        return result;
    }

}
