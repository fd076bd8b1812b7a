/*
 * Adapts the OPPO native advance ad SDK to the app's self-render ad API, from loading through
 * drawing the ad into a host container. loadAd builds a NativeAdvanceAd whose single
 * OppoSelfRenderAdListener receives the load, click and video callbacks and passes them to the
 * listeners held by the load configuration. A successful load wraps the first returned item in
 * OppoSelfRenderData, and isReady then depends on that wrapper. registerAdContainer moves the
 * host's children into an SDK container, binds clicks and fills the icon, media, logo and close
 * views. Each fill counts toward a per-ad-type show limit, and once that limit is reached the data
 * reads as invalid.
 */
package com.obvavo.oppoadapter.ad.selfRender;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceMediaListener;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;
import com.obvavo.ads.AdSafety;
import com.obvavo.ads.AdType;
import com.obvavo.ads.MediaView;
import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAd;
import com.obvavo.ads.SelfRenderAdContainer;
import com.obvavo.ads.SelfRenderBase;
import com.obvavo.ads.api.SelfRenderAdApi;
import com.obvavo.ads.factory3.CloseControlFactory;
import com.obvavo.ads.impl.SelfRenderAdConfBuildImpl;
import com.obvavo.core.tool.Enhance;
import com.obvavo.core.tool.LogTool;
import com.obvavo.core.tool.MapWrapper;
import com.obvavo.core.tool.ObjEmptySafety;
import com.obvavo.core.tool.RandomTool;
import com.obvavo.oppoadapter.ad.OppoAdLoader;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class OppoSelfRenderAd extends AdSafety<SelfRenderAd,
        SelfRenderAdConfBuildImpl, NativeAdvanceAd, OppoSelfRenderAd.OppoSelfRenderAdListener> implements SelfRenderAdApi {

    /**
     * Set just before the SDK load starts and cleared by every load result, failure or destroy;
     * loadAd uses it to tell a running load from a finished one.
     */
    protected AtomicBoolean isLoading = new AtomicBoolean(false);
    /**
     * Holds the wrapper for the most recently loaded item; it is empty before the first success
     * and after destroyAd.
     */
    protected ObjEmptySafety<SelfRenderBase.SelfRenderData> mSelfRenderDataSafety = ObjEmptySafety.createEmpty();

    public OppoSelfRenderAd(Activity activityContext, MapWrapper adConfMapWrapper,
                      SelfRenderAd obvavoAd) {
        super(activityContext, adConfMapWrapper, obvavoAd, new SelfRenderAdConfBuildImpl());
    }

    @Override
    public void loadAd() {
        // On the UI thread there are two cases: with no platform ad, a fresh ad and listener are
        // built and loaded; with one already present, it is rebuilt only when no load is running,
        // so repeated calls during a load do nothing.
        mActivityContext.runOnUiThread(()-> mPlatformAdSafety.ifNotPresent(safety -> {
            OppoSelfRenderAdListener selfRenderAdListener = new OppoSelfRenderAdListener(this);
            // The listener is stored so that fillDataToAdContainer and fillMediaVideo can later
            // reuse the same object as the interaction and media listener.
            mPlatformAdListenerSafety.set(selfRenderAdListener);
            safety.set(new NativeAdvanceAd(mActivityContext, getPlacementId(), selfRenderAdListener))
                    .ifPresent(ad-> {
                        isLoading.set(true);
                        ad.loadAd();
                        LogTool.d("OppoSelfRenderAd", "start load oppo self render ad , placementId = " + getPlacementId());
                    });
        }).ifPresent(ad->{
            // Reached for an ad left over from an earlier load whose result has arrived. It is
            // destroyed and cleared so the recursive loadAd takes the creation branch.
            if(!isLoading.get()){
                ad.destroyAd();
                mPlatformAdSafety.set(null);
                loadAd();
            }
        }));
    }

    @Override
    public boolean isReady() {
        // All three must hold: the flag set by onAdSuccess and cleared by a click or error, a
        // stored data wrapper, and that wrapper still under its show limit and not released.
        return isReady && mSelfRenderDataSafety.isPresent() && !mSelfRenderDataSafety.get().isInvalid();
    }

    @Override
    public void destroyAd() {
        // Readiness and loading are cleared first, so isReady is false before the platform ad and
        // its data are released, and the next loadAd rebuilds the ad.
        isReady = false;
        isLoading.set(false);
        mPlatformAdSafety.ifPresent(NativeAdvanceAd::destroyAd);
        mSelfRenderDataSafety.ifPresent(SelfRenderBase.SelfRenderData::release);
        // Clearing after release makes isReady fail its presence check even if the flag is later
        // set again by a late callback.
        mSelfRenderDataSafety.set(null);
    }

    @Override
    public String getPlacementId() {
        // The placement id comes from the adapter's configuration map, and loadAd hands it to the
        // SDK.
        return mapWrapper.opt("ad_placement_id", "" );
    }

    @Override
    public SelfRenderBase.SelfRenderAdConfBuilder buildLoadAdConf() {
        return mObvavoLoadAdConf;
    }

    @Override
    public ObjEmptySafety<SelfRenderBase.SelfRenderData> getSelfRenderData(){
        return mSelfRenderDataSafety;
    }

    @Override
    public AdType getAdType() {
        // The ad type read here selects both the show limit in isInvalid and the close-button
        // strategy.
        return mapWrapper.opt("adType", null);
    }

    /**
     * One instance serves as the load, interaction and media listener for a single ad. Each
     * callback reaches back into the owning ad's fields and configuration listeners.
     */
    protected static class OppoSelfRenderAdListener implements INativeAdvanceLoadListener,
            INativeAdvanceInteractListener, INativeAdvanceMediaListener{

        private OppoSelfRenderAd mSelfRenderAd;
        public OppoSelfRenderAdListener(OppoSelfRenderAd selfRenderAd){
            this.mSelfRenderAd = selfRenderAd;
        }

        /**
         * A load failure clears both loading and readiness, so the next loadAd rebuilds the
         * platform ad.
         */
        @Override
        public void onAdFailed(int errCode, String errMsg) {
            mSelfRenderAd.isLoading.set(false);
            mSelfRenderAd.isReady = false;
            ((SelfRenderAdConfBuildImpl)mSelfRenderAd.mObvavoLoadAdConf).getListenerSafety()
                    .ifPresent(listener -> listener.onError(mSelfRenderAd.mObvavoAd,
                            OppoAdLoader.buildOppoAdapterError(errCode, errMsg)));
        }

        @Override
        public void onAdSuccess(List<INativeAdvanceData> adList) {
            mSelfRenderAd.isLoading.set(false);
            // Only the first item is used. A null or empty list clears loading but leaves
            // readiness unchanged and fires no callback at all.
            ObjEmptySafety.ofNullable(adList)
                    .map(list -> list.size() > 0 ? list.get(0) : null)
                    .ifPresent(data -> {
                        // Readiness is raised before the data is stored, but isReady also needs
                        // the stored data, so it stays false until the next line has run.
                        mSelfRenderAd.isReady = true;
                        mSelfRenderAd.mSelfRenderDataSafety.set(new OppoSelfRenderData(data, mSelfRenderAd));
                        ((SelfRenderAdConfBuildImpl)mSelfRenderAd.mObvavoLoadAdConf).getListenerSafety()
                                .ifPresent(listener -> listener.onAdLoaded(mSelfRenderAd.mObvavoAd));
                    });
        }

        @Override
        public void onShow() {

        }

        @Override
        public void onClick() {
            // A click marks the ad as spent, so isReady reports false after any click even though
            // the data stays bound.
            mSelfRenderAd.isReady = false;
            ((SelfRenderAdConfBuildImpl)mSelfRenderAd.mObvavoLoadAdConf).getListenerSafety()
                    .ifPresent(listener -> listener.onAdClicked(mSelfRenderAd.mObvavoAd));
        }

        /**
         * Interaction errors are handled like load failures: loading and readiness are cleared and
         * the error goes to the same error listener.
         */
        @Override
        public void onError(int errCode, String errMsg) {
            mSelfRenderAd.isLoading.set(false);
            mSelfRenderAd.isReady = false;
            ((SelfRenderAdConfBuildImpl)mSelfRenderAd.mObvavoLoadAdConf).getListenerSafety()
                    .ifPresent(listener -> listener.onError(mSelfRenderAd.mObvavoAd,
                            OppoAdLoader.buildOppoAdapterError(errCode, errMsg)));
        }

        /**
         * Reached only when this listener was handed to bindMediaView in fillMediaVideo; that
         * means only for video creatives.
         */
        @Override
        public void onVideoPlayStart() {
            ((SelfRenderAdConfBuildImpl)mSelfRenderAd.mObvavoLoadAdConf).getMediaVideoListenerSafety()
                    .ifPresent(listener -> listener.onPlayStart(mSelfRenderAd.mObvavoAd));
        }

        @Override
        public void onVideoPlayComplete() {
            ((SelfRenderAdConfBuildImpl)mSelfRenderAd.mObvavoLoadAdConf).getMediaVideoListenerSafety()
                    .ifPresent(listener -> listener.onPlayCompletion(mSelfRenderAd.mObvavoAd));
        }

        @Override
        public void onVideoPlayError(int errCode, String errMsg) {
            ((SelfRenderAdConfBuildImpl)mSelfRenderAd.mObvavoLoadAdConf).getMediaVideoListenerSafety()
                    .ifPresent(listener -> listener.onPlayError(OppoAdLoader.buildOppoAdapterError(errCode, errMsg)));
        }
    }

    /**
     * Wraps one SDK data item and counts how many times it has been bound to a container. Release
     * or reaching the show limit makes every getter return null.
     */
    protected static class OppoSelfRenderData implements SelfRenderBase.SelfRenderData{

        private final ObjEmptySafety<INativeAdvanceData> mOppoDataSafety = ObjEmptySafety.createEmpty();
        /**
         * Incremented once per fill, and forced to the limit by release, so isInvalid turns true
         * in both cases.
         */
        private final AtomicInteger fillCount = new AtomicInteger(0);
        private OppoSelfRenderAd mOppoSelfRenderAd;
        public OppoSelfRenderData(INativeAdvanceData oppoData, OppoSelfRenderAd oppoSelfRenderAd){
            mOppoDataSafety.set(oppoData);
            this.mOppoSelfRenderAd = oppoSelfRenderAd;
        }

        @Override
        public String getAdTitle() {
            return isInvalid() ? null : mOppoDataSafety.get().getTitle();
        }

        @Override
        public String getAdDesc() {
            return isInvalid() ? null : mOppoDataSafety.get().getDesc();
        }

        @Override
        public String getCtaText() {
            return isInvalid() ? null : mOppoDataSafety.get().getClickBnText();
        }

        @Override
        public Object getImage() {
            // Returns the URL of the first image file, falling back to the first icon file when
            // the image list is null or empty. For example, no images and two icons gives the
            // first icon's URL, and invalid data gives null.
            return mOppoDataSafety
                    .map(data -> isInvalid() ? null : data)
                    .map(data -> ObjEmptySafety.ofNullable(data.getImgFiles())
                    .map(list -> list.size() > 0 ? list.get(0) : null)
                    .ifNotPresent(imgFile -> imgFile.set(ObjEmptySafety.ofNullable(data.getIconFiles())
                            .map(list -> list.size() > 0 ? list.get(0) : null).get()))
                    .map(INativeAdFile::getUrl)
                    .orElse(null))
                    .orElse(null);
        }

        @Override
        public boolean isInvalid() {
            // With a limit of 2 read for this ad type, the data stays valid after one fill and
            // becomes invalid after the second, because the count then equals the limit.
            return !mOppoDataSafety.isPresent() || fillCount.get() >= OppoAdLoader.readOppoAdMaximumEffectiveShowCount(mOppoSelfRenderAd.getAdType());
        }

        @Override
        public SelfRenderBase.SelfRenderData setTitleTextView(TextView titleView) {
            return this;
        }

        @Override
        public SelfRenderBase.SelfRenderData setDescTextView(TextView descView) {
            return this;
        }

        @Override
        public SelfRenderBase.SelfRenderData setCtaButton(TextView ctaView) {
            return this;
        }

        @Override
        public void registerAdContainer(Context context, SelfRenderAdContainer selfRenderAdContainer, MediaView iconImageView,
                                        MediaView mediaView, MediaView logoImageView, View dislikeBn, List<View> clickViews) {
            // The SDK binding is done only while the container is attached to a window. A detached
            // container waits for its next attach instead.
            if(selfRenderAdContainer.isAttachedToWindow()){
                fillDataToAdContainer(context, selfRenderAdContainer, iconImageView, mediaView, logoImageView, dislikeBn, clickViews);
                LogTool.d("OppoSelfRenderAd", "selfRenderAdContainer is shown , fill data to adContainer , adType = " + mOppoSelfRenderAd.getAdType());
            }else {
                LogTool.d("OppoSelfRenderAd", "selfRenderAdContainer is not shown , wait , adType = " + mOppoSelfRenderAd.getAdType());
                selfRenderAdContainer.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        Enhance.tryCatchRun(() -> {
                            // The listener removes itself on the first attach, so later detach and
                            // re-attach cycles do not fill the container a second time.
                            selfRenderAdContainer.removeOnAttachStateChangeListener(this);
                            LogTool.d("OppoSelfRenderAd", "listen selfRenderAdContainer attachToWindow , fill data to adContainer , adType = " + mOppoSelfRenderAd.getAdType());
                            fillDataToAdContainer(context, selfRenderAdContainer, iconImageView, mediaView, logoImageView, dislikeBn, clickViews);
                        });
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {}
                });

            }
        }

        private void fillDataToAdContainer(Context context, SelfRenderAdContainer selfRenderAdContainer,
                                           MediaView iconImageView, MediaView mediaView,
                                           MediaView logoImageView, View dislikeBn,
                                           List<View> clickViews){
            // Null entries are dropped from the caller's click views. When none remain, the whole
            // ad container becomes the only click target.
            List<View> finalClickViews = new ArrayList<>();

            if(clickViews != null && clickViews.size() > 0){
                Enhance.forEach(clickViews, new Enhance.Consumer<View>() {
                    @Override
                    public void accept(View clickView) {
                        if(clickView != null){
                            finalClickViews.add(clickView);
                        }
                    }
                });
            }
            if(finalClickViews.size() == 0){
                finalClickViews.add(selfRenderAdContainer);
            }

            mOppoDataSafety.ifPresent(iNativeAdvanceData -> {

                // The cast works because the stored listener implements
                // INativeAdvanceInteractListener; clicks on the bound views then reach onClick.
                iNativeAdvanceData.setInteractListener((INativeAdvanceInteractListener) mOppoSelfRenderAd.mPlatformAdListenerSafety.get());
                NativeAdvanceContainer nativeAdvanceContainer = new NativeAdvanceContainer(mOppoSelfRenderAd.mActivityContext);
                // move every child of the ad container into the oppo container, keeping their order
                int childCount = selfRenderAdContainer.getChildCount();
                // The child count is captured before the loop because each removal shrinks it.
                // Index 0 is always taken because the remaining children shift down. With children
                // A, B and C, the loop adds A at 0, B at 1 and C at 2, which keeps their order.
                for (int i = 0; i < childCount; i++){
                    View childView = selfRenderAdContainer.getChildAt(0);
                    selfRenderAdContainer.removeView(childView);
                    nativeAdvanceContainer.addView(childView, i);
                }
                // After the move, the SDK container is the host's only child and fills it, so the
                // moved views keep their full-size area.
                selfRenderAdContainer.addView(nativeAdvanceContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

                iNativeAdvanceData.bindToView(mOppoSelfRenderAd.mActivityContext,
                        nativeAdvanceContainer, finalClickViews);
                // The count rises for each fill, so binding the same data again moves it closer to
                // the show limit checked by isInvalid.
                fillCount.addAndGet(1);
                ObjEmptySafety.ofNullable(iconImageView)
                        .ifPresent(imageView -> {
                            // The icon is chosen through Enhance.random from the icon files. When
                            // that yields nothing, an image file is picked the same way, and if
                            // both fail the icon view is left untouched.
                            ObjEmptySafety.ofNullable(Enhance.random(iNativeAdvanceData.getIconFiles()))
                                    .ifNotPresent(safety -> safety.set(Enhance.random(iNativeAdvanceData.getImgFiles())))
                                    .ifPresent(iNativeAdFile -> {
                                        imageView.removeAllViews();
                                        ImageView iconIv = new ImageView(mOppoSelfRenderAd.mActivityContext);
                                        iconIv.setScaleType(ImageView.ScaleType.FIT_XY);
                                        imageView.addView(iconIv, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                                        mOppoSelfRenderAd.showImage(iNativeAdFile.getUrl(), iconIv);
                                    });

                        });

                ObjEmptySafety.ofNullable(mediaView)
                        .ifPresent(mediaView1 -> {
                            // The media view is cleared first, so a creative type not listed below
                            // leaves it empty.
                            mediaView1.removeAllViews();
                            // oppo creative type decides how the media area is filled
                            switch (iNativeAdvanceData.getCreativeType()){
                                case 8:
                                    fill320X210GroupImg(mediaView1, iNativeAdvanceData, finalClickViews);
                                    break;
                                case 3:
                                    fill512X512Img( mediaView1, iNativeAdvanceData);
                                    break;
                                case 6:
                                case 7:
                                    fill640X320Img(mediaView1, iNativeAdvanceData);
                                    break;
                                case 13:
                                    fillMediaVideo(mediaView1, iNativeAdvanceData);
                                    break;
                            }
                        });

                ObjEmptySafety.ofNullable(logoImageView)
                        .ifPresent(imageView -> {
                            // When the SDK gives a logo file it is loaded from its URL. Otherwise
                            // the adapter's bundled hint drawable takes its place, so the logo
                            // slot is always filled.
                            ObjEmptySafety.ofNullable(iNativeAdvanceData.getLogoFile())
                                    .ifPresent(iNativeAdFile ->{
                                        imageView.removeAllViews();
                                        ImageView logoIv = new ImageView(mOppoSelfRenderAd.mActivityContext);
                                        logoIv.setScaleType(ImageView.ScaleType.FIT_XY);
                                        imageView.addView(logoIv, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                                        mOppoSelfRenderAd.showImage(iNativeAdFile.getUrl(), logoIv);
                                    })
                                    .ifNotPresent(iNativeAdFile -> {
                                        imageView.removeAllViews();
                                        ImageView logoIv = new ImageView(mOppoSelfRenderAd.mActivityContext);
                                        logoIv.setScaleType(ImageView.ScaleType.FIT_XY);
                                        imageView.addView(logoIv, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                                        mOppoSelfRenderAd.showImage(com.obvavo.oppoadapter.R.mipmap.obvavo_ad_hint, logoIv);
                                    });
                        });

                // The view with id mis_touch_correct is optional. When it exists, clicking it
                // releases the data and reports the ad as closed.
                View misTouchCorrect = selfRenderAdContainer.findViewById(R.id.mis_touch_correct);
                if(misTouchCorrect != null){
                    misTouchCorrect.setOnClickListener(view -> {
                        release();
                        ((SelfRenderAdConfBuildImpl)mOppoSelfRenderAd.mObvavoLoadAdConf).getListenerSafety()
                                .ifPresent(listener -> listener.onAdClose(mOppoSelfRenderAd.mObvavoAd));
                    });
                }
                ObjEmptySafety.ofNullable(dislikeBn)
                        .ifPresent(view -> {
                            // The close-control strategy for this ad type decides whether the
                            // dislike button responds. When it does not, the button is made
                            // unclickable and the mis-touch view is hidden; when it does, the
                            // mis-touch view is shown.
                            boolean respond = CloseControlFactory.Companion.getS_INSTANCE().nextStrategy(mOppoSelfRenderAd.getAdType(), true);
                            LogTool.d("respond = " + respond);
                            if (!respond) {
                                if(misTouchCorrect != null){
                                    misTouchCorrect.setVisibility(View.GONE);
                                }
                                view.setClickable(false);
                            } else {
                                if(misTouchCorrect != null){
                                    misTouchCorrect.setVisibility(View.VISIBLE);
                                }
                                // Closing releases the data before notifying the listener, so
                                // isInvalid is already true by the time onAdClose runs.
                                view.setOnClickListener(vw -> {
                                    release();
                                    ((SelfRenderAdConfBuildImpl)mOppoSelfRenderAd.mObvavoLoadAdConf).getListenerSafety()
                                            .ifPresent(listener -> listener.onAdClose(mOppoSelfRenderAd.mObvavoAd));
                                });
                            }
                        });
            });

        }

        private void fill320X210GroupImg(MediaView mediaView,
                                         INativeAdvanceData iNativeAdvanceData,
                                         List<View> clickViews){
            // Runs only when there is at least one image file; otherwise the media view stays
            // empty.
            ObjEmptySafety.ofNullable(iNativeAdvanceData.getImgFiles())
                    .map(list -> list.size() > 0 ? list : null)
                    .ifPresent(list -> {
                        Banner imageBanner = new Banner(mOppoSelfRenderAd.mActivityContext);
                        mediaView.addView(imageBanner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                        imageBanner.setBannerStyle(0)
                                .setImageLoader(new ImageLoader() {
                                    @Override
                                    public void displayImage(Context context, Object path, ImageView imageView) {
                                        // The banner is given INativeAdFile items through
                                        // setImages, so each path arrives as one of them and is
                                        // cast back to read its URL.
                                        mOppoSelfRenderAd.showImage(((INativeAdFile)path).getUrl(), imageView);
                                    }
                                })
                                .setOnBannerListener(position -> ObjEmptySafety.ofNullable(clickViews)
                                        .map(list1 -> list1.size() > 0 ? list1.get(RandomTool.sRandom.nextInt(list1.size())) : null)
                                        .ifPresent(clickView -> clickView.performClick()))
                                .setImages(list)
                                .setBannerAnimation(Transformer.Accordion)
                                .setDelayTime(1000 * list.size())
                                .start()
                                .startAutoPlay();
                        LogTool.d("OppoSelfRenderAd", "fill oppo native 320X210 group img inters success");
                    });
        }

        private void fill512X512Img(MediaView mediaView, INativeAdvanceData iNativeAdvanceData ){
            // Uses only the first icon file, even though the case that calls this is named for a
            // 512x512 image.
            ObjEmptySafety.ofNullable(iNativeAdvanceData.getIconFiles())
                    .map(list -> list.size() > 0 ? list.get(0) : null)
                    .ifPresent(iNativeAdFile -> mediaView.post(() -> {
                        ImageView iv = new ImageView(mOppoSelfRenderAd.mActivityContext);
                        iv.setScaleType(ImageView.ScaleType.FIT_XY);
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                        // The image is a centred square with sides of 90% of the media view's
                        // height. For example, a height of 200 px gives 180 x 180.
                        params.width = (int)(mediaView.getMeasuredHeight() * 0.9f);
                        params.height = (int)(mediaView.getMeasuredHeight() * 0.9f);
                        params.gravity = Gravity.CENTER;
                        mediaView.addView(iv, params);
                        mOppoSelfRenderAd.showImage(iNativeAdFile.getUrl(), iv);
                        LogTool.d("OppoSelfRenderAd", "fill oppo native 512X512 img inters success");
                    }));
        }

        private void fill640X320Img(MediaView mediaView, INativeAdvanceData iNativeAdvanceData){
            // Only the first image file is shown, stretched to fill the whole media view.
            ObjEmptySafety.ofNullable(iNativeAdvanceData.getImgFiles())
                    .map(list -> list.size() > 0 ? list.get(0) : null)
                    .ifPresent(iNativeAdFile -> {
                        ImageView iv = new ImageView(mOppoSelfRenderAd.mActivityContext);
                        iv.setScaleType(ImageView.ScaleType.FIT_XY);
                        mediaView.addView(iv, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                        mOppoSelfRenderAd.showImage(iNativeAdFile.getUrl(), iv);
                        LogTool.d("OppoSelfRenderAd", "fill oppo native 640X320 img inters success");
                    });
        }


        private void fillMediaVideo(MediaView mediaView, INativeAdvanceData iNativeAdvanceData){

            // The SDK's own MediaView class is used for video. It is nested inside the app's
            // MediaView of the same simple name, hence the fully qualified type.
            com.heytap.msp.mobad.api.params.MediaView videoView = new com.heytap.msp.mobad.api.params.MediaView(mOppoSelfRenderAd.mActivityContext);
            mediaView.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // Passing the shared listener as the media listener routes play start, completion and
            // error to the video listener callbacks above.
            iNativeAdvanceData.bindMediaView(mOppoSelfRenderAd.mActivityContext, videoView,
                    (INativeAdvanceMediaListener) mOppoSelfRenderAd.mPlatformAdListenerSafety.get());
            LogTool.d("OppoSelfRenderAd", "fill oppo native video success");
        }

        @Override
        public void release() {
            // The count is pinned at the limit before the SDK data is released, so isInvalid
            // reports true through both the count and the now-empty data.
            fillCount.set(OppoAdLoader.readOppoAdMaximumEffectiveShowCount(mOppoSelfRenderAd.getAdType()));
            mOppoDataSafety.ifPresent(INativeAdvanceData::release);
            mOppoDataSafety.set(null);
        }
    }
}
