package com.games.library.utils.java;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

public class FileUtils {

    /**
     * Returns an encoded path whose last segment is the picked file's real name: the file's own
     * path for a file uri, the provider's display name for a content uri. Callers read the content
     * through the ContentResolver, so only the name counts.
     */
    public static String getPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                    return Uri.encode(cursor.getString(0));
                }
            }
        }
        return uri.getEncodedPath();
    }
}
