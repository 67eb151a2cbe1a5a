/*
 * Holds process-wide shared state in a companion object, including item lists, bitmaps, flags,
 * preferences, screen size and a shared animation, which other classes read and write directly
 * without an instance. The instance methods are helpers: loadAnimation builds the shared
 * itemAnimation, copyAssets copies the files under the asset folder "b" into a cache folder
 * through copyStream, isNetworkAvailable reports connectivity, and sendRegistrationToServer posts
 * the stored package and token. Some calls depend on earlier setup: loadAnimation before
 * itemAnimation is read, prefs before sendRegistrationToServer, and SplashActivity.instance before
 * copyAssets. Apart from copyStream, which rethrows, errors are caught and passed to ErrorLogTask.
 */
package app.adapter

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.os.Environment
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import com.mvltrapps.photoeditor.butterflyphotoframe.SplashActivity
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.net.URL
import java.net.URLEncoder

class AppConstant {

    /**
     * Each member exists once per process and is shared by all callers; nothing here saves it to
     * storage.
     */
    companion object {

        //Item lists for all categories
        var mainApps: MutableList<AppItem> = ArrayList()
        var photoApps: MutableList<AppItem> = ArrayList()
        var greetingCategories: MutableList<GreetingItem> = ArrayList()
        var frames: MutableList<GreetingItem> = ArrayList()
        var greetingCards: MutableList<GreetingItem> = ArrayList()

        /**
         * Both are lateinit, so reading one before it is assigned throws
         * UninitializedPropertyAccessException.
         */
        lateinit var photoBitmap: Bitmap
        lateinit var croppedBitmap: Bitmap
        var currentPhotoPath = ""

        //Index number of the item to display
        var selectedIndex = 0

        //Categories
        var categoryNames: MutableList<String> = ArrayList()
        var category="general"

        /**
         * sendRegistrationToServer reads the "package" and "token" keys from it.
         */
        lateinit var prefs: SharedPreferences

        var iconSize = 50
        var loaded = false
        var purchased = false
        var firstLaunch = false
        var firebaseToken = ""
        var adsEnabled = false
        var saveEnabled = false
        var hasRated = false
        var notificationsOn = false
        var forceBackground = false

        var country = ""
        var language = ""

        /**
         * Starting value until something assigns another BackgroundType.
         */
        var backgroundType = BackgroundType.BGSecond
        var backgroundPath = ""
        var bgPaths: MutableList<String> = ArrayList()

        //Folder of the saved pictures
        val imageDirectory: String
            get() = Environment.getExternalStorageDirectory().absolutePath + "/PhotoFrames"

        //Share target chosen last, sent with the share stats
        var shareTarget = ""

        /**
         * Only overwrites shareTarget, so after several calls just the last name remains.
         */
        fun logEvent(name: String) {
            shareTarget = name
        }

        /**
         * Default size used until assigned; GreetingFragment sets its image width from
         * screenWidth.
         */
        var screenWidth = 480
        var screenHeight = 800

        /**
         * Assigned by loadAnimation; if construction fails there, it stays unassigned and reading
         * it throws.
         */
        lateinit var itemAnimation: Animation

    }

