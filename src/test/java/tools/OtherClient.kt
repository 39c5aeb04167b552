package tools

import java.net.HttpURLConnection
import java.net.URL

/** Another user's client: sends one request to the backend stand-in, as that user's app would. */
object OtherClient {
    fun post(path: String, json: String): ByteArray {
        val c = URL(Backend.point() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(json.toByteArray()) }
        return c.inputStream.use { it.readBytes() }
    }

    /** The same request; gives the answer's data. */
    fun data(path: String, json: String): com.google.gson.JsonObject = com.google.gson.JsonParser
        .parseString(backendstub.BackendStub.decrypt(String(post(path, json), Charsets.UTF_8))).asJsonObject.getAsJsonObject("data")
}
