// Stand-in for the banner ad SDK (not the real ad service): what a BannerView reports.
package com.qq.e.ads.banner;

public abstract class AbstractBannerADListener {
    public abstract void onNoAD(int errorCode);

    public abstract void onADReceiv();

    public void onADClicked() {
    }

    public void onADClosed() {
    }
}
