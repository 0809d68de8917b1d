package com.talnovio.lizijinfu_project.common.permission;

/**
 * A permission request that waits for the user's answer to the rationale.
 */
public interface PermissionRequest {

    /** 继续: ask the system for the permissions. */
    void resume();

    /** 取消: give up; the target's @PermissionDenied method is called. */
    void cancel();
}
