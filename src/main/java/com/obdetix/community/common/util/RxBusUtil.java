/*
 * Process-wide event bus built on one serialized PublishSubject. post pushes to every current
 * subscriber, and doSubscribe filters by class and delivers on the main thread. The owner map lets
 * a screen dispose all its subscriptions at once with unSubscribe. Events posted before a
 * subscription are not replayed to it.
 */
package com.obdetix.community.common.util;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus: posted objects reach the subscribers of their type on the main thread;
 * subscriptions are kept per owner and dropped together.
 */
public class RxBusUtil {

    private static final RxBusUtil INSTANCE = new RxBusUtil();

    /**
     * toSerialized lets post be called from any thread.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    private final Map<Object, CompositeDisposable> subscriptions = new HashMap<>();

    public static RxBusUtil getInstanceBus() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * ofType also passes subclasses of type. The returned Disposable is cleared by unSubscribe
     * only if it is handed to addSubscription.
     */
    public <T> Disposable doSubscribe(Class<T> type, Consumer<T> onNext, Consumer<Throwable> onError) {
        return bus.ofType(type).observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, onError);
    }

    public synchronized void addSubscription(Object owner, Disposable disposable) {
        CompositeDisposable disposables = subscriptions.get(owner);
        if (disposables == null) {
            disposables = new CompositeDisposable();
            subscriptions.put(owner, disposables);
        }
        disposables.add(disposable);
    }

    public synchronized void unSubscribe(Object owner) {
        CompositeDisposable disposables = subscriptions.remove(owner);
        if (disposables != null) {
            disposables.dispose();
        }
    }
}
