// Test set-up: the hidden framework interface that Fresco 0.10.0 uses. Android 8 removed it from
// the framework, so the SDK the tests run on (35) lacks it and Fresco.initialize fails without it.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
