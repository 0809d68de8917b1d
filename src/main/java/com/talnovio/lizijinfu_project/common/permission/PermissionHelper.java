/*
 * Runs a runtime permission request built with chained setters, then reports the outcome by
 * reflection, calling the target's no-argument annotated methods whose code matches. send() finds
 * the permissions that are still missing. If none are missing it calls the granted method at once;
 * otherwise it asks the system directly, or first hands a PermissionRequest to the rationale
 * callback. The system's answer must be fed back through the static onRequestPermissionsResult,
 * which counts the request as granted only when every result is granted.
 */
package com.talnovio.lizijinfu_project.common.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限: PermissionHelper.with(activity).requestCode(100).permission(...).callback(...).send().
 * The result reaches the activity's onRequestPermissionsResult, which hands it back to
 * {@link #onRequestPermissionsResult}; that calls the target's method annotated
 * {@link PermissionGranted} or {@link PermissionDenied} with the same request code.
 */
public class PermissionHelper {

    private final Activity activity;
    private int requestCode;
    /**
     * Defaults to an empty array, so send() without permission() counts as all granted.
     */
    private String[] permissions = new String[0];
    private PermissionCallback callback;

    private PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public static PermissionHelper with(Activity activity) {
        return new PermissionHelper(activity);
    }

    public PermissionHelper requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionHelper permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionHelper permissions(String... permissions) {
        return permission(permissions);
    }

    /** The rationale shown when the user refused before. */
    public PermissionHelper callback(PermissionCallback callback) {
        this.callback = callback;
        return this;
    }

    public PermissionHelper dialog(PermissionCallback callback) {
        return callback(callback);
    }

    public void send() {
        final List<String> denied = new ArrayList<String>();
        // Below Android 6.0 (API 23) nothing is checked and denied stays empty, so the granted
        // method runs straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
        }
        if (denied.isEmpty()) {
            invoke(activity, PermissionGranted.class, requestCode);
            return;
        }
        boolean showRationale = false;
        for (String permission : denied) {
            // One permission that wants a rationale is enough to show the rationale for the whole
            // request.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                showRationale = true;
            }
        }
        // Only the permissions still missing are requested; ones already held are left out.
        final String[] toRequest = denied.toArray(new String[denied.size()]);
        // Without a callback the rationale is skipped and the system is asked directly.
        if (showRationale && callback != null) {
            callback.showPermissionRationale(requestCode, new PermissionRequest() {
                @Override
                public void resume() {
                    ActivityCompat.requestPermissions(activity, toRequest, requestCode);
                }

                @Override
                public void cancel() {
                    invoke(activity, PermissionDenied.class, requestCode);
                }
            });
        } else {
            ActivityCompat.requestPermissions(activity, toRequest, requestCode);
        }
    }

    /**
     * Called from the target's onRequestPermissionsResult.
     */
    public static void onRequestPermissionsResult(Object target, int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array counts as denied, because granted starts false in that case.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        invoke(target, granted ? PermissionGranted.class : PermissionDenied.class, requestCode);
    }

    // Calls every method of the target's class annotated with the given annotation and code
    // (private ones too).
    private static void invoke(Object target, Class<? extends Annotation> type, int requestCode) {
        // getDeclaredMethods sees only methods declared on the target's own class, not inherited
        // ones. Every match runs, so two methods with the same code are both called.
        for (Method method : target.getClass().getDeclaredMethods()) {
            Annotation annotation = method.getAnnotation(type);
            if (annotation == null) {
                continue;
            }
            int code = annotation instanceof PermissionGranted
                    ? ((PermissionGranted) annotation).value()
                    : ((PermissionDenied) annotation).value();
            if (code != requestCode) {
                continue;
            }
            try {
                method.setAccessible(true);
                // Called with no arguments, so an annotated method that takes parameters fails
                // here. Any failure, including an exception thrown inside the method, is rethrown
                // unchecked.
                method.invoke(target);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
