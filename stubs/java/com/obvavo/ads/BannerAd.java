// Stand-in for the obvavo ads framework's banner facade (its maker's code, not served by any registry): the view
// that the adapter fills with the platform's banner.
package com.obvavo.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.obvavo.ads.listen.BannerAdListener;

public class BannerAd extends FrameLayout implements Ad {
    public interface BannerAdConfigBuilder extends Ad.LoadAdConf {
        BannerAdConfigBuilder setAdListener(BannerAdListener listener);
    }

    public BannerAd(Context context) {
        super(context);
    }
}
