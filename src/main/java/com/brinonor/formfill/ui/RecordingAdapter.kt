/*
 * Shows a list of files as rows, each with its base name, its last-modified time and play and
 * delete buttons. The adapter never changes the list itself. Each button passes that row's file to
 * the caller's callback, and the caller decides what playing or deleting means.
 */
package com.brinonor.formfill.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.TextView
import com.brinonor.formfill.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RecordingAdapter(
    private val items: List<File>,
    private val onPlay: (File) -> Unit,
    private val onDelete: (File) -> Unit
) : BaseAdapter() {

    override fun getCount(): Int = items.size
    override fun getItem(pos: Int): File = items[pos]
    /**
     * The id is the row position, so ids move whenever the list changes.
     */
    override fun getItemId(pos: Int): Long = pos.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is reused as is. Every field and listener is set again below, so nothing
        // from an earlier file stays on it.
        val view = convertView ?: LayoutInflater.from(parent.context)
            .inflate(R.layout.item_recording, parent, false)

        val file = items[position]
        view.findViewById<TextView>(R.id.tvRecordingName).text = file.nameWithoutExtension
        // This shows the last-modified time, not a length; for example "03-07 14:05".
        view.findViewById<TextView>(R.id.tvRecordingDuration).text =
            SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(Date(file.lastModified()))

        // Setting the listeners on each bind replaces those left on a recycled row by its previous
        // file.
        view.findViewById<Button>(R.id.btnPlay).setOnClickListener { onPlay(file) }
        view.findViewById<Button>(R.id.btnDelete).setOnClickListener { onDelete(file) }

        return view
    }
}
