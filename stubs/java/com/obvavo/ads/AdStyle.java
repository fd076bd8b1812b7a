// Stand-in for the obvavo ads framework's AdStyle (its maker's code, not served by any registry).
package com.obvavo.ads;

public enum AdStyle {
    MULTI_STYLE, V1, V2, V3, V4, V10, V11, V12, V13, V15, V20, V21, V22, V30, V31, V40
}
