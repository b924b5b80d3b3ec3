/*
 * Lists every file in one folder on external storage as a two-column grid of decoded bitmaps, and
 * opens Collection_Share_Image for the tapped file. onCreate only sets up the RecyclerView. The
 * list is built in onResume, which checks permission and, once it holds, calls loadImages and
 * wraps the static path array it produced in a new ImageAdapter. Because the adapter is rebuilt on
 * every resume, coming back from the share screen after a delete shows the folder's current
 * contents.
 */
package com.calvidor.hair.style.photo.editor.mustache.ManPhotoEditor.creations;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvidor.hair.style.photo.editor.mustache.ManPhotoEditor.R;
import com.calvidor.hair.style.photo.editor.mustache.ManPhotoEditor.activities.AppConstants;
import com.calvidor.hair.style.photo.editor.mustache.ManPhotoEditor.activities.Home_Main_Activity;
import com.calvidor.hair.style.photo.editor.mustache.ManPhotoEditor.activities.PermissionHelper;

import java.io.File;

public class Collection_App_Compact extends AppCompatActivity {

    /**
     * The paths loaded most recently. loadImages replaces the array.
     */
    public static String[] path_file_image;
    private GridLayoutManager layoutManager;
    RecyclerView recyclerView;
    File imageFolder;
    /**
     * The folder's File entries from the latest loadImages, index by index parallel to
     * path_file_image.
     */
    public File[] file_list_image;
    ImageAdapter imageAdapter;
    private int imagePosition;
    PermissionHelper permissionHelper = new PermissionHelper();

    @Override // android.app.Activity
    public void onBackPressed() {
        // super.onBackPressed finishes this screen. Home is then brought forward, and an existing
        // Home instance in the task is reused rather than recreated.
        super.onBackPressed();
        // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
        startActivity(new Intent(getApplicationContext(), Home_Main_Activity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }

    @Override // android.app.Activity
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.collection_activity);
        initViews();
        this.recyclerView = findViewById(R.id.rv_view);
        // Two columns, with one collection_item cell per path.
        this.layoutManager = new GridLayoutManager(this, 2);
        this.recyclerView.setLayoutManager(layoutManager);
    }

    @Override // androidx.core.app.ActivityCompat.OnRequestPermissionsResultCallback
    public void onRequestPermissionsResult(int i, String[] permissions, int[] grantResults) {
        // Only request code 200 is handled. If any of the first three results is a refusal, the
        // helper's settings dialog is shown and nothing is loaded here.
        if (i == 200 && grantResults.length > 0) {
            boolean firstGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean secondGranted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
            boolean thirdGranted = grantResults[2] == PackageManager.PERMISSION_GRANTED;
            if (!firstGranted || !secondGranted || !thirdGranted) {
                this.permissionHelper.showSettingsDialog(this);
            }
        }
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    protected void onResume() {
        super.onResume();
        // Without permission, the folder is not read and any earlier adapter stays. The grid fills
        // on a later resume that finds permission granted.
        if (!this.permissionHelper.checkPermission(this)) {
            this.permissionHelper.requestPermission(this);
            return;
        }
        loadImages(AppConstants.name_folder);
        // The adapter keeps the array reference, so loadImages must run first to replace
        // path_file_image.
        this.imageAdapter = new ImageAdapter(this, path_file_image);
        this.recyclerView.setAdapter(this.imageAdapter);
    }

    private void initViews() {
    }

    /**
     * Builds the folder as <external storage root>/<str>/, and mkdir creates only that last level
     * if it is absent. For name_folder "X", that is .../X/. If storage is not mounted, a toast is
     * shown, and the listing below uses imageFolder only if an earlier call set it.
     */
    private void loadImages(String str) {
        if (Environment.getExternalStorageState().equals("mounted")) {
            this.imageFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + str + "/");
            this.imageFolder.mkdir();
        } else {
            Toast.makeText(this, "Error! No SDCARD Found!", 1).show();
        }
        if (this.imageFolder != null && this.imageFolder.isDirectory()) {
            this.file_list_image = this.imageFolder.listFiles();
            path_file_image = new String[this.file_list_image.length];
            // An empty folder gives a zero-length array. The grid is made INVISIBLE (4) and a
            // toast is shown; otherwise it is made VISIBLE (0) again.
            if (this.file_list_image.length == 0) {
                this.recyclerView.setVisibility(4);
                Toast.makeText(this, "Folder Empty", 0).show();
            } else {
                this.recyclerView.setVisibility(0);
            }
            // Paths keep the order listFiles returns, which is not sorted, so the grid order
            // follows the file system.
            for (int i = 0; i < this.file_list_image.length; i++) {
                path_file_image[i] = this.file_list_image[i].getAbsolutePath();
            }
        }
    }

    /**
     * Binds one path per grid cell. It holds the caller's array itself, so a later loadImages only
     * reaches the grid through a new adapter.
     */
    public class ImageAdapter extends RecyclerView.Adapter<ImageViewHolder> {
        private Context context;
        private String[] imagePaths;

        public ImageAdapter(Context context, String[] imagePaths) {
            this.context = context;
            this.imagePaths = imagePaths;
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public int getItemCount() {
            // A null array gives an empty grid.
            return imagePaths == null ? 0 : imagePaths.length;
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public void onBindViewHolder(@NonNull ImageViewHolder imageViewHolder, final int i) {
            try {
                // Decodes the whole file at full size on every bind, on the UI thread. decodeFile
                // returns null for a file it cannot decode, which leaves the cell blank.
                imageViewHolder.imageView.setImageBitmap(BitmapFactory.decodeFile(this.imagePaths[i]));
                imageViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public void onClick(View view) {
                        // i is fixed when the view is bound. The path of that cell goes with it, so
                        // Collection_Share_Image opens the same file.
                        Collection_App_Compact.this.imagePosition = i;
                        Intent intent = new Intent(Collection_App_Compact.this.getApplicationContext(), Collection_Share_Image.class);
                        intent.putExtra("shareAnImage", true);
                        intent.putExtra("ImagePOS", i);
                        intent.putExtra("image_path", imagePaths[i]);
                        Collection_App_Compact.this.startActivity(intent);
                    }
                });
            } catch (Exception unused) {
                // Any exception while binding ends in this toast. If it happens before
                // setOnClickListener, the cell has no click action.
                Toast.makeText(this.context.getApplicationContext(), "Try Again", 1).show();
            }
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        @NonNull
        public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Inflated with a null parent, so the layout params on collection_item's root are not
            // applied by the RecyclerView.
            return new ImageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.collection_item, null));
        }
    }

    /**
     * Looks up the cell's ImageView once per inflated view, so binding does not search the layout
     * again.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.rv_adapter_view_item);
        }
    }
}
