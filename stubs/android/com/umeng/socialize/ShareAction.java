// Stand-in for the social sign-in and sharing SDK (not the real service): share() keeps what was
// shared in ShareAction.last, where a test can read it, and reports success.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    /** What one share() sent. */
    public static final class Shared {
        public final SHARE_MEDIA platform;
        public final String url, title, description, thumb;

        Shared(SHARE_MEDIA platform, UMWeb web) {
            this.platform = platform;
            url = web.toUrl();
            title = web.getTitle();
            description = web.getDescription();
            thumb = web.getThumbImage() == null ? null : web.getThumbImage().toUrl();
        }
    }

    public static volatile Shared last;

    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        last = new Shared(platform, web);
        if (callback != null) {
            callback.onStart(platform);
            callback.onResult(platform);
        }
    }
}
