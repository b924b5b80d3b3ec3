/*
 * Shows one saved image with share, delete and home actions, and a native ad loaded during
 * onCreate. The image path comes in the "image_path" extra. shareImage sends the file through the
 * FileProvider, and deleteImage removes it and returns to Collection_App_Compact, whose onResume
 * rereads the folder. The home action goes through AdsManager: when online it shows an
 * interstitial and opens Home_Main_Activity from its callback; when offline it shows an alert and
 * opens Home at once. showGOOGLEAdvance requests the ad and hands it to populateAd, which fills
 * the small_ad_mob_unit views from the ad's assets.
 */
package com.calvidor.hair.style.photo.editor.mustache.ManPhotoEditor.creations;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.calvidor.hair.style.photo.editor.mustache.ManPhotoEditor.R;
import com.calvidor.hair.style.photo.editor.mustache.ManPhotoEditor.activities.AppConstants;
import com.calvidor.hair.style.photo.editor.mustache.ManPhotoEditor.activities.Home_Main_Activity;
import com.calvidor.hair.style.photo.editor.mustache.ManPhotoEditor.activities.PermissionHelper;

import java.io.File;

import unnamed.AdsManager;

public class Collection_Share_Image extends AppCompatActivity {
    /**
     * Read once in onCreate. The preview, share and delete all use this same path.
     */
    private String imagePath;
    /**
     * Set in onCreate from the intent and checked by the home action.
     */
    boolean shareAnImage;
    private PermissionHelper permissionHelper = new PermissionHelper();

