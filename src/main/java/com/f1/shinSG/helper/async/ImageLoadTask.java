/*
 * Fetches a bitmap over HTTP on a background thread, then on the UI thread puts it into the view
 * and notifies the listener. Any failure is logged and yields null, which leaves the view's
 * current image in place, and the listener is still called.
 */
package com.F1.ShinSG.helper.async;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.eltevia.core.utility.Microlog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one image (the URL given to execute) and shows it in the image view; the listener
 * hears when the load has ended, whether or not it succeeded.
 */
public class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {

    public interface LoadListener {
        void onComplete();
    }

    private final ImageView imageView;
    private LoadListener loadListener = null;

    public ImageLoadTask(ImageView imageView) {
        this.imageView = imageView;
    }

    public void setLoadListener(LoadListener listener) {
        loadListener = listener;
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        HttpURLConnection connection = null;
        try {
            // Only the first URL passed to execute is used. The connect and the read each give up
            // after 10 seconds.
            connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            InputStream in = connection.getInputStream();
            try {
                // decodeStream returns null when the bytes do not form a decodable image, and the
                // stream is closed either way.
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            Microlog.Error("ImageLoadTask %s: %s", urls[0], e.toString());
            return null;
        } finally {
            // connection is still null if building the URL or opening the connection threw, so
            // disconnect runs only on a connection that was opened.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        if (loadListener != null) {
            loadListener.onComplete();
        }
    }
}
