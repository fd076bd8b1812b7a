// Stand-in for the obvavo ads framework's AdObjEmptySafetyListener (its maker's code, not served by any registry):
// a platform listener's base, holding the adapter's ad weakly and the host's listener holder.
package com.obvavo.ads.listen;

import com.obvavo.core.tool.ObjEmptySafety;

import java.lang.ref.WeakReference;

public abstract class AdObjEmptySafetyListener<I, L> {
    protected final WeakReference<I> adImplReference;
    protected final ObjEmptySafety<L> adListenerObjEmptySafety;

    public AdObjEmptySafetyListener(I adImpl, ObjEmptySafety<L> adListenerObjEmptySafety) {
        this.adImplReference = new WeakReference<>(adImpl);
        this.adListenerObjEmptySafety = adListenerObjEmptySafety;
    }
}
