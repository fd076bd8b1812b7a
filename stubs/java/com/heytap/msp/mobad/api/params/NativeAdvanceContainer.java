// Stand-in for the OPPO ads SDK's NativeAdvanceContainer (an ad service, not rebuilt here): a plain FrameLayout.
package com.heytap.msp.mobad.api.params;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdvanceContainer extends FrameLayout {
    public NativeAdvanceContainer(Context context) {
        super(context);
    }
}
