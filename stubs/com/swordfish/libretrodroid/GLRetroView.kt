// Stand-in for LibretroDroid's GLRetroView (com.swordfish.libretrodroid), the GL renderer that runs
// a libretro core. No core or renderer runs here: a plain View that keeps the input it is sent as
// its state, follows the lifecycle it observes and draws a placeholder naming the game file.
package com.swordfish.libretrodroid

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File

class GLRetroView(context: Context, val data: GLRetroViewData) : View(context), DefaultLifecycleObserver {

    /** Key events as (action, keyCode, port). */
    val keyEvents = mutableListOf<IntArray>()
    /** Motion events as (source, x, y, port). */
    val motionEvents = mutableListOf<FloatArray>()
    var isRunning = false
        private set
    private val sram = data.saveRAMState ?: ByteArray(0)
    private val paint = Paint().apply { color = Color.WHITE; textSize = 32f }

    override fun onResume(owner: LifecycleOwner) = onResume()

    override fun onPause(owner: LifecycleOwner) = onPause()

    fun onResume() {
        isRunning = true
    }

    fun onPause() {
        isRunning = false
    }

    fun setCheat(index: Int, enable: Boolean, code: String) {
        if (enable) LibretroDroid.cheats[index] = code else LibretroDroid.cheats.remove(index)
    }

    fun reset() {
        keyEvents.clear()
        motionEvents.clear()
    }

    fun getGLRetroErrors(): Flow<Int> = emptyFlow()

    fun sendKeyEvent(action: Int, keyCode: Int, port: Int = 0) {
        keyEvents.add(intArrayOf(action, keyCode, port))
    }

    fun sendMotionEvent(source: Int, xAxis: Float, yAxis: Float, port: Int = 0) {
        motionEvents.add(floatArrayOf(source.toFloat(), xAxis, yAxis, port.toFloat()))
    }

    fun serializeSRAM(): ByteArray = sram.copyOf()

    /** The game file and the input received so far. */
    fun serializeState(): ByteArray {
        val bytes = ByteArrayOutputStream()
        DataOutputStream(bytes).use { out ->
            out.writeUTF(data.gameFilePath ?: "")
            out.writeInt(keyEvents.size)
            keyEvents.forEach { e -> e.forEach { out.writeInt(it) } }
            out.writeInt(motionEvents.size)
            motionEvents.forEach { e -> e.forEach { out.writeFloat(it) } }
        }
        return bytes.toByteArray()
    }

    /** Restores a state of the same game; returns false for any other. */
    fun unserializeState(state: ByteArray): Boolean = try {
        DataInputStream(ByteArrayInputStream(state)).use { input ->
            if (input.readUTF() != (data.gameFilePath ?: "")) return false
            val keys = List(input.readInt()) { IntArray(3) { input.readInt() } }
            val motions = List(input.readInt()) { FloatArray(4) { input.readFloat() } }
            keyEvents.clear(); keyEvents.addAll(keys)
            motionEvents.clear(); motionEvents.addAll(motions)
            true
        }
    } catch (e: java.io.IOException) {
        false
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(Color.DKGRAY)
        canvas.drawText(File(data.gameFilePath ?: "").name, 16f, height / 2f, paint)
    }
}
