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
                        eventList.add(parsedEvents.getString(i));
                    } catch (JSONException e) {
                    }
                }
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
                DatabaseHolder databaseHolder2 = DatabaseHolder.DatabaseAccessor.instance;
                // Nothing to upload when the list matches the last uploaded one.
                boolean equals = TextUtils.equals(databaseHolder2.database.loadRecord(26), jsonArray.toString());
                if (equals) {
                    jsonArray = null;
                }
            } catch (JSONException e) {
            }
        }
        if (jsonArray == null) {
            Logger.logInfo(StringDecoder.decode(""));
            return;
        }
        HttpRequest.Builder build = new HttpRequest.Builder();
        HashMap<String, String> headers = ClientApi.buildHeaders(getAppKey());
        build.headers.clear();
        build.headers.putAll(headers);
        HttpRequest.Builder request = build.setUrl(StringDecoder.decode(""));
        request.method = StringDecoder.decode("");
        MediaType2 mediaType = MediaType2.parseOrNull(StringDecoder.decode(""));
        JSONObject payload = new JSONObject();
        JSONObject session = new JSONObject();
        session.put(StringDecoder.decode(""), AppSession.firstPart(AppSession.identityToken));
        session.put(StringDecoder.decode(""), AppSession.tokenPrefix);
        payload.put(StringDecoder.decode(""), session);
        payload.put(StringDecoder.decode(""), ClientApi.buildCommonParams());
        byte[] encryptedEvents = CryptoUtils.encryptGcm(jsonArray.toString(), secretKey, StringDecoder.decode(""));
        payload.put(StringDecoder.decode(""), new String(Base64.encode(encryptedEvents, 2), StandardCharsets.UTF_8));
        byte[] encryptedPayload = CryptoUtils.encryptGcm(payload.toString(), secretKey, StringDecoder.decode(""));
        String s = new String(Base64.encode(encryptedPayload, 2), StandardCharsets.UTF_8);
        RequestBody2 requestBody = RequestBody2.create(mediaType, s);
        request.body = requestBody;
        String str = StringDecoder.decode("");
        request.tag = str;
        HttpClient httpClient = ClientApi.httpClient;
        HttpRequest httpRequest = new HttpRequest(build);
        Response2 response = new ApiCall(httpClient, httpRequest).execute();
        int code = response.code;
        if (code != 200) {
            String header = response.header(StringDecoder.decode(""));
            String header2 = response.header(StringDecoder.decode(""));
            throw new RuntimeException(StringDecoder.decode("") + header + StringDecoder.decode("") + header2);
        }
        DatabaseHolder databaseHolder3 = DatabaseHolder.DatabaseAccessor.instance;
        String str2 = jsonArray.toString();
        databaseHolder3.database.getClass();
        if (!TextUtils.isEmpty(str2)) {
            databaseHolder3.database.insertRecord(26, str2, true);
        }
    }
}
