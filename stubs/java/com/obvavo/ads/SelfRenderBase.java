// Stand-in for the obvavo ads framework's self-render types (its maker's code, not served by any registry).
package com.obvavo.ads;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obvavo.ads.listen.MediaVideoListener;
import com.obvavo.ads.listen.SelfRenderAdListener;

import java.util.List;

public interface SelfRenderBase {
    interface SelfRenderAdConfBuilder extends Ad.LoadAdConf {
        SelfRenderAdConfBuilder setAdListener(SelfRenderAdListener listener);

        SelfRenderAdConfBuilder setMediaVideoListener(MediaVideoListener listener);
    }

    /** One loaded self-render ad's content, filled into the host's own layout. */
    interface SelfRenderData {
        String getAdTitle();

        String getAdDesc();

        String getCtaText();

        Object getImage();

        boolean isInvalid();

        SelfRenderData setTitleTextView(TextView titleView);

        SelfRenderData setDescTextView(TextView descView);

        SelfRenderData setCtaButton(TextView ctaView);

        void registerAdContainer(Context context, SelfRenderAdContainer container, MediaView iconView, MediaView mediaView,
                                 MediaView logoView, View dislikeView, List<View> clickViews);

        void release();
    }
}
