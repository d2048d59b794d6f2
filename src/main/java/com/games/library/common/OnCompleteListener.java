/*
 * Completion callback; onError defaults to printing the stack trace, and EMPTY ignores completion.
 */
package com.games.library.common;

public interface OnCompleteListener {

    OnCompleteListener EMPTY = () -> {
    };

    default void onError(Throwable throwable) {
        throwable.printStackTrace();
    }

    void onComplete();

    default void openSubscriptions() {
    }

}
