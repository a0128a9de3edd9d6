package com.zendavia.ati

import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start on its host here (README: start command): with the backend stand-in running,
 * Robolectric launches AtiApplication and AtiActivity as Android would, then the first screen's
 * texts are printed and its picture is written to target/start-screen.png.
 */
@RunWith(AtiTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val app = AppDriver()
        app.waitUntil("the first screen") { app.texts().isNotEmpty() }
        println("Screen texts: " + app.texts().joinToString(" | "))
        val root = app.activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen picture: target/start-screen.png")
    }
}
