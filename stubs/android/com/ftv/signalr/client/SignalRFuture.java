// Stand-in for the com.ftv.signalr chat client: the result of a start or an invocation, completed by the hub.
package com.ftv.signalr.client;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class SignalRFuture<V> implements Future<V> {
    private final CountDownLatch latch = new CountDownLatch(1);
    private final List<Action<V>> doneActions = new ArrayList<>();
    private volatile boolean cancelled;
    private V result;
    private Throwable error;

    public SignalRFuture<V> done(Action<V> action) {
        boolean ready;
        synchronized (this) {
            ready = isDone();
            if (!ready) doneActions.add(action);
        }
        if (ready && error == null && !cancelled) runAction(action);
        return this;
    }

    public void setResult(V value) {
        List<Action<V>> actions;
        synchronized (this) {
            if (isDone()) return;
            result = value;
            latch.countDown();
            actions = new ArrayList<>(doneActions);
            doneActions.clear();
        }
        for (Action<V> action : actions) runAction(action);
    }

    public void triggerError(Throwable throwable) {
        synchronized (this) {
            if (isDone()) return;
            error = throwable;
            latch.countDown();
            doneActions.clear();
        }
    }

    private void runAction(Action<V> action) {
        try {
            action.run(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        synchronized (this) {
            if (isDone()) return false;
            cancelled = true;
            latch.countDown();
            doneActions.clear();
        }
        return true;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public boolean isDone() {
        return latch.getCount() == 0;
    }

    @Override
    public V get() throws InterruptedException, ExecutionException {
        latch.await();
        return report();
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        if (!latch.await(timeout, unit)) throw new TimeoutException();
        return report();
    }

    private V report() throws ExecutionException {
        if (cancelled) throw new CancellationException();
        if (error != null) throw new ExecutionException(error);
        return result;
    }
}
