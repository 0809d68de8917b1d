/*
 * Declares no methods; implementing it adds only the type itself.
 */
package com.talnovio.lizijinfu_project.contract;

public interface BlankView {
}
