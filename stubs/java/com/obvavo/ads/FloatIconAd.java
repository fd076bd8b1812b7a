// Stand-in for the obvavo ads framework's FloatIconAd facade (its maker's code, not served by any registry).
package com.obvavo.ads;

public class FloatIconAd implements Ad {
}
