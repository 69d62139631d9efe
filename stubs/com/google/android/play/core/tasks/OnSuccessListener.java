// Stand-in for Google Play Core app updates (the app store): no update is ever available.
package com.google.android.play.core.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
