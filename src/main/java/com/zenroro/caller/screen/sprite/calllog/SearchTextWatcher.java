/*
 * Passes each change to the search box text to the friends list adapter's filter, reaching the
 * adapter through the lookup task's matcher and screen. The before and after callbacks do nothing.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher
{
    final ContactLookupTask task;
    SearchTextWatcher(ContactLookupTask lookupTask)
    {
        task=lookupTask;
    }
    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // No filtering happens until onPostExecute has assigned the adapter.
        if(task.matcher.friendScreen.adapter!= null)
        {
            task.matcher.friendScreen.adapter.getFilter().filter(s);

        }

    }
}
