/*
 * Gets one image from the camera or the gallery, as the extra.ACTION_TYPE extra asks, and shows it
 * in ImageCropFragment inside the container view. The camera writes into a FileProvider URI kept
 * in latestTmpUri. The Android 13+ photo picker and the older ACTION_PICK gallery return a URI
 * directly. Each successful result replaces the container's fragment, and a cancel finishes the
 * activity. Launchers are registered as fields before onCreate, and only a first creation launches
 * one, so a recreated activity waits for the pending result instead.
 */
package com.f1.shinSG.activity

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import androidx.activity.result.ActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.result.contract.ActivityResultContracts.TakePicture
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.F1.ShinSG.R
import app.crop.ImageCropFragment
import app.databinding.ImageContainerBinding
import java.io.File
import java.util.Calendar
import java.util.Date
import logging.AppLog
import app.util.toFormattedString

class ImageEditActivity : ImageEditHiltBase() {

    private lateinit var binding: ImageContainerBinding

    /**
     * 1.5 × 1024 × 1024 = 1572864 bytes. onCreate overwrites it with the extra.MAX_SIZE extra,
     * whose default is the same number.
     */
    private var maxSize: Int = (1.5 * 1024 * 1024).toInt()

    private fun currentTime(): Date {
        return Calendar.getInstance().time
    }

    /* Activity Result 1. take picture */
    private val takePictureLauncher = registerForActivityResult(
        TakePicture()
    ) { onTakePictureResult(it) }

    /**
     * Set before the camera launches and saved in onSaveInstanceState, because the camera's result
     * only says whether the file was written.
     */
    private var latestTmpUri: Uri? = null
    private fun onTakePictureResult(success: Boolean?) {
        AppLog.logger.d("result for takePicture: it=$success")
        // A failed capture passes null, which leads to cancelAndFinish and a RESULT_CANCELED
        // result.
        onPickImageResult(if (success!!) latestTmpUri else null)
    }

    /* Activity Result 2. select picture from gallery */
    private val galleryLauncher =
        registerForActivityResult(StartActivityForResult()) { result -> handleGalleryResult(result) }

    private fun handleGalleryResult(result: ActivityResult) {
        // Used below Android 13. An OK result with no data or no URI does nothing, and the
        // activity stays open.
        when (result.resultCode) {
            RESULT_OK -> {
                if(result.data != null) {
                    val resultUri = result.data!!.data
                    if (resultUri != null) {
                        showFragment(ImageCropFragment.newInstance(resultUri))
                    }
                }
            }

            RESULT_CANCELED -> {
                AppLog.logger.d("User cancelled selection")
                finish() // 현재 액티비티 종료
            }

            else -> {
            }
        }
    }

    /* Activity Result 3. pick media */

    /* PICK MEDIA(Android 13 or above) */
    private val pickMediaLauncher = registerForActivityResult(PickVisualMedia()) { onPickedMedia(it) }

    private fun onPickImageResult(resultUri: Uri?) {
        if (resultUri == null) {
            cancelAndFinish()
        } else {
            AppLog.logger.d("onPickImageResult(): resultUri=$resultUri")
            showFragment(ImageCropFragment.newInstance(resultUri))
        }
    }

    private fun onPickedMedia(resultUri: Uri?) {
        if (resultUri != null) {
            showFragment(ImageCropFragment.newInstance(resultUri))
        } else {
            AppLog.logger.d("User cancelled selection")
            finish() // 현재 액티비티 종료
        }
    }

    // finish current activity with a canceled result.
    private fun cancelAndFinish() {
        setResult(RESULT_CANCELED)
        finish()
    }

    private fun showFragment(f: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        // replace removes any fragment already in the container, so only the latest image's crop
        // screen stays. commit runs asynchronously.
        transaction.replace(binding.container.id, f).commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_image_edit)

        // take로 사용할 photoFile
        val tmpFileName = "img_photo_" + currentTime().toFormattedString("yyyyMMdd_hhmmss")
        // The file goes in the cache's picture folder, under a name built from the current time
        // with the yyyyMMdd_hhmmss pattern. mkdirs creates the folder if it is missing.
        val tmpPath: String = cacheDir.absolutePath + "/" + "picture"
        val latestTmpFile = File(tmpPath, tmpFileName)
        latestTmpFile.parentFile?.mkdirs()

        val actionType = intent.getStringExtra("extra.ACTION_TYPE") ?: ""
        maxSize = intent.getIntExtra("extra.MAX_SIZE", 1572864)
        // A recreated screen keeps the camera's output file, whose result is still to come.
        latestTmpUri = savedInstanceState?.getParcelable("latestTmpUri")

        // Only the first creation launches a picker; after recreation, the pending result arrives
        // through the launchers registered above.
        if (savedInstanceState == null) when (actionType) {
            "editFromCamera" -> {
                // newLatestTmpUri를 생성하고 가져오는 코드입니다.
                val newLatestTmpUri = FileProvider.getUriForFile(
                    this,
                    packageName + ".fileprovider",
                    latestTmpFile
                )
                latestTmpUri = newLatestTmpUri
                AppLog.logger.d("pictureLauncher.launch(): latestTmpUri=$newLatestTmpUri")
                takePictureLauncher.launch(newLatestTmpUri)
            }

            "editFromGallery" -> {
                AppLog.logger.d("start GALLERY_REQUEST_CODE")
                // TIRAMISU is Android 13, where the image-only photo picker is used instead of
                // ACTION_PICK.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    pickMediaLauncher.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly))
                } else {
                    galleryLauncher.launch(
                        Intent(
                            Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        )
                    )
                }
            }

            else -> {
                // An unknown type launches nothing, so the activity stays open with an empty
                // container.
                AppLog.logger.w("Unsupported action type: $actionType")
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Pairs with the restore in onCreate, so the camera result still finds its file.
        outState.putParcelable("latestTmpUri", latestTmpUri)
    }

    companion object {
    }
}
