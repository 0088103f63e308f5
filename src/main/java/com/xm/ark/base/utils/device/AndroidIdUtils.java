/*
 * Returns one identifier per process, reading it from a key-tagged line in a file on external
 * storage and, when no line matches, taking the device id from Machine and appending it to that
 * file. The file path and the id are both built on the first call. The id is cached in a volatile
 * field behind double-checked locking, so after the first non-null result every later call returns
 * that cached id, whatever key is passed.
 */
package com.xm.ark.base.utils.device;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class AndroidIdUtils {
   private static final String idSpliterator = StringDecoder.decode("");
   private static volatile String sId;
   private static String filePath = null;

   public static String getAndroidId(Context context, String key) {
      if (filePath == null) {
         // Built without locking, but concurrent first calls all compute the same string, so a
         // race only repeats the work.
         filePath = Environment.getExternalStorageDirectory().toString() + StringDecoder.decode("") + StringDecoder.decode("")+ StringDecoder.decode("");
      }

      if (sId == null) {
         synchronized (AndroidIdUtils.class) {
            if (sId == null) {
               File file = new File(filePath);
               if (!file.exists()) {
                  file.getParentFile().mkdirs();

                  try {
                     file.createNewFile();
                  } catch (IOException e) {
                  }
               }

               // 每行保存为 key + 分隔符 + id
               try {
                  try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                     while (true) {
                        String line = reader.readLine();
                        if (line == null) {
                           break;
                        }

                        // A prefix match, so each line beginning with the key counts, and when
                        // several lines match, the last one read wins; split treats the separator
                        // as a regular expression.
                        if (line.startsWith(key)) {
                           String[] parts = line.split(idSpliterator);
                           if (parts.length >= 2) {
                              sId = parts[1];
                           }
                        }
                     }
                  }
               } catch (Exception e) {
               }

               // A missing file, a read error or no match all land here. The leading newline keeps
               // the new entry on its own line even when the file does not end with a line break.
               if (TextUtils.isEmpty(sId)) {
                  sId = Machine.getDeviceAndroidId(context);

                  try (BufferedWriter writer = new BufferedWriter(new FileWriter(file, true))) {
                     writer.newLine();
                     writer.write(key + idSpliterator + sId);
                     writer.flush();
                  } catch (Exception e) {
                  }
               }
            }
         }
      }

      return sId;
   }
}
