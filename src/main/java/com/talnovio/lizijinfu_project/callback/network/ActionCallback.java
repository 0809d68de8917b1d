/*
 * Declares four overloads of performAction that differ only in how many string arguments they
 * pass, and each one reports back through a RegisterApi2.RegisterListener.
 */
package com.talnovio.lizijinfu_project.callback.network;

import com.talnovio.lizijinfu_project.api.RegisterApi2;

public interface ActionCallback {

    void performAction(RegisterApi2.RegisterListener listener);

    void performAction(String id, RegisterApi2.RegisterListener listener);

    void performAction(String id, String tag, RegisterApi2.RegisterListener listener);

    void performAction(String id, String tag, String type, String mode, String extra, RegisterApi2.RegisterListener listener);

}
