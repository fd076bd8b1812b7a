// Stand-in for the obvavo ads framework's facade ad type (its maker's code, not served by any registry).
package com.obvavo.ads;

public interface Ad {
    /** What a load is configured with: the host's listeners. */
    interface LoadAdConf {
    }
}
