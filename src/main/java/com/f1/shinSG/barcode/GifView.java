/*
 * Puts a camera preview with a drawing overlay into this view and runs ML Kit barcode detection on
 * its frames. start() creates the frame processor once, gives it a new detecting processor each
 * time and opens the camera. The detecting processor ignores frames with no readable code, and on
 * the first code it shuts itself down and reports the raw text and a format name to the listener.
 * stop() only closes the camera preview, and setPreviewSize resizes the preview and reports the
 * new size.
 */
package com.F1.ShinSG.barcode;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.eltevia.core.utility.Microlog;
import com.f1.shinSG.util.barcode.scan.CameraSourcePreview;
import com.f1.shinSG.util.barcode.scan.FrameProcessorBase;
import com.f1.shinSG.util.barcode.scan.GraphicOverlay;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.io.IOException;
import java.util.List;

import camera.BarcodeFrameProcessor;

/**
 * The barcode capture view of the legacy scan screen: the camera preview (sized by
 * setPreviewSize) with a detector on its frames; the first code read is reported to the listener
 * with its format name ("QR_CODE", "EAN_13" ...), then detection stops until the next start().
 * Its context must be an Activity (the camera follows the activity's display rotation).
 */
public class GifView extends FrameLayout {

    public interface BarcodeCaptureListener {
        void onPreviewSizeChanged(int width, int height);

        /**
         * result is never null here; format is one of the names from formatName.
         */
        void onBarcodeCaptured(String result, String format);
    }

    private final CameraSourcePreview preview;
    /**
     * The overlay is a child of the preview, so it always has the preview's size and position.
     */
    private final GraphicOverlay overlay;
    /**
     * Created lazily on the first start() and reused afterwards.
     */
    private BarcodeFrameProcessor frameProcessor = null;
    /**
     * May be null; every call checks for it first.
     */
    private BarcodeCaptureListener listener = null;

    public GifView(Context context) {
        super(context);
        preview = new CameraSourcePreview(context, null);
        overlay = new GraphicOverlay(context, null);
        // Both views fill their parent; the preview keeps that until setPreviewSize replaces its
        // layout.
        preview.addView(overlay, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(preview, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnBarcodeCaptureListener(BarcodeCaptureListener listener) {
        this.listener = listener;
    }

    /** Sizes the camera preview (in pixels, centred in the view). */
    public void setPreviewSize(int width, int height) {
        // Each call replaces the preview's layout params with the given pixel size, centred.
        preview.setLayoutParams(new LayoutParams(width, height, Gravity.CENTER));
        if (listener != null) {
            listener.onPreviewSizeChanged(width, height);
        }
    }

    /** Opens the camera and starts reading codes. */
    public void start() {
        if (frameProcessor == null) {
            // The cast requires an Activity context; any other context throws ClassCastException
            // on the first start.
            frameProcessor = new BarcodeFrameProcessor((Activity) getContext(), overlay);
        }
        // A new processor is made on every start because the previous one closed its scanner once
        // it found a code.
        frameProcessor.setProcessor(new CaptureProcessor(getContext()));
        try {
            preview.start(frameProcessor, overlay);
        } catch (IOException e) {
            // A camera that cannot open is only logged; the listener hears nothing.
            Microlog.Error("GifView camera: " + e.getMessage());
        }
    }

    /** Closes the camera. */
    public void stop() {
        // Only the preview stops; the frame processor object is kept for the next start.
        preview.stop();
    }

    /**
     * Turns the library's format constant into a fixed name; any format not listed maps to
     * UNKNOWN.
     */
    private static String formatName(int format) {
        switch (format) {
            case Barcode.FORMAT_QR_CODE: return "QR_CODE";
            case Barcode.FORMAT_CODE_128: return "CODE_128";
            case Barcode.FORMAT_CODE_39: return "CODE_39";
            case Barcode.FORMAT_CODE_93: return "CODE_93";
            case Barcode.FORMAT_CODABAR: return "CODABAR";
            case Barcode.FORMAT_EAN_13: return "EAN_13";
            case Barcode.FORMAT_EAN_8: return "EAN_8";
            case Barcode.FORMAT_ITF: return "ITF";
            case Barcode.FORMAT_UPC_A: return "UPC_A";
            case Barcode.FORMAT_UPC_E: return "UPC_E";
            case Barcode.FORMAT_PDF417: return "PDF_417";
            case Barcode.FORMAT_AZTEC: return "AZTEC";
            case Barcode.FORMAT_DATA_MATRIX: return "DATA_MATRIX";
            default: return "UNKNOWN";
        }
    }

    private class CaptureProcessor extends FrameProcessorBase {
        /**
         * One scanner per processor; stop() closes it together with the processor.
         */
        private final BarcodeScanner scanner = BarcodeScanning.getClient();

        CaptureProcessor(Context context) {
            super(context);
        }

        @Override
        protected Task<List<Barcode>> detectInImage(InputImage image) {
            return scanner.process(image);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onDetected(Object results, GraphicOverlay graphicOverlay) {
            List<Barcode> barcodes = (List<Barcode>) results;
            // A frame with no code, or whose first code has no raw value, is skipped and detection
            // goes on; codes after the first are never examined.
            if (barcodes.isEmpty() || barcodes.get(0).getRawValue() == null) {
                return;
            }
            Barcode barcode = barcodes.get(0);
            // This is the processor's own stop, called before the listener so no further frame
            // gets reported; the camera preview keeps running.
            stop();
            if (listener != null) {
                listener.onBarcodeCaptured(barcode.getRawValue(), formatName(barcode.getFormat()));
            }
        }

        @Override
        public void onFailure(Exception e) {
            // A detection failure is only logged.
            Microlog.Error("GifView detection: " + e.getMessage());
        }

        @Override
        public void stop() {
            super.stop();
            // Closes the scanner after the base processor stops, so this processor cannot be
            // reused.
            scanner.close();
        }
    }
}
