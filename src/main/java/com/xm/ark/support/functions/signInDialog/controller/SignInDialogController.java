/*
 * Application-wide singleton that fires the sign-in dialog's network requests through
 * SignDialogNetController and reports each outcome as an EventBus event, so screens learn results
 * by subscribing rather than through callbacks. The show-ad and double calls post state 0 before
 * sending, then state 1 with the parsed bean on success or state 2 on a Volley error. The
 * three-times award call posts nothing up front, then posts 2 with the bean when coins were
 * granted and 3 otherwise. Responses are parsed with fastjson from the JSON object's text.
 */
package com.xm.ark.support.functions.signInDialog.controller;

import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.beans.sign.SignInDoubleBean;
import com.xm.ark.base.beans.sign.SignInJddAwardBean;
import com.xm.ark.base.beans.sign.SignInShowAdBean;
import com.xm.ark.support.functions.signInDialog.event.SignInDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInJddDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SignInDialogController {
    /**
     * Keeps the application context, not the caller's, so the long-lived singleton does not hold
     * on to an Activity.
     */
    private Context appContext;
    private final SignDialogNetController netController;
    /**
     * volatile so the double-checked locking in getIns publishes a fully built instance to other
     * threads.
     */
    private static volatile SignInDialogController instance = null;

    private SignInDialogController(Context context) {
        this.appContext = context.getApplicationContext();
        this.netController = new SignDialogNetController(this.appContext);
    }

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static SignInDialogController getIns(Context context) {
        SignInDialogController signInDialogController;
        if (instance == null) {
            synchronized (SignInDialogController.class) {
                if (instance == null) {
                    instance = new SignInDialogController(context);
                }
            }
        }
        signInDialogController = instance;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return signInDialogController;
    }

    /**
     * The state-0 event goes out before the request. If sending fails inside requestShowAd, that
     * exception is swallowed there, so subscribers see state 0 with no 1 or 2 after it.
     */
    public void hasShowCloseAd(int i) {
        EventBus.getDefault().post(new SignInShowAdEvent(0));
        this.netController.requestShowAd(i, new Response.Listener() {

            public void onResponse(JSONObject response) {
                // The response's text is parsed into the bean, and the bean travels with state 1.
                SignInShowAdBean signInShowAdBean = JSON.parseObject(response.toString(), SignInShowAdBean.class);
                EventBus.getDefault().post(new SignInShowAdEvent(1, signInShowAdBean));
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            // The raw Listener interface calls this Object overload, which casts the response and
            // delegates to the typed method above.
            @Override // com.android.volley.Response.Listener
            public void onResponse(Object response) {
                onResponse((JSONObject) response);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, new Response.ErrorListener() {

            @Override // com.android.volley.Response.ErrorListener
            public void onErrorResponse(VolleyError volleyError) {
                // Carries no bean, so subscribers must treat state 2 as the failure case.
                EventBus.getDefault().post(new SignInShowAdEvent(2));
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Follows the same 0, then 1 or 2 sequence as hasShowCloseAd, using SignInDataEvent and the
     * double endpoint.
     */
    public void postDouble() {
        EventBus.getDefault().post(new SignInDataEvent(0));
        this.netController.requestDouble(new Response.Listener() {

            public void onResponse(JSONObject response) {
                SignInDoubleBean signInDoubleBean = JSON.parseObject(response.toString(), SignInDoubleBean.class);
                // The parsed SignInDoubleBean goes out with state 1 for subscribers to read the
                // doubled result.
                EventBus.getDefault().post(new SignInDataEvent(1, signInDoubleBean));
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override // com.android.volley.Response.Listener
            public void onResponse(Object response) {
                onResponse((JSONObject) response);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, new Response.ErrorListener() {

            @Override // com.android.volley.Response.ErrorListener
            public void onErrorResponse(VolleyError volleyError) {
                EventBus.getDefault().post(new SignInDataEvent(2));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Uses requestSignInInfo's endpoint and posts no starting event, so subscribers only hear
     * about the result.
     */
    public void postJddSignInThreeTimesAward() {
        this.netController.requestSignInInfo(new Response.Listener() {

            public void onResponse(JSONObject response) {
                SignInJddAwardBean signInJddAwardBean = JSON.parseObject(response.toString(), SignInJddAwardBean.class);
                // A null bean or a coin count of 0 counts as no award and posts 3. A count of 50,
                // for example, posts 2 with the bean.
                if (signInJddAwardBean == null || signInJddAwardBean.getCoinCount() == 0) {
                    EventBus.getDefault().post(new SignInJddDataEvent(3));
                } else {
                    EventBus.getDefault().post(new SignInJddDataEvent(2, signInJddAwardBean));
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override // com.android.volley.Response.Listener
            public void onResponse(Object response) {
                onResponse((JSONObject) response);
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        }, new Response.ErrorListener() {

            @Override // com.android.volley.Response.ErrorListener
            public void onErrorResponse(VolleyError volleyError) {
                // Network errors also map to 3, so subscribers cannot tell a failed request from
                // an empty award.
                EventBus.getDefault().post(new SignInJddDataEvent(3));
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
