/*
 * Provides a recursive delete and a storage folder under external storage that is resolved on
 * first use. The folder is cached in the public static storageDir. getStoragePath fills this field
 * and re-creates the folder when it goes missing.
 */
package unnamed;

import android.os.Build;
import android.os.Environment;

import com.quavafen.callshow.StringDecoder;

import java.io.File;

/**
 * 文件操作工具类
 * 提供文件目录管理和路径获取功能
 */
public class FileUtils2 {

    // 应用文件夹名称
    private static final String folderName = StringDecoder.decode("");
    // 缓存存储目录
    public static File storageDir = null;

    static {
        StringDecoder.decode("");
    }



    /**
     * 递归删除路径下的文件（目录本身不删除）
     *
     * @param path 要删除的路径
     * @return 删除是否成功
     */
    public static boolean deleteRecursively(String path) {
        // Returns false for a path that does not exist. For a directory it deletes the children
        // depth-first and stops at the first failure, leaving the directory itself in place. An
        // empty directory returns false because success is never set. Example: with children a and
        // b, if a fails then b is never touched and false is returned.
        File file = new File(path);
        boolean success = false;
        if (file.exists()) {
            // 如果是目录，递归删除
            if (file.isDirectory()) {
                for (File child : file.listFiles()) {
                    success = deleteRecursively(child.getAbsolutePath());
                    if (!success) {
                        break;
                    }
                }
                if (Build.BRAND.equals("noah")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                        
                    }
                }
                return success;
            } else {
                success = file.delete();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");

                }
                return success;
            }
        } else {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");

            }
            return false;
        }
    }

    /**
     * 获取存储路径
     * 如果目录不存在则创建
     *
     * @return 存储路径
     */
    public static String getStoragePath() {
        // 验证存储目录是否存在
        if (storageDir != null && (!storageDir.isDirectory() || !storageDir.exists())) {
            // A cached folder that has disappeared is recreated first; the mkdirs result is not
            // checked.
            storageDir.mkdirs();
        }
        // Reached on first use, or when the mkdirs above did not restore the folder; the path is
        // then rebuilt from external storage and the folder name.
        if (storageDir == null || !storageDir.exists()) {
            // 初始化存储目录
            storageDir = new File(Environment.getExternalStorageDirectory(), folderName);
            // 确保目录存在
            if (!storageDir.isDirectory() || !storageDir.exists()) {
                storageDir.mkdirs();
            }
        }
        // 返回绝对路径
        String result = storageDir.getAbsolutePath();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");

        }
        return result;
    }


}
