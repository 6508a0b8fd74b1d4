/*
 * Loads an image from a URI into a crop view and lets the user rotate, flip, cancel or confirm.
 * When the user confirms, the cropped bitmap is written to a temporary JPEG, and that file's URI
 * goes back to the hosting activity as its result. newInstance stores the URI and size limit in
 * the arguments, onAttach copies them into fields, and onViewCreated registers this fragment as
 * listener and starts the asynchronous load. Confirming triggers an asynchronous crop whose result
 * arrives in onCropImageComplete.
 */
package app.crop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.databinding.ImageEditBinding
import app.util.compressToJpeg
import app.util.shrinkToByteLimit
import app.util.BitmapShapes
import com.canhub.cropper.CropImageView
import logging.AppLog
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream

class ImageCropFragment : Fragment(), CropImageView.OnSetImageUriCompleteListener, CropImageView.OnCropImageCompleteListener {

  private var _binding: ImageEditBinding? = null
  /**
   * Non-null accessor that throws unless called between onCreateView and onDestroyView, while
   * _binding is set.
   */
  private val binding: ImageEditBinding
    get() = _binding!!
  private var selectedUri: Uri? = null
  /**
   * Byte limit for the output, 1024 * 1024 * 1.5 = 1572864. It is overwritten from the MAX_SIZE
   * argument in onAttach.
   */
  private var maxSize: Int = (1024 * 1024 * 1.5).toInt()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = ImageEditBinding.inflate(layoutInflater, container, false)
    binding.tvCancel.setOnClickListener { activity?.finish() }
    // The crop runs asynchronously, and its result reaches onCropImageComplete because this
    // fragment is registered as listener in onViewCreated.
    binding.tvConfirm.setOnClickListener { binding.cropImageView.croppedImageAsync() }
    binding.rotateButton.setOnClickListener { binding.cropImageView.rotateImage(90) }
    binding.reverseButton.setOnClickListener { binding.cropImageView.flipImageHorizontally() }
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Listeners are detached before _binding is cleared, so later callbacks do not reach this
    // fragment once its binding accessor would throw.
    binding.cropImageView.setOnSetImageUriCompleteListener(null)
    binding.cropImageView.setOnCropImageCompleteListener(null)
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Initial crop window with left 100, top 300, right 500 and bottom 1200, which is 400 wide and
    // 900 high.
    val rect = Rect(100, 300, 500, 1200)
    binding.cropImageView.cropRect = rect
    binding.cropImageView.setOnSetImageUriCompleteListener(this)
    binding.cropImageView.setOnCropImageCompleteListener(this)
    // onAttach runs before onViewCreated, so selectedUri already holds the argument here. It stays
    // null if none was set.
    binding.cropImageView.setImageUriAsync(selectedUri)
  }

  override fun onSetImageUriComplete(
    view: CropImageView,
    uri: android.net.Uri,
    error: java.lang.Exception?
  ) {
    // Load errors are only logged and shown as a toast, and the fragment stays open.
    error?.run {
      AppLog.logThrowableWithMessage(this, "Failed to load image by URI")
      Toast.makeText(activity, "Image load failed: ${message}", Toast.LENGTH_LONG).show()
    }
  }

  companion object Factory {
    fun newInstance(uri: Uri): ImageCropFragment {
      val fragment = ImageCropFragment()

      fragment.arguments = Bundle().apply {
        putParcelable("SELECTED_URI", uri)
        // Stores the field's initial value, so a fragment built here starts with 1572864.
        putInt("MAX_SIZE", fragment.maxSize)
      }
      return fragment
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Check if the "SELECTED_URI" Uri argument has been set.
    (arguments?.getParcelable<Parcelable>("SELECTED_URI") as? Uri)?.let { uri -> selectedUri = uri }
    arguments?.getInt("MAX_SIZE")?.let { size -> maxSize = size }
  }

  override fun onCropImageComplete(view: CropImageView, result: CropImageView.CropResult) {
    if (result.error != null) {
      AppLog.logThrowableWithMessage(result.error, "Failed to crop image")
    } else {
      // Only an oval crop shape reshapes the bitmap through BitmapShapes.toOval. Other shapes keep
      // the result as is, and a null bitmap stays null.
      val bitmap: Bitmap? =
        when (binding.cropImageView.cropShape) {
          CropImageView.CropShape.OVAL -> result.bitmap?.run { BitmapShapes.toOval(this) }
          else -> result.bitmap
        }
      AppLog.verbose("Original bitmap: ${result.originalBitmap}")
      AppLog.verbose("Original uri: ${result.originalUri}")
      AppLog.verbose("Output bitmap: $bitmap")
      AppLog.verbose("Output uri: ${result.getUriFilePath(view.context)}")
      // The bitmap is reduced according to maxSize before JPEG encoding.
      val reducedBitmap = bitmap?.run { shrinkToByteLimit(maxSize) }
      val reducedBitmapFile = File.createTempFile("temp", ".jpg")
      val uri = Uri.fromFile(reducedBitmapFile)
      AppLog.verbose("uri for reduced file: $uri")
      val bytes = reducedBitmap?.run { compressToJpeg() }
      // The stream and the file stream are both closed by use, even if copying fails.
      bytes?.let { ByteArrayInputStream(it) }?.use { input -> FileOutputStream(reducedBitmapFile).use { output -> input.copyTo(output) } }
      AppLog.verbose("reduced size:" + reducedBitmapFile.length())
      // The extra carries the temp file's URI, not the bytes themselves.
      val data = Intent().apply { putExtra("RESULT_BYTE_ARRAY", uri) }
      // The result must be set before finish for the calling activity to receive it.
      activity?.setResult(Activity.RESULT_OK, data)
      activity?.finish()
    }
  }
}
