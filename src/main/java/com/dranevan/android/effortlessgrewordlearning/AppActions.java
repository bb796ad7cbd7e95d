/*
 * Static helpers that launch Android intents and build small pieces of HTML text.
 * formatNumberedList turns "<br>"-separated text into a numbered list for the details pages.
 * showEmailDialog collects recipient, subject and message in a dialog and hands them to an email
 * chooser. shareApp sends a plain-text store link, and openStoreLink checks connectivity, then
 * opens a market: URI with the web URL as fallback. Failures are reported through PrefsUtils
 * toasts.
 */
package com.dranevan.android.effortlessgrewordlearning;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class AppActions {

    /**
     * Numbers each "<br>"-separated piece by its 1-based position and rejoins the pieces with
     * "<br>", so "a<br>b" gives "1. a<br>2. b". Only the first piece is dropped when it is "" or a
     * single space, yet the count still includes it: " <br>b" gives "<br>2. b".
     */
    public static String formatNumberedList(String originalText){
        String[] arrString = originalText.split("<br>");

        String listText = "";

        for(int i = 0;i < arrString.length;i++){

            if(i == 0){

                if(!arrString[i].equals("") && !arrString[i].equals(" ")){
                    listText += (i+1) + ". " + arrString[i];
                }

            }else{

                listText += "<br>" + (i+1) + ". " + arrString[i];

            }

        }

        return listText;
    }

    /**
     * Builds and shows the dialog at once; nothing is sent until Send is tapped. type must be
     * non-null, and only "appidea" changes the subject label, message hint and title.
     */
    public static void showEmailDialog(final Activity activity, final Context context, String type){

        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialouge_email);
        dialog.setTitle("Send Email");

        final EditText et_to =  (EditText)dialog.findViewById(R.id.editTextTo);
        final EditText et_subj = (EditText)dialog.findViewById(R.id.editTextSubject);
        final EditText et_msg = (EditText)dialog.findViewById(R.id.editTextMessage);

        if(type.equals("appidea")){

            ((TextView)dialog.findViewById(R.id.textViewSubject)).setText("App Title");
            et_msg.setHint("Description of your App");
            dialog.setTitle("Send App idea");

        }

        Button send = (Button) dialog.findViewById(R.id.buttonSend);
        send.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final String to = et_to.getText().toString();
                final String subject = et_subj.getText().toString();
                // The app name from resources and a fixed version suffix are appended to the typed
                // text, so every email body ends with that signature.
                final String message = et_msg.getText().toString()+"\n\n-" + context.getResources().getString(R.string.appFullName) + " 1.0.4";

                final Intent email = new Intent(Intent.ACTION_SEND);
                email.putExtra(Intent.EXTRA_EMAIL, new String[] { to });
                email.putExtra(Intent.EXTRA_SUBJECT, subject);
                email.putExtra(Intent.EXTRA_TEXT, message);
                email.setType("message/rfc822");

                // Control reaches dismiss below only when the chooser starts; on
                // ActivityNotFoundException the handler shows a toast and returns early.
                try {
                    // the user can choose the email client
                    context.startActivity(Intent.createChooser(email, "Choose an Email client :"));

                } catch (ActivityNotFoundException e) {
                    et_to.setText(to);
                    et_subj.setText(subject);
                    et_msg.setText(message);
                    PrefsUtils.showToast(context,"No email client installed.");
                    // The dialog stays open with the restored fields.
                    return;
                }

                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Uses the app name as subject, and the name plus a Play Store link built from this app's
     * package name as body.
     */
    public static void shareApp(Context c){

        String suggestion = c.getResources().getString(R.string.appFullName);
        String shareAppLink = "Download app from:\n https://play.google.com/store/apps/details?id=" + c.getPackageName();
        final Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, suggestion);
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, suggestion + "\n" + shareAppLink);
        shareIntent.setType("text/plain");
        c.startActivity(Intent.createChooser(shareIntent, "Share via"));

    }

    /**
     * linkType picks the URI pair: "openApp" targets package com.<userName>.android.<packageName>,
     * "rateApp" this app's own package, "developerPage" a publisher search for userName.
     * packageName is used only by "openApp".
     */
    public static void openStoreLink(Context c,String linkType,String userName,String packageName){

        Intent rateIntent;
        String shareLink = null,packageFull = null;

        if(linkType.equals("openApp")){
            packageFull = "market://details?id=com." + userName + ".android." + packageName;
            shareLink = "https://play.google.com/store/apps/details?id=com." + userName + ".android." + packageName;
        }else if(linkType.equals("rateApp")){
            packageFull = "market://details?id=" + c.getPackageName();
            shareLink = "https://play.google.com/store/apps/details?id=" + c.getPackageName();
        }else if(linkType.equals("developerPage")){
            packageFull = "market://search?q=pub:" + userName;
            shareLink = "https://play.google.com/store/search?q=pub:" + userName;
        }

        // Without a connection nothing is launched and only the network error toast appears.
        // Otherwise the market: URI is tried first, and the https link is used only when no
        // activity handles it.
        if(PrefsUtils.isNetworkAvailable(c)) {
            try {
                rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(packageFull));
                c.startActivity(rateIntent);
            } catch (ActivityNotFoundException e) {
                rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(shareLink));
                c.startActivity(rateIntent);
            }
        } else {
            PrefsUtils.showNetworkError(c);
        }

    }
}
