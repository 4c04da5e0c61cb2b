/*
 * Drives the coin features end to end under Robolectric: each test signs in through AppRun, taps
 * real views, and checks the backend's balance with credit() before and after, with OtherPhone
 * making requests as a member from outside the UI. DeviceBrowser takes over WebView loading so a
 * payment page is really fetched with OkHttp on a worker thread. Its WebViewClient gets
 * onPageStarted at once and onPageFinished later, on the main looper, with the address the request
 * ended on after redirects. The private helpers click, list and drawer wrap the view lookups and
 * waits that the tests repeat, and most steps wait with AppRun.until before asserting because the
 * app's network work finishes asynchronously.
 */
package com.demo.datingapp

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.demo.datingapp.backend.Backend
import com.demo.datingapp.presentation.activity.MainActivity
import kotlin.concurrent.thread
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWebView

/**
 * The device's browser engine: a loaded page is fetched over the network, redirects followed, and
 * the page's client is told where it started and where it ended.
 */
@Implements(WebView::class)
class DeviceBrowser : ShadowWebView() {
    /**
     * The real WebView behind this shadow, injected by Robolectric, and passed as the view
     * argument to both client callbacks.
     */
    @RealObject
    private lateinit var browser: WebView

    @Implementation
    override fun loadUrl(url: String) {
        // super keeps the shadow's own record of the loaded URL; onPageStarted then runs before
        // loadUrl returns, before any network result exists.
        super.loadUrl(url)
        // Read once, before the thread starts, so the finish callback goes to the client that was
        // set at load time even if the app replaces it later.
        val client = webViewClient
        client.onPageStarted(browser, url, null)
        // The blocking network call runs off the test's main thread; its result reaches the client
        // only through the main-looper post below, so onPageFinished runs when that looper is next
        // run.
        thread {
            // After OkHttp follows redirects, the response's request URL is the last hop, so a
            // flow that redirects to a result address reports that address rather than the one
            // loaded; use closes the response.
            val end = OkHttpClient().newCall(Request.Builder().url(url).build()).execute()
                .use { it.request.url.toString() }
            Handler(Looper.getMainLooper()).post { client.onPageFinished(browser, end) }
        }
    }
}

