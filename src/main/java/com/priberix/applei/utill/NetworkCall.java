package com.priberix.applei.utill;

import android.content.Context;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.builder.Builders;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs the Ion request that a screen builds for an API name and hands the answer back to that
 * screen: the body as a JSONObject to SuccessCallBack, or the error's text to ErrorCallBack.
 */
public class NetworkCall {

    /**
     * Implemented by every screen that talks to the backend. The API name is the request's URL and
     * the key that getAPIB and SuccessCallBack switch on.
     */
    public interface MyNetworkCallBack {
        Builders.Any.B getAPIB(String apiName);

        void SuccessCallBack(JSONObject result, String apiName) throws JSONException;

        void ErrorCallBack(String error, String apiName);
    }

    MyNetworkCallBack myNetworkCallBack;
    Progress progress;

    public NetworkCall(Context context, MyNetworkCallBack myNetworkCallBack) {
        this.myNetworkCallBack = myNetworkCallBack;
        // One dialog per NetworkCall; the context must be able to show a dialog, as an activity
        // can.
        progress = new Progress(context);
    }

    public void NetworkAPICall(final String apiName, boolean showProgress) {
        if (showProgress) {
            progress.show();
        }
        // The builder is made anew on each call, so it reads the screen's fields as they are now.
        myNetworkCallBack.getAPIB(apiName).asString().setCallback(new FutureCallback<String>() {
            @Override
            public void onCompleted(Exception e, String result) {
                // Dismissed first on every answer, failed or not, so the dialog never stays up.
                progress.dismiss();
                try {
                    if (e != null) {
                        // Rethrown so network failures and bad bodies reach ErrorCallBack the same
                        // way.
                        throw e;
                    }
                    // A body that is not a JSON object, or a JSONException from the screen's
                    // handler, also ends in ErrorCallBack.
                    myNetworkCallBack.SuccessCallBack(new JSONObject(result), apiName);
                } catch (Exception error) {
                    // The text is the exception's toString: its class name and message.
                    myNetworkCallBack.ErrorCallBack("" + error, apiName);
                }
            }
        });
    }
}
