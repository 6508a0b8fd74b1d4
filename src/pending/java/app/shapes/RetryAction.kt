/*
 * Ignores the given chat and asks the search view model to retry.
 */
package app.shapes

import rb.ChatModels.Chat

class RetryAction(val fragment: SearchFragment) : (item: Chat) -> Unit {
    override fun invoke(chat: Chat) {
        fragment.searchViewModel.retry()
    }
}
