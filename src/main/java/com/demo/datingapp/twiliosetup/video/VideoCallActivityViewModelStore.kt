/*
 * Function object that returns the activity's ViewModelStore whenever it is invoked.
 */
package com.demo.datingapp.twiliosetup.video

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class VideoCallActivityViewModelStore(private val activity: ComponentActivity) :
        () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
