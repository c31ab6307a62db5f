package com.trading.stockmonitor.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.trading.stockmonitor.view.bindings.ViewUtils
import com.trading.stockmonitor.view.widgets.CallbackDialogFragment
import com.trading.stockmonitor.viewmodel.StockViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Base of the screens shown in MainActivity. mainActivity is set in onCreateView, so subclasses
 * call super.onCreateView first.
 */
abstract class BaseFragment : Fragment() {

    /**
     * Null until onCreateView runs; the !! uses below throw before then.
     */
    var mainActivity: MainActivity? = null

    // Scoped to the activity, so every screen reads the same StockViewModel instance.
    val appViewModel: StockViewModel
        get() = ViewModelProviders.of(requireActivity()).get(StockViewModel::class.java)

    // The activity's scope runs off the main thread; UI work is posted back with runOnUiThread.
    val scope: CoroutineScope
        get() = mainActivity!!.scope

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The cast throws if the fragment is hosted by any other activity.
        mainActivity = activity as MainActivity
        return null
    }

    /**
     * Both helpers need onCreateView to have run first.
     */
    fun <T> showDialog(dialog: CallbackDialogFragment<T>) = ViewUtils.showDialog(dialog, mainActivity!!)

    fun showMessage(message: String) = ViewUtils.showMessageDialog(message, mainActivity!!)
}
