/*
 * Overrides VideoView measuring so the view takes its player's video width and height during
 * layout.
 */
package com.f1.shinSG.ui

import android.content.Context
import android.media.MediaPlayer
import android.util.AttributeSet
import android.widget.VideoView
import java.lang.reflect.Field

class CustomVideoView (context: Context?, attrs: AttributeSet?) : VideoView(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        try {
            // Size the view to the video by reading VideoView's private player; fall back to the default measuring.
            val field: Field = VideoView::class.java.getDeclaredField("mMediaPlayer")
            field.setAccessible(true)
            // Before a video opens the field is null, so this cast throws and the catch measures
            // normally.
            val player = field.get(this) as MediaPlayer

            // getDefaultSize keeps the video size only for UNSPECIFIED specs; AT_MOST and EXACTLY
            // use the spec size.
            setMeasuredDimension(
                getDefaultSize(player.videoWidth, widthMeasureSpec),
                getDefaultSize(player.videoHeight, heightMeasureSpec)
            )
        } catch (e: Exception) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
