/*
 * Records microphone audio into timestamped .m4a files and lists them, newest first, so they can
 * be played back or deleted. The record button first checks the audio permission and then switches
 * between startRecording and stopRecording, depending on isRecording. While recording, a runnable
 * on the main looper counts the elapsed seconds. The recordings list is shared with
 * RecordingAdapter, so each change to it is followed by notifyDataSetChanged. onDestroy stops any
 * active recording and releases the player.
 */
package com.brinonor.formfill.ui

import android.Manifest
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.brinonor.formfill.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 语音备忘录
 */
class VoiceMemoActivity : AppCompatActivity() {

    companion object {
        private const val REQUEST_AUDIO = 1002
    }

    /**
     * Non-null only between startRecording and stopRecording.
     */
    private var mediaRecorder: MediaRecorder? = null
    private var mediaPlayer: MediaPlayer? = null
    private var isRecording = false
    /**
     * Set in startRecording. stopRecording nulls it early when stop fails, so the discarded file
     * is never added to the list.
     */
    private var currentRecordingFile: File? = null
    private var recordingSeconds = 0
    private val timerHandler = Handler(Looper.getMainLooper())
    /**
     * Reschedules itself every 1000 ms until removed. For example, after 75 ticks it shows 75/60 =
     * 1 and 75%60 = 15, so the text reads "01:15".
     */
    private val timerRunnable = object : Runnable {
        override fun run() {
            recordingSeconds++
            val min = recordingSeconds / 60
            val sec = recordingSeconds % 60
            tvRecordTime.text = String.format("%02d:%02d", min, sec)
            timerHandler.postDelayed(this, 1000)
        }
    }

    private lateinit var tvRecordStatus: TextView
    private lateinit var tvRecordTime: TextView
    private lateinit var btnRecord: Button
    private lateinit var listRecordings: ListView
    private lateinit var adapter: RecordingAdapter
    private val recordings = mutableListOf<File>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_voice_memo)

        supportActionBar?.apply {
            title = "语音备忘录"
            setDisplayHomeAsUpEnabled(true)
        }

        tvRecordStatus = findViewById(R.id.tvRecordStatus)
        tvRecordTime = findViewById(R.id.tvRecordTime)
        btnRecord = findViewById(R.id.btnRecord)
        listRecordings = findViewById(R.id.listRecordings)

        // The adapter holds the same mutable list, so the list and the adapter must change
        // together.
        adapter = RecordingAdapter(recordings, { file -> playRecording(file) }, { file -> deleteRecording(file) })
        listRecordings.adapter = adapter

        loadRecordings()

        btnRecord.setOnClickListener {
            // When permission is missing, recording starts later, from onRequestPermissionsResult,
            // rather than here.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECORD_AUDIO), REQUEST_AUDIO)
            } else {
                if (isRecording) stopRecording() else startRecording()
            }
        }
    }

    private fun startRecording() {
        // Falls back to internal storage when no external directory is available. loadRecordings
        // makes the same choice, so it finds these files again.
        val dir = getExternalFilesDir("recordings") ?: filesDir
        val sdf = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA)
        val file = File(dir, "录音_${sdf.format(Date())}.m4a")
        currentRecordingFile = file

        // On API 31 and above, the recorder is built with this activity as its context.
        mediaRecorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            MediaRecorder(this)
        } else {
            @Suppress("DEPRECATION") MediaRecorder()
        }.apply {
            // MediaRecorder requires this order: source, then format, then encoder and output
            // file, then prepare before start. Any other order throws IllegalStateException.
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            setOutputFile(file.absolutePath)
            prepare()
            start()
        }

        isRecording = true
        recordingSeconds = 0
        tvRecordTime.text = "00:00"
        tvRecordStatus.text = "正在录音..."
        btnRecord.text = "停止录音"
        // The first tick comes one second after starting, to match the "00:00" shown just above.
        timerHandler.postDelayed(timerRunnable, 1000)
    }

    private fun stopRecording() {
        // The timer is removed first, so the counter freezes at the recorded length.
        timerHandler.removeCallbacks(timerRunnable)
        try {
            mediaRecorder?.stop()
        } catch (e: Exception) {
            // 停止失败时丢弃这次录音文件
            currentRecordingFile?.delete()
            currentRecordingFile = null
        } finally {
            // Released even when stop failed, so the microphone is always freed.
            mediaRecorder?.release()
        }
        mediaRecorder = null
        isRecording = false
        tvRecordStatus.text = "点击下方按钮开始录音"
        btnRecord.text = "开始录音"

        // Only a file that exists and is not empty is inserted at index 0. This keeps the
        // newest-first order that loadRecordings sets up.
        currentRecordingFile?.let { file ->
            if (file.exists() && file.length() > 0) {
                recordings.add(0, file)
                adapter.notifyDataSetChanged()
            }
        }
        currentRecordingFile = null
    }

    private fun playRecording(file: File) {
        // Any previous player is stopped and released first, so at most one clip plays at a time.
        mediaPlayer?.apply { if (isPlaying) stop(); release() }
        mediaPlayer = MediaPlayer().apply {
            setDataSource(file.absolutePath)
            prepare()
            start()
            // On completion the player is released and the field is cleared, so neither a later
            // play nor onDestroy touches a released player.
            setOnCompletionListener { release(); mediaPlayer = null }
        }
        Toast.makeText(this, "播放：${file.nameWithoutExtension}", Toast.LENGTH_SHORT).show()
    }

    private fun deleteRecording(file: File) {
        AlertDialog.Builder(this)
            .setTitle("删除录音")
            .setMessage("确定删除「${file.nameWithoutExtension}」？")
            .setPositiveButton("删除") { _, _ ->
                file.delete()
                // The entry is removed from the shared list after the user confirms, and the
                // adapter is refreshed.
                recordings.remove(file)
                adapter.notifyDataSetChanged()
            }
            .setNegativeButton("取消", null)
            .show()
    }

    private fun loadRecordings() {
        val dir = getExternalFilesDir("recordings") ?: filesDir
        recordings.clear()
        // listFiles returns null when the directory cannot be read, and in that case the list
        // stays empty. Otherwise, .m4a files are sorted newest first by modification time.
        dir.listFiles { f -> f.extension == "m4a" }?.let {
            recordings.addAll(it.sortedByDescending { f -> f.lastModified() })
        }
        adapter.notifyDataSetChanged()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // firstOrNull handles an empty grantResults array, as from a cancelled request, which
        // falls through to the toast.
        if (requestCode == REQUEST_AUDIO && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            startRecording()
        } else {
            Toast.makeText(this, "需要麦克风权限才能录音", Toast.LENGTH_LONG).show()
        }
    }

    override fun onSupportNavigateUp(): Boolean { finish(); return true }

    override fun onDestroy() {
        super.onDestroy()
        // A recording still running when the activity ends is finalized, or else discarded if stop
        // fails.
        if (isRecording) stopRecording()
        mediaPlayer?.release()
        timerHandler.removeCallbacks(timerRunnable)
    }
}
