// Stand-in for DevCycle's Android SDK variable (a feature flag's value); see DVCClient.
package com.devcycle.sdk.android.model;

public final class Variable {
    public final String key;
    public final Object value;

    public Variable(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
