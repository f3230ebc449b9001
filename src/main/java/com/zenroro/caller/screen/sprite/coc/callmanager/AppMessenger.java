/*
 * Builds an intent per target app from a phone number and sends every launch through start, which
 * first checks that some activity resolves it. The chat targets share openChat, which tries the
 * app's compose screen and falls back to its launch screen. The chat app's voice call first maps
 * the number to a contact through ContactKeyHelper, then to that contact's call data row. openApp
 * maps the stored shortcut tags onto these methods.
 */
package com.zenroro.caller.screen.sprite.coc.callmanager;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.Toast;

/**
 * Opens a number in another app: WhatsApp chat or call, Hike, Viber, Skype, SMS, or a plain call.
 * When no installed app takes the intent, a toast says so.
 */
public class AppMessenger {

    /**
     * Package names, used with setPackage so that only that app can receive the intent.
     */
    static final String WHATSAPP = "com.whatsapp";
    static final String HIKE = "com.bsb.hike";
    static final String VIBER = "com.viber.voip";
    static final String SKYPE = "com.skype.raider";
    /** Data rows WhatsApp adds to the contacts it can call. */
    static final String WHATSAPP_CALL_TYPE = "vnd.android.cursor.item/vnd.com.whatsapp.voip.call";

    /**
     * Used for every resolve, query, toast and launch.
     */
    final Context context;

    public AppMessenger(Context context) {
        this.context = context;
    }

    /** WhatsApp chat with a saved contact's number. */
    public void openWhatsApp(String number) {
        openChat(WHATSAPP, "WhatsApp", number);
    }

    /**
     * WhatsApp voice call through the contact's WhatsApp call row; the chat when the contact has
     * none.
     */
    public void startWhatsappCall(String number) {
        String contactId = ContactKeyHelper.lookupContactId(context, number);
        long dataId = -1;
        // lookupContactId answers "" when no contact has the number, so the data query is skipped
        // and dataId stays -1.
        if (contactId.length() > 0) {
            Cursor c = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                    new String[] {ContactsContract.Data._ID},
                    ContactsContract.Data.CONTACT_ID + "=? AND " + ContactsContract.Data.MIMETYPE + "=?",
                    new String[] {contactId, WHATSAPP_CALL_TYPE}, null);
            if (c != null) {
                // Only the first matching row is used when a contact has several.
                if (c.moveToFirst()) {
                    dataId = c.getLong(0);
                }
                c.close();
            }
        }
        // -1 means no call row was found, so the chat opens instead.
        if (dataId == -1) {
            openWhatsApp(number);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The data row's URI with the call MIME type is what the app's call activity is matched
        // against.
        intent.setDataAndType(ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, dataId), WHATSAPP_CALL_TYPE);
        intent.setPackage(WHATSAPP);
        start(intent, "WhatsApp");
    }

    public void openHike(String number) {
        openChat(HIKE, "Hike", number);
    }

    public void openViber(String number) {
        openChat(VIBER, "Viber", number);
    }

    /** Skype call to the number. */
    public void openSkype(String number) {
        // The number goes in unencoded; the ?call suffix asks for a call rather than a chat.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("skype:" + number + "?call"));
        intent.setPackage(SKYPE);
        start(intent, "Skype");
    }

    public void sendSms(String number) {
        // fromParts encodes the number as the scheme-specific part, so characters such as #
        // survive.
        start(new Intent(Intent.ACTION_SENDTO, Uri.fromParts("sms", number, null)), "SMS app");
    }

    public void startCall(String number) {
        // ACTION_CALL dials at once rather than showing the dialer, and needs the CALL_PHONE
        // permission.
        start(new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", number, null)), "Phone app");
    }

    /** Opens the app named by a shortcut tag (as stored under app_pos0..5) for the number. */
    public void openApp(String app, String number) {
        // Tags are matched exactly and case-sensitively; an unknown tag does nothing.
        switch (app) {
            case "Whatsapp":
                openWhatsApp(number);
                break;
            case "Whatsapp Call":
                startWhatsappCall(number);
                break;
            case "Hike":
                openHike(number);
                break;
            case "Viber":
                openViber(number);
                break;
            case "Skype":
                openSkype(number);
                break;
            case "SMS":
                sendSms(number);
                break;
        }
    }

    /**
     * The app's compose screen for the number; its main screen when it takes no smsto: intent.
     */
    private void openChat(String packageName, String appName, String number) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("smsto", number, null));
        intent.setPackage(packageName);
        // A null resolve means the app is missing or takes no smsto: intent; when it is missing,
        // the launch intent is null too and start reports it as not installed.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (launch != null) {
                intent = launch;
            }
        }
        start(intent, appName);
    }

    private void start(Intent intent, String appName) {
        // Every launch is checked here, so a missing app shows a toast instead of raising
        // ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            Toast.makeText(context, appName + " not Installed", Toast.LENGTH_SHORT).show();
        } else {
            context.startActivity(intent);
        }
    }
}
