// Stand-in for the OPPO ads SDK's MediaView (an ad service, not rebuilt here): a plain FrameLayout.
package com.heytap.msp.mobad.api.params;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
