/*
 * Base fragment that turns resume state and menu visibility into onAppear and onDisappear calls,
 * each fired only when the combined state changes. It also looks up the user's theme, applies
 * fonts to a root view, and inflates layouts with a fallback to an empty view when inflation
 * fails.
 */
package kr.dralaria.myduty;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kr.dralaria.myduty.managers.FontManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.misc.DialogBuilder;
import kr.dralaria.theme.enums.ThemeEnum;
import kr.dralaria.theme.managers.ThemeManager;
import kr.dralaria.theme.models.ThemeModel;

public class BaseFragment extends Fragment {
    /**
     * Starts true, so a fragment that never gets setMenuVisibility appears on its first resume.
     */
    private boolean userVisible = true;
    private boolean resumed = false;
    private boolean appeared = false;

    private void setUserVisible(boolean userVisible) {
        this.userVisible = userVisible;
        updateAppearState();
    }

    private void setResumed(boolean resumed) {
        this.resumed = resumed;
        updateAppearState();
    }

    /**
     * Visible means both shown and resumed. The appeared flag lets each change fire once: resume,
     * resume, pause gives one onAppear and one onDisappear.
     */
    private void updateAppearState() {
        boolean visibleNow = userVisible && resumed;
        if (visibleNow && !appeared) {
            onAppear();
            appeared = true;
        } else if (!visibleNow && appeared) {
            onDisappear();
            appeared = false;
        }
    }

    /**
     * Any inflation failure is reported to Crashlytics as a WebView failure. An error dialog is
     * shown only while the fragment is attached to an activity, and a full-size empty FrameLayout
     * is returned so the caller still gets a view. Its context falls back from the activity to the
     * inflater's context, then to the application.
     */
    protected View inflateOrFallback(LayoutInflater inflater, int layoutId, @Nullable ViewGroup container) {
        try {
            return inflater.inflate(layoutId, container, false);
        } catch (Throwable t) {
            FirebaseCrashlytics.getInstance().recordException(new RuntimeException("WebView inflate failed", t));
            FragmentActivity activity = getActivity();
            Context ctx = activity;
            if (ctx != null) {
                DialogBuilder.showDialog(activity, ctx.getString(R.string.error_webview), false);
            }

            if (ctx == null) {
                ctx = inflater.getContext();
            }
            if (ctx == null) {
                ctx = MyDuty.getInstance();
            }

            FrameLayout emptyView = new FrameLayout(ctx);
            emptyView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
            return emptyView;
        }
    }

    /**
     * Returns the current theme model object.
     *
     * @return current theme model object
     */
    public ThemeModel getThemeModel() {
        var themeEnum = UserDataManager.getInstance().getThemeEnum();
        return ThemeManager.getInstance().getTheme(getContext(), themeEnum);
    }

    public void onAppear() {}

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void onDisappear() {}

    @Override
    public void onPause() {
        super.onPause();
        setResumed(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        setResumed(true);
    }

    /**
     * Sets up the content view.
     *
     * @param rootView content view
     */
    public void setContentView(View rootView) {
        // Only applies fonts and does not attach the view. A null root is ignored, and a non-null
        // root must be a ViewGroup because of the cast.
        if (rootView == null) {
            return;
        }

        // Changes the font
        ViewGroup viewGroup = (ViewGroup) rootView;
        FontManager.getInstance().changeTypeface(viewGroup);
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Pagers that show and hide pages through setMenuVisibility drive onAppear and onDisappear
        // here as well as through resume.
        setUserVisible(menuVisible);
    }
}
