package com.demo.datingapp.presentation.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * ViewModelFactoryProvider is used to get the default ViewModelProvider.Factory from a ComponentActivity.
 */
class ViewModelFactoryProvider(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Read on each call, so the factory comes from the activity when a ViewModel is requested.
        return activity.defaultViewModelProviderFactory
    }
}
