// Stand-in for the obvavo ads framework's SelfRenderAdConfBuildImpl (its maker's code, not served by any registry): holds the
// host's listener, set by the host and read by the adapter.
package com.obvavo.ads.impl;

import com.obvavo.ads.SelfRenderBase;
import com.obvavo.ads.listen.MediaVideoListener;
import com.obvavo.ads.listen.SelfRenderAdListener;
import com.obvavo.core.tool.ObjEmptySafety;

public class SelfRenderAdConfBuildImpl implements SelfRenderBase.SelfRenderAdConfBuilder {
    private final ObjEmptySafety<SelfRenderAdListener> listenerSafety = ObjEmptySafety.createEmpty();
    private final ObjEmptySafety<MediaVideoListener> mediaVideoListenerSafety = ObjEmptySafety.createEmpty();

    @Override
    public SelfRenderBase.SelfRenderAdConfBuilder setAdListener(SelfRenderAdListener listener) {
        listenerSafety.set(listener);
        return this;
    }

    public ObjEmptySafety<SelfRenderAdListener> getListenerSafety() {
        return listenerSafety;
    }

    @Override
    public SelfRenderBase.SelfRenderAdConfBuilder setMediaVideoListener(MediaVideoListener listener) {
        mediaVideoListenerSafety.set(listener);
        return this;
    }

    public ObjEmptySafety<MediaVideoListener> getMediaVideoListenerSafety() {
        return mediaVideoListenerSafety;
    }
}
