/*
 * Shows a welcome dialog on the first launch only, then opens the main activity and finishes
 * itself. "firstAppOpening" is saved as "false" before the dialog appears, so closing the app with
 * the dialog open still prevents it from showing again.
 */
package com.dranevan.android.effortlessgrewordlearning;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

public class ActivitySplash extends AppCompatActivity {

    /**
     * finish() runs even when starting the main activity fails, because the error is swallowed.
     */
    public void openMainActivity() {
        try {
            Intent myIntent = new Intent(this, ActivityMain.class);
            startActivity(myIntent);
        } catch (Error | Exception e) {
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (PrefsUtils.getBooleanPref(this, "firstAppOpening", "true")) {
            PrefsUtils.savePref(this, "firstAppOpening", "false");

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Not cancelable, so OK is the only way forward, and it opens the main activity.
            builder.setCancelable(false);
            builder.setTitle("Welcome !");
            builder.setMessage("Thank you for choosing this app.");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    openMainActivity();
                }
            });
            builder.show();
        } else {
            openMainActivity();
        }
    }
}
