/*
 * Declares the speech service's calls for TTS, wakeup, recognition, dictionary and echo control.
 * Clients hand over typed callback interfaces together with a binder token and their package name.
 * The nested Stub is the binder-side base a service implementation extends. Stub registers itself
 * under its descriptor, and its asInterface returns the service object only when the binder was
 * attached locally under that same descriptor.
 */
package nio.speech;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import java.util.List;
import nio.speech.bean.RecognitionDetail;
import nio.speech.bean.SpeakerDetail;
import nio.speech.bean.WakeupDetail;

public interface ISpeechService extends IInterface {
    void setTtsParam(int pid, int value) throws RemoteException;

    /**
     * init hands over the status callback together with a token and the caller's package name;
     * release takes only the token.
     */
    void init(ISpeechStatus listener, IBinder token, String packageName) throws RemoteException;

    void release(IBinder token) throws RemoteException;

    void addEcho(float time, float gain) throws RemoteException;

    void addWakeupScene(int scene) throws RemoteException;

    void addWord(String words) throws RemoteException;

    void buildDict() throws RemoteException;

    void clearUserDict() throws RemoteException;

    RecognitionDetail getRecognitionDetail() throws RemoteException;

    List<String> getSounds() throws RemoteException;

    SpeakerDetail getSpeakerDetail() throws RemoteException;

    WakeupDetail getWakeupDetail() throws RemoteException;

    void pauseSpeak(String packageName) throws RemoteException;

    /**
     * Each register call takes a listener, a token and a package name, and the matching unregister
     * call takes the same three arguments.
     */
    void registerTtsSynthesizeListener(ITtsSynthesizeListener listener, IBinder token, String packageName) throws RemoteException;

    void registerWakeupListener(IWakeupListener listener, IBinder token, String packageName) throws RemoteException;

    void reloadSpeech() throws RemoteException;

    void removeWakeupScene(int scene) throws RemoteException;

    void resetEcho() throws RemoteException;

    void resumeSpeak(String packageName) throws RemoteException;

    void setEnvironment(int type) throws RemoteException;

    void setRecognizeParam(String key, String value) throws RemoteException;

    void setWakeupDefaultKeyWords(int codition) throws RemoteException;

    void setWakeupKeyWords(int word, String anno) throws RemoteException;

    void setWakeupParam(String key, String value) throws RemoteException;

    void startCustomWakeup(String keyWord, String packageName) throws RemoteException;

    int startDumpMic() throws RemoteException;

    void startWakeup(int scene, String packageName) throws RemoteException;

    String stopDumpMic() throws RemoteException;

    void stopRecognize(String packageName) throws RemoteException;

    void stopSpeak(String packageName) throws RemoteException;

    void stopWakeup(String packageName) throws RemoteException;

    void unregisterTtsSynthesizeListener(ITtsSynthesizeListener listener, IBinder token, String packageName) throws RemoteException;

    void unregisterWakeupListener(IWakeupListener listener, IBinder token, String packageName) throws RemoteException;

    void uploadDict(String dict, String packageName, int status) throws RemoteException;

    boolean isRecognizeAvailable() throws RemoteException;

    boolean isTtsAvailable() throws RemoteException;

    boolean isWakeupAvailable() throws RemoteException;

    void startOneshot(int type, List<String> grammer) throws RemoteException;

    void startSpeak(String text, String packageName, boolean type) throws RemoteException;

    void startRecognize(String lang, int policy, String model, String packageName) throws RemoteException;

    /**
     * Recognition listeners are typed as plain Object, so the compiler does not check what is
     * passed, unlike the wakeup and TTS listeners.
     */
    void registerRecognizeListener(Object listener, IBinder token, String packageName) throws RemoteException;

    void unregisterRecognizeListener(Object listener, IBinder token, String packageName) throws RemoteException;
    abstract class Stub extends Binder implements ISpeechService {
        /**
         * asInterface looks up this string, so it must match exactly the one attached in the
         * constructor.
         */
        private static final String DESCRIPTOR = "nio.speech.ISpeechService";

        public Stub() {
            // After this call, queryLocalInterface on this binder returns this object for
            // DESCRIPTOR.
            attachInterface(this, DESCRIPTOR);
        }

        public static ISpeechService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ISpeechService) {
                return (ISpeechService) iin;
            }
            // A binder with no matching local interface, such as one from another process, yields
            // null. Callers must therefore handle null here as well as for a null binder.
            return null;
        }

        @Override
        public IBinder asBinder() {
            // The Stub is itself the binder, so it returns itself.
            return this;
        }
    }
}
