/*
 * Function object that returns the activity's default ViewModel factory, read from the activity on
 * every call.
 */
package com.demo.datingapp.twiliosetup.video

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class VideoCallActivityDefaultViewModelFactory(private val activity: ComponentActivity) :
        () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
