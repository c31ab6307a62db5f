package com.trading.stockmonitor.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.trading.stockmonitor.R
import com.trading.stockmonitor.databinding.AgreementBillingBinding
import com.trading.stockmonitor.view.bindings.ViewUtils

/**
 * Billing screen: the terms, the agree checkbox and the agree button, which starts the purchase
 * flow once the box is checked. A purchase token continues the start-up as a subscriber.
 */
class BillingFragment : BaseFragment() {

    private lateinit var binding: AgreementBillingBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_billing, container, false)
        // Copies the checkbox state into the binding so the layout can react to it.
        binding.checkbox.setOnCheckedChangeListener { _, isChecked -> binding.setChecked(isChecked) }
        binding.setClickListener(agreeClickListener)
        return binding.root
    }

    private fun onAgreeClick(v: View) {
        // A click with the box unchecked does nothing.
        if (!binding.checkbox.isChecked) {
            return
        }
        // Captured once, so the callback reports to this activity.
        val activity = mainActivity!!
        activity.withAnalytics { it.logStartPurchase() }
        // The billing callback may come on any thread, so the result is posted to the UI thread.
        activity.billingManager.launchPurchaseFlow(requireActivity()) { token, error ->
            activity.runOnUiThread {
                // A token takes precedence over an error. With neither, nothing is shown.
                if (token != null) {
                    activity.withAnalytics { it.logFinishPurchase() }
                    activity.onSubscribed(token)
                } else if (error != null) {
                    showMessage(ViewUtils.getErrorMessage(error, activity))
                }
            }
        }
    }

    /**
     * Built when the fragment is constructed, so it exists before onCreateView passes it to the
     * binding.
     */
    private val agreeClickListener = View.OnClickListener { v -> onAgreeClick(v) }
}
