/*
 * Holds app-wide ad and connectivity helpers behind one instance that getInstance creates on first
 * use. A caller can test the network with isInternetOn, tell the user with alert when it is down,
 * and run interstitial_display. That method loads an interstitial and hands control back through
 * AdCallback once the ad is closed or fails to load.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdsManager {
    private static AdsManager instance;

    public interface AdCallback {
        /**
         * The continuation the caller wants run once the ad step is over.
         */
        void callbackCall();
    }

    public static AdsManager getInstance() {
        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }

    public boolean isInternetOn(Context context) {
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when no network is active, and the null check turns that
        // into false instead of a NullPointerException.
        return networkInfo != null && networkInfo.isConnected();
    }

    public void alert(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("No Internet Connection")
                .setMessage("Please check your internet connection and try again.")
                .setPositiveButton("OK", null)
                .show();
    }

    /** Loads an interstitial and shows it; adCallback is called once, when it closes or when none loads. */
    public void interstitial_display(Activity activity, final AdCallback adCallback) {
        final InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId("ca-app-pub-3940256099942544/1033173712");
        interstitialAd.setAdListener(new AdListener() {
            @Override // com.google.android.gms.ads.AdListener
            public void onAdLoaded() {
                // The ad is shown only once loading has finished; the callback then waits for
                // onAdClosed.
                interstitialAd.show();
            }

            @Override // com.google.android.gms.ads.AdListener
            public void onAdFailedToLoad(int errorCode) {
                // With no ad to show, onAdClosed never comes, so the callback runs here or the
                // caller would never get control back.
                adCallback.callbackCall();
            }

            @Override // com.google.android.gms.ads.AdListener
            public void onAdClosed() {
                adCallback.callbackCall();
            }
        });
        // The listener is set before loadAd, so no load result can arrive without it.
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
