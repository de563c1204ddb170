package androidx.core.app;

/**
 * The app's JobIntentService base: a work item whose job the system already dropped makes
 * dequeueWork throw SecurityException; it then counts as no more work instead of crashing the app.
 * It lives in androidx.core.app because dequeueWork is package-private there.
 */
public abstract class SafeJobIntentService extends JobIntentService {
    @Override
    GenericWorkItem dequeueWork() {
        try {
            return super.dequeueWork();
        } catch (SecurityException e) {
            return null;
        }
    }
}
