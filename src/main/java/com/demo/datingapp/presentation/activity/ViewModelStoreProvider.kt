package com.demo.datingapp.presentation.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * ViewModelStoreProvider is used to get a ViewModelStore instance from a ComponentActivity.
 */
class ViewModelStoreProvider(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Looked up on each invoke, so the activity's current store is returned.
        return activity.viewModelStore
    }
}
