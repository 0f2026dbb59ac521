package com.calrira.digital.luxury.dialog;

/**
 * Held as a field by GalleryVideoAdapterRC; nothing opens it.
 */
public class Media_Dialog {
}
