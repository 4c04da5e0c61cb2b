package com.demo.datingapp.presentation.dialog

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom-sheet base of SendFriendRequestFullScreenDialog
 * (`@AndroidEntryPoint(SmBottomSheetDialogFragment::class)`). Hilt's generated
 * Hilt_SendFriendRequestFullScreenDialog extends this class, so it must not be an entry point itself.
 *
 * super.onCreateDialog returns Material's BottomSheetDialog, which has a window and no content yet,
 * so the subclass can still make the window transparent and request FEATURE_NO_TITLE there. The
 * subclass uses nothing beyond BottomSheetDialogFragment's own members.
 */
abstract class SmBottomSheetDialogFragment : BottomSheetDialogFragment()
