/* Stand-in for xUtils 2 (com.lidroid.xutils), written for this project from its callers. */
package com.lidroid.xutils;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Sets the handler's @ViewInject fields to the views with their ids, and makes a click on a view
 * with an @OnClick id call the method with that view. As in xUtils 2, only the members the
 * handler's own class declares are scanned (private ones too); an id with no view is skipped.
 */
public class ViewUtils {

    public static void inject(Activity activity) {
        inject(activity, activity.getWindow().getDecorView());
    }

    public static void inject(final Object handler, View root) {
        for (Field field : handler.getClass().getDeclaredFields()) {
            ViewInject viewInject = field.getAnnotation(ViewInject.class);
            View view = viewInject == null ? null : root.findViewById(viewInject.value());
            if (view != null) {
                try {
                    field.setAccessible(true);
                    field.set(handler, view);
                } catch (Exception e) {
                    Log.e("ViewUtils", "cannot inject " + field, e);
                }
            }
        }
        for (final Method method : handler.getClass().getDeclaredMethods()) {
            OnClick onClick = method.getAnnotation(OnClick.class);
            if (onClick == null) continue;
            method.setAccessible(true);
            for (int id : onClick.value()) {
                View view = root.findViewById(id);
                if (view == null) continue;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            method.invoke(handler, v);
                        } catch (InvocationTargetException e) {
                            if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
                            if (e.getCause() instanceof Error) throw (Error) e.getCause();
                            throw new RuntimeException(e.getCause());
                        } catch (IllegalAccessException e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
            }
        }
    }
}
