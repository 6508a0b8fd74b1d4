/*
 * Holder that wraps an item layout and keeps its binding public for callers.
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemBinding

class BindingViewHolder(val binding: ItemBinding) : RecyclerView.ViewHolder(binding.root)
