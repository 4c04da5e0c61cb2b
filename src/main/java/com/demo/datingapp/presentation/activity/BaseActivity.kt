package com.demo.datingapp.presentation.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * Common base of the screens in this package written as
 * `@AndroidEntryPoint(BaseActivity::class) class X : Hilt_X()`: ChangeCurrentLocation, Cms,
 * CreditsList, ClaimReward, SelectPaymentMethod, InviteFriends, ChatConversation and
 * MyWithdrawRequest. Hilt's generated Hilt_X extends this class, so it must not be an entry point
 * itself.
 *
 * Those screens use only AppCompatActivity's own members. Permission results are not forwarded to
 * EasyPermissions here: ChatConversationActivity forwards them itself after calling super, and a
 * second forward would run its callbacks twice.
 */
abstract class BaseActivity : AppCompatActivity()
