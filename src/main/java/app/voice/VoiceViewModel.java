/*
 * Screen-scoped state holder that keeps observable LiveData for request and response messages,
 * four boolean flags and a recording list, plus a plain selected Uri. The flags start false, the
 * list starts empty and the Uri starts as Uri.EMPTY, while the request and response streams start
 * with no value. Callers read and write the LiveData objects directly through the getters; only
 * the two post methods wrap writes.
 */
package app.voice;

import android.net.Uri;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.torvovik.yoto.voice.VoiceState;

import java.util.List;

import kotlin.collections.CollectionsKt;

import recording.Recording;

public final class VoiceViewModel extends ViewModel {
    private final MutableLiveData<VoiceState> voiceRequests = new MutableLiveData<>();
    private final MutableLiveData<VoiceState> voiceResponses = new MutableLiveData<>();
    private final MutableLiveData<Boolean> activeFlag;
    private final MutableLiveData<Boolean> pausedFlag;
    private final MutableLiveData<Boolean> loadingFlag;
    private final MutableLiveData<Boolean> savingFlag;

    private MutableLiveData<List<Recording>> recordingList;

    public VoiceViewModel() {
        this.activeFlag = new MutableLiveData(false);
        this.pausedFlag = new MutableLiveData(false);
        this.loadingFlag = new MutableLiveData(false);
        this.savingFlag = new MutableLiveData(false);
        this.recordingList = new MutableLiveData(CollectionsKt.emptyList());
        // selectedUri is a plain field, not LiveData, so changes to it notify no observers.
        this.selectedUri = Uri.EMPTY;
    }

    private Uri selectedUri;

    public final Uri getSelectedUri() {
        return this.selectedUri;
    }

    public final void setSelectedUri(Uri uri) {
        this.selectedUri = uri;
    }

    public final MutableLiveData<Boolean> getActiveFlag() {
        return this.activeFlag;
    }

    public final MutableLiveData<Boolean> getPausedFlag() {
        return this.pausedFlag;
    }

    public final MutableLiveData<Boolean> getLoadingFlag() {
        return this.loadingFlag;
    }

    public final MutableLiveData<Boolean> getSavingFlag() {
        return this.savingFlag;
    }

    public final MutableLiveData<List<Recording>> getRecordingList() {
        return this.recordingList;
    }

    public final MutableLiveData<VoiceState> getVoiceResponses() {
        return this.voiceResponses;
    }

    public final void postResponse(VoiceState request) {
        // postValue may be called from any thread. The value reaches observers later on the main
        // thread, and if several posts arrive before that happens, only the last one is delivered.
        this.voiceResponses.postValue(request);
    }

    public final void postRequest(VoiceState request) {
        this.voiceRequests.postValue(request);
    }

    public final MutableLiveData<VoiceState> getVoiceRequests() {
        return this.voiceRequests;
    }
}
