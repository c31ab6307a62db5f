/*
 * Shows the stock lists in a single screen with two list views, one for monitoring targets and one
 * for all or month-filtered stocks, and switches between them through the view model's load state.
 * The state changes when a bottom navigation item is chosen. The change comes back through a
 * property callback that is registered in onResume and removed in onPause, and that callback then
 * syncs the navigation selection and the title. A search box in the toolbar applies a memo filter,
 * reports the match count and highlights one match, which the added up and down arrow buttons move
 * between. Menu actions run view model work on the coroutine scope, then return to the UI thread
 * to refresh both adapters, show toasts and log analytics.
 */
package com.trading.stockmonitor.view

import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.trading.stockmonitor.R
import com.trading.stockmonitor.databinding.StockListFragmentBinding
import com.trading.stockmonitor.util.LogUtils
import com.trading.stockmonitor.view.bindings.ViewUtils
import com.trading.stockmonitor.view.widgets.ActionMenu
import com.trading.stockmonitor.view.widgets.CallbackDialogFragment
import com.trading.stockmonitor.view.widgets.ClearDialogFragment
import com.trading.stockmonitor.view.widgets.LastUpdatedDialogFragment
import com.trading.stockmonitor.view.widgets.MessageDialogFragment
import com.trading.stockmonitor.view.widgets.RemoveSavedTargetsDialogFragment
import com.trading.stockmonitor.view.widgets.RestoreSavedTargetsDialogFragment
import com.trading.stockmonitor.view.widgets.SaveTargetsDialogFragment
import com.trading.stockmonitor.view.widgets.StockListView
import com.trading.stockmonitor.viewmodel.StockList
import com.trading.stockmonitor.viewmodel.StockViewModel
import com.trading.stockmonitor.viewmodel.TargetListSummary
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Fragment that shows the stock lists.
 */
class StockListFragment : BaseFragment() {

