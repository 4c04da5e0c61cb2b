/*
 * Stand-in for the Album media picker: how the app loads a thumbnail into a view.
 */
package com.yanzhenjie.album;

import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface AlbumLoader {

    void load(@NonNull ImageView imageView, @NonNull AlbumFile albumFile);

    void load(@NonNull ImageView imageView, @Nullable String url);
}
