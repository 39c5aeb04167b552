package tools

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.io.File

/**
 * Stands in for the device's photo album (Android's media provider, which Robolectric lacks): one picture or one
 * video, answered to PictureSelector's MediaStore queries and opened by its id, so the app's own picker path picks it.
 */
class Album : ContentProvider() {
    companion object {
        private var photo: File? = null
        private var mime = "image/jpeg"
        private const val VIDEO_MS = 10_000L

        /** Puts one photo in the album and lets the app read it, as the user allowed. */
        fun withOnePhoto() {
            val app = RuntimeEnvironment.getApplication()
            val file = File(app.filesDir, "album_photo.jpg")
            file.outputStream().use { picture().compress(Bitmap.CompressFormat.JPEG, 90, it) }
            allow(file, "image/jpeg")
        }

        /** Puts one 10 s video in the album: the device's decoders (Robolectric's media shadows) read its first frame
         *  and its one track's bytes from it, as they read a real mp4's. */
        fun withOneVideo() {
            val file = File(RuntimeEnvironment.getApplication().filesDir, "album_video.mp4")
            val bytes = ByteArray(4096) { it.toByte() }
            file.writeBytes(bytes)
            val source = DataSource.toDataSource(file.absolutePath)
            for (at in listOf(-1L, 0L, 1L)) ShadowMediaMetadataRetriever.addFrame(source, at, picture()) // the first frame, at any time asked
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, VIDEO_MS.toString())
            ShadowMediaExtractor.addTrack(source, MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 200, 200)
                .apply { setLong(MediaFormat.KEY_DURATION, VIDEO_MS * 1000) }, bytes)
            allow(file, "video/mp4")
        }

        private fun picture() = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(0xff3366cc.toInt()) }

        private fun allow(file: File, type: String) {
            val app = RuntimeEnvironment.getApplication()
            photo = file
            mime = type
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO) // a picker of photos and videos asks for both
            Robolectric.setupContentProvider(Album::class.java, "media")
            // the picker ignores a tap within 600 ms of its last one, timed by SystemClock, which Robolectric starts
            // again in each test while the picker's static time stays: forget an earlier test's tap
            com.luck.picture.lib.utils.DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -600L)
        }
    }

    override fun onCreate() = true

    /** The picker pages by "limit 60 offset n": the one photo is on the first page; thumbnails are not kept. */
    override fun query(uri: Uri, projection: Array<String>?, args: Bundle?, cancel: CancellationSignal?): Cursor? {
        val limit = args?.getString("android:query-arg-sql-limit")
        val later = limit != null && !limit.endsWith("offset 0")
        return if (later || uri.path!!.contains("thumbnails")) MatrixCursor(projection) else query(uri, projection, null, null, null)
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        val columns = projection ?: arrayOf("_id", "_data", "mime_type")
        val cursor = MatrixCursor(columns)
        val file = photo ?: return cursor
        cursor.addRow(columns.map { c ->
            when {
                c.contains("count", true) -> 1
                c == "_id" || c == "bucket_id" -> 1L
                c == "_data" -> file.absolutePath
                c == "mime_type" -> mime
                c == "duration" -> if (mime.startsWith("video")) VIDEO_MS else 0
                c == "width" || c == "height" -> 200
                c == "_size" -> file.length()
                c == "bucket_display_name" -> "Camera"
                c == "_display_name" -> file.name
                c == "date_added" -> System.currentTimeMillis() / 1000
                else -> 0
            }
        }.toTypedArray())
        return cursor
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(photo, ParcelFileDescriptor.MODE_READ_ONLY)

    override fun getType(uri: Uri) = mime
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
