/*
 * Runs as a background task that downloads several XML feeds over HTTP, turns their entries into
 * shared lists held in AppConstant, caches frame images on disk, and then posts a device and
 * install report. onPreExecute must run first, because it sets AppConstant.prefs and creates
 * bgDir, which sendView and downloadImage rely on. doInBackground then calls the four parse
 * methods one after another and calls sendView last. All parsers reuse the same parser, tag-name
 * and entry-value fields, so they run in sequence, never together. Each method catches its own
 * exceptions and reports them through ErrorLogTask, so a failed feed does not prevent the later
 * steps.
 */
package app.adapter

import android.content.Context
import android.os.AsyncTask
import android.os.Build
import com.mvltrapps.photoeditor.butterflyphotoframe.SplashActivity
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.net.URL
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

/**
 * The String params passed to execute are ignored; every feed address is fixed inside
 * doInBackground and sendView.
 */
class AppsXmlDataParser : AsyncTask<String, Void, Boolean>() {

    /**
     * This is set at the closing root tag so the loop stops even if more events follow. Each
     * parser resets it to false first; otherwise a parse after a completed one would exit at once.
     */
    var stopParsing = false
    /**
     * This holds the XmlPullParser event the loop is currently handling, and is updated by next()
     * at the end of each pass.
     */
    var eventType = 0
    lateinit var parserFactory: XmlPullParserFactory
    lateinit var xmlParser: XmlPullParser
    lateinit var inputReader: InputStreamReader
    lateinit var dataUrl: URL
    var currentTag = ""
    /**
     * The tag names are set at the start of each parse method. parseFrames sets no nameTag or
     * urlTag, since it never reads them.
     */
    var rootTag = ""
    var itemTag = ""
    var nameTag = ""
    var iconTag = ""
    var urlTag = ""
    /**
     * These values belong to the entry being read. They are not cleared between entries, so an
     * entry that lacks a field is built with the value from the previous entry.
     */
    var appName = ""
    var appUrl = ""
    var iconUrl = ""
    /**
     * This is incremented on every app start tag in both app feeds and is never reset, so after
     * both feeds it holds their combined count.
     */
    var appCount = 0
    lateinit var bgDir: File

    /**
     * Copies the input to the output in 1024-byte chunks until read returns -1. On an exception it
     * logs the error and returns, and any bytes already written stay in the output.
     */
    fun copyStream(input: InputStream, output: OutputStream) {
        try {
            val buffer = ByteArray(1024)
            var n: Int
            // read may fill fewer than 1024 bytes, so write uses the returned count n rather than
            // the buffer size.
            while (input.read(buffer, 0, 1024).also { n = it } != -1) {
                output.write(buffer, 0, n)
            }
        } catch (e: Exception) {
            ErrorLogTask().execute(*arrayOf<String?>("AppsXmlDataParser - CopyStream", e.localizedMessage))
        }
    }

    /**
     * Reads only the image text of each frame entry and downloads that image when the frame
     * closes. For example, a frame whose image path ends in a.png produces the file a.png in
     * bgDir.
     */
    fun parseFrames(url: String) {
        try {
            stopParsing = false
            rootTag = "frames"
            itemTag = "frame"
            iconTag = "image"
            parserFactory = XmlPullParserFactory.newInstance()
            // With namespace awareness on, name returns the local tag name without any prefix, so
            // the plain tag strings still match.
            parserFactory.isNamespaceAware = true
            xmlParser = parserFactory.newPullParser()
            dataUrl = URL(url)
            val urlconnection = dataUrl.openConnection()
            urlconnection.useCaches = false
            // This sets a 25-second limit on connecting only; no read timeout is set.
            urlconnection.connectTimeout = 25000
            inputReader = InputStreamReader(urlconnection.inputStream)
            xmlParser.setInput(inputReader)
            eventType = xmlParser.eventType
            // The loop ends at the end of the document or after the closing root tag, whichever
            // comes first.
            while (eventType != XmlPullParser.END_DOCUMENT && !stopParsing) {
                when (eventType) {
                    XmlPullParser.START_DOCUMENT -> {}
                    XmlPullParser.START_TAG -> {
                        currentTag = xmlParser.name
                        // Only the image start tag is acted on here; the root and frame start tags
                        // fall through and are ignored.
                        if (currentTag != rootTag) {
                            if (currentTag != itemTag) {
                                if (currentTag == iconTag) {
                                    // nextText leaves the parser on the image end tag, and the
                                    // next() below steps past it, so the END_TAG branch never sees
                                    // the closing image tag.
                                    iconUrl = xmlParser.nextText()
                                }
                            }
                        }
                    }

                    XmlPullParser.END_TAG -> {
                        // A null name keeps the previous currentTag, so the comparisons below run
                        // against the last tag seen.
                        if (xmlParser.name != null) {
                            currentTag = xmlParser.name
                        }
                        if (currentTag == itemTag) {
                            // The download runs synchronously inside the parse loop, so parsing
                            // waits for each image before reading the next frame.
                            downloadImage(iconUrl)
                        } else if (currentTag == rootTag) {
                            stopParsing = true
                        }
                    }
                }
                eventType = xmlParser.next()
            }
        } catch (e: Exception) {
            ErrorLogTask().execute(
                *arrayOf<String?>("AppsXmlDataParser - parseXmlData2", e.localizedMessage)
            )
        }
    }

