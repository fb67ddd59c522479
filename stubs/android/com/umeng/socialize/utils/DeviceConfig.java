// Stand-in for the social sign-in and sharing SDK (not the real service): the context it keeps.
package com.umeng.socialize.utils;

import android.content.Context;

public class DeviceConfig {
    public static Context context;
}
