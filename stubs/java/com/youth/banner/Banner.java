// Stand-in for the image-banner library's Banner at its 1.4 API (the served 2.x release has another
// API): shows the images through the ImageLoader one page at a time, turns the page every delay
// while auto-play runs, and reports a tap with the page's position.
package com.youth.banner;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private final ImageView page;
    private final Runnable turnPage = this::turnPage;
    private final List<Object> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private int delayTime = 2000;
    private int position;

    public Banner(Context context) {
        super(context);
        page = new ImageView(context);
        page.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(page, new LayoutParams(-1, -1));
    }

    /**
     * The style is ignored in this stub, which draws no indicator, unlike the library's Banner.
     */
    public Banner setBannerStyle(int bannerStyle) {
        return this;
    }

    public Banner setBannerAnimation(Transformer transformer) {
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> images) {
        this.images.clear();
        this.images.addAll(images);
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        setOnClickListener(v -> listener.OnBannerClick(position));
        return this;
    }

    /** Shows the first image. */
    public Banner start() {
        // Unlike the library, whose start also begins auto-play by default, this stub only shows
        // the first image.
        showPage(0);
        return this;
    }

    public void startAutoPlay() {
        removeCallbacks(turnPage);
        postDelayed(turnPage, delayTime);
    }

    private void turnPage() {
        showPage((position + 1) % images.size());
        postDelayed(turnPage, delayTime);
    }

    private void showPage(int position) {
        this.position = position;
        imageLoader.displayImage(getContext(), images.get(position), page);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(turnPage);
    }
}
