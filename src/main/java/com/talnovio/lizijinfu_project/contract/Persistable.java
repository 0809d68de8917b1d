/*
 * Declares a no-argument save; one method can satisfy both this and Saveable.
 */
package com.talnovio.lizijinfu_project.contract;

public interface Persistable {

    void save();

}
