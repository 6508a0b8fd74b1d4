/*
 * Callback that takes a possibly null list of loaded bitmaps and sets the chat avatar. With no
 * bitmaps, it asks the holder to compose an avatar from random placeholders. Otherwise it adds
 * placeholders to the loaded bitmaps and renders them together, seeded by the chat id.
 */
package app.adapter

import android.graphics.Bitmap
import android.widget.ImageView
import databinding.ChatItemBinding
import model.ChatModels.Chat
import app.profile.ProfileImageRenderer

class AvatarListBinder(
    private val binding: ChatItemBinding,
    private val holder: SelectableViewHolder,
    private val chat: Chat,
) : (Any?) -> Unit {

    override fun invoke(avatarsResult: Any?) {
        @Suppress("UNCHECKED_CAST")
        val bitmaps = avatarsResult as List<Bitmap>?

        val avatarView: ImageView
        val avatar: Bitmap
        if (bitmaps.isNullOrEmpty()) {
            avatarView = binding.avatar
            avatar = holder.composeAvatar(binding.root.context, chat)
        } else {
            // Fill up the loaded avatars with random placeholder avatars
            val avatars = bitmaps.toMutableList()
            // For example, avatarCount 3 with 1 loaded bitmap gives min(2, 4) - 1 = 1 extra
            // placeholder.
            val extraCount = holder.countExtraAvatars(chat, bitmaps.size)
            repeat(extraCount) {
                avatars.add(holder.randomAvatar(binding.root.context))
            }
            avatar = ProfileImageRenderer.createProfileBitmap(
                context = binding.root.context,
                seed = chat.id,
                images = avatars.toMutableList()
            )
            avatarView = binding.avatar
        }
        avatarView.setImageBitmap(avatar)
    }
}
