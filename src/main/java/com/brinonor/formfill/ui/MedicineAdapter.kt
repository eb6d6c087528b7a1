/*
 * Fills a ListView with rows of medicine reminders from a fixed list, showing name, time, optional
 * dosage and an enabled switch. Switch changes and delete taps are passed to the caller's
 * callbacks, so this adapter never changes the list itself.
 */
package com.brinonor.formfill.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.Switch
import android.widget.TextView
import com.brinonor.formfill.R
import com.brinonor.formfill.data.MedicineReminder

class MedicineAdapter(
    private val items: List<MedicineReminder>,
    private val onToggle: (MedicineReminder, Boolean) -> Unit,
    private val onDelete: (MedicineReminder) -> Unit
) : BaseAdapter() {
    override fun getCount() = items.size
    override fun getItem(pos: Int) = items[pos]
    /**
     * Row ids come from each reminder's own id, not its position.
     */
    override fun getItemId(pos: Int) = items[pos].id.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses a recycled row when the list offers one, so every field below must be reset for
        // the current item.
        val view = convertView ?: LayoutInflater.from(parent.context)
            .inflate(R.layout.item_medicine_reminder, parent, false)
        val item = items[position]
        view.findViewById<TextView>(R.id.tvMedicineName).text = item.name
        // Pads both parts to two digits, so hour 8 and minute 5 show as "08:05".
        view.findViewById<TextView>(R.id.tvMedicineTime).text = String.format("%02d:%02d", item.hour, item.minute)
        val tvDosage = view.findViewById<TextView>(R.id.tvMedicineDosage)
        tvDosage.text = if (item.dosage.isNotBlank()) item.dosage else ""
        // Blank or whitespace-only dosages hide the line instead of leaving an empty gap.
        tvDosage.visibility = if (item.dosage.isNotBlank()) View.VISIBLE else View.GONE
        val switch = view.findViewById<Switch>(R.id.switchEnabled)
        // Removing the old listener first keeps setting isChecked on a recycled row from firing
        // onToggle for the item it showed before.
        switch.setOnCheckedChangeListener(null)
        switch.isChecked = item.enabled
        switch.setOnCheckedChangeListener { _, checked -> onToggle(item, checked) }
        view.findViewById<Button>(R.id.btnDeleteReminder).setOnClickListener {
            onDelete(item)
        }
        return view
    }
}
