package start

import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (tools/start.sh): runs the app as its host does (AppHost) and does the given
 * steps (system property start.steps, separated by ";;"; the steps are listed on AppHost). After the
 * start and after each step it prints what the screen shows and writes a PNG.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartCommand : AppHost() {
    private val out = File(System.getProperty("start.out") ?: "target/start").apply { mkdirs(); listFiles()?.forEach { it.delete() } }

    companion object {
        private fun given() = System.getProperty("start.steps").orEmpty().split(";;").map { it.trim() }.filter { it.isNotEmpty() }

        /** The device's part given first (webview:), applied before the app and its singletons are made. */
        @JvmStatic @BeforeClass
        fun device() = given().takeWhile { it.startsWith("webview:") }.forEach { useWebView(it.removePrefix("webview:")) }
    }

    @Test
    fun run() {
        startApp()
        try {
            show(0, "start")
            settle()
            show(1, "launch routing")
            given().dropWhile { it.startsWith("webview:") }
                .forEachIndexed { i, step ->
                    step(step)
                    show(i + 2, step)
                }
        } finally {
            stopApp()
        }
    }

    private fun show(n: Int, step: String) {
        println("== step $n: $step")
        describe().forEach { println(it) }
        val file = File(out, "step-$n.png")
        screenshot(file)
        println("screenshot: ${file.absolutePath}")
    }
}
