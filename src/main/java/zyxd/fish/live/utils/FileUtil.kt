package zyxd.fish.live.utils

import java.io.File

/** File sizes in the unit asked for: 1 B, 2 KB, 3 MB, 4 GB. */
object FileUtil {

    fun getFileOrFilesSize(filePath: String, sizeType: Int): Double {
        val size = sizeOf(File(filePath)).toDouble()
        return when (sizeType) {
            2 -> size / 1024
            3 -> size / (1024 * 1024)
            4 -> size / (1024 * 1024 * 1024)
            else -> size
        }
    }

    private fun sizeOf(file: File): Long =
        if (file.isDirectory) file.listFiles()?.sumOf { sizeOf(it) } ?: 0L else file.length()
}
