/*
 * Client for a hotel back end's REST API and file downloads on an Android device. It gets a bearer
 * token from credentials stored in SharedPreferences, links or unlinks the device to a room,
 * reports banner clicks, registers a push tag, and fetches hotel, update and advert data. It also
 * downloads logos and media into app storage and records them through DatabaseHandler. Each
 * network method builds a header map, creates a TokenClient from Client.getClient(infoURL),
 * enqueues the Retrofit call and returns at once; results reach callers only through the public
 * listener fields, which must be set before the response arrives. The oauthToken field ties the
 * calls together: token requests (connect, connectupdateRoom, clickbanner) fill it, and later
 * calls send it as "Bearer " + oauthToken, so a token request must finish before those calls;
 * clickbanner does this chaining itself.
 */
package com.calrira.digital.luxury.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.calrira.digital.luxury.HomeFragment;
import com.calrira.digital.luxury.database.DatabaseHandler;
import com.calrira.digital.luxury.object.RoomOggetto;
import com.calrira.digital.luxury.object.hotel.Hotel;
import com.calrira.digital.luxury.object.hotel.Hotel_;
import com.calrira.digital.luxury.retrofit.ApiResponse;
import com.calrira.digital.luxury.retrofit.ApiResponse2;
import com.calrira.digital.luxury.retrofit.Client;
import com.calrira.digital.luxury.retrofit.Data;
import com.calrira.digital.luxury.retrofit.Dati;
import com.calrira.digital.luxury.retrofit.Datum;
import com.calrira.digital.luxury.retrofit.Firebase_token;
import com.calrira.digital.luxury.retrofit.Status;
import com.calrira.digital.luxury.retrofit.TokenClient;
import com.calrira.digital.luxury.retrofit.Uuid;
import com.calrira.digital.luxury.retrofit.Uuiduserpwd;
import com.calrira.digital.luxury.retrofit.click;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds connection settings, the latest token, and cached prefs and DatabaseHandler references
 * that the asynchronous callbacks reassign. Each request reports back through its own listener
 * interface, declared at the end of the class.
 */
public class Oauth {
    /**
     * Bearer token from the last successful getToken response, or from setOauthToken. It is null
     * until one of these happens, and it is read at the moment each authorised request is built,
     * not when the response arrives.
     */
    String oauthToken;
    /**
     * After a successful push tag registration this holds the literal "OK", not a token returned
     * by the server.
     */
    String oauthFirebaseToken;
    /**
     * Holds the id given to clickbanner until the token request's callback builds the click
     * payload. A second clickbanner call before the first response arrives replaces it, so both
     * clicks would send the later id.
     */
    String idBanner= "";
    /**
     * Base URL handed to Client.getClient for every Retrofit request in this class.
     */
    String infoURL;
    String clientID;
    /**
     * Read and written only through getOauthActivity and setOauthActivity in this class.
     */
    private HomeFragment OauthActivity;
    /**
     * Filled by getUpdates with the Data body of a successful response, so an mDialogResult
     * listener that receives "ok" can read it with getDt.
     */
    Data dt;
    /**
     * Filled only by setDatum; getAdvs passes its list straight to mDialogResultAdv instead of
     * storing it here.
     */
    List<Datum> datum;
    String clientSecret;
    /**
     * Set only by the two argument-taking constructors.
     */
    String apiKey;
    /**
     * Context used for SharedPreferences, for every new DatabaseHandler and for the package name
     * in file paths. It must be non-null before any callback or download method runs.
     */
    Context c;
    private static String requesttoken_tag = "";
    private static final String TAG = "OAUTH";
    private static String access_token = "";
    /**
     * Reassigned by many callbacks. copyMedia and saveMedia use whatever instance is already here
     * instead of creating one first, so one of the other paths must have assigned it earlier.
     */
    DatabaseHandler dbh;
    /**
     * connectRoom reads this without assigning it, so disconnectRoom, clickbanner,
     * connectupdateRoom, connect or an earlier callback must have loaded it first. Otherwise the
     * read fails inside its try block and both credentials stay empty.
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private JSONParser jsonParser;

    /**
     * Leaves infoURL and c null, so the setters must supply them before any network or file method
     * is used.
     */
    public Oauth() {
    }

    /**
     * Builds a client without a HomeFragment. Every listener is still null and has to be set
     * through its setter before the matching request completes.
     */
    public Oauth(String infoURL, String clientID,  String clientSecret, String apiKey, Context c) {
        this.infoURL = infoURL;
        this.clientID = clientID;
        this.clientSecret = clientSecret;
        this.apiKey = apiKey;
        this.c = c;
    }

    /**
     * Same as the five-argument constructor, but also keeps the HomeFragment reference.
     */
    public Oauth(String infoURL, String clientID,  String clientSecret, String apiKey, Context c, HomeFragment m) {
        this.infoURL = infoURL;
        this.clientID = clientID;
        this.clientSecret = clientSecret;
        this.apiKey = apiKey;
        this.c = c;
        OauthActivity = m;
    }


    public HomeFragment getOauthActivity() {return OauthActivity;}

    public void setOauthActivity(HomeFragment oauthActivity) {OauthActivity = oauthActivity;}

    public String getInfoURL() {return infoURL;}

