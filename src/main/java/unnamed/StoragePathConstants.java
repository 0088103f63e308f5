/*
 * Holds storage path strings that are computed once, when the interface is first used: the
 * external storage root, and a folder name joined under it with the platform's file separator.
 */
package unnamed;

import android.os.Environment;

import com.quavafen.callshow.StringDecoder;

import java.io.File;

public interface StoragePathConstants {

    String externalStorageDir = Environment.getExternalStorageDirectory().getPath();

    String baseDir = ErrorFormatter.builderOf(StoragePathConstants.externalStorageDir).append(File.separator)
            .append(StringDecoder.decode("")).toString();

}
