/*
 * Sends one cloud call as a JSON POST and turns the reply into a BusinessResult. Every public
 * method goes through request, which posts the ThingApiParams envelope, checks the reply's success
 * flag and hands the result member, as JSON text, to a parser the caller chooses. The async
 * methods run request on ThingExecutor and pass the outcome to the listener through
 * MainThreadPoster, or drop it when the listener is null. An IOException or RuntimeException
 * becomes a failed result with code NETWORK_ERROR.
 */
package com.calverex.smart.android.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.common.task.ThingExecutor;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.MainThreadPoster;
import com.calverex.smart.android.network.business.BusinessResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.function.Function;

/**
 * Cloud API client: posts each call to the base URL from ThingSmartNetWork and parses the result
 * with fastjson. Async results arrive on the main thread.
 */
public class Business {
    private static final String TAG = "Business";

    public interface ResultListener<T> {
        void onFailure(String errorCode, String errorMsg);

        void onSuccess(T result);
    }

    public <T> BusinessResult<T> syncRequest(ThingApiParams params, Class<T> type) {
        return request(params, text -> JSON.parseObject(text, type));
    }

    public <T> void asyncRequest(ThingApiParams params, Class<T> type, ResultListener<T> listener) {
        async(params, text -> JSON.parseObject(text, type), listener);
    }

    /**
     * parseArray gives a List, which is copied into a new ArrayList to fit the listener's type.
     */
    public <T> void asyncArrayList(ThingApiParams params, Class<T> type, ResultListener<ArrayList<T>> listener) {
        async(params, text -> new ArrayList<>(JSON.parseArray(text, type)), listener);
    }

    /**
     * The parser returns null and no listener hears the outcome, so the caller never learns
     * whether the call worked.
     */
    public void asyncRequest(ThingApiParams params) {
        async(params, text -> null, null);
    }

    private <T> void async(ThingApiParams params, Function<String, T> parser, ResultListener<T> listener) {
        ThingExecutor.getInstance().excutorCallerRunsPolicy(() -> {
            BusinessResult<T> result = request(params, parser);
            if (listener == null) {
                return;
            }
            // The listener is called from the Runnable handed to MainThreadPoster, not on the
            // executor thread that ran request.
            MainThreadPoster.INSTANCE.post(() -> {
                if (result.isSuccess()) {
                    listener.onSuccess(result.getResult());
                } else {
                    listener.onFailure(result.getErrorCode(), result.getErrorMsg());
                }
            });
        });
    }

    private <T> BusinessResult<T> request(ThingApiParams params, Function<String, T> parser) {
        try {
            JSONObject response = JSON.parseObject(post(params.toRequest().toJSONString()));
            // getBooleanValue reads a missing or null success as false, so such a reply fails with
            // whatever errorCode and errorMsg it carries, possibly null.
            if (!response.getBooleanValue("success")) {
                return new BusinessResult<>(false, null, response.getString("errorCode"), response.getString("errorMsg"));
            }
            // The result member is written back to JSON text so one parser shape serves both
            // objects and arrays; for example "result":[1,2] reaches the parser as "[1,2]".
            return new BusinessResult<>(true, parser.apply(JSON.toJSONString(response.get("result"))), null, null);
        } catch (IOException | RuntimeException e) {
            L.e(TAG, params.apiName + " failed", e);
            return new BusinessResult<>(false, null, "NETWORK_ERROR", String.valueOf(e.getMessage()));
        }
    }

    /**
     * Each call opens a new connection. An HTTP status of 400 or more makes getInputStream throw
     * IOException, which request reports as NETWORK_ERROR.
     */
    private static String post(String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(ThingSmartNetWork.getApiUrl()).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // read(buffer) returns -1 at end of stream and never returns 0 for a 4096-byte
                // buffer, so the loop stops only at the end.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                return bytes.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
