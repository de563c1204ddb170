/*
 * Wraps Android MediaStore and DocumentsContract calls for audio: copying a local file into the
 * shared audio collection, listing audio rows, reading an entry's artist and title, mapping
 * document-picker Uris to MediaStore Uris, finding a file's content Uri by path, deriving a name
 * without extension, and asking the media scanner to index a path. The methods are separate static
 * calls and share no state. getAudio, getAudioTitleFromDocumentUri and getFileNameFromUri catch
 * query exceptions and return null instead of throwing.
 */
package kr.dralaria.myduty.helpers;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.misc.AndroidUtils;
import kr.dralaria.myduty.models.AudioModel;

/**
 * Common Helper for MediaStore.
 */
public class MediaStoreHelper {

    /**
     * Creates a row in the shared audio collection first and then streams the file at fileName
     * into it, because the output stream is opened on the new row's Uri. The title becomes both
     * display name and title, and the MIME type is fixed to audio/mpeg. Nothing is returned; if
     * insert yields null, no copy happens.
     */
    public static void addMediaStore(Context context, String fileName, String title) {
        ContentResolver contentResolver = context.getContentResolver();
        Uri audioCollection;
        // From Android Q the external volume is addressed by name; earlier versions use the fixed
        // external Uri. getAudioList and getAudioTitleFromDocumentUri make the same choice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            audioCollection = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
        } else {
            audioCollection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Audio.Media.DISPLAY_NAME, title);
        contentValues.put(MediaStore.Audio.Media.TITLE, title);
        contentValues.put(MediaStore.Audio.Media.MIME_TYPE, "audio/mpeg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // RELATIVE_PATH and IS_PENDING are columns added in Q, so they are set only there; the
            // file goes into a myduty folder under Ringtones.
            contentValues.put(MediaStore.Audio.Media.RELATIVE_PATH, Environment.DIRECTORY_RINGTONES + "/myduty");
            // While IS_PENDING is 1, other apps cannot see the entry. It is set back to 0 only
            // after the copy returns. If the copy throws, the row is deleted.
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1);
        }
        Uri audioUri = contentResolver.insert(audioCollection, contentValues);
        if (audioUri != null) {
            try (OutputStream os = contentResolver.openOutputStream(audioUri)) {
                if (os != null) {
                    AndroidUtils.copyFile(new File(fileName), os);
                    DebugLog.log("MediaStoreHelper | AddMediaStore | " + audioUri);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // Clearing first makes the update change only IS_PENDING instead of
                        // resending the insert values.
                        contentValues.clear();
                        contentValues.put(MediaStore.Audio.Media.IS_PENDING, 0);
                        contentResolver.update(audioUri, contentValues, null, null);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Deleting the inserted row leaves no entry behind for a partial or failed copy.
                contentResolver.delete(audioUri, null, null);
            }
        }
    }

    /**
     * Expects a document id of the form type:id, e.g. audio:42, which yields the external audio
     * Uri with path segment 42; an id with no colon gives null, as does a null uri. The part
     * before the colon is not checked.
     */
    public static Uri convertDocumentUriToMediaStoreUri(Uri uri) {
        if (uri == null) {
            return null;
        }

        String id = DocumentsContract.getDocumentId(uri);
        String[] split = id.split(":");
        if (split.length > 1) {
            String type = split[0];
            return getAudioUri(split[1]);
        }
        return null;
    }

    /**
     * Get the artist and title of an audio Uri.
     *
     * @return AudioModel The audio model, or null.
     */
    public static AudioModel getAudio(Context context, Uri uri) {
        // Only the first row is read, and the model's id is left empty; any exception, including a
        // missing column, yields null.
        String[] projection = {
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.TITLE
        };

        AudioModel audioModel = null;
        try (Cursor cursor = context.getContentResolver().query(
                uri,
                projection,
                null,
                null,
                null);) {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    audioModel = AudioModel.build("",
                            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)),
                            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)));
                }
            }
        } catch (Exception e) {
        }
        return audioModel;
    }

    /**
     * Get a list of audio files.
     *
     * @return list The audio list.
     */
    public static List<AudioModel> getAudioList(Context context) {
        List<AudioModel> audioList = new ArrayList<>();

        String[] projection = {
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.TITLE
        };

        // Rows come sorted by artist and then by title, both ascending.
        String sortOrder = MediaStore.Audio.Media.ARTIST + " ASC, " +
                MediaStore.Audio.Media.TITLE + " ASC";

        Uri audioCollection;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            audioCollection = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
        } else {
            audioCollection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        }
        Cursor cursor = context.getContentResolver().query(
                audioCollection,
                projection,
                null,
                null,
                sortOrder);
        // A null cursor gives an empty list rather than null.
        if (cursor == null) {
            return audioList;
        }

        while (cursor.moveToNext()) {
            // The _ID column is read as a string and becomes the model's id.
            String audioId = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
            String artist = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
            String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));

            AudioModel contactModel = AudioModel.build(audioId, artist, title);
            audioList.add(contactModel);
        }

        cursor.close();

        return audioList;
    }

    public static String getAudioTitleFromDocumentUri(Context context, Uri uri) {
        Uri audioCollection;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            audioCollection = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
        } else {
            audioCollection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        }
        // The part after the first colon of the document id is matched against _ID; an id without
        // a colon makes split[1] throw before the try block is reached.
        String docId = DocumentsContract.getDocumentId(uri);
        String[] split = docId.split(":");
        String id = split[1];
        String selection = MediaStore.Audio.Media._ID + "=?";

        String title = null;
        String[] projection = new String[1];
        projection[0] = MediaStore.Audio.Media.TITLE;
        try (Cursor cursor = context.getContentResolver().query(audioCollection, projection, selection, new String[]{id}, null);) {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // Images.Media.TITLE and Audio.Media.TITLE are the same MediaColumns title
                    // column, so this reads the projected title.
                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.TITLE);
                    title = cursor.getString(columnIndex);
                }
            }
        } catch (Exception e) {
        }
        return title;
    }

    public static Uri getAudioUri(String id) {
        // Always uses the fixed external audio Uri, whatever the SDK version, and appends id as a
        // path segment.
        return Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
    }

    /**
     * Get a MediaStore file content Uri.
     *
     * @return Uri The file content Uri.
     */
    public static Uri getFileContentUri(Context context, String filePath) {
        // Finds the row whose DATA column equals filePath exactly and returns the external files
        // Uri with that row's _ID appended, or null when no row matches. The finally block closes
        // the cursor on both returns and on exceptions, which are not caught here.
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            Uri mediaUri = MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL);
            String[] columns = {MediaStore.Files.FileColumns._ID};
            String query = MediaStore.Files.FileColumns.DATA + "=? ";
            String[] args = new String[]{filePath};
            cursor = contentResolver.query(mediaUri, columns, query, args, null);
            if (cursor != null && cursor.moveToFirst()) {
                int idIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID);
                int id = cursor.getInt(idIndex);
                return Uri.withAppendedPath(MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL), "" + id);
            }
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Get displayName without extension
     */
    public static String getFileNameFromUri(Context context, Uri uri) {
        String result = null;
        // Only content and file schemes are handled; any other scheme leaves the result null.
        if (uri.getScheme().equals("content")) {
            try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME));
                }
            } catch (Exception e) {
            }
        } else if (uri.getScheme().equals("file")) {
            result = new File(uri.getPath()).getName();
        }
        if (result != null) {
            int cut = result.lastIndexOf('.');
            // The cut needs a dot after index 0, so song.mp3 gives song and a.b.mp3 gives a.b,
            // while a name that starts with its only dot, such as .mp3, is kept whole.
            if (cut > 0) {
                result = result.substring(0, cut);
            }
        }

        return result;
    }

    /**
     * scan completed file in media store
     */
    public static void scanFile(Context context, String filePath) {
        // The scan runs asynchronously and the method returns at once; a null MIME type array lets
        // the scanner decide the type, and the completion listener only logs, and only in debug
        // builds.
        MediaScannerConnection.scanFile(
                context,
                new String[]{filePath},
                null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        if (DebugMenu.isDebugVersion()) {
                            DebugLog.log("MediaStoreHelper | scanFile | path:" + path + " | uri:" + ((uri != null && uri.toString().isEmpty() == false) ? uri.toString() : "NULL!!"));
                        }
                    }
                }
        );
    }

}
