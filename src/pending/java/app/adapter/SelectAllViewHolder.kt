/*
 * Row that switches between select all and deselect all; the label, the checkbox and the click
 * action all follow one isSelected flag.
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView
import app.R
import databinding.SelectAllBinding

class SelectAllViewHolder(
    private val binding: SelectAllBinding,
    private var onSelectClick: () -> Unit,
    private var onDeselectClick: () -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bindSelection(isSelected: Boolean) {
        binding.label.text = binding.root.context.getString(
            if (isSelected) R.string.deselect_all
            else R.string.select_all
        )
        binding.checkBox.isChecked = isSelected
        // The listener is replaced on each bind, so a click runs the callback for the state that
        // was bound last.
        binding.root.setOnClickListener {
            if (isSelected) onDeselectClick()
            else onSelectClick()
        }
    }

}
