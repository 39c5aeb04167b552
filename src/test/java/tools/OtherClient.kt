package tools

import java.net.HttpURLConnection
import java.net.URL

/** Another user's client: sends one request to the backend stand-in, as that user's app would. */
object OtherClient {
    fun post(path: String, json: String) {
        val c = URL(Backend.point() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(json.toByteArray()) }
        c.inputStream.use { it.readBytes() }
    }
}
