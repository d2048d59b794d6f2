/*
 * Hosts a libretro GL emulator view inside a FrameLayout and drives it: loading a game, forwarding
 * controls, applying cheats and saving or restoring state files. loadGame must run first, because
 * it creates both the GLRetroView and the Storage that every save, load and cheat call goes
 * through; before that, those calls report errors or do nothing. Saves write the SRAM file and a
 * per-slot state file named after the ROM, and getAllSlots reads those names back to build the
 * slot list. Two java.util.Timer fields drive a repeating 30-second autosave and a one-shot
 * delayed callback, and both run their work on the Timer thread.
 */
package com.games.retro.account.utils.game_core

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import com.games.library.common.OnCompleteListener
import com.games.library.utils.EventLogger
import com.games.retro.account.R
import com.games.retro.account.core.data.GameSystem
import com.swordfish.libretrodroid.GLRetroView
import com.swordfish.libretrodroid.GLRetroViewData
import com.swordfish.libretrodroid.LibretroDroid
import com.swordfish.libretrodroid.Variable
import java.io.File
import java.nio.IntBuffer
import java.util.Timer
import java.util.TimerTask
import javax.microedition.khronos.opengles.GL10
import kotlinx.coroutines.flow.catch

class RetroGameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(
    context,
    attrs,
    defStyleAttr,
) {

    private var autoSaveTimer: Timer? = null
    private var interruptTimer: Timer? = null

    /**
     * Null until loadGame runs; every caller checks it or uses safe calls.
     */
    private var retroView: GLRetroView? = null

    /**
     * Set together with retroView in loadGame; while null, getSaveSlots yields an empty list.
     */
    private var storage: Storage? = null

    /**
     * Cancels any earlier autosave first so timers do not stack. The first save comes 30 s after
     * the call and then every 30 s, as slot -1 with the auto flag, which produces the
     * ".state_-1_auto" name that getAllSlots looks for.
     */
    fun startAutoSave() {
        destroyTimer()
        autoSaveTimer = Timer()
        autoSaveTimer?.schedule(object : TimerTask() {
            override fun run() {
                saveToSlot(-1, null, true)
            }
        }, 30000L, 30000L)
    }

    fun startInterrupt(time: Long, action: () -> Unit) {
        // One-shot timer. A new call drops any pending callback, and action() runs on the Timer
        // thread.
        destroyInterruptTimer()
        interruptTimer = Timer()
        interruptTimer?.schedule(object : TimerTask() {
            override fun run() {
                action()
            }
        }, time)
    }

    /**
     * Cheats are cleared and rebuilt between onPause and onResume. Each checked entry uses its
     * list position as the cheat index, so unchecked entries leave gaps, for example indices 0 and
     * 2 when only the first and third are checked.
     */
    fun setCheatCodes(list: ArrayList<CheatCode>) {
        retroView?.onPause()
        LibretroDroid.resetCheat()
        list.forEachIndexed { index, cheatCode ->
            if (cheatCode.isChecked) {
                retroView?.setCheat(index, true, cheatCode.code)
            }
        }
        retroView?.onResume()
    }

    fun setAudioEnabled(enabled: Boolean) {
        LibretroDroid.setAudioEnabled(enabled)
    }

    /**
     * A cancelled Timer cannot take new tasks, so the field is nulled and startAutoSave builds a
     * fresh Timer.
     */
    fun destroyTimer() {
        autoSaveTimer?.cancel()
        autoSaveTimer?.purge()
        autoSaveTimer = null
    }

    fun destroyInterruptTimer() {
        interruptTimer?.cancel()
        interruptTimer?.purge()
        interruptTimer = null
    }

    private fun getSaveSlots() = storage?.getState() ?: arrayListOf()

    // The autosave and an un-numbered ".state" file come first, then the numbered slots (null
    // where empty)
    fun getAllSlots(noAutoSave: Boolean): List<File?> {
        val list = arrayListOf<File?>()
        val slots = getSaveSlots()
        // Matches the name built by addStateFile(-1, true).
        slots.firstOrNull { it.name.endsWith(".state_-1_auto") }?.let { list.add(it) }
        var currentIndex = 0
        // If an un-numbered file exists it takes index 0, so the numbered search starts at 1. The
        // list holds 10 entries besides the autosave before filtering.
        val legacy = slots.firstOrNull { it.name.endsWith(".state") }
        if (legacy != null) {
            list.add(legacy)
            currentIndex++
        }

        // Example: with a legacy file plus ".state_1" and ".state_3", the list becomes legacy,
        // state_1, null, state_3 and then nulls up to index 9.
        while (currentIndex < 10) {
            val current = slots.firstOrNull { it.name.contains(".state_$currentIndex") }
            if (current != null) {
                list.add(current)
            } else {
                list.add(null)
            }

            currentIndex++
        }
        // Null placeholders always pass, since null != either Boolean. With noAutoSave true, only
        // names containing "_auto" are dropped; with false, only names containing "_auto" are kept
        // besides the nulls.
        return list.filter { it?.name?.contains("_auto") != noAutoSave }
    }

    /**
     * The last path segment of gamePath names the save files; both !! operators throw if the URI
     * has no segment or gameSystem is null.
     */
    fun loadGame(
        corePath: String,
        gamePath: String,
        lifecycle: Lifecycle,
        gameSystem: GameSystem?,
    ) {
        val romFile = Uri.parse(gamePath)
        context.filesDir.mkdirs()
        val romName = romFile.lastPathSegment!!
        storage = Storage(context = context, romName = romName)
        retroView = GLRetroView(
            context,
            GLRetroViewData(context).apply {
                coreFilePath = corePath
                gameFilePath = gamePath
                gameFileBytes = null
                systemDirectory = context.filesDir.absolutePath
                savesDirectory = context.filesDir.absolutePath
                variables = arrayOf<Variable>()
                saveRAMState = null
                shader = ShaderChooser.getShaderForSystem(
                    context,
                    true,
                    true,
                    "auto",
                    gameSystem!!,
                )
                rumbleEventsEnabled = true
                preferLowLatencyAudio = true
            }
        )
        // Registering as a lifecycle observer lets the GL view follow the host's lifecycle.
        lifecycle.addObserver(retroView!!)
        addView(retroView)

        retroView?.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
        ).apply { gravity = Gravity.CENTER_HORIZONTAL }
    }

    fun reset() {
        EventLogger.sendEvent(EventLogger.SETTINGS_GAME_RESTART)
        retroView?.reset()
    }

    /**
     * Suspends for as long as the error flow runs. A thrown exception is logged and ends the
     * collection.
     */
    private suspend fun initializeRetroGameViewErrorsFlow() {
        retroView?.getGLRetroErrors()
            ?.catch { cause ->
                android.util.Log.e(cause.localizedMessage, "Exception in GLRetroErrors.")
            }
            ?.collect { handleRetroViewError(it) }
    }

    // Errors reported by the retro view are currently ignored
    private fun handleRetroViewError(error: Int) {
    }

    /**
     * Only the three known subclasses are handled; the haptic flag is not used here.
     */
    fun handleControlEvent(event: ControlEvent) {
        if (event is ControlEvent.Button) {
            Log.d("Motion", "event_button")
            retroView?.sendKeyEvent(event.action, event.id)
        } else if (event is ControlEvent.Direction) {
            Log.d("Motion", "event_direction x:${event.xAxis.toInt()} y:${event.yAxis.toInt()}")

            retroView?.sendMotionEvent(
                event.id,
                event.xAxis,
                event.yAxis,
            )
        } else if (event is ControlEvent.PSPDirection) {
            // PSPDirection ignores event.id: sources 0 and 2 are sent at rest and source 1 gets
            // the axes.
            retroView?.sendMotionEvent(
                0,
                0f,
                0f,
            )
            retroView?.sendMotionEvent(
                1,
                event.xAxis,
                event.yAxis,
            )
            retroView?.sendMotionEvent(
                2,
                0f,
                0f,
            )
        }
    }

    /**
     * Looks only at the first entry of the cached list, whose order comes from File.listFiles or
     * from addStateFile.
     */
    fun hasSavedProgress(): Boolean {
        val internalSave = storage?.getState()?.firstOrNull()
        return internalSave?.exists() ?: false
    }

    /**
     * Failures are checked in order (no view, missing file, empty file, rejected state, I/O
     * exception), and each one reports once through onError and returns. onComplete follows only a
     * successful unserializeState.
     */
    fun loadFromSlot(savedSlot: File?, listener: OnCompleteListener?) {
        if (retroView == null) {
            listener?.onError(Exception(context.resources.getString(R.string.toast_cannot_load_game)))
            return
        }
        if (savedSlot == null || !savedSlot.exists()) {
            listener?.onError(Exception(context.resources.getString(R.string.save_file_not_found_or_empty)))
            return
        }
        try {
            val bytes = savedSlot
                .inputStream()
                .use { it.readBytes() }
            if (bytes.isEmpty()) {
                listener?.onError(Exception(context.resources.getString(R.string.save_file_not_found_or_empty)))
                return
            }
            if (retroView?.unserializeState(bytes) != true) {
                listener?.onError(Exception(context.resources.getString(R.string.toast_cannot_load_game)))
                return
            }
        } catch (e: Exception) {
            listener?.onError(e)
            return
        }
        EventLogger.sendEvent(EventLogger.SETTINGS_GAME_LOAD)
        listener?.onComplete()
    }

    fun saveToSlot(slot: Int, listener: OnCompleteListener?, isAutoSaving: Boolean) {
        // The event is logged before any check, so failed saves are counted as well.
        EventLogger.sendEvent(EventLogger.SETTINGS_GAME_SAVE)
        if (retroView == null) {
            listener?.onError(Exception(context.resources.getString(R.string.cannot_save_data)))
            return
        }
        try {
            // SRAM is written before the state file. An exception in either write skips
            // onComplete.
            storage?.sram?.outputStream()?.use { it.write(retroView?.serializeSRAM()) }
            storage?.addStateFile(slot, isAutoSaving)?.outputStream()
                ?.use { it.write(retroView?.serializeState()) }
        } catch (e: Exception) {
            listener?.onError(e)
            return
        }
        listener?.onComplete()
    }

    data class Storage(
        val context: Context,
        val romName: String,
    ) {

        /**
         * Falls back to internal storage when the external files directory is unavailable.
         */
        private val storagePath = (context.getExternalFilesDir(null) ?: context.filesDir).path

        val rom = File("$storagePath/$romName.rom")
        val sram = File("$storagePath/$romName.sram")
        val tempState = File("$storagePath/tempstate")

        private val savedGames = ArrayList<File>()

        /**
         * Lazy cache: the directory is scanned only while the list is empty, so state files
         * created on disk afterwards appear only if they were added through addStateFile. The
         * "$romName.state" filter matches the legacy, numbered and auto names.
         */
        fun getState(): ArrayList<File> {
            return if (savedGames.isEmpty()) {
                File(storagePath).listFiles()?.filter { it.name.contains("$romName.state") }
                    ?.forEach { savedGames.add(it) }
                savedGames
            } else {
                savedGames
            }
        }

        /**
         * Example: slot 3 gives "name.state_3", and slot -1 with autosave gives
         * "name.state_-1_auto". getState is called before add so that the disk scan runs before
         * the cache becomes non-empty; repeated saves to the same slot add duplicate entries,
         * which firstOrNull lookups tolerate.
         */
        fun addStateFile(slot: Int, isAutoSaving: Boolean): File {
            val suffix = "$slot${if (isAutoSaving) "_auto" else ""}"
            val newFile = File("$storagePath/$romName.state_$suffix")
            getState().add(newFile)
            return newFile
        }

    }

    /**
     * Subclasses override haptic, so the base default applies only to other subclasses.
     */
    abstract class ControlEvent(open val haptic: Boolean = false) {

        data class Button(val id: Int, val action: Int, override val haptic: Boolean) :
            ControlEvent()

        data class Direction(
            val id: Int,
            val xAxis: Float,
            val yAxis: Float,
            override val haptic: Boolean,
        ) : ControlEvent()

        data class PSPDirection(
            val id: Int,
            val xAxis: Float,
            val yAxis: Float,
            override val haptic: Boolean,
        ) : ControlEvent()
    }

    /**
     * isChecked decides whether setCheatCodes applies the code; the position in the list serves as
     * the cheat index.
     */
    data class CheatCode(
        var gameKey: String?,
        val name: String,
        val code: String,
        var isChecked: Boolean = false,
    )

    /**
     * GL rows are stored bottom-up, so each row i is written to row h - i - 1; for example, with h
     * = 4, row 0 becomes row 3.
     */
    private fun savePixelsFromGl(x: Int, y: Int, w: Int, h: Int, gl: GL10): Bitmap {
        var glPixels = IntArray(w * (y + h))
        var flipped = IntArray(w * h)
        val buffer = IntBuffer.wrap(glPixels)
        buffer.position(0)
        gl.glReadPixels(x, 0, w, y + h, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, buffer)
        // Swap the red and blue channels and flip the image vertically
        for (i in 0 until h) {
            for (j in 0 until w) {
                val pix = glPixels[i * w + j]
                val blue = pix shr 16 and 0xff
                val red = pix shl 16 and 0x00ff0000
                // Swaps bits 16–23 with bits 0–7 and keeps the rest, so 0x11223344 becomes
                // 0x11443322.
                val swapped = pix and -0xff0100 or red or blue
                flipped[(h - i - 1) * w + j] = swapped
            }
        }
        return Bitmap.createBitmap(flipped, w, h, Bitmap.Config.ARGB_8888)
    }
}
