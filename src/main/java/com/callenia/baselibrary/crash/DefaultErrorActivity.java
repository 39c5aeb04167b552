/*
 * Crash screen whose behaviour comes entirely from the CrashConfig stored in the launching intent.
 * On creation it makes sure an AppCompat theme is in place, draws under a translucent status bar,
 * and wires the single button either to restart the app or to close it. When the config allows, it
 * offers a details dialog with a copy action, and it shows an optional error image.
 * CustomActivityOnCrash supplies both the config and the error text, each read again from the same
 * intent when needed.
 */
package com.callenia.baselibrary.crash;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import com.callenia.baselibrary.R;
import com.callenia.baselibrary.utils.AppUtils;

/**
 * <p>
 * 功能:错误界面
 */
public final class DefaultErrorActivity extends AppCompatActivity {

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);

        // If the current theme lacks the AppCompat windowActionBar attribute, the code switches to
        // an AppCompat theme. This must happen before setContentView, or the AppCompat views in
        // the layout cannot inflate.
        TypedArray a = obtainStyledAttributes (R.styleable.AppCompatTheme);
        if (!a.hasValue (R.styleable.AppCompatTheme_windowActionBar)) {
            setTheme (R.style.Theme_AppCompat_Light_DarkActionBar);
        }
        a.recycle ();

        setContentView (R.layout.activity_crash_default_error);
        // With a translucent status bar the content starts at the top of the screen, so the
        // toolbar is padded by the status bar height to keep its content visible.
        getWindow ().addFlags (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        Toolbar toolbar = findViewById (R.id.toolbar);
        if (toolbar != null) {
            toolbar.setPadding (0, getStatusBarHeight (this), 0, 0);
        }

        TextView restartButton = findViewById (R.id.activity_restart);
        final CrashConfig config = CustomActivityOnCrash.getConfigFromIntent (getIntent ());

        // Restarting needs both the flag and a target activity class. Without either, the same
        // button closes the app instead.
        if (config.isShowRestartButton () && config.getRestartActivityClass () != null) {
            restartButton.setOnClickListener (v -> {
                AppUtils.trackEvent (this, "click_RestartBT_InCrashPage");
                CustomActivityOnCrash.restartApplication (DefaultErrorActivity.this, config);
            });
        } else {
            restartButton.setOnClickListener (v -> CustomActivityOnCrash.closeApplication (DefaultErrorActivity.this, config));
        }

        TextView moreInfoButton = findViewById (R.id.crash_error_info);

        if (config.isShowErrorDetails ()) {
            moreInfoButton.setVisibility (View.VISIBLE);
            moreInfoButton.setOnClickListener (v -> {

               // show() returns the dialog, and only after it is shown does the built-in message
               // TextView exist to be found and resized. The size is applied in pixels taken from
               // a dimension resource.
               TextView messageTV  = new AlertDialog.Builder (DefaultErrorActivity.this)
                       .setTitle (R.string.activity_error_details_title)
                       .setMessage (CustomActivityOnCrash.getAllErrorDetailsFromIntent (DefaultErrorActivity.this, getIntent ()))
                       .setPositiveButton (R.string.activity_error_details_close, null)
                       //offer a button to copy the error to the clipboard.
                       .setNeutralButton (R.string.activity_error_details_copy, (dialog, which) -> {
                           copyErrorToClipboard ();
                           Toast.makeText (DefaultErrorActivity.this, R.string.activity_error_details_copied, Toast.LENGTH_SHORT).show ();
                       }).show()
                       .findViewById (android.R.id.message);
                    messageTV.setTextSize (TypedValue.COMPLEX_UNIT_PX, getResources ().getDimension (R.dimen.dp_24));
            });
        } else {
            moreInfoButton.setVisibility (View.GONE);
        }

        // A null value means no custom drawable was configured, so the layout's own image stays.
        Integer defaultErrorActivityDrawableId = config.getErrorDrawable ();
        ImageView errorImageView = findViewById (R.id.error_image);
        if (defaultErrorActivityDrawableId != null)
            errorImageView.setImageDrawable (ResourcesCompat.getDrawable (getResources (), defaultErrorActivityDrawableId, getTheme ()));
    }

    /**
     * The error text is fetched from the intent again here rather than reused from the dialog.
     */
    private void copyErrorToClipboard () {
        String errorInformation = CustomActivityOnCrash.getAllErrorDetailsFromIntent (DefaultErrorActivity.this, getIntent ());
        //Get the clipboard manager
        ClipboardManager clipboard = (ClipboardManager) getSystemService (CLIPBOARD_SERVICE);
        //Create a new ClipData object
        ClipData clip = ClipData.newPlainText (getString (R.string.activity_error_details_clipboard_label), errorInformation);
        //Set it as the clipboard's main clip
        clipboard.setPrimaryClip (clip);
    }

    /**
     * The system status bar height is looked up by resource name. When the identifier is not found
     * it comes back as 0, and the method then returns 0 so no padding is added.
     */
    public static int getStatusBarHeight (Context context) {
        int result = 0;
        int resourceId = context.getResources ().getIdentifier ("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources ().getDimensionPixelSize (resourceId);
        }
        return result;
    }
}
