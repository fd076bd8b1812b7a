// Stand-in for the obvavo ads framework's SelfRenderAdContainer (its maker's code, not served by any registry): a plain FrameLayout.
package com.obvavo.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class SelfRenderAdContainer extends FrameLayout {
    public SelfRenderAdContainer(Context context) {
        super(context);
    }
}