    companion object {
        fun newInstance() = StockListFragment()
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever the fragment has no
     * view.
     */
    private var binding: StockListFragmentBinding? = null
    /**
     * Set only when onCreateOptionsMenu runs, and read later as the anchor for the action menu and
     * by clearSearch.
     */
    private var searchView: SearchView? = null
    private var moveDownButton: ImageView? = null
    private var moveUpButton: ImageView? = null
    /**
     * Index into the stocks of activeStocks for the highlighted search match; -1 means nothing is
     * selected.
     */
    private var selectedIndex: Int = -1
    /**
     * Holds the last search-count toast so it can be cancelled before the next one is shown, which
     * stops toasts from queuing while the user types.
     */
    private var toast: Toast? = null
    /**
     * Built on the first menu tap and reused after that; dismissed in onDestroyView.
     */
    private var filterMenu: ActionMenu? = null

    /**
     * Empties the query without submitting it and drops focus. Because the query changes,
     * onQueryTextChange runs with an empty string, which also resets the memo filter.
     */
    private fun clearSearch() {
        val sv = searchView
        if (sv != null) {
            sv.setQuery("", false)
            sv.clearFocus()
        }
    }

    private val navigationListener = BottomNavigationView.OnNavigationItemSelectedListener { item: MenuItem ->
        onNavigationItemSelected(item)
    }

    /**
     * Fires whenever loadState changes, and that may happen off the main thread because the state
     * is set inside scope.launch. So the UI work is posted with runOnUiThread. Values that are not
     * a LoadState are ignored.
     */
    private val dataChangeCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            if (sender is ObservableField<*>) {
                val value = sender.get()
                if (value is StockViewModel.LoadState) {
                    requireActivity().runOnUiThread {
                        applyFilterState(value, appViewModel.monthFilter)
                    }
                }
            }
        }
    }

    private val refreshListener = SwipeRefreshLayout.OnRefreshListener {
        doReload()
    }

    private val queryListener = object : SearchView.OnQueryTextListener {

        override fun onQueryTextSubmit(query: String?): Boolean {
            if (mainActivity != null) {
                ViewUtils.hideKeyboard(mainActivity!!)
            }
            return true
        }

        // Runs on every keystroke. The memo filter is applied and awaited before anything else, so
        // the count and match index read below already reflect the new text. An empty query is
        // passed as null to clear the memo.
        override fun onQueryTextChange(newText: String?): Boolean {
            val avm = appViewModel
            runBlocking {
                scope.async {
                    avm.applyMemo(if (newText == "") null else newText)
                }.await()
            }

            // 選択中の項目をクリアする
            selectedIndex = -1

            // Both values are read through the current load state, so a search affects only the
            // list that is on screen.
            val stockList = activeStocks
            val listView = activeListView
            val count = stockList.countMatching()
            // The toast and analytics event are only for non-empty text, so clearing the box
            // refreshes the list without any message.
            if (newText != "" && newText != null) {
                mainActivity!!.withAnalytics {
                    it.logSearch(newText)
                }
                if (toast != null) {
                    toast!!.cancel()
                }
                toast = Toast.makeText(
                    activity,
                    String.format(
                        resources.getString(R.string.search_result),
                        count
                    ),
                    Toast.LENGTH_SHORT
                )
                // Sets the toast near the top of the screen, with a vertical margin of 0.2 of the
                // screen height, so it does not sit over the keyboard.
                toast!!.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, 0)
                toast!!.setMargin(0f, 0.2f)
                toast!!.show()
            }
            if (listView.adapter != null) {
                listView.adapter!!.notifyDataSetChanged()
            }
            // The arrow buttons are usable only when something matches. With a count of 0 both are
            // disabled and no item gets selected.
            if (count > 0) {
                if (moveUpButton != null) {
                    moveUpButton!!.isEnabled = true
                }
                if (moveDownButton != null) {
                    moveDownButton!!.isEnabled = true
                }

                // 最初の項目を選択する
                selectItem(
                    stockList.findMatchIndex(
                        null,
                        true, true
                    )
                )
            } else {
                if (moveUpButton != null) {
                    moveUpButton!!.isEnabled = false
                }
                if (moveDownButton != null) {
                    moveDownButton!!.isEnabled = false
                }
            }
            return true
        }
    }

    /**
     * Moves the highlight from the old index to the new one and scrolls the list to the new item.
     * With index -1 only the old highlight is cleared. The adapter is refreshed only when the
     * index actually changes, but the scroll is done every time, so re-selecting the same item
     * brings it back into view.
     */
    private fun selectItem(index: Int) {
        val stockList = activeStocks
        val listView = activeListView
        if (selectedIndex != index) {

            // リスト上の選択状態を更新する
            if (selectedIndex >= 0) {
                stockList.stocks[selectedIndex].setHighlighted(false)
            }
            if (index >= 0) {
                stockList.stocks[index].setHighlighted(true)
            }
            listView.adapter!!.notifyDataSetChanged()
            selectedIndex = index
        }
        if (selectedIndex >= 0) {

            // 選択された項目までナビゲートする
            listView.scrollToPosition(selectedIndex)
        }
    }

    /**
     * Does nothing until a search has selected an item. It asks the stock list for the next match
     * after selectedIndex in the given direction. A negative result, meaning there is no further
     * match, leaves the current selection unchanged.
     */
    private fun moveSelection(forward: Boolean) {
        if (selectedIndex < 0) {
            return
        }
        val index = activeStocks.findMatchIndex(
            selectedIndex,
            forward, true
        )
        if (index >= 0) {
            selectItem(index)
        }
    }

    /**
     * In the MONITORING_TARGETS state this gives the enabled entries; in every other state it
     * gives the filtered entries. It must stay paired with activeListView so that indices match
     * what is shown.
     */
    private val activeStocks: StockList
        get() {
            val avm = appViewModel
            return if (avm.loadState.get() == StockViewModel.LoadState.MONITORING_TARGETS) {
                avm.enabledEntries
            } else {
                avm.filteredEntries
            }
        }

    /**
     * The monitoring-target state uses the stockList view, and every other state uses
     * stockListView.
     */
    private val activeListView: StockListView
        get() {
            return if (appViewModel.loadState.get() ==
                StockViewModel.LoadState.MONITORING_TARGETS) {
                binding!!.stockList
            } else {
                binding!!.stockListView
            }
        }

    private fun getFilterLabel(month: Int): String {
        return ViewUtils.getMonthString(month)
    }

    /**
     * Changing the title also clears the search and hides the keyboard, so any state or filter
     * change drops the current query.
     */
    private fun updateTitle(state: StockViewModel.LoadState, filter: StockViewModel.MonthFilter) {
        val activity = mainActivity!!
        activity.title = buildTitle(state, filter)
        clearSearch()
        // キーボードを隠す
        ViewUtils.hideKeyboard(activity)
    }

    /**
     * Skips the LOADING state and the case where the view is already destroyed. Otherwise it
     * selects the navigation item for the state and rebuilds the title. It is called from onResume
     * and from dataChangeCallback.
     */
    private fun applyFilterState(state: StockViewModel.LoadState, filter: StockViewModel.MonthFilter) {
        // ロード中の場合、処理を終了する
        if (state == StockViewModel.LoadState.LOADING) {
            return
        }
        // バインディングがない場合も処理を終了する
        val currentBinding = binding ?: return
        // ステートに応じてナビゲーションの選択状態を切り替える
        val itemId = if (state == StockViewModel.LoadState.MONITORING_TARGETS) {
            R.id.navigation_monitoring_targets
        } else {
            R.id.navigation_all_stocks
        }
        // The item is set only when it differs, because setting selectedItemId calls the
        // navigation listener, which writes loadState again.
        if (currentBinding.bottomNavigation.selectedItemId != itemId) {
            binding!!.bottomNavigation.selectedItemId = itemId
        }
        // タイトルを切り替える
        updateTitle(state, filter)
    }

    /**
     * With no month filter, the title is the plain title for the state. Otherwise a month label is
     * built from the filter's offset. For example, NEXT_MONTH calls getFilterLabel(1).
     */
    private fun buildTitle(state: StockViewModel.LoadState, filter: StockViewModel.MonthFilter): String {

        if (filter == StockViewModel.MonthFilter.NONE) {
            return if (state == StockViewModel.LoadState.MONITORING_TARGETS) {
                resources.getString(R.string.title_monitoring_targets)
            } else {
                resources.getString(R.string.title_all_stocks)
            }
        }

        // タイトルを構築する
        val sb: StringBuilder
        // Any filter not listed here, other than NONE, throws.
        val label = when (filter) {
            StockViewModel.MonthFilter.CURRENT_MONTH -> getFilterLabel(0)
            StockViewModel.MonthFilter.NEXT_MONTH -> getFilterLabel(1)
            StockViewModel.MonthFilter.NEXT_MONTH2 -> getFilterLabel(2)
            StockViewModel.MonthFilter.NEXT_MONTH3 -> getFilterLabel(3)
            StockViewModel.MonthFilter.NEXT_MONTH4 -> getFilterLabel(4)
            else -> throw IllegalArgumentException("unknown filter")
        }
        // The if expression yields the suffix string, and the let after it appends that suffix to
        // whichever builder the chosen branch filled. So the monitoring title reads as the targets
        // title, the particle, the label and then the fixed suffix, while the other title reads as
        // the label followed by the resource string.
        return if (state == StockViewModel.LoadState.MONITORING_TARGETS) {
            sb = StringBuilder()
            sb.append(resources.getString(R.string.title_monitoring_targets))
            sb.append('の')
            sb.append(label)
            "月優待銘柄"
        } else {
            sb = StringBuilder()
            sb.append(label)
            requireActivity().getString(R.string.title_n_month_stocks)
        }.let {
            sb.append(it)
        }.toString()
    }

    /**
     * Returning true lets the navigation bar show the item as selected. The state change is
     * launched and not awaited, and its UI effects arrive later through dataChangeCallback.
     */
    private fun onNavigationItemSelected(item: MenuItem): Boolean {
        val loadState = appViewModel.loadState
        val id = item.itemId
        return when {
            id == R.id.navigation_all_stocks -> { // 「全銘柄」がクリックされた場合
                scope.launch {
                    loadState.set(StockViewModel.LoadState.ALL_STOCKS)
                }
                true
            }
            id == R.id.navigation_monitoring_targets -> { // 「監視対象」がクリックされた場合
                scope.launch {
                    loadState.set(StockViewModel.LoadState.MONITORING_TARGETS)
                }
                true
            }
            else -> false
        }
    }

    private fun onMoveDownClick(view: View) {
        moveSelection(true)
    }

    private fun onMoveUpClick(view: View) {
        moveSelection(false)
    }

    /**
     * The dialog callback receives null when nothing was chosen, and nothing is cleared in that
     * case. After the clear finishes, both adapters are refreshed because either list may show the
     * changed entries.
     */
    private fun showClearDialog(): Boolean {

        // ダイアログを表示する
        val dialog = ClearDialogFragment()
        dialog.setCallback {
            if (it != null) {
                // 監視対象をクリアする
                val avm = appViewModel
                scope.launch {
                    avm.clearTargets(it)
                    mainActivity!!.runOnUiThread {
                        binding!!.stockList.adapter!!.notifyDataSetChanged()
                        binding!!.stockListView.adapter!!.notifyDataSetChanged()

                        // メインアクティビティにトーストを出させる
                        ViewUtils.showToast(mainActivity!!, resources.getString(R.string.clear_target_finished))
                        // アナリティクスにトラッキングイベントを送信する
                        mainActivity!!.withAnalytics {
                            it.logClear()
                        }
                    }
                }
            }
        }
        showDialog(dialog)

        return true
    }

    /**
     * Can be triggered by the swipe gesture or from the menu. The spinner is turned on here so
     * that both paths show it, and it is turned off only after the reload has finished.
     */
    private fun doReload(): Boolean {
        binding!!.swipeRefresh.isRefreshing = true
        // 監視対象を再び取得する
        val avm = appViewModel
        scope.launch {
            avm.reload()
            // The screen may have been left while reloading; a gone screen has nothing to refresh.
            val activity = activity ?: return@launch
            activity.runOnUiThread {
                // The view may have been destroyed during the reload, which set binding to null;
                // in that case there are no adapters or spinner left to update.
                if (binding == null) return@runOnUiThread
                binding!!.stockList.adapter!!.notifyDataSetChanged()
                binding!!.stockListView.adapter!!.notifyDataSetChanged()
                binding!!.swipeRefresh.isRefreshing = false
                // アナリティクスにトラッキングイベントを送信する
                mainActivity!!.withAnalytics {
                    it.logReload()
                }
            }
        }
        return true
    }

    /**
     * The saved lists are read on the coroutine scope, and the dialog is filled on the UI thread.
     * Each saved entry is paired with the current stocks in a TargetListSummary for display, so
     * stocks must already be loaded. A null choice from the dialog deletes nothing.
     */
    private fun showRemoveSavedDialog(): Boolean {
        val dialog = RemoveSavedTargetsDialogFragment()
        val avm = appViewModel
        scope.launch {
            val savedEntries = avm.listSaved()
            val stocks = avm.stocks!!
            requireActivity().runOnUiThread {
                // タイトルを構築する
                dialog.setTitle(resources.getString(R.string.title_remove_saved_targets))
                // 保存済みターゲットの一覧をダイアログへ渡す
                dialog.setList(ArrayList<TargetListSummary>(savedEntries.size).apply {
                    savedEntries.forEach { targets ->
                        add(TargetListSummary(stocks, targets))
                    }
                })
                // ダイアログが閉じたタイミングで呼び出すコールバックを設定する
                dialog.setCallback {
                    if (it != null) {
                        // 保存済みターゲットを削除する
                        scope.launch {
                            avm.deleteSaved(it)
                            mainActivity!!.runOnUiThread {
                                // 処理が完了した旨をトーストで表示する
                                ViewUtils.showToast(
                                    mainActivity!!,
                                    resources.getString(R.string.remove_saved_targets_finished)
                                )
                            }
                        }
                    }
                }
                showDialog(dialog)
            }
        }
        return true
    }

    /**
     * Follows the same load-then-show flow as showRemoveSavedDialog. After a restore, both
     * adapters are refreshed because the restored targets change what either list shows.
     */
    private fun showRestoreSavedDialog(): Boolean {
        val dialog = RestoreSavedTargetsDialogFragment()
        val avm = appViewModel
        scope.launch {
            val savedEntries = avm.listSaved()
            val stocks = avm.stocks!!
            requireActivity().runOnUiThread {
                // タイトルを構築する
                dialog.setTitle(resources.getString(R.string.title_restore_saved_targets))
                // 保存済みターゲットの一覧をダイアログへ渡す
                dialog.setList(ArrayList<TargetListSummary>(savedEntries.size).apply {
                    savedEntries.forEach { targets ->
                        add(TargetListSummary(stocks, targets))
                    }
                })
                // ダイアログが閉じたタイミングで呼び出すコールバックを設定する
                dialog.setCallback {
                    if (it != null) {
                        // 保存済みターゲットを復元する
                        scope.launch {
                            avm.restoreSaved(it)
                            // リスト表示を更新する
                            mainActivity!!.runOnUiThread {
                                binding!!.stockList.adapter!!.notifyDataSetChanged()
                                binding!!.stockListView.adapter!!.notifyDataSetChanged()

                                // 保存済みターゲットを復元した旨をトーストで表示する
                                ViewUtils.showToast(
                                    mainActivity!!,
                                    resources.getString(R.string.restore_saved_targets_finished)
                                )
                            }
                        }
                    }
                }
                showDialog(dialog)
            }
        }
        return true
    }

    /**
     * Reads how many lists are already saved before it picks a dialog.
     */
    private fun showSaveTargetsDialog(): Boolean {
        val avm = appViewModel
        scope.launch {
            val savedEntries = avm.listSaved()
            mainActivity!!.runOnUiThread {
                val dialog: CallbackDialogFragment<*>
                // With 40 or more saved lists, only a message dialog is shown and no save callback
                // is set. Below that, the save dialog is shown, and a non-null result saves the
                // current targets under it.
                if (savedEntries.size >= 40) {
                    // 保存できない旨のメッセージを表示する
                    dialog = MessageDialogFragment().apply {
                        setMessage(this@StockListFragment.resources.getString(R.string.message_too_many_saved_targets))
                    }
                } else {
                    // タイトルを構築する
                    dialog = SaveTargetsDialogFragment()
                    dialog.setTitle(resources.getString(R.string.title_save_targets))
                    dialog.setMessage(resources.getString(R.string.message_save_targets))
                    // ダイアログが閉じたタイミングで呼び出すコールバックを設定する
                    dialog.setCallback {
                        if (it != null) {
                            // 現在のターゲットを保存する
                            scope.launch {
                                avm.saveCurrent(it)
                                mainActivity!!.runOnUiThread {
                                    // 処理が完了した旨をトーストで表示する
                                    ViewUtils.showToast(
                                        mainActivity!!,
                                        resources.getString(R.string.save_targets_finished)
                                    )
                                }
                            }
                        }
                    }
                }
                showDialog(dialog)
            }
        }
        return true
    }

    /**
     * Applies the month filter first and then reads the state, so the title is built from the
     * state that exists after filtering. Both adapters are refreshed because either list may
     * depend on the filter.
     */
    private fun setFilter(filter: StockViewModel.MonthFilter) {
        val avm = appViewModel
        scope.launch {
            avm.applyFilter(filter)
            val state = avm.loadState.get()
            requireActivity().runOnUiThread {
                updateTitle(state!!, filter)
                binding!!.stockList.adapter!!.notifyDataSetChanged()
                binding!!.stockListView.adapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * The map is read inside the coroutine and handed to the dialog on the UI thread.
     */
    private fun showLastUpdatedDialog(): Boolean {
        val dialog = LastUpdatedDialogFragment()
        val avm = appViewModel
        scope.launch {
            val updatedTimes = avm.lastModifiedMap
            requireActivity().runOnUiThread {
                dialog.setTitle(resources.getString(R.string.title_last_updated))
                dialog.setUpdatedTimes(updatedTimes)
                showDialog(dialog)
            }
        }
        return true
    }

    /**
     * Only the action-menu item is handled here, and every other item goes to the superclass. The
     * menu lambda is built once, on the first tap. It maps each menu id to an action: the
     * month-filter ids call setFilter, and any id not listed does nothing.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.menu_action_menu) { // 「メニュー」がクリックされた場合
            val avm = appViewModel
            if (filterMenu == null) {
                filterMenu = ActionMenu(mainActivity!!, avm) {
                    when (it) {
                        R.id.menu_clear -> {
                            showClearDialog()
                            return@ActionMenu
                        }
                        R.id.menu_remove_saved_targets -> {
                            showRemoveSavedDialog()
                            return@ActionMenu
                        }
                        R.id.menu_reload -> {
                            doReload()
                            return@ActionMenu
                        }
                        R.id.menu_last_updated -> {
                            showLastUpdatedDialog()
                            return@ActionMenu
                        }
                        R.id.menu_save_targets -> {
                            showSaveTargetsDialog()
                            return@ActionMenu
                        }
                        R.id.menu_restore_saved_targets -> {
                            showRestoreSavedDialog()
                            return@ActionMenu
                        }
                        R.id.menu_show_all -> {
                            setFilter(StockViewModel.MonthFilter.NONE)
                        }
                        R.id.menu_show_current_month -> {
                            setFilter(StockViewModel.MonthFilter.CURRENT_MONTH)
                        }
                        R.id.menu_show_next_month -> {
                            setFilter(StockViewModel.MonthFilter.NEXT_MONTH)
                        }
                        R.id.menu_show_next_month2 -> {
                            setFilter(StockViewModel.MonthFilter.NEXT_MONTH2)
                        }
                        R.id.menu_show_next_month3 -> {
                            setFilter(StockViewModel.MonthFilter.NEXT_MONTH3)
                        }
                        R.id.menu_show_next_month4 -> {
                            setFilter(StockViewModel.MonthFilter.NEXT_MONTH4)
                        }
                    }

                    return@ActionMenu
                }
            }

            // The menu is anchored to the search view, so this relies on onCreateOptionsMenu
            // having set it.
            filterMenu!!.show(searchView!!)
            // イベントを消化する
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * From API 21 the four-argument ImageView constructor applies the style resource directly.
     * Older versions get the same style by wrapping the context in a theme.
     */
    private fun createArrowButton(): ImageView {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ImageView(context, null, 0, R.style.SearchView_CustomButton)
        } else {
            val themedContext = ContextThemeWrapper(
                mainActivity!!.applicationContext,
                R.style.SearchView_CustomButton
            )
            ImageView(themedContext, null, 0)
        }
    }

    /**
     * The callback is removed here and added again in onResume, so state changes are not handled
     * while the fragment is paused.
     */
    override fun onPause() {
        LogUtils.logDebug("** ListFragment.onPause")
        super.onPause()
        appViewModel.loadState.removeOnPropertyChangedCallback(dataChangeCallback)
    }

    /**
     * The callback is registered first, and then the current state is applied directly, because a
     * change made while paused would not have fired the callback.
     */
    override fun onResume() {
        LogUtils.logDebug("** ListFragment.onResume")
        super.onResume()
        val avm = appViewModel
        avm.loadState.addOnPropertyChangedCallback(dataChangeCallback)
        applyFilterState(avm.loadState.get()!!, avm.monthFilter)
        // ツールバーを更新する
        mainActivity!!.toolBar!!.showMenuIcon()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        LogUtils.logDebug("** ListFragment.onSaveInstanceState")
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.logDebug("** ListFragment.onCreate")

        // Needed for the host to call onCreateOptionsMenu and onOptionsItemSelected on this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // メニューを展開する
        inflater.inflate(R.menu.monitoring_target_menu, menu)

        val item = menu.findItem(R.id.search_menu_search_view)
        // If the action view is not a SearchView, none of the setup below runs, and the arrow
        // buttons stay null.
        searchView = item.actionView as SearchView
        if (searchView != null) {

            // オンスクリーンキーボードに「完了」ボタンを配置する
            searchView!!.imeOptions = EditorInfo.IME_ACTION_DONE

            // 下矢印ボタンを作成する
            moveDownButton = createArrowButton()
            moveDownButton!!.setImageDrawable(
                AppCompatResources.getDrawable(
                    requireActivity().applicationContext,
                    R.drawable.ic_keyboard_arrow_down
                )
            )
            moveDownButton!!.setOnClickListener { view -> onMoveDownClick(view) }

            // 上矢印ボタンを作成する
            moveUpButton = createArrowButton()
            moveUpButton!!.setImageDrawable(
                AppCompatResources.getDrawable(
                    requireActivity().applicationContext,
                    R.drawable.ic_keyboard_arrow_up
                )
            )
            moveUpButton!!.setOnClickListener { view -> onMoveUpClick(view) }

            // 矢印ボタンを検索欄に追加する
            val layout = searchView!!.findViewById<LinearLayout>(R.id.search_plate)!!
            // The buttons are placed at child positions 1 and 2 of the search plate, so the down
            // arrow comes before the up arrow.
            layout.addView(moveDownButton, 1)
            layout.addView(moveUpButton, 2)

            searchView!!.setIconifiedByDefault(true)
            searchView!!.setSubmitButtonEnabled(false)
            searchView!!.queryHint = requireContext().getString(R.string.search_menu_search_text)
            // The listener is attached after the buttons exist, so the null checks in
            // onQueryTextChange only matter when this setup was skipped.
            searchView!!.setOnQueryTextListener(queryListener)
        }
    }

    /**
     * Inflates the layout and connects the view model, listeners and dividers to both lists. The
     * layout manager is created only to supply the orientation for the shared divider decoration.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        LogUtils.logDebug(
            "** ListFragment.onCreateView savedInstanceState=" + (savedInstanceState != null) +
                " binding=" + (binding != null)
        )

        val avm = appViewModel
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_stock_list,
            container, false
        )
        binding!!.setViewModel(avm)

        binding!!.stockList.setInteractionListener(mainActivity)
        binding!!.stockListView.setInteractionListener(mainActivity)
        binding!!.bottomNavigation.setOnNavigationItemSelectedListener(navigationListener)
        binding!!.swipeRefresh.setOnRefreshListener(refreshListener)
        val layoutManager = LinearLayoutManager(activity)
        val dividerItemDecoration = DividerItemDecoration(
            context,
            layoutManager.orientation
        )
        binding!!.stockList.addItemDecoration(dividerItemDecoration)
        binding!!.stockListView.addItemDecoration(dividerItemDecoration)
        binding!!.swipeRefresh.setColorSchemeResources(R.color.colorAccent)
        return binding!!.root
    }

    /**
     * Detaches the listeners and unbinds before binding is set to null. Coroutine callbacks that
     * check for a null binding, such as the one in doReload, then skip their view updates.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        LogUtils.logDebug("** ListFragment.onDestroyView")
        binding!!.bottomNavigation.setOnNavigationItemSelectedListener(null)
        binding!!.swipeRefresh.setOnRefreshListener(null)
        binding!!.unbind()
        binding = null
        if (filterMenu != null) {
            filterMenu!!.dismiss()
        }
    }
}
