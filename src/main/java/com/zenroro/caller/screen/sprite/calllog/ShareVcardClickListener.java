package com.zenroro.caller.screen.sprite.calllog;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;

class ShareVcardClickListener implements android.view.View.OnClickListener {
    final ContactDetailFragment fragment;

    @Override
    public void onClick(View v) {
        if (Build.VERSION.SDK_INT < 24) {
            String vfile = (new StringBuilder()).append(fragment.collapsingToolbar.getTitle()).append(".vcf").toString();

            // A null projection asks for all columns; shareVcards reads LOOKUP_KEY from them.
            Cursor cur = fragment.getActivity().getContentResolver().query(
                    fragment.contactUri, null, null, null, null);
            // Written to the root of external storage.
            shareVcards(fragment.getActivity(), cur, new File(Environment.getExternalStorageDirectory(), vfile));
        } else {
            try {
                // A null company or address becomes an empty string, so the ORG and ADR lines
                // never print null. The fragment's fields are overwritten too.
                fragment.companyName = fragment.companyName != null ? fragment.companyName : "";
                fragment.addressText = fragment.addressText != null ? fragment.addressText : "";
                // The placeholder Not set or NOT SET in the email view counts as no email and
                // gives an empty EMAIL value.
                String email = fragment.emailText.getText().toString().equals("Not set") || fragment.emailText.getText().toString().equals("NOT SET") ? "" : fragment.emailText.getText().toString();
                File file = new File(fragment.getActivity().getExternalFilesDir(null), "" + fragment.collapsingToolbar.getTitle() + ".vcf");

                FileWriter fw = new FileWriter(file);
                // Each card line ends with CRLF. The same first number fills both the WORK and
                // HOME TEL lines.
                fw.write("BEGIN:VCARD\r\n");
                fw.write("VERSION:3.0\r\n");
                fw.write("N:;" + fragment.collapsingToolbar.getTitle() + "\r\n");
                fw.write("FN:" + fragment.collapsingToolbar.getTitle() + " \r\n");
                fw.write("ORG:" + fragment.companyName + "\r\n");
                fw.write("TITLE:" + "" + "\r\n");
                fw.write("TEL;TYPE=WORK,VOICE:" + fragment.phoneNumbers.get(0) + "\r\n");
                fw.write("TEL;TYPE=HOME,VOICE:" + fragment.phoneNumbers.get(0) + "\r\n");
                // ADR has seven semicolon-separated parts, and the address goes in the third, the
                // street: ADR;TYPE=WORK:;;12 High St;;;;.
                fw.write("ADR;TYPE=WORK:;;" + fragment.addressText + ";;;;\r\n");
                fw.write("EMAIL;TYPE=PREF,INTERNET:" + "" + email + "\r\n");
                fw.write("END:VCARD\r\n");
                // The writer is closed before the intent is sent, so the receiving app finds the
                // whole card on disk.
                fw.close();

                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/x-vcard");
                i.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + file));
                fragment.getActivity().startActivity(i);

            } catch (Exception e) {
                Log.d("Exception e", " = " + e);

            }
        }
    }

    /**
     * Writes the card of every contact in the cursor (LOOKUP_KEY column) into one file and offers it
     * to share. An empty cursor gets a toast instead.
     */
    static void shareVcards(Activity activity, Cursor cur, File file) {
        try {
            if (cur.getCount() == 0) {
                Toast.makeText(activity, "No Contact Available", Toast.LENGTH_SHORT).show();
                return;
            }
            // false overwrites any earlier file with the same name.
            FileOutputStream mFileOutputStream = new FileOutputStream(file, false);
            while (cur.moveToNext()) {
                String lookupKey = cur.getString(cur
                        .getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY));
                Uri uri = Uri.withAppendedPath(
                        ContactsContract.Contacts.CONTENT_VCARD_URI, lookupKey);
                // Each row's lookup key appended to CONTENT_VCARD_URI gives that contact's card.
                // Cards are appended in cursor order, so several rows make one file with the cards
                // back to back.
                AssetFileDescriptor fd = activity.getContentResolver().openAssetFileDescriptor(
                        uri, "r");
                FileInputStream fis = fd.createInputStream();
                byte[] buf = new byte[(int) fd.getDeclaredLength()];
                fis.read(buf);
                mFileOutputStream.write(buf);
            }
            mFileOutputStream.close();
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/x-vcard");
            sharingIntent.putExtra(Intent.EXTRA_STREAM,
                    Uri.parse("file://"
                            + file.getAbsolutePath()));
            activity.startActivity(sharingIntent);
        } catch (Exception e) {
            Log.d("Exception e", " = " + e);
        } finally {
            // The cursor is closed here on success, on the empty-cursor return and after any
            // caught exception, so callers hand it over and must not reuse it.
            cur.close();
        }
    }

    ShareVcardClickListener(ContactDetailFragment contactdetailfragment) {
        super();
        fragment = contactdetailfragment;
    }
}
