package com.demo.datingapp.presentation.dialog

import androidx.fragment.app.DialogFragment

/**
 * Base of SearchDialogFragment (`@AndroidEntryPoint(BaseDialogFragment1::class)`). Hilt's generated
 * Hilt_SearchDialogFragment extends this class, so it must not be an entry point itself.
 *
 * The subclass uses only DialogFragment's own members: it inflates its view in onCreateView, takes
 * the dialog from super.onCreateDialog (a plain Dialog with a window) and stretches that window to
 * full screen in onStart.
 */
abstract class BaseDialogFragment1 : DialogFragment()
