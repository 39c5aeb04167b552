/*
 * Checks RetryWithDelay as the retryWhen handler of an RxJava Observable: network errors are
 * retried up to its count with its delay between tries, while other errors pass on at once. run()
 * builds a source that counts each subscription and always fails with the given error, retries it
 * with a count of 2 and no delay, and waits up to five seconds for it to end.
 */
package com.callenia.baselibrary.utils.http.function;

import static org.junit.Assert.assertEquals;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import java.net.ConnectException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

public class RetryWithDelayTest {

    private TestObserver<Object> run(Exception error, AtomicInteger calls) throws InterruptedException {
        // defer calls the lambda again on each resubscription, so calls counts the tries.
        TestObserver<Object> observer = Observable.defer(() -> {
            calls.incrementAndGet();
            return Observable.error(error);
        }).retryWhen(new RetryWithDelay(2, 0L)).test();
        observer.await(5, TimeUnit.SECONDS);
        return observer;
    }

    @Test
    public void networkErrorIsRetriedMaxTimesThenPassedOn() throws InterruptedException {
        AtomicInteger calls = new AtomicInteger();
        ConnectException error = new ConnectException();
        run(error, calls).assertError(error);
        // Worked: a count of 2 gives the first try plus two retries, 3 calls, after which the same
        // ConnectException reaches the observer.
        assertEquals(3, calls.get());
    }

    @Test
    public void theDelayIsInMilliseconds() throws InterruptedException {
        AtomicInteger calls = new AtomicInteger();
        // The source fails once with a network error and then answers; with one retry and a delay
        // of 100, the answer arrives inside the five-second wait.
        TestObserver<Object> observer = Observable.defer(() -> calls.incrementAndGet() == 1
                ? Observable.<Object>error(new ConnectException()) : Observable.<Object>just("answer"))
                .retryWhen(new RetryWithDelay(1, 100L)).test();
        observer.await(5, TimeUnit.SECONDS);
        observer.assertValue("answer");
    }

    @Test
    public void otherErrorIsNotRetried() throws InterruptedException {
        AtomicInteger calls = new AtomicInteger();
        IllegalStateException error = new IllegalStateException();
        run(error, calls).assertError(error);
        // An IllegalStateException is passed on after the single first try.
        assertEquals(1, calls.get());
    }
}