    @Override // android.app.Activity
    public void onBackPressed() {
        // super.onBackPressed finishes this screen. CLEAR_TOP then removes any activities above an
        // existing gallery, and SINGLE_TOP hands it the intent instead of recreating it, so its
        // onResume reloads the list.
        super.onBackPressed();
        // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
        startActivity(new Intent(getApplicationContext(), Collection_App_Compact.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.collectuion_share_app);
        // Only starts the ad request; the rest of onCreate runs without waiting for the ad.
        showGOOGLEAdvance(findViewById(R.id.conatiner_ad_native));
        // The default is true, so an intent without this extra is treated as opened from the
        // gallery.
        this.shareAnImage = getIntent().getBooleanExtra("shareAnImage", true);
        // The path is set even while permission is missing, so share and delete work once it is
        // granted.
        if (!this.permissionHelper.checkPermission(this)) {
            this.permissionHelper.requestPermission(this);
        }
        // The gallery and the editor both pass the file's path, so a reloaded list or a recreated
        // process still finds the same file.
        this.imagePath = getIntent().getStringExtra("image_path");
        ((ImageView) findViewById(R.id.image_my_creation)).setImageBitmap(BitmapFactory.decodeFile(this.imagePath));
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                Collection_Share_Image.this.shareImage(Collection_Share_Image.this.imagePath);
            }
        });
        findViewById(R.id.image_delete).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // With permission still missing, the tap only asks for it; the user must tap
                // delete again after granting.
                if (!Collection_Share_Image.this.permissionHelper.checkPermission(Collection_Share_Image.this)) {
                    Collection_Share_Image.this.permissionHelper.requestPermission(Collection_Share_Image.this);
                } else {
                    Collection_Share_Image.this.deleteImage(Collection_Share_Image.this.imagePath);
                }
            }
        });
        findViewById(R.id.home).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // Offline, the interstitial is skipped: the AdsManager alert is shown and Home
                // opens straight away.
                if (!AdsManager.getInstance().isInternetOn(Collection_Share_Image.this)) {
                    AdsManager.getInstance().alert(Collection_Share_Image.this);
                    if (Collection_Share_Image.this.shareAnImage) {
                        Collection_Share_Image.this.startActivity(new Intent(Collection_Share_Image.this.getApplicationContext(), Home_Main_Activity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                        Collection_Share_Image.this.finish();
                        return;
                    } else {
                        Collection_Share_Image.this.startActivity(new Intent(Collection_Share_Image.this.getApplicationContext(), Home_Main_Activity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                        Collection_Share_Image.this.finish();
                        return;
                    }
                }
                // Online, Home opens only inside callbackCall, so leaving this screen depends on
                // AdsManager calling the callback.
                AdsManager.getInstance().interstitial_display(Collection_Share_Image.this, new AdsManager.AdCallback() {
                    @Override // unnamed.AdsManager.AdCallback
                    public void callbackCall() {
                        if (Collection_Share_Image.this.shareAnImage) {
                            Collection_Share_Image.this.startActivity(new Intent(Collection_Share_Image.this.getApplicationContext(), Home_Main_Activity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                            Collection_Share_Image.this.finish();
                        } else {
                            Collection_Share_Image.this.startActivity(new Intent(Collection_Share_Image.this.getApplicationContext(), Home_Main_Activity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                            Collection_Share_Image.this.finish();
                        }
                    }
                });
            }
        });
    }

    /**
     * The file is shared as a content URI of the app's FileProvider, with read access granted. The
     * chooser lets the user pick the target app.
     */
    public void shareImage(String str) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/*");
        // getUriForFile needs a provider declared with the authority <package>.provider whose
        // configured paths cover this file; otherwise it throws IllegalArgumentException.
        intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(str)));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The folder name serves as the title, the subject and the first line of the text.
        intent.putExtra("android.intent.extra.TITLE", AppConstants.name_folder);
        intent.putExtra("android.intent.extra.SUBJECT", AppConstants.name_folder);
        // The text adds the app's store page address, built from the package name.
        intent.putExtra("android.intent.extra.TEXT", AppConstants.name_folder + "\nhttps://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
        try {
            // createChooser shows the picker each time. ActivityNotFoundException is thrown if no
            // activity can take the intent.
            startActivity(Intent.createChooser(intent, "Share via"));
        } catch (ActivityNotFoundException unused) {
            Toast.makeText(getApplicationContext(), "Please Connect To Internet", 1).show();
        }
    }

    /**
     * Requests one native ad, and on arrival replaces whatever linearLayout holds with a newly
     * inflated small_ad_mob_unit that populateAd has filled. The natuive_ad_card view is made
     * visible when the ad loads and GONE when it fails, so a failed ad leaves no empty space.
     */
    public void showGOOGLEAdvance(final LinearLayout linearLayout) {
        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this, "ca-app-pub-3940256099942544/2247696110");
        adLoaderBuilder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override // com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                // Inflated with a null parent. removeAllViews below keeps only the latest ad in
                // the container.
                UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) Collection_Share_Image.this.getLayoutInflater().inflate(R.layout.small_ad_mob_unit, null);
                Collection_Share_Image.this.populateAd(nativeAd, unifiedNativeAdView);
                linearLayout.removeAllViews();
                linearLayout.addView(unifiedNativeAdView);
            }
        });
        NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
        adOptionsBuilder.setVideoOptions(new VideoOptions.Builder().build());
        adLoaderBuilder.withNativeAdOptions(adOptionsBuilder.build());
        adLoaderBuilder.withAdListener(new AdListener() {
            @Override // com.google.android.gms.ads.AdListener
            public void onAdFailedToLoad(int i) {
                // 8 is View.GONE, so the card takes no layout space. The error code is only
                // logged.
                Collection_Share_Image.this.findViewById(R.id.natuive_ad_card).setVisibility(8);
                Log.i("dsityadmobnative", "onAdFailedToLoad: " + i);
            }

            @Override // com.google.android.gms.ads.AdListener
            public void onAdLoaded() {
                super.onAdLoaded();
                // 0 is View.VISIBLE.
                Collection_Share_Image.this.findViewById(R.id.natuive_ad_card).setVisibility(0);
            }
        });
        // Every listener and option is set on the builder before build(). loadAd then sends a
        // default request.
        adLoaderBuilder.build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Registers each asset view with the ad view, writes the text assets, and hides optional
     * assets the ad does not provide. setNativeAd comes last, once every asset view is registered
     * and filled.
     */
    private void populateAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView unifiedNativeAdView) {
        VideoController controller = nativeAd.getVideoController();
        controller.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override // com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });
        MediaView mediaView = unifiedNativeAdView.findViewById(R.id.media_ad);
        ImageView imageView = unifiedNativeAdView.findViewById(R.id.image_ad);
        // Video ads use the MediaView and hide the image view. Other ads hide the MediaView and
        // show the first image, so this branch needs getImages() to hold at least one entry.
        if (controller.hasVideoContent()) {
            unifiedNativeAdView.setMediaView(mediaView);
            imageView.setVisibility(8);
        } else {
            unifiedNativeAdView.setImageView(imageView);
            mediaView.setVisibility(8);
            imageView.setImageDrawable(nativeAd.getImages().get(0).getDrawable());
        }
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.headline_ad));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.body_ad));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.action_to_call_ad));
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.app_ad_icon));
        unifiedNativeAdView.setPriceView(unifiedNativeAdView.findViewById(R.id.price_ad));
        unifiedNativeAdView.setStarRatingView(unifiedNativeAdView.findViewById(R.id.star_ads));
        unifiedNativeAdView.setStoreView(unifiedNativeAdView.findViewById(R.id.store_ad));
        unifiedNativeAdView.setAdvertiserView(unifiedNativeAdView.findViewById(R.id.advertise_ad));
        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) unifiedNativeAdView.getBodyView()).setText(nativeAd.getBody());
        ((Button) unifiedNativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // A missing icon uses GONE (8) and takes no space. Missing price, store, rating and
        // advertiser below use INVISIBLE (4) and keep their space in the row.
        if (nativeAd.getIcon() == null) {
            unifiedNativeAdView.getIconView().setVisibility(8);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            unifiedNativeAdView.getIconView().setVisibility(0);
        }
        if (nativeAd.getPrice() == null) {
            unifiedNativeAdView.getPriceView().setVisibility(4);
        } else {
            unifiedNativeAdView.getPriceView().setVisibility(0);
            ((TextView) unifiedNativeAdView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            unifiedNativeAdView.getStoreView().setVisibility(4);
        } else {
            unifiedNativeAdView.getStoreView().setVisibility(0);
            ((TextView) unifiedNativeAdView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            unifiedNativeAdView.getStarRatingView().setVisibility(4);
        } else {
            ((RatingBar) unifiedNativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            unifiedNativeAdView.getStarRatingView().setVisibility(0);
        }
        if (nativeAd.getAdvertiser() == null) {
            unifiedNativeAdView.getAdvertiserView().setVisibility(4);
        } else {
            ((TextView) unifiedNativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            unifiedNativeAdView.getAdvertiserView().setVisibility(0);
        }
        // Binds the ad to the view after every asset view has been set above.
        unifiedNativeAdView.setNativeAd(nativeAd);
    }

    /**
     * The toast tells whether delete() succeeded. The gallery is then reopened with CLEAR_TOP |
     * SINGLE_TOP, and its onResume rebuilds the list from disk.
     */
    private void deleteImage(String str) {
        // delete() returns false rather than throwing when the file is absent or cannot be
        // removed, so both outcomes reach the navigation below.
        Toast.makeText(getApplicationContext(), new File(str).delete() ? "Deleted" : "Try Again", 1).show();
        startActivity(new Intent(getApplicationContext(), Collection_App_Compact.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        // finish() drops this screen, so going back from the gallery does not return to the image
        // that was just deleted.
        finish();
    }
}
