/*
 * Checks ContactKeyHelper's lookups by number, the name behind a lookup URI, and deletion by
 * number and name, against contacts expected to exist once PhoneStandIn.install has run.
 */
package com.zenroro.caller.screen.sprite.coc.callmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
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

    @Test
    public void aNumberLeadsToItsContactAndAStrangerToTheEmptyLiteral() {
        // The id is looked up by the national form with a space and the key by the international
        // form; the lookup URI built from both must resolve to one contact's name.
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
    public void deletingTakesTheContactWithThatNumberAndName() {
        // A name that does not match leaves the contact in place; only the call with the matching
        // name removes it, and the contact with another number stays.
        ContactKeyHelper.deleteContact(context, "+447700900106", "Alan Turing");
        assertNotEquals("", ContactKeyHelper.lookupContactId(context, "+447700900106"));

        ContactKeyHelper.deleteContact(context, "+447700900106", "Edsger Dijkstra");
        assertSame("", ContactKeyHelper.lookupContactId(context, "+447700900106"));
        assertNotEquals("", ContactKeyHelper.lookupContactId(context, "+447700900102"));
    }
}
