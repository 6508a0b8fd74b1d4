/*
 * Filters the search view model's items by title as the search text changes. It then publishes a
 * search state and a result list through the view model's state and results holders.
 */
package app.shapes

import android.content.Context

import rb.ListState
import ub.SearchState
import ub.StateChange
import app.profile.TextUtils

class SearchTextHandler(val fragment: SearchFragment) : (Context, String) -> Unit {
    override fun invoke(context: Context, text: String) {
        val vm = fragment.searchViewModel

        // Only react when the search text actually changed
        if (vm.searchText != text) {
            vm.searchText = text
            // Blank or whitespace-only text skips filtering, shows allItems and sets the state to
            // DONE.
            if (text.isBlank()) {
                vm.state.value = StateChange.Status(SearchState.DONE)
                vm.results.value = vm.allItems
            } else {
                vm.state.value = StateChange.Status(SearchState.SEARCHING)
                // Items with a null title are matched as an empty string. When nothing matches,
                // the list holds a single EmptyState marker instead of being empty.
                val results = mutableListOf<Any>().apply {
                    addAll(vm.items.filter { item -> TextUtils.matches(item.title ?: "", text) })
                    if (isEmpty()) {
                        clear()
                        add(ListState.EmptyState)
                    }
                }
                vm.results.value = results
            }
        }
    }
}
