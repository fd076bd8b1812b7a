// Stand-in for the obvavo ads framework's MediaView (its maker's code, not served by any registry): a plain FrameLayout.
package com.obvavo.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
