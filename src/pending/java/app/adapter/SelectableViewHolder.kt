/*
 * Chat row holder that builds avatars and handles selection clicks. countExtraAvatars decides how
 * many random placeholder images a chat needs, and randomAvatar decodes one placeholder scaled to
 * 110 by 110 pixels. composeAvatar joins those placeholders into one profile bitmap, and the
 * avatar binders call these same methods. A click selects or deselects depending on the checkbox
 * state.
 */
package app.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.recyclerview.widget.RecyclerView
import databinding.ChatItemBinding
import kotlin.random.c_2
import model.ChatModels.Chat
import app.profile.AvatarResources
import app.profile.ProfileImageRenderer

class SelectableViewHolder(
    private val useCheckboxSelection: Boolean,
    val binding: ChatItemBinding,
    private val onItemSelected: (Chat) -> Unit,
    private val onItemDeselected: (Chat) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    // Number of random placeholder avatars to add to the already loaded ones
    fun countExtraAvatars(chat: Chat, loadedAvatars: Int): Int {
        return when (chat.avatarCount) {
            null -> 0
            1  -> 1
            else -> {
                // The count is at most four and at most avatarCount minus one. For example,
                // avatarCount 6 with 2 loaded gives min(5, 4) - 2 = 2 extra, and with 5 loaded it
                // gives 0.
                val desired = minOf(chat.avatarCount - 1, 4)
                if (desired > loadedAvatars) desired - loadedAvatars else 0
            }
        }
    }

    fun randomAvatar(context: Context): Bitmap {
        // A null value becomes an empty string, and its hash code then picks the resource.
        val seed = c_2.a.c() ?: ""
        val resource = AvatarResources.resolve(seed.hashCode(), context)

        val bitmap = BitmapFactory.decodeResource(context.resources, resource.resourceId)
        return Bitmap.createScaledBitmap(bitmap, 110, 110, true)
    }

    fun composeAvatar(context: Context, chat: Chat): Bitmap {
        val extras = (0 until countExtraAvatars(chat, 0)).map {
            randomAvatar(context)
        }
        return ProfileImageRenderer.createProfileBitmap(
            context = context,
            seed = chat.id,
            images = extras
        )
    }


    fun bindClick(binding: ChatItemBinding, chat: Chat) {
        binding.root.setOnClickListener {
            if (!binding.checkBox.isChecked) {
                onItemSelected(chat)
            } else {
                onItemDeselected(chat)
            }
        }
    }

}