    public void setInfoURL(String infoURL) {this.infoURL = infoURL;}

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
    }

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public String getOauthToken() {
        return oauthToken;
    }

    /**
     * Callbacks use this same setter, so a value set by hand is replaced as soon as any token
     * request succeeds.
     */
    public void setOauthToken(String oauthToken) {
        this.oauthToken = oauthToken;
    }

    public String getOauthFirebaseToken() { return oauthFirebaseToken; }

    public void setOauthFirebaseToken(String oauthFirebaseToken) {this.oauthFirebaseToken = oauthFirebaseToken;}

    public Data getDt() {
        return dt;
    }

    public void setDt(Data dt) {
        this.dt = dt;
    }

    public List<Datum> getDatum() {
        return datum;
    }

    public void setDatum(List<Datum> dt) {
        this.datum = dt;
    }

    public Context getC() {
        return c;
    }

    public void setC(Context c) {
        this.c = c;
    }

    /**
     * Disassociation takes only the device uuid wrapped in a Uuid body. It also loads prefs into
     * the field, which a later connectRoom relies on. The outcome is reported only through
     * mDialogResultDisAssociate.
     */
    public void disconnectRoom(String uuid) {
        Uuid x  = new Uuid(uuid);
        prefs = PreferenceManager.getDefaultSharedPreferences(getC());
        disassociateRoom(x);
    }

    /**
     * Always returns false because res is never changed; the real result comes later through the
     * listener.
     */
    private Boolean disassociateRoom(Uuid x) {
        Boolean res = false;
        Map<String, String> map = new HashMap<>();
        map.put("api-application-code", "YOUR_API_APPLICATION_CODE");
        map.put("Content-Type", "application/json");
        // Needs oauthToken from an earlier token request, because the value is copied into the
        // header now.
        map.put("Authorization","Bearer " + oauthToken);
        // Each request builds its TokenClient again from infoURL, so a setInfoURL call affects the
        // next request.
        TokenClient service = Client.getClient(infoURL).create(TokenClient.class);
        Call<ApiResponse> call = service.disconnectRoom(map,x);

            // Asynchronous: the method returns before the response arrives, so nothing after this
            // point can depend on the result.
            call.enqueue(new Callback<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

                    // Only HTTP 200 is handled; any other status code ends the request without
                    // calling the listener.
                    if (response.code() == 200) {

                        //Status
                        Status st = response.body().getStatus();
                        // Calls mDialogResultDisAssociate without a null check, so it must be set
                        // before the response arrives. Code and description come from the Status
                        // in the body, converted with toString.
                        mDialogResultDisAssociate.oauthFinishDisAssociate(st.getCode().toString(),st.getDescription().toString());

                    } }
                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    // Transport failures are only logged; no listener is told, so a caller waiting
                    // for a result gets nothing.
                    Log.d("Errore", t.getMessage());
                }
            });
        return res;
    }

    /**
     * Picks the request from the stored credentials. With both preferenze_UserID and
     * preferenze_Password non-empty it sends uuid plus credentials through associateRoomUser;
     * otherwise it sends only the uuid through associateRoom. On a first pairing with no
     * credentials the plain request is used; when the server returns a username and password they
     * are saved, so the next connectRoom uses the credentialed request.
     */
    public void connectRoom(String uuid) {
        String client_id = "";
        String client_secret = "";

        // If prefs was never loaded the reads throw, the exception is swallowed, and both values
        // stay "", which selects associateRoom.
        try {
            client_id = prefs.getString("preferenze_UserID", "");
            client_secret = prefs.getString("preferenze_Password", "");
        }catch (Exception ex){}

        Uuiduserpwd y = new Uuiduserpwd(uuid,client_id,client_secret);
        Uuid x  = new Uuid(uuid);

        // Both values must be non-empty; a stored user id without a password still falls back to
        // the uuid-only request.
        if (!client_secret.isEmpty() && !client_id.isEmpty()) {
            associateRoomUser(y);
        } else {
            associateRoom(x);
        }
    }

    /**
     * Sends the uuid with no Authorization header, so it works before any token exists. Always
     * returns false; the listener carries the result.
     */
    private Boolean associateRoom(Uuid x) {
        Boolean res = false;
        Map<String, String> map = new HashMap<>();
        map.put("api-application-code", "YOUR_API_APPLICATION_CODE");
        map.put("Content-Type", "application/json");
        TokenClient service = Client.getClient(infoURL).create(TokenClient.class);
        Call<ApiResponse> call = service.connectRoom(map,x);

            call.enqueue(new Callback<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

                    if (response.code() == 200) {

                        //Status
                        Status st = response.body().getStatus();

                        //STAMPA RISPOSTA IN LOG
                        if (response.body().getData() != null) {
                            // Logs only when data is present, so the later getData() calls are
                            // checked separately.
                            Log.d("RESPONSE CONNECT:", response.body().getData().toString());
                        }

                        //IN CASO DI ESITO OK POSITIVO
                        if (st.getDescription().equals("OK") && response.body().getData() != null) {

                            //MEMORIZZA CAMERA/UTENTE
                            String roomNumber = response.body().getData().getRoomNumber().toString() ;
                            // Room number, username and password are read outside any try block,
                            // unlike name and surname, so these three must be present in an "OK"
                            // response.
                            String username = response.body().getData().getUsername().toString() ;
                            String password = response.body().getData().getPassword().toString();
                            // Name and surname default to "", so a missing part leaves a trailing
                            // or leading space in the joined name; for example, name "A" with no
                            // surname gives "A ".
                            String customer_name = "";
                            String customer_surname = "";

                            try {
                                customer_name =  response.body().getData().getCustomerName().toString();
                            } catch(Exception ex){}

                            try {
                                customer_surname =  response.body().getData().getCustomerSurname().toString();
                            } catch(Exception ex){}

                            // The room number fills the first three constructor arguments, with an
                            // empty fourth, the joined customer name and the returned password.
                            RoomOggetto room = new RoomOggetto(roomNumber,roomNumber,roomNumber,"", customer_name + " " + customer_surname,password);
                            dbh = new DatabaseHandler(getC());
                            // deleteRoom runs before addRoom so the new room replaces whatever
                            // deleteRoom removes rather than being added beside it.
                            dbh.deleteRoom();
                            dbh.addRoom(room);

                            prefs = PreferenceManager.getDefaultSharedPreferences(c);
                            editor = prefs.edit();

                                // Credentials are written only when both are non-empty, so an
                                // empty pair from the server keeps the previously stored ones.
                                // commit writes synchronously before the listener below is called.
                                if (!username.isEmpty() && !password.isEmpty()) {
                                    editor.putString("preferenze_UserID", username);
                                    editor.putString("preferenze_Password", password);
                                    editor.commit();
                                }
                        }

                        //SALVA IL TOKEN SE L'ASSOCIAZIONE E' AVVENUTA
                        if (st.getCode().equals(200)) {
                            Log.d("OK", "ASSOCIAZIONE GIA AVVENUTA");
                            prefs = PreferenceManager.getDefaultSharedPreferences(c);
                            editor = prefs.edit();
                            editor.putString("access_token", oauthToken);
                            editor.commit();
                            dbh = new DatabaseHandler(getC());
                        }

                        // Reached for every HTTP 200 response, after any storage above, with the
                        // status code and description as strings.
                        mDialogResultAssociate.oauthFinishAssociate(st.getCode().toString(),st.getDescription().toString());

                    } }
                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    Log.d("Errore", t.getMessage());
                }
            });
        return res;
    }

    /**
     * Same flow as associateRoom, but sends uuid, user id and password through connectRoomUser.
     * Here the "OK" check sits inside the data-present block, and prefs is reloaded only when new
     * credentials are written.
     */
    private Boolean associateRoomUser(Uuiduserpwd x) {
        Boolean res = false;
        Map<String, String> map = new HashMap<>();
        map.put("api-application-code", "YOUR_API_APPLICATION_CODE");
        map.put("Content-Type", "application/json");
        TokenClient service = Client.getClient(infoURL).create(TokenClient.class);
        Call<ApiResponse> call = service.connectRoomUser(map,x);

        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

                if (response.code() == 200) {

                    //Status
                    Status st = response.body().getStatus();

                    //STAMPA RISPOSTA IN LOG
                    if (response.body().getData() != null) {


                        Log.d("RESPONSE CONNECT:", response.body().getData().toString());
                        //IN CASO DI ESITO OK POSITIVO
                        if (st.getDescription().equals("OK") && response.body().getData() != null) {

                            //MEMORIZZA CAMERA/UTENTE
                            String roomNumber = response.body().getData().getRoomNumber().toString();
                            // As in associateRoom, these three values are read without a guard and
                            // must be present in an "OK" response.
                            String username = response.body().getData().getUsername().toString();
                            String password = response.body().getData().getPassword().toString();
                            String customer_name = "";
                            String customer_surname = "";
                            try {
                                customer_name = response.body().getData().getCustomerName().toString();
                            } catch (Exception ex) {
                            }

                            try {
                                customer_surname = response.body().getData().getCustomerSurname().toString();
                            } catch (Exception ex) {
                            }

                            RoomOggetto room = new RoomOggetto(roomNumber, roomNumber, roomNumber, "", customer_name + " " + customer_surname, password);
                            dbh = new DatabaseHandler(getC());
                            dbh.deleteRoom();
                            dbh.addRoom(room);

                            // An empty username or password from the server leaves the stored
                            // credentials untouched.
                            if (!username.isEmpty() && !password.isEmpty()) {
                                prefs = PreferenceManager.getDefaultSharedPreferences(c);
                                editor = prefs.edit();
                                editor.putString("preferenze_UserID", username);
                                editor.putString("preferenze_Password", password);
                                editor.commit();
                            }
                        }
                    }
                    //SALVA IL TOKEN SE L'ASSOCIAZIONE E' AVVENUTA
                    if (st.getCode().equals(200)) {
                        Log.d("OK", "ASSOCIAZIONE GIA AVVENUTA");
                        prefs = PreferenceManager.getDefaultSharedPreferences(c);
                        editor = prefs.edit();
                        editor.putString("access_token", oauthToken);
                        editor.commit();
                        dbh = new DatabaseHandler(getC());
                    }

                    // mDialogResultAssociate must be set before this point; it is the same
                    // listener associateRoom uses.
                    mDialogResultAssociate.oauthFinishAssociate(st.getCode().toString(),st.getDescription().toString());

                } }
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                Log.d("Errore", t.getMessage());
            }
        });
        return res;
    }

    /**
     * Stores the banner id, then requests a fresh token with the stored credentials. That callback
     * sends the click, so the click always carries a token obtained for it.
     */
    public void clickbanner(String id) {
        idBanner = id;
        Dati d = new Dati();
        prefs = PreferenceManager.getDefaultSharedPreferences(c);
        String client_id = "";
        String client_secret = "";

        // If the preferences cannot be read, empty credentials are sent, and the getToken response
        // decides whether the click is sent at all.
        try {
            client_id = prefs.getString("preferenze_UserID", "");
            client_secret = prefs.getString("preferenze_Password", "");
        } catch (Exception ex) {}

        d.setClientSecret(client_secret);
        d.setClientId(client_id);
        sendNetworkRequestClickBanner(d);
    }

    /**
     * Posts the click with the current bearer token. The returned value is oauthToken as it stood
     * at enqueue time, not anything from this response.
     */
    private String sendClick(click d) {
        TokenClient service = Client.getClient(infoURL).create(TokenClient.class);
        Map<String, String> map = new HashMap<>();
        map.put("api-application-code", "YOUR_API_APPLICATION_CODE");
        map.put("Content-Type", "application/json");
        map.put("Authorization","Bearer " + oauthToken);
        Call<ApiResponse> call = service.setClick(map,d);

        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                // A successful click is only logged; no listener is called from this path.
                if (response.code() == 200) {
                     Log.d("OK","CLICK BANNER EFFETTUATO CORRETTAMENTE");
                } }
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                Log.d("Errore", t.getMessage());
            }
        });
        return oauthToken;
    }

    /**
     * Same token request as connect, but completion is reported to mDialogResultUpdateRoomToken
     * with "token" instead of to mDialogResult.
     */
    public void connectupdateRoom() {
        Dati d = new Dati();
        prefs = PreferenceManager.getDefaultSharedPreferences(c);
        String client_id = "";
        String client_secret = "";

        // A read failure leaves empty credentials, which are then sent to getToken as they are.
        try {
            client_id = prefs.getString("preferenze_UserID", "");
            client_secret = prefs.getString("preferenze_Password", "");
        }catch (Exception ex){}

        d.setClientSecret(client_secret);
        d.setClientId(client_id);
        sendNetworkRequestUserupdateRoom(d);
    }

    /**
     * getToken takes only the Dati body, with no header map, because the token is what this call
     * obtains.
     */
    private String sendNetworkRequestUserupdateRoom(Dati d) {
        TokenClient service = Client.getClient(infoURL).create(TokenClient.class);
        Call<ApiResponse> call = service.getToken(d);

        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

                if (response.code() == 200) {
                    // The token taken from the response body's data becomes the bearer for every
                    // later request from this instance.
                    setOauthToken(response.body().getData().getAccessToken());
                    Log.d("OK","ACCESS TOKEN OTTENUTO");
                    prefs = PreferenceManager.getDefaultSharedPreferences(c);
                    editor = prefs.edit();
                    // The same token is kept under access_token in the default preferences.
                    editor.putString("access_token", oauthToken);
                    editor.commit();
                    dbh = new DatabaseHandler(getC());
                    setOauthToken(oauthToken);
                    // mDialogResultUpdateRoomToken is called without a null check, so it must be
                    // set through setDialogResultUpdateRoomToken beforehand.
                    mDialogResultUpdateRoomToken.oauthFinishUpdateRoomToken("token");
                }

            }
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                Log.d("Errore", t.getMessage());
            }
        });
        return oauthToken;
    }

    /**
     * First half of the click flow: after a 200 it stores the new token and then calls sendClick.
     * A failed token request means no click is sent.
     */
    private String sendNetworkRequestClickBanner(Dati d) {
        TokenClient service = Client.getClient(infoURL).create(TokenClient.class);
        Call<ApiResponse> call = service.getToken(d);

        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

                if (response.code() == 200) {
                    setOauthToken(response.body().getData().getAccessToken());
                    Log.d("OK","ACCESS TOKEN OTTENUTO");
                    prefs = PreferenceManager.getDefaultSharedPreferences(c);
                    editor = prefs.edit();
                    editor.putString("access_token", oauthToken);
                    editor.commit();
                    dbh = new DatabaseHandler(getC());
                    setOauthToken(oauthToken);
                    // Reads idBanner when the response arrives, so the id is the one from the most
                    // recent clickbanner call.
                    click d = new click(idBanner);
                    sendClick(d);
                }

            }
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                Log.d("Errore", t.getMessage());
            }
        });
        return oauthToken;
    }

    /**
     * Public entry point that refreshes the customer name of the stored room from the server.
     */
    public void updateRoom() {
        updateStateRoom();
    }

    /**
     * Fetches the customer room with the current bearer token. The local record is changed only
     * through updateCustomerName when a surname is present. Always returns false.
     */
    private Boolean updateStateRoom() {
        Boolean res = false;
        Map<String, String> map = new HashMap<>();
        map.put("api-application-code", "YOUR_API_APPLICATION_CODE");
        map.put("Content-Type", "application/json");
        map.put("Authorization","Bearer " + oauthToken);
        TokenClient service = Client.getClient(infoURL).create(TokenClient.class);
        Call<ApiResponse> call = service.customerRoom(map);

        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

                if (response.code() == 200) {
                    //Status
                    Status st = response.body().getStatus();

                    // Unlike the association callbacks, this one checks for a missing Status
                    // before reading it.
                    if (st != null) {
                        //IN CASO DI ESITO OK POSITIVO
                        if (st.getDescription().equals("OK") && response.body().getData() != null) {

                            //MEMORIZZA NOME E COGNOME CLIENTE
                            String customer_name = "";
                            String customer_surname = "";
                            String roomNumber = "";

                            try {
                                customer_name = response.body().getData().getCustomerName().toString();
                            } catch (Exception ex) {
                            }

                            try {
                                customer_surname = response.body().getData().getCustomerSurname().toString();
                            } catch (Exception ex) {
                            }

                            // Here the room number is also optional and defaults to "", because
                            // this response may omit it.
                            try {
                                roomNumber = response.body().getData().getRoomNumber().toString();
                            } catch (Exception ex) {
                            }

                            // The password slot gets the fixed "000", since only the name is meant
                            // to change here.
                            RoomOggetto room = new RoomOggetto(roomNumber, roomNumber, roomNumber, "", customer_name + " " + customer_surname, "000");
                            dbh = new DatabaseHandler(getC());
                            // An empty surname skips the database update but the log line still
                            // runs; for example, name "A" in room "12" with no surname logs "A  @
                            // 12" and changes nothing.
                            if (!customer_surname.isEmpty()) {
                                dbh.updateCustomerName(room);
                            }
                            Log.d("updateCustomerName", customer_name + " " + customer_surname + " @ " + roomNumber);
                        }

                    }} }
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                Log.d("Errore", t.getMessage());
            }

        });
        return res;
    }

    /**
     * Wraps the push tag in a Firebase_token body and posts it with the current bearer token, so a
     * token request must have completed first.
     */
    public void connectFirebase(String tag) {
        Firebase_token x  = new Firebase_token(tag);
        sendNetworkRequestUserFirebase(x);
    }

    private String sendNetworkRequestUserFirebase(Firebase_token d) {
        TokenClient service = Client.getClient(infoURL).create(TokenClient.class);
        Map<String, String> map = new HashMap<>();
        map.put("api-application-code", "YOUR_API_APPLICATION_CODE");
        map.put("Content-Type", "application/json");
        map.put("Authorization","Bearer " + oauthToken);
        Call<ApiResponse> call = service.getFirebaseToken(map, d);

        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.code() == 200) {
                    Log.d("OK","ACCESS FIREBASETOKEN OTTENUTO");
                    prefs = PreferenceManager.getDefaultSharedPreferences(c);
                    editor = prefs.edit();
                    // Writes the literal "OK" under access_token, replacing the token string the
                    // other callbacks store under that key.
                    editor.putString("access_token", "OK");
                    editor.commit();
                    dbh = new DatabaseHandler(getC());
                    setOauthFirebaseToken("OK");
                    // mDialogResultFirebase is called without a null check and receives "OK" only
                    // on HTTP 200.
                    mDialogResultFirebase.oauthFinishFirebase("OK");
                } }
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                Log.d("Errore", t.getMessage());
            }
        });
        return oauthToken;
    }

    /**
     * Starts the main token request with the stored credentials. Completion is reported to
     * mDialogResult with "token" once oauthToken is set.
     */
    public void connect() {
        prefs = PreferenceManager.getDefaultSharedPreferences(c);
        Dati d = new Dati();
        String client_id = "";
        String client_secret = "";

        try {
            client_id = prefs.getString("preferenze_UserID", "");
            client_secret = prefs.getString("preferenze_Password", "");
        }catch (Exception ex){}

        d.setClientSecret(client_secret);
        d.setClientId(client_id);
        sendNetworkRequestUser(d);
    }

    /**
     * Uses the token passed in, which shadows the field, so callers can use a token they obtained
     * elsewhere. On HTTP 200 the list of Datum goes to mDialogResultAdv without being kept on this
     * instance.
     */
    public void getAdvs(String oauthToken) {
        Log.d("OAUTH","GETHOTEL:");
        TokenClient service = Client.getClient(infoURL).create(TokenClient.class);
        Map<String, String> map = new HashMap<>();
        map.put("api-application-code", "YOUR_API_APPLICATION_CODE");
        map.put("Content-Type", "application/json");
        map.put("Authorization","Bearer " + oauthToken);
        Call<ApiResponse2> call = service.getAdvs(map);

        call.enqueue(new Callback<ApiResponse2>() {
            @Override
            public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                if (response.code() == 200) {
                    // This local list shadows the datum field name only; the field itself is not
                    // changed.
                    List<Datum> dt = response.body().getData();
                    mDialogResultAdv.oauthFinishAdv(dt);
                } }
            @Override
            public void onFailure(Call<ApiResponse2> call, Throwable t) {
                Log.d("Errore", t.getMessage());
            }
        });
    }

    /**
     * The token request behind connect. Its callback fills oauthToken, saves it in preferences and
     * then calls mDialogResult.
     */
    private String sendNetworkRequestUser(Dati d) {
        TokenClient service = Client.getClient(infoURL).create(TokenClient.class);
        Call<ApiResponse> call = service.getToken(d);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.code() == 200) {
                    setOauthToken(response.body().getData().getAccessToken());
                    Log.d("OK","ACCESS TOKEN OTTENUTO");
                    prefs = PreferenceManager.getDefaultSharedPreferences(c);
                    editor = prefs.edit();
                    editor.putString("access_token", oauthToken);
                    editor.commit();
                    dbh = new DatabaseHandler(getC());
                    setOauthToken(oauthToken);
                    // mDialogResult is called here without the null check that getUpdates uses, so
                    // it must be set before connect is called.
                    mDialogResult.oauthFinish("token");
                }
            }
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                Log.d("Errore", t.getMessage());
            }
        });
        return oauthToken;
    }

    /**
     * Uses the token passed in. On HTTP 200 the body's Data is stored through setDt before
     * mDialogResult hears "ok", so the listener can read getDt straight away.
     */
    public void getUpdates(String oauthToken) {
        Log.d("OAUTH","GETHOTEL:");
        TokenClient service = Client.getClient(infoURL).create(TokenClient.class);
        Map<String, String> map = new HashMap<>();
        map.put("api-application-code", "YOUR_API_APPLICATION_CODE");
        map.put("Content-Type", "application/json");
        map.put("Authorization","Bearer " + oauthToken);
        Call<ApiResponse> call = service.getHotelUpdate(map);

        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.code() == 200) {
                    Data dt = response.body().getData();
                    setDt(dt);
                    // Guarded so update fetches still succeed when no listener is registered; the
                    // data stays available through getDt.
                    if (mDialogResult != null) mDialogResult.oauthFinish("ok");
                } }
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                Log.d("Errore", t.getMessage());
            }
        });
    }

    /**
     * Uses the token passed in and unwraps the Hotel response as getData().getHotel() before
     * handing the Hotel_ to mDialogResultHotel.
     */
    public void getHotel(String oauthToken) {
        Log.d("OAUTH","GETHOTEL:");
        TokenClient service = Client.getClient(infoURL).create(TokenClient.class);
        Map<String, String> map = new HashMap<>();
        map.put("api-application-code", "YOUR_API_APPLICATION_CODE");
        map.put("Content-Type", "application/json");
        map.put("Authorization","Bearer " + oauthToken);
        Call<Hotel> call = service.getHotelData(map);

        call.enqueue(new Callback<Hotel>() {
            @Override
            public void onResponse(Call<Hotel> call, Response<Hotel> response) {
                if (response.code() == 200) {
                    Log.d("OAUTH","ACCESS TOKEN OTTENUTO");
                    Hotel_ h = response.body().getData().getHotel();
                    mDialogResultHotel.oauthFinishHotel(h);
                } }
            @Override
            public void onFailure(Call<Hotel> call, Throwable t) {
                Log.d("Errore", t.getMessage());
            }
        });
    }

    /**
     * Builds an HTTP Basic header value from "login:pass" in Base64 with the URL-safe alphabet and
     * no line breaks; for example, login "u" and pass "p" give source "u:p" and the result "Basic
     * dTpw".
     */
    private String getB64Auth(String login, String pass) {
        String source=login+":"+pass;
        String ret="Basic "+Base64.encodeToString(source.getBytes(),Base64.URL_SAFE|Base64.NO_WRAP);
        return ret;
    }

    //SCARICA FILE LOGO HOTEL
    public void copy(final String url, final String name, final int hotelId) throws JSONException {
        // Downloads a hotel logo with AsyncHttpClient and saves it under the app's images folder.
        // It then decodes the file into a Bitmap and stores it with updateLogoHotel for hotelId.
        // Responses whose content type is not in the allowed list go to onFailure instead of
        // onSuccess.
        AsyncHttpClient client = new AsyncHttpClient();
        String[] allowedContentTypes = new String[] {"text/plain","application/octet-stream","image/png", "image/bmp", "image/jpeg", "image/gif", "image/jpg", "video/mpeg", "audio/mpeg", "audio/mp4","video/mp4"};
        Log.d("OAUTH","URL " + url);
        client.get(url, new BinaryHttpResponseHandler(allowedContentTypes) {
            @Override
            public void onSuccess(byte[] fileData) {
                Log.d("OK","OK");
                dbh = new DatabaseHandler(getC());
                // Resolved against Environment.getDataDirectory(), and java.io.File collapses the
                // doubled separators; for package "p" and name "logo.png" this gives
                // /data/data/p/images/logo.png. The images folder must already exist, or
                // FileOutputStream throws and the catch below only logs.
                String currentFILEPath = "//data//" + c.getPackageName() + "//images//" + name;
                File finalFile = new File(Environment.getDataDirectory(), currentFILEPath);
                try {
                    FileOutputStream out = new FileOutputStream(finalFile.getAbsolutePath());
                    out.write(fileData);
                    out.close();
                    // The bytes are decoded from the saved file rather than from memory, so the
                    // stored Bitmap is what was actually written.
                    if (finalFile.exists()) {
                        Bitmap bmp = BitmapFactory.decodeFile(finalFile.getAbsolutePath());
                        Boolean res = dbh.updateLogoHotel(bmp,hotelId);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e("Errore", "onFailure! on write File");
                }
            }
            @Override
            public void onFinish() {
                Log.d("Finito","finish");
            }
            @Override
            public void onProgress(int bytesWritten, int totalSize) {
                // Integer percentage; for example, 50 bytes of 200 gives 25.
                int _progress = bytesWritten * 100 / totalSize;
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
                // A rejected content type or HTTP error lands here; the response headers are
                // logged to help find the cause.
                Log.e("Onfailure", "onFailure!" + error.getMessage());
                if (headers != null) {
                    for (Header header : headers) {
                        Log.i("Ciclo for", header.getName() + " / " + header.getValue());
                    }
                }
            }
        });
    }

    //SCARICA FILE MEDIA
    public void copyMedia(final String url, final String name, final int mediaId) throws JSONException {
        // Downloads a media file into the app's databases folder, decodes it as a Bitmap and
        // stores it with updateBitmapMedia for mediaId. It uses the existing dbh, so a
        // DatabaseHandler must already be assigned.
        AsyncHttpClient client = new AsyncHttpClient();
        String[] allowedContentTypes = new String[] {"text/plain","application/octet-stream","image/png", "image/bmp", "image/jpeg", "image/gif", "image/jpg", "video/mpeg", "audio/mpeg", "audio/mp4","video/mp4"};
        Log.d("OAUTH","URL " + url);
        client.get(url, new BinaryHttpResponseHandler(allowedContentTypes) {
            @Override
            public void onSuccess(byte[] fileData) {
                Log.d("SUCCESS URL",url);
                // For package "p" and name "m.jpg" this resolves to /data/data/p/databases/m.jpg.
                String currentFILEPath = "data/" + c.getPackageName()+ "/databases/" + name;
                File finalFile = new File(Environment.getDataDirectory(), currentFILEPath);

                if (finalFile.exists()) finalFile.delete();
                try {
                    FileOutputStream out = new FileOutputStream(finalFile.getAbsolutePath());
                    out.write(fileData);
                    out.close();
                    if (finalFile.exists()) {
                        Bitmap bmp = BitmapFactory.decodeFile(finalFile.getAbsolutePath());
                        // A new handler is created only when the current one reports its readable
                        // database as closed; otherwise the existing instance is reused.
                        if (!dbh.getReadableDatabase().isOpen()) {
                            Log.d("oauth","APRO DB");
                            dbh = new DatabaseHandler(getC());
                        }
                        Boolean res = dbh.updateBitmapMedia(bmp, mediaId);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e("Errore", "onFailure! on write File:"+ e.getMessage());
                }
            }
            @Override
            public void onFinish() {
                Log.d("Finito","finish");
            }
            @Override
            public void onProgress(int bytesWritten, int totalSize) {
                int _progress = bytesWritten * 100 / totalSize;
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
                Log.e("Onfailure", "onFailure!" + error.getMessage());
                if (headers != null) {
                    for (Header header : headers) {
                        Log.i("Ciclo for", header.getName() + " / " + header.getValue());
                    }
                }
            }
        });
    }

    /**
     * Writes bmp as a PNG at the given name in the databases folder, then records the path and the
     * bitmap for media id ret. It returns the result of updateBitmapMedia, or false when the file
     * is missing or an exception occurs. Uses the existing dbh.
     */
    public boolean saveMedia(String name,long ret,Bitmap bmp) {
        Log.d("OAUTH","SaveMedia " + name);
        Boolean res = false;
        String currentFILEPath = "data/" + c.getPackageName() + "/databases/" + name;
        File finalFile = new File(Environment.getDataDirectory(), currentFILEPath);
        // Any earlier file is deleted first, so the existence check below reflects this write.
        if (finalFile.exists()) finalFile.delete();
        try {
            // An IOException here is only printed and not rethrown, so the result then depends on
            // whether a file exists at the path.
            try (FileOutputStream out = new FileOutputStream(finalFile)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (finalFile.exists()) {
                // ret is turned into an int through its decimal string; for example, 42L becomes
                // "42" and then 42. A value outside int range throws NumberFormatException, which
                // the outer catch turns into false.
                dbh.updatePathMedia(finalFile.getAbsolutePath(), Integer.valueOf(String.valueOf(ret)));
                res = dbh.updateBitmapMedia(bmp, Integer.valueOf(String.valueOf(ret)));
            }

        } catch (Exception ex) {
            Log.d("errore salvataggio file",ex.getMessage());
            res = false;
        }
        return res;
    }

    /**
     * Downloads a file and records only its path with updatePathMedia, without decoding it. This
     * suits video and audio, which cannot be turned into a Bitmap.
     */
    public void copyPathMedia(final String url, final String name, final int mediaId) throws JSONException {
        AsyncHttpClient client = new AsyncHttpClient();
        String[] allowedContentTypes = new String[] {"text/plain","application/octet-stream","image/png", "image/bmp", "image/jpeg", "image/gif", "image/jpg", "video/mpeg", "audio/mpeg", "audio/mp4","video/mp4"};
        Log.d("OAUTH","URL " + url);
        client.get(url, new BinaryHttpResponseHandler(allowedContentTypes) {
            @Override
            public void onSuccess(byte[] fileData) {
                Log.d("OK","OK");
                // Same databases-folder layout as copyMedia; for package "p" and name "v.mp4" the
                // file is /data/data/p/databases/v.mp4.
                String currentFILEPath = "data/" + c.getPackageName()+  "/databases/" + name;
                Log.d("PATH VIDEO MP4",currentFILEPath);
                dbh = new DatabaseHandler(getC());
                File finalFile = new File(Environment.getDataDirectory(), currentFILEPath);
                if (finalFile.exists()) finalFile.delete();
                try {
                    FileOutputStream out = new FileOutputStream(finalFile.getAbsolutePath());
                    out.write(fileData);
                    out.close();
                    Log.d("OK",finalFile.getAbsolutePath());
                    // The path is recorded only after the bytes are written and the stream is
                    // closed; a write failure skips it.
                    dbh.updatePathMedia(finalFile.getAbsolutePath(), mediaId);
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e("Errore", "onFailure! on write File:"+e.getMessage());
                }
            }
            @Override
            public void onFinish() {
                Log.d("Finito","finish");
            }
            @Override
            public void onProgress(int bytesWritten, int totalSize) {
                int _progress = bytesWritten * 100 / totalSize;
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
                Log.e("Onfailure", "onFailure!" + error.getMessage());
                if (headers != null) {
                    for (Header header : headers) {
                        Log.i("Ciclo for", header.getName() + " / " + header.getValue());
                    }
                }
            }
        });
    }

    /**
     * Sends no request; it only tells mDialogResult "end", which must be set.
     */
    public void disconnect() {
        mDialogResult.oauthFinish("end");
    }

    // EVENTS
    public OnMyDialogResult mDialogResult;
    /**
     * The listener shared by connect ("token"), getUpdates ("ok") and disconnect ("end"), so
     * implementations must tell these results apart by their string.
     */
    public void setDialogResult(OnMyDialogResult dialogResult){
        mDialogResult = dialogResult;
    }
    public interface OnMyDialogResult {
        void oauthFinish(String result);
    }

    // EVENTS
    public OnMyDialogResultFirebase mDialogResultFirebase;
    /**
     * Receives "OK" after the push tag request returns HTTP 200.
     */
    public void setDialogResultFirebase(OnMyDialogResultFirebase dialogResult){
        mDialogResultFirebase = dialogResult;
    }
    public interface OnMyDialogResultFirebase {
        void oauthFinishFirebase(String result);
    }

    // EVENTS
    public OnMyDialogResultAdv mDialogResultAdv;
    /**
     * Receives the advert list from getAdvs.
     */
    public void setDialogResultAdv(OnMyDialogResultAdv dialogResult){
        mDialogResultAdv = dialogResult;
    }
    public interface OnMyDialogResultAdv{
        void oauthFinishAdv(List<Datum> result);
    }

    // EVENTS
    public OnMyDialogResultHotel mDialogResultHotel;
    /**
     * Receives the Hotel_ unwrapped by getHotel.
     */
    public void setDialogResultHotel(OnMyDialogResultHotel dialogResult){
        mDialogResultHotel = dialogResult;
    }
    public interface OnMyDialogResultHotel{
        void oauthFinishHotel(Hotel_ result);
    }

    public OnMyDialogResultAssociate mDialogResultAssociate;
    /**
     * Shared by associateRoom and associateRoomUser, so one listener handles both pairing paths.
     */
    public void setDialogResultAssociate(OnMyDialogResultAssociate dialogResultAssociate){
        mDialogResultAssociate = dialogResultAssociate;
    }
    /**
     * code and description are the response Status fields converted with toString.
     */
    public interface OnMyDialogResultAssociate {
        void oauthFinishAssociate(String code, String description);
    }

    public OnMyDialogResultDisAssociate mDialogResultDisAssociate;
    /**
     * Receives the Status code and description after disassociateRoom gets HTTP 200.
     */
    public void setDialogResultDisAssociate(OnMyDialogResultDisAssociate dialogResultDisAssociate){
        mDialogResultDisAssociate = dialogResultDisAssociate;
    }
    public interface OnMyDialogResultDisAssociate {
        void oauthFinishDisAssociate(String code, String description);
    }

    public OnMyDialogResultClickBanner mDialogResultClickbanner;
    public interface OnMyDialogResultClickBanner {
        void oauthFinishClickBanner(String result);
    }

    public OnMyDialogResultUpdateRoomToken mDialogResultUpdateRoomToken;
    public interface OnMyDialogResultUpdateRoomToken {
        void oauthFinishUpdateRoomToken(String result);
    }

    public OnMyDialogResultUpdateRoom mDialogResultUpdateRoom;
    /**
     * Sets the listener that connectupdateRoom calls with "token".
     */
    public void setDialogResultUpdateRoomToken(OnMyDialogResultUpdateRoomToken dialogResultUpdateRoomToken){
        mDialogResultUpdateRoomToken = dialogResultUpdateRoomToken;
    }

    public void setDialogResultUpdateRoom(OnMyDialogResultUpdateRoom dialogResultUpdateRoom){
        mDialogResultUpdateRoom = dialogResultUpdateRoom;
    }

    public interface OnMyDialogResultUpdateRoom {
        void oauthFinishUpdateRoom(String roomNumber, String CustomerName);
    }

}
