/*
 * Loads picker images into image views with Glide, showing a system play icon while loading and on
 * error.
 */
package com.demo.datingapp.presentation.custom

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.yanzhenjie.album.AlbumFile
import com.yanzhenjie.album.AlbumLoader

class MediaLoader : AlbumLoader {
    override fun load(imageView: ImageView, albumFile: AlbumFile) {
        // Delegates to the URL overload using the file's path.
        load(imageView, albumFile.path)
    }

    override fun load(imageView: ImageView, url: String?) {
        Glide.with(imageView.context)
            .load(url)
            .error(android.R.drawable.ic_media_play)
            .placeholder(android.R.drawable.ic_media_play)
            .into(imageView)
    }
}
