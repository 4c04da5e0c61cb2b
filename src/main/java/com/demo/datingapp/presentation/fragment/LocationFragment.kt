/*
 * Binds the location layout and its progress bar views when the view is created, and does nothing
 * beyond that.
 */
package com.demo.datingapp.presentation.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.demo.datingapp.R
import com.demo.datingapp.databinding.FragmentLocationBinding
import com.demo.datingapp.databinding.LayoutProgressbarBinding

class LocationFragment : Fragment(R.layout.fragment_location) {

    lateinit var binding: FragmentLocationBinding
    private lateinit var mergeProgressbarBinding: LayoutProgressbarBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init(view)
    }

    private fun init(view: View) {
        binding = FragmentLocationBinding.bind(view)
        // Binding the progress bar from this fragment's root requires its views to be present in
        // fragment_location; bind throws otherwise.
        mergeProgressbarBinding = LayoutProgressbarBinding.bind(binding.root)
    }
}
