/*
 * Performs PictureSelector's crop step without any crop screen. It cuts the largest centred square
 * from the picked image, writes it to destinationUri as JPEG and reports back through the
 * fragment's onActivityResult.
 */
package com.daltavia.pins_common.utils

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import com.luck.picture.lib.config.Crop
import com.luck.picture.lib.engine.CropFileEngine

/** Crops the picked image to its centred square into destinationUri and hands it back as the crop result. */
class ImageFileCropEngine : CropFileEngine {
    override fun onStartCrop(
        fragment: Fragment,
        srcUri: Uri,
        destinationUri: Uri,
        dataSource: ArrayList<String>?,
        requestCode: Int
    ) {
        val resolver = fragment.requireContext().contentResolver
        // Null when the source can't be opened or decoded; that case is reported as
        // RESULT_CROP_ERROR.
        val src = resolver.openInputStream(srcUri)?.use { BitmapFactory.decodeStream(it) }
        if (src == null) {
            fragment.onActivityResult(requestCode, Crop.RESULT_CROP_ERROR, Intent())
            return
        }
        val side = minOf(src.width, src.height)
        // For a 1200x800 image, side is 800 and the cut starts at x 200, y 0.
        val out = Bitmap.createBitmap(src, (src.width - side) / 2, (src.height - side) / 2, side, side)
        resolver.openOutputStream(destinationUri)?.use { out.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val result = Intent().putExtra(MediaStore.EXTRA_OUTPUT, destinationUri)
            .putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, side)
            .putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, side)
        fragment.onActivityResult(requestCode, Activity.RESULT_OK, result)
    }
}
