/*
 * Robolectric tests for the saved-images flow: the home button, the gallery grid in
 * Collection_App_Compact, and the single-image screen Collection_Share_Image with its share,
 * delete, home, back and native-ad behaviour. Each test writes PNGs into the external-storage
 * folder named by AppConstants.name_folder and starts activities through start. Results are read
 * back from shadows: the next started intent, the latest toast or dialog, and the requested
 * permissions. setUp mounts storage and grants all three permissions before every test, so a test
 * that needs a refusal denies them itself. shownWidth reads a displayed bitmap's width back to
 * tell which saved file a view shows.
 */
package com.calvidor.hair.style.photo.editor.mustache.ManPhotoEditor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvidor.hair.style.photo.editor.mustache.ManPhotoEditor.activities.AppConstants;
import com.calvidor.hair.style.photo.editor.mustache.ManPhotoEditor.activities.Home_Main_Activity;
import com.calvidor.hair.style.photo.editor.mustache.ManPhotoEditor.creations.Collection_App_Compact;
import com.calvidor.hair.style.photo.editor.mustache.ManPhotoEditor.creations.Collection_Share_Image;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreationsTest {
    /**
     * The order matters: assertArrayEquals in the permission test compares it entry by entry with
     * what the gallery requests.
     */
    private static final String[] PERMISSIONS = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA};
    private final Application app = RuntimeEnvironment.getApplication();
    private File folder;

    @Before
    public void setUp() {
        // Without a mounted state the gallery reports a missing card, as
        // emptyFolderAndMissingStorageAreReported checks.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(PERMISSIONS);
        // Only a path at this point; save creates the directory, and so does the gallery when it
        // finds none.
        folder = new File(Environment.getExternalStorageDirectory(), AppConstants.name_folder);
    }

    @After
    public void tearDown() {
        // servedAd is static, so without this reset an ad set in one test would be served in every
        // later one.
        AdLoader.servedAd = null;
    }

    /** Saves a PNG as wide as width, so that the screen that shows it tells which file it is. */
    private File save(String name, int width) throws IOException {
        // mkdirs returns false when the folder already exists, which is harmless on the second and
        // later saves.
        folder.mkdirs();
        File file = new File(folder, name);
        // try-with-resources closes the stream, so the PNG is fully written before any activity
        // decodes it.
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume. Idling the main looper then
        // runs the work it posted, before the test reads any view.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Collection_Share_Image fromEditor(File file) {
        // Opens the image screen the way the editor does, with shareAnImage false and the file
        // path, rather than the gallery's ImagePOS index.
        return start(Collection_Share_Image.class, new Intent().putExtra("shareAnImage", false).putExtra("image_path", file.getPath()));
    }

    private static int shownWidth(View view) {
        // Expects an ImageView holding a BitmapDrawable; any other view or drawable fails the test
        // with ClassCastException.
        return ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap().getWidth();
    }

    private static String next(Activity activity) {
        // getNextStartedActivity pops the queue, so each call gives the next intent started; when
        // none is left it gives null and this throws.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static RecyclerView grid(Activity gallery) {
        return gallery.findViewById(R.id.rv_view);
    }

    @Test
    public void homeButtonOpensGallery() {
        Home_Main_Activity home = start(Home_Main_Activity.class, null);
        home.findViewById(R.id.my_creations).performClick();
        assertEquals(Collection_App_Compact.class.getName(), next(home));
    }

    @Test
    public void galleryDrawsEverySavedImage() throws IOException {
        save("a.png", 2);
        save("b.png", 3);
        RecyclerView grid = grid(start(Collection_App_Compact.class, null));
        assertEquals(2, grid.getChildCount());
        // Widths 2 and 3 sum to 5 in either order, so the check makes no assumption about the
        // order in which the grid lists files.
        assertEquals(5, shownWidth(grid.getChildAt(0)) + shownWidth(grid.getChildAt(1)));
    }

    @Test
    public void emptyFolderAndMissingStorageAreReported() {
        assertEquals(View.INVISIBLE, grid(start(Collection_App_Compact.class, null)).getVisibility());
        assertEquals("Folder Empty", ShadowToast.getTextOfLatestToast());
        // Nothing was saved, so the folder did not exist before this start; the check shows the
        // gallery created it.
        assertTrue(folder.isDirectory());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        // The new storage state affects only activities started after it, hence the second start.
        start(Collection_App_Compact.class, null);
        assertEquals("Error! No SDCARD Found!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void galleryAsksForPermissionsAndOffersSettingsWhenOneIsDenied() throws IOException {
        save("a.png", 2);
        // With all three denied, the gallery must request them with code 200 and set no adapter,
        // so no image is listed yet.
        shadowOf(app).denyPermissions(PERMISSIONS);
        Collection_App_Compact gallery = start(Collection_App_Compact.class, null);
        ShadowActivity.PermissionsRequest request = shadowOf(gallery).getLastRequestedPermission();
        assertEquals(200, request.requestCode);
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        assertNull(grid(gallery).getAdapter());

        // Results of 0 mean granted and -1 means denied: all granted brings no dialog, while one
        // refusal, here the camera, brings the settings dialog.
        gallery.onRequestPermissionsResult(200, PERMISSIONS, new int[]{0, 0, 0});
        assertNull(ShadowDialog.getLatestDialog());
        gallery.onRequestPermissionsResult(200, PERMISSIONS, new int[]{0, 0, -1});
        // Drops intents queued earlier, so the next one read is the one the positive button
        // starts.
        shadowOf(gallery).clearNextStartedActivities();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    @Test
    public void tapOnCellOpensThatImage() throws IOException {
        save("a.png", 2);
        save("b.png", 3);
        Collection_App_Compact gallery = start(Collection_App_Compact.class, null);
        View second = grid(gallery).getChildAt(1);
        second.performClick();
        Intent open = shadowOf(gallery).getNextStartedActivity();
        assertEquals(1, open.getIntExtra("ImagePOS", -1));
        Collection_App_Compact.path_file_image = null; // as after the process is recreated
        // The screen opened from the index alone must show the same bitmap as the tapped cell,
        // even though the static path_file_image is gone.
        assertEquals(shownWidth(second), shownWidth(start(Collection_Share_Image.class, open).findViewById(R.id.image_my_creation)));

        // Editor route: the path extra alone picks the image, seen as width 7.
        assertEquals(7, shownWidth(fromEditor(save("c.png", 7)).findViewById(R.id.image_my_creation)));
    }

    @Test
    public void shareStartsChooserAroundSendOrSaysNoAppTakesIt() throws IOException {
        File file = save("a.png", 2);
        // Permissions are denied while the screen starts and granted only before the click, so
        // sharing must depend on what is held at click time.
        shadowOf(app).denyPermissions(PERMISSIONS);
        Collection_Share_Image screen = fromEditor(file);
        shadowOf(app).grantPermissions(PERMISSIONS);
        screen.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Matching the shared URI's stat size against the file length checks that the URI resolves
        // to the saved file.
        assertEquals(file.length(), app.getContentResolver().openFileDescriptor(stream, "r").getStatSize());
        // assertEquals on the whole flags value means any extra flag on the send intent fails
        // here.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, send.getFlags());
        assertEquals(AppConstants.name_folder, send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(AppConstants.name_folder + "\nhttps://play.google.com/store/apps/details?id=" + app.getPackageName(),
                send.getStringExtra(Intent.EXTRA_TEXT));

        // With checkActivities on, an intent no registered activity handles makes startActivity
        // throw, which drives the screen into its toast branch.
        shadowOf(app).checkActivities(true);
        screen.findViewById(R.id.share).performClick();
        assertEquals("Please Connect To Internet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteAsksForPermissionsOrRemovesFileAndGalleryReloads() throws IOException {
        save("a.png", 2);
        File file = save("b.png", 3);
        Collection_Share_Image screen = fromEditor(file);
        // Denying WRITE alone is enough for delete to ask for permissions and leave the file in
        // place.
        shadowOf(app).denyPermissions(WRITE_EXTERNAL_STORAGE);
        screen.findViewById(R.id.image_delete).performClick();
        assertEquals(200, shadowOf(screen).getLastRequestedPermission().requestCode);
        assertTrue(file.exists());

        shadowOf(app).grantPermissions(PERMISSIONS);
        screen.findViewById(R.id.image_delete).performClick();
        assertFalse(file.exists());
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        // The intent the screen starts on delete is replayed into a fresh gallery, which finds one
        // file left.
        Intent back = shadowOf(screen).getNextStartedActivity();
        assertEquals(1, grid(start(Collection_App_Compact.class, back)).getChildCount());
    }

    @Test
    public void homeOpensThroughAdCallbackOnlineAndAfterAlertOffline() throws IOException {
        File file = save("a.png", 2);
        Collection_Share_Image online = fromEditor(file);
        // Online, home is opened by the ad callback and no dialog is left behind.
        online.findViewById(R.id.home).performClick();
        assertEquals(Home_Main_Activity.class.getName(), next(online));
        assertTrue(online.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());

        // A null active network sends the screen down its offline path: an alert is shown and home
        // still opens.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Collection_Share_Image offline = fromEditor(file);
        offline.findViewById(R.id.home).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Home_Main_Activity.class.getName(), next(offline));
        assertTrue(offline.isFinishing());
    }

    @Test
    public void servedNativeAdFillsCardAndNoAdHidesIt() throws IOException {
        File file = save("a.png", 2);
        // With no served ad the load fails and the card is hidden with GONE, not just made
        // invisible.
        assertEquals(View.GONE, fromEditor(file).findViewById(R.id.natuive_ad_card).getVisibility());

        // Only headline, body, call to action and images are overridden; every other asset keeps
        // its null or empty default, which the last three checks expect to hide or blank.
        AdLoader.servedAd = new UnifiedNativeAd() {
            @Override
            public String getHeadline() {
                return "Headline";
            }

            @Override
            public String getBody() {
                return "Body";
            }

            @Override
            public String getCallToAction() {
                return "Install";
            }

            @Override
            public List<Image> getImages() {
                return Collections.singletonList(new Image() {
                    @Override
                    public Drawable getDrawable() {
                        return new ColorDrawable(0xff3366cc);
                    }
                });
            }
        };
        Collection_Share_Image screen = fromEditor(file);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.natuive_ad_card).getVisibility());
        // The ad layout is added to the container as its first child, and its asset views are
        // looked up inside it.
        View ad = ((ViewGroup) screen.findViewById(R.id.conatiner_ad_native)).getChildAt(0);
        assertEquals("Headline", ((TextView) ad.findViewById(R.id.headline_ad)).getText().toString());
        assertEquals("Body", ((TextView) ad.findViewById(R.id.body_ad)).getText().toString());
        assertEquals("Install", ((TextView) ad.findViewById(R.id.action_to_call_ad)).getText().toString());
        assertNotNull(((ImageView) ad.findViewById(R.id.image_ad)).getDrawable());
        assertEquals(View.GONE, ad.findViewById(R.id.media_ad).getVisibility());
        assertEquals(View.GONE, ad.findViewById(R.id.app_ad_icon).getVisibility());
        assertEquals(View.INVISIBLE, ad.findViewById(R.id.price_ad).getVisibility());
    }

    @Test
    public void backLeadsHomeFromGalleryAndToGalleryFromImage() throws IOException {
        Collection_App_Compact gallery = start(Collection_App_Compact.class, null);
        // Back from the gallery starts home and finishes the gallery, rather than only closing it.
        gallery.onBackPressed();
        assertEquals(Home_Main_Activity.class.getName(), next(gallery));
        assertTrue(gallery.isFinishing());

        Collection_Share_Image screen = fromEditor(save("a.png", 2));
        screen.onBackPressed();
        // Back from the image screen starts the gallery, and the screen also finishes itself.
        assertEquals(Collection_App_Compact.class.getName(), next(screen));
        assertTrue(screen.isFinishing());
    }
}
