package com.zenroro.caller.screen.sprite.coc.callmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.provider.ContactsContract;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import phone.PhoneStandIn;

@RunWith(RobolectricTestRunner.class)
public class ContactKeyHelperTest {

    private Context context;

    @Before
    public void setUp() {
        PhoneStandIn.install();
        context = RuntimeEnvironment.getApplication();
    }

    private int starred(String name) {
        Cursor c = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                new String[] {ContactsContract.Contacts.STARRED}, ContactsContract.Contacts.DISPLAY_NAME + "=?",
                new String[] {name}, null);
        c.moveToFirst();
        int starred = c.getInt(0);
        c.close();
        return starred;
    }

    @Test
    public void aNumberLeadsToItsContactAndAStrangerToTheEmptyLiteral() {
        String id = ContactKeyHelper.lookupContactId(context, "07700 900103");
        String key = ContactKeyHelper.getLookupKey(context, "+447700900103");
        assertNotEquals("", id);
        assertNotEquals("", key);
        Uri lookupUri = ContactsContract.Contacts.getLookupUri(Long.parseLong(id), key);
        assertEquals("Grace Hopper", ContactKeyHelper.getContactName(context, lookupUri));

        // callers test the answer with ==
        assertSame("", ContactKeyHelper.lookupContactId(context, "+15550199999"));
        assertSame("", ContactKeyHelper.getLookupKey(context, "+15550199999"));
    }

    @Test
    public void favouritesAreStarredAndUnstarredByName() {
        ContactKeyHelper.addToFavorites(context, "Grace Hopper");
        ContactKeyHelper.removeFromFavorites(context, "Alan Turing");

        assertEquals(1, starred("Grace Hopper"));
        assertEquals(0, starred("Alan Turing"));
        assertEquals(1, starred("Ada Lovelace"));
    }

    @Test
    public void deletingTakesTheContactWithThatNumberAndName() {
        ContactKeyHelper.deleteContact(context, "+447700900106", "Alan Turing");
        assertNotEquals("", ContactKeyHelper.lookupContactId(context, "+447700900106"));

        ContactKeyHelper.deleteContact(context, "+447700900106", "Edsger Dijkstra");
        assertSame("", ContactKeyHelper.lookupContactId(context, "+447700900106"));
        assertNotEquals("", ContactKeyHelper.lookupContactId(context, "+447700900102"));
    }

    @Test
    public void resetPutsBackTheAudioOfTheInCallScreen() {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audio.setMode(AudioManager.MODE_IN_CALL);
        audio.setMicrophoneMute(true);
        audio.setSpeakerphoneOn(true);

        ContactKeyHelper.reset();

        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
        assertFalse(audio.isMicrophoneMute());
        assertFalse(audio.isSpeakerphoneOn());
    }
}
