/*
 * Stand-in for the Album media picker (com.yanzhenjie:album; its served releases are built on the
 * pre-AndroidX support library, whose resources clash with AndroidX's in one aapt run): the
 * callback that receives a pick or a cancel.
 */
package com.yanzhenjie.album;

import androidx.annotation.NonNull;

public interface Action<T> {
    void onAction(@NonNull T result);
}
