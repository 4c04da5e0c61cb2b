/*
 * Runs the app's main screen: a toolbar, a side drawer whose menu is read from a bundled JSON
 * asset, a bottom navigation bar and a navigation host, all driven by one navigation controller.
 * onCreate registers observers on the view model's GET and POST reply streams and then starts the
 * first requests, and each reply is routed by its "requestTag" string to a branch in
 * handleApiResponse or handlePostApiResponse. The COMMON_REQUEST reply fills the media URLs held
 * on Application, and the profile branch later uses them to load the avatar. Profile data fills
 * the drawer header, the two privacy status icons and the notification and chat badges. The online
 * status goes out separately through Volley, and the privacy policy dialog is requested only while
 * the session has not recorded an acceptance.
 */
package com.demo.datingapp.presentation.activity

import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Spanned
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ExpandableListView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.text.HtmlCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.app.womansafety.model.MenuGroupBean
import com.demo.datingapp.R
import com.demo.datingapp.application.Application
import com.demo.datingapp.common.SessionManager
import com.demo.datingapp.common.Utility
import com.demo.datingapp.common.getAppVersionName
import com.demo.datingapp.data.viewmodel.BaseViewModel
import com.demo.datingapp.network.Resource
import com.demo.datingapp.presentation.adapters.MenuListAdapter
import com.demo.datingapp.presentation.dialog.LogoutFullScreenDialog
import com.demo.datingapp.presentation.dialog.SearchDialogFragment
import com.demo.datingapp.presentation.fragment.AddNewFragment
import com.demo.datingapp.presentation.model.CommonResponse
import com.demo.datingapp.presentation.model.UserDataModel
import com.demo.datingapp.utility.AppDebugLog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import de.hdodenhof.circleimageview.CircleImageView
import java.util.HashMap
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * Marked as a Hilt entry point, which Hilt requires before it can inject into this activity.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity(), NavigationView.OnNavigationItemSelectedListener {

    /**
     * Performs every GET and POST in this class through getDataApiCall and postDataApiCall, and
     * publishes the replies on getApiResponse and postApiResponse, which the two observers below
     * read.
     */
    private val viewModel: BaseViewModel by viewModels()

    /**
     * Returns the backing field, which is null until onCreate assigns this activity to it.
     */
    val instance: MainActivity?
    get() = instanceMainActivity

    private var instanceMainActivity: MainActivity? = null
    lateinit var session: SessionManager
    private var drawerListData: ArrayList<MenuGroupBean> = ArrayList()
     /**
      * Set by the first back press on the dashboard and cleared by a runnable posted 1000 ms
      * later; a second press while it is true leaves the app.
      */
     var doubleBackToExitPressedOnce = false
    private var lblScreenTitle: TextView? = null
    /**
     * These views are not private and stay null until onCreate binds them from the layout.
     */
    var lblNotificationCount: AppCompatTextView? = null
    var imgCallPrivacyStatus: ImageView? = null
    var imgMessagePrivacyStatus: ImageView? = null
    private var btnCallPrivacy: ImageView? = null
    private var btnWallet: ImageView? = null
    private var btnSearch: ImageView? = null
    private var btnNotification: ImageView? = null
    private var frameContainer: FrameLayout? = null
    /**
     * Comes from the profile; it drives both the badge on the toolbar notification icon in
     * onCreateOptionsMenu and the text of lblNotificationCount.
     */
    var notificationCount=0
    /**
     * True only while the current destination is labelled "People"; onCreateOptionsMenu reads it
     * to decide whether to add the extra search item.
     */
    private var refreshToolbarMenu=false
    /**
     * Comes from the profile and sets the number on the chat item's badge in the bottom
     * navigation.
     */
    var unreadMessageCount=0

    /**
     * Parses UserDataModel and CommonResponse replies; the pattern (abbreviated month, day, year,
     * 12-hour time with seconds and an AM/PM marker) applies only to Date fields read from
     * strings.
     */
    val gson: Gson = GsonBuilder().setDateFormat("MMM dd, yyyy hh:mm:ss a").create()


    var fab : FloatingActionButton? = null
    /**
     * Tracks whether the add panel is open; each fab click flips it and turns the button by 45
     * degrees one way or back.
     */
    private var isFabClicked : Boolean = false
    private var btnMenu: ImageView? = null
    /**
     * Hold the call and message privacy codes as text ("0", "1" or "2" are the values the icon
     * logic handles); both profile paths set them.
     */
    var privacySettingCall = ""
    var privacySettingMessage = ""

    /**
     * Assigned in setUpNavigationController and read by onSupportNavigateUp, so init must run
     * before any up navigation.
     */
    private lateinit var appBarConfiguration: AppBarConfiguration

    /**
     * Resolved on first use; the lookup needs nav_host_fragment in the inflated layout, so it must
     * not be touched before setContentView.
     */
    private val navController by lazy { Navigation.findNavController(this, R.id.nav_host_fragment) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Fills the field that the public instance getter returns.
        instanceMainActivity=this

        session = SessionManager(this)

        // Both observers are attached before the first request is sent, so the COMMON_REQUEST
        // reply from commonRequest is handled by handlePostApiResponse.
        handleApiResponse()

        handlePostApiResponse()

        commonRequest()

        btnMenu=findViewById(R.id.btnMenu)
        fab = findViewById(R.id.fab)
        lblScreenTitle=findViewById(R.id.lblScreenTitle)
        lblNotificationCount=findViewById(R.id.lblNotificationCount)
        btnCallPrivacy=findViewById(R.id.btnCallPrivacy)
        btnWallet=findViewById(R.id.btnWallet)
        btnSearch=findViewById(R.id.btnSearch)
        btnNotification=findViewById(R.id.btnNotification)
        frameContainer=findViewById(R.id.frameContainer)
        imgCallPrivacyStatus=findViewById(R.id.imgCallPrivacyStatus)
        imgMessagePrivacyStatus=findViewById(R.id.imgMessagePrivacyStatus)

        // First click turns the button by +45 degrees, puts a new AddNewFragment into
        // frameContainer and shows the container; the next click turns it back and hides the
        // container, leaving that fragment in place until the next open replaces it.
        fab!!.setOnClickListener {
            if (isFabClicked)
            {
                fab!!.animate().rotationBy(-45f)
                isFabClicked=false
                frameContainer!!.visibility=View.GONE
            }else
            {
                fab!!.animate().rotationBy(45f)
                replaceFragment(AddNewFragment())
                isFabClicked=true
                frameContainer!!.visibility=View.VISIBLE
            }
        }

        // These buttons open the same screens as the matching toolbar menu items handled in
        // onOptionsItemSelected.
        btnCallPrivacy!!.setOnClickListener {
            startActivity(Intent(this,CallSettingsActivity::class.java))
        }
        btnWallet!!.setOnClickListener {
            startActivity(Intent(this,MyWalletActivity::class.java))
        }
        btnNotification!!.setOnClickListener {
            startActivity(Intent(this,NotificationListActivity::class.java))
        }
        // The dialog is shown with the tag "tag", the same tag the search menu item uses.
        btnSearch!!.setOnClickListener {
            val alertDialogFragment = SearchDialogFragment()
            alertDialogFragment.show(supportFragmentManager, "tag")
        }

        // Must run after the views above are bound, because the destination listener set up in
        // init writes to lblScreenTitle and btnSearch.
        init()

        btnMenu!!.setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(Gravity.START)
        }

        // The no-argument Handler posts to the looper of the creating thread, here the main
        // thread; after 3000 ms the token request builds its identity from the user model stored
        // in the session at that moment.
        Handler().postDelayed({
            getTwillioTokenRequest()
        },3000)

        // Reports status "1" to the server at creation; no other call in this class sends a
        // different status.
        statusChangeRequest("1")

        // Copies the stored token into Application.headerTocken; in this method that happens after
        // commonRequest and statusChangeRequest have been issued.
        Application.headerTocken=session.getUserData("KEY_TOCKEN")

        // The dialog built in the GET_CMS branch records acceptance, so once it is accepted later
        // launches skip this request.
        if (!session.isPrivacyPolicyAccepted()){
            getCMSDataRequest()
        }
    }

    /**
     * Replaces whatever fragment frameContainer holds; commit() schedules the transaction rather
     * than running it at once.
     */
    fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.frameContainer, fragment).commit()
    }


    /**
     * The reply is handled in handleApiResponse under the tag GET_CMS.
     */
    private fun getCMSDataRequest(){
        val url = "https://app.example/api/cms/privacy-policy"
        viewModel.getDataApiCall(url,"GET_CMS")
    }

    private fun getTwillioTokenRequest(){
        // The identity is the name followed directly by the id, with no separator; for name "Ann
        // Lee" and id 7 it is "Ann Lee7", which Uri.encode turns into "Ann%20Lee7" for the query
        // string.
        val user_name = session.userDataModel.name + session.userDataModel.id
        val url = "https://app.example/api/twillio/generate-token?identity="+Uri.encode(user_name)
        viewModel.getDataApiCall(url,"GENERATE_TWILLIO_TOCKEN")
    }

    /**
     * Sends a client label and the installed version name; the reply is handled under
     * COMMON_REQUEST and supplies the media URLs used elsewhere.
     */
    private fun commonRequest(){
        val map = HashMap<String, String>()
        map["user_agent"] = "NI-AOS"
        // The non-null assertion makes onCreate throw if the version name cannot be read.
        map["latest_android_app_version"] = getAppVersionName(this)!!
        viewModel.postDataApiCall("https://app.example/api/common-request",map,"COMMON_REQUEST")
    }

    /**
     * The toolbar is set up first, then the drawer, then the navigation controller that needs the
     * drawer layout for its AppBarConfiguration.
     */
    private fun init() {
        setToolbar()
        setUpDrawerMenu()
        setUpNavigationController()

        // The navigation controller calls this listener at once for the current destination and
        // again on every change, so the title and search button always follow the visible screen.
        navController.addOnDestinationChangedListener { controller, destination, arguments ->
            lblScreenTitle!!.text=destination.label!!
            // The match is exact and case-sensitive; only "People" shows the search button and
            // sets the flag, and invalidateOptionsMenu makes onCreateOptionsMenu rebuild the menu
            // with or without the search item.
            if (destination.label!!.equals("People"))
            {
                btnSearch!!.visibility=View.VISIBLE
                refreshToolbarMenu=true
                invalidateOptionsMenu();
            }else{
                btnSearch!!.visibility=View.GONE
                refreshToolbarMenu=false
                invalidateOptionsMenu();
            }
        }
    }

    /**
     * This toggle is not added as a drawer listener; it turns off the drawer indicator and sets
     * the hamburger drawable as the home indicator, while btnMenu opens the drawer directly.
     */
    private fun setToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        val toggle: ActionBarDrawerToggle = ActionBarDrawerToggle(
            this,
            findViewById<DrawerLayout>(R.id.drawerLayout),
            findViewById<Toolbar>(R.id.toolbar),
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        supportActionBar?.setDisplayHomeAsUpEnabled(true);
        toggle.isDrawerIndicatorEnabled = false;
        toggle.setHomeAsUpIndicator(R.drawable.ic_ham_burg);
        findViewById<NavigationView>(R.id.navigationView).setNavigationItemSelectedListener(this)

    }

    /**
     * Adds nothing to the base behaviour.
     */
    public override fun onResume() {
        super.onResume()
    }
    /**
     * Refreshes Application.headerTocken from the session before the GET; the reply is handled
     * under GET_MY_PROFILE.
     */
    fun getMyProfileRequest(){

        Application.headerTocken= session.getUserData("KEY_TOCKEN")

        val url = "https://app.example/api/get-profile"
        viewModel.getDataApiCall(url,"GET_MY_PROFILE")
    }

    /**
     * A second toggle is created here and registered as a drawer listener, and syncState aligns
     * its indicator with the drawer's current open or closed state.
     */
    private fun setUpDrawerMenu() {
        val toggle: ActionBarDrawerToggle = ActionBarDrawerToggle(
            this,
            findViewById<DrawerLayout>(R.id.drawerLayout),
            findViewById<Toolbar>(R.id.toolbar),
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        findViewById<DrawerLayout>(R.id.drawerLayout).addDrawerListener(toggle)
        toggle.syncState()
        findViewById<NavigationView>(R.id.navigationView).setNavigationItemSelectedListener(this)

        // The drawer header is the navigation view's first header, index 0; its avatar, name and
        // completion views are kept in the fields below.
        val headerView = findViewById<NavigationView>(R.id.navigationView).getHeaderView(0)

        imgProfile = headerView.findViewById<CircleImageView>(R.id.imgProfile)
        lblName = headerView.findViewById<TextView>(R.id.lblName)
        lblProfilePer = headerView.findViewById<TextView>(R.id.lblProfilePer)

        initDrawerMenu()
    }
    /**
     * Bound in setUpDrawerMenu and written by the GET_MY_PROFILE branch and by setMyProfile.
     */
    var imgProfile: CircleImageView? = null
    var lblName: TextView? = null
    var lblProfilePer: TextView? = null

    /**
     * Builds the drawer list from the asset file and wires the group and child click handlers that
     * open activities by class name.
     */
    private fun initDrawerMenu() {
        val gson = GsonBuilder().setDateFormat("MMM dd, yyyy hh:mm:ss a").create()
        drawerListData.clear()

        // The asset is expected to be a JSON object whose "menu_arr" array holds one entry per
        // menu group.
        val jsonStr = Utility.getJsonFromAssets(applicationContext, "drawer_menu_data.json");
        val jsonObj = JsonParser.parseString(jsonStr).asJsonObject
        val menuArrayType = object : TypeToken<List<MenuGroupBean?>?>() {}.type
        // This assigns a new list, so the clear() above only empties the list that was held
        // before; the adapter and both click handlers use this new list.
        drawerListData = gson.fromJson(jsonObj.getAsJsonArray("menu_arr"), menuArrayType)

        val adapter = MenuListAdapter(this, drawerListData)
        findViewById<ExpandableListView>(R.id.drawerExpandableListView)?.setAdapter(adapter)
        // menu actions name activity classes of this app
        findViewById<ExpandableListView>(R.id.drawerExpandableListView)
            ?.setOnChildClickListener { parent, v, groupPosition, childPosition, id ->
                val bean = drawerListData.get(groupPosition)!!.drawerChildList?.get(childPosition)
                // The activity class name is the app package name plus ".presentation.activity."
                // plus the child's action; for an action "X" it becomes
                // "<package>.presentation.activity.X".
                try {
                    AppDebugLog.print(
                        "Child Menu Action : " + this.packageName + ".presentation.activity." + bean?.subMenuAction
                    )
                    val c = Class.forName(
                        this.packageName + ".presentation.activity." + bean?.subMenuAction
                    )
                    val intent = Intent(this, c)
                    // The tag is passed as the "KEY_INTENT" extra only when the child defines one.
                    if (bean?.submenuTag != null) {
                        intent.putExtra("KEY_INTENT", bean?.submenuTag)
                    }
                    startActivity(intent)
                } catch (ex: ClassNotFoundException) {
                    // handle condition when the class is not found
                    ex.printStackTrace()
                    AppDebugLog.print("Activity not found")
                }
                // The drawer closes whether or not the activity was found, and returning true
                // marks the child click as handled.
                findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(Gravity.START)
                true
            }

        // Group clicks first update the selection highlight, then either act on the group or let
        // it expand.
        findViewById<ExpandableListView>(R.id.drawerExpandableListView)
            ?.setOnGroupClickListener { parent, v, groupPosition, id ->
                val bean = drawerListData.get(groupPosition)
                // Every group is cleared before the clicked one is flipped, so the clicked group
                // always ends up selected and all others unselected.
                for (bean1 in drawerListData) bean1!!.isSelected = false
                bean!!.isSelected = !bean.isSelected
                adapter.notifyDataSetChanged()

                // Groups with isExpandable 0 act on the click; any other value skips this block
                // and returns false.
                if (bean!!.isExpandable == 0) {
                    // Matched without regard to case, so "logout" also opens the logout dialog.
                    if (bean!!.menuAction.equals("Logout", ignoreCase = true)) {
                        confirmLogout()
                    } else if (bean!!.menuAction.equals("Settings", ignoreCase = true)) {
                        // For Settings the class name is the action with "Activity" appended, for
                        // example "Settings" becomes
                        // "<package>.presentation.activity.SettingsActivity", and the intent
                        // carries "key_tag" set to true.
                        val c = Class.forName(this.packageName + ".presentation.activity." + bean.menuAction + "Activity")
                        val intent = Intent(this, c)
                        intent.putExtra("key_tag", true);
                        startActivity(intent)
                    } else {
                        try {
                            AppDebugLog.print(
                                "Group Menu Action : " + this.packageName + ".presentation.activity." + bean.menuAction
                            )
                            val c = Class.forName(
                                this.packageName + ".presentation.activity." + bean.menuAction
                            )
                            val intent = Intent(this, c)
                            // Only the exact action "CmsActivity" gets a page tag: "About us" maps
                            // to "about-us" and "Privacy Policy" to "privacy-policy"; any other
                            // title starts the activity without a "key_cms_tag" extra.
                            if (bean.menuAction.equals("CmsActivity", ignoreCase = false)){
                                if (bean.menuTitle.equals("About us", ignoreCase = false))
                                    intent.putExtra("key_cms_tag","about-us")
                                else if (bean.menuTitle.equals("Privacy Policy", ignoreCase = false))
                                    intent.putExtra("key_cms_tag","privacy-policy")
                            }
                            startActivity(intent)
                        } catch (ex: ClassNotFoundException) {
                            // handle condition when the class is not found
                            ex.printStackTrace()
                            AppDebugLog.print("Activity not found")
                        }
                    }
                    findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(Gravity.START)
                    return@setOnGroupClickListener true
                }
                // let the list expand or collapse the group
                false
            }
    }

    /**
     * Logout itself is left to the dialog; this method only shows it with the tag "DIALOG_LOGOUT".
     */
    private fun confirmLogout() {
        val alertDialogFragment: LogoutFullScreenDialog = LogoutFullScreenDialog()
        alertDialogFragment.show(supportFragmentManager, "DIALOG_LOGOUT")
    }

    fun setUpNavigationController() {
        // On these five destinations the toolbar shows no up arrow, and with the drawer set as
        // openable layout the navigation button opens the drawer instead.
        val topLevelDestinations = setOf(R.id.dashboardFragment,R.id.chatFragment,R.id.addNewFragment,R.id.peopleFragment,R.id.settingsFragment)
        appBarConfiguration =
            AppBarConfiguration.Builder(topLevelDestinations)
                .setOpenableLayout(findViewById<DrawerLayout>(R.id.drawerLayout))
                .setFallbackOnNavigateUpListener {
                    // Returning false reports that up navigation was not handled when the
                    // controller has nowhere to go.
                    false
                }
                .build()

        val navController = navController
        // The action bar, the drawer's navigation view and the bottom bar all share one
        // controller, so choosing a destination in any of them updates the other two.
        setupActionBarWithNavController(navController, appBarConfiguration)

        val navigationView = findViewById<NavigationView>(R.id.navigationView)
        navigationView.setupWithNavController(navController)

        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        bottomNavigationView.setupWithNavController(navController)
    }

    /**
     * navigateUp with this configuration opens the drawer on a top-level destination and pops the
     * back stack elsewhere; only if that fails does the base class handle it.
     */
    override fun onSupportNavigateUp(): Boolean {
        val navController = navController
        return navController.navigateUp(appBarConfiguration)
                || super.onSupportNavigateUp()
    }

    /**
     * Only closes the drawer and reports the item as handled.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(Gravity.START)
        return true

    }

    /**
     * Runs again after every invalidateOptionsMenu call, so the search item and the badge always
     * reflect the current flag and count.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_main_toolbar, menu)
        if (refreshToolbarMenu){
            // The added item uses id 0, which onOptionsItemSelected treats as the search action.
            val search: MenuItem = menu!!.add(0, 0, 0, "Search")
            search.setIcon(R.drawable.ic_baseline_search)
            search.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }

        // The notification item's icon must be a LayerDrawable in the menu resource, otherwise
        // this cast throws.
        val drawable = menu!!.findItem(R.id.actionNotification).icon as LayerDrawable

        if (notificationCount.toString().length > 0)
            // The count is written as text, so 3 becomes "3".
            Utility.setBadgeCount(this, drawable, notificationCount.toString())
        else
            Utility.setBadgeCount(this, drawable, "0")

        return true
    }

    /**
     * Each handled item returns true; unknown ids go to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Id 0 is the search item added in onCreateOptionsMenu.
            0 -> {
                val alertDialogFragment = SearchDialogFragment()
                alertDialogFragment.show(supportFragmentManager, "tag")
                true
            }
            R.id.actionCallSettings -> {
                startActivity(Intent(this,CallSettingsActivity::class.java))
                true
            }
            R.id.actionWallet -> {
                startActivity(Intent(this,MyWalletActivity::class.java))
                true
            }
            R.id.actionNotification -> {
                startActivity(Intent(this,NotificationListActivity::class.java))
                true
            }
            else -> {
                // If we got here, the user's action was not recognized.
                // Invoke the superclass to handle it.
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * On the dashboard, back needs two presses within 1000 ms to leave; on any other screen it
     * behaves as usual.
     */
    override fun onBackPressed() {
        // This assumes the nav host exists and has at least one child fragment; the check relies
        // on a fragment's toString starting with its class name.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment?
        val fragmentTag =
            navHostFragment!!.childFragmentManager.fragments[0].toString()

        // on the dashboard a second back press within a second leaves the app
        if (fragmentTag.contains("DashboardFragment")) {

            // The second press opens the home screen, finishes this activity and ends the process.
            if (doubleBackToExitPressedOnce) {
                val intent = Intent(Intent.ACTION_MAIN)
                intent.addCategory(Intent.CATEGORY_HOME)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
                finish()
                System.exit(0)
                return;
            }

            // The first press only arms the flag and shows a hint.
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(applicationContext, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

            // Clears the flag 1000 ms later, so a press after that counts as a first press again.
            Handler().postDelayed(Runnable {
                doubleBackToExitPressedOnce = false;
            }, 1000);
        } else {
            //normal behaviour - go back
            super.onBackPressed()
        }
    }

    /**
     * Each successful reply is a JSON object carrying its "requestTag", and the branch is chosen
     * by that tag; failures carry no tag, so all requests share the same error toasts.
     */
    private fun handleApiResponse() {

        viewModel.getApiResponse.observe(this, Observer {

            when (it) {
                is Resource.Success -> {
                    // lifecycleScope runs on the main thread, so the view updates below are
                    // allowed.
                    lifecycleScope.launch {
                        val strReqTag: String =
                            it.value.get("requestTag").asString

                        AppDebugLog.print("getResponse in " + strReqTag + " : " + it.value)

                        when (strReqTag) {
                            "GET_MY_PROFILE" -> {

                                // Status code "1001" together with status "error" opens the
                                // session-expired screen; the success check below still runs but
                                // fails for an "error" status.
                                if (it.value.get("status_code").asString.equals(
                                        "1001",
                                        ignoreCase = true
                                    ) && it.value.get("status").asString.equals(
                                        "error",
                                        ignoreCase = true
                                    )
                                ) {
                                    startActivity(
                                        Intent(
                                            this@MainActivity,
                                            SessionExpiredActivity::class.java
                                        )
                                    )
                                }

                                // Only a "success" status updates the session and the views.
                                if (it.value.get("status").asString.equals(
                                        "success",
                                        ignoreCase = true
                                    )
                                ) {

                                    // The "data" object is parsed into the user model and stored,
                                    // and its id and gender are also saved as separate strings.
                                    val dataJSON = it.value.get("data").asJsonObject

                                    val userDataDTO =
                                        gson.fromJson<UserDataModel>(dataJSON, UserDataModel::class.java)

                                    // These keys must match the ones other screens read through
                                    // SessionManager.
                                    session.storeUserDataModel(userDataDTO)
                                    session.storeUserData("key_user_id", dataJSON.get("id").asString)
                                    session.storeUserData("KEY_GENDER", dataJSON.get("gender").asString)

                                    // The photo URL is Application.memberPhotoUrl plus the image
                                    // name, so it depends on COMMON_REQUEST having already filled
                                    // that prefix; the placeholder shows while loading and on
                                    // error.
                                    Picasso.get().load(Application.memberPhotoUrl + userDataDTO.image)
                                        .error(R.drawable.ic_user_placeholder)
                                        .placeholder(R.drawable.ic_user_placeholder).into(imgProfile)
                                    lblName!!.text=userDataDTO.name
                                    // The completion text is fixed and does not come from the
                                    // profile.
                                    lblProfilePer!!.text="0% Complete"

                                    // Codes map to icons as "0" red circle with a do-not-disturb
                                    // icon, "1" green circle with a done-all icon and "2" yellow
                                    // circle with an anyone icon; any other text, including "null"
                                    // from a null value, leaves the icon as it was.
                                    privacySettingCall = userDataDTO.callPrivacy.toString()
                                    privacySettingMessage = userDataDTO.messagePrivacy.toString()

                                    if (privacySettingCall.equals("0")){
                                        imgCallPrivacyStatus!!.setBackgroundResource(R.drawable.ic_theme_red_circle)
                                        imgCallPrivacyStatus!!.setImageResource(R.drawable.ic_do_disturb_on)
                                    }
                                    if (privacySettingCall.equals("1")) {
                                        imgCallPrivacyStatus!!.setBackgroundResource(R.drawable.ic_theme_green_circle)
                                        imgCallPrivacyStatus!!.setImageResource(R.drawable.ic_sharp_done_all)
                                    }
                                    if (privacySettingCall.equals("2")){
                                        imgCallPrivacyStatus!!.setBackgroundResource(R.drawable.ic_theme_yellow_circle)
                                        imgCallPrivacyStatus!!.setImageResource(R.drawable.ic_anyone)
                                    }
                                    if (privacySettingMessage.equals("0")) {
                                        imgMessagePrivacyStatus!!.setBackgroundResource(R.drawable.ic_theme_red_circle)
                                        imgMessagePrivacyStatus!!.setImageResource(R.drawable.ic_do_disturb_on)
                                    }
                                    if (privacySettingMessage.equals("1")) {
                                        imgMessagePrivacyStatus!!.setBackgroundResource(R.drawable.ic_theme_green_circle)
                                        imgMessagePrivacyStatus!!.setImageResource(R.drawable.ic_sharp_done_all)
                                    }
                                    if (privacySettingMessage.equals("2")) {
                                        imgMessagePrivacyStatus!!.setBackgroundResource(R.drawable.ic_theme_yellow_circle)
                                        imgMessagePrivacyStatus!!.setImageResource(R.drawable.ic_anyone)
                                    }

                                    // Both counts are asserted non-null, so a reply without them
                                    // throws here.
                                    notificationCount = userDataDTO.notificationCount!!
                                    unreadMessageCount =userDataDTO.unreadMessageCount!!

                                    // Rebuilds the toolbar menu so its badge shows the new
                                    // notification count.
                                    invalidateOptionsMenu()

                                    // The label is shown only for a positive count and hidden at
                                    // zero.
                                    if (notificationCount > 0){
                                        lblNotificationCount!!.setText(notificationCount.toString())
                                        lblNotificationCount!!.setVisibility(View.VISIBLE)
                                    }else{
                                        lblNotificationCount!!.setText("0")
                                        lblNotificationCount!!.setVisibility(View.GONE)
                                    }
                                    // getOrCreateBadge reuses the chat item's badge if it exists;
                                    // a count of 0 hides it.
                                    val badge = findViewById<BottomNavigationView>(R.id.bottomNavigationView).getOrCreateBadge(R.id.chatFragment)
                                    if (unreadMessageCount > 0){
                                        badge.setVisible(true)
                                        badge.setNumber(unreadMessageCount)
                                    }else{
                                        badge.setVisible(false)
                                        badge.setNumber(0)
                                    }
                                }
                            }



                            "GET_CMS" -> {

                                // The dialog cannot be cancelled, so ACCEPT is the only way to
                                // close it, and that button stores the acceptance in the session.
                                val builder2: AlertDialog.Builder
                                builder2 = AlertDialog.Builder(this@MainActivity)
                                builder2.setTitle("Privacy Policy")
                                // The HTML is parsed twice. The first pass turns entity-escaped
                                // markup into plain markup text, and the second renders it. For
                                // example, "&lt;b&gt;Hi&lt;/b&gt;" becomes "<b>Hi</b>" and then a
                                // bold "Hi".
                                val result: Spanned = HtmlCompat.fromHtml(
                                    it.value.get("data").asJsonObject.get("page_content").asString,
                                    HtmlCompat.FROM_HTML_MODE_LEGACY
                                )

                                val result2: Spanned = HtmlCompat.fromHtml(
                                    result.toString(),
                                    HtmlCompat.FROM_HTML_MODE_LEGACY
                                )

                                builder2.setMessage(result2)

                                // This branch does not check the reply status before reading
                                // "data" and "page_content".
                                builder2.setCancelable(false)
                                builder2.setPositiveButton("ACCEPT",
                                    DialogInterface.OnClickListener { dialog, id ->
                                        dialog.cancel()
                                        session.setPrivacyPolicyAccepted(true)
                                    })
                                val alert2 = builder2.create()
                                alert2.show()
                            }

                            "GENERATE_TWILLIO_TOCKEN" -> {

                                // On success the token is kept in memory on Application and saved
                                // in the session under SessionManager.TWILLIO_TOCKEN.
                                if (it.value.get("status").asString.equals(
                                        "success",
                                        ignoreCase = true
                                    )
                                    ) {
                                    val dataJSON=it.value.get("data").asJsonObject
                                    Application.twillioTocken=dataJSON.get("token").asString
                                    session.setTwillioTocken(SessionManager.TWILLIO_TOCKEN,it.value.get("data").asJsonObject.get("token").asString)
                                }

                            }
                        }
                    }
                }

                is Resource.Failure -> {
                    // A network error shows the no-connection message; any other failure shows a
                    // general retry message.
                    if (it.isNetworkError) {
                        Toast.makeText(
                            applicationContext,
                            getString(R.string.err_msg_no_intenet_connection),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        Toast.makeText(
                            applicationContext,
                            "Something went wrong, Please try again later.",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

            }
        })
    }

    /**
     * The last parsed common reply; the same object is also stored on Application.commonResponse.
     */
    var commonResponseModel: CommonResponse? = null
    private fun handlePostApiResponse() {

        viewModel.postApiResponse.observe(this, Observer {

            when (it) {
                is Resource.Success -> {
                    lifecycleScope.launch {
                        val strReqTag: String =
                            it.value.get("requestTag").asString

                        AppDebugLog.print("getResponse in " + strReqTag + " : " + it.value)

                        when (strReqTag) {
                            "COMMON_REQUEST" -> {
                                AppDebugLog.print("getResponse in " + strReqTag + " : " + it.value)
                                if (it.value.get("status").asString.equals(
                                        "success",
                                        ignoreCase = true
                                    )
                                ) {
                                    val dataJSON = it.value.get("data").asJsonObject


                                    // The "data" object becomes a CommonResponse; the assertion
                                    // below holds because fromJson of a non-null object returns a
                                    // model.
                                    commonResponseModel = gson.fromJson<CommonResponse>(
                                        dataJSON,
                                        CommonResponse::class.java
                                    )
                                    Application.commonResponse = commonResponseModel!!

                                    // Media base url
                                    val mediaBaseUrl =
                                        Application.commonResponse?.mediaBaseUrl.toString()

                                    // Basic Media File Url
                                    val memberPhotoUrl =
                                        mediaBaseUrl + Application.commonResponse?.photoUrl?.memberPhotoUrl
                                    // Each media URL is the base URL followed by its relative
                                    // path, so a base "B/" and a path "p/" give "B/p/"; if a part
                                    // is null, Kotlin's string conversion inserts the text "null".
                                    val memberVideoUrl =
                                        mediaBaseUrl + Application.commonResponse?.photoUrl?.memberVideoUrl
                                    val giftUrl =
                                        mediaBaseUrl + Application.commonResponse?.photoUrl?.giftUrl
                                    val chatAttachmentUrl =
                                        mediaBaseUrl + Application.commonResponse?.photoUrl?.chatAttachmentUrl


                                    // These Application fields are the prefixes other code appends
                                    // file names to, as the avatar load does with memberPhotoUrl.
                                    Application.mediaBaseUrl = mediaBaseUrl
                                    Application.memberPhotoUrl = memberPhotoUrl
                                    Application.memberVideoUrl = memberVideoUrl
                                    Application.giftUrl = giftUrl
                                    Application.chatAttachmentUrl = chatAttachmentUrl

                                    // An empty or missing topic is skipped; a non-empty one is
                                    // saved under "topic" and subscribed to through Firebase
                                    // messaging, and the result is only logged.
                                    if (dataJSON.has("online_status_topic")) {
                                        if (dataJSON.get("online_status_topic").asString.length > 0) {

                                            session.storeUserData(
                                                "topic",
                                                dataJSON.get("online_status_topic").asString
                                            )
                                            Firebase.messaging.subscribeToTopic(dataJSON.get("online_status_topic").asString).addOnCompleteListener { task ->
                                                if (task.isSuccessful) {
                                                    AppDebugLog.print("success subscribe")
                                                } else {
                                                    AppDebugLog.print("fail subscribe")
                                                }
                                            }
                                        }
                                    }

                                    // The key is read with the exact spelling "unique_tpoic_key"
                                    // and saved as "call_topic"; no subscription is made for it
                                    // here.
                                    if (dataJSON.has("unique_tpoic_key")) {
                                        if (dataJSON.get("unique_tpoic_key").asString.length > 0) {
                                            session.storeUserData(
                                                "call_topic",
                                                dataJSON.get("unique_tpoic_key").asString
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                is Resource.Failure -> {
                    if (it.isNetworkError) {
                        Toast.makeText(
                            applicationContext,
                            getString(R.string.err_msg_no_intenet_connection),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        Toast.makeText(
                            applicationContext,
                            "Something went wrong, Please try again later.",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

            }
        })
    }

    /**
     * Posts the given status as a form field and only logs the reply's "message" or the error.
     */
    private fun statusChangeRequest(status: String) {
        // The request goes through the one Volley queue that Application holds for the process.
        val queue = (application as Application).requestQueue
        val url = "https://app.example/api/chat/online-offline-member"

        // Volley calls getHeaders and getParams when it sends the request, so the token is read
        // from the session at that time.
        val stringRequest: StringRequest = object : StringRequest(
            Request.Method.POST, url,
            Response.Listener { response ->
                try {
                    val jsonObject = JSONObject(response)
                    AppDebugLog.print("user online or offline : " + jsonObject.getString("message"))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            },
            Response.ErrorListener { error -> AppDebugLog.print("user online or offline error: " + error.localizedMessage) }) {

            // The token is sent in a header named "tocken" next to an Accept of application/json.
            override fun getHeaders(): Map<String, String> {
                val headers: MutableMap<String, String> = HashMap()
                headers["Accept"] = "application/json"
                headers["tocken"] = session.getUserData("KEY_TOCKEN")
                return headers
            }

            // For a POST, Volley sends these params form-encoded in the body.
            override fun getParams(): Map<String, String> {
                val params: MutableMap<String, String> = HashMap()
                params["status"] = status

                return params
            }
        }
        // Adding to the queue starts the request; the reply arrives on the main thread through the
        // listeners above.
        queue.add(stringRequest)
    }

    /**
     * Applies a given user model to the drawer header, privacy icons and badges exactly as the
     * GET_MY_PROFILE branch does, but stores nothing in the session.
     */
    fun setMyProfile(userDataModel: UserDataModel){
        AppDebugLog.print("from activity call")
        Picasso.get().load(Application.memberPhotoUrl+userDataModel.image).error(R.drawable.ic_user_placeholder).placeholder(R.drawable.ic_user_placeholder).into(imgProfile)
        lblName!!.text=userDataModel.name
        lblProfilePer!!.text="0% Complete"

        // The icon mapping for "0", "1" and "2" matches the profile branch; other values leave the
        // icons unchanged.
        privacySettingCall = userDataModel.callPrivacy.toString()
        privacySettingMessage = userDataModel.messagePrivacy.toString()

        if (privacySettingCall.equals("0")){
            imgCallPrivacyStatus!!.setBackgroundResource(R.drawable.ic_theme_red_circle)
            imgCallPrivacyStatus!!.setImageResource(R.drawable.ic_do_disturb_on)
        }
        if (privacySettingCall.equals("1")) {
            imgCallPrivacyStatus!!.setBackgroundResource(R.drawable.ic_theme_green_circle)
            imgCallPrivacyStatus!!.setImageResource(R.drawable.ic_sharp_done_all)
        }
        if (privacySettingCall.equals("2")){
            imgCallPrivacyStatus!!.setBackgroundResource(R.drawable.ic_theme_yellow_circle)
            imgCallPrivacyStatus!!.setImageResource(R.drawable.ic_anyone)
        }
        if (privacySettingMessage.equals("0")) {
            imgMessagePrivacyStatus!!.setBackgroundResource(R.drawable.ic_theme_red_circle)
            imgMessagePrivacyStatus!!.setImageResource(R.drawable.ic_do_disturb_on)
        }
        if (privacySettingMessage.equals("1")) {
            imgMessagePrivacyStatus!!.setBackgroundResource(R.drawable.ic_theme_green_circle)
            imgMessagePrivacyStatus!!.setImageResource(R.drawable.ic_sharp_done_all)
        }
        if (privacySettingMessage.equals("2")) {
            imgMessagePrivacyStatus!!.setBackgroundResource(R.drawable.ic_theme_yellow_circle)
            imgMessagePrivacyStatus!!.setImageResource(R.drawable.ic_anyone)
        }

        // Both counts must be non-null; they then refresh the toolbar badge through
        // invalidateOptionsMenu.
        notificationCount = userDataModel.notificationCount!!
        unreadMessageCount =userDataModel.unreadMessageCount!!

        invalidateOptionsMenu()

        if (notificationCount > 0){
            lblNotificationCount!!.setText(notificationCount.toString())
            lblNotificationCount!!.setVisibility(View.VISIBLE)
        }else{
            lblNotificationCount!!.setText("0")
            lblNotificationCount!!.setVisibility(View.GONE)
        }
        // The chat badge is shown with the unread count when it is positive and hidden at zero.
        val badge = findViewById<BottomNavigationView>(R.id.bottomNavigationView).getOrCreateBadge(R.id.chatFragment)
        if (unreadMessageCount > 0){
            badge.setVisible(true)
            badge.setNumber(unreadMessageCount)
        }else{
            badge.setVisible(false)
            badge.setNumber(0)
        }
    }
}
