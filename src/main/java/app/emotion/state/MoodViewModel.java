package app.emotion.state;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.data.EmotionRecordDao;
import app.emotion.EmotionRecord;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MoodViewModel extends ViewModel {

    public final MutableLiveData selectedMood;

    public final MutableLiveData state;
    public final EmotionRecordDao repository;

    public MoodViewModel(EmotionRecordDao repository) {
        super();
        this.repository = repository;
        MutableLiveData mLiveData = new MutableLiveData();
        this.selectedMood = mLiveData;
        // state and selectedMood are one object, so values posted through selectedMood reach
        // observers of state.
        this.state = mLiveData;
    }

    /**
     * Inserts the record in the view model's scope, so leaving the screen does not cancel the
     * write. The lambda is the coroutine's suspend block and hands its continuation to the DAO.
     */
    public final void save(EmotionRecord record) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> repository.insert(record, (Continuation) continuation));
    }
}
