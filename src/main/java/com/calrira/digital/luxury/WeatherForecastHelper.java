/*
 * Sets an ImageView to a drawable chosen from the first two characters of a weather icon code, so
 * the day and night variants of a code share one icon.
 */
package com.calrira.digital.luxury;

import android.widget.ImageView;

/**
 * Picks the weather icon for an OpenWeatherMap icon code (01d..50n).
 */
public class WeatherForecastHelper {

    public static void setIcon(ImageView imageView, String iconCode) {
        int icon;
        // Only the two-character prefix is compared, so "10d" and "10n" both give rain. Any prefix
        // not listed, such as "50", gets the mist icon, and a code shorter than two characters
        // throws StringIndexOutOfBoundsException.
        switch (iconCode.substring(0, 2)) {
            case "01":
                icon = R.drawable.ic_weather_clear;
                break;
            case "02":
                icon = R.drawable.ic_weather_few_clouds;
                break;
            case "03":
            case "04":
                icon = R.drawable.ic_weather_clouds;
                break;
            case "09":
                icon = R.drawable.ic_weather_showers;
                break;
            case "10":
                icon = R.drawable.ic_weather_rain;
                break;
            case "11":
                icon = R.drawable.ic_weather_thunderstorm;
                break;
            case "13":
                icon = R.drawable.ic_weather_snow;
                break;
            default:
                icon = R.drawable.ic_weather_mist;
                break;
        }
        imageView.setImageResource(icon);
    }
}
