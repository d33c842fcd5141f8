package com.calverex.sdk.matter;

import static org.junit.Assert.fail;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.testutil.MainThread;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/** Runs one asynchronous call and waits on the main looper for its answer; a failure fails the test. */
public final class CloudCall {
    private CloudCall() {
    }

    public static <T> T await(Consumer<Business.ResultListener<T>> call) throws InterruptedException {
        return awaitData(callback -> call.accept(new Business.ResultListener<T>() {
            @Override
            public void onFailure(String errorCode, String errorMsg) {
                callback.onError(errorCode, errorMsg);
            }

            @Override
            public void onSuccess(T result) {
                callback.onSuccess(result);
            }
        }));
    }

    @SuppressWarnings("unchecked")
    public static <T> T awaitData(Consumer<IThingDataCallback<T>> call) throws InterruptedException {
        AtomicReference<Object[]> answer = new AtomicReference<>();
        call.accept(new IThingDataCallback<T>() {
            @Override
            public void onSuccess(T result) {
                answer.set(new Object[]{result});
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                answer.set(new Object[]{null, errorCode + " " + errorMessage});
            }
        });
        Object[] result = MainThread.await(answer);
        if (result == null || result.length > 1) {
            fail(result == null ? "no answer" : (String) result[1]);
        }
        return (T) result[0];
    }
}
