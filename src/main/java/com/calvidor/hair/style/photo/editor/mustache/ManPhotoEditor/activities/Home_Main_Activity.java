/*
 * Home screen: shows home_activity and wires its my_creations button to open the
 * Collection_App_Compact gallery.
 */
package com.calvidor.hair.style.photo.editor.mustache.ManPhotoEditor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.calvidor.hair.style.photo.editor.mustache.ManPhotoEditor.R;
import com.calvidor.hair.style.photo.editor.mustache.ManPhotoEditor.creations.Collection_App_Compact;

public class Home_Main_Activity extends AppCompatActivity {

    @Override // android.app.Activity
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.home_activity);
        findViewById(R.id.my_creations).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // The outer instance is named because a plain this inside the anonymous listener
                // would be the listener, which is not a Context.
                Home_Main_Activity.this.startActivity(new Intent(Home_Main_Activity.this, Collection_App_Compact.class));
            }
        });
    }
}
