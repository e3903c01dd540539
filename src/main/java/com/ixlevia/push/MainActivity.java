/*
 * A screen with alias and tag text fields whose buttons share one click handler. The handler
 * parses the fields and passes the alias or the tag set to PushManager calls chosen by the view
 * id.
 */
package com.ixlevia.push;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.util.HashSet;
import java.util.Set;

import unnamed.LayoutIds;
import unnamed.PushManager;
import unnamed.ViewIds;

public class MainActivity extends FragmentActivity {

    public EditText aliasEdit;
    public EditText tagsEdit;

    public void onClick(View view) {
        String alias = aliasEdit.getEditableText().toString();
        String tags = tagsEdit.getEditableText().toString();

        Set<String> tagSet = new HashSet<>();

        // Tags are split on commas with no trimming, and the HashSet drops repeats, so "a, b,a"
        // gives {"a", " b"}. Split removes trailing empty strings but keeps inner ones, so "a,,b"
        // adds an empty tag.
        if (!TextUtils.isEmpty(tags)) {
            String[] strArray = tags.split(",");
            if (strArray != null && strArray.length > 0) {
                for (String tag : strArray) {
                    tagSet.add(tag);
                }
            }
        }

        if (view.getId() == ViewIds.set_alias) {
            PushManager.b(MainActivity.this).e(alias);
        } else if (view.getId() == ViewIds.get_alias) {

        } else if (view.getId() == ViewIds.delete_alias) {
            PushManager.b(MainActivity.this).a(alias);
        } else if (view.getId() == ViewIds.set_tags) {
            PushManager.b(MainActivity.this).h(tagSet);
        } else if (view.getId() == ViewIds.add_tags) {

        } else if (view.getId() == ViewIds.get_tags) {

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.push_main_activity);

        PushManager.b(MainActivity.this).c();

        // Looked up after setContentView, because the views exist only once the layout is
        // inflated; onClick reads these fields.
        aliasEdit = findViewById(ViewIds.alias_edit);
        tagsEdit = findViewById(ViewIds.tags_edit);
    }
}
