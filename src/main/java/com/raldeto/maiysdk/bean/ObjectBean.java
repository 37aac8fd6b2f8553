/*
 * Immutable key/value pair for one entry of a userinfo reply's data object.
 */
package com.raldeto.maiysdk.bean;

public class ObjectBean {
    private final String key, value;

    public ObjectBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
