/*
 * Plays an alarm sound, either a bundled asset or an external Uri, on the alarm audio stream.
 * Instances are created only through build, which first stops the previously built player, so
 * normally at most one sound plays at a time. play sets the system alarm volume, prepares and
 * starts the player, and can schedule stop after a delay. stop releases the MediaPlayer, after
 * which the instance cannot play again.
 */
package kr.dralaria.myduty.misc;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.enums.AlarmSoundEnum;

public class MusicPlayer {

    public enum AudioSource {
        INAPP,
        EXTERNAL;
    }

    /**
     * Weak, so it does not keep a finished player alive. If it has already been collected,
     * stopLastInstance has nothing to stop.
     */
    private static WeakReference<MusicPlayer> lastInstance = new WeakReference<>(null);

    private String name;
    private Uri uri;
    private boolean looping;
    private int volume;
    private MediaPlayer player;
    /**
     * A value of -1 means no automatic stop, and any other value is the delay before stop runs.
     */
    private long delayMillis = -1;

    private MusicPlayer() {
    }

    public static MusicPlayer build(Uri uri, boolean looping, int volume, long delayMillis) {
        // Stops the earlier instance before the new one is recorded, so two alarms built one after
        // the other do not overlap.
        stopLastInstance();

        MusicPlayer player = new MusicPlayer();
        player.name = "RzMusicPlayer_" + System.currentTimeMillis();
        player.uri = uri;
        player.looping = looping;
        player.volume = volume;
        player.delayMillis = delayMillis;
        player.player = new MediaPlayer();
        lastInstance = new WeakReference<>(player);

        DebugLog.log("RzMusicPlayer | build | name : " + player.name);

        return player;
    }

    public static MusicPlayer build(Uri uri, boolean looping, int volume) {
        return build(uri, looping, volume, -1);
    }

    public static void stopLastInstance() {
        DebugLog.log("RzMusicPlayer | stopLastInstance");

        MusicPlayer lastInstance = MusicPlayer.lastInstance.get();
        if (lastInstance != null) {
            DebugLog.log("RzMusicPlayer | stopLastInstance | name : " + lastInstance.name);
            lastInstance.stop();
        }
    }

    public void play(Context context) {
        // Maps the volume to a stream index and truncates it. For example, 66 gives 10, 13 gives
        // 1, and anything below 7 gives 0.
        int audioVolume = (int) (volume / 6.6);
        if (audioVolume == 0) { // 무음일 경우
            return;
        }

        // No sound chosen (an empty path) plays the default in-app sound below.
        AudioSource audioSource = uri == null || uri == Uri.EMPTY ? AudioSource.INAPP : AudioSource.EXTERNAL;
        String audioPath = "";

        // 인앱 사운드인지 외부 사운드인지 확인한다.
        if (uri != null && uri != Uri.EMPTY) {
            String uriPath = uri.toString();
            AlarmSoundEnum alarmSoundEnum = AlarmSoundEnum.getAlarmSoundEnumByPath(uriPath);
            if (alarmSoundEnum != null) {
                audioSource = AudioSource.INAPP;
                audioPath = alarmSoundEnum.getPath();
            }
        }

        try {
            AudioManager audioManager = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
            // Changes the device-wide alarm stream volume, not just this player's volume. A
            // failure is logged and playback continues.
            audioManager.setStreamVolume(AudioManager.STREAM_ALARM, audioVolume, AudioManager.FLAG_PLAY_SOUND);
        } catch (Exception e) {
            e.printStackTrace();
        }

        player.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM).build());
        player.setLooping(looping);

        try {
            if (audioSource == AudioSource.INAPP) {
                // 경로가 비어 있으면 기본 인앱 사운드로 대체한다.
                audioPath = audioPath.isEmpty() ? AlarmSoundEnum.SPLASHING_AROUND.getPath() : audioPath;
                // The asset is opened as a descriptor with an offset and length because bundled
                // assets sit inside the app package. The descriptor is closed even when
                // setDataSource fails.
                AssetFileDescriptor afd = context.getAssets().openFd(audioPath);
                try {
                    player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                } finally {
                    afd.close();
                }
            } else {
                player.setDataSource(context, uri);
            }

            // Prepares synchronously on the calling thread. Any failure is printed, and no sound
            // is played.
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 딜레이 타임이 있다면 지정한 시간 이후에 음악을 중지한다.
        if (delayMillis != -1) {
            // The timer is posted to the main looper, so stop runs there whichever thread called
            // play.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(this::stop, delayMillis);
        }
    }

    public void stop() {
        // A null player means stop already ran, so repeated calls, such as the delayed stop after
        // a manual one, do nothing.
        if (player == null) {
            return;
        }

        DebugLog.log("RzMusicPlayer | stop | name : " + name);

        player.stop();
        player.release();
        player = null;
    }
}
