// Stand-in for the obvavo ads framework's AdSafety (its maker's code, not served by any registry): the base of an
// adapter's ad, holding the host's facade and config and the platform's ad and listener.
package com.obvavo.ads;

import android.app.Activity;
import android.widget.ImageView;

import com.obvavo.core.tool.ImageTool;
import com.obvavo.core.tool.MapWrapper;
import com.obvavo.core.tool.ObjEmptySafety;

public abstract class AdSafety<A, C, P, L> {
    protected final Activity mActivityContext;
    protected final MapWrapper mapWrapper;
    protected final A mObvavoAd;
    protected final C mObvavoLoadAdConf;
    protected final ObjEmptySafety<P> mPlatformAdSafety = ObjEmptySafety.createEmpty();
    protected final ObjEmptySafety<L> mPlatformAdListenerSafety = ObjEmptySafety.createEmpty();
    protected volatile boolean isReady = false;

    public AdSafety(Activity activityContext, MapWrapper mapWrapper, A obvavoAd, C loadAdConf) {
        this.mActivityContext = activityContext;
        this.mapWrapper = mapWrapper;
        this.mObvavoAd = obvavoAd;
        this.mObvavoLoadAdConf = loadAdConf;
    }

    public void showImage(String url, ImageView imageView) {
        ImageTool.showImage(mActivityContext, url, imageView);
    }

    public void showImage(int resId, ImageView imageView) {
        ImageTool.showImage(mActivityContext, resId, imageView);
    }
}
