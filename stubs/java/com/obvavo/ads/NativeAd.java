// Stand-in for the obvavo ads framework's NativeAd facade (its maker's code, not served by any registry).
package com.obvavo.ads;

public class NativeAd implements Ad {
}
