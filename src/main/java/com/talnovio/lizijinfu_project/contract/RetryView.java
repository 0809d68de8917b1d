/*
 * Declares one callback telling the view to offer a retry.
 */
package com.talnovio.lizijinfu_project.contract;

public interface RetryView {

    void showRetry();
}
