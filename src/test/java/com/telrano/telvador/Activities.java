package com.telrano.telvador;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.telrano.telvador.module.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** For tests: screens started as the app starts them, and taps on what a screen shows. */
public final class Activities {

    private Activities() {
    }

    /** The screen, started with the intent. */
    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    /** The screen the given one started last, started in turn. */
    public static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(cls.getName())) {
            throw new AssertionError("did not start " + cls.getSimpleName() + ": " + next);
        }
        return start(cls, next);
    }

    /** The main screen's bottom tabs. */
    public static ViewGroup tabs(MainActivity activity) {
        BottomNavigationBar bar = activity.findViewById(R.id.bottom_navigation_bar);
        return bar.findViewById(com.ashokvarma.bottomnavigation.R.id.bottom_navigation_bar_item_container);
    }

    /** Taps the shown text (a button of a dialog, a list row): the view or the row holding it. */
    public static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("nothing shows " + text);
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    public static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    /** A click, then the main looper runs what it posted (ButterKnife takes one click per frame). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
