// Stand-in for the image-banner library's click listener (its 1.4 API).
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
