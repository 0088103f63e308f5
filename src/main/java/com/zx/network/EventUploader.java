/*
 * Uploads a list of strings stored in the database under record key 25. The stored JSON array is
 * parsed, its entries sorted with StringComparator and kept only where DeviceInfo.lookup returns
 * non-null, and the result is compared with the last list sent, saved under key 26. A changed list
 * is encrypted with CryptoUtils.encryptGcm, placed in a payload with session and common
 * parameters, encrypted again, Base64-encoded and posted synchronously through ApiCall; only a 200
 * response records the list as uploaded.
 */
package com.zx.network;

import android.text.TextUtils;
import android.util.Base64;

import com.quavafen.callshow.StringDecoder;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventUploader extends BaseSdkTask {

    public static void uploadEvents() throws Exception {
        DatabaseHolder databaseHolder = DatabaseHolder.DatabaseAccessor.instance;
        String events = databaseHolder.database.loadRecord(25);
        JSONArray jsonArray = null;
        if (!TextUtils.isEmpty(events)) {
            try {
                JSONArray parsedEvents = new JSONArray(events);
                ArrayList<String> eventList = new ArrayList<>();
                for (int i = 0; i < parsedEvents.length(); i++) {
                    try {
                        // An entry that getString rejects is skipped silently.
                        eventList.add(parsedEvents.getString(i));
                    } catch (JSONException e) {
                    }
                }
                // Sorting makes the saved list independent of stored order, so the same entries in
                // a different order are not sent again.
                Collections.sort(eventList, new StringComparator());
                jsonArray = new JSONArray();
                for (int i = 0; i < eventList.size(); i++) {
                    try {
                        String event = eventList.get(i);
                        if (DeviceInfo.lookup(event) != null) {
                            jsonArray.put(event);
                        }
                    } catch (Exception e) {
                        Logger.logDebug(StringDecoder.decode(""));
                    }
                }
                // Nothing to upload when the list matches the last uploaded one.
                boolean alreadyUploaded = TextUtils.equals(databaseHolder.database.loadRecord(26), jsonArray.toString());
                // An empty filtered list is still uploaded as [] unless [] is what key 26 already
                // holds.
                if (alreadyUploaded) {
                    jsonArray = null;
                }
            } catch (JSONException e) {
            }
        }
        // Null here when record 25 is empty, unparsable, or unchanged since the last upload; no
        // request is made then.
        if (jsonArray == null) {
            Logger.logInfo(StringDecoder.decode(""));
            return;
        }
        HttpRequest.Builder builder = new HttpRequest.Builder();
        HashMap<String, String> headers = ClientApi.buildHeaders(getAppKey());
        // Clearing first leaves the builder holding only the headers built for this app key.
        builder.headers.clear();
        builder.headers.putAll(headers);
        HttpRequest.Builder request = builder.setUrl(StringDecoder.decode(""));
        request.method = StringDecoder.decode("");
        MediaType2 mediaType = MediaType2.parseOrNull(StringDecoder.decode(""));
        JSONObject payload = new JSONObject();
        JSONObject session = new JSONObject();
        session.put(StringDecoder.decode(""), AppSession.firstPart(AppSession.identityToken));
        session.put(StringDecoder.decode(""), AppSession.tokenPrefix);
        payload.put(StringDecoder.decode(""), session);
        payload.put(StringDecoder.decode(""), ClientApi.buildCommonParams());
        byte[] encryptedEvents = CryptoUtils.encryptGcm(jsonArray.toString(), secretKey, StringDecoder.decode(""));
        // Base64 flag 2 is NO_WRAP, so the encoded text carries no line breaks.
        payload.put(StringDecoder.decode(""), new String(Base64.encode(encryptedEvents, 2), StandardCharsets.UTF_8));
        // The whole payload, already holding the encrypted events, is encrypted again with the
        // same secretKey.
        byte[] encryptedPayload = CryptoUtils.encryptGcm(payload.toString(), secretKey, StringDecoder.decode(""));
        String encodedPayload = new String(Base64.encode(encryptedPayload, 2), StandardCharsets.UTF_8);
        RequestBody2 requestBody = RequestBody2.create(mediaType, encodedPayload);
        request.body = requestBody;
        String requestTag = StringDecoder.decode("");
        request.tag = requestTag;
        HttpClient httpClient = ClientApi.httpClient;
        HttpRequest httpRequest = new HttpRequest(builder);
        // execute blocks the calling thread until the interceptor chain returns.
        Response2 response = new ApiCall(httpClient, httpRequest).execute();
        int code = response.code;
        // Any other code throws RuntimeException built from two response headers, and key 26 is
        // not updated, so the same list is tried again on the next run.
        if (code != 200) {
            String errorCode = response.header(StringDecoder.decode(""));
            String errorMessage = response.header(StringDecoder.decode(""));
            throw new RuntimeException(StringDecoder.decode("") + errorCode + StringDecoder.decode("") + errorMessage);
        }
        String uploadedEvents = jsonArray.toString();
        databaseHolder.database.getClass();
        if (!TextUtils.isEmpty(uploadedEvents)) {
            // Written only after a 200 response, which is what lets the next run skip an unchanged
            // list.
            databaseHolder.database.insertRecord(26, uploadedEvents, true);
        }
    }
}
