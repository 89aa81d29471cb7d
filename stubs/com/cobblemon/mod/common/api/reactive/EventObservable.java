// Stand-in for Cobblemon's EventObservable: subscribers called by priority, then in order.
package com.cobblemon.mod.common.api.reactive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import com.cobblemon.mod.common.api.Priority;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class EventObservable<T> {
    private record Subscription<T>(Priority priority, Function1<T, Unit> handler) {
    }

    private final List<Subscription<T>> subscriptions = new ArrayList<>();

    /**
     * Returns nothing, whereas Cobblemon's subscribe returns a subscription that can later
     * unsubscribe.
     */
    public void subscribe(Priority priority, Function1<T, Unit> handler) {
        subscriptions.add(new Subscription<>(priority, handler));
        subscriptions.sort(Comparator.comparing(Subscription::priority));
    }

    public void post(T event) {
        for (Subscription<T> subscription : List.copyOf(subscriptions)) {
            subscription.handler().invoke(event);
        }
    }
}
