// Stand-in for the OPPO ads SDK's INativeAdFile (an ad service, not rebuilt here).
package com.heytap.msp.mobad.api.params;

public interface INativeAdFile {
    String getUrl();
}
