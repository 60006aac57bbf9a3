package com.galvonor.truemarkets.model.gallery;

/**
 * One picture of the gallery.
 */
public class GalleryModel {
}
