package app.emotion.state;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.data.EmotionRecordDao;

public final class MoodViewModel extends ViewModel {

    public final MutableLiveData mutableState;

    public final MutableLiveData state;
    public final EmotionRecordDao repository;

    public MoodViewModel(EmotionRecordDao repository) {
        super();
        this.repository = repository;
        MutableLiveData mLiveData = new MutableLiveData();
        this.mutableState = mLiveData;
        // state and mutableState are one object, so values posted through mutableState reach
        // observers of state.
        this.state = mLiveData;
    }
}
