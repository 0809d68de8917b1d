/*
 * Holds the custom permission name string for push messages, grouped inside a nested holder class.
 */
package com.talnovio.lizijinfu_project;

public final class PermissionConstants {

    /**
     * 极光推送权限
     */
    public static final class PushPermission {
        public static final String JPUSH_MESSAGE_PERMISSION =
                "com.talnovio.lizijinfu_project.permission.JPUSH_MESSAGE";
    }


}