    /**
     * Builds AppConstant.mainApps from the first app feed. Each app entry is added when its
     * closing tag is reached, using the last name, url and icon values read. For example, two
     * complete app entries give a list of two AppItems in document order.
     */
    fun parseApps1(url: String) {
        try {
            stopParsing = false
            rootTag = "apps"
            itemTag = "app"
            iconTag = "iconurl"
            nameTag = "appname"
            urlTag = "appurl"
            parserFactory = XmlPullParserFactory.newInstance()
            parserFactory.isNamespaceAware = true
            xmlParser = parserFactory.newPullParser()
            dataUrl = URL(url)
            val urlconnection = dataUrl.openConnection()
            urlconnection.useCaches = false
            urlconnection.connectTimeout = 25000
            inputReader = InputStreamReader(urlconnection.inputStream)
            xmlParser.setInput(inputReader)
            eventType = xmlParser.eventType
            while (eventType != XmlPullParser.END_DOCUMENT && !stopParsing) {
                when (eventType) {
                    XmlPullParser.START_DOCUMENT -> {}
                    XmlPullParser.START_TAG -> {
                        currentTag = xmlParser.name
                        if (currentTag == rootTag) {
                            // The list is replaced only when the root tag is reached. If the
                            // connection or parse fails before that point, the list from an
                            // earlier run remains in place.
                            AppConstant.mainApps = ArrayList()
                        } else if (currentTag == itemTag) {
                            appCount++
                        } else if (currentTag == nameTag) {
                            appName = xmlParser.nextText()
                        } else if (currentTag == urlTag) {
                            appUrl = xmlParser.nextText()
                        } else if (currentTag == iconTag) {
                            iconUrl = xmlParser.nextText()
                        }
                    }

                    XmlPullParser.END_TAG -> {
                        if (xmlParser.name != null) {
                            currentTag = xmlParser.name
                        }
                        if (currentTag == itemTag) {
                            // Entries are added at the closing app tag, so an app cut off by a
                            // parse error is never added.
                            AppConstant.mainApps.add(
                                AppItem(
                                    appName,
                                    appUrl,
                                    iconUrl
                                )
                            )
                        } else if (currentTag == rootTag) {
                            stopParsing = true
                        }
                    }
                }
                eventType = xmlParser.next()
            }
        } catch (e: Exception) {
            ErrorLogTask().execute(
                *arrayOf<String?>(
                    "AppsXmlDataParser - parseXmlDataApps1",
                    e.localizedMessage
                )
            )
        }
    }

