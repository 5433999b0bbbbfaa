package nara.narisoft.kuszab86.GridCardView;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

/**
 * Pictures kept on disk, in the app's cache folder under the given name, at most maxBytes; the least
 * recently used go first. Keys are 1 to 64 of a-z, 0-9, '_' and '-'.
 */
public class DiskLruImageCache {
    private static final String LOG_TAG = "DiskLruImageCache";

    private final DiskLruCache cache;
    private final Resources resources;

    public DiskLruImageCache(Context context, String name, long maxBytes) {
        resources = context.getResources();
        try {
            cache = DiskLruCache.open(new File(context.getCacheDir(), name), 1, 1, maxBytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public boolean containsKey(String key) {
        try (DiskLruCache.Snapshot snapshot = cache.get(key)) {
            return snapshot != null;
        } catch (IOException e) {
            Log.w(LOG_TAG, e);
            return false;
        }
    }

    /** Stores the drawable's bitmap as a PNG; a bitmap drawable is what the image loader shows. */
    public void putObject(String key, Drawable drawable) {
        DiskLruCache.Editor editor = null;
        try {
            editor = cache.edit(key);
            if (editor == null) {
                return; // the key is being written already
            }
            try (OutputStream out = editor.newOutputStream(0)) {
                ((BitmapDrawable) drawable).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            editor.commit();
            cache.flush();
        } catch (IOException e) {
            Log.w(LOG_TAG, e);
        } finally {
            if (editor != null) {
                editor.abortUnlessCommitted();
            }
        }
    }

    /** The stored picture, or null when the key is absent. */
    public RoundedDrawable getObject(String key) {
        try (DiskLruCache.Snapshot snapshot = cache.get(key)) {
            return snapshot == null ? null
                    : new RoundedDrawable(resources, BitmapFactory.decodeStream(snapshot.getInputStream(0)));
        } catch (IOException e) {
            Log.w(LOG_TAG, e);
            return null;
        }
    }

    public void remove(String key) {
        try {
            cache.remove(key);
        } catch (IOException e) {
            Log.w(LOG_TAG, e);
        }
    }

    /** Deletes every entry and closes the cache. */
    public void clearCache() {
        try {
            cache.delete();
        } catch (IOException e) {
            Log.w(LOG_TAG, e);
        }
    }
}
