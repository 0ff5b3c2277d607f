// Stand-in for the MiPush config keys (not available here): names a preference key.
package com.xiaomi.push;

public enum e5 {
    AggregatePushSwitch("aggregate_push_switch");

    public final String s;

    e5(String s) {
        this.s = s;
    }
}
