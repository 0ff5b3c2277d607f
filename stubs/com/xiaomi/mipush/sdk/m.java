// Stand-in for the MiPush push config (not available here): holds the config switches.
package com.xiaomi.mipush.sdk;

public class m {
    public boolean b;
    public boolean c;
    public boolean d;
}
