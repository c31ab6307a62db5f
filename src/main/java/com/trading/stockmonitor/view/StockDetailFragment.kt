/*
 * Shows and edits the monitoring settings of one stock across five securities rows. It is built by
 * newInstance, which stores the code in the arguments; onCreate reads the code and onCreateView
 * uses it to look up the entry in the activity-scoped StockViewModel. If an entry is found, it is
 * bound to the layout along with three click listeners. Saving first validates every row and then,
 * in a coroutine, writes a MonitoringTarget with the current conditions. The result is then posted
 * to the UI thread, which either returns home or shows the error message.
 */
package com.trading.stockmonitor.view

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.trading.stockmonitor.R
import com.trading.stockmonitor.databinding.SecuritiesSettingsBinding
import com.trading.stockmonitor.model.Condition
import com.trading.stockmonitor.model.MonitoringTarget
import com.trading.stockmonitor.model.exceptions.IllegalConditionException
import com.trading.stockmonitor.view.bindings.ViewUtils.getErrorMessage
import com.trading.stockmonitor.view.bindings.ViewUtils.showToast
import com.trading.stockmonitor.view.widgets.ButtonWithProgress
import com.trading.stockmonitor.viewmodel.StockViewModel
import kotlinx.coroutines.launch

class StockDetailFragment : BaseFragment() {
    // Conditions only apply while the switch is on.
    private val conditions: Set<Condition>
        get() = if (binding.switchEnabled.isChecked) securitiesViews.map { it.getCondition() }.toSet() else emptySet()

    /**
     * Rebuilt from binding on every access, so it must only be read after onCreateView has set
     * binding; the order is always first to fifth.
     */
    private val securitiesViews
        get() = binding.run {
            arrayOf(
                settingFirst,
                settingSecond,
                settingThird,
                settingFourth,
                settingFifth
            )
        }
    private lateinit var binding: SecuritiesSettingsBinding
    /**
     * Stays null unless the fragment was built through newInstance, and every later use
     * dereferences it with !!.
     */
    private var stockCode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            stockCode = it.getString(CODE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Scoped to the activity, so this fragment sees the same StockViewModel instance as other
        // screens of that activity.
        val vm = ViewModelProviders.of(requireActivity()).get(StockViewModel::class.java)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_stock_detail,
            container,
            false
        )
        // When no entry matches the code, the screen goes home at once and the unbound root view
        // is still returned.
        val data = vm.readWith { it.findEntry(stockCode!!) }
        if (data == null) {
            mainActivity!!.showHomeFragment(false)
        } else {
            binding.run {
                setViewModel(data)
                setFirstClickListener(saveClickListener)
                setThirdClickListener(conditionToggleListener)
                setSecondClickListener(homeClickListener)
                // Lets links in the text of labelFifth respond to taps.
                labelFifth.movementMethod = LinkMovementMethod.getInstance()
                mainActivity!!.title = "${data.code}  ${data.name}"
            }
        }
        return binding.root
    }

    override fun onStop() {
        super.onStop()
        mainActivity!!.toolBar!!.animateToArrow()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.unbind()
        // The save coroutine checks this field to tell whether the screen is still shown before it
        // touches views.
        mainActivity = null
    }


    /**
     * Runs after the click, so isChecked already holds the new state; rows, divider and options
     * follow it together.
     */
    private fun onConditionToggle(v: View) = binding.run {
        val checked = switchEnabled.isChecked
        securitiesViews.forEach { it.isEnabled = checked }
        divider.visibility = if (checked) View.VISIBLE else View.GONE
        layoutOptions.visibility = if (checked) View.VISIBLE else View.GONE
    }

    private fun onHomeClick(v: View) {
        mainActivity!!.showHomeFragment(true)
    }

    private fun onSaveClick(v: View) {
        // The button stays in LOADING until the UI-thread block below sets it back to NORMAL, on
        // success and on failure alike.
        binding.submitButton.setState(ButtonWithProgress.State.LOADING)
        val vm = ViewModelProviders.of(mainActivity!!).get(StockViewModel::class.java)
        scope.launch {
            // The exception is kept as a value so that one UI block handles both outcomes; because
            // checkConditions runs first, invalid rows never reach updateTarget.
            val error = try {
                checkConditions()
                vm.updateTarget(MonitoringTarget(stockCode!!, conditions))
                null
            } catch (e: Exception) {
                e
            }

            // The coroutine is not guaranteed to run on the main thread, so view and toast work is
            // posted to it. Once the screen is left (onDestroyView clears mainActivity) the saved
            // target needs no view update.
            mainActivity?.runOnUiThread {
                // Checked again because onDestroyView can run between posting this block and
                // running it.
                if (mainActivity == null) return@runOnUiThread
                binding.submitButton.setState(ButtonWithProgress.State.NORMAL)
                if (error == null) {
                    mainActivity!!.withAnalytics { it.logUpdateMonitoringSetting(stockCode!!) }
                    showToast(mainActivity!!, mainActivity!!.getString(R.string.save_finished))
                    (activity as MainActivity).showHomeFragment(true)
                } else {
                    showMessage(getErrorMessage(error, requireContext()))
                }
            }

        }
    }

    private val saveClickListener = View.OnClickListener { v -> onSaveClick(v) }
    private val conditionToggleListener = View.OnClickListener { v -> onConditionToggle(v) }
    private val homeClickListener = View.OnClickListener { v -> onHomeClick(v) }

    // Throws with every securities whose condition is invalid.
    @Throws(IllegalConditionException::class)
    private fun checkConditions() {
        // Returns without checking anything when the switch is off, matching the empty conditions
        // set that is saved in that case.
        binding.run {
            if (!switchEnabled.isChecked) {
                return
            }
            // Every row is validated, not just rows up to the first failure, so each one shows its
            // own error. For example, rows failing with {SBI} and {GMO} end in one exception
            // carrying {SBI, GMO}.
            securitiesViews.map {
                try {
                    it.validateAndShowError()
                    null
                } catch (e: IllegalConditionException) {
                    e.securities
                }
            }.filterNotNull().flatten().toSet().apply {
                if (isNotEmpty()) {
                    throw IllegalConditionException(this)
                }
            }
        }
    }

    companion object {
        /**
         * This argument key is shared by newInstance, which writes it, and onCreate, which reads
         * it.
         */
        private const val CODE = "code"

        fun newInstance(code: String) = StockDetailFragment().apply {
            arguments = Bundle().apply {
                putString(CODE, code)
            }
        }
    }
}
