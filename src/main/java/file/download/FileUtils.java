/*
 * Maps a save directory and a url string to a final file and a sibling ".temp" file. Each lookup
 * deletes a plain file occupying the directory path and then creates the directory.
 * getCachedLength reports how many bytes are already stored. writeAt places bytes at an absolute
 * offset in an open file.
 */
package file.download;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FileUtils {

    public static File getTempFile(String saveDir, String url){
        File dir = new File(saveDir);
        if (dir.isFile()) {
            dir.delete();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The url is used verbatim as the file name, so any separators in it become subdirectories
        // of dir.
        return new File(dir, url + ".temp");
    }

    /**
     * The final file's length wins when it exists. Otherwise the temp file's length is used, and 0
     * is returned when neither exists.
     */
    public static long getCachedLength(String saveDir, String url){
        File file = getFile(saveDir, url);
        if(file.exists()){
            return file.length();
        }else{
            File tempFile = getTempFile(saveDir, url);
            if(tempFile.exists()){
                return tempFile.length();
            }
        }
        return 0;
    }

    public static File getFile(String saveDir, String url){
        File dir = new File(saveDir);
        if (dir.isFile()) {
            dir.delete();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, url);
    }

    /**
     * Writes the first length bytes of the array at file offset start. Errors are passed on to
     * callers.
     */
    public static void writeAt(RandomAccessFile randomAccessFile, byte[] bytes, int start, int length, String tag) throws IOException {
        try {
            long seek = (long)start;
            randomAccessFile.seek(seek);
            randomAccessFile.write(bytes, 0, length);
        } catch (Throwable e) {
            throw e;
        }
    }
}
