/*
 * Holds one string field, Type, behind a getter and setter.
 */
package com.talnovio.lizijinfu_project.model;

public class TypeInfo {

    private String Type;

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }
}
