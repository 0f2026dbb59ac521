/*
 * Fetches an hourly OpenWeatherMap forecast for a city in Italy on a background thread and fills a
 * popup with one slot per noon entry. doInBackground asks the OWM client for Italian text and
 * metric units and returns null if the API call throws APIException, in which case onPostExecute
 * leaves the popup untouched. Otherwise each forecast entry whose time text contains "12:00" fills
 * the next numbered group of views in the popup's content view, looked up by resource name. The
 * popup needs views named txtTemperature1, txtInfometeo1, txtDay1, imgCloud1 and so on for as many
 * noon entries as the forecast returns.
 */
package com.calrira.digital.luxury.async;

import android.os.AsyncTask;
import android.text.format.DateFormat;
import android.util.Log;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrira.digital.luxury.WeatherForecastHelper;

import net.aksingh.owmjapis.api.APIException;
import net.aksingh.owmjapis.core.OWM;
import net.aksingh.owmjapis.model.HourlyWeatherForecast;
import net.aksingh.owmjapis.model.param.WeatherData;

public class AsyncUpdateWeatherForecast extends AsyncTask<String, String, HourlyWeatherForecast> {
    private PopupWindow popupWindow;
    private String city;
    /**
     * Key passed to the OWM client.
     */
    private String API;


    public AsyncUpdateWeatherForecast(String city, String API, PopupWindow popupWindow){
        this.city = city;
        this.API = API;
        this.popupWindow = popupWindow;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();



    }

    @Override
    protected HourlyWeatherForecast doInBackground(String... strings) {
        OWM owm = new OWM(this.API);
        owm.setLanguage(OWM.Language.ITALIAN);
        owm.setUnit(OWM.Unit.METRIC);
        HourlyWeatherForecast forecast = null;
        try {
            forecast = owm.hourlyWeatherForecastByCityName(city, OWM.Country.ITALY);
        } catch (APIException e) {
            e.printStackTrace();
            return null;
        }
       return forecast;
    }

    @Override
    protected void onPostExecute(HourlyWeatherForecast hourlyWeatherForecast) {
        super.onPostExecute(hourlyWeatherForecast);
        if(hourlyWeatherForecast==null)
            return;

        // "E d" formats as short weekday plus day of month, for example "Mon 5", in the device's
        // locale.
        DateFormat dateFormat = new DateFormat();
        int counter = 1;
        // Fill one popup slot per forecast entry at noon
        for(WeatherData w: hourlyWeatherForecast.getDataList()) {
            // indexOf > 0 needs "12:00" to appear after the first character, which holds when the
            // text begins with a date part.
            if(w.getDateTimeText().indexOf("12:00") > 0){
                String translateItDate = dateFormat.format("E d", w.getDateTime()).toString();
                // getIdentifier turns a name such as "txtTemperature" + 1 into the id of
                // txtTemperature1 in the app package; counter picks which slot this entry fills.
                TextView txtTemp = popupWindow.getContentView().findViewById(popupWindow.getContentView().getResources().getIdentifier("txtTemperature"+counter, "id", "com.calrira.digital.luxury"));
                TextView txtWeather = popupWindow.getContentView().findViewById(popupWindow.getContentView().getResources().getIdentifier("txtInfometeo"+counter, "id", "com.calrira.digital.luxury"));
                TextView txtDay = popupWindow.getContentView().findViewById(popupWindow.getContentView().getResources().getIdentifier("txtDay"+counter, "id", "com.calrira.digital.luxury"));
                ImageView imgWeather = popupWindow.getContentView().findViewById(popupWindow.getContentView().getResources().getIdentifier("imgCloud"+counter, "id", "com.calrira.digital.luxury"));

                // Only the first weather condition of the entry is used for the icon and the
                // description.
                String iconCode = w.getWeatherList().get(0).getIconCode();
                WeatherForecastHelper.setIcon(imgWeather,iconCode);
                Log.e("LUX", "Icon: "+ iconCode);
                Log.e("LUX", "Temperatura: "+w.getMainData().getTemp());
                // Rounds to the nearest degree, for example 21.6 becomes 22 and is shown as
                // "22°C".
                long aboutTemperature = Math.round(w.getMainData().getTemp());
                txtTemp.setText(aboutTemperature+"°C");
                Log.e("LUX", "Tempo: "+w.getWeatherList().get(0).getMoreInfo());
                txtWeather.setText(w.getWeatherList().get(0).getMoreInfo().toUpperCase());
                Log.e("LUX", "DATA: " + translateItDate);

                txtDay.setText(translateItDate);
                // The next noon entry moves to the next numbered slot.
                counter++;
            }
        }
    }
}