/** Gifts, coins, payments, the wallet and rewards, after signing in as a seeded member. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceBrowser::class])
class CoinsJobsTest {

    /**
     * Fails at once if the view is missing, because !! throws, or if performClick returns false
     * because no click listener handled the tap.
     */
    private fun click(view: View?) = assertTrue(view!!.performClick())

    private fun list(screen: Activity, count: Int): RecyclerView {
        // Takes the first RecyclerView found anywhere under the window, so this helper suits
        // screens that show a single list.
        val list = AppRun.descendants(screen.window.decorView).filterIsInstance<RecyclerView>().first()
        // Waits for exactly count items with the last one bound, so cells up to count - 1 can be
        // looked up; for example, count 5 waits until position 4 has a view holder.
        assertTrue(AppRun.until { list.adapter?.itemCount == count && list.findViewHolderForAdapterPosition(count - 1) != null })
        return list
    }

    private fun drawer(main: MainActivity, group: Int, child: Int) {
        val drawer = main.findViewById<ExpandableListView>(R.id.drawerExpandableListView)
        // The group must be expanded first, because getFlatListPosition only maps children of
        // expanded groups; the packed group and child are turned into the flat index that
        // performItemClick expects.
        drawer.expandGroup(group)
        drawer.performItemClick(null, drawer.getFlatListPosition(
            ExpandableListView.getPackedPositionForChild(group, child)), 0)
    }

    @Test
    fun aGiftSpendsCoinsReachesTheReceiverAndIsRefusedWithoutEnoughCoins() {
        val main = AppRun.signIn("arjun@demo.example") as MainActivity
        val arjun = OtherPhone("arjun@demo.example")
        // Gift 5 is sent from the same account through OtherPhone until fewer than 150 coins
        // remain, so the Ring, priced at 150 in the catalogue row, must be refused; left is the
        // balance that the refusal has to keep.
        while (credit("arjun@demo.example") >= 150) arjun.post("gift/send", "id" to "5", "receiver_member_id" to "5")
        val left = credit("arjun@demo.example")

        // Priya's profile, from the chat list; then Send Gift.
        click(cell(chatList(main), 1, R.id.layoutInfo))
        // AppRun.next() returns the screen that the last tap started: the receiver's profile here,
        // and the gift catalogue on the next line.
        click(AppRun.next().findViewById(R.id.btnSendGift))
        val gifts = AppRun.next()
        val catalogue = list(gifts, 5)
        // Row 4 is the Ring, with its name and then its price as the first two texts of the row.
        assertEquals(listOf("Ring", "150"), AppRun.texts(catalogue.findViewHolderForAdapterPosition(4)!!.itemView).take(2))

        // Taps a catalogue row's send button, then confirms in the latest dialog that Robolectric
        // recorded.
        fun send(position: Int) {
            click(cell(catalogue, position, R.id.btnSendGift))
            val confirm = ShadowDialog.getLatestDialog()
            click(confirm.findViewById(R.id.btnSend1))
        }
        send(4)
        // On refusal the message shows and the balance is unchanged, so nothing is charged when
        // coins are short.
        assertTrue(AppRun.until { AppRun.shows(gifts, "You need 150 coins to send Ring.") })
        assertEquals(left, credit("arjun@demo.example"))
        // Row 0 succeeds and costs 10: with left at 140, the balance becomes 130.
        send(0)
        val fragments = (gifts as AppCompatActivity).supportFragmentManager
        assertTrue(AppRun.until { fragments.findFragmentByTag("DIALOG_GIFT_SUCCESS") != null })
        assertEquals(left - 10, credit("arjun@demo.example"))
        // The receiver's own gift list, fetched by a second session, names the sender and now
        // counts 3 entries.
        assertTrue(OtherPhone("priya@demo.example").post("get-my-gift").toString().contains("\"sender_name\":\"Arjun Mehta\"") &&
            OtherPhone("priya@demo.example").post("get-my-gift").getAsJsonObject("data")["listCount"].asInt == 3)
        click(fragments.findFragmentByTag("DIALOG_GIFT_SUCCESS")!!.requireView().findViewById(R.id.btnOk))
        // Tapping OK must remove the success dialog fragment, not just hide it.
        assertTrue(AppRun.until(2) { fragments.findFragmentByTag("DIALOG_GIFT_SUCCESS") == null })
    }

    @Test
    fun coinsBoughtOnThePaymentPageOnlyWhenTheBillingServiceSaysPaid() {
        val main = AppRun.signIn("arjun@demo.example") as MainActivity
        val before = credit("arjun@demo.example")
        // Group 4, child 1 of the drawer opens the coin plans; tapping buy with no plan selected
        // only shows the prompt.
        drawer(main, 4, 1)
        var plans = AppRun.next()
        click(plans.findViewById(R.id.btnBuyCredits))
        assertTrue(AppRun.until { AppRun.shows(plans, "Please select product from list") })
        click(cell(list(plans, 4), 0, R.id.cardMain))
        click(plans.findViewById(R.id.btnBuyCredits))
        // With a plan chosen, buy closes the plans screen and starts the payment page, which loads
        // through DeviceBrowser.
        assertTrue(plans.isFinishing)

        // The billing stand-in answers unpaid: the page ends on the failure address.
        var payment = AppRun.next()
        // When the payment is unpaid, the failure text shows, the page closes itself and the
        // balance stays the same.
        assertTrue(AppRun.until { AppRun.shows(payment, "Payment Failed") })
        assertTrue(AppRun.until { payment.isFinishing })
        assertEquals(before, credit("arjun@demo.example"))

        // Paid (a test's word only), from the drawer's payment-method picker.
        Backend.setPaymentsPaid(true)
        // Child 2 of the same group opens the same plans list; plan 1 adds 300 coins, so a balance
        // of 200 before ends at 500.
        drawer(main, 4, 2)
        plans = AppRun.next()
        click(cell(list(plans, 4), 1, R.id.cardMain))
        click(plans.findViewById(R.id.btnBuyCredits))
        payment = AppRun.next()
        assertTrue(AppRun.until { AppRun.shows(payment, "Payment Success. Thank you") })
        assertTrue(AppRun.until { payment.isFinishing })
        assertEquals(before + 300, credit("arjun@demo.example"))

        // The wallet shows it, and the coin purchase is in the history.
        drawer(main, 4, 0)
        val wallet = AppRun.next()
        // The wallet's balance text must equal the new total.
        assertTrue(AppRun.until { AppRun.shows(wallet, "${before + 300}") })
        click(wallet.findViewById(R.id.btnTransactionHistory))
        val history = AppRun.next() as AppCompatActivity
        // The third history tab, after waiting for one row, shows the purchase with its price and
        // +300.
        assertTrue(AppRun.texts(grid(history, 2, 1).findViewHolderForAdapterPosition(0)!!.itemView)
            .containsAll(listOf("Rs.249  has been spent for buy coins.", "+300")))
    }

    @Test
    fun walletHistoryListsGiftsCallsAndBonuses() {
        val main = AppRun.signIn("arjun@demo.example") as MainActivity
        val priya = OtherPhone("priya@demo.example")
        // From the other member's side come a gift to member 1 and a call that starts and ends
        // after 60 seconds, and the history rows below show +10 for each.
        priya.post("gift/send", "id" to "1", "receiver_member_id" to "1")
        priya.post("twillio/Initiate-call", "member_id" to "1", "type" to "1")
        priya.post("twillio/end-call", "member_id" to "4", "receiver_member_id" to "1", "caller_member_id" to "4",
            "type" to "1", "duration" to "60.0")
        click(main.findViewById(R.id.btnMyWallet))
        val wallet = AppRun.next()
        // Waiting for the wallet's balance text makes sure the screen has loaded before the
        // history is opened.
        assertTrue(AppRun.until { AppRun.shows(wallet, "${credit("arjun@demo.example")}") })
        click(wallet.findViewById(R.id.btnTransactionHistory))
        val history = AppRun.next() as AppCompatActivity
        // Waits for one row on the given tab and returns the texts of its top row.
        fun first(tab: Int) = AppRun.texts(grid(history, tab, 1).findViewHolderForAdapterPosition(0)!!.itemView)
        assertTrue(first(0).containsAll(listOf("Gift from Priya Sharma", "+10")))
        assertTrue(first(1).containsAll(listOf("Incoming call from Priya Sharma 60", "+10")))
        // The third tab is waited on for zero items, so its page shows only the empty notice.
        grid(history, 2, 0)
        assertTrue(AppRun.until { AppRun.texts(page(history, 2).requireView()) == listOf("No purchases yet") })
        // The top row of the fourth tab starts with the welcome bonus text.
        assertEquals("50 coins to get you started.", first(3)[0])
    }

    @Test
    fun aReceivedGiftIsRedeemedByPaymentTypeOrAsCoins() {
        val main = AppRun.signIn("priya@demo.example") as MainActivity
        assertTrue(AppRun.until { AppRun.shows(main, "Priya Sharma") })
        // Taps a gift's redeem button on dashboard tab index 4, waits up to two seconds for the
        // dialog's view and answers yes; the returned view then holds the payment form.
        fun redeem(position: Int): View {
            click(cell(grid(main, 4, 2), position, R.id.btnRedeemGift))
            assertTrue(AppRun.until(2) { AppRun.tagged(main, "DIALOG_REDEEM_GIFT")?.view != null })
            val dialog = AppRun.tagged(main, "DIALOG_REDEEM_GIFT")!!.requireView()
            click(dialog.findViewById(R.id.btnYes))
            return dialog
        }
        fun choose(dialog: View, type: Int) { dialog.findViewById<RadioButton>(type).isChecked = true }
        // Returns null when the field shows no error, which the list comparison below relies on.
        fun error(dialog: View, field: Int) = dialog.findViewById<EditText>(field).error?.toString()

        // PayTm (the default) and GooglePay need the details; a bank account needs all four fields.
        var dialog = redeem(0)
        click(dialog.findViewById(R.id.btnSend))
        // The default payment type with empty details flags only the details field.
        assertEquals("This field is required", error(dialog, R.id.etDetails))
        choose(dialog, R.id.BankAccount)
        dialog.findViewById<EditText>(R.id.etBankName).setText("State Bank")
        click(dialog.findViewById(R.id.btnSend))
        // With only the bank name filled in, the other three bank fields are flagged and the bank
        // name is not, so each field is checked on its own.
        assertEquals(listOf("This field is required", null, "This field is required", "This field is required"),
            listOf(R.id.etAccountHolderName, R.id.etBankName, R.id.etAccountNumber, R.id.etIFSCCode).map { error(dialog, it) })
        choose(dialog, R.id.GooglePay)
        dialog.findViewById<EditText>(R.id.etDetails).setText("priya@upi")
        click(dialog.findViewById(R.id.btnSend))
        // Valid details send the request: the confirmation shows in the dialog's window, and then
        // the dialog goes away.
        assertTrue(AppRun.until { AppRun.texts(dialog.rootView).contains("Your redeem request has been sent.") })
        assertTrue(AppRun.until { AppRun.tagged(main, "DIALOG_REDEEM_GIFT") == null })

        // As coins: no details, and the coins go to the wallet.
        val before = credit("priya@demo.example")
        dialog = redeem(1)
        choose(dialog, R.id.Coin)
        click(dialog.findViewById(R.id.btnSend))
        assertTrue(AppRun.until { AppRun.tagged(main, "DIALOG_REDEEM_GIFT") == null })
        // Redeeming as coins needs no details, and the receiver's balance goes up.
        assertTrue(credit("priya@demo.example") > before)

        // Both gifts are now redeemed or pending: no redeem button.
        AppRun.comeBackTo(main)
        // Neither of the first two gift cells still shows a redeem button.
        assertTrue(AppRun.until { grid(main, 4, 2).let { gifts -> (0..1).none { cell(gifts, it, R.id.btnRedeemGift).isShown } } })
        drawer(main, 4, 3)
        val requests = AppRun.next()
        // Group 4, child 3 lists the redeem requests; only the one paid out by payment type
        // appears, and it is still pending.
        assertEquals("Request withdraw in your GooglePay", AppRun.texts(list(requests, 1).getChildAt(0))[0])
        assertTrue(AppRun.shows(requests, "Pending"))
    }

    @Test
    fun theCallRewardIsClaimedOnceEnoughCoinsAreEarned() {
        val main = AppRun.signIn("priya@demo.example") as MainActivity
        val arjun = OtherPhone("arjun@demo.example")
        // The other member calls the signed-in member for 480 seconds, and this enables the claim
        // button on tab index 5.
        arjun.post("twillio/Initiate-call", "member_id" to "4", "type" to "1")
        arjun.post("twillio/end-call", "member_id" to "1", "receiver_member_id" to "4", "caller_member_id" to "1",
            "type" to "1", "duration" to "480.0")
        AppRun.comeBackTo(main)
        assertTrue(AppRun.until { page(main, 5).requireView().findViewById<View>(R.id.btnClaimReward).isEnabled })
        click(page(main, 5).requireView().findViewById(R.id.btnClaimReward))
        val claim = AppRun.next()
        // The claim screen shows the reward amount, which the final message repeats.
        assertTrue(AppRun.shows(claim, "Rs. 50.5"))
        click(claim.findViewById(R.id.tvTerms))
        // The terms link starts the content screen with the terms tag as its extra.
        assertEquals("terms-and-condition", shadowOf(AppRun.app).nextStartedActivity.getStringExtra("key_cms_tag"))

        click(claim.findViewById(R.id.btnSubmit))
        // Until the terms are accepted nothing is sent, and the prompt shows.
        assertTrue(AppRun.until { AppRun.shows(claim, "Please accept you readout our terms and conditions.") })
        claim.findViewById<CheckBox>(R.id.cbTerms).isChecked = true
        claim.findViewById<RadioButton>(R.id.BankAccount).isChecked = true
        click(claim.findViewById(R.id.btnSubmit))
        // The bank account type with empty fields is refused, with the IFSC field flagged.
        assertEquals("This field is required", claim.findViewById<EditText>(R.id.etIFSCCode).error?.toString())
        claim.findViewById<RadioButton>(R.id.PayTm).isChecked = true
        claim.findViewById<EditText>(R.id.etDetails).setText("9000000004")
        click(claim.findViewById(R.id.btnSubmit))
        // check is used here, not assertTrue, so a failure message lists the screen's texts.
        check(AppRun.until { claim.isFinishing }) { AppRun.texts(claim.window.decorView).toString() }
        assertTrue(AppRun.shows(claim, "Your claim for Rs. 50.5 has been sent."))

        drawer(main, 4, 4)
        val claimed = AppRun.next()
        // Group 4, child 4 lists the claim with its payment type and amount.
        assertTrue(AppRun.texts(list(claimed, 1).getChildAt(0)).containsAll(listOf("Request withdraw in your PayTm", "Rs.50.5")))
    }
}
