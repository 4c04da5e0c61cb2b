/*
 * Hosts the settings screen: it binds the back-button toolbar and progress bar layouts against the
 * inflated root, sets the title, and attaches SettingsFragment into frame_container once, reusing
 * any instance the fragment manager restored.
 */
package com.demo.datingapp.presentation.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.demo.datingapp.R
import com.demo.datingapp.databinding.ActivitySettingsBinding
import com.demo.datingapp.databinding.LayoutProgressbarBinding
import com.demo.datingapp.databinding.LayoutToolbarBackBinding
import com.demo.datingapp.presentation.fragment.SettingsFragment

class SettingsActivity : AppCompatActivity() {
    var binding: ActivitySettingsBinding? = null
    private lateinit var mergeToolbarBinding: LayoutToolbarBackBinding
    private lateinit var mergeProgressbarBinding: LayoutProgressbarBinding
    var isFromActivity: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        // Both merge bindings bind to the activity root, so they need the inflated binding first.
        mergeToolbarBinding = LayoutToolbarBackBinding.bind(binding!!.root)
        mergeProgressbarBinding = LayoutProgressbarBinding.bind(binding!!.root)
        setContentView(binding!!.root)
        init()
    }

    private fun init() {
        mergeToolbarBinding.lblScreenTitle.text = "Settings"
        mergeToolbarBinding.btnBack.setOnClickListener {
            finish()
        }

        // Defaults to false when the launching intent carries no key_tag extra.
        isFromActivity = intent.getBooleanExtra("key_tag", false)


        // After a configuration change the fragment manager restores the tagged fragment itself,
        // so adding only when the tag lookup is null avoids a second copy.
        if (supportFragmentManager.findFragmentByTag("TAG_SETTINGS") == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.frame_container, SettingsFragment(), "TAG_SETTINGS")
                .commit()
        }

    }
}