    //Sets up a repeating scale animation
    fun loadAnimation() {

        try {

            // X scales from 1.0 to 0.75 while Y scales from 0.75 to 1.0, both pivoting on the
            // view's centre (0.5 of its own size).
            itemAnimation = ScaleAnimation(1.0f, 0.75f, 0.75f, 1f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            itemAnimation.duration = 1250
            itemAnimation.interpolator = LinearInterpolator()
            // With REVERSE, each 1250 ms pass plays back the other way, so one full
            // grow-and-shrink cycle takes 2500 ms and repeats until cancelled.
            itemAnimation.repeatCount = Animation.INFINITE
            itemAnimation.repeatMode = Animation.REVERSE

        } catch (e: Exception) {

            ErrorLogTask().execute("AppConstant-loadAnimation", e.localizedMessage)
        }

    }

    fun copyAssets() {//copy background images from assets to cache

        try {

            // Destination is the "b" subfolder of the app cache; SplashActivity.instance must
            // already be set.
            val path = SplashActivity.instance.cacheDir.absolutePath + "/b"

            val dir = File(path)

            if (!dir.exists()) {

                dir.mkdirs()
            }

            val assets = SplashActivity.instance.assets

            // If list returns null, the cast throws and the outer catch logs it, so nothing is
            // copied.
            for (filename in assets.list("b") as Array<String>) {

                var out: OutputStream? = null
                var input: InputStream? = null

                try {

                    val file = File(dir, filename)

                    // Existing files are skipped, so later runs copy only missing files and never
                    // refresh files already copied.
                    if (!file.exists()) {

                        input = assets.open("b/$filename")
                        out = FileOutputStream(file)
                        copyStream(input, out)

                        try {
                            out.close()
                        } catch (e: IOException) {
                            ErrorLogTask().execute("AppConstant - copyBgAssets-out.close", e.localizedMessage)
                        }

                    }

                } catch (e: Exception) {

                    // A failure on one file is logged, its partial copy removed so that a later
                    // launch copies it again, and the loop moves on to the next file.
                    ErrorLogTask().execute("AppConstant - copyBgAssets-for loop", e.localizedMessage)
                    File(dir, filename).delete()

                } finally {
                    try {
                        // Runs whether or not the copy succeeded; a close failure is ignored.
                        input?.close()
                    } catch (e: IOException) {
                    }
                }

            } // for loop ends

        } catch (e: Exception) {

            ErrorLogTask().execute("AppConstant - copyAssets()", e.localizedMessage)

        }

    }

    /**
     * Reads up to 1024 bytes per pass and writes exactly the count read. For example, a 2500-byte
     * asset goes out as 1024, 1024 and 452 bytes, then read returns -1. The method does not close
     * either stream, so the caller owns both.
     */
    fun copyStream(`is`: InputStream, os: OutputStream) {

        try {

            var count: Int
            val buffer = ByteArray(1024)

            while (true) {

                count = `is`.read(buffer, 0, 1024)

                if (count == -1) break

                os.write(buffer, 0, count)
            }

        } catch (e: Exception) {
            // Errors are logged, then rethrown, so the caller learns that the copy is incomplete.
            ErrorLogTask().execute("AppConstant - CopyStream", e.localizedMessage)
            throw e
        }
    }

    //Check Network availability
    fun isNetworkAvailable(context: Context): Boolean {

        // Starts as false, so a failed lookup reports no network.
        var available = false

        try {
            val mgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val info = mgr.activeNetworkInfo
            // activeNetworkInfo is null when there is no active network, which also gives false.
            available = info != null && info.isConnected
        } catch (e: Exception) {
            ErrorLogTask().execute("AppConstant-isNetworkAvailable", e.localizedMessage)
        }

        return available
    }

    //Sending token to Server
    fun sendRegistrationToServer() {

        try {

            // Builds a form-encoded body of the form package=...&token=....
            var parameters = ""
            // prefs must be initialised first. Missing keys are sent as empty values.
            parameters += URLEncoder.encode("package", "UTF-8") + "=" + URLEncoder.encode(prefs.getString("package", ""), "UTF-8")
            parameters += "&" + URLEncoder.encode("token", "UTF-8") + "=" + URLEncoder.encode(prefs.getString("token", ""), "UTF-8")

            val obj = URL("https://server.example/api/firebasetoken.php")
            val conn = obj.openConnection()

            // Only the connect timeout is set, at 8000 ms.
            conn.connectTimeout = 8000
            // For HTTP, enabling output turns the request into a POST that carries the body.
            conn.doOutput = true

            val wr = OutputStreamWriter(conn.outputStream)
            wr.write(parameters)
            wr.flush()

            wr.close()
            // Opening the input stream waits for the response, and an HTTP error status throws
            // here and is logged. The response content itself is never read.
            BufferedReader(InputStreamReader(conn.inputStream)).close()

        } catch (e: Exception) {
            ErrorLogTask().execute("AppConstant - sendRegistrationToServer()", e.localizedMessage)
        }
    }
    
}
