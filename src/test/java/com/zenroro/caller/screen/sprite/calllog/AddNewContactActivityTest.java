/*
 * Robolectric tests for the add-contact screen. Each test opens AddNewContactActivity with number,
 * first-name and last-name extras and works through its popup menus, dialogs and added-field rows.
 * It then taps Done or Cancel and queries the contacts provider for the rows written. Before each
 * test PhoneStandIn.install runs and the application's content resolver is kept for those queries.
 */
package com.zenroro.caller.screen.sprite.calllog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.zenroro.caller.screen.sprite.coc.cropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import phone.PhoneStandIn;

@RunWith(RobolectricTestRunner.class)
public class AddNewContactActivityTest {

    private ContentResolver resolver;

    @Before
    public void setUp() {
        PhoneStandIn.install();
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    private static AddNewContactActivity open(String number, String name, String lastName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddNewContactActivity.class)
                .putExtra("number", number).putExtra("name", name).putExtra("name1", lastName);
        // Idling after setup lets work the activity posted while starting finish before the test
        // reads its fields.
        AddNewContactActivity activity = Robolectric.buildActivity(AddNewContactActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static void pickMenuItem(String title) {
        // Calls the listener of the latest popup directly instead of showing it; every item with
        // that title is clicked, and an unmatched title silently does nothing.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < menu.getMenu().size(); i++) {
            if (menu.getMenu().getItem(i).getTitle().toString().equals(title)) {
                shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(i));
            }
        }
    }

    private static void pickItem(String item) {
        // Unlike pickMenuItem, this clicks only the first match and fails the test when the item
        // is not offered.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] items = shadowOf(dialog).getItems();
        for (int i = 0; i < items.length; i++) {
            if (items[i].toString().equals(item)) {
                shadowOf(dialog).clickOnItem(i);
                return;
            }
        }
        throw new AssertionError(item + " not offered");
    }

    /** The data rows ("mimetype: data1 data2 data3") of the contact with this display name. */
    private List<String> rows(String displayName) {
        List<String> rows = new ArrayList<String>();
        Cursor c = resolver.query(ContactsContract.Data.CONTENT_URI, new String[] {"mimetype", "data1", "data2", "data3"},
                "display_name = ?", new String[] {displayName}, "_id");
        while (c.moveToNext()) {
            String type = c.getString(0);
            // The mimetype keeps only the part after its last '/', e.g. ".../phone_v2" becomes
            // "phone_v2", and null columns print as "null". Sorting by _id keeps insertion order.
            rows.add(type.substring(type.lastIndexOf('/') + 1) + ": " + c.getString(1) + " " + c.getString(2) + " " + c.getString(3));
        }
        c.close();
        return rows;
    }

    private static long groupId(ContentResolver resolver, String title) {
        Cursor c = resolver.query(ContactsContract.Groups.CONTENT_URI, new String[] {"_id"}, "title = ?",
                new String[] {title}, null);
        // Reads the first group with the title, so the group must already exist.
        c.moveToFirst();
        long id = c.getLong(0);
        c.close();
        return id;
    }

    @Test
    public void doneSavesTheFormAsANewContact() {
        AddNewContactActivity activity = open("+15550123", "Jane", "Doe");
        assertEquals("Jane", activity.nameField.getText().toString());
        // With no accounts on the device, the account selector defaults to "Phone".
        assertEquals("Phone", activity.accountSelector.getText().toString());

        activity.findViewById(R.id.askfornumber).performClick();
        pickMenuItem("Home");
        activity.findViewById(R.id.addnewnumber).performClick();
        // An added number row has its type label at child 0 and its number field at child 1.
        ViewGroup row = (ViewGroup) activity.addNumberContainer.getChildAt(0);
        ((EditText) row.getChildAt(1)).setText("+15550199");
        row.getChildAt(0).performClick();
        pickMenuItem("Work");
        assertEquals("Work", ((TextView) row.getChildAt(0)).getText().toString());

        activity.emailField.setText("jane@example.com");
        activity.companyField.setText("Keypad Works");
        activity.dobView.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based here, so (2020, 0, 15) is 15 January: shown as "15/1/2020" and
        // stored as "2020-01-15".
        picker.updateDate(2020, 0, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("15/1/2020", activity.dobView.getText().toString());

        activity.addAnotherFieldView.performClick();
        activity.notesView.performClick();
        activity.addAnotherFieldView.performClick();
        activity.jobView.performClick();
        ((EditText) activity.addedFieldsLayout.findViewWithTag("Note")).setText("Met at the keypad");
        ((EditText) activity.addedFieldsLayout.findViewWithTag("Job title")).setText("Engineer");

        activity.findViewById(R.id.buttonInsert).performClick();
        assertTrue(activity.isFinishing());
        List<String> rows = rows("Jane Doe");
        // A name row holds display name, given name and family name, so "Jane" and "Doe" come back
        // as "Jane Doe Jane Doe".
        assertTrue(rows.toString(), rows.contains("name: Jane Doe Jane Doe"));
        // Phone type 1 is home, chosen through askfornumber for the number passed in the intent;
        // type 3 is work, chosen for the added row.
        assertTrue(rows.toString(), rows.contains("phone_v2: +15550123 1 null"));
        assertTrue(rows.toString(), rows.contains("phone_v2: +15550199 3 null"));
        assertTrue(rows.toString(), rows.contains("email_v2: jane@example.com 1 null"));
        assertTrue(rows.toString(), rows.contains("organization: Keypad Works 1 null"));
        // Event type 3 is birthday; the note row has no type, so data2 and data3 stay null.
        assertTrue(rows.toString(), rows.contains("contact_event: 2020-01-15 3 null"));
        assertTrue(rows.toString(), rows.contains("note: Met at the keypad null null"));
    }

    @Test
    public void accountAndNewGroupGoWithTheContact() {
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication()))
                .addAccount(new Account("me@example.com", "com.google"));
        AddNewContactActivity activity = open(null, "Sam", null);
        // Once an account exists it becomes the selector's default instead of "Phone".
        assertEquals("me@example.com", activity.accountSelector.getText().toString());
        activity.accountSelector.performClick();
        pickItem("Phone");
        assertEquals("Phone", activity.accountSelector.getText().toString());
        activity.accountSelector.performClick();
        pickItem("me@example.com");

