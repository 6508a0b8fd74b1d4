/*
 * Holder that only wraps a placeholder layout's root view and keeps no binding.
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView
import databinding.PlaceholderBinding

class BasicViewHolder(binding: PlaceholderBinding) : RecyclerView.ViewHolder(binding.root)
