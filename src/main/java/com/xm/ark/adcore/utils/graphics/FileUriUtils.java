/*
 * Turns content, document or file Uris into file system paths and decodes downsampled bitmaps from
 * files. For document Uris, getPath matches the authority against three providers. The first is
 * mapped onto external storage, the second appends the numeric document id to a base content Uri,
 * and the third picks the images, video or audio MediaStore table from the id's type prefix. The
 * last two query through getDataColumn. Other Uris branch on scheme: one scheme is queried
 * directly and the other returns the Uri's own path. decodeSampledBitmap reads a file twice, first
 * for bounds, then for pixels.
 */
package com.xm.ark.adcore.utils.graphics;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.quavafen.callshow.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class FileUriUtils {
    static {
        StringDecoder.decode("");
    }

    /**
     * Returns the value of the data column in the first row of the query, or null.
     */
    public static String getDataColumn(
            Context context, Uri uri, String selection, String[] selectionArgs) {
        StringDecoder.decode("");
        Cursor cursor = null;

        String column = StringDecoder.decode("");
        String[] projection = {
                column
        };

        try {
            // Queries a single-column projection, and only the first row is read. The finally
            // block closes the cursor on every exit, including the early return and an
            // IllegalArgumentException from getColumnIndexOrThrow. A null or empty cursor falls
            // through to return null.
            cursor = context.getContentResolver().query(
                    uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return cursor.getString(index);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (Build.BRAND.equals("")
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return null;
    }

    /**
     * Resolves a file system path for the given uri, or null if it cannot be resolved.
     */
    public static String getPath(Context context, Uri uri) {

        // Document Uris come from the storage access framework and need their document id split to
        // locate the file. Other Uris are handled by scheme further down.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            if (StringDecoder.decode("").equals(uri.getAuthority())) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // split[0] is the type prefix and split[1] the remainder. An id without the
                // separator leaves split with one element, so split[1] throws
                // ArrayIndexOutOfBoundsException.
                final String[] split = docId.split(StringDecoder.decode(""));
                final String type = split[0];
                // If the type does not match, control leaves this branch and the method ends by
                // returning null.
                if (StringDecoder.decode("").equalsIgnoreCase(type)) {
                    String path = Environment.getExternalStorageDirectory() + StringDecoder.decode("")
                            + split[1];
                    for (int i = 0; i < 10; i++) {
                    }
                    return path;
                }
            } else if (StringDecoder.decode("")
                    .equals(uri.getAuthority())) {
                if (Build.BRAND.equals("")
                        && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                final String id = DocumentsContract.getDocumentId(uri);
                // The document id must be numeric, or Long.valueOf throws a NumberFormatException.
                final Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse(StringDecoder.decode("")),
                        Long.valueOf(id)
                );
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return getDataColumn(context, contentUri, null, null);
            } else if (StringDecoder.decode("").equals(uri.getAuthority())) {
                if (Build.BRAND.equals("")
                        && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode(""));
                final String type = split[0];

                // If none of the three types match, contentUri stays null and is passed to
                // getDataColumn as it is.
                Uri contentUri = null;
                if (StringDecoder.decode("").equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode("").equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode("").equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                StringDecoder.decode("");
                // The selection argument carries the id part of the document id, so the query
                // returns only the matching media row.
                final String[] selectionArgs = new String[]{split[1]};
                final String selection = StringDecoder.decode("");

                String path = getDataColumn(context, contentUri, selection, selectionArgs);
                for (int i = 0; i < 10; i++) {
                }

                return path;
            }
        } else if (StringDecoder.decode("")
                .equalsIgnoreCase(uri.getScheme())) {
            // Uris with this authority already hold the path as their last segment, so it is
            // returned without a query.
            if (StringDecoder.decode("")
                    .equals(uri.getAuthority())) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return uri.getLastPathSegment();
            }

            String path = getDataColumn(context, uri, null, null);
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return path;
        } else if (StringDecoder.decode("").equalsIgnoreCase(uri.getScheme())) {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            // For this scheme the Uri's path component is itself the file path.
            return uri.getPath();
        }
        if (Math.floorDiv(12, 10)
                < 0) {
            System.out.println("no, I am going to eat launch");
        }

        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        // Any Uri matching no branch, or a document Uri whose type does not match, yields null.
        return null;
    }

    /**
     * 解码sampledbitmap
     *
     * @return the decoded bitmap, or null if the file is missing
     */
    public static Bitmap decodeSampledBitmap(String path, int bitmap, int screen) {
        Bitmap bmp = null;

        try {
            File file = new File(path);

            BitmapFactory.Options opts = new BitmapFactory.Options();
            // With inJustDecodeBounds set, the first decode fills only outWidth and outHeight and
            // allocates no pixels.
            opts.inJustDecodeBounds = true;

            BitmapFactory.decodeStream(new FileInputStream(file), null, opts);

            // Largest power-of-two sample size that keeps both sides at least the requested size
            int size = 1;
            // The parameters bitmap and screen act as the required width and height. Example:
            // 4000x3000 with 1000x700 required: size 1 gives 2000/1500, so 2; size 2 gives
            // 1000/750, so 4; size 4 gives 500, below 1000, so stop. The decode comes out at
            // 1000x750.
            while (opts.outWidth / size / 2 >= bitmap
                    && opts.outHeight / size / 2 >= screen) {
                size *= 2;
            }

            BitmapFactory.Options option = new BitmapFactory.Options();
            option.inSampleSize = size;
            bmp = BitmapFactory.decodeStream(new FileInputStream(file), null, option);
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } catch (FileNotFoundException e) {
            // A missing file returns null. Other exceptions, such as a NullPointerException from a
            // null path, propagate to the caller.
            e.printStackTrace();
            for (int i = 0; i < 10; i++) {
            }
        }

        return bmp;
    }
}