    /**
     * Works the same way as parseApps1 but reads the second app feed and fills
     * AppConstant.photoApps, so the two lists are built independently.
     */
    fun parseApps2(url: String) {
        try {
            stopParsing = false
            rootTag = "apps"
            itemTag = "app"
            iconTag = "iconurl"
            nameTag = "appname"
            urlTag = "appurl"
            parserFactory = XmlPullParserFactory.newInstance()
            parserFactory.isNamespaceAware = true
            xmlParser = parserFactory.newPullParser()
            dataUrl = URL(url)
            val urlconnection = dataUrl.openConnection()
            urlconnection.useCaches = false
            urlconnection.connectTimeout = 25000
            inputReader = InputStreamReader(urlconnection.inputStream)
            xmlParser.setInput(inputReader)
            eventType = xmlParser.eventType
            while (eventType != XmlPullParser.END_DOCUMENT && !stopParsing) {
                when (eventType) {
                    XmlPullParser.START_DOCUMENT -> {}
                    XmlPullParser.START_TAG -> {
                        currentTag = xmlParser.name
                        if (currentTag == rootTag) {
                            // A new list replaces photoApps only when the root tag is seen, in the
                            // same way as mainApps.
                            AppConstant.photoApps = ArrayList()
                        } else if (currentTag == itemTag) {
                            appCount++
                        } else if (currentTag == nameTag) {
                            appName = xmlParser.nextText()
                        } else if (currentTag == urlTag) {
                            appUrl = xmlParser.nextText()
                        } else if (currentTag == iconTag) {
                            iconUrl = xmlParser.nextText()
                        }
                    }

                    XmlPullParser.END_TAG -> {
                        if (xmlParser.name != null) {
                            currentTag = xmlParser.name
                        }
                        if (currentTag == itemTag) {
                            AppConstant.photoApps.add(
                                AppItem(
                                    appName,
                                    appUrl,
                                    iconUrl
                                )
                            )
                        } else if (currentTag == rootTag) {
                            stopParsing = true
                        }
                    }
                }
                eventType = xmlParser.next()
            }
        } catch (e: Exception) {
            ErrorLogTask().execute(
                *arrayOf<String?>(
                    "AppsXmlDataParser - parseXmlDataApps2",
                    e.localizedMessage
                )
            )
        }
    }

    /**
     * Builds three lists from the greetings feed: every card, the names of the distinct
     * categories, and one tile card per category. For example, cards in categories A, A and B give
     * three cards, the names [A, B], and two tiles (the first A card and the B card).
     */
    fun parseGreetings(url: String) {
        try {
            stopParsing = false
            rootTag = "greetings"
            itemTag = "greeting"
            nameTag = "category"
            iconTag = "image"
            parserFactory = XmlPullParserFactory.newInstance()
            parserFactory.isNamespaceAware = true
            xmlParser = parserFactory.newPullParser()
            dataUrl = URL(url)
            val urlconnection = dataUrl.openConnection()
            urlconnection.useCaches = false
            urlconnection.connectTimeout = 25000
            inputReader = InputStreamReader(urlconnection.inputStream)
            xmlParser.setInput(inputReader)
            eventType = xmlParser.eventType
            while (eventType != XmlPullParser.END_DOCUMENT && !stopParsing) {
                when (eventType) {
                    XmlPullParser.START_TAG -> {
                        currentTag = xmlParser.name
                        if (currentTag == rootTag) {
                            // All three lists are replaced together at the root tag, which keeps
                            // categoryNames and greetingCategories the same length and in the same
                            // order.
                            AppConstant.greetingCards = ArrayList()
                            AppConstant.greetingCategories = ArrayList()
                            AppConstant.categoryNames = ArrayList()
                        } else if (currentTag == nameTag) {
                            appName = xmlParser.nextText()
                        } else if (currentTag == iconTag) {
                            iconUrl = xmlParser.nextText()
                        }
                    }

                    XmlPullParser.END_TAG -> {
                        // Unlike the other parsers, this branch assigns the end-tag name directly,
                        // without checking it for null.
                        currentTag = xmlParser.name
                        if (currentTag == itemTag) {
                            val card = GreetingItem()
                            card.category = appName
                            card.thumbUrl = iconUrl
                            AppConstant.greetingCards.add(card)
                            // The first card of each category is its tile.
                            if (!AppConstant.categoryNames.contains(appName)) {
                                AppConstant.categoryNames.add(appName)
                                AppConstant.greetingCategories.add(card)
                            }
                        } else if (currentTag == rootTag) {
                            stopParsing = true
                        }
                    }
                }
                eventType = xmlParser.next()
            }
        } catch (e: Exception) {
            ErrorLogTask().execute("AppsXmlDataParser - parseGreetings", e.localizedMessage)
        }
    }

    /**
     * The steps run in a fixed order, and sendView runs only after all four parses have returned.
     * Because each step catches its own exceptions, a failing feed does not skip the steps after
     * it.
     */
    public override fun doInBackground(vararg params: String): Boolean {
        try {
            parseApps1("https://apps.example/api/apps1.php")
            parseApps2("https://apps.example/api/apps2.php")
            parseFrames("https://apps.example/data/butterflyphotoframes/bg.php")
            parseGreetings("https://apps.example/api/greetings.php")
            sendView()
            return true
        } catch (e: Exception) {
            // failures are reported as a false result
        }
        return false
    }

    public override fun onPostExecute(result: Boolean?) {
        super.onPostExecute(result)
    }

