/*
 * Declares a no-argument save with the same signature as Persistable.save.
 */
package com.talnovio.lizijinfu_project.contract;

/**
 * 含有可保存的方法；
 */

public interface Saveable {
    void save();
}
