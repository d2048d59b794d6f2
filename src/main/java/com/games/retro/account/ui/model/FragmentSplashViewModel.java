/*
 * Drives the splash screen. On construction it updates game data and then checks local storage,
 * reporting COMPLETE or ERROR through liveState. An error also stores its message, which getMsg
 * returns once ERROR is seen. The view can then ask about onboarding, retargeting, subscription
 * and the app-open ad.
 */
package com.games.retro.account.ui.model;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.games.library.common.OnCompleteListener;
import com.games.library.utils.EventLogger;
import com.games.library.utils.java.Prefs;
import com.games.retro.account.GameApplication;
import com.games.retro.account.business.BusinessController;
import com.games.retro.account.business.billing.BillingClientLifecycle;
import com.games.retro.account.business.impl.BusinessImpl;
import com.games.retro.account.core.data.GamesDataManager;
import com.games.retro.account.core.data.repository.Repository;

import javax.inject.Inject;

public class FragmentSplashViewModel extends AndroidViewModel {

    private final MutableLiveData<State> liveState = new MutableLiveData<>();
    @Inject
    public GamesDataManager gamesDataManager;
    @Inject
    public Repository repository;
    /**
     * Holds the message of the latest failure, set before ERROR is posted.
     */
    private String msg;
    private final BusinessController business = BusinessImpl.getInstance();
    private final Prefs prefs = Prefs.getInstance();

    public FragmentSplashViewModel(@NonNull Application application) {
        super(application);
        GameApplication.Companion.getModelComponent().inject(this);
        // Injection above must come first, since fillDB and the first-start check read the
        // injected fields.
        fillDB();
        EventLogger.INSTANCE.sendEvent(repository.getIsFirstStartFlag() ? "OPENAPP_FIRST" : "OPENAPP_NOT_FIRST");
    }

    private void fillDB() {
        // Storage is checked only after the data update succeeds, so COMPLETE means both steps
        // finished.
        gamesDataManager.maybeUpdateGameData(new OnCompleteListener() {
            @Override
            public void onComplete() {
                checkStorage();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // postValue is used because it can be called from whatever thread the callback
                // runs on.
                liveState.postValue(error(e.getLocalizedMessage()));
            }
        });
    }

    /**
     * msg is set before the state is returned and posted, so an observer that sees ERROR also
     * finds the message.
     */
    private State error(String localizedMessage) {
        msg = localizedMessage;
        return State.ERROR;
    }

    private void checkStorage() {
        gamesDataManager.checkLocalStorage(getApplication(), new OnCompleteListener() {
            @Override
            public void onComplete() {
                liveState.postValue(State.COMPLETE);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                liveState.postValue(error(e.getLocalizedMessage()));
            }
        });
    }

    public void tryToShowAppOpenAd(Activity activity) {
        if (business.isSubscribed()) return;
        // On the first start no ad is shown; instead the start is confirmed and the current time
        // is saved as the last app-open-ad time.
        if (!repository.getIsFirstStartFlag())
            business.executeAdForPlace(BusinessController.AdPlace.AFTER_START_APP, activity);
        else {
            repository.confirmFirstStart();
            Prefs.getInstance().saveLong(System.currentTimeMillis(), Prefs.LAST_AD_OPEN_APP_TIME_TAG);
        }
    }

    public boolean needOnboarding() {
        // Onboarding is skipped once the paywall counter equals exactly 1; any other value,
        // including the default 0, shows it to non-subscribers.
        if (prefs.getInt("paywall_counter_tag", 0) != 1) {
            return !BillingClientLifecycle.getInstance(getApplication()).isSubscribed();
        }
        return false;
    }

    public boolean needRetargeting() {
        return business.needToRetarget();
    }

    public boolean isSubscribed() {
        return business.isSubscribed();
    }

    public LiveData<State> getLiveState() {
        return liveState;
    }

    public String getMsg() {
        return msg;
    }

    public enum State {
        ERROR,
        COMPLETE
    }
}
