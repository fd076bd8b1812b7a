// Stand-in for the obvavo ads framework's NativeAdApi (its maker's code, not served by any registry); the adapter
// calls none of its members.
package com.obvavo.ads.api;

public interface NativeAdApi {
}
