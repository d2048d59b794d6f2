/*
 * Shows a full-screen share panel. Its share button saves an image to the device's media store on
 * a background thread and opens the system chooser with that image, a share text and an app link.
 * The bundled image is tried first; if anything in that path throws, an image downloaded from
 * BuildHelper.IMAGE_URL is used instead. The closing controls dismiss the panel and log a cancel
 * event, the share button logs a confirm event, and opening the panel logs a view event, all
 * through EventLogger.
 */
package com.games.retro.account.ui.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.games.library.utils.Const;
import com.games.library.utils.EventLogger;
import com.games.retro.account.R;
import com.games.retro.build.BuildHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ShareDialog extends DialogFragment {
    private static final String TAG = "ShareDialogTAG";

    /**
     * Callers go through show or maybeShow; the arguments bundle is empty.
     */
    private static ShareDialog newInstance() {
        Bundle args = new Bundle();
        ShareDialog fragment = new ShareDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The layout passed to the super constructor is inflated as the fragment's view and wired in
     * initUI.
     */
    public ShareDialog() {
        super(R.layout.share_dialog_layout);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initUI(view);
    }

    private void initUI(View view) {
        EventLogger.INSTANCE.sendEvent(EventLogger.SHARE_WINDOWS);
        // Each closing control dismisses first and then logs the cancel event.
        view.findViewById(R.id.close_panel).setOnClickListener(v -> {
            dismiss();
            onDismiss();
        });
        view.findViewById(R.id.cancel).setOnClickListener(v -> {
            dismiss();
            onDismiss();
        });
        view.findViewById(R.id.ll_1).setOnClickListener(v -> {

        });
        view.findViewById(R.id.ll_2).setOnClickListener(v -> {

        });
        view.findViewById(R.id.share_bt).setOnClickListener(v -> {
            try {
                share();
                // Runs as soon as the background thread starts, so the confirm event is logged
                // whether or not the share later succeeds.
                onConfirm();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        });
        // Tapping the empty area around the panel also counts as a cancel.
        view.findViewById(R.id.free_space).setOnClickListener(v -> {
            dismiss();
            onDismiss();
        });
        view.findViewById(R.id.close_panel).setOnClickListener(v -> {
            dismiss();
            onDismiss();
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // An empty full-size container serves as initial content; DialogFragment later replaces it
        // with the inflated layout.
        final ConstraintLayout mainFrameLayout = new ConstraintLayout(requireActivity());
        mainFrameLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        );
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(mainFrameLayout);
        // Touches outside the window do not cancel; taps on the layout's free_space view close the
        // panel instead.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    /**
     * Failures from show are only printed, and the new instance is returned either way.
     */
    public static ShareDialog show(FragmentActivity activity) {
        ShareDialog dialog = ShareDialog.newInstance();
        try {
            dialog.show(activity.getSupportFragmentManager(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    private void share() throws IOException {
        // Loading, saving and downloading run off the main thread, and shareImg is then called
        // from this same thread.
        new Thread(() -> {
            try {
                // Throws ClassCastException if the drawable is not a BitmapDrawable; any exception
                // here moves to the download path below.
                Bitmap bm = ((BitmapDrawable) getResources().getDrawable(R.drawable.motivation_image)).getBitmap();
                // insertImage stores the bitmap and returns its content URI as a string, or null
                // if the insert fails.
                String path = MediaStore.Images.Media.insertImage(requireContext().getContentResolver(), bm, "title", null);
                shareImg(path);
            } catch (Exception e1) {
                // Bundled image unavailable: download a fallback image instead
                try (InputStream is = new URL(BuildHelper.IMAGE_URL).openConnection().getInputStream()) {
                    // decodeStream returns null for data it cannot decode; any exception in this
                    // path is only printed, and no chooser opens.
                    Bitmap bm = BitmapFactory.decodeStream(is);
                    String path = MediaStore.Images.Media.insertImage(requireContext().getContentResolver(), bm, "title", null);
                    shareImg(path);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void shareImg(String url) {
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        String refAppLink = Const.SHARE_URL;

        // The #0# placeholder in the link template becomes this app's package name, or is removed
        // if the fragment is detached.
        share.putExtra(Intent.EXTRA_TEXT,
                BuildHelper.SHARE_TEXT + "\n"
                        + refAppLink.replace("#0#", getActivity() != null ? getActivity().getPackageName() : ""));
        // The string from insertImage is parsed into the stream URI that the receiving app reads.
        share.putExtra(Intent.EXTRA_STREAM, Uri.parse(url));
        share.setType("image/png");
        // A null title makes the system use its default chooser title.
        Intent chooser = Intent.createChooser(share, null);
        // The panel is closed before the chooser activity starts.
        getDialog().dismiss();
        startActivity(chooser);
    }

    /**
     * Always shows the panel by delegating to show.
     */
    public static void maybeShow(FragmentActivity activity) {
        ShareDialog.show(activity);
    }

    /**
     * Static, so the confirm event can be logged without a dialog instance.
     */
    public static void onConfirm() {
        EventLogger.INSTANCE.sendEvent(EventLogger.SHARE_WINDOWS_CONFIRM);
    }

    /**
     * Static, so the cancel event can be logged without a dialog instance.
     */
    public static void onDismiss() {
        EventLogger.INSTANCE.sendEvent(EventLogger.SHARE_WINDOWS_CANCEL);
    }
}
