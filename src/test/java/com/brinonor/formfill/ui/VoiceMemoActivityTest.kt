/*
 * Tests VoiceMemoActivity's recording list with Robolectric's MediaRecorder and MediaPlayer
 * shadows. The record helper starts recording and advances the main looper one second at a time so
 * the timer label counts up. It then writes bytes into the activity's current recording file and
 * stops. The first test records two memos, expects the newest first, plays it and deletes it. The
 * second swaps in a recorder shadow whose stop throws, and expects the recording dropped and the
 * recorder released. The third refuses the microphone permission.
 */
package com.brinonor.formfill.ui

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.media.MediaRecorder
import android.os.Looper
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import com.brinonor.formfill.R
import com.brinonor.formfill.clickDialogButton
import com.brinonor.formfill.view
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VoiceMemoActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    /** Records for [seconds]; the recorder shadow writes no audio, so the test writes it. */
    private fun VoiceMemoActivity.record(seconds: Long): File {
        view<Button>(R.id.btnRecord).performClick()
        assertEquals("正在录音...", view<TextView>(R.id.tvRecordStatus).text.toString())
        // Idling one second per step lets each timer tick run, so after 3 steps the label reads
        // "00:03" from the "00:%02d" format.
        repeat(seconds.toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        assertEquals(String.format("00:%02d", seconds), view<TextView>(R.id.tvRecordTime).text.toString())
        // currentRecordingFile is private, so it is read by reflection while recording is still
        // on, before the stopping click.
        val field = VoiceMemoActivity::class.java.getDeclaredField("currentRecordingFile")
        field.isAccessible = true
        val file = field.get(this) as File
        file.writeBytes(ByteArray(64))
        view<Button>(R.id.btnRecord).performClick()
        assertEquals("开始录音", view<Button>(R.id.btnRecord).text.toString())
        return file
    }

    /**
     * getView with no convert view builds a fresh row bound to that position, so its buttons can
     * be clicked without the ListView laying it out.
     */
    private fun ListView.row(position: Int) = adapter.getView(position, null, this)

    @Test
    fun recordsPlaysAndDeletesMemos() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Every data source gets media info of 3000 ms with no preparation delay, which
        // ShadowMediaPlayer needs before it can prepare and start.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }
        val activity = Robolectric.buildActivity(VoiceMemoActivity::class.java).setup().get()
        val list = activity.view<ListView>(R.id.listRecordings)

        val older = activity.record(2)
        val newer = activity.record(3)
        // The adapter's items are the files themselves, newest first: the 3-second memo, recorded
        // second, comes before the 2-second one.
        assertEquals(listOf(newer, older), (0 until list.adapter.count).map { list.adapter.getItem(it) })
        assertEquals(newer.nameWithoutExtension, list.row(0).findViewById<TextView>(R.id.tvRecordingName).text.toString())

        var played: ShadowMediaPlayer? = null
        // Captures the shadow of the player the play button creates, so its state can be checked.
        ShadowMediaPlayer.setCreateListener { _, shadow -> played = shadow }
        list.row(0).findViewById<Button>(R.id.btnPlay).performClick()
        assertEquals(ShadowMediaPlayer.State.STARTED, played!!.state)
        assertEquals("播放：${newer.nameWithoutExtension}", ShadowToast.getTextOfLatestToast())

        list.row(0).findViewById<Button>(R.id.btnDelete).performClick()
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        // Confirming deletes the file from storage and removes it from the adapter.
        assertFalse(newer.exists())
        assertEquals(listOf(older), (0 until list.adapter.count).map { list.adapter.getItem(it) })
    }

    /** A recorder stopped before it has any audio: stop() fails, as MediaRecorder's does then. */
    @Implements(MediaRecorder::class)
    class ShadowRecorderWithoutAudio : ShadowMediaRecorder() {
        /**
         * Throws on every call, so every stop in the test meets the failure.
         */
        @Implementation
        override fun stop(): Unit = throw RuntimeException("stop failed")
    }

    @Test
    @Config(shadows = [ShadowRecorderWithoutAudio::class])
    fun aRecordingStoppedAtOnceIsDiscardedAndTheRecorderReleased() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val activity = Robolectric.buildActivity(VoiceMemoActivity::class.java).setup().get()
        activity.view<Button>(R.id.btnRecord).performClick()
        // mediaRecorder is private; it is read after the first click, once recording has created
        // it.
        val recorder = VoiceMemoActivity::class.java.getDeclaredField("mediaRecorder")
            .apply { isAccessible = true }.get(activity) as MediaRecorder

        activity.view<Button>(R.id.btnRecord).performClick()
        // Although stop threw, the recorder ends released, the button returns to its start label
        // and no recording is listed.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).state)
        assertEquals("开始录音", activity.view<Button>(R.id.btnRecord).text.toString())
        assertEquals(0, activity.view<ListView>(R.id.listRecordings).adapter.count)
    }

    @Test
    fun aRefusedMicrophoneSaysSo() {
        val activity = Robolectric.buildActivity(VoiceMemoActivity::class.java).setup().get()
        // No permission is granted, so the click requests the microphone instead of recording.
        activity.view<Button>(R.id.btnRecord).performClick()
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals("需要麦克风权限才能录音", ShadowToast.getTextOfLatestToast())
        // The status falls back to its idle prompt.
        assertEquals("点击下方按钮开始录音", activity.view<TextView>(R.id.tvRecordStatus).text.toString())
    }
}
