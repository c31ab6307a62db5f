package com.trading.stockmonitor.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.trading.stockmonitor.R
import com.trading.stockmonitor.billing.BillingManager
import com.trading.stockmonitor.cloud.CredentialsHolder
import com.trading.stockmonitor.cloud.PushEndpointRegistrar
import com.trading.stockmonitor.model.EndpointArnRegister
import com.trading.stockmonitor.util.AnalyticsTracker
import com.trading.stockmonitor.view.widgets.CallbackDialogFragment
import com.trading.stockmonitor.view.widgets.ErrorHandler
import com.trading.stockmonitor.view.widgets.StockListView
import com.trading.stockmonitor.view.widgets.ToolBar
import com.trading.stockmonitor.viewmodel.StockEntry
import com.trading.stockmonitor.viewmodel.StockViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Hosts the screens in its container. Start-up checks the subscription: a subscriber gets the
 * stock lists, anyone else the billing screen.
 */
class MainActivity : AppCompatActivity(), StockListView.InteractionListener {

    // Runs off the main thread: fragments block on it from the UI thread and post UI work back.
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Created with the activity and disposed in onDestroy.
     */
    val billingManager = BillingManager(this)
    var toolBar: ToolBar? = null
    // The one dialog open through ViewUtils.showDialog.
    var currentFragment: CallbackDialogFragment<*>? = null
    /**
     * Null until the launched coroutine builds it, so withAnalytics drops events before then.
     */
    private var analytics: AnalyticsTracker? = null
    private lateinit var appViewModel: StockViewModel
    private lateinit var errorHandler: ErrorHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        toolBar = findViewById(R.id.tool_bar)
        setSupportActionBar(toolBar)
        toolBar!!.showMenuIcon()
        toolBar!!.setNavigationOnClickListener {
            if (supportFragmentManager.findFragmentById(R.id.container) is StockDetailFragment) showHomeFragment(true)
        }

        // Must run before the coroutines below read CredentialsHolder.INSTANCE.provider.
        CredentialsHolder.INSTANCE.init(applicationContext)
        appViewModel = ViewModelProviders.of(this).get(StockViewModel::class.java)
        errorHandler = ErrorHandler(this, appViewModel)
        // Registered before the status check, so an error from the check is handled.
        errorHandler.register()
        // Built before the status check, so the billing screen's purchase events are tracked too.
        scope.launch { analytics = AnalyticsTracker(this@MainActivity, CredentialsHolder.INSTANCE.provider.identityId, true) }
        // The callback may come on any thread, so screens are shown on the UI thread.
        billingManager.checkSubscriptionStatus { active, token, error ->
            if (active) {
                // An active result must carry a token; a null token throws here.
                runOnUiThread { onSubscribed(token!!) }
            } else {
                runOnUiThread { showFragment(BillingFragment()) }
                // The error is set on the callback's thread, not the UI thread.
                if (error != null) appViewModel.error.set(error)
            }
        }
    }

    /**
     * Continues the start-up as a subscriber, after the status check or a purchase. The list screen
     * shows its loading state until start has loaded the stocks and targets.
     */
    fun onSubscribed(token: String) {
        appViewModel.setRepositoryKey(token)
        showHomeFragment(false)
        scope.launch {
            val userId = CredentialsHolder.INSTANCE.provider.identityId
            // Failures are published to the view model's error, which ErrorHandler shows and stores.
            try {
                // The hasUserId guard runs start once per view model, so a later onSubscribed call
                // keeps the data already loaded.
                if (!appViewModel.hasUserId()) appViewModel.start(userId)
            } catch (e: Exception) {
                appViewModel.error.set(e)
            }
            // A separate try, so a failed start does not skip endpoint registration.
            try {
                // Tasks.await blocks this worker thread until the token arrives; it throws if
                // called on the main thread.
                val arn = PushEndpointRegistrar.INSTANCE.register(Tasks.await(FirebaseMessaging.getInstance().token))
                // Writes only when the stored ARN differs from the new one.
                if (EndpointArnRegister.INSTANCE.getEndpointArn(userId) != arn) EndpointArnRegister.INSTANCE.registerEndpointArn(userId, arn)
            } catch (e: Exception) {
                appViewModel.error.set(e)
            }
        }
    }

    fun withAnalytics(block: (AnalyticsTracker) -> Unit) {
        // Drops the event while analytics is still null.
        analytics?.let(block)
    }

    fun showHomeFragment(animate: Boolean) {
        if (animate) toolBar!!.animateToList() else toolBar!!.showMenuIcon()
        showFragment(StockListFragment.newInstance())
    }

    override fun onStockSelected(stockEntry: StockEntry) {
        toolBar!!.animateToArrow()
        showFragment(StockDetailFragment.newInstance(stockEntry.code))
    }

    private fun showFragment(fragment: Fragment) {
        // replace removes the previous screen, and no back-stack entry is added.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }

    override fun onDestroy() {
        super.onDestroy()
        billingManager.dispose()
        errorHandler.unregister()
        // Cancelling the scope also stops any pending start or endpoint registration.
        scope.cancel()
    }
}
