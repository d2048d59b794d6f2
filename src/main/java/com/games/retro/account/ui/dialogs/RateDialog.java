/*
 * Asks the Play in-app review API for a review flow and, once that request succeeds, shows a
 * five-star rating panel. Tapping a star fills that many stars, locks every star, and passes the
 * rating to an internal OnRateCompleteListener. Four or five stars launch the store review flow,
 * while one to three open a feedback form and report false. maybeShow connects that internal
 * listener to the caller's OnRateResultListener, either creating the dialog under a fixed tag or,
 * if one already exists under that tag, giving it the new listener. Opening the panel and rating
 * both log events through EventLogger.
 */
package com.games.retro.account.ui.dialogs;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.games.library.utils.EventLogger;
import com.games.retro.account.R;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public class RateDialog extends DialogFragment {
    private static final String TAG = "RateDialogTAG";
    /**
     * Star view ids in ascending order; onStarClicked fills the first count entries, so this order
     * must match the on-screen star positions.
     */
    private final int[] stars = {
            R.id.star1, R.id.star2,
            R.id.star3, R.id.star4, R.id.star5
    };
    /**
     * Maps the tapped view to its star number, then disables every star, so a rating can be given
     * only once per dialog.
     */
    private final View.OnClickListener starsClickListener = v -> {
        if (v.getId() == R.id.star1) {
            onStarClicked(1);
        } else if (v.getId() == R.id.star2) {
            onStarClicked(2);
        } else if (v.getId() == R.id.star3) {
            onStarClicked(3);
        } else if (v.getId() == R.id.star4) {
            onStarClicked(4);
        } else if (v.getId() == R.id.star5) {
            onStarClicked(5);
        }
        disableStars();
    };
    /**
     * Set by maybeShow; while it is null, no rating is reported, and a four- or five-star rating
     * neither thanks the user nor dismisses.
     */
    private OnRateCompleteListener completeListener;
    private View starsContainer;
    private View extendedRateContainer;

    /**
     * The layout passed to the super constructor is inflated as the fragment's view, which initUI
     * then wires up.
     */
    public RateDialog() {
        super(R.layout.rate_dialog_layout);
    }

    private void disableStars() {
        for (int id : stars) {
            starsContainer.findViewById(id).setClickable(false);
        }
    }

    /**
     * Dialogs are created only through maybeShow; the arguments bundle is empty.
     */
    private static RateDialog newInstance() {
        Bundle args = new Bundle();
        RateDialog fragment = new RateDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initUI(view);
    }

    private void initUI(View view) {
        // Logged each time the view is created, including after recreation.
        EventLogger.INSTANCE.sendEvent(EventLogger.RATE_WINDOWS);
        starsContainer = view.findViewById(R.id.stars_container);
        extendedRateContainer = view.findViewById(R.id.extended_rate_container);
        // Tapping the empty area around the panel closes the dialog without a rating.
        view.findViewById(R.id.free_space).setOnClickListener(v -> dismiss());
        // Resets every star to empty and attaches the shared click listener.
        prepareStars();
    }

    private void prepareStars() {
        for (int id : stars) {
            ImageView image = starsContainer.findViewById(id);
            image.setImageResource(R.drawable.ic_star_empty);
            image.setOnClickListener(starsClickListener);
        }
    }

    private void onStarClicked(int count) {
        EventLogger.INSTANCE.sendEvent(EventLogger.RATE_CONFIRM);
        // Example: tapping star3 gives count 3, which fills stars[0] to stars[2] (star1 to star3)
        // and leaves star4 and star5 empty.
        for (int i = 0; i < count; i++) {
            fillStar(stars[i]);
        }
        // Low ratings ask for feedback instead of going to the store review
        if (count < 4) {
            // Count 1 to 3 reveals the feedback form and reports false; the dialog stays open so
            // the form can be submitted.
            showExtendedRate();
            if (completeListener != null) {
                completeListener.onRated(false);
            }
        } else {
            // Count 4 or 5 reports true, which in maybeShow launches the store review flow, and
            // then thanks the user and closes.
            if (completeListener != null) {
                completeListener.onRated(true);
                Toast.makeText(requireActivity(),
                        getString(R.string.thank_you),
                        Toast.LENGTH_SHORT).show();
                dismiss();
            }
        }
    }

    /**
     * The submit handler is attached only here, after a low rating has revealed the form.
     */
    private void showExtendedRate() {
        extendedRateContainer.setVisibility(View.VISIBLE);
        View button = extendedRateContainer.findViewById(R.id.btn_submit);
        button.setOnClickListener(v -> onSubmit());
    }

    private void onSubmit() {
        // getDialog() can be null once the dialog has been torn down, so it is checked before
        // dismissing.
        if (getDialog() != null) {
            getDialog().dismiss();
        }

        // Any failure showing the toast is only printed; requireActivity throws if the fragment is
        // no longer attached.
        try {
            Toast.makeText(requireActivity(),
                    R.string.submit_toast,
                    Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fillStar(int resId) {
        ImageView image = starsContainer.findViewById(resId);
        image.setImageResource(R.drawable.ic_star_color);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // An empty full-size container serves as initial content; DialogFragment later sets the
        // inflated layout as the dialog's content.
        final ConstraintLayout mainFrameLayout = new ConstraintLayout(requireActivity());
        mainFrameLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        );
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(mainFrameLayout);
        // A transparent, full-screen window lets the layout draw its own panel and the free space
        // around it; the slide animation comes from the style.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animation_WindowSlideUpDown;
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    public static void maybeShow(FragmentActivity activity,
                                 OnRateResultListener rateResultListener) {
        ReviewManager manager = ReviewManagerFactory.create(activity);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        // The review request runs asynchronously, and everything below happens in its completion
        // callback.
        request.addOnCompleteListener(task -> {
            // Only a successful request shows the dialog; a failed request skips it and reports
            // true straight away.
            if (task.isSuccessful()) {
                Fragment fragment =
                        activity.getSupportFragmentManager().findFragmentByTag(TAG);
                RateDialog.OnRateCompleteListener rateListener =
                        new RateDialog.OnRateCompleteListener() {
                            @Override
                            public void onRated(boolean value) {
                                if (value) {
                                    // task is the successful request checked above, so getResult
                                    // returns its ReviewInfo.
                                    ReviewInfo reviewInfo = task.getResult();
                                    Task<Void> flow =
                                            manager.launchReviewFlow(activity,
                                                    reviewInfo);
                                    flow.addOnCompleteListener(flowTask -> {
                                        Log.d(TAG, "Google rate complete.");
                                        // Reports the negation of the flow's success: a completed
                                        // flow gives false, and a failed launch gives true.
                                        rateResultListener.onRated(!flowTask.isSuccessful());
                                    });
                                } else {
                                    Log.d(TAG, "Bad grade handled.");
                                    rateResultListener.onRated(false);
                                }
                            }
                        };
                // A new dialog gets the listener before it is shown, and any exception from show
                // is only printed. A dialog that already exists only receives the new listener in
                // place of the old one.
                if (fragment == null) {
                    RateDialog dialog = RateDialog.newInstance();
                    dialog.addOnRateCompleteListener(rateListener);
                    try {
                        dialog.show(activity.getSupportFragmentManager(), TAG);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (fragment instanceof RateDialog) {
                    ((RateDialog) fragment).addOnRateCompleteListener(rateListener);
                }
            } else {
                rateResultListener.onRated(true);
            }
        });
    }

    /**
     * Holds one listener; a later call replaces the earlier one.
     */
    public void addOnRateCompleteListener(OnRateCompleteListener listener) {
        this.completeListener = listener;
    }

    /**
     * Internal rating callback; true means four or five stars, and the default body ignores the
     * value.
     */
    public interface OnRateCompleteListener {
        default void onRated(boolean value) {

        }
    }

    /**
     * The result sent to maybeShow's caller; maybeShow decides which cases send true and which
     * send false.
     */
    public interface OnRateResultListener {
        void onRated(boolean value);
    }
}
