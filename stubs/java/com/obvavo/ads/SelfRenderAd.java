// Stand-in for the obvavo ads framework's SelfRenderAd facade (its maker's code, not served by any registry).
package com.obvavo.ads;

public class SelfRenderAd implements Ad {
}
