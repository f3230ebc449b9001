/*
 * onClick rebuilds activity.contentOperations from scratch. Operation 0 inserts the raw contact,
 * and every row made by add points back to it. addPhone maps a label to a phone type, field reads
 * optional added rows, and text trims any view's text. Nothing reaches the provider before
 * applyBatch, and after a failure the screen stays open for another try.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.ContentProviderOperation;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Event;
import android.provider.ContactsContract.CommonDataKinds.GroupMembership;
import android.provider.ContactsContract.CommonDataKinds.Note;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.CommonDataKinds.Website;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Saves the form as a new contact in one batch on the contacts provider: the raw contact in the
 * chosen account ("Phone" is the device itself), then one data row per filled field, and closes
 * the screen.
 */
class DoneClickListener implements View.OnClickListener {

    final AddNewContactActivity activity;

    DoneClickListener(AddNewContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AddNewContactActivity a = activity;
        String firstName = text(a.nameField);
        String lastName = text(a.lastNameField);
        String number = text(a.numberField);
        // The list is cleared so a second tap after a failed save does not send the earlier
        // operations again. The raw contact must also be at index 0 for the back references.
        a.contentOperations.clear();

        String account = text(a.accountSelector);
        // Choosing "Phone" leaves the account type and name null, which makes a contact on the
        // device only. Any other choice is taken as the name of a com.google account.
        boolean onPhone = account.equals("Phone");
        ContentProviderOperation.Builder rawContact = ContentProviderOperation.newInsert(RawContacts.CONTENT_URI)
                .withValue(RawContacts.ACCOUNT_TYPE, onPhone ? null : "com.google")
                .withValue(RawContacts.ACCOUNT_NAME, onPhone ? null : account);
        // A ringtone is stored only while its added row still exists, so removing the row drops a
        // picked ringtone.
        if (a.addedFieldsLayout.findViewWithTag("ringtone") != null && a.ringtonePath != null) {
            rawContact.withValue(RawContacts.CUSTOM_RINGTONE, Uri.fromFile(new File(a.ringtonePath)).toString());
        }
        a.contentOperations.add(rawContact.build());

        // A name row is written when either part is filled, and add leaves out the empty part.
        if (!firstName.isEmpty() || !lastName.isEmpty()) {
            add(StructuredName.CONTENT_ITEM_TYPE, StructuredName.GIVEN_NAME, firstName, StructuredName.FAMILY_NAME, lastName);
        }
        // The main number takes the text of takeNumberView as its label.
        addPhone(number, text(a.takeNumberView));
        // Each added number row holds its label, then its number.
        for (int i = 0; i < a.addNumberContainer.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) a.addNumberContainer.getChildAt(i);
            // addPhone takes the number first and then the label, so child 1 is passed before
            // child 0.
            addPhone(text((TextView) row.getChildAt(1)), text((TextView) row.getChildAt(0)));
        }
        String email = text(a.emailField);
        if (!email.isEmpty()) {
            // The email is always saved as a home address.
            add(Email.CONTENT_ITEM_TYPE, Email.ADDRESS, email, Email.TYPE, Email.TYPE_HOME);
        }
        String company = text(a.companyField);
        // The company has its own field, while the job title comes from an added row found by its
        // option label.
        String jobTitle = field(a.jobView);
        if (!company.isEmpty() || !jobTitle.isEmpty()) {
            add(Organization.CONTENT_ITEM_TYPE, Organization.COMPANY, company, Organization.TITLE, jobTitle,
                    Organization.TYPE, Organization.TYPE_WORK);
        }
        String birthday = text(a.dobView);
        if (!birthday.isEmpty()) {
            try {
                // The text is parsed with the screen's dateFormat and stored as yyyy-MM-dd. If
                // that format were dd/MM/yyyy, 05/03/1990 would become 1990-03-05. A parse failure
                // is only logged, and the contact is saved without a birthday.
                Date date = a.dateFormat.parse(birthday);
                add(Event.CONTENT_ITEM_TYPE, Event.START_DATE, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date),
                        Event.TYPE, Event.TYPE_BIRTHDAY);
            } catch (java.text.ParseException e) {
                Log.e(a.logTag, "Birthday not saved: " + birthday, e);
            }
        }
        String note = field(a.notesView);
        if (!note.isEmpty()) {
            add(Note.CONTENT_ITEM_TYPE, Note.NOTE, note);
        }
        String website = field(a.websiteView);
        if (!website.isEmpty()) {
            add(Website.CONTENT_ITEM_TYPE, Website.URL, website, Website.TYPE, Website.TYPE_HOMEPAGE);
        }
        String fax = field(a.faxView);
        if (!fax.isEmpty()) {
            add(Phone.CONTENT_ITEM_TYPE, Phone.NUMBER, fax, Phone.TYPE, Phone.TYPE_FAX_WORK);
        }

        // A group picked in the added group row wins over the group spinner.
        long groupId = 999;
        TextView groupRow = (TextView) a.addedFieldsLayout.findViewWithTag("contact_group");
        if (groupRow != null && !text(groupRow).isEmpty()) {
            groupId = a.getGroupIdByTitle(text(groupRow));
        }
        if (groupId == 999 && a.selectedGroup != null) {
            groupId = Long.parseLong(a.selectedGroup);
        }
        if (groupId != 999) {
            add(GroupMembership.CONTENT_ITEM_TYPE, GroupMembership.GROUP_ROW_ID, groupId);
        }

        if (a.photoBitmap != null) {
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            // The photo is stored as JPEG at quality 90 in the Photo row's data.
            a.photoBitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
            add(Photo.CONTENT_ITEM_TYPE, Photo.PHOTO, jpeg.toByteArray());
        }

        try {
            // Operations run in list order, so the raw contact is inserted before the rows that
            // refer to it.
            a.getContentResolver().applyBatch(ContactsContract.AUTHORITY, a.contentOperations);
        } catch (Exception e) {
            Log.e(a.logTag, "Contact not saved", e);
            Toast.makeText(a, "Contact not saved", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(a, "Contact saved", Toast.LENGTH_SHORT).show();
        a.finish();
        // The transition must follow finish to apply to this close.
        a.overridePendingTransition(R.anim.hold, R.anim.bottom_popup_dialog_exit);
    }

    /** A phone row, typed by its label ("Mobile", "Home", "Work", "Other"; others as custom labels). */
    private void addPhone(String number, String label) {
        // An empty number adds nothing, so blank added number rows are skipped.
        if (number.isEmpty()) {
            return;
        }
        int[] types = { Phone.TYPE_MOBILE, Phone.TYPE_HOME, Phone.TYPE_WORK, Phone.TYPE_OTHER };
        int[] labels = { R.string.mobile_text, R.string.home_text, R.string.work_text, R.string.other_text };
        // The label is compared with the localized strings, so the Home string gives TYPE_HOME. A
        // label such as "Gym" matches none of them and becomes a custom type labelled Gym.
        for (int i = 0; i < types.length; i++) {
            if (label.equals(activity.getString(labels[i]))) {
                add(Phone.CONTENT_ITEM_TYPE, Phone.NUMBER, number, Phone.TYPE, types[i]);
                return;
            }
        }
        add(Phone.CONTENT_ITEM_TYPE, Phone.NUMBER, number, Phone.TYPE, Phone.TYPE_CUSTOM, Phone.LABEL, label);
    }

    /** A data row of the new raw contact, with column/value pairs; empty texts are left out. */
    private void add(String mimeType, Object... columnsAndValues) {
        // Back reference 0 fills RAW_CONTACT_ID with the id returned by operation 0, the raw
        // contact insert.
        ContentProviderOperation.Builder row = ContentProviderOperation.newInsert(Data.CONTENT_URI)
                .withValueBackReference(Data.RAW_CONTACT_ID, 0)
                .withValue(Data.MIMETYPE, mimeType);
        // Arguments are read as column and value pairs, so they must alternate in that order. Only
        // empty strings are skipped, while numbers, byte arrays and nulls are always written.
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            if (!"".equals(columnsAndValues[i + 1])) {
                row.withValue((String) columnsAndValues[i], columnsAndValues[i + 1]);
            }
        }
        activity.contentOperations.add(row.build());
    }

    /** The text of an added field row, found by its option's label; "" when not added. */
    private String field(TextView option) {
        // Added rows are tagged with the text of the option that made them, so the tag finds, for
        // example, the Notes row. A row that is not an EditText counts as missing.
        View row = activity.addedFieldsLayout.findViewWithTag("" + option.getText());
        return row instanceof EditText ? text((EditText) row) : "";
    }

    private static String text(TextView view) {
        return view.getText().toString().trim();
    }
}