        activity.addAnotherFieldView.performClick();
        activity.groupsView.performClick();
        TextView groupRow = (TextView) activity.addedFieldsLayout.findViewWithTag("contact_group");
        groupRow.performClick();
        pickItem("Create Group");
        pickItem("(Google) me@example.com");
        AlertDialog nameDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(nameDialog).getView()).setText("Keypad Club");
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Keypad Club", groupRow.getText().toString());
        long club = groupId(resolver, "Keypad Club");

        activity.findViewById(R.id.buttonInsert).performClick();
        Cursor c = resolver.query(ContactsContract.RawContacts.CONTENT_URI, new String[] {"account_type", "account_name"},
                "display_name = ?", new String[] {"Sam"}, null);
        assertTrue(c.moveToFirst());
        assertEquals("com.google", c.getString(0));
        assertEquals("me@example.com", c.getString(1));
        c.close();
        // Only the name and a membership pointing at the new group's id are written, since no
        // number was passed.
        assertEquals("[name: Sam Sam null, group_membership: " + club + " null null]", rows("Sam").toString());
    }

    @Test
    public void addedFieldsCanBeRemovedAndTheAddEntryHidesWhenAllAreAdded() {
        AddNewContactActivity activity = open("+15550123", null, null);
        TextView[] options = {activity.notesView, activity.websiteView, activity.jobView, activity.faxView,
                activity.ringtoneView, activity.groupsView};
        activity.addAnotherFieldView.performClick();
        activity.notesView.performClick();
        assertFalse(activity.notesView.isEnabled());
        LinearLayout row = (LinearLayout) activity.addedFieldsLayout.getChildAt(0);
        // Removing the added note through its row's first child re-enables the notes option.
        row.getChildAt(0).performClick();
        assertEquals(0, activity.addedFieldsLayout.getChildCount());
        assertTrue(activity.notesView.isEnabled());
        for (TextView option : options) {
            assertEquals(View.VISIBLE, activity.addAnotherFieldView.getVisibility());
            activity.addAnotherFieldView.performClick();
            option.performClick();
        }
        // Twelve views in the layout after all six options are used, and the add entry is hidden
        // once none is left.
        assertEquals(12, activity.addedFieldsLayout.getChildCount());
        assertEquals(View.GONE, activity.addAnotherFieldView.getVisibility());
    }

    @Test
    public void cameraPhotoIsCroppedSquareAndSaved() throws Exception {
        AddNewContactActivity activity = open("+15550123", "Pia", null);
        activity.findViewById(R.id.addcontimg).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult capture = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // no storage is mounted, so the camera writes through the app's provider into its files
        assertEquals(InternalStorageContentProvider.CONTENT_URI, capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        Bitmap shot = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        shot.eraseColor(0xff3366cc);
        // The test writes a 300 by 200 JPEG under the name the activity reads back after the
        // capture result.
        FileOutputStream out = new FileOutputStream(new File(activity.getFilesDir(), "temp_photo.jpg"));
        shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        shadow.receiveResult(capture.intent, Activity.RESULT_OK, new Intent());

        ShadowActivity.IntentForResult cropRequest = shadow.getNextStartedActivityForResult();
        assertEquals(CropImage.class.getName(), cropRequest.intent.getComponent().getClassName());
        CropImage crop = Robolectric.buildActivity(CropImage.class, cropRequest.intent).setup().get();
        crop.findViewById(R.id.save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        shadow.receiveResult(cropRequest.intent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        assertNotNull(activity.photoBitmap);
        // The source is 300 by 200, so equal sides show the crop produced a square.
        assertEquals(activity.photoBitmap.getWidth(), activity.photoBitmap.getHeight());

        activity.findViewById(R.id.buttonInsert).performClick();
        Cursor c = resolver.query(ContactsContract.Data.CONTENT_URI, new String[] {"data15"},
                "display_name = ? AND mimetype = ?", new String[] {"Pia", ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE}, null);
        assertTrue(c.moveToFirst());
        // A non-empty data15 blob means the photo bytes were stored in the photo row.
        assertTrue(c.getBlob(0).length > 0);
        c.close();
    }

    @Test
    public void cancelLeavesWithoutSaving() {
        AddNewContactActivity activity = open("+15550123", "Nobody", null);
        activity.findViewById(R.id.AddContact_btn_Cancel).performClick();
        assertTrue(activity.isFinishing());
        // No data rows exist for the name, so nothing was inserted.
        assertTrue(rows("Nobody").isEmpty());
    }
}
