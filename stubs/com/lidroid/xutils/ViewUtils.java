// Small working replacement: view injection by annotation, done by reflection.
package com.lidroid.xutils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Gives the activity its @ContentView layout when it has no content yet, puts each
     * @ViewInject view into its field and sends the clicks of each @OnClick view to its method,
     * for the activity's class and its own superclasses.
     */
    public static void inject(Activity activity) {
        ContentView content = activity.getClass().getAnnotation(ContentView.class);
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content != null && (root == null || root.getChildCount() == 0)) {
            activity.setContentView(content.value());
        }
        for (Class<?> c = activity.getClass(); c != null && !c.getName().startsWith("android."); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                ViewInject inject = field.getAnnotation(ViewInject.class);
                if (inject != null) {
                    set(activity, field, activity.findViewById(inject.value()));
                }
            }
            for (Method method : c.getDeclaredMethods()) {
                OnClick onClick = method.getAnnotation(OnClick.class);
                if (onClick != null) {
                    for (int id : onClick.value()) {
                        View view = activity.findViewById(id);
                        if (view != null) {
                            view.setOnClickListener(clickTo(activity, method));
                        }
                    }
                }
            }
        }
    }

    private static void set(Object target, Field field, View view) {
        try {
            field.setAccessible(true);
            field.set(target, view);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("cannot inject " + field, e);
        }
    }

    private static View.OnClickListener clickTo(final Object target, final Method method) {
        method.setAccessible(true);
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (method.getParameterTypes().length == 0) {
                        method.invoke(target);
                    } else {
                        method.invoke(target, v);
                    }
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    throw new IllegalStateException(cause);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("cannot call " + method, e);
                }
            }
        };
    }
}
