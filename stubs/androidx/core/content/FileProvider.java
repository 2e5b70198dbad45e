// Stand-in for the support library's FileProvider: serves files of the app's cache directory
// under content://<authority>/cache/<path>, read only, to the apps the Uri is granted to.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLConnection;

public class FileProvider extends ContentProvider {
    /**
     * Uses one fixed root over the cache directory, whereas the real FileProvider reads its roots
     * from the provider's XML meta-data.
     */
    private static final String ROOT = "cache";

    public static UriMapper a(Context context, String authority) {
        return new UriMapper(context.getCacheDir(), authority);
    }

    /** Maps files of the cache directory to content Uris of one authority and back. */
    public static final class UriMapper {
        private final File cacheDir;
        private final String authority;

        UriMapper(File cacheDir, String authority) {
            this.cacheDir = cacheDir;
            this.authority = authority;
        }

        public Uri b(File file) {
            String path = relativePath(cacheDir, file);
            if (path == null) {
                throw new IllegalArgumentException("Failed to find configured root that contains " + file);
            }
            return new Uri.Builder().scheme("content").authority(authority)
                    .appendPath(ROOT).appendEncodedPath(Uri.encode(path, "/")).build();
        }
    }

    /** The path of file below dir, or null when it lies outside it. */
    static String relativePath(File dir, File file) {
        try {
            String root = dir.getCanonicalPath() + File.separator;
            String path = file.getCanonicalPath();
            return path.startsWith(root) ? path.substring(root.length()) : null;
        } catch (IOException e) {
            return null;
        }
    }

    private File fileOf(Uri uri) throws FileNotFoundException {
        String path = uri.getPath();
        String prefix = "/" + ROOT + "/";
        if (path == null || !path.startsWith(prefix)) {
            throw new FileNotFoundException("No file for " + uri);
        }
        File cacheDir = getContext().getCacheDir();
        File file = new File(cacheDir, path.substring(prefix.length()));
        if (relativePath(cacheDir, file) == null) {
            throw new FileNotFoundException("No file for " + uri);
        }
        return file;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The mode is ignored and the file always opens read only, whereas the real FileProvider
        // opens it in the requested mode.
        return ParcelFileDescriptor.open(fileOf(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        String type = URLConnection.guessContentTypeFromName(uri.getLastPathSegment());
        return type == null ? "application/octet-stream" : type;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Always null in this stub, whereas the real FileProvider answers with the file's display
        // name and size.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("No external inserts");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external deletes");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external updates");
    }
}
