// Stand-in for the MiPush context holder (not available here): keeps the app context.
package com.xiaomi.push;

import android.content.Context;

public class k7 {
    public static Context a;
}
