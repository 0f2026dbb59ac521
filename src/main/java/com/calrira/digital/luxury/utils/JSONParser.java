package com.calrira.digital.luxury.utils;

/**
 * Held as a field by Oauth; nothing calls it.
 */
public class JSONParser {
}
