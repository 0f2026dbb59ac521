package com.calrira.digital.luxury.utils;

/**
 * Held as a field by the dialogs; nothing calls it.
 */
public class HinfoFunctions {
}
