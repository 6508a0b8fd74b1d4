/*
 * User row holder that greys out group entries and lets only non-group entries be selected. A
 * click calls the select or deselect callback depending on whether the checkbox is already
 * checked.
 */
package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import databinding.UserBinding
import model.UserModels.User

class UserViewHolder(
    private val useSelection: Boolean,
    private val binding: UserBinding,
    private val onItemSelected: (User) -> Unit,
    private val onItemDeselected: (User) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bindUser(binding: UserBinding, user: User) {
        // A user counts as a group only when members is non-null and non-empty.
        val isGroup = user.members?.isNotEmpty() == true
        if (isGroup) {
            binding.checkBox.visibility = View.GONE
            this.binding.subtitle.alpha = 0.3f
            this.binding.title.alpha = 0.3f
            this.binding.badge.alpha = 0.3f
            // Clearing the listener stops a recycled row from keeping the click action of the user
            // it showed before.
            binding.root.setOnClickListener(null)
        } else {
            binding.checkBox.visibility = View.VISIBLE
            this.binding.subtitle.alpha = 1f
            this.binding.title.alpha = 1f
            this.binding.badge.alpha = 1f
            binding.root.setOnClickListener {
                if (!binding.checkBox.isChecked) {
                    onItemSelected(user)
                } else {
                    onItemDeselected(user)
                }
            }
        }
    }

}
