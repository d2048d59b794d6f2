/*
 * Shows the activity's shared games list in a RecyclerView and reacts to callbacks from the view
 * model and the list adapter. While an edit runs, the progress bar fades in and the list dims to
 * half opacity. When the edit finishes, both are reversed and the list returns to its top.
 * Download and delete results appear as toasts, but only while the fragment is attached. On view
 * creation, a VIEW intent's URI is passed to the view model and then cleared from the intent.
 */
package com.games.retro.account.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.games.retro.account.R;
import com.games.retro.account.ui.activity.MainActivity;
import com.games.retro.account.ui.adapter.GamesListRecyclerAdapter;
import com.games.retro.account.ui.dialogs.DemoWarningDialog;
import com.games.retro.account.ui.model.FragmentAllGamesViewModel;
import com.games.retro.account.ui.model.GamesFragmentViewModel;
import com.games.retro.build.BuildHelper;
import com.github.wrdlbrnft.sortedlistadapter.SortedListAdapter;

public class FragmentAllGames extends Fragment implements SortedListAdapter.Callback, GamesFragmentViewModel.Callback {

    public final static String TAG = "FragmentAllGames";

    /**
     * Taken from the activity's ViewModelProvider, so it outlives this fragment's view and is
     * shared with any fragment of the same activity that asks for this class.
     */
    private FragmentAllGamesViewModel viewModel;
    /**
     * Holds the progress bar fade in either direction, so the next start or finish can cancel it
     * before running the opposite fade.
     */
    private Animator mAnimator;
    private ProgressBar progressBar;
    private RecyclerView recyclerView;

    public FragmentAllGames() {
        super();
    }

    public static FragmentAllGames newInstance() {
        Bundle args = new Bundle();

        FragmentAllGames fragment = new FragmentAllGames();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_games, null);
        progressBar = view.findViewById(R.id.edit_progress_bar);
        recyclerView = view.findViewById(R.id.recycler_view);

        viewModel = new ViewModelProvider(requireActivity()).get(FragmentAllGamesViewModel.class);
        // Runs on every onCreateView, so each new view registers this fragment again with the
        // activity-scoped view model.
        viewModel.addCallback(this);

        GamesListRecyclerAdapter recyclerAdapter = viewModel.getRecyclerAdapter(requireActivity(), false);
        recyclerAdapter.addCallback(this);
        recyclerView.setLayoutManager(BuildHelper.getLayoutManager(requireContext()));
        recyclerView.setAdapter(recyclerAdapter);

        Intent intent = requireActivity().getIntent();
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri data = intent.getData();
            if (data != null) {
                viewModel.handleUri((MainActivity) requireActivity(), data, false);
            }
            // Clearing the data makes a later onCreateView on the same activity see no URI, so the
            // link is handled once; the action itself stays VIEW.
            intent.setData(null);
        }
        return view;
    }

    @Override
    public void onEditStarted() {
        // Only a hidden bar is reset to transparent, so an edit started mid fade-out fades back in
        // from its current alpha instead of flashing to zero.
        if (progressBar.getVisibility() != View.VISIBLE) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setAlpha(0);
        }
        // Cancelling a running fade-out sets its mCanceled flag, which stops that fade from hiding
        // the bar this edit just showed.
        if (mAnimator != null) mAnimator.cancel();
        try {
            mAnimator = ObjectAnimator.ofFloat(progressBar, View.ALPHA, 1f);
            mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            mAnimator.start();
        } catch (Exception e) {
        }
        if (recyclerView != null && recyclerView.animate() != null) {
            recyclerView.animate().alpha(0.5f);
        }
    }

    @Override
    public void onEditFinished() {
        recyclerView.scrollToPosition(0);

        if (recyclerView != null && recyclerView.animate() != null) {
            recyclerView.animate().alpha(1f);
        }
        if (mAnimator != null) mAnimator.cancel();
        try {
            mAnimator = ObjectAnimator.ofFloat(progressBar, View.ALPHA, 0f);
            mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            mAnimator.addListener(new AnimatorListenerAdapter() {
                // Animator calls onAnimationEnd even after a cancel, so this flag is what keeps
                // the bar visible when a new edit interrupts the fade-out.
                private boolean mCanceled = false;

                @Override
                public void onAnimationCancel(Animator animator) {
                    super.onAnimationCancel(animator);
                    mCanceled = true;
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    if (!mCanceled) progressBar.setVisibility(View.GONE);
                }
            });
            mAnimator.start();
        } catch (Exception e) {
        }
    }

    @Override
    public void onDownloadError(String fileName, String message) {
        // Like onDownloadComplete, the callback can arrive after the fragment is detached.
        if (getActivity() != null) {
            Toast.makeText(requireActivity(), R.string.cannot_download_rom, Toast.LENGTH_LONG).show();
        }
        // Logged even when detached, so the failure is recorded although no toast appears.
        Log.e("Download error", "Cannot download " + fileName + '\n' + message);
    }

    @Override
    public void onDownloadComplete(String fileName) {
        if (getActivity() != null) {
            Toast.makeText(requireActivity(), R.string.file_downloaded, Toast.LENGTH_SHORT).show();
        }
        // Runs whether or not the fragment is attached; only the toast depends on an activity.
        viewModel.onDownloadComplete();
    }

    @Override
    public void onDeletingComplete(boolean isSuccessful, String errorMsg) {
        if (getActivity() != null) {
            // On failure the caller's message is shown as is; on success a fixed string is shown.
            Toast.makeText(requireActivity(), isSuccessful ? getString(R.string.deleting_complete) : errorMsg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showDemoWarningDialog(DemoWarningDialog dialogFragment) {
        FragmentManager fm = getParentFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // A dialog already under this tag is reused by adding the new listener to it, so repeated
        // warnings do not open a second dialog.
        Fragment fragment = fm.findFragmentByTag("Demo warning dialog");
        if (fragment == null) {
            dialogFragment.show(ft, "Demo warning dialog");
        } else if (fragment instanceof DemoWarningDialog && dialogFragment.getDialogClickListener() != null) {
            ((DemoWarningDialog) fragment).addDialogClickListener(dialogFragment.getDialogClickListener());
        }
    }
}
