/*
 * Callback that takes one loaded image as an untyped result, puts it in a single-item list, and
 * sets the chat avatar to a profile bitmap rendered from that list, seeded by the chat id.
 */
package app.adapter

import android.graphics.Bitmap
import databinding.ChatItemBinding
import model.ChatModels.Chat
import app.profile.ProfileImageRenderer

class AvatarImageBinder(
    private val binding: ChatItemBinding,
    private val chat: Chat,
) : (Any?) -> Unit {

    override fun invoke(bitmapResult: Any?) {
        val images = listOf(bitmapResult as Bitmap)

        binding.avatar.setImageBitmap(
            ProfileImageRenderer.createProfileBitmap(
                context = binding.root.context,
                seed = chat.id,
                images = images
            )
        )
    }
}
