// Stand-in for the obvavo ads framework's SelfRenderAdApi (its maker's code, not served by any registry).
package com.obvavo.ads.api;

import com.obvavo.ads.SelfRenderBase;
import com.obvavo.core.tool.ObjEmptySafety;

public interface SelfRenderAdApi extends AdApi {
    SelfRenderBase.SelfRenderAdConfBuilder buildLoadAdConf();

    ObjEmptySafety<SelfRenderBase.SelfRenderData> getSelfRenderData();
}
