// Stand-in for the banner ad SDK (not the real ad service): a plain view that shows a placeholder
// banner, with an optional close mark, and reports to its listener.
package com.qq.e.ads.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BannerView extends FrameLayout {
    private AbstractBannerADListener listener;
    private boolean showClose, destroyed;
    private int refresh;

    /**
     * The size, appId and posId are dropped, and no ad service is contacted: loadAD builds the
     * same local placeholder every time and reports onADReceiv, never onNoAD. The ad SDK instead
     * requests an ad for the given position and can report that none was filled.
     */
    public BannerView(Activity activity, ADSize size, String appId, String posId) {
        super(activity);
    }

    public void setADListener(AbstractBannerADListener listener) {
        this.listener = listener;
    }

    public void setShowClose(boolean showClose) {
        this.showClose = showClose;
    }

    /** Refresh interval in seconds; the placeholder never changes, so it is only kept. */
    public void setRefresh(int seconds) {
        refresh = seconds;
    }

    public void loadAD() {
        if (destroyed) {
            return;
        }
        removeAllViews();
        float dp = getResources().getDisplayMetrics().density;
        TextView ad = new TextView(getContext());
        ad.setText("广告 AD");
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.BLACK);
        ad.setBackgroundColor(0xFFFFC107);
        ad.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!destroyed && listener != null) {
                    listener.onADClicked();
                }
            }
        });
        addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (50 * dp)));
        if (showClose) {
            TextView close = new TextView(getContext());
            close.setText("X");
            close.setGravity(Gravity.CENTER);
            close.setTextColor(Color.WHITE);
            close.setBackgroundColor(0xFF616161);
            close.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (destroyed) {
                        return;
                    }
                    if (getParent() instanceof ViewGroup) {
                        ((ViewGroup) getParent()).removeView(BannerView.this);
                    }
                    if (listener != null) {
                        listener.onADClosed();
                    }
                }
            });
            addView(close, new LayoutParams((int) (20 * dp), (int) (20 * dp), Gravity.TOP | Gravity.END));
        }
        if (listener != null) {
            listener.onADReceiv();
        }
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        removeAllViews();
    }
}
