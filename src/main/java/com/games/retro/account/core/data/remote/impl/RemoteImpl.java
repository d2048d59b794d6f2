/*
 * Checks a remote index of resources and refreshes each one whose version changed.
 * checkUpdatesAsync runs checkUpdates on the RxJava computation scheduler and reports the result
 * to the listener. checkUpdates parses the index with Gson and compares each entry's version with
 * the one stored under KEY plus its id. For a changed entry it downloads the resource, and it
 * confirms the new version only after saveStringToPrefs has parsed the text into its Res class and
 * stored the raw text under the Res tag.
 */
package com.games.retro.account.core.data.remote.impl;

import android.util.Log;

import com.games.library.common.OnCompleteListener;
import com.games.library.utils.java.Prefs;
import com.games.retro.account.core.data.metadata.ResInfoObject;
import com.games.retro.account.core.data.remote.Remote;
import com.google.gson.Gson;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RemoteImpl implements Remote {

    private final String TAG = "Remote" + "_tag";

    /**
     * Stands in for a null listener so the observer can call it without checks.
     */
    private final OnCompleteListener EMPTY = new OnCompleteListener() {
        @Override
        public void onComplete() {

        }

        @Override
        public void onError(Throwable e) {

        }
    };

    private final Prefs prefs;

    public RemoteImpl() {
        this.prefs = Prefs.getInstance();
    }

    @Override
    public void checkUpdatesAsync(String url, OnCompleteListener completeListener) {
        Log.d(TAG, "Start checking resource updates...");
        final OnCompleteListener finalCompleteListener;
        if (completeListener == null) finalCompleteListener = EMPTY;
        else finalCompleteListener = completeListener;

        // Any exception from checkUpdates, including an empty index, ends in onError; with no
        // observeOn, the listener is called on the computation thread.
        Completable.fromAction(() -> checkUpdates(url))
                .subscribeOn(Schedulers.computation())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        Log.d(TAG, "Update complete without errors");
                        finalCompleteListener.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "Update complete with error: " + e.getLocalizedMessage());
                        finalCompleteListener.onError(e);
                    }
                });
    }

    private void checkUpdates(String url) throws Exception {
        Gson gson = new Gson();
        ResInfoObject[] objects = gson
                .fromJson(Remote.tryToGetStringWithUrl(url), ResInfoObject[].class);
        // A failed download gives an empty string, which Gson parses to null, so it ends here
        // along with an empty index.
        if (objects == null || objects.length <= 0) {
            throw new Exception("Json object " + ResInfoObject.class + " is null");
        }
        Log.d(TAG, "Found list with " + objects.length + " resources");

        for (ResInfoObject obj : objects) {
            int currentVer = getResVerFromPrefs(obj.getId());
            int newVer = obj.getVer();
            // Any difference counts, not only a newer number: stored 4 against remote 3 also
            // downloads. A resource never stored reads as 0.
            if (currentVer != newVer) {
                Log.d(TAG, "Found new version of res: " +
                        Res.getById(obj.getId()) + " ver." + newVer);
                String resStr = Remote.tryToGetStringWithUrl(obj.getUrl());
                // A failed download or invalid text keeps the old version, so the next check
                // retries that resource.
                if (saveStringToPrefs(obj.getId(), resStr)) {//если успешно сохранили, то обновляем версию
                    confirmRemoteVer(obj.getId(), newVer);
                }
            }
        }
    }

    private void confirmRemoteVer(int resId, int newVer) {
        prefs.saveInt(newVer, KEY + resId);
    }

    /**
     * Returns false and keeps the previously stored text for an unknown id, for text Gson rejects,
     * or for text that parses to null, such as the empty string from a failed download.
     */
    private boolean saveStringToPrefs(int resId, String resStr) {
        Res res = Res.getById(resId);
        if (res == null) {
            Log.e("Error!", "Resource with id: " + resId + " not found");
            return false;
        }
        try {//сначала проверка правильности ресурса
            Object o = new Gson().fromJson(resStr, res.resClass);
            if (o != null) {
                prefs.saveString(resStr, res.tag);
                return true;
            } else return false;
        } catch (Exception e) {
            return false;
        }
    }

    private int getResVerFromPrefs(int resId) {
        return prefs.getInt(KEY + resId, 0);
    }

}
