/*
 * Loads the user contact list from the server and shows it in an alphabet-indexed list.
 * initCallbacks starts the request, which is handled by ContactLoadCallback. assignSortKeys gives
 * each contact a letter key based on its name. showContacts sorts the shared contacts list, passes
 * their sort keys to the letter index and binds a ContactLetterAdapter with a click listener. Both
 * helpers are static and take the data or the activity as an argument.
 */
package com.velriro.smswclient.module.insidesystem.common;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.BaseActivity;
import com.velriro.smswclient.bean.ContactBean;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.thirdlibrary.letterview.LetterListView;
import com.velriro.smswclient.thirdlibrary.letterview.SortKeyComparator;
import com.velriro.smswclient.thirdlibrary.letterview.SpellConverter;
import com.velriro.smswclient.ui.TitleOnlyBar;
import com.velriro.smswclient.utils.DateUtils;
import com.velriro.smswclient.utils.callback.ApiClient;
import com.velriro.smswclient.utils.callback.SimpleResultListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ContactActivity extends BaseActivity {

    LetterListView letterListView;
    SimpleResultListener callback;
    ContactLetterAdapter adapter;
    List<ContactBean> contacts;

    public ContactActivity () {
        callback = new ContactLoadCallback(this);
    }

    // Takes each contact's index letter from the spelling of its real name; anything outside A-Z goes under "#".
    static void assignSortKeys(List list) {
        SpellConverter converter = SpellConverter.getInstance();
        for (ContactBean bean : (List<ContactBean>) list) {
            String realName = bean.getRealName();
            String spelling;
            // A null name, an empty name and the literal text "null" all count as no name, and
            // such contacts end up under "#".
            if (realName != null && !realName.equals("") && !realName.equals("null")) {
                // The converter is a shared singleton, so its buffer is reset for each contact
                // before the name is rebuilt into it.
                converter.buffer = new StringBuilder();
                for (int i = 0; i < realName.length(); i++) {
                    String character = realName.substring(i, i + 1);
                    // Multi-byte characters are converted, single-byte ones are kept as they are
                    if (character.getBytes().length >= 2) {
                        character = SpellConverter.convert(character);
                        if (character == null) {
                            character = "unknown";
                        }
                    }
                    converter.buffer.append(character);
                }
                spelling = converter.buffer.toString();
            } else {
                spelling = null;
            }
            DateUtils.getInstance();
            if (DateUtils.isEmpty(spelling)) {
                bean.setKey("#");
                continue;
            }
            // Example: "anna" is spelled "anna" and gets the key "A"; "9 Lee" starts with "9",
            // fails the [A-Z] match and gets "#". Upper-casing uses the default locale.
            String firstLetter = spelling.substring(0, 1).toUpperCase(Locale.getDefault());
            if (firstLetter.matches("[A-Z]")) {
                bean.setKey(firstLetter);
                continue;
            }
            bean.setKey("#");
        }
    }

    static void showContacts(ContactActivity activity) {
        ArrayList<String> sortKeys = new ArrayList<>();
        // Sorting happens before the keys are collected, so sortKeys follows the same order as the
        // rows the adapter shows.
        Collections.sort(activity.contacts, new SortKeyComparator());
        if (activity.contacts != null) {
            for (ContactBean bean : activity.contacts) {
                sortKeys.add(bean.getSortKey());
            }
        }
        activity.letterListView.setLetter(R.id.alpha, R.id.alpha, sortKeys);
        // Each call builds a new adapter over the current contacts list.
        activity.adapter = new ContactLetterAdapter(activity.appContext, activity.contacts);
        activity.letterListView.setAdapter(activity.adapter);
        activity.letterListView.setOnItemClickListener(new LetterSelectListener(activity));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_contact_letterlistview;
    }

    @Override
    public final void initView() {
        new TitleOnlyBar(this, "通讯录");
    }

    @Override
    public final void initData() {
        letterListView = (LetterListView) findViewById(R.id.letterListView);
    }

    @Override
    public final void initListener() {

    }

    @Override
    public final void initCallbacks() {
        // Starts as an empty list; showContacts sorts whatever it holds when it is called.
        contacts = new ArrayList<>();
        showLoading(null);
        String partUrl = "/app/officemanager/contacts/user-list";
        final String requestUrl = ApiClient.ApiClientHolder.getInstance().buildUrl(partUrl);
        // Sends no query parameters; the response is parsed as ResultRoot and delivered to
        // ContactLoadCallback.
        requestDataDefault(requestUrl, null, ResultRoot.class, callback, this);
    }
}
