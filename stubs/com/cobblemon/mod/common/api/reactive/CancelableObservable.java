// Stand-in for Cobblemon's CancelableObservable: an observable of events that a subscriber may cancel.
package com.cobblemon.mod.common.api.reactive;

import com.cobblemon.mod.common.api.events.Cancelable;

public class CancelableObservable<T extends Cancelable> extends EventObservable<T> {
    /** Posts the event and tells whether it went through uncanceled. */
    public boolean postAndCheck(T event) {
        post(event);
        return !event.isCanceled();
    }
}
