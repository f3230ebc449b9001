/*
 * An immutable name and phone number pair built from one contacts row; the name can be null, which
 * SpeedDialManager checks before matching by name.
 */
package com.zenroro.caller.screen.sprite.coc.model;

/**
 * One phone number of a contact, as the dialpad search finds it.
 */
public class ContactEntry {

    private final String name;
    private final String number;

    public ContactEntry(String name, String number) {
        this.name = name;
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }
}
