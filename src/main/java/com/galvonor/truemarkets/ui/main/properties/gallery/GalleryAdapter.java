package com.galvonor.truemarkets.ui.main.properties.gallery;

/**
 * The gallery's list adapter; the gallery screen only declares it.
 */
public class GalleryAdapter {
}