    /**
     * Makes sure an install date is stored once, then sends the app name, version, package,
     * install date, device brand and model as a form-encoded body.
     */
    fun sendView() {
        try {
            // The date is written only when none is stored yet, so later runs keep the first
            // recorded value.
            if (AppConstant.prefs.getString("installdate", "")!!.isEmpty()) {
                val date = Date()
                // Using Locale.US keeps the yyyy-MM-dd digits in ASCII whatever the device locale
                // is.
                val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                AppConstant.prefs.edit().putString("installdate", dateFormat.format(date))
                    .apply()
            }
            // Each key and value is URL-encoded separately, and pairs are joined with "&". For
            // example, a name of "Frames" with version "1.2" becomes appname=Frames+%281.2%29.
            var postData = URLEncoder.encode("appname", "UTF-8") + "=" + URLEncoder.encode(
                AppConstant.prefs.getString("appname", "") + " (" + AppConstant.prefs.getString("version", "") + ")",
                "UTF-8"
            )
            postData +=
                ("&" + URLEncoder.encode("packagename", "UTF-8") + "=" + URLEncoder.encode(
                    AppConstant.prefs.getString("package", ""),
                    "UTF-8"
                ))
            postData +=
                ("&" + URLEncoder.encode("installdate", "UTF-8") + "=" + URLEncoder.encode(
                    "" + AppConstant.prefs.getString("installdate", ""),
                    "UTF-8"
                ))
            postData +=
                ("&" + URLEncoder.encode("brand", "UTF-8") + "=" + URLEncoder.encode(
                    Build.BRAND,
                    "UTF-8"
                ))
            postData +=
                ("&" + URLEncoder.encode("model", "UTF-8") + "=" + URLEncoder.encode(
                    Build.MODEL,
                    "UTF-8"
                ))
            val posturl = URL("https://apps.example/api/view.php")
            val conn = posturl.openConnection()
            // This sets an 8-second connect timeout, shorter than the 25 seconds used for the
            // feeds.
            conn.connectTimeout = 8000
            // Setting doOutput on an HTTP connection makes the request a POST carrying the body
            // written below.
            conn.doOutput = true
            val writer = OutputStreamWriter(conn.outputStream)
            writer.write(postData)
            writer.flush()
            // opening the input stream completes the request; the response is not read
            BufferedReader(InputStreamReader(conn.inputStream))
        } catch (e: Exception) {
            ErrorLogTask().execute(
                *arrayOf<String?>(
                    "AppsXmlDataParser - SendView",
                    e.localizedMessage
                )
            )
        }
    }

    /**
     * This runs on the calling thread before the background work starts. SplashActivity.instance
     * must already be set, or the lines below fail before any feed is fetched.
     */
    public override fun onPreExecute() {
        super.onPreExecute()
        // onPreExecute runs before doInBackground, so prefs and bgDir are ready for sendView and
        // downloadImage.
        AppConstant.prefs = SplashActivity.instance.getSharedPreferences(SplashActivity.instance.packageName, Context.MODE_PRIVATE)
        val cacheDirectory = SplashActivity.instance.cacheDir
        // Cached frame images go into a folder named b under the app's cache directory.
        val path = cacheDirectory.absolutePath + "/b"
        bgDir = File(path)
        if (!bgDir.exists()) {
            bgDir.mkdirs()
        }
    }

    /**
     * Saves one image into bgDir and skips the download if a file with that name already exists,
     * so repeated runs do not fetch images again. If the url contains no slash, the whole string
     * is used as the file name.
     */
    fun downloadImage(uri: String) {
        try {
            // file name is the last path segment of the image url
            val bcgImg = uri.substring(uri.lastIndexOf('/') + 1, uri.length)
            val file = File(bgDir, bcgImg)
            if (!file.exists()) {
                val url = URL(uri)
                val connection = url.openConnection()
                connection.connect()
                // The bytes are read from url.openStream() through an 8192-byte buffer and then
                // copied to the file by copyStream.
                val input = BufferedInputStream(url.openStream(), 8192)
                // Output stream
                val output = FileOutputStream(file)
                copyStream(input, output)
            }
        } catch (e: Exception) {
            // Download failures are logged under their own tag and do not stop the frame parse
            // that called this method.
            ErrorLogTask().execute(
                *arrayOf<String?>(
                    "AppsXmlDataParser - parseXmlData2-download",
                    e.localizedMessage
                )
            )
        }
    }
}
