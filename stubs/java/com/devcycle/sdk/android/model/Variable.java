// Stand-in for DevCycle's Android SDK variable (a feature flag's value); see DVCClient.
package com.devcycle.sdk.android.model;

public final class Variable {
    public final Object value;

    public Variable(Object value) {
        this.value = value;
    }
}
