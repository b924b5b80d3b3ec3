package com.calvidor.hair.style.photo.editor.mustache.ManPhotoEditor.activities;

public class AppConstants {
    /** Folder under external storage where the editor saves its images and the gallery reads them. */
    public static String name_folder = "ManPhotoEditor";
}
