/*
 * Turns callback-style calls into blocking ones for tests. Answer implements three callback
 * interfaces and stores the outcome as an array: one element for success, three (null, code,
 * message) for failure. answer() passes a fresh Answer to the caller's lambda and waits for it
 * with MainThread.await. result() fails the test on an error or on no answer, while outcome()
 * returns the error as a value.
 */
package com.calverex.smart.testutil;

import static org.junit.Assert.fail;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/** Runs one asynchronous call and waits on the main looper for its answer. */
public final class CloudCall {
    private CloudCall() {
    }

    /** The call's result; a failure fails the test. */
    public static <T> T await(Consumer<Business.ResultListener<T>> call) throws InterruptedException {
        // call::accept works as a Consumer of Answer because Answer is a ResultListener; awaitData
        // relies on the same fact for IThingDataCallback.
        return result(call::accept);
    }

    /** The call's result; a failure fails the test. */
    public static <T> T awaitData(Consumer<IThingDataCallback<T>> call) throws InterruptedException {
        return result(call::accept);
    }

    @SuppressWarnings("unchecked")
    private static <T> T result(Consumer<Answer<T>> call) throws InterruptedException {
        Object[] answer = answer(call);
        // Null means nothing arrived within MainThread's 30-second wait, and a length above one
        // means an error; onError("E1", "m") fails with the message "E1 m".
        if (answer == null || answer.length > 1) {
            fail(answer == null ? "no answer" : answer[1] + " " + answer[2]);
        }
        // For a success, the single element is the result, which may itself be null.
        return (T) answer[0];
    }

    /** The call's result, or "error CODE" when it fails. */
    public static <T> Object outcome(Consumer<Answer<T>> call) throws InterruptedException {
        Object[] answer = answer(call);
        // Gives null when nothing arrived, the result on success, or "error " plus the code on
        // failure, for example "error PARAM_ILLEGAL"; the message is dropped.
        return answer == null || answer.length == 1 ? answer == null ? null : answer[0] : "error " + answer[1];
    }

    private static <T> Object[] answer(Consumer<Answer<T>> call) throws InterruptedException {
        Answer<T> answer = new Answer<>();
        call.accept(answer);
        return MainThread.await(answer.answer);
    }

    /** Keeps {result} or {null, code, message}. */
    public static final class Answer<T> implements IThingDataCallback<T>, IThingResultCallback<T>, Business.ResultListener<T> {
        /**
         * Every callback replaces the array, so if several arrive, the last one is what gets read.
         */
        private final AtomicReference<Object[]> answer = new AtomicReference<>();

        @Override
        public void onSuccess(T result) {
            answer.set(new Object[]{result});
        }

        @Override
        public void onError(String errorCode, String errorMessage) {
            answer.set(new Object[]{null, errorCode, errorMessage});
        }

        @Override
        public void onFailure(String errorCode, String errorMsg) {
            // Delegates so that onFailure and onError produce the same three-element shape.
            onError(errorCode, errorMsg);
        }
    }
}
