// Stand-in for the social sign-in and sharing SDK (not the real service): signs in with the account
// a run or a test gave it for the platform (setAccount), and cancels when none was given.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.DeviceConfig;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static final Map<SHARE_MEDIA, Map<String, String>> ACCOUNTS = new EnumMap<>(SHARE_MEDIA.class);

    public static UMShareAPI get(Context context) {
        Context app = context.getApplicationContext();
        DeviceConfig.context = app != null ? app : context;
        return INSTANCE;
    }

    /** Gives the account (uid, name, iconurl) that sign-in on this platform answers; uid null removes it. */
    public static synchronized void setAccount(SHARE_MEDIA platform, String uid, String name, String iconurl) {
        if (uid == null) {
            ACCOUNTS.remove(platform);
            return;
        }
        Map<String, String> account = new HashMap<>();
        account.put("uid", uid);
        account.put("name", name);
        account.put("iconurl", iconurl);
        ACCOUNTS.put(platform, account);
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, 0, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, 2, listener);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static void answer(SHARE_MEDIA platform, int action, UMAuthListener listener) {
        Map<String, String> account;
        synchronized (UMShareAPI.class) {
            account = ACCOUNTS.containsKey(platform) ? new HashMap<>(ACCOUNTS.get(platform)) : null;
        }
        listener.onStart(platform);
        if (account == null) {
            listener.onCancel(platform, action);
        } else {
            listener.onComplete(platform, action, account);
        }
    }
}
